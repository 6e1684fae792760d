// Stand-in for the lzy view-core HeaderViewPager: a vertical layout whose first child (the header) scrolls away before the current list scrolls.
package com.lzy.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class HeaderViewPager extends LinearLayout {

    private HeaderScrollHelper.ScrollableContainer container;
    private final int slop;
    private int maxY;
    private float lastY;
    private boolean dragging;

    public HeaderViewPager(Context context) {
        this(context, null);
    }

    public HeaderViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        slop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setCurrentScrollableContainer(HeaderScrollHelper.ScrollableContainer container) {
        this.container = container;
    }

    /** Tall enough for the header plus a full-height last child, so the header can scroll out. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View header = getChildAt(0);
        maxY = 0;
        if (header != null && getChildCount() > 1) {
            measureChildWithMargins(header, widthMeasureSpec, 0, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), 0);
            maxY = header.getMeasuredHeight();
        }
        int height = MeasureSpec.getSize(heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height + maxY, MeasureSpec.EXACTLY));
        View last = getChildAt(getChildCount() - 1);
        if (maxY > 0 && last.getLayoutParams().height == ViewGroup.LayoutParams.MATCH_PARENT) {
            last.measure(MeasureSpec.makeMeasureSpec(last.getMeasuredWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
    }

    /**
     * The content only follows the finger: nothing flings on after it lifts, unlike the real view,
     * which flings with a velocity tracker and also offers a top offset.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        float y = ev.getY();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = y;
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = lastY - y;
                if (!dragging && Math.abs(dy) > slop) {
                    dragging = true;
                }
                if (dragging) {
                    lastY = y;
                    if ((dy > 0 && getScrollY() < maxY) || (dy < 0 && getScrollY() > 0 && isTop())) {
                        scrollTo(0, Math.max(0, Math.min(maxY, getScrollY() + (int) dy)));
                        return true;
                    }
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private boolean isTop() {
        View list = container == null ? null : container.getScrollableView();
        return list == null || !list.canScrollVertically(-1);
    }
}
