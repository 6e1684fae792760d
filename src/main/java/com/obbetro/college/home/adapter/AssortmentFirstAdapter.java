/*
 * Shows the top-level category names of one QWCommentsResponse as a single-choice list. setModel
 * swaps the data, resets the choice to the first row and rebinds. onBindViewHolder paints each row
 * from the selected index, and a tap stores the new index and hands the holder, model and index to
 * the listener.
 */
package com.obbetro.college.home.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obbetro.college.R;
import com.obbetro.college.home.viewholder.FirstViewHolder;
import com.gartavio.gartavio_business.HomeEngineData.Models.QWCommentsResponse;

/**
 * The top-level categories. The tapped row becomes the selected one (marker shown, white
 * background) before the listener runs, so the listener only needs to rebind the list.
 */
public class AssortmentFirstAdapter extends RecyclerView.Adapter<FirstViewHolder> {
    private Context mContext;
    private QWCommentsResponse model;
    /**
     * Index of the selected row. It is 0 after every setModel, so the first category starts
     * selected.
     */
    private int selected = 0;
    private OnItemSelectListener listener;

    public interface OnItemSelectListener {
        void onItemSelect(FirstViewHolder holder, QWCommentsResponse t, int position);
    }

    public AssortmentFirstAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setModel(QWCommentsResponse model) {
        this.model = model;
        this.selected = 0;
        notifyDataSetChanged();
    }

    public void setListener(OnItemSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public FirstViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FirstViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_assortment_first, parent, false));
    }

    @Override
    public void onBindViewHolder(final FirstViewHolder holder, int position) {
        // Only reached with a non-null model and category list, because getItemCount returns 0
        // otherwise.
        holder.getLeft_item_name().setText(model.getCategoryList()[position].getCategoryName());
        boolean isSelected = position == selected;
        holder.getLeft_item_view().setVisibility(isSelected ? View.VISIBLE : View.INVISIBLE);
        holder.itemView.setBackgroundColor(isSelected ? Color.WHITE : mContext.getResources().getColor(R.color.cl_f5f5f5));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getAdapterPosition is read at tap time, not the position from bind time, so the
                // index stays right after rows move. The adapter does not notify here, so the
                // marker moves only when the listener rebinds.
                selected = holder.getAdapterPosition();
                if (listener != null) {
                    listener.onItemSelect(holder, model, selected);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null model and a null category list both count as an empty list.
        return model == null || model.getCategoryList() == null ? 0 : model.getCategoryList().length;
    }
}
