/*
 * Collects a company name, contact person and mobile number for a residency application and
 * submits them through EnterEngineData.saveStoreResidentApply. The form is guarded by an image
 * captcha drawn on the device. assignViews finds the three labelled input rows, colours each
 * label's trailing asterisk orange and limits the phone field. registerListeners wires the submit
 * button and the captcha image to one shared click handler. enter validates the fields in a fixed
 * order and stops at the first failure with a toast. Only when every check passes does it show a
 * loading dialog and post the data.
 */
package com.obbetro.college.enter.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.obbetro.college.R;
import com.obbetro.college.base.BaseFragment;
import com.obbetro.college.utils.RegexUtil;
import com.obbetro.college.utils.VerifyCode;
import com.gartavio.gartavio_business.Base.QWBaseObject;
import com.gartavio.gartavio_business.Base.QWBusinessObjectListener;
import com.gartavio.gartavio_business.EnterEngineData.EnterEngineData;
import com.gartavio.gartavio_common.utils.UIUtil;
import com.gartavio.gartavio_sdk.Utils.QWStorage;
import com.gartavio.gartavio_uikit.widget.loading.LoadingDialog;

public class EnterFragment extends BaseFragment {
    private TextView tv_title;
    private ImageView iv_back;
    /**
     * Lower-cased text of the captcha currently on screen. It is reset each time a new bitmap is
     * drawn, so the check in enter compares against the image the user sees.
     */
    private String realCode;
    private TextView tv_enter;
    private TextView tishi;
    private EditText et_verify_code;
    private ImageView iv_verify;


    public static String TAG=EnterFragment.class.getName();

