/*
 * Recycler adapter that shows six course rows from item_course, each with the same fixed name and
 * lecturer text.
 */
package com.obbetro.college.mine.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.obbetro.college.R;
import com.obbetro.college.mine.viewholder.MyCoursewarViewHolder;

public class MyCourseAdapter extends RecyclerView.Adapter<MyCoursewarViewHolder> {
    private Context context;

    public MyCourseAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public MyCoursewarViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return new MyCoursewarViewHolder(LayoutInflater.from(context).inflate(R.layout.item_course, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyCoursewarViewHolder myCoursewarViewHolder, int position) {
        // The text does not depend on position, so every row looks identical.
        myCoursewarViewHolder.getTv_mycourse_name().setText("屏幕显示软件应用");
        myCoursewarViewHolder.getTv_mycourse_teacher().setText("课程讲师：王明");
    }

    @Override
    public int getItemCount() {
        // The count is fixed at six; the adapter holds no data list.
        return 6;
    }
}
