/*
 * Shows one course's details using only the intent extras written by actionStart, without any
 * network request. doAction fills the views and maps the product-type and share codes to labels.
 * Tapping the centre area opens the product detail for skuNo. Tapping the verify text opens
 * VerifyActivity with the course uuid.
 */
package com.obbetro.college.company.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.obbetro.college.R;
import com.obbetro.college.base.BaseActivity;
import com.obbetro.college.home.activity.ProductDetailActivity;

/**
 * 我的课程详情
 */
public class MyCourseDetailActivity extends BaseActivity {
    private TextView tv_title, tv_vcourse_name, tv_vcourse_type, tv_vcourse_time, tv_vdetail_verify, tv_detail_issuer, tv_detail_teacher, tv_detail_share, tv_detail_time, tv_vdetail_introduce;
    private ImageView iv_vdetail_status, iv_live;
    private Context context;
    /**
     * uuid and skuNo are set in doAction and read by the click listener, so taps use the values
     * from the launching intent.
     */
    private String uuid, status = "1", skuNo;

    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_back:
                    finish();
                    break;
                case R.id.ll_center:
                    // Opens the product page for this course's skuNo, passing 1 as the third
                    // argument.
                    ProductDetailActivity.startProductDetailActivity(context, skuNo, 1);
                    break;
                case R.id.tv_vdetail_verify:
                    VerifyActivity.actionStart(context, "课程", uuid);
                    break;
            }
        }
    };

    /**
     * Ten string extras; doAction reads each one back under the same key.
     */
    public static void actionStart(Context context, String uuid, String productName, String productType, String time, String brandName, String canShare, String createOpeTime, String imageKey, String note, String skuNo) {
        Intent intent = new Intent(context, MyCourseDetailActivity.class);
        intent.putExtra("uuid", uuid);
        intent.putExtra("productName", productName);
        intent.putExtra("productType", productType);
        intent.putExtra("time", time);
        intent.putExtra("brandName", brandName);
        intent.putExtra("canShare", canShare);
        intent.putExtra("createOpeTime", createOpeTime);
        intent.putExtra("imageKey", imageKey);
        intent.putExtra("note", note);
        intent.putExtra("skuNo", skuNo);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void onNetChange(int netMobile) {

    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_course_detail;
    }

    @Override
    protected void assignViews() {
        super.assignViews();
        context = this;
        tv_title = $(R.id.tv_title);
        $(R.id.iv_back, onClickListener);
        $(R.id.ll_center, onClickListener);
        tv_vcourse_name = $(R.id.tv_vcourse_name);
        tv_vcourse_type = $(R.id.tv_vcourse_type);
        tv_vcourse_time = $(R.id.tv_vcourse_time);
        // Binds the view and attaches the shared click listener in one call.
        tv_vdetail_verify = $(R.id.tv_vdetail_verify, onClickListener);
        iv_vdetail_status = $(R.id.iv_vdetail_status);
        tv_detail_issuer = $(R.id.tv_detail_issuer);
        tv_detail_teacher = $(R.id.tv_detail_teacher);
        tv_detail_share = $(R.id.tv_detail_share);
        tv_detail_time = $(R.id.tv_detail_time);
        tv_vdetail_introduce = $(R.id.tv_vdetail_introduce);
        iv_live = $(R.id.iv_live);
    }

    @Override
    protected void doAction() {
        // The title is fixed to "我的审核" rather than taken from the course.
        tv_title.setText("我的审核");
        uuid = getIntent().getStringExtra("uuid");
        skuNo = getIntent().getStringExtra("skuNo");
        tv_vcourse_name.setText(getIntent().getStringExtra("productName"));
        // A switch on a String throws NullPointerException when productType is null, so callers
        // must always pass it. Codes other than "01", "03" and "05" leave the label as the layout
        // has it.
        switch (getIntent().getStringExtra("productType")) {
            case "01":
                tv_vcourse_type.setText("视频");
                break;
            case "03":
                tv_vcourse_type.setText("教材");
                break;
            case "05":
                tv_vcourse_type.setText("直播");
                break;
        }
        tv_vcourse_time.setText(getIntent().getStringExtra("time"));
        // The issuer row is always hidden on this screen.
        tv_detail_issuer.setVisibility(View.GONE);
        tv_detail_teacher.setText(getIntent().getStringExtra("brandName"));
        // Null is checked first because a String switch on null throws. "01" shows yes, "02" shows
        // no, and any other value leaves the label unchanged.
        if (getIntent().getStringExtra("canShare") != null) {
            switch (getIntent().getStringExtra("canShare")) {
                case "01":
                    tv_detail_share.setText("是");
                    break;
                case "02":
                    tv_detail_share.setText("否");
                    break;
            }
        }
        tv_detail_time.setText(getIntent().getStringExtra("createOpeTime"));
        tv_vdetail_introduce.setText(getIntent().getStringExtra("note"));
        // Loads the image from the imageKey extra into iv_live.
        Glide.with(context).load(getIntent().getStringExtra("imageKey")).into(iv_live);
        // The status icon is always hidden on this screen.
        iv_vdetail_status.setVisibility(View.GONE);
    }
}
