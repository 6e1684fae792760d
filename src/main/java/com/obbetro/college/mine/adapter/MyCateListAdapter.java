/*
 * Shows a two-row menu, each row with a title and an icon, and opens the order screen or the
 * favorites screen when a row's title is tapped.
 */
package com.obbetro.college.mine.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obbetro.college.R;
import com.obbetro.college.company.viewholder.SchoolCompanyCateListViewHolder;
import com.obbetro.college.mine.activity.MyCollectActivity;
import com.obbetro.college.mine.activity.MyOrderActivity;

public class MyCateListAdapter extends RecyclerView.Adapter<SchoolCompanyCateListViewHolder> {
    private Context mContext;
    /**
     * Row order follows this array, and both onBindViewHolder and the click handler compare
     * against these exact strings.
     */
    private String[] titles = {"我的订单","我的收藏"};
    private Drawable drawable;

    public MyCateListAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public SchoolCompanyCateListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SchoolCompanyCateListViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_school_company_cate_list,parent,false));
    }

    @Override
    public void onBindViewHolder(SchoolCompanyCateListViewHolder holder, final int position) {
        holder.getTvTitle().setText(titles[position]);
        switch (titles[position]){
            case "我的订单":
                // The drawable field is shared by all rows, so it only keeps the icon of the most
                // recently bound row.
                drawable = mContext.getResources().getDrawable(R.mipmap.icon_mine_order);
                holder.getIv_Img().setImageDrawable(drawable);
                break;
            case "我的收藏":
                drawable = mContext.getResources().getDrawable(R.mipmap.icon_mine_collect);
                holder.getIv_Img().setImageDrawable(drawable);
                break;
        }
        // Only the title text is clickable, not the rest of the row; the final position is
        // captured for use in the click.
        holder.getTvTitle().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (titles[position].equals("我的订单")){
                    MyOrderActivity.actionStart(mContext,"Main");
                }else {
                    MyCollectActivity.actionStart(mContext);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return titles.length;
    }
}
