/*
 * Lists teachers under an optional header view. Once addHeaderView sets one, getItemViewType
 * reports the header at position 0 and getItemCount adds one. getRealItemPosition then shifts
 * every other position back by one to index the teacher list. Each row shows the login name and
 * name, and its edit and reset buttons open their activities with that teacher's name.
 */
package com.obbetro.college.company.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obbetro.college.R;
import com.obbetro.college.company.activity.EditTeacherActivity;
import com.obbetro.college.company.activity.ResetTeacherActivity;
import com.obbetro.college.company.viewholder.TeachersViewHolder;
import com.gartavio.gartavio_business.CompanyEngineData.Models.QWAllTeacherInfoListModels;

import java.util.ArrayList;

public class TeachersAdapter extends RecyclerView.Adapter<TeachersViewHolder> {
    /**
     * Private view-type codes; only getItemViewType and onCreateViewHolder compare against them.
     */
    private int ITEM_TYPE_NORMAL=0;
    private int ITEM_TYPE_HEADER=1;

    private View mHeaderView;
    private ArrayList<QWAllTeacherInfoListModels> qwAllTeacherInfoListModels = new ArrayList<>();
    private Context context;

    public TeachersAdapter(Context context) {
        this.context = context;
    }

    public ArrayList<QWAllTeacherInfoListModels> getQWAllTeacherInfoListModels() {
        return qwAllTeacherInfoListModels;
    }


    /**
     * Replaces the list without notifying, so the caller refreshes the adapter.
     */
    public void setQWAllTeacherInfoListModels(ArrayList<QWAllTeacherInfoListModels> qwAllTeacherInfoListModels) {
        this.qwAllTeacherInfoListModels = qwAllTeacherInfoListModels;
    }

    @Override
    public TeachersViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType==ITEM_TYPE_HEADER){
            // The header holder wraps the single view passed to addHeaderView, not a newly
            // inflated one.
            return new TeachersViewHolder(mHeaderView);
        }
        return new TeachersViewHolder(LayoutInflater.from(context).inflate(R.layout.item_teachers,parent,false));
    }

    @Override
    public void onBindViewHolder(TeachersViewHolder holder, final int position) {
        // The header row has no data to bind.
        if (getItemViewType(position)==ITEM_TYPE_HEADER){
            return;
        }
        // Rows read the list past the header, so with a header row 1 shows the first teacher.
        holder.getTv_teacher_id().setText(qwAllTeacherInfoListModels.get(getRealItemPosition(position)).getLoginName());
        holder.getTv_teacher_name().setText(qwAllTeacherInfoListModels.get(getRealItemPosition(position)).getName());
        holder.getTv_teacher_edit().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both buttons look up the teacher with the position captured at bind time and the
                // shift in effect when tapped.
                EditTeacherActivity.actionStart(context,qwAllTeacherInfoListModels.get(getRealItemPosition(position)).getName());
            }
        });

        holder.getTv_teacher_reset().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ResetTeacherActivity.actionStart(context,qwAllTeacherInfoListModels.get(getRealItemPosition(position)).getName());
            }
        });
    }

    @Override
    public int getItemCount() {
        int count = qwAllTeacherInfoListModels.size();
        // With a header, 5 teachers give 6 rows; without one, 5.
        return mHeaderView!=null?count+1:count;
    }

    private int getRealItemPosition(int position) {
        // With a header, position 3 maps to list index 2; without one, it stays 3.
        return mHeaderView == null ? position : position - 1;
    }

    public void addHeaderView(View view) {
        mHeaderView = view;
        // Reporting an insert at 0 moves existing rows down by one, matching the count that has
        // grown by one.
        notifyItemInserted(0);
    }


    @Override
    public int getItemViewType(int position) {
        // Only position 0 can be the header, and only while a header view is set.
        if (mHeaderView != null && position == 0) {
            return ITEM_TYPE_HEADER;
        }
        return ITEM_TYPE_NORMAL;
    }
}
