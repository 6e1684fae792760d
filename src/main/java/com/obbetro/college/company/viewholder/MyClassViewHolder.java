/*
 * Caches the widgets of one class row in a RecyclerView list so a binder can fill them without
 * repeated view lookups. The constructor resolves each view once from the inflated row, and the
 * getters hand back those same instances for as long as the holder lives. The views form two
 * groups: the class summary row and a nested block of student and exam data. Because RecyclerView
 * reuses holders across positions, whatever a binder writes into these views stays until it is
 * overwritten.
 */
package com.obbetro.college.company.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obbetro.college.R;

public class MyClassViewHolder extends RecyclerView.ViewHolder {
    private TextView tv_class_name;// 课程名称
    private TextView tv_class_teacher;//老师
    private TextView tv_class_major;//所属专业
    private TextView tv_class_stu;// 学生
    private TextView tv_class_markexam;// 考试
    private ImageView iv_class_right;// 展示学生信息
    private ImageView iv_class_head;// 头像展示
    private LinearLayout ll_item_class;// 课程切换
    /**
     * Container for the lower-level views listed below; those views are found from itemView
     * itself, so they can sit anywhere inside the row, including inside this block.
     */
    private LinearLayout item_class_detail;// 下级数据
    //下级
    private TextView tv_class_stu_name;// 学生名称
    private TextView tv_mark_name;// 试卷名称
    private TextView tv_mark_time;// 时间段
    private TextView tv_student_mark;// 学生成绩
    private TextView tv_mark_see;// 考试详情


    public MyClassViewHolder(View itemView) {
        super(itemView);
        // Each lookup returns null if the id is absent from the inflated layout. The generic
        // findViewById casts to the field's type, so a widget of another class under that id
        // throws ClassCastException here, at construction.
        tv_class_name=itemView.findViewById(R.id.tv_class_name);
        tv_class_teacher = itemView.findViewById(R.id.tv_class_teacher);
        tv_class_major=itemView.findViewById(R.id.tv_class_major);
        tv_class_stu=itemView.findViewById(R.id.tv_class_stu);
        iv_class_right=itemView.findViewById(R.id.iv_class_right);
        iv_class_head = itemView.findViewById(R.id.iv_class_head);
        ll_item_class =itemView.findViewById(R.id.ll_item_class);
        tv_class_markexam=itemView.findViewById(R.id.tv_class_markexam);
        item_class_detail =itemView.findViewById(R.id.item_class_detail);
        // The detail-level views are searched across the whole row hierarchy, so ids must stay
        // unique within the row layout; a duplicate id yields the first match found.
        tv_class_stu_name=itemView.findViewById(R.id.tv_class_stu_name);
        tv_mark_name=itemView.findViewById(R.id.tv_mark_name);
        tv_mark_time=itemView.findViewById(R.id.tv_mark_time);
        tv_student_mark=itemView.findViewById(R.id.tv_student_mark);
        tv_mark_see=itemView.findViewById(R.id.tv_mark_see);
    }

    public TextView getTv_class_name() {
        return tv_class_name;
    }

    public TextView getTv_class_teacher() {
        return tv_class_teacher;
    }

    public TextView getTv_class_major() {
        return tv_class_major;
    }

    public TextView getTv_class_stu() {
        return tv_class_stu;
    }

    public ImageView getIv_class_right() {
        return iv_class_right;
    }

    public LinearLayout getLl_item_class() {
        return ll_item_class;
    }

    public TextView getTv_class_stu_name() {
        return tv_class_stu_name;
    }

    public LinearLayout getItem_class_detail() {
        return item_class_detail;
    }

    public TextView getTv_mark_name() {
        return tv_mark_name;
    }

    public TextView getTv_mark_time() {
        return tv_mark_time;
    }

    public TextView getTv_student_mark() {
        return tv_student_mark;
    }

    public TextView getTv_mark_see() {
        return tv_mark_see;
    }

    public ImageView getIv_class_head() {
        return iv_class_head;
    }

    public TextView getTv_class_markexam() {
        return tv_class_markexam;
    }
}
