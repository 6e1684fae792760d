/*
 * Row holder whose item contains its own nested RecyclerView. The constructor sets that list up as
 * a two-column grid backed by a new MyCateListAdapter.
 */
package com.obbetro.college.mine.viewholder;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.obbetro.college.R;
import com.obbetro.college.mine.adapter.MyCateListAdapter;

public class MyCateViewHolder extends RecyclerView.ViewHolder{

    private RecyclerView mRecyclerView;
    private MyCateListAdapter adapter;
    private Context mContext;

    /**
     * The context is kept for the grid layout manager and the adapter. Both are built once per
     * holder, not on each bind.
     */
    public MyCateViewHolder(Context context, View itemView) {
        super(itemView);
        mContext = context;
        mRecyclerView = itemView.findViewById(R.id.rcv_school_company_cate);
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        adapter = new MyCateListAdapter(mContext);
        mRecyclerView.setAdapter(adapter);
    }


}
