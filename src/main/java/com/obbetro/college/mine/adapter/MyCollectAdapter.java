/*
 * Lists the user's favorited products, each showing its name, brand as lecturer, and a cover image
 * loaded by Glide. Tapping a row opens the product detail screen. Tapping its cancel view hands
 * the product id and favorite id to a listener set by the host; the adapter itself never removes
 * the row, so the list only changes through setProductMdoels.
 */
package com.obbetro.college.mine.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.obbetro.college.R;
import com.obbetro.college.home.activity.ProductDetailActivity;
import com.obbetro.college.mine.viewholder.MyCollectViewHolder;
import com.gartavio.gartavio_business.HomeEngineData.Models.ProductFavoriteModel;

import java.util.ArrayList;

public class MyCollectAdapter extends RecyclerView.Adapter {
    private Context mContext;
    /**
     * Null until setProductMdoels is called; getItemCount reports 0 while it is null.
     */
    private ArrayList<ProductFavoriteModel> productMdoels; //我的收藏

    public ArrayList<ProductFavoriteModel> getProductMdoels() {
        return productMdoels;
    }

    public void setOnCancelClickListener(OnCancelClickListener onCancelClickListener) {
        this.onCancelClickListener = onCancelClickListener;
    }

    private OnCancelClickListener onCancelClickListener;


    /**
     * Replaces the whole list by reference and redraws every row; passing null empties the view.
     */
    public void setProductMdoels(ArrayList<ProductFavoriteModel> mProductMdoels) {
        this.productMdoels = mProductMdoels;
        notifyDataSetChanged();
    }

    public MyCollectAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyCollectViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_collect, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {
        final MyCollectViewHolder holder = (MyCollectViewHolder) viewHolder;
        if (productMdoels != null) {
            final ProductFavoriteModel model = productMdoels.get(position);
            holder.getTv_collect_name().setText(model.getName());
            holder.getTv_collect_peo().setText("课程讲师：" + model.getBrandName());
            Glide.with(mContext).load(model.getImageUrl()).into(holder.getIv_collect_live());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens details by the product's uuid, not the favorite record's own uuid,
                    // with the fixed argument 1.
                    ProductDetailActivity.startProductDetailActivity(mContext, model.getProductUuid(), 1);
                }
            });
            holder.getTv_collect_cancel().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no listener set, cancel taps do nothing.
                    if (onCancelClickListener!=null){
                        // The product id is re-read from the list at the position captured at bind
                        // time, while the favorite id comes from the model bound then; the two
                        // match as long as the list is not swapped without a rebind.
                        onCancelClickListener.onCancelClickListener(productMdoels.get(position).getProductUuid(),model.getUuid());
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Zero rows until a list has been set.
        return productMdoels != null ? productMdoels.size() : 0;
    }

    /**
     * 取消收藏
     */
    public interface OnCancelClickListener {
        void onCancelClickListener(String productUuid, String uuid);
    }
}
