// Stand-in for the lwj ViewPagerIndicator: a row of dots, the current one following the pager through its own page listener.
package com.lwj.widget.viewpagerindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

public class ViewPagerIndicator extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius, distance;
    private ViewPager viewPager;
    private int count, position;
    private float offset;
    private final ViewPager.OnPageChangeListener listener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            ViewPagerIndicator.this.position = position;
            offset = positionOffset;
            invalidate();
        }

        @Override
        public void onPageSelected(int position) {
            ViewPagerIndicator.this.position = position;
            offset = 0;
            invalidate();
        }
    };

    public ViewPagerIndicator(Context context) {
        this(context, null);
    }

    public ViewPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Radius, spacing and both dot colours are fixed here; the real indicator reads them from
        // XML attributes.
        float density = getResources().getDisplayMetrics().density;
        radius = 3 * density;
        distance = 12 * density;
    }

    /** Pages beyond count wrap round, for pagers that repeat their items. */
    public void setViewPager(ViewPager viewPager, int count) {
        if (this.viewPager != null) {
            this.viewPager.removeOnPageChangeListener(listener);
        }
        this.viewPager = viewPager;
        this.count = count;
        position = viewPager.getCurrentItem();
        offset = 0;
        viewPager.addOnPageChangeListener(listener);
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) (Math.max(0, count - 1) * distance + radius * 2);
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize((int) (radius * 2) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (count <= 0) {
            return;
        }
        float start = (getWidth() - (count - 1) * distance) / 2;
        float y = getHeight() / 2f;
        paint.setColor(0xFFDDDDDD);
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(start + i * distance, y, radius, paint);
        }
        paint.setColor(0xFF279BAA);
        float at = position % count + (position % count == count - 1 ? 0 : offset);
        canvas.drawCircle(start + at * distance, y, radius, paint);
    }
}
