/*
 * Holds the widgets of one row in the verification list, in three sections that each pair a
 * container with a CornerLabelView corner tag. The sections are a class header, a course block
 * with image, timing, author, student and phone, and an exam block with name, teacher, hours and a
 * details view. All lookups happen once in the constructor, and the getters return those cached
 * instances. RecyclerView rebinds a holder to new positions, so a binder that shows or hides a
 * section or fills a label must set it on every bind, or values from an earlier row stay visible.
 */
package com.obbetro.college.company.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obbetro.college.R;
import com.github.czy1121.view.CornerLabelView;

public class MyVerifyViewHolder extends RecyclerView.ViewHolder {
//    我的认证

    private RelativeLayout rl_verify_class;// class上面试图
    private TextView tv_verify_class_name;// 班级名称
    private TextView tv_verify_class_time;// 班级时间
    private CornerLabelView clv_verify_class;// 班级标签

    private LinearLayout ll_verify_course;// 课程试图
    private ImageView iv_verify_course;// 课程图片
    private TextView tv_verify_course_name;// 课程名称
    private TextView tv_verify_course_time;// 课程时间
    private TextView tv_verify_course_author;// 课程作者
    /**
     * Unlike its neighbours, this field has no verify_ prefix, and neither does its layout id,
     * tv_course_time; renaming one side means renaming the other.
     */
    private TextView tv_course_time;// 学时
    private TextView tv_verify_student;// 学员
    private TextView tv_verify_phone;// 电话
    private CornerLabelView clv_verify_course;// 课程标签

    private LinearLayout rl_verify_exam;// 考试试图
    private TextView tv_verify_exam_name;// 考试名称
    private TextView tv_verify_exam_teacher;// 老师姓名
    private TextView tv_verify_exam_time;// 学时
    private TextView tv_verify_exam_see;//查看详情
    private CornerLabelView clv_verify_exam;// 考试标签

    /**
     * The lookups are independent, so their order is free. Each field's type must match the widget
     * in the layout: rl_verify_class is a RelativeLayout and rl_verify_exam a LinearLayout.
     * Changing either container in XML means changing the field and the getter together.
     */
    public MyVerifyViewHolder(View itemView) {
        super(itemView);
        // Each id must exist somewhere in this row's hierarchy. An id missing from the layout
        // leaves the field null, and the first call made on what its getter returns throws
        // NullPointerException.
        rl_verify_class=itemView.findViewById(R.id.rl_verify_class);
        tv_verify_class_name=itemView.findViewById(R.id.tv_verify_class_name);
        tv_verify_class_time=itemView.findViewById(R.id.tv_verify_class_time);
        clv_verify_class=itemView.findViewById(R.id.clv_verify_class);

        ll_verify_course=itemView.findViewById(R.id.ll_verify_course);
        iv_verify_course=itemView.findViewById(R.id.iv_verify_course);
        tv_verify_course_name=itemView.findViewById(R.id.tv_verify_course_name);
        tv_verify_course_time=itemView.findViewById(R.id.tv_verify_course_time);
        tv_verify_course_author=itemView.findViewById(R.id.tv_verify_course_author);
        tv_course_time=itemView.findViewById(R.id.tv_course_time);
        clv_verify_course=itemView.findViewById(R.id.clv_verify_course);
        tv_verify_student=itemView.findViewById(R.id.tv_verify_student);
        tv_verify_phone=itemView.findViewById(R.id.tv_verify_phone);

        // The exam container is fetched last. This does not affect its children, because each
        // child is resolved directly from itemView rather than from the container.
        clv_verify_exam=itemView.findViewById(R.id.clv_verify_exam);
        tv_verify_exam_name=itemView.findViewById(R.id.tv_verify_exam_name);
        tv_verify_exam_teacher=itemView.findViewById(R.id.tv_verify_exam_teacher);
        tv_verify_exam_time=itemView.findViewById(R.id.tv_verify_exam_time);
        tv_verify_exam_see=itemView.findViewById(R.id.tv_verify_exam_see);
        rl_verify_exam=itemView.findViewById(R.id.rl_verify_exam);
    }

    public TextView getTv_verify_class_name() {
        return tv_verify_class_name;
    }

    public TextView getTv_verify_class_time() {
        return tv_verify_class_time;
    }

    public CornerLabelView getClv_verify_class() {
        return clv_verify_class;
    }

    public CornerLabelView getClv_verify_course() {
        return clv_verify_course;
    }

    public ImageView getIv_verify_course() {
        return iv_verify_course;
    }

    public TextView getTv_verify_course_name() {
        return tv_verify_course_name;
    }

    public TextView getTv_verify_course_time() {
        return tv_verify_course_time;
    }

    public TextView getTv_verify_course_author() {
        return tv_verify_course_author;
    }

    public TextView getTv_course_time() {
        return tv_course_time;
    }

    /**
     * This is the only section container typed RelativeLayout; the course and exam containers are
     * LinearLayouts.
     */
    public RelativeLayout getRl_verify_class() {
        return rl_verify_class;
    }

    public LinearLayout getLl_verify_course() {
        return ll_verify_course;
    }

    public TextView getTv_verify_student() {
        return tv_verify_student;
    }

    public TextView getTv_verify_phone() {
        return tv_verify_phone;
    }

    public CornerLabelView getClv_verify_exam() {
        return clv_verify_exam;
    }

    public TextView getTv_verify_exam_name() {
        return tv_verify_exam_name;
    }

    public TextView getTv_verify_exam_teacher() {
        return tv_verify_exam_teacher;
    }

    public TextView getTv_verify_exam_time() {
        return tv_verify_exam_time;
    }

    public TextView getTv_verify_exam_see() {
        return tv_verify_exam_see;
    }

    /**
     * Returns the exam container as a LinearLayout; a caller that casts it to RelativeLayout
     * because of its name gets a ClassCastException.
     */
    public LinearLayout getRl_verify_exam() {
        return rl_verify_exam;
    }
}
