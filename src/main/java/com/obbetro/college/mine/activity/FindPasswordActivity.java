/*
 * Resets a forgotten password using a phone number and an SMS code. A single click listener
 * handles the back, get-code and submit views by view id. Asking for a code first checks the phone
 * format, then starts a 60-second TimeCount that locks the get-code view and shows a countdown,
 * and then requests the code. Submitting checks the four fields in a fixed order and, when all
 * pass, sends them with a strength value to UserEngineData.resetCustomerPwd. A loading dialog
 * covers the request, and success opens SuccessActivity.
 */
package com.obbetro.college.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.obbetro.college.R;
import com.obbetro.college.base.BaseActivity;
import com.obbetro.college.enter.activity.SuccessActivity;
import com.obbetro.college.utils.CheckPswMeter;
import com.gartavio.gartavio_business.Base.QWBaseObject;
import com.gartavio.gartavio_business.Base.QWBusinessObjectListener;
import com.gartavio.gartavio_business.UserEngineData.UserEngineData;
import com.gartavio.gartavio_common.utils.UIUtil;
import com.gartavio.gartavio_common.utils.VerifyUtils;
import com.gartavio.gartavio_uikit.widget.loading.LoadingDialog;

/**
 * Description: 找回密码
 */
public class FindPasswordActivity extends BaseActivity {

    private Context mContext;
    private TextView tv_title;
    private TextView tv_find_getcaptcha;
    private TextView tv_find;
    private ImageView iv_back;
    private EditText et_find_phone;
    private EditText et_find_captcha;
    private EditText et_find_password;
    private EditText et_find_repassword;
    private TimeCount time;
    /**
     * 手机
     */
    private String phone;

    /**
     * 验证码
     */
    private String captcha;

    /**
     * 密码
     */
    private String passwordm;
    /**
     * 重复密码
     */
    private String repasswordm;
    /**
     * 密码强度
     */
    private String pwdStrength;
    /**
     * 请求来源
     */
    private String requestSource;

    /**
     * FLAG_ACTIVITY_NEW_TASK allows a start from a non-Activity Context.
     */
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, FindPasswordActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void assignViews() {
        super.assignViews();
        mContext = this;
        tv_title = $(R.id.tv_title);
        // Back, get-code and submit all share onClickListener, which tells them apart by view id.
        iv_back = $(R.id.iv_back, onClickListener);

        et_find_phone = $(R.id.et_find_phone);
        et_find_captcha = $(R.id.et_find_captcha);

        tv_find_getcaptcha = $(R.id.tv_find_getcaptcha, onClickListener);
        et_find_password = $(R.id.et_find_password);
        et_find_repassword = $(R.id.et_find_repassword);
        tv_find = $(R.id.tv_find, onClickListener);

    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_find_password;
    }

    @Override
    protected void doAction() {
        tv_title.setText("找回密码");
    }

    @Override
    public void onNetChange(int netType) {

    }

    /**
     * 设置按钮点击事件
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.iv_back:
                    finish();
                    break;
                case R.id.tv_find_getcaptcha:
                    // An empty phone gets its own message, and a non-empty but badly formed phone
                    // gets a different one.
                    if (et_find_phone.getText().toString().isEmpty()) {
                        UIUtil.toast(mContext, "请输入手机号码");
                    } else {
                        if (VerifyUtils.isMobile(et_find_phone.getText().toString())) {
                            //验证码计时开始
                            time = new TimeCount(60000, 1000);
                            time.start();
                            //为找回密码获取验证码 - 请求
                            UserEngineData.getMobileCodeForFindPwd(et_find_phone.getText().toString(), new QWBusinessObjectListener() {
                                @Override
                                public void onSuccessListener(QWBaseObject qwBaseObject) {
                                    UIUtil.toast(mContext, "验证码发送成功");
                                }

                                @Override
                                public void onErrorListener(QWBaseObject qwBaseObject) {

                                }
                            });
                        } else {
                            UIUtil.toast(mContext, "请输入正确的手机号码");
                        }
                    }
                    break;
                case R.id.tv_find:
                    // The checks run in order and stop at the first failure, so only one toast
                    // shows per click.
                    if (et_find_phone.getText().toString().isEmpty()) {
                        UIUtil.toast(mContext, "请输入手机号码");
                    } else if (et_find_captcha.getText().toString().isEmpty()) {
                        UIUtil.toast(mContext, "请输入验证码");
                    } else if (et_find_password.getText().toString().isEmpty()) {
                        UIUtil.toast(mContext, "请输入密码");
                    } else if (et_find_repassword.getText().toString().isEmpty()) {
                        UIUtil.toast(mContext, "请再次输入密码");
                    } else if (!et_find_password.getText().toString().equals(et_find_repassword.getText().toString())) {
                        UIUtil.toast(mContext, "请确保两次输入密码一致");
                    } else {
                        LoadingDialog.showDialog(mContext, "提交中");
                        // Argument order is phone, new password, code, strength value, then
                        // listener.
                        UserEngineData.resetCustomerPwd(et_find_phone.getText().toString(),
                                et_find_password.getText().toString(), et_find_captcha.getText().toString(),
                                new CheckPswMeter(et_find_repassword.getText().toString()).lowerQuest(), new QWBusinessObjectListener() {
                                    @Override
                                    public void onSuccessListener(QWBaseObject qwBaseObject) {
                                        // This activity is not finished here, so it stays under
                                        // SuccessActivity on the back stack.
                                        SuccessActivity.actionStart(mContext, "找回密码");
                                        LoadingDialog.dismiss();
                                    }

                                    @Override
                                    public void onErrorListener(QWBaseObject qwBaseObject) {
                                        LoadingDialog.dismiss();
                                        // The message from the error object is shown as-is to the
                                        // user.
                                        UIUtil.toast(mContext, qwBaseObject.getMessage());
                                    }
                                });
                    }
                    break;
            }
        }
    };

    /* 定义一个倒计时的内部类 */
    class TimeCount extends CountDownTimer {
        /**
         * Called with 60000 ms total and 1000 ms steps, which gives about sixty ticks.
         */
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            tv_find_getcaptcha.setText("获取验证码");
            tv_find_getcaptcha.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            // Clickability is set off on every tick, so the view stays locked for the whole
            // countdown.
            tv_find_getcaptcha.setClickable(false);
            // Integer division drops the remainder; for example, 59400 ms left shows "59 秒后重新发送".
            tv_find_getcaptcha.setText(millisUntilFinished / 1000 + " 秒后重新发送");
        }
    }
}
