package com.obbetro.college.home.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.obbetro.college.R;

public class DetailEvaluateCountViewHolder extends RecyclerView.ViewHolder {
    private TextView tvCount;

    public DetailEvaluateCountViewHolder(View itemView) {
        super(itemView);
        tvCount = itemView.findViewById(R.id.tv_detail_evaluate_count);
    }

    public TextView getTvCount() {
        return tvCount;
    }
}
