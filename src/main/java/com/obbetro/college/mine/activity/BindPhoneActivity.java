/*
 * Lets the user bind a new phone number: the screen sends a verification code to the number typed
 * in, then submits that number with the code. assignViews wires the views. When the user is logged
 * in with loginType "1" (also the default when unset), it reads the stored userMobile, and a
 * non-empty value shows the old-number row. While that row is visible, both buttons first check
 * the typed old number against the stored value. A successful code request starts TimeCount, which
 * locks the send button for 60 seconds, and a successful bind writes the new number back to
 * userMobile.
 */
package com.obbetro.college.mine.activity;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obbetro.college.R;
import com.obbetro.college.base.BaseActivity;
import com.gartavio.gartavio_business.Base.QWBaseObject;
import com.gartavio.gartavio_business.Base.QWBusinessObjectListener;
import com.gartavio.gartavio_business.UserEngineData.UserEngineData;
import com.gartavio.gartavio_common.utils.AndroidUtil;
import com.gartavio.gartavio_common.utils.UIUtil;
import com.gartavio.gartavio_common.utils.VerifyUtils;
import com.gartavio.gartavio_sdk.Utils.QWStorage;
import com.gartavio.gartavio_uikit.widget.loading.LoadingDialog;

/**
 * 绑定手机
 */
public class BindPhoneActivity extends BaseActivity {

    private TextView tvTitle;
    private ImageView ivBack;
    private LinearLayout ll_mobile_old;
    private EditText etMobile, etOld;
    private EditText etCode;
    private TextView tvSendCode;
    private TextView tvConfirm;

    /**
     * Number read from storage in assignViews. It stays null when the login check fails, and in
     * that case the old-number row is hidden.
     */
    private String mobile;
    /**
     * Countdown started after each successful code request. Each success replaces it with a new
     * instance.
     */
    private TimeCount time;

