/*
 * Builds a multi-type list for the school-company home screen: a header with the store user's
 * name, avatar and role details, category rows, function rows with a title and two icons, and line
 * rows. onCreateViewHolder picks a layout and holder class by view type, and bindOnViewHolder
 * switches on getItemViewType(position) again, so the data item at each non-header position must
 * be the model class of its type. Header content does not come from the list data but from
 * UserEngineData and QWStorage, read again on every bind.
 */
package com.obbetro.college.company.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.obbetro.college.R;
import com.obbetro.college.company.uimodel.SchoolCompanyCateUIModel;
import com.obbetro.college.company.uimodel.SchoolCompanyFunUIModel;
import com.obbetro.college.company.viewholder.SchoolCompanyCateViewHolder;
import com.obbetro.college.company.viewholder.SchoolCompanyFunViewHolder;
import com.obbetro.college.company.viewholder.SchoolCompanyHeaderViewHolder;
import com.gartavio.gartavio_business.UserEngineData.Models.StoreUserModel;
import com.gartavio.gartavio_business.UserEngineData.UserEngineData;
import com.gartavio.gartavio_sdk.Utils.QWStorage;
import com.gartavio.gartavio_uikit.adapter.RecyclerBaseAdapter;

public class SchoolCompanyAdapter extends RecyclerBaseAdapter{
    /**
     * View-type codes that both onCreateViewHolder and bindOnViewHolder switch on, so a position's
     * type must mean the same thing in both.
     */
    public static final int SCHOOL_COMPANY_HEADER = 0;
    public static final int SCHOOL_COMPANY_CATE = 1;
    public static final int SCHOOL_COMPANY_FUN = 2;
    public static final int SCHOOL_COMPANY_LINE = 3;

    private Context mContext;

    /**
     * Scratch slot that onCreateViewHolder overwrites on every call; a viewType outside the four
     * cases returns whatever holder was stored last, or null before the first one.
     */
    private RecyclerView.ViewHolder viewHolder;

