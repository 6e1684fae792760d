/*
 * Changes the login password using the old one, then signs the user back in. The confirm button
 * calls updateCustomerOldPwd, which validates the three fields and calls the server. On success it
 * clears the stored user data and calls login(), which signs in with the stored username and the
 * new password read again from its field, then opens MainActivity. updateCustomerPwd is a second
 * change path: it sends the user to LoginActivity instead of logging in again.
 */
package com.obbetro.college.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.obbetro.college.MainActivity;
import com.obbetro.college.R;
import com.obbetro.college.base.BaseActivity;
import com.obbetro.college.home.fragment.HomeFragment;
import com.gartavio.gartavio_business.Base.QWBaseObject;
import com.gartavio.gartavio_business.Base.QWBusinessObjectListener;
import com.gartavio.gartavio_business.UserEngineData.UserEngineData;
import com.gartavio.gartavio_common.utils.AndroidUtil;
import com.gartavio.gartavio_common.utils.UIUtil;
import com.gartavio.gartavio_sdk.Utils.QWStorage;
import com.gartavio.gartavio_uikit.widget.loading.LoadingDialog;

/**
 * 修改登录密码
 */
public class ChangePasswordActivity extends BaseActivity {

    private TextView tv_title;
    private ImageView ivBack;
    private EditText etOldPassword;
    private EditText etPassword;
    private EditText etRePassword;
    private TextView tvConfirm;
    /**
     * Caller-supplied origin tag, read from the "from" extra in assignViews.
     */
    private String mFrom;
    private TimeCount time;
    private TextView tv_right;
    /**
     * Adds FLAG_ACTIVITY_NEW_TASK so callers may pass a non-Activity context, which Android
     * requires for starting an activity that way.
     */
    public static void actionStart(Context context, String from){
        Intent intent = new Intent(context, ChangePasswordActivity.class);
        intent.putExtra("from", from);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void assignViews() {
        super.assignViews();
        tv_title = findViewById(R.id.tv_title);
        tv_title.setText("修改密码");

        mFrom = getIntent().getStringExtra("from");

        etOldPassword = findViewById(R.id.et_change_password_old);
        // Focus goes to the old-password field, the field that is validated first.
        etOldPassword.setFocusable(true);
        etOldPassword.setFocusableInTouchMode(true);
        etOldPassword.requestFocus();
        etPassword = findViewById(R.id.et_change_password_password);
        etRePassword = findViewById(R.id.et_change_password_repassword);
        tvConfirm = findViewById(R.id.tv_change_password_confirm);
        ivBack = findViewById(R.id.iv_back);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AndroidUtil.closeKeyBoard(getBaseContext(), etPassword);
                finish();
            }
        });
    }

    @Override
    protected void doAction() {
        initListener();
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_change_password;
    }

    @Override
    public void onNetChange(int netType) {

    }

    private void initListener() {
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updateCustomerOldPwd();
            }
        });
    }

    /****************************网络请求区****************************/
    /**
     * 更新密码
     */
    private void updateCustomerOldPwd() {
        // All three values are trimmed, so leading or trailing spaces never count toward the
        // length or match checks.
        String oldPassword = etOldPassword.getText().toString().trim();
        String newPassword = etPassword.getText().toString().trim();
        String rePassword = etRePassword.getText().toString().trim();
        // The checks run in this order: old non-empty, new non-empty, new at least 6 characters,
        // confirm non-empty, new equals confirm. For example, a new password "abc12" (5
        // characters) stops at the length check before the confirm field is examined.
        if (TextUtils.isEmpty(oldPassword)) {
            UIUtil.toast(this, "请输入旧密码");
            return;
        }
        if (TextUtils.isEmpty(newPassword)) {
            UIUtil.toast(this, "请输入新密码");
            return;
        }
        if (newPassword.length() < 6) {
            UIUtil.toast(this, "密码长度不能少于6位");
            return;
        }
        if (TextUtils.isEmpty(rePassword)) {
            UIUtil.toast(this, "请确认密码");
            return;
        }
        if (!newPassword.equals(rePassword)) {
            UIUtil.toast(this, "请确保新密码一致");
            return;
        }
        if (rePassword.length() < 6) {
            UIUtil.toast(this, "密码长度不能少于6位");
            return;
        }
        LoadingDialog.showDialog(this, "提交中");
        UserEngineData.updatePwdByOldPwd(oldPassword, newPassword, new QWBusinessObjectListener() {
            @Override
            public void onSuccessListener(QWBaseObject object) {
                LoadingDialog.dismiss();
                UIUtil.toast(ChangePasswordActivity.this, "修改密码成功");
                // Stored user data is cleared before login() runs. login() then reads usernameh
                // from storage and the new password from etPassword.
                UserEngineData.clearUserAllData();
                login();
            }

            @Override
            public void onErrorListener(QWBaseObject object) {
                LoadingDialog.dismiss();
                UIUtil.toast(ChangePasswordActivity.this, object.getMessage());
            }
        });
    }



    /**
     * 登录
     */
    private void login() {
        // The username comes from storage, not from a field. The password is the new one still in
        // etPassword, so this must run while that field holds it.
        String userName = QWStorage.getStringValue("usernameh", "");
        String password = etPassword.getText().toString().trim(); //新密码,不保存
        LoadingDialog.showDialog(this, "登录中....");
        // Login type "1" is passed as a fixed value.
        UserEngineData.customerToLogin(userName, password, "1", new QWBusinessObjectListener() {
            @Override
            public void onSuccessListener(QWBaseObject object) {
                LoadingDialog.dismiss();
                UIUtil.toast(ChangePasswordActivity.this, "会员登录成功");
                // Writes the username back and an empty password, so the new password is not
                // persisted.
                QWStorage.putStringValue(getBaseContext(), "usernameh", userName);
                QWStorage.putStringValue(getBaseContext(), "passwordh", ""); //不保存密码
                AndroidUtil.closeKeyBoard(ChangePasswordActivity.this, etPassword);
                // FragmentName is set to HomeFragment.TAG before MainActivity starts, and this
                // screen then finishes.
                QWStorage.putStringValue(getBaseContext(), "FragmentName", HomeFragment.TAG);
                startActivity(new Intent(ChangePasswordActivity.this, MainActivity.class));
                finish();
            }

            @Override
            public void onErrorListener(QWBaseObject object) {
                LoadingDialog.dismiss();
                UIUtil.toast(ChangePasswordActivity.this, object.getMessage());
            }
        });
    }

    /**
     * 更改密码
     */
    private void updateCustomerPwd() {
        // This path only checks that the fields are non-empty. Unlike updateCustomerOldPwd, it has
        // no length or match check.
        String oldPassword = etOldPassword.getText().toString().trim();
        String newPassword = etPassword.getText().toString().trim();
        String rePassword = etRePassword.getText().toString().trim();
        if (TextUtils.isEmpty(oldPassword)) {
            UIUtil.toast(this, "请输入旧密码");
            return;
        }
        if (TextUtils.isEmpty(newPassword)) {
            UIUtil.toast(this, "请输入新密码");
            return;
        }
        if (TextUtils.isEmpty(rePassword)) {
            UIUtil.toast(this, "请确认密码");
            return;
        }
        // Arguments are sent in the order old, confirm, new. On success, user data is cleared and
        // LoginActivity opens with an empty first argument and LOGINTYPE_SCHOOL_COMPANY, rather
        // than logging in automatically.
        UserEngineData.updateCustomerPwd(oldPassword, rePassword, newPassword, new QWBusinessObjectListener() {
            @Override
            public void onSuccessListener(QWBaseObject object) {
                UIUtil.toast(ChangePasswordActivity.this, "修改密码成功");
                UserEngineData.clearUserAllData();
                LoginActivity.actionStart(ChangePasswordActivity.this, "", LoginActivity.LOGINTYPE_SCHOOL_COMPANY);
                finish();
            }

            @Override
            public void onErrorListener(QWBaseObject object) {
                UIUtil.toast(ChangePasswordActivity.this, object.getMessage());
            }
        });
    }



    /**
     * 验证码限制
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
        }
    }
}
