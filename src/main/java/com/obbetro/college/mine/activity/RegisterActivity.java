/*
 * Collects the fields of a registration form, checks them in a fixed order and, once every check
 * passes, registers the account and then logs in with the same phone number and password. A
 * verification code must be sent successfully before registering, because that success records the
 * phone number that the register button later compares against. A sixty-second countdown locks the
 * code button between sends. After login succeeds, the home tab is stored as the page to show, the
 * main screen is started and this screen closes. The class also sets up an embedded web view with
 * a JavaScript bridge, which stays hidden.
 */
package com.obbetro.college.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obbetro.college.MainActivity;
import com.obbetro.college.R;
import com.obbetro.college.base.BaseActivity;
import com.obbetro.college.h5.AndroidInterface;
import com.obbetro.college.h5.WebViewActivity;
import com.obbetro.college.home.fragment.HomeFragment;
import com.obbetro.college.utils.CheckPswMeter;
import com.obbetro.college.utils.EditextUtils;
import com.gartavio.gartavio_business.Base.QWBaseObject;
import com.gartavio.gartavio_business.Base.QWBusinessObjectListener;
import com.gartavio.gartavio_business.UserEngineData.UserEngineData;
import com.gartavio.gartavio_common.utils.UIUtil;
import com.gartavio.gartavio_common.utils.VerifyUtils;
import com.gartavio.gartavio_sdk.Utils.QWStorage;
import com.gartavio.gartavio_uikit.widget.loading.LoadingDialog;
import com.socks.library.KLog;

/**
 * 注册界面
 */
public class RegisterActivity extends BaseActivity {

    /**
     * Set to this activity in assignViews and used for every toast and loading dialog, so no
     * callback may run before assignViews.
     */
    private Context context;
    private TextView tv_title;
    private LinearLayout ll_web_bg;
    private WebView webView;
    private CheckBox cb_register;
    private TextView tv_register_agreement;
    private EditText et_register_phone,et_register_captcha,et_register_password,et_register_repassword,
    et_register_username,et_register_unit;
    private TextView tv_register,tv_register_getcaptcha;
    /**
     * Phone number for which a verification code was last sent successfully; it stays null until
     * then, so registering fails the phone-match check until a code has been sent.
     */
    private String mobile;
    /**
     * Countdown for the code button; each successful send replaces it with a new sixty-second
     * timer.
     */
    private TimeCount time;
    private AndroidInterface androidInterface;

