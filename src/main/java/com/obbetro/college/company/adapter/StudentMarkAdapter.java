/*
 * Lists a student's exam results with the exam name, time and score. A "see" button opens a web
 * page and passes it a comma-joined label, the record's uuid and the exam paper number. setModels
 * swaps the list without notifying, so the caller must refresh the adapter.
 */
package com.obbetro.college.company.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obbetro.college.R;
import com.obbetro.college.company.viewholder.MyClassViewHolder;
import com.obbetro.college.h5.WebViewActivity;
import com.gartavio.gartavio_business.CompanyEngineData.Models.QWScoreModels;

import java.util.ArrayList;

public class StudentMarkAdapter extends RecyclerView.Adapter<MyClassViewHolder> {
    private ArrayList<QWScoreModels> models = new ArrayList<>();
    private Context context;

    public StudentMarkAdapter(Context context) {
        this.context = context;
    }

    public ArrayList<QWScoreModels> getModels() {
        return models;
    }

    public void setModels(ArrayList<QWScoreModels> models) {
        // Stores the list only; rows change on screen after the caller notifies the adapter.
        this.models = models;
    }

    @Override
    public MyClassViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyClassViewHolder(LayoutInflater.from(context).inflate(R.layout.item_student_mark,parent,false));
    }

    @Override
    public void onBindViewHolder(MyClassViewHolder holder, final int position) {
        holder.getTv_mark_name().setText(models.get(position).getExaminationName());
        holder.getTv_mark_time().setText(models.get(position).getCreateOpeTime());
        // Appending "" turns the score into text whatever its type, so setText receives a string.
        holder.getTv_student_mark().setText(models.get(position).getPaperScore()+"");
        holder.getTv_mark_see().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The third argument is "查看成绩," followed by uuid and paper number, all joined by
                // commas, e.g. uuid u1 and paper P9 give "查看成绩,u1,P9". The position is captured
                // when the row is bound.
                WebViewActivity.actionStart(context,"https://school-portal.example/H5/html/school/examination.html","查看成绩,"+models.get(position).getUuid()+","+models.get(position).getExamPaperNo());
            }
        });
    }

    @Override
    public int getItemCount() {
        // Null check because setModels may store a null list.
        return models != null?models.size():0;
    }
}
