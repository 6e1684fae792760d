// Stand-in for the lzy view-core HeaderScrollHelper: the interface through which HeaderViewPager finds the scrolling list.
package com.lzy.widget;

import android.view.View;

public class HeaderScrollHelper {

    public interface ScrollableContainer {
        View getScrollableView();
    }
}
