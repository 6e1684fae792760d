/*
 * Fills a RecyclerView with two kinds of review rows: a header row that shows the total number of
 * reviews, and content rows that each show one reviewer's name, time, text and avatar.
 * onCreateViewHolder inflates the layout for the requested view type. bindOnViewHolder then casts
 * both the holder and the item at that position to the matching pair and fills the views.
 * getItemViewType and getData come from the base adapter, so each item's model class must agree
 * with the view type reported for its position.
 */
package com.obbetro.college.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.obbetro.college.R;
import com.obbetro.college.home.uimodel.DetailEvaluateContentUIModel;
import com.obbetro.college.home.uimodel.DetailEvaluateCountUIModel;
import com.obbetro.college.home.viewholder.DetailEvaluateContentViewHolder;
import com.obbetro.college.home.viewholder.DetailEvaluateCountViewHolder;
import com.gartavio.gartavio_uikit.adapter.RecyclerBaseAdapter;

public class DetailEvaluateAdapter extends RecyclerBaseAdapter {
    private Context mContext;

    /**
     * Holds whichever holder onCreateViewHolder built last; each call overwrites it.
     */
    private RecyclerView.ViewHolder viewHolder;

    /**
     * The values getItemViewType must return: 0 for the count header row and 1 for a review row.
     */
    public static final int DETAIL_EVALUATE_COUNT = 0;
    public static final int DETAIL_EVALUATE_CONTENT = 1;

    public DetailEvaluateAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public void bindOnViewHolder(RecyclerView.ViewHolder holder, int postion) {
        // The casts rely on the reported view type matching both the holder and the model, or they
        // throw ClassCastException. The count is wrapped in an orange font tag that Html.fromHtml
        // renders, so a count of 12 shows the 12 coloured between the two text fragments.
        if (getItemViewType(postion) == DETAIL_EVALUATE_COUNT) {
            ((DetailEvaluateCountViewHolder)holder).getTvCount().setText(
                    Html.fromHtml("共 <font color='#FF8D0F'>"+((DetailEvaluateCountUIModel)getData().get(postion)).getAllCount()+"</font> 条评论"));
        }else if (getItemViewType(postion) == DETAIL_EVALUATE_CONTENT) {
            ((DetailEvaluateContentViewHolder)holder).getTvName().setText(((DetailEvaluateContentUIModel)getData().get(postion)).getCommentModel().getCustomerName());
            ((DetailEvaluateContentViewHolder)holder).getTvTime().setText(((DetailEvaluateContentUIModel)getData().get(postion)).getCommentModel().getProductAppraise().getAppTime());
            ((DetailEvaluateContentViewHolder)holder).getTvText().setText(((DetailEvaluateContentUIModel)getData().get(postion)).getCommentModel().getProductAppraise().getAppContent());

            // A null or empty avatar URL falls back to the bundled default head image instead of
            // handing Glide nothing to load.
            if (TextUtils.isEmpty(((DetailEvaluateContentUIModel)getData().get(postion)).getCommentModel().getCustomerImage())){
                ((DetailEvaluateContentViewHolder)holder).getIvHeader().setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_default_head));
            }else {
                // Glide fetches the avatar URL asynchronously and sets it on the header image view
                // when it arrives.
                Glide.with(mContext).load(((DetailEvaluateContentUIModel)getData().get(postion)).getCommentModel().getCustomerImage()).into(((DetailEvaluateContentViewHolder)holder).getIvHeader());
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == DETAIL_EVALUATE_COUNT) {
            viewHolder = new DetailEvaluateCountViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_detail_evaluate_count, parent,false));
        }else if (viewType == DETAIL_EVALUATE_CONTENT) {
            viewHolder = new DetailEvaluateContentViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_detail_evaluate_content, parent,false));
        }
        // For a view type other than the two constants, no holder is built and the field's
        // previous value is returned.
        return viewHolder;
    }
}
