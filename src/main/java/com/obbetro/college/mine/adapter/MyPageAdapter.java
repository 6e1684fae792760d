/*
 * Binds the personal centre list, reading its items through the inherited getData.
 * onCreateViewHolder picks a layout and holder for each view type. bindOnViewHolder fills the
 * header from values kept in QWStorage and fills function rows from SchoolCompanyFunUIModel items;
 * cate and line rows get no binding here. A tap on the avatar goes to OnHeadImageClickListener,
 * while the diploma and info buttons start their screens directly.
 */
package com.obbetro.college.mine.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.obbetro.college.R;
import com.obbetro.college.company.uimodel.SchoolCompanyFunUIModel;
import com.obbetro.college.company.viewholder.SchoolCompanyFunViewHolder;
import com.obbetro.college.mine.activity.HonorBookActivity;
import com.obbetro.college.mine.activity.PersonalDataActivity;
import com.obbetro.college.mine.viewholder.MyCateViewHolder;
import com.obbetro.college.mine.viewholder.MyHeaderViewHolder;
import com.gartavio.gartavio_sdk.Utils.QWStorage;
import com.gartavio.gartavio_uikit.adapter.RecyclerBaseAdapter;

/**
 * Personal centre list with four row kinds: profile header, order/favorite tiles, function entry
 * and line row, the same kinds SchoolCompanyAdapter has. The header reads the profile MyFragment
 * stores, not its list item.
 */
public class MyPageAdapter extends RecyclerBaseAdapter {
    /**
     * View type codes. Any other type, such as the line row, falls to the default case of
     * onCreateViewHolder.
     */
    public static final int MY_HEADER = 0;
    public static final int MY_CATE = 1;
    public static final int MY_FUN = 2;

    private Context mContext;
    /**
     * Optional. With no listener set, a tap on the avatar does nothing.
     */
    private OnHeadImageClickListener onHeadImageClickListener;

    public interface OnHeadImageClickListener {
        void onClickListener();
    }

    public MyPageAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setOnHeadImageClickListener(OnHeadImageClickListener onHeadImageClickListener) {
        this.onHeadImageClickListener = onHeadImageClickListener;
    }

    @Override
    public void bindOnViewHolder(RecyclerView.ViewHolder holder, int position) {
        // MY_CATE and any other type have no case, so their holders keep what onCreateViewHolder
        // built for them.
        switch (getItemViewType(position)) {
            case MY_HEADER:
                MyHeaderViewHolder headerViewHolder = (MyHeaderViewHolder) holder;
                // An empty "head" falls back to the bundled avatar, so a recycled header never
                // keeps an old image.
                String head = QWStorage.getStringValue(mContext, "head", "");
                if (TextUtils.isEmpty(head)) {
                    headerViewHolder.getCircleImageView().setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_default_head));
                } else {
                    Glide.with(mContext).load(head).into(headerViewHolder.getCircleImageView());
                }
                // A fresh listener is set on each bind. It reads the field at tap time, so a
                // listener set later still gets the tap.
                headerViewHolder.getCircleImageView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onHeadImageClickListener != null) {
                            onHeadImageClickListener.onClickListener();
                        }
                    }
                });
                // The name shows realName, or customerName when realName is empty. For example,
                // realName "" and customerName "abc" shows "abc".
                String realName = QWStorage.getStringValue("realName", "");
                headerViewHolder.getTvName().setText(TextUtils.isEmpty(realName)
                        ? QWStorage.getStringValue("customerName", "") : realName);
                // 学员显示学校、班级和班主任
                boolean isStudent = TextUtils.equals("1", QWStorage.getStringValue("isStudent", ""));
                // Only the exact stored value "1" counts as a student. Any other value, a missing
                // one included, shows 会员 and hides the student block.
                headerViewHolder.getTvLevel().setText(isStudent ? "学员" : "会员");
                headerViewHolder.getLlStudent().setVisibility(isStudent ? View.VISIBLE : View.GONE);
                // The student texts are set only when the block shows. When it is hidden it is
                // GONE, so stale text is never seen.
                if (isStudent) {
                    headerViewHolder.getTvStudentSchool().setText("学校：" + QWStorage.getStringValue("storeName", ""));
                    headerViewHolder.getTvStudentClass().setText("班级：" + QWStorage.getStringValue("tagName", ""));
                    headerViewHolder.getTvStudentHeadmaster().setText("班主任：" + QWStorage.getStringValue("accountName", ""));
                }
                headerViewHolder.getTvDiploma().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Both screens are started with the adapter's context and no extras.
                        mContext.startActivity(new Intent(mContext, HonorBookActivity.class));
                    }
                });
                headerViewHolder.getTvInfo().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mContext.startActivity(new Intent(mContext, PersonalDataActivity.class));
                    }
                });
                break;
            case MY_FUN:
                SchoolCompanyFunViewHolder funViewHolder = (SchoolCompanyFunViewHolder) holder;
                // The cast relies on the item at a MY_FUN position being a
                // SchoolCompanyFunUIModel.
                SchoolCompanyFunUIModel funUIModel = (SchoolCompanyFunUIModel) getData().get(position);
                funViewHolder.getTvFun().setText(funUIModel.getTitle());
                // getImagePath() is a drawable resource id. setCompoundDrawables draws nothing for
                // a drawable without bounds, so bounds are set first.
                Drawable drawableLeft = mContext.getResources().getDrawable(funUIModel.getImagePath());
                drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
                // drawableRight stays null when isNext is false, which clears any right arrow a
                // recycled row still had.
                Drawable drawableRight = null;
                if (funUIModel.isNext()) {
                    drawableRight = mContext.getResources().getDrawable(R.mipmap.icon_next);
                    drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(), drawableRight.getMinimumHeight());
                }
                // Top and bottom stay null, so only the left icon and the optional arrow are
                // drawn.
                funViewHolder.getTvFun().setCompoundDrawables(drawableLeft, null, drawableRight, null);
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Cate rows bring their own tile grid; line rows are never bound, only the layout matters.
        switch (viewType) {
            case MY_HEADER:
                return new MyHeaderViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_my_header, parent, false));
            case MY_CATE:
                return new MyCateViewHolder(mContext, LayoutInflater.from(mContext).inflate(R.layout.item_school_company_cate, parent, false));
            case MY_FUN:
                // Function rows reuse the holder and layout of the company screen's function rows.
                return new SchoolCompanyFunViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_school_company_fun, parent, false));
            default:
                // The default also builds a SchoolCompanyFunViewHolder, but over the line layout,
                // and bindOnViewHolder leaves it untouched.
                return new SchoolCompanyFunViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_school_company_line, parent, false));
        }
    }
}
