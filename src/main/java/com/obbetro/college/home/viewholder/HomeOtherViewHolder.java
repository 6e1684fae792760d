/*
 * Holds a row that pairs a TabLayout with a nested RecyclerView. Both are found once by id in the
 * constructor, and the getters expose them for an adapter to configure.
 */
package com.obbetro.college.home.viewholder;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.obbetro.college.R;

public class HomeOtherViewHolder extends RecyclerView.ViewHolder {
    private TabLayout tabLayout;
    private RecyclerView rcv_other;

    public HomeOtherViewHolder(View itemView) {
        super(itemView);
        tabLayout = itemView.findViewById(R.id.tablayout);
        rcv_other = itemView.findViewById(R.id.rcv_other);
    }

    public TabLayout getTabLayout() {
        return tabLayout;
    }

    public RecyclerView getRcv_other() {
        return rcv_other;
    }
}
