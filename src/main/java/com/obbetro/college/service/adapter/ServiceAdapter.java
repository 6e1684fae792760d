/*
 * Binds a list of recruitment entries to ServiceViewHolder rows, showing each entry's job post,
 * store name, address and monthly pay, and a tap on a row opens RecruitDetailActivity with that
 * entry's uuid. The owner either replaces the list through the setter or appends to the list the
 * getter returns. Neither method notifies the RecyclerView, so the caller must call
 * notifyDataSetChanged afterwards.
 */
package com.obbetro.college.service.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obbetro.college.R;
import com.obbetro.college.service.activity.RecruitDetailActivity;
import com.obbetro.college.service.viewholder.ServiceViewHolder;
import com.gartavio.gartavio_business.ServiceEngineData.Models.QWRecruitInfoListModels;

import java.util.ArrayList;

public class ServiceAdapter extends RecyclerView.Adapter<ServiceViewHolder>{

    private Context mContext;
    /**
     * Starts empty, so getItemCount is 0 before the first setter call; the setter can later store
     * null here, and getItemCount also counts that as 0.
     */
    private ArrayList<QWRecruitInfoListModels> qwInfoListModels = new ArrayList<>();

    public ServiceAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Returns the live list rather than a copy, so items the caller adds become new rows once
     * notifyDataSetChanged runs.
     */
    public ArrayList<QWRecruitInfoListModels> getQwInfoListModels() {
        return qwInfoListModels;
    }

    public void setQWRecruitInfoListModels(ArrayList<QWRecruitInfoListModels> qwInfoListModels) {
        // Swaps in the caller's list by reference; rows keep showing old data until
        // notifyDataSetChanged is called.
        this.qwInfoListModels = qwInfoListModels;
    }

    @Override
    public ServiceViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new ServiceViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_service,viewGroup,false));
    }

    @Override
    public void onBindViewHolder(ServiceViewHolder holder, final int position) {
        holder.getTv_service_name().setText(qwInfoListModels.get(position).getJobPost());
        holder.getTv_service_company().setText(qwInfoListModels.get(position).getStoreName());
        holder.getTv_service_address().setText(qwInfoListModels.get(position).getAddressName());
        holder.getTv_service_salary().setText(qwInfoListModels.get(position).getMonthlyPay());
        holder.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RecruitDetailActivity.actionStart(mContext,qwInfoListModels.get(position).getUuid());
            }
        });
    }

    @Override
    public int getItemCount() {
        return qwInfoListModels != null ? qwInfoListModels.size() : 0;
    }
}
