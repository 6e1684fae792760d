/*
 * Closes a user's account in three server steps. A phone number, taken from the stored
 * "userMobile" when present and typed otherwise, goes to getMobileCancelCode; a successful send
 * sets isSendSuccess and starts a 60-second resend countdown. The next button checks the inputs
 * and posts number and code to cancelCheck; on success a confirmation dialog calls
 * setCustomerCancel with the stored session id, then clears user data and returns to MainActivity.
 * The three static request helpers add their own fields to the common parameters, and a response
 * code "0" goes to onSuccessListener, any other code to onErrorListener.
 */
package com.obbetro.college.mine.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.obbetro.college.MainActivity;
import com.obbetro.college.R;
import com.obbetro.college.base.BaseActivity;
import com.obbetro.college.home.fragment.HomeFragment;
import com.gartavio.gartavio_business.Base.ApiUtils;
import com.gartavio.gartavio_business.Base.MKNetwork;
import com.gartavio.gartavio_business.Base.QWBaseObject;
import com.gartavio.gartavio_business.Base.QWBaseResponse;
import com.gartavio.gartavio_business.Base.QWBusinessObjectListener;
import com.gartavio.gartavio_business.HomeEngineData.Models.MobileCancelCodeResponse;
import com.gartavio.gartavio_business.HomeEngineData.Models.QWAddProductFavoriteResponse;
import com.gartavio.gartavio_business.UserEngineData.UserEngineData;
import com.gartavio.gartavio_common.utils.UIUtil;
import com.gartavio.gartavio_sdk.Utils.QWStorage;

import java.util.HashMap;

public class LogoutActivity extends BaseActivity {

    private EditText etPhone, etCode;
    private TextView tvMobile, tvGetCode, tvNext;
    /**
     * Set only by the send-code callbacks: true after a successful send, false after a failed one,
     * so a later failed send blocks the next step even if an earlier send succeeded.
     */
    private boolean isSendSuccess;

    AlertDialog.Builder builder ;
    AlertDialog alertDialog ;

