/*
 * Draws an iOS-style toggle: a grey rounded track, a coloured fill growing from the left, and a
 * white knob labelled Y or N. State lives in two fields, checked and offset (0 for off, 100 for
 * on, values in between while animating), and onDraw turns offset into the fill width and knob
 * position. A click flips checked at once, animates offset over 100 ms, blocks further clicks
 * until the animation ends, and then notifies the OnSelectChangeListener. setCheckState jumps
 * straight to the end state with no animation and no callback.
 */
package com.gartavio.gartavio_uikit.widget;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.gartavio.gartavio_common.utils.AndroidUtil;
import com.gartavio.gartavio_uikit.R;

/**
 * 仿iOS开关
 */
public class CustomSwitch extends View {

    /**
     * Kept for the dp-to-px conversion of the default size in onMeasure.
     */
    private Context context;

    private Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint selectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF rectF = new RectF();

    private int backgroundColor;
    private int selectBackgroundColor;

    /**
     * Knob radius in px, computed in onMeasure, so onDraw relies on a measure pass having run.
     */
    private int circleRadius;

    /**
     * Ranges from 0 (knob at the left, off) to 100 (knob at the right, on); clicks start an
     * animation only when it is exactly 0 or 100.
     */
    private int offset;

    /**
     * Magnitude of ascent plus descent; onDraw adds half of it to the knob centre so the middle of
     * the Y/N glyphs sits on that centre.
     */
    private int textHeight;

    /**
     * The initial true is always overwritten in the constructor by the cs_check_state attribute,
     * which defaults to false.
     */
    private boolean checked = true;

    private OnSelectChangeListener selectChangeListener;

    public interface OnSelectChangeListener{
        void selectChange(boolean checkState);
    }

    public CustomSwitch(Context context) {
        this(context, null);
    }

    public CustomSwitch(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public CustomSwitch(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.context = context;

        // Reads the track colours and initial state from XML, falling back to light grey, red and
        // unchecked.
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.CustomSwitch);
        backgroundColor = typedArray.getColor(R.styleable.CustomSwitch_cs_background_color, 0xffededed);
        selectBackgroundColor = typedArray.getColor(R.styleable.CustomSwitch_cs_select_background_color, 0xffff5158);
        checked = typedArray.getBoolean(R.styleable.CustomSwitch_cs_check_state, false);
        // offset must agree with checked, or the first draw would put the knob at the wrong end.
        offset = checked ? 100 : 0;
        typedArray.recycle();

        init();
        initListener();
    }

