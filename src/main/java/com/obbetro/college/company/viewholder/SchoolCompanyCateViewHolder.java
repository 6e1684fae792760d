/*
 * Hosts a nested RecyclerView that lists the entries of one category. setType picks the grid width
 * and attaches a fresh SchoolCompanyCateListAdapter that is told which category to show.
 */
package com.obbetro.college.company.viewholder;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.obbetro.college.R;
import com.obbetro.college.company.adapter.SchoolCompanyCateListAdapter;

public class SchoolCompanyCateViewHolder extends RecyclerView.ViewHolder {
    private Context mContext;
    private RecyclerView mRecyclerView;
    private SchoolCompanyCateListAdapter adapter;
    public SchoolCompanyCateViewHolder(Context context, View itemView) {
        super(itemView);
        this.mContext =context;
        mRecyclerView=itemView.findViewById(R.id.rcv_school_company_cate);
    }

    /**
     * The teacher type gives 3 columns, so 7 items lay out as rows of 3, 3 and 1, and the
     * chancellor type gives 4. TextUtils.equals treats null as equal only to null, so any other
     * type leaves the layout manager as it was. Each call replaces the adapter with a new one.
     */
    public void setType(String type) {
        if (TextUtils.equals(type,SchoolCompanyCateListAdapter.SCHOOL_COMPANY_CATE_TEACHER)){
            mRecyclerView.setLayoutManager(new GridLayoutManager(mContext,3));
        }else if (TextUtils.equals(type,SchoolCompanyCateListAdapter.SCHOOL_COMPANY_CATE_CHANCELLORT)){
            mRecyclerView.setLayoutManager(new GridLayoutManager(mContext,4));
        }
        adapter=new SchoolCompanyCateListAdapter(mContext);
        mRecyclerView.setAdapter(adapter);
        adapter.setType(type);
    }
}
