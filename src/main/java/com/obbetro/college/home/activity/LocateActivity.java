/*
 * Shows a company sign-up form and submits it once every field passes local checks. assignViews
 * wires the title bar, a marquee hint, a captcha image, and three labelled input rows built from
 * one shared row layout. realCode holds the lower-cased text of the captcha on screen. assignViews
 * sets it first, and each tap on the image replaces it. Tapping the enter button runs enter(),
 * which checks the fields in a fixed order and stops at the first failure with a toast. It calls
 * EnterEngineData.saveStoreResidentApply only when all checks pass, showing a loading dialog until
 * either callback dismisses it.
 */
package com.obbetro.college.home.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.InputFilter;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.obbetro.college.R;
import com.obbetro.college.base.BaseActivity;
import com.obbetro.college.utils.RegexUtil;
import com.obbetro.college.utils.VerifyCode;
import com.gartavio.gartavio_business.Base.QWBaseObject;
import com.gartavio.gartavio_business.Base.QWBusinessObjectListener;
import com.gartavio.gartavio_business.EnterEngineData.EnterEngineData;
import com.gartavio.gartavio_common.utils.AndroidUtil;
import com.gartavio.gartavio_common.utils.UIUtil;
import com.gartavio.gartavio_uikit.widget.loading.LoadingDialog;

public class LocateActivity extends BaseActivity {

