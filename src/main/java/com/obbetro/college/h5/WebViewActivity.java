package com.obbetro.college.h5;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.obbetro.college.R;
import com.obbetro.college.base.BaseActivity;
import com.gartavio.gartavio_business.UserEngineData.Models.StoreUserModel;
import com.gartavio.gartavio_business.UserEngineData.Models.UserModel;
import com.gartavio.gartavio_business.UserEngineData.UserEngineData;
import com.gartavio.gartavio_sdk.Utils.QWStorage;

import java.util.Arrays;

/**
 * Hosts an H5 page with the "android" JS bridge. The param of actionStart is "" or "标题" or
 * "标题,id1[,id2]": the first part is the title (the page's own title when empty), the rest are
 * ids passed to the page as id1, id2 ... together with the login of the current user.
 */
public class WebViewActivity extends BaseActivity {

    protected WebView webView;
    private TextView tv_title;
    private String url;
    private String title;
    private String[] ids;

    /**
     * FLAG_ACTIVITY_NEW_TASK lets adapters and other non-Activity contexts start it.
     */
    public static void actionStart(Context context, String url, String param) {
        start(context, WebViewActivity.class, url, param);
    }

    static void start(Context context, Class<? extends WebViewActivity> cls, String url, String param) {
        Intent intent = new Intent(context, cls);
        intent.putExtra("url", url);
        intent.putExtra("param", param);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_web_view;
    }

    @Override
    protected void assignViews() {
        super.assignViews();
        tv_title = $(R.id.tv_title);
        $(R.id.iv_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });
        webView = $(R.id.webView);
    }

    @Override
    protected void doAction() {
        url = getIntent().getStringExtra("url");
        String param = getIntent().getStringExtra("param");
        String[] params = (param == null ? "" : param).split(",");
        title = params[0];
        ids = Arrays.copyOfRange(params, 1, params.length);
        tv_title.setText(title);
        // LoginActivity reads this key to reopen the same kind of page after a login from H5;
        // the class name is the value, so WebViewHomeActivity stores its own.
        QWStorage.putStringValue(this, "webviewType", getClass().getSimpleName());
        initWeb();
        webView.loadUrl(buildUrl());
    }

    /**
     * The page url plus the ids and, when logged in, the token and the account in the same query
     * names the other pages get (customerType 03 member / 02 store, isAdmin 0 / 1).
     */
    protected String buildUrl() {
        Uri.Builder builder = Uri.parse(url == null ? "" : url).buildUpon();
        for (int i = 0; i < ids.length; i++) {
            builder.appendQueryParameter("id" + (i + 1), ids[i]);
        }
        if (UserEngineData.isLogin()) {
            builder.appendQueryParameter("token", QWStorage.getStringValue("token", ""));
            builder.appendQueryParameter("sessionId", QWStorage.getStringValue("sessionId", ""));
            if ("1".equals(QWStorage.getStringValue("loginType", "1"))) {
                UserModel userModel = UserEngineData.getUserModel();
                builder.appendQueryParameter("customerUuid", userModel.getUuid());
                builder.appendQueryParameter("customerType", "03");
                builder.appendQueryParameter("loginName", TextUtils.isEmpty(userModel.getRealName())
                        ? userModel.getCustomerName() : userModel.getRealName());
                builder.appendQueryParameter("isAdmin", "0");
            } else {
                StoreUserModel storeUserModel = UserEngineData.getStoreUserModel();
                builder.appendQueryParameter("customerUuid", storeUserModel.getStoreAccountUuid());
                builder.appendQueryParameter("customerType", "02");
                builder.appendQueryParameter("loginName", storeUserModel.getLoginName());
                builder.appendQueryParameter("isAdmin", "1");
            }
        }
        builder.appendQueryParameter("requestFrom", "Android");
        return builder.build().toString();
    }

    private void initWeb() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // A fixed 100% text zoom keeps the page from following the system font scale.
        webSettings.setTextZoom(100);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //允许加载混合内容
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        webSettings.setDefaultTextEncodingName("utf-8");
        webView.setBackgroundColor(getResources().getColor(R.color.white));
        //为应用添加一个js接口
        webView.addJavascriptInterface(new AndroidInterface(this), "android");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // 没有传标题时使用网页标题
                if (TextUtils.isEmpty(title) && !TextUtils.isEmpty(view.getTitle())) {
                    tv_title.setText(view.getTitle());
                }
            }
        });
    }

    /**
     * Steps back through the page history first; closes the screen at its start.
     */
    private void goBack() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 银联支付结果：AndroidInterface starts the UnionPay plugin from this activity, which returns
     * "pay_result" = success, fail or cancel. A paid page is reloaded to show the new state.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null || data.getExtras() == null || data.getExtras().getString("pay_result") == null) {
            return;
        }
        final String result = data.getExtras().getString("pay_result");
        String msg = "";
        if (result.equalsIgnoreCase("success")) {
            msg = "支付成功！";
        } else if (result.equalsIgnoreCase("fail")) {
            msg = "支付失败！";
        } else if (result.equalsIgnoreCase("cancel")) {
            msg = "用户取消了支付";
        }
        new AlertDialog.Builder(this)
                .setTitle("支付结果通知")
                .setMessage(msg)
                .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (result.equalsIgnoreCase("success")) {
                            webView.reload();
                        }
                    }
                }).create().show();
    }

    @Override
    public void onNetChange(int netMobile) {

    }
}
