package com.obbetro.college.home.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.obbetro.college.R;
import com.gartavio.gartavio_uikit.widget.CircleImageView;

public class DetailEvaluateContentViewHolder extends RecyclerView.ViewHolder {
    private CircleImageView ivHeader;
    private TextView tvName;
    private TextView tvTime;
    private TextView tvText;
    private TextView tvReply;

    public DetailEvaluateContentViewHolder(View itemView) {
        super(itemView);
        ivHeader = itemView.findViewById(R.id.iv_detail_evaluate_content_header);
        tvName = itemView.findViewById(R.id.tv_detail_evaluate_content_name);
        tvTime = itemView.findViewById(R.id.tv_detail_evaluate_content_time);
        tvText = itemView.findViewById(R.id.tv_detail_evaluate_content_text);
        tvReply = itemView.findViewById(R.id.tv_detail_evaluate_content_reply);
    }

    public CircleImageView getIvHeader() {
        return ivHeader;
    }

    public TextView getTvName() {
        return tvName;
    }

    public TextView getTvTime() {
        return tvTime;
    }

    public TextView getTvText() {
        return tvText;
    }

    public TextView getTvReply() {
        return tvReply;
    }
}
