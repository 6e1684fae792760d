package com.obbetro.college.home.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.obbetro.college.R;

public class FirstViewHolder extends RecyclerView.ViewHolder {

    private View left_item_view;
    private TextView left_item_name;

    public FirstViewHolder(View itemView) {
        super(itemView);
        left_item_view = itemView.findViewById(R.id.left_item_view);
        left_item_name = itemView.findViewById(R.id.left_item_name);
    }

    public View getLeft_item_view() {
        return left_item_view;
    }

    public TextView getLeft_item_name() {
        return left_item_name;
    }
}
