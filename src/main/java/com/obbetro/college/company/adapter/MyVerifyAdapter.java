/*
 * Shows a list of items awaiting review in one of three row layouts, and each mode links its rows
 * differently. Class rows open MyVerifyDetailActivity with the item uuid, a paper row's view link
 * opens a web page with the paper uuid, and course rows open MyCourseDetailActivity with the
 * course's fields. onCreateViewHolder, onBindViewHolder and getItemCount all branch on mType with
 * the same tests. A new mode must therefore be added to all three, or rows will be bound to the
 * wrong layout or counted from the wrong list.
 */
package com.obbetro.college.company.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.obbetro.college.R;
import com.obbetro.college.company.activity.MyCourseDetailActivity;
import com.obbetro.college.company.activity.MyVerifyDetailActivity;
import com.obbetro.college.company.viewholder.MyVerifyViewHolder;
import com.obbetro.college.h5.WebViewActivity;
import com.gartavio.gartavio_business.CompanyEngineData.Models.QWResultsMoel;

import java.util.ArrayList;

/**
 * One adapter for three pending-review lists, chosen by mType. "班级审核" uses classModels,
 * "试卷审核" uses examModels, and any other value uses courseModels.
 */
public class MyVerifyAdapter extends RecyclerView.Adapter<MyVerifyViewHolder> {

    private Context mContext;

    /**
     * Fixed at construction and compared by exact string equality, so one adapter always shows a
     * single row layout.
     */
    private String mType;

    /**
     * Each list starts empty, and only the one matching mType is ever read. The setters store the
     * caller's list, and a null list gives zero rows.
     */
    private ArrayList<QWResultsMoel> classModels = new ArrayList<>();

    private ArrayList<QWResultsMoel> courseModels = new ArrayList<>();

    private ArrayList<QWResultsMoel> examModels = new ArrayList<>();

    public MyVerifyAdapter(Context mContext, String type) {
        this.mContext = mContext;
        this.mType = type;
    }


    public ArrayList<QWResultsMoel> getClassModels() {
        return classModels;
    }

    public void setClassModels(ArrayList<QWResultsMoel> classModels) {
        this.classModels = classModels;
    }

    public ArrayList<QWResultsMoel> getCourseModels() {
        return courseModels;
    }

    public void setCourseModels(ArrayList<QWResultsMoel> courseModels) {
        this.courseModels = courseModels;
    }

    public ArrayList<QWResultsMoel> getExamModels() {
        return examModels;
    }

    public void setExamModels(ArrayList<QWResultsMoel> examModels) {
        this.examModels = examModels;
    }

    @Override
    public MyVerifyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // The adapter keeps RecyclerView's single view type, which works because mType never
        // changes after construction.
        if (mType.equals("班级审核")) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_verify_class, parent, false);
            return new MyVerifyViewHolder(view);
        } else if (mType.equals("试卷审核")) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_verify_exam, parent, false);
            return new MyVerifyViewHolder(view);
        } else {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_verify_course, parent, false);
            return new MyVerifyViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(MyVerifyViewHolder holder, final int position) {
        if (mType.equals("班级审核")) {
            holder.getTv_verify_class_name().setText(classModels.get(position).getTagName());
            holder.getTv_verify_class_time().setText(classModels.get(position).getOpeTime());
            // Every row of all three kinds carries the same "待审" label.
            holder.getClv_verify_class().setText1("待审");
            holder.getRl_verify_class().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MyVerifyDetailActivity.actionStart(mContext, classModels.get(position).getUuid());
                }
            });
        } else if (mType.equals("试卷审核")) {
            holder.getClv_verify_exam().setText1("待审");
            holder.getTv_verify_exam_name().setText(examModels.get(position).getName());
            holder.getTv_verify_exam_teacher().setText(examModels.get(position).getOwnerName());
            holder.getTv_verify_exam_time().setText("创建时间:" + examModels.get(position).getCreateOpeTime());
            holder.getTv_verify_exam_see().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The title "查看试卷" and the paper uuid are sent as one comma-joined string.
                    WebViewActivity.actionStart(mContext, "https://app.example/H5/html/school/testpager.html", "查看试卷," + examModels.get(position).getUuid());
                }
            });
        } else {
            holder.getTv_verify_course_name().setText(courseModels.get(position).getProductName());
            // Puts the clock icon left of the duration text, with 4 pixels of padding.
            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.ico_time);
            holder.getTv_verify_course_time().setCompoundDrawablesWithIntrinsicBounds(drawable,
                    null, null, null);
            holder.getTv_verify_course_time().setCompoundDrawablePadding(4);
            // classTime is split as minutes: for 135, integer division gives hours 2 and the
            // remainder gives minute 15, shown as "时长: 2小时15分钟". Math.floor does not change a
            // quotient that is already whole.
            final int hours = (int) (Math.floor(courseModels.get(position).getClassTime() / 60));
            final int minute = courseModels.get(position).getClassTime() % 60;
            holder.getTv_verify_course_time().setText("时长: " + hours + "小时" + minute + "分钟");
            holder.getTv_verify_course_author().setText("讲师: " + courseModels.get(position).getBrandName());
            holder.getTv_course_time().setText(courseModels.get(position).getCreateOpeTime());
            holder.getClv_verify_course().setText1("待审");
            Glide.with(mContext).load(courseModels.get(position).getImageKey())
                    .into(holder.getIv_verify_course());
            holder.getLl_verify_course().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the row's fields as read at click time. The duration is rebuilt from
                    // the same hours and minute as the label, without the "时长: " prefix.
                    MyCourseDetailActivity.actionStart(mContext, courseModels.get(position).getUuid(),
                            courseModels.get(position).getProductName(),
                            courseModels.get(position).getProductType(),
                            hours + "小时" + minute + "分钟",
                            courseModels.get(position).getBrandName(),
                            courseModels.get(position).getCanShare(),
                            courseModels.get(position).getCreateOpeTime(),
                            courseModels.get(position).getImageKey(),
                            courseModels.get(position).getAdviceNote(),
                            courseModels.get(position).getSkuNo());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Counts the list that matches mType, using the same tests as the other two methods.
        if (mType.equals("班级审核")) {
            return classModels != null ? classModels.size() : 0;
        } else if (mType.equals("试卷审核")) {
            return examModels != null ? examModels.size() : 0;
        } else {
            return courseModels != null ? courseModels.size() : 0;
        }
    }
}
