/*
 * Adds one cached TextView, found by id trunk_1 after the base constructor's lookups, to the
 * shared holder; its getter returns that reference.
 */
package com.obbetro.college.play.viewholder;

import android.view.View;
import android.widget.TextView;

import com.obbetro.college.R;

public class GroupItemViewHolder extends PlayViewHolder {
    private TextView trunk_1;
    private View view;

    public GroupItemViewHolder(View itemView) {
        super(itemView);
        view = itemView;
        trunk_1 = itemView.findViewById(R.id.trunk_1);
    }

    public TextView getTrunk_1() {
        return trunk_1;
    }
}
