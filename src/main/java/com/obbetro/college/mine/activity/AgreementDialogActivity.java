/*
 * Shows a fixed agreement web page in a WebView with the activity's title view hidden. assignViews
 * finds the title and the WebView, and doAction then calls initWeb. initWeb configures the
 * settings, attaches a JavaScript bridge, a download listener and a WebViewClient, and loads the
 * page. Downloads are handed to another app, and SSL errors cancel the load.
 */
package com.obbetro.college.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.obbetro.college.R;
import com.obbetro.college.base.BaseActivity;
import com.obbetro.college.h5.AndroidInterface;
import com.socks.library.KLog;

public class AgreementDialogActivity extends BaseActivity {
    private WebView webView;

    private View title;
    private AndroidInterface androidInterface;
    private Context mContext;
    private String url = "https://app.example/H5/html/mine/register-agreement.html";


    /**
     * FLAG_ACTIVITY_NEW_TASK lets this activity be started from a non-activity Context, such as
     * the application context.
     */
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, AgreementDialogActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResID() {
        setTitle(null);
        return R.layout.activity_agreement_web;
    }

    @Override
    protected void assignViews() {
        super.assignViews();
        mContext = this;
        title = $(R.id.title);
        // The title view is hidden so only the web content shows.
        title.setVisibility(View.GONE);
        webView = $(R.id.webView);
    }

    @Override
    protected void doAction() {
        // webView must already be assigned by assignViews, or initWeb throws a
        // NullPointerException on its first settings call.
        initWeb(url);
    }

    @Override
    public void onNetChange(int netType) {

    }

    private void initWeb(String url) {
        // A new bridge is built on each call and registered under the name "android", so page
        // scripts reach it as window.android.
        androidInterface = new AndroidInterface(this);
        WebSettings webSettings = webView.getSettings();
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // 支持插件
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setAllowFileAccess(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setTextZoom(100);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        // LOAD_NO_CACHE sends every load to the network instead of serving a cached copy.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setJavaScriptEnabled(true);
        webView.setBackgroundColor(getResources().getColor(R.color.white));
        //禁止长按事件
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning true consumes the long press, so no text-selection or context menu
                // appears.
                return true;
            }
        });
        webView.requestFocus();
        //允许加载混合内容
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            WebSettings settings = webView.getSettings();
            // Compatibility mode lets an HTTPS page load some HTTP subresources on Lollipop and
            // later.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        //开启本地DOM存储
        webView.getSettings().setDomStorageEnabled(true);
        //开启应用缓存
        String appCacheDir = this.getApplicationContext().getCacheDir().getAbsolutePath();
        // 8 * 1024 * 1024 bytes is 8 MiB, stored under the app's cache directory.
        webView.getSettings().setAppCacheMaxSize(8 * 1024 * 1024);
        webView.getSettings().setAppCachePath(appCacheDir);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setAppCacheEnabled(true);
        //为应用添加一个js接口
        webView.addJavascriptInterface(androidInterface, "android");
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
                                        long contentLength) {
                // A download link is opened with ACTION_VIEW so another app handles it.
                // startActivity throws ActivityNotFoundException if no app can handle it.
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        webView.setWebViewClient(mCallback);
        webView.loadUrl(url);
    }

    private WebViewClient mCallback = new WebViewClient() {

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // cancel stops the page load on any SSL error instead of proceeding.
            handler.cancel();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // A non-empty document title is taken as a sign that the page loaded. Only then is
            // network image loading allowed and the title logged.
            if (!TextUtils.isEmpty(view.getTitle())) {
                //存在标题 网页正常打开 关闭图片阻塞
                webView.getSettings().setBlockNetworkImage(false);
                KLog.e("标题:" + view.getTitle());

            }

        }
    };

}
