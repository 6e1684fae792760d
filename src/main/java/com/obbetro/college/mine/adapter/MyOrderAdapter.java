/*
 * Lists the user's orders, showing course name, lecturer, price, order id, time and cover image
 * for each. The order state passed to the constructor is fixed for the adapter's life and decides
 * which action views every row shows: invoice and evaluation for "5", pay and cancel for "1", and
 * no bottom bar for "6". Taps on these views are not handled here but forwarded to optional
 * listeners that the host registers through the setters, while a tap on the row opens the product
 * detail screen.
 */
package com.obbetro.college.mine.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.obbetro.college.R;
import com.obbetro.college.home.activity.ProductDetailActivity;
import com.obbetro.college.mine.viewholder.MyOrderViewHolder;
import com.gartavio.gartavio_business.HomeEngineData.Models.OrderModel;

import java.util.ArrayList;

public class MyOrderAdapter extends RecyclerView.Adapter {
    private LinearLayout ll_item;
    private Context context;
    private ArrayList<OrderModel> orderModels;
    /**
     * Must be non-null, because each bind calls equals on it; a value other than "5", "1" or "6"
     * leaves both action views as the layout inflated them.
     */
    private String mOrderState;

    public ArrayList<OrderModel> getOrderModels() {
        return orderModels;
    }

    /**
     * Replaces the list by reference and redraws every row; null makes getItemCount return 0.
     */
    public void setOrderModels(ArrayList<OrderModel> mOrderModels) {
        this.orderModels = mOrderModels;
        notifyDataSetChanged();
    }

    public MyOrderAdapter(Context mContext, String orderState) {
        this.context = mContext;
        mOrderState = orderState;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyOrderViewHolder(LayoutInflater.from(context).inflate(R.layout.item_order, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because onCreateViewHolder only ever builds MyOrderViewHolder.
        final MyOrderViewHolder holder = (MyOrderViewHolder) viewHolder;
        if (orderModels != null) {
            final OrderModel model = orderModels.get(position);
            holder.getTv_order_name().setText(model.getCourseName());
            holder.getTv_order_lecturer().setText("主讲人: " + model.getCourseLecturer());
            // The price is shown exactly as the model returns it, with a yuan sign in front and no
            // formatting.
            holder.getTv_order_sum().setText("¥ " + model.getPayPrice());
            holder.getTv_order_id().setText("订单号: " + model.getOrderId());
            holder.getTv_order_time().setText(model.getCreateOpeTime());
            Glide.with(context).load(model.getCoursePicKey()).into(holder.getIv_order_pic());
            // Since mOrderState never changes, every row takes the same branch, so a recycled
            // holder only carries over view settings made by this same branch.
            if (mOrderState.equals("5")){
                // When invoicing is allowed, the receipt view becomes an active button that passes
                // the whole order model to the apply listener.
                if (model.isToInvoicingButton()){
                    holder.getTv_order_cancel().setVisibility(View.GONE);
                    holder.getTv_order_receipt().setText("申请发票");
                    holder.getTv_order_receipt().setTextColor(context.getResources().getColor(R.color.cl_4d4d4d));
                    holder.getTv_order_receipt().setBackground(context.getResources().getDrawable(R.drawable.bg_home_pitck));
                    holder.getTv_order_receipt().setPadding(15,0,15,0);
                    holder.getTv_order_receipt().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (onApplyOrderClickListener!=null){
                                onApplyOrderClickListener.onApplyOrderClickListener(model);
                            }
                        }
                    });
                }else {
                    holder.getTv_order_receipt().setText("发票已申请");
                    holder.getTv_order_receipt().setTextColor(context.getResources().getColor(R.color.cl_bfbfbf));
                    holder.getTv_order_receipt().setBackground(context.getResources().getDrawable(R.color.cl_F8F9FA));
                    // The no-op listener replaces any click handler that a recycled holder kept
                    // from a row where invoicing was still allowed.
                    holder.getTv_order_receipt().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });
                }

