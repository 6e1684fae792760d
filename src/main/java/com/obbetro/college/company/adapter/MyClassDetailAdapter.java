/*
 * Lists the students of one class by name in item_class_detail rows, reusing MyClassViewHolder.
 * Tapping a row opens StudentMarkActivity with the shown name and that student's uuid.
 */
package com.obbetro.college.company.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obbetro.college.R;
import com.obbetro.college.company.activity.StudentMarkActivity;
import com.obbetro.college.company.viewholder.MyClassViewHolder;
import com.gartavio.gartavio_business.CompanyEngineData.Models.QWStudentInfoModels;

import java.util.ArrayList;

public class MyClassDetailAdapter extends RecyclerView.Adapter<MyClassViewHolder> {

    private Context context;

    /**
     * Starts empty, so no rows show before setModels. setModels stores the given list itself, and
     * a null list gives zero rows.
     */
    private ArrayList<QWStudentInfoModels> models = new ArrayList<>();

    public ArrayList<QWStudentInfoModels> getModels() {
        return models;
    }

    public void setModels(ArrayList<QWStudentInfoModels> models) {
        this.models = models;
    }

    public MyClassDetailAdapter(Context context) {
        this.context = context;
    }


    @Override
    public MyClassViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_class_detail, viewGroup, false);
        return new MyClassViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyClassViewHolder holder, int position) {
        holder.getTv_class_stu_name().setText(models.get(position).getCustomerName());
        holder.getItem_class_detail().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The name is read from the text view that was just bound from the same model.
                StudentMarkActivity.actionStart(context, holder.getTv_class_stu_name().getText().toString(),models.get(position).getUuid());
            }
        });
    }


    @Override
    public int getItemCount() {
        return models != null ? models.size() : 0;
    }


}
