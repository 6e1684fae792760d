/*
 * Caches the one title view of a to-do item, found once in the constructor, so each bind only sets
 * its text through getTvTitle.
 */
package com.obbetro.college.company.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.obbetro.college.R;

public class TodoViewHolder extends RecyclerView.ViewHolder {
    private TextView tvTitle;
    public TodoViewHolder(View itemView) {
        super(itemView);
        tvTitle=itemView.findViewById(R.id.tv_todo_title);
    }

    public TextView getTvTitle() {
        return tvTitle;
    }
}
