/*
 * Lists the products in one group of a HomeLiveResponse, and mNum picks the group: "0" gives group
 * 0, "1" gives group 1, and any other value gives group 2. Each row shows the product name, its
 * brand name as the lecturer, and its image. Tapping the image or the study text opens the product
 * detail screen in live-broadcast mode for that product's uuid. getItemCount and onBindViewHolder
 * use the same group choice, so bound positions always stay within the list being counted.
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
import com.obbetro.college.home.viewholder.LiveTelecastViewHolder;
import com.gartavio.gartavio_business.HomeEngineData.Models.HomeLiveResponse;
import com.gartavio.gartavio_business.HomeEngineData.Models.IndexProductsModel;

import java.util.List;

public class LiveTelecastAdapter extends RecyclerView.Adapter<LiveTelecastViewHolder> {
    private Context mContext;
    /**
     * mNum must not be null, because equals is called on it; for example "2" and "7" both select
     * group 2.
     */
    private String mType,mNum;

    private List<IndexProductsModel> model;

    private IndexProductsModel productModel;

    /**
     * getProducts() is indexed by group number, so whatever response is set must hold a list at
     * the index mNum selects.
     */
    private HomeLiveResponse response=new HomeLiveResponse();

    public HomeLiveResponse getResponse() {
        return response;
    }

    public void setResponse(HomeLiveResponse response) {
        // Only swaps the reference; the adapter does not notify its observers, so the caller has
        // to refresh the list afterwards.
        this.response = response;
    }

    public LiveTelecastAdapter(Context context, String type, String num) {
        mContext = context;
        mType = type;
        mNum = num;
    }

    @Override
    public LiveTelecastViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false gives the row the parent's layout
        // params without adding it, since RecyclerView adds rows itself.
        return new LiveTelecastViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_live,
                parent, false));
    }

    @Override
    public void onBindViewHolder(LiveTelecastViewHolder holder, final int position) {
        // mNum selects which product group of the response is shown
        if (mNum.equals("0")) {
            // productModel only holds the last bound item, so the click handlers read the item
            // again from response by the captured position.
            productModel =response.getProducts().get(0).get(position);
            holder.getTv_live_name().setText(productModel.getName());
            // The product's brand name is shown after the course-lecturer label.
            holder.getTv_live_peo().setText("课程讲师:" + productModel.getBrandName());
            Glide.with(mContext).load(productModel.getImageUrl()).into(holder.getIv_live());
            // The image and the study text open the same product detail screen.
            holder.getIv_live().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ProductDetailActivity.startProductDetailActivity(mContext,response.getProducts().get(0).get(position).getUuid(),ProductDetailActivity.PRODUCT_DETAIL_LIVE_BROADCAST);
                }
            });
            holder.getTv_live_study().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ProductDetailActivity.startProductDetailActivity(mContext,response.getProducts().get(0).get(position).getUuid(),ProductDetailActivity.PRODUCT_DETAIL_LIVE_BROADCAST);
                }
            });
        } else if (mNum.equals("1")) {
            // Same binding as the group-0 branch, reading group 1 instead.
            productModel =response.getProducts().get(1).get(position);
            holder.getTv_live_name().setText(productModel.getName());
            holder.getTv_live_peo().setText("课程讲师:" + productModel.getBrandName());
            Glide.with(mContext).load(productModel.getImageUrl()).into(holder.getIv_live());
            holder.getIv_live().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ProductDetailActivity.startProductDetailActivity(mContext,response.getProducts().get(1).get(position).getUuid(),ProductDetailActivity.PRODUCT_DETAIL_LIVE_BROADCAST);
                }
            });
            holder.getTv_live_study().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ProductDetailActivity.startProductDetailActivity(mContext,response.getProducts().get(1).get(position).getUuid(),ProductDetailActivity.PRODUCT_DETAIL_LIVE_BROADCAST);
                }
            });
        } else {
            // Any mNum other than "0" or "1" lands here.
            productModel = response.getProducts().get(2).get(position);
            holder.getTv_live_name().setText(productModel.getName());
            holder.getTv_live_peo().setText("课程讲师:" + productModel.getBrandName());
            Glide.with(mContext).load(productModel.getImageUrl()).into(holder.getIv_live());
            holder.getIv_live().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ProductDetailActivity.startProductDetailActivity(mContext,response.getProducts().get(2).get(position).getUuid(),ProductDetailActivity.PRODUCT_DETAIL_LIVE_BROADCAST);
                }
            });
            holder.getTv_live_study().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ProductDetailActivity.startProductDetailActivity(mContext,response.getProducts().get(2).get(position).getUuid(),ProductDetailActivity.PRODUCT_DETAIL_LIVE_BROADCAST);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Must choose the same group as onBindViewHolder; for example, mNum "1" with four products
        // in group 1 gives a count of 4 and binds positions 0 to 3.
        if (mNum.equals("0")){
            return response.getProducts().get(0).size();
        }else if(mNum.equals("1")){
            return response.getProducts().get(1).size();
        }else{
            return response.getProducts().get(2).size();
        }
    }
}
