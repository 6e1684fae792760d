/*
 * Draws three concentric filled rings that grow from the centre to the edge and fade while an
 * animator runs. start replaces any running animator with one that loops from 0 to 1 every 3000
 * ms, and each update stores the fraction and redraws. stop, also called on detach, cancels the
 * animator and clears the fraction, and onDraw draws nothing while no animator exists.
 */
package com.gartavio.gartavio_uikit.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * Rings that spread out from the centre and fade, while started.
 */
public class DiffuseView extends View {

    /** Rings on screen at once, evenly spaced over one cycle. */
    private static final int RING_COUNT = 3;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Non-null exactly while running; onDraw uses it as the running flag.
     */
    private ValueAnimator animator;
    private float fraction;

    public DiffuseView(Context context) {
        this(context, null);
    }

    public DiffuseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only the colour part lasts, because onDraw sets a new alpha for each ring.
        paint.setColor(0xFFFFBF18);
        paint.setStyle(Paint.Style.FILL);
    }

    public void start() {
        // Cancelling the previous animator first keeps repeated start calls from stacking update
        // listeners.
        stop();
        animator = ValueAnimator.ofFloat(0f, 1f).setDuration(3000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                fraction = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    public void stop() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        fraction = 0;
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (animator == null) {
            return;
        }
        float maxRadius = Math.min(getWidth(), getHeight()) / 2f;
        for (int i = 0; i < RING_COUNT; i++) {
            // Each ring is a third of a cycle behind the one before; it grows and fades as it goes.
            float f = (fraction + (float) i / RING_COUNT) % 1f;
            // With fraction 0.5, ring 2 has f = (0.5 + 2/3) % 1 ≈ 0.17, so its radius is about
            // 0.17 of maxRadius and its alpha is (int)(255 × 0.83 × 0.5) = 106; at f 0 the alpha
            // peaks at 127.
            paint.setAlpha((int) (255 * (1 - f) * 0.5f));
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, maxRadius * f, paint);
        }
    }
}
