package com.obbetro.college.home.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.obbetro.college.R;

public class DetailLessonContentViewHolder extends RecyclerView.ViewHolder {

    private ImageView ivState;
    private TextView tvName;
    private TextView tvTime;
    private TextView tvExam;
    private LinearLayout ll_item;
    private TextView tv_dTime ;
    private TextView tvAudition;

    public DetailLessonContentViewHolder(View itemView) {
        super(itemView);
        ivState = itemView.findViewById(R.id.iv_detail_lesson_content_state);
        tvName = itemView.findViewById(R.id.tv_detail_lesson_content_name);
        tvTime = itemView.findViewById(R.id.tv_detail_lesson_content_time);
        tvExam = itemView.findViewById(R.id.tv_detail_lesson_content_exam);
        tvAudition = itemView.findViewById(R.id.tv_product_detail_audition);
        tv_dTime=itemView.findViewById(R.id.tv_product_detail_time);
        ll_item=itemView.findViewById(R.id.ll_item);
        ll_product_detail_time=itemView.findViewById(R.id.ll_product_detail_time);
        progressbar_detail_lesson=itemView.findViewById(R.id.progressbar_detail_lesson);
        tv_progress_detail_lesson=itemView.findViewById(R.id.tv_progress_detail_lesson);
    }
    public TextView getTvAudition() {
        return tvAudition;
    }

    public ImageView getIvState() {
        return ivState;
    }

    public TextView getTvName() {
        return tvName;
    }

    public TextView getTvTime() {
        return tvTime;
    }

    public LinearLayout getLl_item() {
        return ll_item;
    }

    public void setLl_item(LinearLayout ll_item) {
        this.ll_item = ll_item;
    }

    public TextView getTvExam() {
        return tvExam;
    }

    public TextView getTv_dTime() {
        return tv_dTime;
    }

    public void setTv_dTime(TextView tv_dTime) {
        this.tv_dTime = tv_dTime;
    }

    public LinearLayout getLl_product_detail_time() {
        return ll_product_detail_time;
    }

    public void setLl_product_detail_time(LinearLayout ll_product_detail_time) {
        this.ll_product_detail_time = ll_product_detail_time;
    }

    private LinearLayout ll_product_detail_time;

    public ProgressBar getProgressbar_detail_lesson() {
        return progressbar_detail_lesson;
    }

    public void setProgressbar_detail_lesson(ProgressBar progressbar_detail_lesson) {
        this.progressbar_detail_lesson = progressbar_detail_lesson;
    }

    private ProgressBar progressbar_detail_lesson;
    public TextView getTv_progress_detail_lesson() {
        return tv_progress_detail_lesson;
    }

    public void setTv_progress_detail_lesson(TextView tv_progress_detail_lesson) {
        this.tv_progress_detail_lesson = tv_progress_detail_lesson;
    }

    private TextView tv_progress_detail_lesson;
}