    /**
     * Adds the new-task flag so that a non-activity context, such as the application context, can
     * also start this screen.
     */
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, RegisterActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }


    @Override
    protected int getLayoutResID() {
        return R.layout.activity_register;
    }

    @Override
    protected void assignViews() {
        super.assignViews();
        context=this;
        tv_title=$(R.id.tv_title);
        ll_web_bg=$(R.id.ll_web_bg);
        webView=$(R.id.webView);

        cb_register=$(R.id.cb_register);
        tv_register_agreement=$(R.id.tv_register_agreement,onClickListener);
        tv_register_agreement.setText("   《用户注册协议及隐私政策》");
        tv_register_agreement.setTextColor(getResources().getColor(R.color.register));
        $(R.id.iv_back,onClickListener);
        et_register_phone=$(R.id.et_register_phone);
        et_register_captcha=$(R.id.et_register_captcha);
        tv_register_getcaptcha=$(R.id.tv_register_getcaptcha,onClickListener);
        et_register_password=$(R.id.et_register_password);
        et_register_repassword=$(R.id.et_register_repassword);
        et_register_username=$(R.id.et_register_username);
        // Limits what can be typed into the user name; the length rules are checked later, on the
        // register click.
        EditextUtils.setEditTextInputSpeChat(et_register_username);
        et_register_unit=$(R.id.et_register_unit);
        tv_register=$(R.id.tv_register,onClickListener);
        ll_web_bg.setVisibility(View.GONE);
    }

    @Override
    protected void doAction() {
        tv_title.setText("注册");
    }
    /**
     * Sets up the web view with JavaScript, DOM storage, file access and an app cache in the cache
     * directory, and exposes androidInterface to page scripts as "android". It then loads the
     * given url with mCallback as the client.
     */
    private void initWeb(String url) {
        androidInterface=new AndroidInterface(this);
        WebSettings settings = webView.getSettings();
        settings.setAllowUniversalAccessFromFileURLs(true);
        settings.setUseWideViewPort(true);// 支持 viewport 元标签
        settings.setLoadWithOverviewMode(true);// 使内容适合webView的大小
        settings.setGeolocationEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setAllowFileAccess(true);
        settings.setLoadWithOverviewMode(true);
        settings.setTextZoom(100);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setBackgroundColor(getResources().getColor(R.color.white));

        // Returning true consumes every long press, so the web view shows no text-selection or
        // context menu.
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });

        webView.requestFocus();
        // Mixed-content mode exists only from Lollipop on, so older versions skip this call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // 本地缓存
        webView.getSettings().setDomStorageEnabled(true);
        // App cache limit of 8 MB (1024 * 1024 * 8 bytes).
        webView.getSettings().setAppCacheMaxSize(1024 * 1024 * 8);
        String appCachePath = getApplicationContext().getCacheDir().getAbsolutePath();
        webView.getSettings().setAppCachePath(appCachePath);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setAppCacheEnabled(true);

        // 注入 JavaScript 接口
        webView.addJavascriptInterface(androidInterface, "android");

        // Hands each download link to the system as a view intent, so another app opens it and the
        // web view itself never downloads.
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition,
                                        String mimetype, long contentLength) {// 监听下载功能，当用户点击下载链接的时候，直接调用系统的浏览器来下载
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        webView.setWebViewClient(mCallback);

        // 加载url
        webView.loadUrl(url);
    }
    /**
     * Web client for the embedded page: it cancels on certificate errors, logs each page it starts
     * and copies a non-empty page title into the screen title.
     */
    private WebViewClient mCallback = new WebViewClient() {

        // Cancelling stops the load rather than continuing past the certificate error.
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // 证书校验失败时取消加载
            handler.cancel();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            KLog.e("打印路径:"+url);
            super.onPageStarted(view, url, favicon);
        }

        /**
         * 错误页面加载时调用
         *
         * @param view
         * @param errorCode
         * @param description
         */
        @Override
        public void onReceivedError(WebView view, int errorCode, String description,
                                    String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        /**
         * 页面完成加载后调用
         *
         * @param view
         * @param url
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // A page with an empty title leaves the screen title as "注册", and network images are
            // only unblocked when a title is present.
            if (!TextUtils.isEmpty(view.getTitle())) {
                webView.getSettings().setBlockNetworkImage(false);
                KLog.e("标题:"+view.getTitle());
                tv_title.setText(view.getTitle());
            }
        }
    };
    /**
     * Handles four view ids; any other id falls through the switch and does nothing.
     */
    View.OnClickListener onClickListener=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.tv_register_agreement:
                    WebViewActivity.actionStart(RegisterActivity.this,"https://app.example/H5/html/mine/register-agreement.html","");
                    break;
                case R.id.iv_back:
                    finish();
                    break;
                case R.id.tv_register_getcaptcha:
                    //获取验证码
                    if(TextUtils.isEmpty(et_register_phone.getText().toString())){
                        UIUtil.toast(context, "请输入手机号码");
                        return;
                    }
                    // Both phone checks run before the request, so the code is never requested for
                    // an empty or malformed number.
                    if (!VerifyUtils.isMobile(et_register_phone.getText().toString())) {
                        UIUtil.toast(context,"请输入正确的手机号码");
                        return;
                    }
                    //发验证码
                    UserEngineData.getMobileCode(et_register_phone.getText().toString(), new QWBusinessObjectListener() {
                        @Override
                        public void onSuccessListener(QWBaseObject object) {
                            // The number is read from the field again on success, so editing the
                            // field while the request is in flight changes which number is
                            // recorded.
                            mobile = et_register_phone.getText().toString();
                            //验证码倒计时
                            time = new TimeCount(60000, 1000);
                            time.start();//开始计时
                            UIUtil.toast(context, "验证码发送成功");
                        }

                        @Override
                        public void onErrorListener(QWBaseObject object) {
                            // Only error code "37" shows the server message; every other failure
                            // leaves the user with no feedback.
                            if (object.getCode().equals("37")) {
                                UIUtil.toast(context, object.getMessage());
                            }
                        }
                    });
                    break;
                // Each check returns at the first failure with a toast. The order is: user name,
                // unit, phone, match with the number the code was sent to, code, password,
                // confirmation, equality of the two passwords and agreement box.
                case R.id.tv_register:
                    //注册
                    if (et_register_username.getText().toString().isEmpty()) {
                        UIUtil.toast(context, "请输入用户名");
                        return;
                    }
                    // Uses getTextLength, so two CJK characters ("张三") count as 4 and pass, while
                    // "abc" counts as 3 and is rejected.
                    if (getTextLength(et_register_username.getText().toString())< 4) {
                        UIUtil.toast(context, "用户名长度不能少于4位");
                        return;
                    }
                    if (getTextLength(et_register_username.getText().toString()) > 20) {
                        UIUtil.toast(context, "用户名长度不能大于20位");
                        return;
                    }

                    if (et_register_unit.getText().toString().isEmpty()) {
                        UIUtil.toast(context, "请输入单位/学校名称");
                        return;
                    }

                    if (et_register_phone.getText().toString().isEmpty()) {
                        UIUtil.toast(context, "请输入手机号码");
                        return;
                    }

                    if (!VerifyUtils.isMobile(et_register_phone.getText().toString())) {
                        UIUtil.toast(context, "请输入正确的手机号码");
                        return;
                    }

                    // Blocks registering with a number other than the one that received the code;
                    // when no code was ever sent, mobile is null and this always fails.
                    if (!et_register_phone.getText().toString().equals(mobile)) {
                        UIUtil.toast(context, "获取验证码的手机号前后不一致");
                        return;
                    }

                    if (et_register_captcha.getText().toString().isEmpty()) {
                        UIUtil.toast(context, "请输入验证码");
                        return;
                    }

                    if (et_register_password.getText().toString().isEmpty()) {
                        UIUtil.toast(context, "请输入密码");
                        return;
                    }

                    // The length counts characters as typed, so "12345" (5) is rejected and
                    // "123456" passes.
                    if (et_register_password.getText().length() < 6) {
                        UIUtil.toast(context, "密码长度不能少于6位");
                        return;
                    }

                    if (et_register_repassword.getText().toString().isEmpty()) {
                        UIUtil.toast(context, "请再次输入密码");
                        return;
                    }
                    if (et_register_repassword.getText().length() < 6) {
                        UIUtil.toast(context, "密码长度不能少于6位");
                        return;
                    }
                    if (!et_register_password.getText().toString().equals(et_register_repassword.getText().toString())) {
                        UIUtil.toast(context, "请确保两次输入密码一致");
                        return;
                    }
                    // The agreement box is checked last, so every field error is reported before
                    // it. After this, the phone is passed twice, and the value derived from the
                    // confirmation through CheckPswMeter goes in the modePwd slot.
                    if (!cb_register.isChecked()) {
                        UIUtil.toast(context, "您尚未同意<<用户注册协议>>");
                        return;
                    }
                    //验证通过,开始调用注册接口
                    register(et_register_unit.getText().toString(), et_register_phone.getText().toString(),
                            et_register_captcha.getText().toString(), et_register_username.getText().toString(),
                            et_register_password.getText().toString(), new CheckPswMeter(et_register_repassword.getText().toString()).lowerQuest(),et_register_phone.getText().toString());
                    break;
            }
        }
    };
    /**
     * 验证码倒计时
     */
    class TimeCount extends CountDownTimer {

        /**
         * For example, (60000, 1000) gives roughly sixty ticks, one per second, and then onFinish.
         */
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        /**
         * Integer division drops the milliseconds, so 45300 ms remaining shows "45 秒后重新发送". The
         * button is made unclickable again on every tick.
         */
        @Override
        public void onTick(long millisUntilFinished) {
            tv_register_getcaptcha.setClickable(false);
            tv_register_getcaptcha.setText(millisUntilFinished / 1000 + " 秒后重新发送");
        }

        /**
         * Restores the button label and makes it clickable, so a new code can be requested.
         */
        @Override
        public void onFinish() {
            tv_register_getcaptcha.setText("获取验证码");
            tv_register_getcaptcha.setClickable(true);
        }
    }

    /**
     * 获取字符串的长度，汉字是2个字符长度，英文、数字是一个字符长度，（用于用户名长度限制）
     *
     * @param sString
     *            传入的字符串
     * @return 字符串的长度
     */
    public static int getTextLength(String sString) {
        // Sums a weight for each char: code points above 255 count 2, the rest count 1. For
        // example, "张三ab" gives 2 + 2 + 1 + 1 = 6. A null argument would throw when its length is
        // read.
        int iLength = 0;
        for (int i = 0; i < sString.length(); ++i) {
            if (sString.charAt(i) > 255) {
                iLength += 2;
            } else {
                iLength++;
            }
        }
        return iLength;
    }
    /**
     *  注册
     * @param school 学校
     * @param phone  手机号
     * @param checkCode  验证码
     * @param userName  用户名
     * @param pwd  密码
     * @param modePwd  由确认密码得出的 CheckPswMeter 结果
     * @param mPhone  手机号
     */
    private void register(final String school, final String phone, final String checkCode, final String userName, final String pwd, final String modePwd, final String mPhone) {
        // The loading dialog is dismissed in both callbacks; on success, the same phone and
        // password go straight to login, so registering also signs the user in.
        LoadingDialog.showDialog(context,"注册中");
        UserEngineData.customerRegister(school, phone, checkCode, userName, pwd, modePwd, mPhone,
                new QWBusinessObjectListener() {


                    @Override
                    public void onSuccessListener(QWBaseObject object) {
                        UIUtil.toast(context, "注册成功");
                        LoadingDialog.dismiss();
                        login(phone, pwd);
                    }

                    @Override
                    public void onErrorListener(QWBaseObject object) {
                        UIUtil.toast(context, object.getMessage());
                        LoadingDialog.dismiss();
                    }
                });
    }
    /**
     * 登录
     * @param userName  登录账号（手机号）
     * @param password  密码
     */
    private void login(final String userName, final String password) {
        // Logs in with the phone number as the account and passes "1" as a fixed third argument;
        // only the success path leaves this screen.
        LoadingDialog.showDialog(context,"登录中...");
        UserEngineData.customerToLogin(userName, password, "1", new QWBusinessObjectListener() {

            @Override
            public void onSuccessListener(QWBaseObject object) {
                UIUtil.toast(context, "会员登录成功");
                // Stores the home fragment tag before the main screen starts, so that screen can
                // read which tab to open.
                QWStorage.putStringValue(getBaseContext(),"FragmentName", HomeFragment.TAG);
                MainActivity.actionStart(getBaseContext(),"");
                QWStorage.putStringValue(getBaseContext(),"usernameh",userName);
                // The password entry is overwritten with an empty string, so only the account name
                // stays stored.
                QWStorage.putStringValue(getBaseContext(),"passwordh",""); //不保存密码
                LoadingDialog.dismiss();
                finish();
            }

            @Override
            public void onErrorListener(QWBaseObject object) {
                LoadingDialog.dismiss();
                UIUtil.toast(context,object.getMessage());
            }
        });
    }

    /**
     * Network changes need no handling on this screen, so the body is empty.
     */
    @Override
    public void onNetChange(int netMobile) {

    }
}
