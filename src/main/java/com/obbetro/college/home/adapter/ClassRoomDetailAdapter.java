/*
 * Lists QWProductModel rows with a name, a price or VIP title, a picture and a tag icon, and opens
 * the on-demand product detail on tap. The adapter holds one ArrayList that setData replaces and
 * getData exposes. Neither method calls notify, so the rows change only when the caller notifies
 * the adapter.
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
import com.gartavio.gartavio_business.HomeEngineData.Models.QWProductModel;

import java.util.ArrayList;

/**
 * Products of one class room type, bound like the product rows of SearchAdapter. getData returns
 * the list itself, so the caller can append a loaded page to it.
 */
public class ClassRoomDetailAdapter extends RecyclerView.Adapter<LiveTelecastViewHolder> {
    private Context mContext;
    /**
     * Starts empty, so getItemCount is 0 before any data arrives.
     */
    private ArrayList<QWProductModel> products = new ArrayList<>();

    public ClassRoomDetailAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public ArrayList<QWProductModel> getData() {
        return products;
    }

    public void setData(ArrayList<QWProductModel> products) {
        this.products = products;
    }

    @Override
    public LiveTelecastViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LiveTelecastViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_search, parent, false));
    }

    @Override
    public void onBindViewHolder(LiveTelecastViewHolder holder, int position) {
        final QWProductModel product = products.get(position);
        // The layout is item_search, so these rows look like the search result rows.
        holder.getTv_live_name().setText(product.getName());
        // A VIP product shows its VIP title instead of a price.
        holder.getTv_live_spectator().setText(product.getVipShow() ? product.getVipTitle() : "￥" + product.getPrice());
        // The product picture goes into the large image and the icon into the small tag image.
        Glide.with(mContext).load(product.getPic()).into(holder.getIv_live());
        // The icon url is a fixed image path with getProductIconUrl appended. For example, an icon
        // value "a.png" loads that path followed by "a.png".
        Glide.with(mContext).load("https://media.example/fileserver/image/" + product.getProductIconUrl())
                .into(holder.getIv_search_tag());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // product is final for each bind, so a recycled holder gets a listener for its
                // current product.
                ProductDetailActivity.startProductDetailActivity(mContext, product.getUuid(), ProductDetailActivity.PRODUCT_DETAIL_ON_DEMAND);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The size of the list the adapter currently holds, including pages appended through
        // getData.
        return products.size();
    }
}
