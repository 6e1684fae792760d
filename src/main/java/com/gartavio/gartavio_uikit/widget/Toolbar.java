package com.gartavio.gartavio_uikit.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The support Toolbar under the uikit name that fragments look up by the id toolbar.
 */
public class Toolbar extends android.support.v7.widget.Toolbar {

    public Toolbar(Context context) {
        super(context);
    }

    public Toolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Toolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
