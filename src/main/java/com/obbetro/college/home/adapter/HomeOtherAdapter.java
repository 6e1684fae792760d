/*
 * Shows one tab's products as cards in the home screen's bottom grid; the owner swaps the array
 * with setResponse when the tab changes. Binding and clicks work as in the course grid, but the
 * array can be replaced at any time. Each setResponse therefore has to be followed by
 * notifyDataSetChanged to keep the item count and the bound cards in step.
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
import com.gartavio.gartavio_business.HomeEngineData.Models.IndexProductsModel;

public class HomeOtherAdapter extends RecyclerView.Adapter<HomeCourseViewHolder> {
    private Context mContext;
    private String mType;
    /**
     * Null until set, and it may be set to null for a tab without products, which gives zero
     * items.
     */
    private IndexProductsModel[] response;

    public IndexProductsModel[] getResponse() {
        return response;
    }

    public void setResponse(IndexProductsModel[] response) {
        this.response = response;
    }

    public HomeOtherAdapter(Context mContext, String type) {
        this.mContext = mContext;
        this.mType = type;
    }

    @Override
    public HomeCourseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HomeCourseViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_home, parent, false ));
    }

    @Override
    public void onBindViewHolder(HomeCourseViewHolder holder, final int position) {
        Glide.with(mContext).load(response[position].getImageUrl()).into(holder.getIv_home_recommend());
        Glide.with(mContext).load(response[position].getProductIconUrl()).into(holder.getIv_home_tag());
        holder.getTv_home_recommend_title().setText(response[position].getName());
        // As in the course grid, a price of 99 shows as ￥99.
        holder.getTv_home_recommend_volume().setText("￥" + response[position].getPrice());
        holder.getRl_home_recommend().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the array held at tap time, so after a swap the captured position indexes
                // the new tab's products.
                ProductDetailActivity.startProductDetailActivity(mContext, response[position].getUuid(), ProductDetailActivity.PRODUCT_DETAIL_ON_DEMAND);
            }
        });
    }

    @Override
    public int getItemCount() {
        // This count must match the array the bind reads, which is why every swap needs a notify.
        return response != null ? response.length : 0;
    }
}
