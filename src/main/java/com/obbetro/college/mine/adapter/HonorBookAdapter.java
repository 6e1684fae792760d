/*
 * Recycler adapter that inflates a fixed number of rows from item_honor_book and binds no data
 * into them.
 */
package com.obbetro.college.mine.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.obbetro.college.R;
import com.obbetro.college.mine.viewholder.HonorBookViewHolder;

public class HonorBookAdapter extends RecyclerView.Adapter {
    private Context mContext;

    public HonorBookAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return new HonorBookViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_honor_book, viewGroup, false));
    }

    /**
     * Binding leaves each row exactly as it was inflated.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {

    }

    @Override
    public int getItemCount() {
        // Always three rows; the adapter holds no list.
        return 3;
    }
}
