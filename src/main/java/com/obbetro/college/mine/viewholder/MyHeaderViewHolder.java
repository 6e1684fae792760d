/*
 * Header holder that looks up the profile views once: a frame, a number image, a round avatar,
 * labels for name, level, diploma and info, and a student block with school, class and headmaster
 * labels. Every view is returned through a getter for the adapter to bind.
 */
package com.obbetro.college.mine.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obbetro.college.R;
import com.gartavio.gartavio_uikit.widget.CircleImageView;

public class MyHeaderViewHolder extends RecyclerView.ViewHolder{
    private FrameLayout frameLayout;
    private ImageView ivNum;
    private CircleImageView circleImageView;
    private TextView tvName;
    private TextView tvLevel;
    private TextView tvDiploma;
    private TextView tvInfo;
    /**
     * Container for the three student labels below it. Its getter lets a binder show or hide the
     * whole block with one call.
     */
    private LinearLayout llStudent;
    private TextView tvStudentSchool;
    private TextView tvStudentClass;
    private TextView tvStudentHeadmaster;

    /**
     * Every view is looked up here and never again. An id missing from the inflated layout leaves
     * its field null, and its getter then returns null.
     */
    public MyHeaderViewHolder(View itemView) {
        super(itemView);
        frameLayout = itemView.findViewById(R.id.fl_my_header);
        ivNum = itemView.findViewById(R.id.iv_my_header_num);
        circleImageView = itemView.findViewById(R.id.civ_my);
        tvName = itemView.findViewById(R.id.tv_my_header_name);
        tvLevel = itemView.findViewById(R.id.tv_my_header_level);
        tvDiploma = itemView.findViewById(R.id.tv_my_header_diploma);
        tvInfo = itemView.findViewById(R.id.tv_my_header_info);
        llStudent = itemView.findViewById(R.id.ll_my_header_student);
        tvStudentSchool = itemView.findViewById(R.id.tv_my_header_student_school);
        tvStudentClass = itemView.findViewById(R.id.tv_my_header_student_class);
        tvStudentHeadmaster = itemView.findViewById(R.id.tv_my_header_student_headmaster);
    }

    public LinearLayout getLlStudent() {
        return llStudent;
    }

    public TextView getTvStudentSchool() {
        return tvStudentSchool;
    }

    public TextView getTvStudentClass() {
        return tvStudentClass;
    }

    public TextView getTvStudentHeadmaster() {
        return tvStudentHeadmaster;
    }

    public FrameLayout getFrameLayout() {
        return frameLayout;
    }

    public ImageView getIvNum() {
        return ivNum;
    }

    public CircleImageView getCircleImageView() {
        return circleImageView;
    }

    public TextView getTvName() {
        return tvName;
    }

    public TextView getTvLevel() {
        return tvLevel;
    }

    public TextView getTvDiploma() {
        return tvDiploma;
    }

    public TextView getTvInfo() {
        return tvInfo;
    }
}
