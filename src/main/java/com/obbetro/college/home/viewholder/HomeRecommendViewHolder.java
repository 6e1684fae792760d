/*
 * Holds a row made of a ViewPager and a ViewPagerIndicator. Both are found once by id in the
 * constructor and returned by the getters.
 */
package com.obbetro.college.home.viewholder;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.obbetro.college.R;
import com.lwj.widget.viewpagerindicator.ViewPagerIndicator;

public class HomeRecommendViewHolder extends RecyclerView.ViewHolder {
    private ViewPager item_viewpager;
    private ViewPagerIndicator item_indicator;


    public HomeRecommendViewHolder(View itemView) {
        super(itemView);
        // If the inflated layout lacks either id, that lookup returns null and the getter passes
        // the null on.
        item_viewpager = itemView.findViewById(R.id.item_viewpager);
        item_indicator = itemView.findViewById(R.id.item_indicator);
    }

    public ViewPager getItem_viewpager() {
        return item_viewpager;
    }

    public ViewPagerIndicator getItem_indicator() {
        return item_indicator;
    }
}
