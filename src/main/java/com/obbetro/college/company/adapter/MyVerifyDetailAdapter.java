/*
 * Lists students as item_verify_student rows showing each name and mobile number; the rows have no
 * click handling.
 */
package com.obbetro.college.company.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obbetro.college.R;
import com.obbetro.college.company.viewholder.MyVerifyViewHolder;
import com.gartavio.gartavio_business.CompanyEngineData.Models.QWStudentInfoModels;

import java.util.ArrayList;

public class MyVerifyDetailAdapter extends RecyclerView.Adapter<MyVerifyViewHolder> {

    private Context context;

    /**
     * Starts empty, so nothing shows before setModels. The setter stores the caller's list itself,
     * and a null list gives zero rows.
     */
    private ArrayList<QWStudentInfoModels> models = new ArrayList<>();

    public ArrayList<QWStudentInfoModels> getModels() {
        return models;
    }

    public void setModels(ArrayList<QWStudentInfoModels> models) {
        this.models = models;
    }

    public MyVerifyDetailAdapter(Context context) {
        this.context = context;
    }


    @Override
    public MyVerifyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_verify_student, viewGroup, false);
        return new MyVerifyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyVerifyViewHolder holder, int position) {
        // Only text is bound and no listener is set, so recycled rows need no clearing.
        holder.getTv_verify_student().setText(models.get(position).getCustomerName());
        holder.getTv_verify_phone().setText(models.get(position).getMobile());
    }


    @Override
    public int getItemCount() {
        return models != null ? models.size() : 0;
    }


}