    private TextView tishi;
    private View company_name, contractMan, mobile;
    private TextView tv_enter;
    private TextView item_pub_left_text;
    private EditText et_name, et_contractMan, et_mobile, et_verify_code;
    private ImageView iv_verify;
    private TextView tv_title;
    private ImageView iv_back;
    /**
     * Adds FLAG_ACTIVITY_NEW_TASK so a caller holding only an application or service context can
     * still start this screen.
     */
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, LocateActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.frag_enter_company;
    }

    @Override
    protected void assignViews() {
        super.assignViews();
        tv_title = $(R.id.tv_title);
        tv_title.setVisibility(View.VISIBLE);
        iv_back = $(R.id.iv_back, onClickListener);
        iv_back.setVisibility(View.VISIBLE);

        tv_enter = $(R.id.tv_enter, onClickListener);
        tishi = $(R.id.tishi);
        //跑马灯效果
        tishi.setSelected(true);
        et_verify_code = $(R.id.et_verify_code);
        iv_verify = $(R.id.iv_verify, onClickListener);
        // The captcha image and realCode must come from the same VerifyCode state. Otherwise
        // enter() would compare the input against a code the user never saw.
        iv_verify.setImageBitmap(VerifyCode.getInstance().createBitmap());
        realCode = VerifyCode.getInstance().getCode().toLowerCase();

        //公司名称
        ForegroundColorSpan starSpan = new ForegroundColorSpan(Color
                .parseColor("#FF8D0F"));
        SpannableStringBuilder companyNameLabel = new SpannableStringBuilder("公司名称*");
        // The label "公司名称*" has five characters, so the span 4..5 covers only the trailing
        // asterisk and colours it with starSpan.
        companyNameLabel.setSpan(starSpan, 4, 5,
                SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
        company_name = $(R.id.company_name);
        // item_pub_left_text is reused for each row. It is looked up inside that row's container,
        // so every row gets its own label view even though the row layouts share ids.
        item_pub_left_text = company_name.findViewById(R.id.item_pub_left_text);
        item_pub_left_text.setText(companyNameLabel);
        item_pub_left_text.setTextColor(getResources().getColor(R.color.cl_4d4d4d));
        et_name = company_name.findViewById(R.id.item_et_right_text);

        //联系人
        SpannableStringBuilder contactLabel = new SpannableStringBuilder("联系人*");
        // "联系人*" has four characters, so the span 3..4 colours just the asterisk. Every label
        // reuses the same starSpan object.
        contactLabel.setSpan(starSpan, 3, 4,
                SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
        contractMan = $(R.id.contractMan);
        item_pub_left_text = contractMan.findViewById(R.id.item_pub_left_text);
        item_pub_left_text.setText(contactLabel);
        item_pub_left_text.setTextColor(getResources().getColor(R.color.cl_4d4d4d));
        et_contractMan = contractMan.findViewById(R.id.item_et_right_text);

        //手机
        SpannableStringBuilder mobileLabel = new SpannableStringBuilder("手机号码*");
        mobileLabel.setSpan(starSpan, 4, 5,
                SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
        mobile = $(R.id.mobile);
        item_pub_left_text = mobile.findViewById(R.id.item_pub_left_text);
        item_pub_left_text.setText(mobileLabel);
        item_pub_left_text.setTextColor(getResources().getColor(R.color.cl_4d4d4d));
        et_mobile = mobile.findViewById(R.id.item_et_right_text);
        et_mobile.setInputType(InputType.TYPE_CLASS_PHONE);
        // LengthFilter(11) stops typing after 11 characters. A 12th keystroke is dropped before
        // the regex check in enter() ever sees it.
        et_mobile.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});

    }

    /**
     * 验证码
     */
    private String realCode;

    @Override
    protected void doAction() {
        //标题
        tv_title.setText("校企入驻");

    }

    /**
     * Shared by the back, enter and captcha views; assignViews registers them through $(id,
     * listener).
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_enter://立即入驻
                    enter();
                    break;
                case R.id.iv_verify://验证码
                    // Each tap draws a new captcha and refreshes realCode with it, so earlier
                    // input no longer matches.
                    iv_verify.setImageBitmap(VerifyCode.getInstance().createBitmap());
                    realCode = VerifyCode.getInstance().getCode().toLowerCase();

                    break;
                case R.id.iv_back://返回按钮
                    // Hides the soft keyboard before finish() so it does not stay open over the
                    // previous screen.
                    AndroidUtil.closeKeyBoard(getBaseContext(), et_mobile);
                    finish();
                    break;
            }
        }
    };


    /**
     * 提交入驻申请
     */
    private void enter() {
        // Checks run in the order name, contact, mobile empty, mobile format, captcha empty,
        // captcha match. Only the first failing one produces a toast.
        if (et_name.getText().toString().isEmpty()) {
            UIUtil.toast(LocateActivity.this, "请输入公司名称");
        } else if (et_contractMan.getText().toString().isEmpty()) {
            UIUtil.toast(LocateActivity.this, "请输入联系人");
        } else if (et_mobile.getText().toString().isEmpty()) {
            UIUtil.toast(LocateActivity.this, "请输入手机号码");
        } else if (!RegexUtil.checkMobile(et_mobile.getText().toString())) {
            UIUtil.toast(LocateActivity.this, "请输入正确的手机号码");
        } else if (et_verify_code.getText().toString().isEmpty()) {
            UIUtil.toast(LocateActivity.this, "请输入验证码");
        } else if (!et_verify_code.getText().toString().toLowerCase().equals(realCode)) {
            UIUtil.toast(LocateActivity.this, "请输入正确的验证码");
        } else {
            LoadingDialog.showDialog(LocateActivity.this, "提交中");
            // Sends the three raw field texts untrimmed. The captcha is checked only on the device
            // and is not sent.
            EnterEngineData.saveStoreResidentApply(et_name.getText().toString(), et_contractMan.getText().toString(), et_mobile.getText().toString(), new QWBusinessObjectListener() {
                @Override
                public void onSuccessListener(QWBaseObject qwBaseObject) {
                    UIUtil.toast(LocateActivity.this, "提交成功");
                    // On success the four inputs are emptied so the form is ready for a new entry.
                    // The captcha image and realCode are not regenerated here.
                    et_name.setText("");
                    et_contractMan.setText("");
                    et_mobile.setText("");
                    et_verify_code.setText("");
                    LoadingDialog.dismiss();
                }

                @Override
                public void onErrorListener(QWBaseObject qwBaseObject) {
                    // On error only the dialog is dismissed. Field contents stay so the user can
                    // tap enter again.
                    LoadingDialog.dismiss();
                }
            });


        }
    }

    @Override
    public void onNetChange(int netMobile) {

    }

}
