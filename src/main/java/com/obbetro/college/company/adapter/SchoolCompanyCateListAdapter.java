/*
 * Shows the entries of a category row, such as all classes, school courses, all teachers and class
 * notices. Each entry has an icon, a click target and, for class notices, an unread badge. The
 * title set depends on the role type given to setType: the teacher type gets three entries and the
 * other type adds all teachers. Until setType picks titles the array is null and the list is
 * empty. Each title string is both the displayed text and the key that selects its icon and its
 * target activity.
 */
package com.obbetro.college.company.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obbetro.college.R;
import com.obbetro.college.company.activity.ClassMessageActivity;
import com.obbetro.college.company.activity.MyClassActivity;
import com.obbetro.college.company.activity.SchoolSubjectsActivity;
import com.obbetro.college.company.activity.TeachersActivity;
import com.obbetro.college.company.viewholder.SchoolCompanyCateListViewHolder;
import com.gartavio.gartavio_sdk.Utils.QWStorage;

import q.rorbin.badgeview.QBadgeView;

public class SchoolCompanyCateListAdapter extends RecyclerView.Adapter<SchoolCompanyCateListViewHolder> {
    /**
     * Role codes compared in setType; only these two values select a title array.
     */
    public static final String SCHOOL_COMPANY_CATE_TEACHER =  "0";
    public static final String SCHOOL_COMPANY_CATE_CHANCELLORT = "1";

    private Context mContext;
    private String type;

    private String[] titles;
    /**
     * These strings double as case labels in onBindViewHolder for icons and clicks, so renaming a
     * title means changing those labels too.
     */
    private String[] chancellorttTitles = new String[]{"所有班级", "学校课程", "所有教师","班级通知"};
    private String[] teacherTitles = new String[]{"所有班级", "学校课程", "班级通知"};

    /**
     * Scratch field reassigned on each bind; it holds no state between rows.
     */
    Drawable drawable;

    public SchoolCompanyCateListAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * A type that matches neither code leaves titles unchanged (null at first), but the list is
     * refreshed either way.
     */
    public void setType(String type) {
        this.type = type;
        if (TextUtils.equals(type, SCHOOL_COMPANY_CATE_TEACHER)){
            this.titles = teacherTitles;
        }else if (TextUtils.equals(type, SCHOOL_COMPANY_CATE_CHANCELLORT)){
            this.titles = chancellorttTitles;
        }
        this.notifyDataSetChanged();
    }

    @Override
    public SchoolCompanyCateListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SchoolCompanyCateListViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_school_company_cate_list, parent,false));
    }

    @Override
    public void onBindViewHolder(final SchoolCompanyCateListViewHolder holder, final int position) {
        // Guards binds that arrive before setType has set any titles.
        if (titles != null ){
            holder.getTvTitle().setText(titles[position]);
            switch (titles[position]){
                case "所有班级":
                    drawable = mContext.getResources().getDrawable(R.mipmap.icon_company_class);
                    holder.getIv_Img().setImageDrawable(drawable);
                    break;
                case "学校课程":
                    drawable = mContext.getResources().getDrawable(R.mipmap.icon_company_course);
                    holder.getIv_Img().setImageDrawable(drawable);
                    break;
                case "所有教师":
                    drawable = mContext.getResources().getDrawable(R.mipmap.icon_company_teacher);
                    holder.getIv_Img().setImageDrawable(drawable);
                    break;
                case "班级通知":
                    drawable = mContext.getResources().getDrawable(R.mipmap.icon_company_news);
                    holder.getIv_Img().setImageDrawable(drawable);
                    // The unread count is stored under "MESSAGENUM" and defaults to 0 when absent.
                    int num =QWStorage.getIntValue("MESSAGENUM",0);
                    // The image keeps its one QBadgeView as a tag, so a rebind updates that badge
                    // instead of stacking another on it.
                    QBadgeView badge = (QBadgeView) holder.getIv_Img().getTag(R.id.iv_school_compant_cate_list_img);
                    if (badge == null) {
                        badge = new QBadgeView(mContext);
                        holder.getIv_Img().setTag(R.id.iv_school_compant_cate_list_img, badge);
                    }
                    // Counts of 99 or more show as 99, e.g. 150 shows 99, while 42 shows 42; size,
                    // color and padding are the same in both branches.
                    if (num>=99){
                        badge.bindTarget(holder.getIv_Img())
                                .setBadgeNumber(99)
                                .setBadgeTextSize(9, true)
                                .setBadgeBackgroundColor(mContext.getResources().getColor(R.color.ffd418))
                                .setBadgePadding(1, true);
                    }else {
                        badge.bindTarget(holder.getIv_Img())
                                .setBadgeNumber(num)
                                .setBadgeTextSize(9, true)
                                .setBadgeBackgroundColor(mContext.getResources().getColor(R.color.ffd418))
                                .setBadgePadding(1, true);
                    }
                    break;
            }
            // The listener reads titles[position] when tapped, not when bound, so after a later
            // setType the same position opens whatever title it now holds. Class lists open with
            // "1" and courses open with 1.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (titles[position]){
                        case "所有班级":
                            MyClassActivity.actionStart(mContext,"1");
                            break;
                        case "学校课程":
                            SchoolSubjectsActivity.startSchoolSubjectsActivity(mContext,1);
                            break;
                        case "所有教师":
                            TeachersActivity.actionStart(mContext);
                            break;
                        case "班级通知":
                            ClassMessageActivity.actionStart(mContext);
                            break;
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Zero until setType has picked a title array.
        return titles != null ? titles.length : 0;
    }
}
