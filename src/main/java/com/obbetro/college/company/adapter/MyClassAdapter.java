/*
 * Shows classes from a MyClassResponse as item_class rows with the class name and head teacher, in
 * one of two modes set by the constructor's type. Type "0" shows a mark-exam link that opens a web
 * page for the class. Any other type shows the student count and makes the whole row open the
 * class detail screen.
 */
package com.obbetro.college.company.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obbetro.college.R;
import com.obbetro.college.company.activity.MyClassDetailedActivity;
import com.obbetro.college.company.viewholder.MyClassViewHolder;
import com.obbetro.college.h5.WebViewActivity;
import com.gartavio.gartavio_business.CompanyEngineData.Models.MyClassResponse;
import com.gartavio.gartavio_common.utils.UIUtil;

public class MyClassAdapter extends RecyclerView.Adapter<MyClassViewHolder> {

    private Context context;

    private MyClassResponse response;

    /**
     * "0" selects the mark-exam mode; every other value selects the student-count mode.
     */
    private String mType;

    public MyClassAdapter(Context context, String type) {
        this.context = context;
        mType = type;
    }


    @Override
    public MyClassViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_class, viewGroup, false);
        return new MyClassViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyClassViewHolder holder, int position) {
        // RecyclerView binds only positions below getItemCount, which is zero until a response is
        // set, so response is non-null here.
        holder.getTv_class_name().setText(response.getData().get(position).getTagName());
        holder.getTv_class_teacher().setText("班主任: " + response.getData().get(position).getStoreAccountName());
        if (mType.equals("0")) {
            holder.getTv_class_markexam().setVisibility(View.VISIBLE);
            holder.getTv_class_stu().setVisibility(View.GONE);
            holder.getTv_class_markexam().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The title and the class uuid are packed into one comma-joined string:
                    // "评卷列表," followed by the uuid.
                    WebViewActivity.actionStart(context, "https://app.example/H5/html/school/markexam.html", "评卷列表," + response.getData().get(position).getUuid());
                }
            });
        } else {
            holder.getTv_class_stu().setVisibility(View.VISIBLE);
            holder.getTv_class_markexam().setVisibility(View.GONE);
            // For a count of 30 the label reads "全班共30人", and this same text is later passed to
            // the detail screen.
            holder.getTv_class_stu().setText("全班共" + response.getData().get(position).getCustomerCount() + "人");
            holder.getLl_item_class().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An empty class only shows a toast. Otherwise the detail screen gets the name
                    // and count as displayed, plus the class uuid.
                    if (response.getData().get(position).getCustomerCount() > 0) {
                        MyClassDetailedActivity.actionStart(context, holder.getTv_class_name().getText().toString(),holder.getTv_class_stu().getText().toString(), response.getData().get(position).getUuid());
                    } else {
                        UIUtil.toast(context, "班级里面还没有学生哦!");
                    }
                }
            });
        }

    }

    public MyClassResponse getResponse() {
        return response;
    }

    public void setResponse(MyClassResponse response) {
        this.response = response;
    }

    @Override
    public int getItemCount() {
        // Shows zero rows until setResponse supplies a non-null response.
        return response != null ? response.getData().size() : 0;
    }
}
