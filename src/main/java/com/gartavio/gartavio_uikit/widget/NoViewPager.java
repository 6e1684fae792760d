package com.gartavio.gartavio_uikit.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The same pager that does not swipe, under the name the product detail screen uses.
 */
public class NoViewPager extends NoScrollViewPager {

    public NoViewPager(Context context) {
        super(context);
    }

    public NoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
