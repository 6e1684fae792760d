package com.gartavio.gartavio_uikit.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Lays children left to right, starting a new line when the next one doesn't fit; children's
 * margins are kept. The flow layout library already does this work.
 */
public class FlowLayout extends com.zhy.view.flowlayout.FlowLayout {

    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
