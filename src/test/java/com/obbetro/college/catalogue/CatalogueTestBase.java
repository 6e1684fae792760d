package com.obbetro.college.catalogue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obbetro.college.ServerTestBase;

/** Screen look-ups for the catalogue tests. */
abstract class CatalogueTestBase extends ServerTestBase {

    /** measures and lays the view out on a phone-sized screen, so lists make their rows */
    static <T extends View> T lay(T v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        v.layout(0, 0, 1080, Math.max(v.getMeasuredHeight(), 1));
        return v;
    }

    static RecyclerView list(Activity a, int id) {
        return lay((RecyclerView) a.findViewById(id));
    }

    /** the texts of the children's TextViews with the id (the child itself for 0), each followed by ';' */
    static String texts(ViewGroup g, int id) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < g.getChildCount(); i++) {
            b.append(((TextView) (id == 0 ? g.getChildAt(i) : g.getChildAt(i).findViewById(id))).getText()).append(';');
        }
        return b.toString();
    }
}
