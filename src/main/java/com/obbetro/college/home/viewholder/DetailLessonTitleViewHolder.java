package com.obbetro.college.home.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.obbetro.college.R;

/**
 * <详情课程共多少节>
 */
public class DetailLessonTitleViewHolder extends RecyclerView.ViewHolder {
    private TextView tvTitle;

    public DetailLessonTitleViewHolder(View itemView) {
        super(itemView);
        tvTitle = itemView.findViewById(R.id.tv_detail_lesson_title);
    }

    public TextView getTvTitle() {
        return tvTitle;
    }
}
