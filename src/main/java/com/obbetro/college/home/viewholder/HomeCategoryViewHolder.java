package com.obbetro.college.home.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.obbetro.college.R;

public class HomeCategoryViewHolder extends RecyclerView.ViewHolder {

    private RecyclerView rcv_category;

    public HomeCategoryViewHolder(View itemView) {
        super(itemView);
        rcv_category = itemView.findViewById(R.id.rcv_category);
    }

    public RecyclerView getRcv_category() {
        return rcv_category;
    }
}
