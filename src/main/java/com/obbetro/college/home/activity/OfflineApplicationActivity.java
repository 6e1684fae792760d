/*
 * Collects name, phone, email and company for an offline registration tied to the product uuid
 * passed in the intent. assignViews reads that uuid, sets up the back button and title, and
 * attaches saveProductOrderApp to the confirm button. saveProductOrderApp trims each field and
 * validates them in a fixed order, toasting and returning at the first failure. Otherwise it
 * submits through HomeEngineData.saveProductOrderApp behind a loading dialog. Success closes the
 * screen; an error keeps the form open and toasts the server's message.
 */
package com.obbetro.college.home.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.obbetro.college.R;
import com.obbetro.college.base.BaseActivity;
import com.gartavio.gartavio_business.Base.QWBaseObject;
import com.gartavio.gartavio_business.Base.QWBusinessObjectListener;
import com.gartavio.gartavio_business.HomeEngineData.HomeEngineData;
import com.gartavio.gartavio_common.utils.UIUtil;
import com.gartavio.gartavio_common.utils.VerifyUtils;
import com.gartavio.gartavio_uikit.widget.loading.LoadingDialog;

public class OfflineApplicationActivity extends BaseActivity {
    private EditText etName, etPhone, etMail, etCompany;
    private TextView tvConfirm;
    private String productUuid;

    /**
     * No FLAG_ACTIVITY_NEW_TASK is added, unlike the other launchers here, so the context passed
     * in should be an Activity.
     */
    public static void startOfflineApplicationActivity(Context context, String productUuid) {
        Intent intent = new Intent(context, OfflineApplicationActivity.class);
        intent.putExtra("uuid", productUuid);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_offline_application;
    }

    @Override
    protected void assignViews() {
        super.assignViews();
        //此处获取上个界面的uuid
        productUuid = getIntent().getStringExtra("uuid");
        //返回
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OfflineApplicationActivity.this.finish();
            }
        });
        //标题
        ((TextView) findViewById(R.id.tv_title)).setText("线下报名");
        etName = findViewById(R.id.et_offline_application_name);
        etPhone = findViewById(R.id.et_offline_application_phone);
        etMail = findViewById(R.id.et_offline_application_email);
        etCompany = findViewById(R.id.et_offline_application_company);
        tvConfirm = findViewById(R.id.tv_offline_application_confirm);
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveProductOrderApp();
            }
        });
    }

    private void saveProductOrderApp() {
        // Trimming first means input made only of spaces counts as empty, and the format checks
        // see no surrounding whitespace.
        String name = etName.getText().toString().trim();
        String phone = etPhone.getText().toString().trim();
        String mail = etMail.getText().toString().trim();
        String company = etCompany.getText().toString().trim();
        // Order of checks: name, phone empty, phone format, email empty, email format, company.
        // For example, an empty name with a bad phone reports only the missing name.
        if (TextUtils.isEmpty(name)) {
            UIUtil.toast(this, "请输入姓名");
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            UIUtil.toast(this, "请输入手机号码");
            return;
        }
        if (!VerifyUtils.isMobile(phone)) {
            UIUtil.toast(this, "请输入正确的手机号码");
            return;
        }
        if (TextUtils.isEmpty(mail)) {
            UIUtil.toast(this, "请输入邮箱");
            return;
        }
        if (!VerifyUtils.isEmail(mail)) {
            UIUtil.toast(this, "请输入正确的邮箱地址");
            return;
        }
        if (TextUtils.isEmpty(company)) {
            UIUtil.toast(this, "请输入公司名称");
            return;
        }
        LoadingDialog.showDialog(OfflineApplicationActivity.this, "提交中");
        // The trimmed values are sent together with productUuid and the fixed code "02" in the
        // argument order the engine method expects.
        HomeEngineData.saveProductOrderApp(name, phone, productUuid, "02", mail, company, new QWBusinessObjectListener() {
            @Override
            public void onSuccessListener(QWBaseObject qwBaseObject) {
                LoadingDialog.dismiss();
                UIUtil.toast(OfflineApplicationActivity.this, "线下报名成功");
                // finish() after the toast returns the user to the previous screen once the
                // registration succeeds.
                finish();
            }

            @Override
            public void onErrorListener(QWBaseObject qwBaseObject) {
                LoadingDialog.dismiss();
                // On failure the dialog is dismissed and the form stays filled, so the user can
                // fix the input and confirm again.
                UIUtil.toast(OfflineApplicationActivity.this, qwBaseObject.getMessage());
            }
        });
    }

    /**
     * Left empty because assignViews already does all the setup and nothing loads on start.
     */
    @Override
    protected void doAction() {

    }

    @Override
    public void onNetChange(int netMobile) {

    }
}
