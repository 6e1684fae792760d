package com.obbetro.college.home.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obbetro.college.R;

public class HomeCourseViewHolder extends RecyclerView.ViewHolder {

    private RecyclerView rcv_course;

    private ImageView iv_home_recommend,iv_home_tag;

    private TextView tv_home_spectator,tv_program_more;

    private TextView tv_home_recommend_title,tv_home_recommend_volume;

    private RelativeLayout rl_home_recommend;


    public HomeCourseViewHolder(View itemView) {
        super(itemView);
        rcv_course = itemView.findViewById(R.id.rcv_course);

        iv_home_recommend = itemView.findViewById(R.id.iv_home_recommend);

        tv_home_spectator = itemView.findViewById(R.id.tv_home_spectator);
        tv_home_recommend_title = itemView.findViewById(R.id.tv_home_recommend_title);
        tv_home_recommend_volume = itemView.findViewById(R.id.tv_home_recommend_volume);
        rl_home_recommend = itemView.findViewById(R.id.rl_home_recommend);
        iv_home_tag = itemView.findViewById(R.id.iv_home_tag);
        tv_program_more=itemView.findViewById(R.id.tv_program_more);
    }

    public RecyclerView getRcv_course() {
        return rcv_course;
    }

    public ImageView getIv_home_recommend() {
        return iv_home_recommend;
    }

    public TextView getTv_home_spectator() {
        return tv_home_spectator;
    }


    public TextView getTv_home_recommend_title() {
        return tv_home_recommend_title;
    }

    public TextView getTv_home_recommend_volume() {
        return tv_home_recommend_volume;
    }


    public RelativeLayout getRl_home_recommend() {
        return rl_home_recommend;
    }

    public ImageView getIv_home_tag() {
        return iv_home_tag;
    }
    public TextView getTv_program_more() {
        return tv_program_more;
    }
}
