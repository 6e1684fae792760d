/*
 * Row holder for one trading-course item: an image plus name, SKU and price labels, all looked up
 * once in the constructor. The getters return the same view instances on every bind, so whatever a
 * previous bind set stays until it is overwritten.
 */
package com.obbetro.college.mine.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obbetro.college.R;

public class TradingCoursesViewHolder extends RecyclerView.ViewHolder{

    private ImageView imageView;
    private TextView tvName;
    private TextView tvSku;
    private TextView tvPrice;
    public TradingCoursesViewHolder(View itemView) {
        super(itemView);
        imageView = itemView.findViewById(R.id.iv_trading_courses);
        tvName = itemView.findViewById(R.id.tv_trading_courses_name);
        tvSku = itemView.findViewById(R.id.tv_trading_courses_sku);
        tvPrice = itemView.findViewById(R.id.tv_trading_courses_price);
    }

    public ImageView getImageView() {
        return imageView;
    }

    public TextView getTvName() {
        return tvName;
    }

    public TextView getTvSku() {
        return tvSku;
    }

    public TextView getTvPrice() {
        return tvPrice;
    }
}
