/*
 * Builds one tab cell in code: a FrameLayout holding a single centred, wrap-content TextView that
 * callers reach through getTabTextView to set the label and icon.
 */
package com.gartavio.gartavio_uikit.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.gartavio.gartavio_common.utils.AndroidUtil;

/**
 * One bottom tab: a frame holding a centred label whose top drawable is the icon.
 */
public class TabItem extends FrameLayout {

    private TextView tabTextView;

    public TabItem(Context context) {
        this(context, null);
    }

    public TabItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        tabTextView = new TextView(context);
        tabTextView.setGravity(Gravity.CENTER);
        // With one argument, setTextSize takes sp, so the label follows the user's font scale.
        tabTextView.setTextSize(11);
        tabTextView.setCompoundDrawablePadding(AndroidUtil.dpToPx(2, context));
        int padding = AndroidUtil.dpToPx(4, context);
        tabTextView.setPadding(0, padding, 0, padding);
        // The frame's LayoutParams with CENTER gravity keep the label centred however far the tab
        // is stretched.
        addView(tabTextView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public TextView getTabTextView() {
        return tabTextView;
    }

    public FrameLayout getFrameLayout() {
        // Returns the tab itself, since the tab is the frame.
        return this;
    }
}
