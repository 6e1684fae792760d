/*
 * Holds two sets of course views looked up from one item view. Each set has an image, a name and a
 * teacher field, and only the first set also has a time field.
 */
package com.obbetro.college.mine.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obbetro.college.R;

public class MyCoursewarViewHolder extends RecyclerView.ViewHolder{

    private ImageView iv_course_live;
    private TextView tv_course_name;
    private TextView tv_course_time;
    private TextView tv_course_teacher;

    private ImageView iv_mycourse_live;
    private TextView tv_mycourse_name;
    private TextView tv_mycourse_teacher;

    /**
     * Both sets are looked up here whatever layout was inflated. findViewById returns null for any
     * id the layout lacks, so callers must use only the getters that match the layout they
     * inflated.
     */
    public MyCoursewarViewHolder(View itemView) {
        super(itemView);
        iv_course_live = itemView.findViewById(R.id.iv_course_live);
        tv_course_name = itemView.findViewById(R.id.tv_course_name);
        tv_course_time = itemView.findViewById(R.id.tv_course_time);
        tv_course_teacher = itemView.findViewById(R.id.tv_course_teacher);
        iv_mycourse_live = itemView.findViewById(R.id.iv_mycourse_live);
        tv_mycourse_name = itemView.findViewById(R.id.tv_mycourse_name);
        tv_mycourse_teacher = itemView.findViewById(R.id.tv_mycourse_teacher);
    }

    public ImageView getIv_course_live() {
        return iv_course_live;
    }

    public TextView getTv_course_name() {
        return tv_course_name;
    }

    public TextView getTv_course_time() {
        return tv_course_time;
    }

    public TextView getTv_course_teacher() {
        return tv_course_teacher;
    }

    public ImageView getIv_mycourse_live() {
        return iv_mycourse_live;
    }

    public TextView getTv_mycourse_name() {
        return tv_mycourse_name;
    }

    public TextView getTv_mycourse_teacher() {
        return tv_mycourse_teacher;
    }
}
