/*
 * Shows a store H5 list page inside a WebView, gated by the service-power check. assignViews reads
 * the token and sessionId from storage and builds the page URL only for a store login (login type
 * "2"), adding the store uuid. It then asks for the store's permissions. If the iur power is
 * granted, initWeb configures the WebView, exposes AndroidInterface to the page's scripts and
 * loads the URL; otherwise the no-power panel replaces the WebView. mCallback follows page loads,
 * and onKeyDown lets the host route back presses into the WebView's history.
 */
package com.obbetro.college.company.fragment;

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
import android.widget.LinearLayout;

import com.obbetro.college.R;
import com.obbetro.college.base.BaseFragment;
import com.obbetro.college.h5.AndroidInterface;
import com.gartavio.gartavio_business.Base.QWBaseObject;
import com.gartavio.gartavio_business.Base.QWBusinessObjectListener;
import com.gartavio.gartavio_business.ServiceEngineData.Models.ServiceResponse;
import com.gartavio.gartavio_business.ServiceEngineData.ServiceEngineData;
import com.gartavio.gartavio_business.UserEngineData.Models.StoreUserModel;
import com.gartavio.gartavio_business.UserEngineData.UserEngineData;
import com.gartavio.gartavio_sdk.Base.GartavioLib;
import com.gartavio.gartavio_sdk.Utils.QWStorage;
import com.socks.library.KLog;

public class PlatformStudyFrag extends BaseFragment {

    private WebView webView;
    private AndroidInterface androidInterface;
    private String url;
    /**
     * Becomes true once a loaded page reports a non-empty title; no code shown here reads it.
     */
    private boolean isSuccess = false;
    /**
     * token and sessionId are read from storage with empty defaults and placed in the page URL's
     * query string.
     */
    private String token;
    private String sessionId;
    private StoreUserModel storeUserModel;
    private LinearLayout ll_nopower;

    @Override
    protected int getLayoutResID() {
        return R.layout.frag_p_study;
    }

    @Override
    protected void assignViews(View view) {
        super.assignViews(view);
        webView = view.findViewById(R.id.webView);
        ll_nopower = view.findViewById(R.id.ll_nopower);
        token = QWStorage.getStringValue("token", "");
        sessionId = QWStorage.getStringValue("sessionId", "");
        if (UserEngineData.isLogin()) {
            String type = QWStorage.getStringValue("loginType", "1");
            if (type.equals("2")) {
                storeUserModel = (StoreUserModel) QWStorage.getObjectValue(GartavioLib.CONTEXT, "storeUserModel");
                // The query carries token, sessionId, the store uuid, isAdmin=1 and
                // requestFrom=Android; for any other login type url stays null.
                url = "https://portal.example/H5/html/iur/myiurlist.html?token=" + token + "&sessionId=" + sessionId + "&storeUuid=" + storeUserModel.getStoreAccountUuid() + "&isAdmin=1&requestFrom=Android";
            }
        }
        ServiceEngineData.getStoreServePower(new QWBusinessObjectListener() {
            @Override
            public void onSuccessListener(QWBaseObject obj) {
                ServiceResponse servicePowerReponse = (ServiceResponse) obj;
                // When the data model is null, or the request fails, the layout is left as it is.
                if (servicePowerReponse.getDataModel() != null) {
                    if (servicePowerReponse.getDataModel().getIurPower()) {
                        initWeb(url);
                    } else {
                        webView.setVisibility(View.GONE);
                        ll_nopower.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onErrorListener(QWBaseObject obj) {

            }
        });

    }

    /**
     * Left empty because loading already starts in assignViews.
     */
    @Override
    protected void doAction() {

    }

    private void initWeb(final String url) {
        // A new AndroidInterface bound to the hosting activity is created each time initWeb runs.
        androidInterface = new AndroidInterface(getActivity());
        //声明WebSettings子类
        WebSettings webSettings = webView.getSettings();
        //不允许文件URL跨域访问任意来源
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        //设置是否支持viewport属性，默认值 false
        //页面通过`<meta name="viewport" ... />`自适应手机屏幕
        webSettings.setUseWideViewPort(true);
        //是否使用overview mode加载页面，默认值 false
        //当页面宽度大于WebView宽度时，缩小使页面宽度等于WebView宽度
        webSettings.setLoadWithOverviewMode(true);
        //允许定位
        webSettings.setGeolocationEnabled(true);
        //启用DOM存储
        webSettings.setDomStorageEnabled(true);
        //设置插件是否可以加载在HTML的元素。插件状态可以同时支持on-demand（按需），on（打开），off（关闭）
        webSettings.setPluginState(WebSettings.PluginState.ON);
        //启用或禁用WebView中的文件访问 这些资产的相对URL仍然可以加载。默认为启用
        webSettings.setAllowFileAccess(true);
        webSettings.setLoadWithOverviewMode(true);
        //设置缩放比例  100-->100%
        webSettings.setTextZoom(100);
        //设置与JS交互的权限 允许JS打开新窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        //不使用缓存
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //设置支持JavaScript
        webSettings.setJavaScriptEnabled(true);
        //设置背景颜色
        webView.setBackgroundColor(getResources().getColor(R.color.white));
        //设置长按不出现文本操作栏
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning true consumes the event, which is what suppresses the default
                // long-press handling.
                return true;
            }
        });
        webView.requestFocus();
        // Mixed content mode exists only from API 21 onward; compatibility mode lets the platform
        // load some HTTP subresources on HTTPS pages.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webView.getSettings().setDomStorageEnabled(true);
        //开启Application Cache功能
        webView.getSettings().setAppCacheMaxSize(1024 * 1024 * 8);
        String appCachePath = getActivity().getCacheDir().getAbsolutePath();
        webView.getSettings().setAppCachePath(appCachePath);
        //允许访问文件
        webView.getSettings().setAllowFileAccess(true);
        //启用或禁用Application缓存 应用程序可以在应用程序超出其限制时要求更多空间
        webView.getSettings().setAppCacheEnabled(true);
        // The page's scripts reach androidInterface through the global name "android".
        webView.addJavascriptInterface(androidInterface, "android");
        //设置下载监听
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                //使用其他软件下载文件
                Uri uri = Uri.parse(url);
                // The download URL goes out as an ACTION_VIEW intent, so another app on the device
                // handles the file.
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        // mCallback is a field initialized when the fragment is constructed, so it already exists
        // when initWeb runs.
        webView.setWebViewClient(mCallback);
        webView.loadUrl(url);
    }

    //页面加载状态监听
    private WebViewClient mCallback = new WebViewClient() {
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Any SSL error cancels the load instead of proceeding with it.
            handler.cancel();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            KLog.e("打印路径:" + url);
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // A non-empty title is taken as the sign that the page loaded; network images are then
            // unblocked and isSuccess is set.
            if (!TextUtils.isEmpty(view.getTitle())) {
                webView.getSettings().setBlockNetworkImage(false);
                isSuccess = true;
                KLog.e("标题:" + view.getTitle());
            }
        }
    };

    /**
     * Returns true after stepping back in the WebView's history; with no history left, it finishes
     * the activity and returns false.
     */
    public boolean onKeyDown() {
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        } else {
            getActivity().finish();
        }
        return false;
    }
}
