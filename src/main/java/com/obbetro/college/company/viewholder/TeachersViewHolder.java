/*
 * Caches the four text views of one teacher row, two for data and two for actions, each found once
 * in the constructor.
 */
package com.obbetro.college.company.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.obbetro.college.R;

public class TeachersViewHolder extends RecyclerView.ViewHolder{
    private TextView tv_teacher_id;//老师工号
    private TextView tv_teacher_name;//老师名称
    private TextView tv_teacher_reset;//重置密码
    private TextView tv_teacher_edit;//编辑
    public TeachersViewHolder(View itemView) {
        super(itemView);
        tv_teacher_id=itemView.findViewById(R.id.tv_teacher_id);
        tv_teacher_name=itemView.findViewById(R.id.tv_teacher_name);
        // The action views stay with the holder when it is reused, so a click listener set through
        // their getters for one teacher remains in place for the next teacher unless the next bind
        // replaces it.
        tv_teacher_reset=itemView.findViewById(R.id.tv_teacher_reset);
        tv_teacher_edit=itemView.findViewById(R.id.tv_teacher_edit);
    }

    public TextView getTv_teacher_id() {
        return tv_teacher_id;
    }

    public TextView getTv_teacher_name() {
        return tv_teacher_name;
    }

    public TextView getTv_teacher_reset() {
        return tv_teacher_reset;
    }

    public TextView getTv_teacher_edit() {
        return tv_teacher_edit;
    }
}
