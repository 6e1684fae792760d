/*
 * Binds course rows for one tab, choosing the backing list by the type string fixed at
 * construction. When type equals TradingCoursesFragment.TRADING_COURSES_ALL the rows come from
 * resultsMoels; any other type uses productMdoels. getItemCount, onBindViewHolder and the click
 * handler all branch on that same comparison, so a list set for the other kind of tab is never
 * shown. Each row inflates item_trading_courses, loads its picture with Glide, fills name, SKU and
 * price, and on click starts a course, search or product screen chosen by type.
 */
package com.obbetro.college.mine.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.obbetro.college.R;
import com.obbetro.college.home.activity.ProductDetailActivity;
import com.obbetro.college.home.activity.SearchActivity;
import com.obbetro.college.mine.activity.CourseDetailsActivity;
import com.obbetro.college.mine.fragment.TradingCoursesFragment;
import com.obbetro.college.mine.viewholder.TradingCoursesViewHolder;
import com.gartavio.gartavio_business.CompanyEngineData.Models.QWResultsMoel;
import com.gartavio.gartavio_business.HomeEngineData.Models.OrderModel;

import java.util.ArrayList;

/**
 * Course rows of one TradingCoursesFragment tab. Type "3" (在售课程) binds resultsMoels and opens
 * the sales figures of a course; "1" (VIP课程) and "2" (已购课程) bind productMdoels and open the
 * package's courses or the course itself. Each setter refreshes the list.
 */
public class TradingCoursesAdapter extends RecyclerView.Adapter<TradingCoursesViewHolder> {
    private Context mContext;
    /**
     * Set once in the constructor and never changed, so one adapter instance serves exactly one
     * kind of tab.
     */
    private String type;
    /**
     * Both lists start empty so getItemCount returns 0 before any setter runs; a setter must not
     * be given null, because getItemCount calls size() on the chosen list.
     */
    private ArrayList<OrderModel> productMdoels = new ArrayList<>();
    private ArrayList<QWResultsMoel> resultsMoels = new ArrayList<>();

    public TradingCoursesAdapter(Context mContext, String type) {
        this.mContext = mContext;
        this.type = type;
    }

    /**
     * Returns the field itself, so edits made through it reach the screen only after some notify
     * call on this adapter.
     */
    public ArrayList<OrderModel> getProductMdoels() {
        return productMdoels;
    }

    public void setProductMdoels(ArrayList<OrderModel> productMdoels) {
        this.productMdoels = productMdoels;
        // Without this notification the RecyclerView keeps drawing rows of the replaced list.
        notifyDataSetChanged();
    }

    public ArrayList<QWResultsMoel> getResultsMoels() {
        return resultsMoels;
    }

    public void setResultsMoels(ArrayList<QWResultsMoel> resultsMoels) {
        this.resultsMoels = resultsMoels;
        notifyDataSetChanged();
    }

    @Override
    public TradingCoursesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view itself; parent is passed
        // only so the layout params resolve.
        return new TradingCoursesViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_trading_courses, parent, false));
    }

    @Override
    public void onBindViewHolder(TradingCoursesViewHolder holder, int position) {
        // Same test as getItemCount, so position is always within the list read here.
        if (TradingCoursesFragment.TRADING_COURSES_ALL.equals(type)) {
            final QWResultsMoel model = resultsMoels.get(position);
            Glide.with(mContext).load(model.getImageKey()).into(holder.getImageView());
            holder.getTvName().setText(model.getProductName());
            holder.getTvSku().setText(model.getSkuNo());
            // Whatever getShopPrice returns is appended after the yuan sign as is, with no
            // formatting.
            holder.getTvPrice().setText("￥" + model.getShopPrice());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CourseDetailsActivity.actionStart(mContext, model.getUuid());
                }
            });
        } else {
            final OrderModel model = productMdoels.get(position);
            Glide.with(mContext).load(model.getCoursePicKey()).into(holder.getImageView());
            // A VIP package row carries a resource name instead of a course name.
            holder.getTvName().setText(TextUtils.isEmpty(model.getCourseName()) ? model.getResourceName() : model.getCourseName());
            holder.getTvSku().setText(model.getSkuNo());
            // TextUtils.isEmpty covers null and "", which leave the price blank instead of a bare
            // sign; "99" shows as "￥99".
            holder.getTvPrice().setText(TextUtils.isEmpty(model.getPayPrice()) ? "" : "￥" + model.getPayPrice());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the school type opens the search screen; every other non-ALL type opens
                    // the product detail for the row's SKU.
                    if (TradingCoursesFragment.TRADING_COURSES_SCHOOL.equals(type)) {
                        // SearchActivity lists the courses of a package for "resourceUUID=<uuid>".
                        SearchActivity.actionStart(mContext, "resourceUUID=" + model.getUuid());
                    } else {
                        ProductDetailActivity.startProductDetailActivity(mContext, model.getSkuNo(), 1);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Must pick the same list as onBindViewHolder, or binding would index past the end of the
        // other list.
        return TradingCoursesFragment.TRADING_COURSES_ALL.equals(type) ? resultsMoels.size() : productMdoels.size();
    }
}
