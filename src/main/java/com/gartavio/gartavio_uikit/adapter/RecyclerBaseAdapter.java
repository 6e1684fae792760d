package com.gartavio.gartavio_uikit.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter over a list of RecyclerBaseObject: each row's view type is its itemType, and a tap on
 * any row reaches the OnItemClickListener with its position.
 */
public abstract class RecyclerBaseAdapter<T extends RecyclerBaseObject> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ArrayList<T> data = new ArrayList<>();

    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClickListener(int position);
    }

    /**
     * Keeps the caller's ArrayList itself (a later change to it shows after notifyDataSetChanged);
     * another List is copied.
     */
    public void setData(List<T> list) {
        if (list == null) {
            data = new ArrayList<>();
        } else {
            data = list instanceof ArrayList ? (ArrayList<T>) list : new ArrayList<>(list);
        }
        notifyDataSetChanged();
    }

    public ArrayList<T> getData() {
        return data;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        return data.get(position).getItemType();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        bindOnViewHolder(holder, position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    onItemClickListener.onItemClickListener(position);
                }
            }
        });
    }

    public abstract void bindOnViewHolder(RecyclerView.ViewHolder holder, int position);
}
