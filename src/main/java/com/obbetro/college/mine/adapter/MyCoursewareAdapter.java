/*
 * Recycler adapter that shows six courseware rows from item_mycoursewar, using the type string
 * given at construction as each row's name.
 */
package com.obbetro.college.mine.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.obbetro.college.R;
import com.obbetro.college.mine.viewholder.MyCoursewarViewHolder;

public class MyCoursewareAdapter extends RecyclerView.Adapter<MyCoursewarViewHolder> {
    private Context mContext;
    /**
     * Shown as the name of every row; never changed after construction.
     */
    private String mType;

    public MyCoursewareAdapter(Context context, String type) {
        this.mContext = context;
        this.mType = type;
    }

    @NonNull
    @Override
    public MyCoursewarViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return new MyCoursewarViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_mycoursewar, viewGroup, false));

    }

    @Override
    public void onBindViewHolder(@NonNull MyCoursewarViewHolder myCoursewarViewHolder, int position) {
        myCoursewarViewHolder.getTv_course_name().setText(mType);
        // The duration and lecturer text are fixed and identical in every row.
        myCoursewarViewHolder.getTv_course_time().setText("时长150分钟 共15课时");
        myCoursewarViewHolder.getTv_course_teacher().setText("讲师：王明");
    }

    @Override
    public int getItemCount() {
        // Always six rows, whatever mType is.
        return 6;
    }
}
