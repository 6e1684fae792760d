/*
 * Row holder for one order. It looks up a picture, labels for name, lecturer, sum, receipt,
 * cancel, time and id, and two containers, all once in the constructor. Getters return the same
 * instances on every bind.
 */
package com.obbetro.college.mine.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obbetro.college.R;

public class MyOrderViewHolder extends RecyclerView.ViewHolder{

    private ImageView iv_order_pic;
    private TextView tv_order_name;
    private TextView tv_order_lecturer;
    private TextView tv_order_sum;
    private TextView tv_order_receipt;
    private TextView tv_order_cancel;
    /**
     * Container for the whole item, so a binder can attach one listener or visibility change to
     * the entire row.
     */
    private LinearLayout ll_item;
    /**
     * Container for the bottom section. It is returned separately, so that section can be shown or
     * hidden on its own.
     */
    private LinearLayout ll_bottom;
    private TextView tv_order_time;
    private TextView tv_order_id;

    /**
     * Because holders are recycled, any text, visibility or listener a previous bind set on these
     * views stays until the next bind overwrites it.
     */
    public MyOrderViewHolder(View itemView) {
        super(itemView);
        iv_order_pic = itemView.findViewById(R.id.iv_order_pic);
        tv_order_name = itemView.findViewById(R.id.tv_order_name);
        tv_order_lecturer = itemView.findViewById(R.id.tv_order_lecturer);
        tv_order_sum = itemView.findViewById(R.id.tv_order_sum);
        tv_order_receipt = itemView.findViewById(R.id.tv_order_receipt);
        tv_order_cancel = itemView.findViewById(R.id.tv_order_cancel);
        ll_item = itemView.findViewById(R.id.ll_item);
        ll_bottom = itemView.findViewById(R.id.ll_bottom);
        tv_order_time = itemView.findViewById(R.id.tv_order_time);
        tv_order_id = itemView.findViewById(R.id.tv_order_id);

    }

    public ImageView getIv_order_pic() {
        return iv_order_pic;
    }

    public TextView getTv_order_name() {
        return tv_order_name;
    }

    public TextView getTv_order_lecturer() {
        return tv_order_lecturer;
    }

    public TextView getTv_order_sum() {
        return tv_order_sum;
    }

    public TextView getTv_order_receipt() {
        return tv_order_receipt;
    }

    public TextView getTv_order_cancel() {
        return tv_order_cancel;
    }

    public LinearLayout getLl_item() {
        return ll_item;
    }

    public TextView getTv_order_time() {
        return tv_order_time;
    }

    public TextView getTv_order_id() {
        return tv_order_id;
    }

    public LinearLayout getLl_bottom() {
        return ll_bottom;
    }
}