    public static EnterFragment newInstance() {
        Bundle args = new Bundle();
        EnterFragment fragment = new EnterFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void assignViews(View view) {
        super.assignViews(view);
        tv_title = view.findViewById(R.id.tv_title);
        tv_title.setVisibility(View.VISIBLE);
        iv_back = view.findViewById(R.id.iv_back);
        iv_back.setVisibility(View.GONE);
        tv_enter=view.findViewById(R.id.tv_enter);
        tishi=view.findViewById(R.id.tishi);
        tishi.setSelected(true);
        et_verify_code=view.findViewById(R.id.et_verify_code);
        iv_verify=view.findViewById(R.id.iv_verify);
        // The code is read right after the bitmap is created, the same order the click handler
        // uses when regenerating.
        iv_verify.setImageBitmap(VerifyCode.getInstance().createBitmap());
        realCode = VerifyCode.getInstance().getCode().toLowerCase();
        ForegroundColorSpan companyNameStar = new ForegroundColorSpan(Color.parseColor("#FF8D0F"));
        SpannableStringBuilder companyNameLabel = new SpannableStringBuilder("公司名称*");
        // The span covers index 4 to 5 of the five-character label, which is the asterisk alone.
        // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge uncoloured.
        companyNameLabel.setSpan(companyNameStar, 4, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        company_name = view.findViewById(R.id.company_name);
        // Each row layout reuses the child ids item_pub_left_text and item_et_right_text, so
        // lookups are scoped to the row view. This one field is reused for all three labels and
        // ends up pointing at the mobile row's label.
        item_pub_left_text = company_name.findViewById(R.id.item_pub_left_text);
        item_pub_left_text.setText(companyNameLabel);
        item_pub_left_text.setTextColor(getResources().getColor(R.color.cl_4d4d4d));
        et_name = company_name.findViewById(R.id.item_et_right_text);

        ForegroundColorSpan contactStar = new ForegroundColorSpan(Color.parseColor("#FF8D0F"));
        SpannableStringBuilder contactLabel = new SpannableStringBuilder("联系人*");
        // This label has four characters, so the asterisk sits at index 3.
        contactLabel.setSpan(contactStar, 3, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        contractMan = view.findViewById(R.id.contractMan);
        item_pub_left_text = contractMan.findViewById(R.id.item_pub_left_text);
        item_pub_left_text.setText(contactLabel);
        item_pub_left_text.setTextColor(getResources().getColor(R.color.cl_4d4d4d));
        et_contractMan = contractMan.findViewById(R.id.item_et_right_text);

        ForegroundColorSpan mobileStar = new ForegroundColorSpan(Color.parseColor("#FF8D0F"));
        SpannableStringBuilder mobileLabel = new SpannableStringBuilder("手机号码*");
        mobileLabel.setSpan(mobileStar, 4, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mobile = view.findViewById(R.id.mobile);
        item_pub_left_text = mobile.findViewById(R.id.item_pub_left_text);
        item_pub_left_text.setText(mobileLabel);
        item_pub_left_text.setTextColor(getResources().getColor(R.color.cl_4d4d4d));
        et_mobile = mobile.findViewById(R.id.item_et_right_text);
        et_mobile.setInputType(InputType.TYPE_CLASS_PHONE);
        // The length filter caps input at 11 characters, and setFilters replaces any filters the
        // field already had.
        et_mobile.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});

    }

    @Override
    protected int getLayoutResID() {
        return R.layout.frag_enter_company;
    }

    @Override
    protected void doAction() {
        tv_title.setText("企业入驻");
    }

    /**
     * Handles the captcha image (regenerate) and the submit button; clicks on any other id are
     * ignored.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int id = view.getId();
            if (id == R.id.iv_verify) {
                iv_verify.setImageBitmap(VerifyCode.getInstance().createBitmap());
                //实时生成验证码
                realCode = VerifyCode.getInstance().getCode().toLowerCase();
            }else if (id==R.id.tv_enter){
                enter();
            }
        }
    };

    private EditText et_name;
    private EditText et_contractMan;
    private View contractMan;
    private View company_name;
    private TextView item_pub_left_text;
    private View mobile;
    private EditText et_mobile;

    @Override
    protected void registerListeners() {
        super.registerListeners();
        // The click handlers are attached here, not in assignViews.
        tv_enter.setOnClickListener(onClickListener);
        iv_verify.setOnClickListener(onClickListener);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden){
            QWStorage.putStringValue(getContext(),"FragmentName",TAG);
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with request code 0 records this fragment as the current one.
        if (resultCode==Activity.RESULT_OK&&requestCode==0){
            QWStorage.putStringValue(getContext(),"FragmentName",TAG);
        }
    }
    private void enter(){
        // Checks run in this order: company, contact, mobile empty, mobile format, code empty,
        // code match. The emptiness tests use the raw text, so input made only of spaces passes
        // them.
        if (et_name.getText().toString().isEmpty()) {
            UIUtil.toast(getActivity(), "请输入公司名称");
            return;
        }
        if (et_contractMan.getText().toString().isEmpty()) {
            UIUtil.toast(getActivity(), "请输入联系人");
            return;
        }
        if (et_mobile.getText().toString().isEmpty()) {
            UIUtil.toast(getActivity(), "请输入手机号码");
            return;
        }
        // The format check runs only after the field is known to be non-empty.
        if (!RegexUtil.checkMobile(et_mobile.getText().toString())){
            UIUtil.toast(getActivity(), "请输入正确的手机号码");
            return;
        }

        if (et_verify_code.getText().toString().isEmpty()) {
            UIUtil.toast(getActivity(), "请输入验证码");
            return;
        }
        // the stored code is lower-cased, so compare without regard to case
        if (!et_verify_code.getText().toString().equalsIgnoreCase(realCode)) {
            UIUtil.toast(getActivity(), "请输入正确的验证码");
            return;
        }
        // The dialog appears only once every check has passed, and both callbacks dismiss it.
        LoadingDialog.showDialog(getActivity(),"提交中");
        EnterEngineData.saveStoreResidentApply(et_name.getText().toString(), et_contractMan.getText().toString(), et_mobile.getText().toString(), new QWBusinessObjectListener() {
            @Override
            public void onSuccessListener(QWBaseObject qwBaseObject) {
                UIUtil.toast(getContext(),"提交成功");
                // On success all four inputs are cleared, so the form is ready for another
                // application.
                et_name.setText("");
                et_contractMan.setText("");
                et_mobile.setText("");
                et_verify_code.setText("");
                LoadingDialog.dismiss();
            }

            @Override
            public void onErrorListener(QWBaseObject qwBaseObject) {
                // On failure only the dialog is dismissed, and the entered values stay in place
                // for another submit.
                LoadingDialog.dismiss();
            }
        });
    }

}
