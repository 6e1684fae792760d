/*
 * Binds an array of sub-category models into rows. Each row sets its heading and fills its flow
 * layout with one inflated tag per child. Tapping a tag passes that child's uuid to
 * SearchActivity.actionStart. setModel replaces the whole array and rebinds every row.
 */
package com.obbetro.college.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obbetro.college.R;
import com.obbetro.college.home.activity.SearchActivity;
import com.obbetro.college.home.viewholder.SecondViewHolder;
import com.gartavio.gartavio_business.HomeEngineData.Models.QWSubCategoryListChildModel;
import com.gartavio.gartavio_business.HomeEngineData.Models.QWSubCategoryListModel;

/**
 * The sub-categories of the selected category, each a heading over a flow of its child
 * categories. A child opens the search filtered by that category.
 */
public class AssortmentSecondAdapter extends RecyclerView.Adapter<SecondViewHolder> {
    private Context mContext;
    private QWSubCategoryListModel[] model;

    public AssortmentSecondAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setModel(QWSubCategoryListModel[] model) {
        this.model = model;
        notifyDataSetChanged();
    }

    @Override
    public SecondViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SecondViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_assortment_second, parent, false));
    }

    @Override
    public void onBindViewHolder(SecondViewHolder holder, int position) {
        holder.getTv_assortment_head().setText(model[position].getCategoryName());
        // The holder is reused, so the tags of the row bound before are removed first.
        holder.getId_flowlayout().removeAllViews();
        QWSubCategoryListChildModel[] childModels = model[position].getChildModels();
        // A sub-category without children keeps its heading over an empty flow, because the tags
        // were already cleared above.
        if (childModels == null) {
            return;
        }
        // child is final, so each click listener keeps its own category. For example, three
        // children give three tags, and each tag opens the search with its own uuid.
        for (final QWSubCategoryListChildModel child : childModels) {
            // Inflated with the flow layout as parent but without attaching, so the tag gets that
            // layout's params and addView below adds it exactly once.
            TextView tag = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_lable, holder.getId_flowlayout(), false);
            tag.setText(child.getCategoryName());
            tag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SearchActivity.actionStart(mContext, child.getUuid());
                }
            });
            holder.getId_flowlayout().addView(tag);
        }
    }

    @Override
    public int getItemCount() {
        // A null array counts as zero rows.
        return model == null ? 0 : model.length;
    }
}