    /**
     * Shared by both directions: each animation frame copies the animated int into offset and
     * redraws.
     */
    private ValueAnimator.AnimatorUpdateListener updateListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            offset = (int) animation.getAnimatedValue();
            CustomSwitch.this.invalidate();
        }
    };

    private void initListener() {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (offset == 0){
                    checked = true;
                    // Counts 0 to 100 over 100 ms, moving the knob from the left end to the right.
                    ValueAnimator valueAnimator = ValueAnimator.ofInt(0, 100).setDuration(100);
                    valueAnimator.addUpdateListener(updateListener);
                    valueAnimator.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) { }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            // The listener fires only when the animation ends, after checked has
                            // already changed.
                            if (selectChangeListener != null) {
                                selectChangeListener.selectChange(true);
                            }
                            // Restores the clicks that were blocked when the animation started.
                            setClickable(true);
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) { }

                        @Override
                        public void onAnimationRepeat(Animator animation) { }
                    });

                    valueAnimator.start();

                }else if (offset == 100){
                    checked = false;
                    // Mirror of the branch above, running 100 down to 0.
                    ValueAnimator valueAnimator = ValueAnimator.ofInt(100, 0).setDuration(100);
                    valueAnimator.addUpdateListener(updateListener);
                    valueAnimator.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) { }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            if (selectChangeListener != null) {
                                selectChangeListener.selectChange(false);
                            }
                            setClickable(true);
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) { }

                        @Override
                        public void onAnimationRepeat(Animator animation) { }
                    });
                    valueAnimator.start();
                }

                // Runs right after start(), so clicks stay blocked for the whole animation and a
                // second tap cannot start a competing one.
                setClickable(false);
            }
        });
    }

    /**
     * selectPaint draws both the coloured fill and the Y label, and textPaint draws the grey N.
     * Centre alignment makes the x passed to drawText the label's centre.
     */
    private void init() {
        strokePaint.setColor(0x11000000);
        strokePaint.setStyle(Paint.Style.FILL);

        backgroundPaint.setColor(backgroundColor);
        backgroundPaint.setStyle(Paint.Style.FILL);

        selectPaint.setColor(selectBackgroundColor);
        selectPaint.setStyle(Paint.Style.FILL);

        circlePaint.setColor(Color.WHITE);
        circlePaint.setStyle(Paint.Style.FILL);

        textPaint.setColor(0xff999999);

        selectPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        // A scrolling parent measures with UNSPECIFIED, which bounds a side no more than AT_MOST.
        if (widthSpecMode == MeasureSpec.UNSPECIFIED) {
            widthSpecMode = MeasureSpec.AT_MOST;
            width = Integer.MAX_VALUE;
        }
        if (heightSpecMode == MeasureSpec.UNSPECIFIED) {
            heightSpecMode = MeasureSpec.AT_MOST;
            height = Integer.MAX_VALUE;
        }

        // Stays 0 if neither branch below matches.
        int wMeasureSize = 0;
        int hMeasureSize = 0;

        switch (widthSpecMode){
            case MeasureSpec.EXACTLY:
                wMeasureSize = width;
                break;
            case MeasureSpec.AT_MOST:
                switch (heightSpecMode){
                    case MeasureSpec.EXACTLY:
                        // Keeps a 3:2 width-to-height ratio, capped by the space offered: an exact
                        // height of 60 px gives min(width, 90).
                        wMeasureSize = Math.min(width, 3*height/2);
                        break;
                    case MeasureSpec.AT_MOST:
                        // With neither side fixed, the default size is 54 x 36 dp.
                        wMeasureSize = AndroidUtil.dpToPx(54, context);
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }

        switch (heightSpecMode){
            case MeasureSpec.EXACTLY:
                hMeasureSize = height;
                break;
            case MeasureSpec.AT_MOST:
                switch (widthSpecMode){
                    case MeasureSpec.EXACTLY:
                        // Mirrors the width rule: an exact width of 90 px gives min(height, 60).
                        hMeasureSize = Math.min(height, 2*width/3);
                        break;
                    case MeasureSpec.AT_MOST:
                        hMeasureSize = AndroidUtil.dpToPx(36, context);
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }

        // Leaves a 5 px gap between the knob and the track edge; a height of 72 gives radius 31.
        circleRadius = hMeasureSize/2-5;
        setMeasuredDimension(wMeasureSize, hMeasureSize);

        // Integer division runs first, so radius 31 gives 31/2*3 = 45, not 46.5.
        selectPaint.setTextSize(circleRadius/2*3);
        textPaint.setTextSize(circleRadius/2*3);

        // Both paints share the same size, so one set of metrics serves both labels.
        Paint.FontMetricsInt fontMetricsInt = selectPaint.getFontMetricsInt();
        textHeight = Math.abs(fontMetricsInt.ascent + fontMetricsInt.descent);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int width = canvas.getWidth();
        int height = canvas.getHeight();

        // Maps offset 0..100 to 0.0..1.0.
        float fraction = (float) offset / 100;

        rectF.set(0, 0, width, height);
        // A corner radius of height/2 gives the full track rounded ends.
        canvas.drawRoundRect(rectF, height/2, height/2, backgroundPaint);

        if (offset != 0){
            // The fill runs from just covering the knob at the left end to the full width; width
            // 108, height 72 and fraction 0.5 give a fill 90 wide.
            rectF.set(0, 0, height+(width-height)*fraction, height);
            canvas.drawRoundRect(rectF, height/2, height/2, selectPaint);
        }

        // The knob centre runs from height/2 to width-height/2. With width 108, height 72 and
        // fraction 0.5, it sits at 54.
        float centerX = height/2+(width-height)*fraction;
        float centerY = height/2;
        // A faintly translucent circle 2 px larger is drawn first and shows as a thin shadow ring
        // around the white knob.
        canvas.drawCircle(centerX, centerY, circleRadius+2, strokePaint);
        canvas.drawCircle(centerX, centerY, circleRadius, circlePaint);

        // The label follows checked, which flips at click time, so it changes as soon as the knob
        // starts to move.
        if (checked){
            canvas.drawText("Y", centerX, centerY+textHeight/2, selectPaint);
        }else {
            canvas.drawText("N", centerX, centerY+textHeight/2, textPaint);
        }
    }

    /**
     * Moves the knob straight to either end without animating and without calling the listener.
     */
    public void setCheckState(boolean checkState){
        offset = checkState ? 100 : 0;
        this.checked = checkState;

        invalidate();
    }

    public boolean getCheckState(){
        return this.checked;
    }

    /**
     * The listener is called only from click animations, never from setCheckState.
     */
    public void setSelectChangeListener(OnSelectChangeListener selectChangeListener) {
        this.selectChangeListener = selectChangeListener;
    }
}