    String mobile ;
    /**
     * True when a mobile number was stored; then the read-only tvMobile supplies the number and
     * etPhone stays hidden, otherwise the typed etPhone is used.
     */
    private boolean  isMobile ;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_logout;
    }

    @Override
    protected void assignViews() {
        super.assignViews();
        TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText("账号注销");
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        etPhone = $(R.id.et_logout_phone);
        etCode = $(R.id.et_logout_code);
        tvMobile = $(R.id.tv_logout_phone);
        tvGetCode = $(R.id.tv_logout_get_code);

        tvGetCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The same isMobile choice picks the source in both the check and the request, so
                // the number validated is the number sent.
                if (isMobile ? TextUtils.isEmpty(tvMobile.getText().toString().trim()) : TextUtils.isEmpty(etPhone.getText().toString().trim())) {
                    Toast.makeText(LogoutActivity.this, "请输入手机号", Toast.LENGTH_SHORT).show();
                } else {
                    getMobileCancelCode((isMobile ? tvMobile.getText().toString() : etPhone.getText().toString()).trim(), new QWBusinessObjectListener() {
                        @Override
                        public void onSuccessListener(QWBaseObject object) {
                            // These callbacks run after the request returns, and by then timer has
                            // been assigned at the end of assignViews.
                            isSendSuccess = true;
                            timer.start();
                            Toast.makeText(LogoutActivity.this, "验证码发送成功", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onErrorListener(QWBaseObject object) {
                            isSendSuccess = false;
                            Toast.makeText(LogoutActivity.this, "验证码发送失败", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        });

        tvNext = $(R.id.tv_logout_next);
        tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run in order of phone, code, then sent flag, so an empty code field is
                // reported even when no code was ever requested.
                if (isMobile ? TextUtils.isEmpty(tvMobile.getText().toString().trim()) : TextUtils.isEmpty(etPhone.getText().toString().trim())) {
                    Toast.makeText(LogoutActivity.this, "请输入手机号", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(etCode.getText().toString().trim())) {
                    Toast.makeText(LogoutActivity.this, "请输入验证码", Toast.LENGTH_SHORT).show();
                } else if (!isSendSuccess) {
                    Toast.makeText(LogoutActivity.this, "请获取验证码", Toast.LENGTH_SHORT).show();
                } else {
                    cancelCheck((isMobile ? tvMobile.getText().toString() : etPhone.getText().toString()).trim(), etCode.getText().toString(), new QWBusinessObjectListener() {
                        @Override
                        public void onSuccessListener(QWBaseObject object) {

                            // Success here only opens the confirmation dialog; the account is not
                            // closed until its positive button is pressed.
                            showDialogCancel();

                        }

                        @Override
                        public void onErrorListener(QWBaseObject object) {
                            // The server message is shown and isSendSuccess is left as it was, so
                            // the user can correct the code and press next again.
                            Toast.makeText(LogoutActivity.this, ""+object.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        });

        // The "" default makes an unsaved number count as empty, which shows the typed field
        // instead.
        mobile = QWStorage.getStringValue("userMobile", "");
        if (TextUtils.isEmpty(mobile)) {
            etPhone.setVisibility(View.VISIBLE);
            tvMobile.setVisibility(View.GONE);
            isMobile = false ;
        } else {
            etPhone.setVisibility(View.GONE);
            tvMobile.setVisibility(View.VISIBLE);
            isMobile = true ;
        }
        // Set in both cases; when the number is empty, tvMobile is hidden anyway.
        tvMobile.setText(mobile);

        // Counts down 60 000 ms in 1 000 ms steps; onTick divides by 1000, so 59 000 ms remaining
        // shows as 59, and the button stays unclickable until onFinish restores its label.
        timer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tvGetCode.setClickable(false);
                tvGetCode.setText(millisUntilFinished / 1000 + " 秒后重新发送");
            }

            @Override
            public void onFinish() {
                tvGetCode.setText("获取验证码");
                tvGetCode.setClickable(true);
            }
        };
    }

    @Override
    protected void doAction() {

    }

    CountDownTimer timer ;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // timer is created in assignViews, so this call expects assignViews to have run before the
        // activity is destroyed.
        timer.cancel();
    }

    @Override
    public void onNetChange(int netMobile) {

    }

    /**
     * 获取注销验证码
     *
     * @param mobile
     * @param webObjectListener
     */
    public static void getMobileCancelCode(String mobile, final QWBusinessObjectListener webObjectListener) {
        // Common parameters from ApiUtils are copied first, so the "mobile" put afterwards
        // replaces any common entry of the same name.
        final HashMap<String, String> params = new HashMap<String, String>();
        params.putAll(ApiUtils.getCommonParams());
        params.put("mobile", mobile);

        MKNetwork.getInstance().qw_Post("getMobileCancelCode",
                false, params, new MKNetwork.NetworkListener() {
                    @Override
                    public void onSuccess(String responseText) {

                        Log.d("getMobileCancelCode", responseText);
                        MobileCancelCodeResponse response = MobileCancelCodeResponse
                                .parseModel(responseText, MobileCancelCodeResponse.class);

                        // Only a code of "0" counts as sent; any other code reaches
                        // onErrorListener with the parsed response, whose message the caller can
                        // show.
                        if (response.getCode().equals("0")) {
                            webObjectListener.onSuccessListener(response);
                        } else {
                            webObjectListener.onErrorListener(response);
                        }
                    }

                    @Override
                    public void onError() {

                    }

                });
    }

    /**
     * 校验注销验证码
     *
     * @param mobile
     * @param code
     * @param webObjectListener
     */
    public static void cancelCheck(String mobile, String code, final QWBusinessObjectListener webObjectListener) {
        // Posts number and code to the "cancelCheck" action; only a response code "0" counts as a
        // valid code.
        final HashMap<String, String> params = new HashMap<String, String>();
        params.putAll(ApiUtils.getCommonParams());
        params.put("mobile", mobile);
        params.put("code", code);

        MKNetwork.getInstance().qw_Post("cancelCheck",
                false, params, new MKNetwork.NetworkListener() {
                    @Override
                    public void onSuccess(String responseText) {

                        Log.d("cancelCheck", responseText);
                        QWBaseResponse response = QWBaseResponse
                                .parseModel(responseText, QWBaseResponse.class);

                        if (response.getCode().equals("0")) {
                            webObjectListener.onSuccessListener(response);
                        } else {
                            webObjectListener.onErrorListener(response);
                        }
                    }

                    @Override
                    public void onError() {

                    }

                });
    }

    /**
     * 注销
     *
     * @param sessionId
     * @param webObjectListener
     */
    public static void setCustomerCancel(String sessionId, final QWBusinessObjectListener webObjectListener) {
        final HashMap<String, String> params = new HashMap<String, String>();
        params.putAll(ApiUtils.getCommonParams());
        // The session id is sent under the "param" key.
        params.put("param", sessionId);

        MKNetwork.getInstance().qw_Post("setCustomerCancel",
                false, params, new MKNetwork.NetworkListener() {
                    @Override
                    public void onSuccess(String responseText) {
                        Log.d("setCustomerCancel", responseText);
                        QWAddProductFavoriteResponse response = QWAddProductFavoriteResponse
                                .parseModel(responseText, QWAddProductFavoriteResponse.class);

                        if (response.getCode().equals("0")) {
                            webObjectListener.onSuccessListener(response);
                        } else {
                            webObjectListener.onErrorListener(response);
                        }
                    }

                    @Override
                    public void onError() {
                    }
                });

    }


    /**
     * 展示对话框
     */
    private void showDialogCancel(){

        //实例化构造器
        builder = new AlertDialog.Builder(this);
        //设置标题
        builder.setTitle( "温馨提示" );
        //设置图标
        builder.setIcon(R.mipmap.ic_logo);
        //设置消息
        builder.setMessage("验证成功，确认注销账号?" );
        // The negative button has a null listener, so "取消" only dismisses the dialog and leaves
        // the account untouched.
        builder.setPositiveButton("确定" , new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

                // Reads the stored "sessionId" at the moment the user confirms, not when the
                // screen opened.
                setCustomerCancel(QWStorage.getStringValue("sessionId" ,""), new QWBusinessObjectListener() {
                    @Override
                    public void onSuccessListener(QWBaseObject object) {

                        UIUtil.toast(LogoutActivity.this , "账号注销成功");
                        // After the server confirms, local user data is cleared and the member
                        // login keys "usernameh" and "passwordh" are blanked, so LoginActivity's
                        // member form prefills nothing next time.
                        UserEngineData.clearUserAllData();
                        QWStorage.setStringValue("usernameh" , "");
                        QWStorage.setStringValue("passwordh" , "");
                        // Uses the same FragmentName and MainActivity pairing as the login screen,
                        // and finishes this activity so back does not return here.
                        QWStorage.putStringValue(getBaseContext(),"FragmentName", HomeFragment.TAG);
                        startActivity(new Intent(LogoutActivity.this ,MainActivity.class));
                        LogoutActivity.this.finish();
                    }

                    @Override
                    public void onErrorListener(QWBaseObject object) {
                        Toast.makeText(LogoutActivity.this, ""+object.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }).setNegativeButton("取消" ,null);
        //创建对话框
        alertDialog = builder.create();
        //显示对话框
        alertDialog.show();
    }
}