                // Only an appraisal state of "2" enables the evaluate button; any other value
                // shows a greyed label with no action.
                if (model.getAppraiseState().equals("2")){
                    holder.getTv_order_cancel().setVisibility(View.VISIBLE);
                    holder.getTv_order_cancel().setText("评价订单");
                    holder.getTv_order_cancel().setTextColor(context.getResources().getColor(R.color.cl_4d4d4d));
                    holder.getTv_order_cancel().setBackground(context.getResources().getDrawable(R.drawable.bg_home_pitck));
                    holder.getTv_order_cancel().setPadding(15,0,15,0);
                    holder.getTv_order_cancel().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (onDiscussOrderClickListener!=null){
                                // Passes the order detail uuid, not the order uuid, together with
                                // the cover image key.
                                onDiscussOrderClickListener.onDiscussOrderClickListener(model.getOrderDetailUuid(),model.getCoursePicKey());
                            }
                        }
                    });
                }else {
                    holder.getTv_order_cancel().setVisibility(View.VISIBLE);
                    holder.getTv_order_cancel().setText("已评论");
                    holder.getTv_order_cancel().setTextColor(context.getResources().getColor(R.color.cl_bfbfbf));
                    holder.getTv_order_cancel().setBackground(context.getResources().getDrawable(R.color.cl_F8F9FA));
                    holder.getTv_order_cancel().setPadding(15,0,15,0);
                    // Clearing the listener stops a recycled holder from keeping the evaluate
                    // action of an earlier row.
                    holder.getTv_order_cancel().setOnClickListener(null);
                }
            }else if (mOrderState.equals("1")){
                // In state "1", the receipt view forwards the order id to the pay listener and the
                // cancel view forwards the model's uuid to the cancel listener.
                holder.getTv_order_receipt().setText("去支付");
                holder.getTv_order_receipt().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onPayOrderClickListener!=null){
                            onPayOrderClickListener.onPayOrderClickListener(model.getOrderId());
                        }
                    }
                });
                holder.getTv_order_cancel().setVisibility(View.VISIBLE);
                holder.getTv_order_cancel().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onCancelOrderClickListener!=null){
                            onCancelOrderClickListener.onCancelOrderClickListener(model.getUuid());
                        }
                    }
                });
            }else if (mOrderState.equals("6")){
                // State "6" hides both action views and their container, so rows show only the
                // order details.
                holder.getTv_order_cancel().setVisibility(View.GONE);
                holder.getTv_order_receipt().setVisibility(View.GONE);
                holder.getLl_bottom().setVisibility(View.GONE);
            }

            // Opens details by the order's skuNo with the fixed argument 1, and applies in every
            // state.
            holder.getLl_item().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ProductDetailActivity.startProductDetailActivity(context, model.getSkuNo(), 1);
                }
            });
        }

    }

    /**
     * Every listener is optional; each click checks for null, so an unset listener makes that view
     * do nothing.
     */
    private OnApplyOrderClickListener onApplyOrderClickListener;

    /**
     * 申请发票
     */
    public interface OnApplyOrderClickListener {
        void onApplyOrderClickListener(OrderModel model);
    }

    private OnCancelOrderClickListener onCancelOrderClickListener;

    public void setOnCancelOrderClickListener(OnCancelOrderClickListener onCancelOrderClickListener) {
        this.onCancelOrderClickListener = onCancelOrderClickListener;
    }

    /**
     * 取消订单
     */
    public interface OnCancelOrderClickListener {
        void onCancelOrderClickListener(String uuid);
    }

    private OnPayOrderClickListener onPayOrderClickListener;

    public void setOnPaylOrderClickListener(OnPayOrderClickListener onPayOrderClickListener){
        this.onPayOrderClickListener = onPayOrderClickListener;
    }

    /**
     * 去支付
     */
    public interface OnPayOrderClickListener {
        void onPayOrderClickListener(String orderId);
    }

    public void setOnApplyOrderClickListener(OnApplyOrderClickListener onApplyOrderClickListener) {
        this.onApplyOrderClickListener = onApplyOrderClickListener;
    }

    private OnDiscussOrderClickListener onDiscussOrderClickListener;

    public void setOnDiscussOrderClickListener(OnDiscussOrderClickListener onDiscussOrderClickListener) {
        this.onDiscussOrderClickListener = onDiscussOrderClickListener;
    }

    /**
     * 评论
     */
    public interface OnDiscussOrderClickListener {
        void onDiscussOrderClickListener(String uuid, String pic);
    }

    @Override
    public int getItemCount() {
        // Zero rows until a list has been set.
        return orderModels != null ? orderModels.size() : 0;
    }
}
