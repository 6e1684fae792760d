/*
 * Lists bought course products. Each row shows the product name, the brand name after a lecturer
 * label, a cover image loaded by Glide and the last level of the category path. Tapping a row
 * opens the product detail screen for that row's SKU. setProductMdoels replaces the list and
 * refreshes it; a null list shows no rows.
 */
package com.obbetro.college.company.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.obbetro.college.R;
import com.obbetro.college.company.viewholder.SchoolSubjectsViewHolder;
import com.obbetro.college.home.activity.ProductDetailActivity;
import com.gartavio.gartavio_business.CompanyEngineData.Models.QWBoughtProductMdoel;

import java.util.ArrayList;

public class SchoolSubjectsAdapter extends RecyclerView.Adapter{

    private Context mContext;

    private ArrayList<QWBoughtProductMdoel> productMdoels;

    public SchoolSubjectsAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public ArrayList<QWBoughtProductMdoel> getProductMdoels() {
        // Returns the held list itself, not a copy.
        return productMdoels;
    }

    public void setProductMdoels(ArrayList<QWBoughtProductMdoel> productMdoels) {
        this.productMdoels = productMdoels;
        this.notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SchoolSubjectsViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_school_subjects, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SchoolSubjectsViewHolder schoolSubjectsViewHolder = (SchoolSubjectsViewHolder) holder;
        // Guards binds made while no list is set.
        if (productMdoels != null){
            final QWBoughtProductMdoel mdoel = productMdoels.get(position);
            schoolSubjectsViewHolder.getTvTitle().setText(mdoel.getProductName());
            schoolSubjectsViewHolder.getTvName().setText("课程讲师："+mdoel.getBrandName());
            Glide.with(mContext).load(mdoel.getImageKey()).into(schoolSubjectsViewHolder.getImageView());

            // An empty or null category hides the tag view; any other value makes it visible
            // again, which a recycled row needs after being hidden.
            if (!TextUtils.isEmpty(mdoel.getCategoryName())){
                schoolSubjectsViewHolder.getTvSku().setVisibility(View.VISIBLE);
                if (mdoel.getCategoryName().contains(">")){
                    // Only the last level is shown, e.g. "Art>Music>Piano" splits into three parts
                    // and shows "Piano".
                    String[] levels = mdoel.getCategoryName().split(">");
                    schoolSubjectsViewHolder.getTvSku().setText(levels[levels.length-1]);
                }else {
                    schoolSubjectsViewHolder.getTvSku().setText(mdoel.getCategoryName());
                }
            }else {
                schoolSubjectsViewHolder.getTvSku().setVisibility(View.GONE);
            }

            schoolSubjectsViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The final captured model supplies the SKU when tapped, and 1 is passed along
                    // as the screen's mode argument.
                    ProductDetailActivity.startProductDetailActivity(mContext, mdoel.getSkuNo(), 1);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return productMdoels != null ? productMdoels.size() : 0;
    }
}