    public SchoolCompanyAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Header rows ignore getData(); category and function rows cast getData().get(position) to
     * their model class, so an item of the wrong class throws ClassCastException. Line rows match
     * no case and get no binding.
     */
    @Override
    public void bindOnViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)){
            case SCHOOL_COMPANY_HEADER:
                SchoolCompanyHeaderViewHolder headerViewHolder = (SchoolCompanyHeaderViewHolder) holder;

                // The store user model is fetched on each bind, so a rebound header always shows
                // the current login; the code uses it without a null check.
                StoreUserModel storeUserModel = UserEngineData.getStoreUserModel();
                headerViewHolder.getTvName().setText(storeUserModel.getStoreName());
                headerViewHolder.getTvUserName().setText(storeUserModel.getLoginName());
                // A missing avatar value reads as the default "", which selects the bundled head
                // icon; any other stored value is passed to Glide as the image source.
                if(QWStorage.getStringValue(mContext, "StoreHead", "").isEmpty()){
                    headerViewHolder.getCivHeader().setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_school_head));
                }else {
                    Glide.with(mContext).load(QWStorage.getStringValue(mContext, "StoreHead", "")).into(headerViewHolder.getCivHeader());
                }
                headerViewHolder.getCivHeader().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
                // The role code under "user_type" picks the branch: "1" and "2" are the two admin
                // roles, and any other value, including a missing one (default ""), falls to the
                // merchant branch.
                String type = QWStorage.getStringValue("user_type","");
                // 校企管理员
                if (TextUtils.equals("1",type)){
                    headerViewHolder.getTvJob().setVisibility(View.VISIBLE);
                    headerViewHolder.getTvTeacher().setVisibility(View.VISIBLE);
                    headerViewHolder.getTvStudent().setVisibility(View.VISIBLE);

                    // Holders are recycled, so both admin branches put back what the merchant
                    // branch changes on the teacher view: visibility, wrap-content width and no
                    // arrow drawable. Otherwise a holder last bound as a merchant would keep them.
                    ViewGroup.LayoutParams layoutParams = headerViewHolder.getTvTeacher().getLayoutParams();
                    layoutParams.width= ViewGroup.LayoutParams.WRAP_CONTENT;
                    headerViewHolder.getTvTeacher().setLayoutParams(layoutParams);
                    headerViewHolder.getTvTeacher().setCompoundDrawables(null,null,null,null);

                    headerViewHolder.getTvJob().setText("校企管理员");
                    // Counts are inserted straight into the label, e.g. a class count of 3 shows
                    // as "班级:  3个".
                    headerViewHolder.getTvTeacher().setText("班级:  " + storeUserModel.getClassCount() + "个");
                    headerViewHolder.getTvStudent().setText("学生总数:  " + storeUserModel.getStudentCount() + "人");
                // 校企超级管理员
                }else if (TextUtils.equals("2",type)){
                    headerViewHolder.getTvJob().setVisibility(View.VISIBLE);
                    headerViewHolder.getTvTeacher().setVisibility(View.VISIBLE);
                    headerViewHolder.getTvStudent().setVisibility(View.VISIBLE);

                    ViewGroup.LayoutParams layoutParams = headerViewHolder.getTvTeacher().getLayoutParams();
                    layoutParams.width=ViewGroup.LayoutParams.WRAP_CONTENT;
                    headerViewHolder.getTvTeacher().setLayoutParams(layoutParams);
                    headerViewHolder.getTvTeacher().setCompoundDrawables(null,null,null,null);

                    headerViewHolder.getTvJob().setText("校企超级管理员");
                    // The super-admin variant shows teacher and student counts instead of class
                    // and student counts.
                    headerViewHolder.getTvTeacher().setText("教师:  " + storeUserModel.getTeacherCount() + "人");
                    headerViewHolder.getTvStudent().setText("学生:  " + storeUserModel.getStudentCount() + "人");
                // 商家
                }else {
                    // The merchant header hides both divider views and the student text, and shows
                    // only the job label.
                    headerViewHolder.getView1().setVisibility(View.GONE);
                    headerViewHolder.getView2().setVisibility(View.GONE);
                    headerViewHolder.getTvJob().setVisibility(View.VISIBLE);
                    headerViewHolder.getTvJob().setText("自有商户");
                    headerViewHolder.getTvStudent().setVisibility(View.GONE);

                    ViewGroup.LayoutParams layoutParams = headerViewHolder.getTvTeacher().getLayoutParams();
                    // Width 0 combined with INVISIBLE leaves the teacher view taking no width and
                    // drawing nothing. The text and arrow set below stay unseen unless something
                    // later changes its visibility and width.
                    layoutParams.width=0;
                    headerViewHolder.getTvTeacher().setLayoutParams(layoutParams);
                    headerViewHolder.getTvTeacher().setVisibility(View.INVISIBLE);
                    headerViewHolder.getTvTeacher().setText("个人资料");
                    Drawable drawable = mContext.getResources().getDrawable(R.mipmap.icon_school_next);
                    // TextView.setCompoundDrawables draws nothing for a drawable with empty
                    // bounds, so the bounds are set to the drawable's minimum size first.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    headerViewHolder.getTvTeacher().setCompoundDrawables(null,null,drawable,null);

                    headerViewHolder.getTvTeacher().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
                }
                break;
            case SCHOOL_COMPANY_CATE:
                SchoolCompanyCateViewHolder cateViewHolder = (SchoolCompanyCateViewHolder) holder;
                SchoolCompanyCateUIModel schoolCompanyCateUIModel = (SchoolCompanyCateUIModel) getData().get(position);
                // The category row only receives the model's type; the holder decides what to show
                // for it.
                cateViewHolder.setType(schoolCompanyCateUIModel.getType());
                break;
            case SCHOOL_COMPANY_FUN:
                SchoolCompanyFunViewHolder funViewHolder = (SchoolCompanyFunViewHolder) holder;
                SchoolCompanyFunUIModel schoolCompanyFunUIModel = (SchoolCompanyFunUIModel) getData().get(position);
                funViewHolder.getTvFun().setText(schoolCompanyFunUIModel.getTitle());

                // getImagePath is used as a drawable resource id, because getDrawable here takes
                // an int.
                Drawable drawableLeft = mContext.getResources().getDrawable(schoolCompanyFunUIModel.getImagePath());
                Drawable drawableRight = mContext.getResources().getDrawable(R.mipmap.icon_next);
                // Both icons need explicit bounds before setCompoundDrawables, for the same reason
                // as in the header.
                drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
                drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(), drawableRight.getMinimumHeight());

                funViewHolder.getTvFun().setCompoundDrawables(drawableLeft,null,drawableRight,null);
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType){
            case SCHOOL_COMPANY_HEADER:
                viewHolder = new SchoolCompanyHeaderViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_school_company_header, parent,false));
                break;
            case SCHOOL_COMPANY_CATE:
                viewHolder = new SchoolCompanyCateViewHolder(mContext, LayoutInflater.from(mContext).inflate(R.layout.item_school_company_cate, parent,false));
                break;
            case SCHOOL_COMPANY_FUN:
                viewHolder = new SchoolCompanyFunViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_school_company_fun, parent,false));
                break;
            case SCHOOL_COMPANY_LINE:
                // Line rows reuse the function holder class with the line layout; bindOnViewHolder
                // never touches them.
                viewHolder = new SchoolCompanyFunViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_school_company_line, parent,false));
                break;
        }
        return viewHolder;
    }
}