    @Override
    protected void assignViews() {
        super.assignViews();
        tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText("绑定手机");

        ivBack = findViewById(R.id.iv_back);
        etMobile = findViewById(R.id.et_bind_phone_mobile);
        etCode = findViewById(R.id.et_bind_phone_code);
        tvSendCode = findViewById(R.id.tv_bind_phone_send_code);
        tvConfirm = findViewById(R.id.tv_bind_phone_confirm);
        etOld = findViewById(R.id.et_bind_phone_mobile_old);
        ll_mobile_old = findViewById(R.id.ll_mobile_old);

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AndroidUtil.closeKeyBoard(getBaseContext(), etMobile);
                finish();
            }
        });
        // A missing loginType defaults to "1", so a logged-in user with no stored type counts as
        // this login type.
        if (UserEngineData.isLogin() && QWStorage.getStringValue("loginType", "1").equals("1")) {
            this.mobile = QWStorage.getStringValue("userMobile", "");
        }
        // Both click handlers test the row's visibility rather than mobile itself, so this branch
        // decides whether the old number must be checked.
        if (mobile != null && !mobile.isEmpty()) {
            ll_mobile_old.setVisibility(View.VISIBLE);
        } else {
            ll_mobile_old.setVisibility(View.GONE);
        }
    }

    @Override
    protected void doAction() {
        initListener();
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_bind_phone;
    }

    @Override
    public void onNetChange(int netType) {
    }

    private void initListener() {

        tvSendCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The checks run in the order empty, format, match, and the first failure shows a
                // toast and stops, so no code is requested. A null mobile never reaches the match
                // check, because the row is hidden in that case.
                if (ll_mobile_old.getVisibility() == View.VISIBLE) {
                    if (etOld.getText().toString().trim().isEmpty()) {
                        UIUtil.toast(getBaseContext(), "请输入已绑定手机号码");
                        return;
                    }
                    if (!VerifyUtils.isMobile(etOld.getText().toString())) {
                        UIUtil.toast(getBaseContext(), "请输入正确格式的手机号码");
                        return;
                    }
                    // The trimmed input must equal the stored number exactly, so any differing
                    // digit is rejected with a toast.
                    if (!etOld.getText().toString().trim().equals(mobile)) {
                        UIUtil.toast(getBaseContext(), "请输入正确的已绑手机号码");
                        return;
                    }
                    getMobileCodeForNewMobile();
                } else {
                    getMobileCodeForNewMobile();
                }
            }
        });

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // These are the same three old-number checks as on the send button, so a bind
                // cannot be submitted without passing them either.
                if (ll_mobile_old.getVisibility() == View.VISIBLE) {
                    if (etOld.getText().toString().trim().isEmpty()) {
                        UIUtil.toast(getBaseContext(), "请输入已绑定手机号码");
                        return;
                    }
                    if (!VerifyUtils.isMobile(etOld.getText().toString())) {
                        UIUtil.toast(getBaseContext(), "请输入正确格式的手机号码");
                        return;
                    }
                    if (!etOld.getText().toString().trim().equals(mobile)) {
                        UIUtil.toast(getBaseContext(), "请输入正确的已绑手机号码");
                        return;
                    }
                    updateMobile();
                } else {
                    updateMobile();
                }
            }
        });
    }

    /**************网络请求区**************/

    /**
     * 绑定手机号
     */
    private void updateMobile() {
        // The new number must be non-empty and in mobile format, and the code non-empty, before
        // the loading dialog appears. Both callbacks dismiss that dialog.
        if (TextUtils.isEmpty(etMobile.getText().toString().trim())) {
            UIUtil.toast(BindPhoneActivity.this, "请输入手机号");
            return;
        }
        if (!VerifyUtils.isMobile(etMobile.getText().toString())) {
            UIUtil.toast(getBaseContext(), "请输入正确格式的手机号码");
            return;
        }
        if (TextUtils.isEmpty(etCode.getText().toString().trim())) {
            UIUtil.toast(BindPhoneActivity.this, "请输入验证码");
            return;
        }
        LoadingDialog.showDialog(this, "提交中");
        UserEngineData.updateMobile(etMobile.getText().toString().trim(), etCode.getText().toString().trim(), new QWBusinessObjectListener() {
            @Override
            public void onSuccessListener(QWBaseObject object) {
                LoadingDialog.dismiss();
                // Saving the new number makes it the value the old-number check compares against
                // the next time this screen opens.
                QWStorage.setStringValue("userMobile", etMobile.getText().toString().trim());
                UIUtil.toast(BindPhoneActivity.this, "绑定手机号成功");
                finish();
            }

            @Override
            public void onErrorListener(QWBaseObject object) {
                LoadingDialog.dismiss();
                UIUtil.toast(BindPhoneActivity.this, object.getMessage());
            }
        });
    }

    /**
     * 获取验证码（新手机）
     */
    private void getMobileCodeForNewMobile() {
        if (TextUtils.isEmpty(etMobile.getText().toString().trim())) {
            UIUtil.toast(this, "请输入手机号");
            return;
        }

        // Only a well-formed number triggers the request. The countdown starts only after the
        // server reports success, so a failed send leaves the button usable.
        if (VerifyUtils.isMobile(etMobile.getText().toString())) {
            UserEngineData.getMobileCodeForNewMobile(etMobile.getText().toString().trim(), new QWBusinessObjectListener() {
                @Override
                public void onSuccessListener(QWBaseObject object) {
                    UIUtil.toast(BindPhoneActivity.this, "发送验证码成功");
                    // A total of 60000 ms with 1000 ms ticks gives roughly one tick per second for
                    // a minute.
                    time = new TimeCount(60000, 1000);//构造CountDownTime对象
                    time.start();
                }

                @Override
                public void onErrorListener(QWBaseObject object) {
                    UIUtil.toast(BindPhoneActivity.this, object.getMessage());
                }
            });

        } else {
            UIUtil.toast(getBaseContext(), "请输入正确的手机号码");
        }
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
            tvSendCode.setText("获取验证码");
            tvSendCode.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            tvSendCode.setClickable(false);
            // Integer division truncates, e.g. 45999 ms left shows "45 秒后重新发送". Every tick sets
            // the button unclickable until onFinish restores its text and clickability.
            tvSendCode.setText(millisUntilFinished / 1000 + " 秒后重新发送");
        }
    }
}
