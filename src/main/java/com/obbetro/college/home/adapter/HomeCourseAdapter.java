/*
 * Fills a grid from the home response's course window items, one card per array entry showing
 * image, tag icon, name and price, and opens the product detail screen for the tapped course.
 */
package com.obbetro.college.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.obbetro.college.R;
import com.obbetro.college.home.activity.ProductDetailActivity;
import com.obbetro.college.home.viewholder.HomeCourseViewHolder;
import com.gartavio.gartavio_business.HomeEngineData.Models.IndexFirstItemWindowModel;

public class HomeCourseAdapter extends RecyclerView.Adapter<HomeCourseViewHolder> {
    private Context mContext;
    /**
     * Kept by reference as passed in; null is allowed and gives an empty grid.
     */
    private IndexFirstItemWindowModel[] windowModels;
    public HomeCourseAdapter(Context mContext, IndexFirstItemWindowModel[] windowModels) {
        this.mContext = mContext;
        this.windowModels = windowModels;
    }

    @Override
    public HomeCourseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HomeCourseViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_home, parent, false ));
    }

    @Override
    public void onBindViewHolder(HomeCourseViewHolder holder, final int position) {
        Glide.with(mContext).load(windowModels[position].getImageUrl()).into(holder.getIv_home_recommend());
        Glide.with(mContext).load(windowModels[position].getProductIconUrl()).into(holder.getIv_home_tag());
        holder.getTv_home_recommend_title().setText(windowModels[position].getName());
        // The price gets a "￥" prefix, so a price of 99 shows as ￥99.
        holder.getTv_home_recommend_volume().setText("￥" + windowModels[position].getPrice());
        holder.getRl_home_recommend().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener captures the bound position and indexes the array only when tapped,
                // opening the detail screen with the item's uuid and PRODUCT_DETAIL_ON_DEMAND.
                ProductDetailActivity.startProductDetailActivity(mContext, windowModels[position].getUuid(), ProductDetailActivity.PRODUCT_DETAIL_ON_DEMAND);
            }
        });
    }

    @Override
    public int getItemCount() {
        return windowModels != null ? windowModels.length : 0;
    }

}
