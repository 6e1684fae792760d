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
 * One adapter for three pending-review lists, chosen by mType. "班级审核" uses models, "试卷审核" uses
 * models2, and any other value uses models1.
 */
public class MyVerifyAdapter extends RecyclerView.Adapter<MyVerifyViewHolder> {

    private Context mContext;

    private String mType;

    private ArrayList<QWResultsMoel> models = new ArrayList<>();

    private ArrayList<QWResultsMoel> models1 = new ArrayList<>();

    private ArrayList<QWResultsMoel> models2 = new ArrayList<>();

    public MyVerifyAdapter(Context mContext, String type) {
        this.mContext = mContext;
        this.mType = type;
    }


    /**
     * None of the setters refresh the list. The caller must notify after replacing data.
     */
    public ArrayList<QWResultsMoel> getData() {
        return models;
    }

    public void setData(ArrayList<QWResultsMoel> models) {
        this.models = models;
    }

    public ArrayList<QWResultsMoel> getData1() {
        return models1;
    }

    public void setData1(ArrayList<QWResultsMoel> models1) {
        this.models1 = models1;
    }

    public ArrayList<QWResultsMoel> getModels2() {
        return models2;
    }

    public void setModels2(ArrayList<QWResultsMoel> models2) {
        this.models2 = models2;
    }

    /**
     * Only one view type is used, so the layout depends entirely on mType. mType must stay fixed
     * for the adapter's lifetime.
     */
    @Override
    public MyVerifyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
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
            holder.getTv_verify_class_name().setText(models.get(position).getTagName());
            holder.getTv_verify_class_time().setText(models.get(position).getOpeTime());
            // Every row in all three lists carries the same pending badge.
            holder.getClv_verify_class().setText1("待审");
            holder.getRl_verify_class().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MyVerifyDetailActivity.actionStart(mContext, models.get(position).getUuid());
                }
            });
        } else if (mType.equals("试卷审核")) {
            holder.getClv_verify_exam().setText1("待审");
            holder.getTv_verify_exam_name().setText(models2.get(position).getName());
            holder.getTv_verify_exam_teacher().setText(models2.get(position).getOwnerName());
            holder.getTv_verify_exam_time().setText("创建时间:" + models2.get(position).getCreateOpeTime());
            holder.getTv_verify_exam_see().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WebViewActivity.actionStart(mContext, "https://app.example/H5/html/school/testpager.html", "查看试卷," + models2.get(position).getUuid());
                }
            });
        } else {
            holder.getTv_verify_course_name().setText(models1.get(position).getProductName());
            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.ico_time);
            holder.getTv_verify_course_time().setCompoundDrawablesWithIntrinsicBounds(drawable,
                    null, null, null);
            // Padding is in pixels, not dp.
            holder.getTv_verify_course_time().setCompoundDrawablePadding(4);
            // Class time is in whole minutes. For example, 135 gives 2 hours and 15 minutes. The
            // values are final so the click listener can reuse them.
            final int hours = (int) (Math.floor(models1.get(position).getClassTime() / 60));
            final int minute = models1.get(position).getClassTime() % 60;
            holder.getTv_verify_course_time().setText("时长: " + hours + "小时" + minute + "分钟");
            holder.getTv_verify_course_author().setText("讲师: " + models1.get(position).getBrandName());
            holder.getTv_course_time().setText(models1.get(position).getCreateOpeTime());
            holder.getClv_verify_course().setText1("待审");
            Glide.with(mContext).load(models1.get(position).getImageKey())
                    .into(holder.getIv_verify_course());
            holder.getLl_verify_course().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the duration as the formatted text, not as minutes.
                    MyCourseDetailActivity.actionStart(mContext, models1.get(position).getUuid(),
                            models1.get(position).getProductName(),
                            models1.get(position).getProductType(),
                            hours + "小时" + minute + "分钟",
                            models1.get(position).getBrandName(),
                            models1.get(position).getCanShare(),
                            models1.get(position).getCreateOpeTime(),
                            models1.get(position).getImageKey(),
                            models1.get(position).getAdviceNote(),
                            models1.get(position).getSkuNo());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Must select the same list as onBindViewHolder for each mType. Otherwise a bind indexes
        // past the end of the list it reads.
        if (mType.equals("班级审核")) {
            return models != null ? models.size() : 0;
        } else if (mType.equals("试卷审核")) {
            return models2 != null ? models2.size() : 0;
        } else {
            return models1 != null ? models1.size() : 0;
        }
    }
}
