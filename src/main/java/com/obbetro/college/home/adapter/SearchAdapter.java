/*
 * Shows search results as either products or orders, all in the item_search layout through
 * LiveTelecastViewHolder. getItemCount and onBindViewHolder apply the same rule for which list
 * wins, so every bound position indexes the list being shown. Product rows show the name, the VIP
 * title or a ￥ price, a picture and a tag icon. Order rows show the course name, a picture and the
 * lecturer. Tapping a row opens the product detail screen in on-demand mode, using the product's
 * uuid or the order's skuNo.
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
import com.gartavio.gartavio_business.HomeEngineData.Models.OrderModel;
import com.gartavio.gartavio_business.HomeEngineData.Models.QWProductModel;

import java.util.ArrayList;

public class SearchAdapter extends RecyclerView.Adapter {
    /**
     * Both lists start empty, and size() is called on them directly, so the setters must not be
     * given null.
     */
    private ArrayList<QWProductModel> products=new ArrayList<>();
    private ArrayList<OrderModel> orders=new ArrayList<>();

    public ArrayList<QWProductModel> getProductsData() {
        return products;
    }

    public ArrayList<OrderModel> getOrdersData() {
        return orders;
    }

    public void setProductsData(ArrayList<QWProductModel> products) {
        // Only swaps the reference without notifying; while products is non-empty, any orders stay
        // hidden.
        this.products = products;
    }

    public void setOrdersData(ArrayList<OrderModel> orders) {
        this.orders = orders;
    }

    private Context context;

    public SearchAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout and viewType is ignored.
        return new LiveTelecastViewHolder(LayoutInflater.from(context).inflate(R.layout.item_search,
                parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // This cast holds because onCreateViewHolder creates only LiveTelecastViewHolder
        // instances.
        LiveTelecastViewHolder liveTelecastViewHolder= (LiveTelecastViewHolder) holder;
        // Products take precedence over orders when both are present
        if(products.size()>0){
            liveTelecastViewHolder.getTv_live_name().setText(products.get(position).getName());
            // For example, vipShow true shows the VIP title, and vipShow false with price 99 shows
            // "￥99".
            String vipPrice=products.get(position).getVipShow()?
                    products.get(position).getVipTitle():"￥"+products.get(position).getPrice();
            liveTelecastViewHolder.getTv_live_spectator().setText(vipPrice);
            Glide.with(context).load(products.get(position).getPic()).into(liveTelecastViewHolder.getIv_live());
            // The tag icon is loaded from a fixed image base address with the product's icon key
            // appended to it.
            Glide.with(context).load("https://media.example/fileserver/image/"+
                    products.get(position).getProductIconUrl()).into(liveTelecastViewHolder.getIv_search_tag());
            liveTelecastViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ProductDetailActivity.startProductDetailActivity(context,products.get(position).getUuid(),ProductDetailActivity.PRODUCT_DETAIL_ON_DEMAND);
                }
            });
        }else if(orders.size()>0){
            liveTelecastViewHolder.getTv_live_name().setText(orders.get(position).getCourseName());
            Glide.with(context).load(orders.get(position).getCoursePicKey()).into(liveTelecastViewHolder.getIv_live());
            // Made visible for order rows; product rows never set its visibility, so a recycled
            // holder keeps its previous state.
            liveTelecastViewHolder.getTv_live_peo().setVisibility(View.VISIBLE);
            liveTelecastViewHolder.getTv_live_peo().setText("讲师："+orders.get(position).getCourseLecturer());
            liveTelecastViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The order's skuNo is passed where product rows pass the product uuid.
                    ProductDetailActivity.startProductDetailActivity(context,orders.get(position).getSkuNo(),ProductDetailActivity.PRODUCT_DETAIL_ON_DEMAND);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // For example, no products and five orders gives 5; with both lists empty the list shows
        // nothing.
        if(products.size()>0){
            return products.size();
        }else if(orders.size()>0){
            return orders.size();
        }else{
            return 0;
        }
    }
}
