/*
 * Lets a store administrator change the password and then signs them back in with it. assignViews
 * wires the views and draws the first captcha image. updatePassword checks the old, new and
 * repeated passwords and the captcha in turn, stopping at the first failure with a toast, and then
 * calls UserEngineData.updatePassword. Only that call's success callback reaches loginManager.
 * loginManager logs in with the stored username and the new password, opens MainActivity and
 * finishes this screen.
 */
package com.obbetro.college.company.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.obbetro.college.MainActivity;
import com.obbetro.college.R;
import com.obbetro.college.base.BaseActivity;
import com.obbetro.college.home.fragment.HomeFragment;
import com.obbetro.college.utils.VerifyCode;
import com.gartavio.gartavio_business.Base.QWBaseObject;
import com.gartavio.gartavio_business.Base.QWBusinessObjectListener;
import com.gartavio.gartavio_business.UserEngineData.UserEngineData;
import com.gartavio.gartavio_common.utils.AndroidUtil;
import com.gartavio.gartavio_common.utils.UIUtil;
import com.gartavio.gartavio_sdk.Utils.QWStorage;
import com.gartavio.gartavio_uikit.widget.loading.LoadingDialog;

/**
 * 企业管理员修改密码
 */
public class ManagerChangePasswordActivity extends BaseActivity {

    /**
     * Input fields shared by updatePassword and loginManager; etNew is read a second time in
     * loginManager after the server call returns.
     */
    private EditText etOld,etNew,etReNew,etCode;
    private TextView tvConfirm;
    private ImageView iv_verify;

    @Override
    protected void assignViews() {
        super.assignViews();

        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView tv_title = findViewById(R.id.tv_title);
        tv_title.setText("修改密码");

        etOld = findViewById(R.id.et_change_password_old);
        etNew = findViewById(R.id.et_change_password_new);
        etCode = findViewById(R.id.et_verify_code);
        iv_verify = findViewById(R.id.iv_verify);
        etReNew = findViewById(R.id.et_change_password_renew);
        tvConfirm = findViewById(R.id.tv_change_password_confirm);

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updatePassword();
            }
        });

        // Draws a captcha image when the screen opens; updatePassword compares the typed code with
        // VerifyCode.getInstance().getCode(). Each tap on the image calls createBitmap again for a
        // new picture.
        iv_verify.setImageBitmap(VerifyCode.getInstance().createBitmap());
        iv_verify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iv_verify.setImageBitmap(VerifyCode.getInstance().createBitmap());
            }
        });
    }

    private void updatePassword(){
        // All four inputs are trimmed, so "abc " and "abc" count as the same password, and a field
        // holding only spaces counts as empty and is rejected.
        final String oldPwd = etOld.getText().toString().trim();
        final String newPwd = etNew.getText().toString().trim();
        String reNewpwd = etReNew.getText().toString().trim();
        String    uCode = etCode.getText().toString().trim();
        if (TextUtils.isEmpty(oldPwd)){
            UIUtil.toast(this,"请输入旧密码");
            return;
        }
        if (TextUtils.isEmpty(newPwd)){
            UIUtil.toast(this,"请输入新密码");
            return;
        }
        if (TextUtils.isEmpty(reNewpwd)){
            UIUtil.toast(this,"请确认新密码");
            return;
        }
        // Compared after trimming and case-sensitively, so "Abc1" and "abc1" do not match.
        if (!newPwd.equals(reNewpwd)){
            UIUtil.toast(this,"请确保新密码一致");
            return;
        }if (TextUtils.isEmpty(uCode)){
            UIUtil.toast(this,"请输入验证码");
            return;
        }

        // The captcha check ignores case, so typing "ab3k" passes when the drawn code is "AB3K".
        // It runs after the empty check, so a blank field gets the "please enter" toast instead.
        if (!VerifyCode.getInstance().getCode().equalsIgnoreCase(uCode)){
            UIUtil.toast(this,"请输入正确的验证码");
            return;
        }
        // The loading dialog stays up until one of the two callbacks below dismisses it.
        LoadingDialog.showDialog(this,"提交中");
        // Arguments go new password first, then old password.
        UserEngineData.updatePassword(newPwd, oldPwd, new QWBusinessObjectListener() {
            @Override
            public void onSuccessListener(QWBaseObject mBaseObject) {
                LoadingDialog.dismiss();
                UIUtil.toast(ManagerChangePasswordActivity.this,"修改密码成功");
                //流程问题登陆账号==修改密码后重新登陆
                loginManager();
            }

            @Override
            public void onErrorListener(QWBaseObject mBaseObject) {
                LoadingDialog.dismiss();
                UIUtil.toast(ManagerChangePasswordActivity.this,mBaseObject.getMessage());
            }
        });
    }

    /**
     * Logs in again with the changed password so the user lands on the home screen without typing
     * it.
     */
    private void loginManager(){
        // The username comes from storage key "username", defaulting to an empty string when
        // nothing is stored.
        final String userName = QWStorage.getStringValue("username","");
        // Reads the new password back from etNew instead of receiving it, so the field must not be
        // cleared before this runs.
        final String password = etNew.getText().toString().trim(); //新密码,不保存
            LoadingDialog.showDialog(this,"登录中....");
            UserEngineData.storeLogin(userName,password, new QWBusinessObjectListener() {
                @Override
                public void onSuccessListener(QWBaseObject mBaseObject) {
                    LoadingDialog.dismiss();
                    UIUtil.toast(ManagerChangePasswordActivity.this,"管理员登录成功");
                    AndroidUtil.closeKeyBoard(ManagerChangePasswordActivity.this,etOld);
                    //跳转页面问题
                    QWStorage.putStringValue(getBaseContext(), "FragmentName", HomeFragment.TAG);
                    ManagerChangePasswordActivity.this.startActivity(new Intent(ManagerChangePasswordActivity.this, MainActivity.class));
                    // Rewrites the username and sets the stored password to empty, so the new
                    // password is kept only in memory.
                    QWStorage.putStringValue(getBaseContext(),"username",userName);
                    QWStorage.putStringValue(getBaseContext(),"password",""); //不保存密码
                    // Finishing removes this screen, so Back from MainActivity does not return
                    // here.
                    ManagerChangePasswordActivity.this.finish();
                }
                @Override
                public void onErrorListener(QWBaseObject mBaseObject) {
                    LoadingDialog.dismiss();
                    UIUtil.toast(ManagerChangePasswordActivity.this,mBaseObject.getMessage());
                }
            });

    }



    @Override
    public void onNetChange(int netMobile) {

    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_manager_change_password;
    }
    /**
     * Nothing runs here because all setup happens in assignViews.
     */
    @Override
    protected void doAction() {

    }

}
