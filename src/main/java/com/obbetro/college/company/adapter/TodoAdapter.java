/*
 * Shows to-do stock messages from an array, one title per row. setMessageModels replaces the array
 * and refreshes the list; a null array gives zero rows.
 */
package com.obbetro.college.company.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.obbetro.college.R;
import com.obbetro.college.company.viewholder.TodoViewHolder;
import com.gartavio.gartavio_business.CompanyEngineData.Models.QWStockMessageModel;

public class TodoAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private QWStockMessageModel[] messageModels;

    public TodoAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setMessageModels(QWStockMessageModel[] messageModels) {
        this.messageModels = messageModels;
        this.notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TodoViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_todo, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        TodoViewHolder todoViewHolder = (TodoViewHolder) holder;
        // Guards binds made while no array is set; getItemCount already returns 0 in that case.
        if (messageModels != null){
            QWStockMessageModel model = messageModels[position];
            todoViewHolder.getTvTitle().setText(model.getTitle());
        }
    }

    @Override
    public int getItemCount() {
        return messageModels != null ? messageModels.length : 0;
    }
}
