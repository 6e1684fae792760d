package com.obbetro.college.h5;

import android.content.Context;

/**
 * The learning home page. A page that asks for a login through AndroidInterface.getLoginData sets
 * isCanRefresh; the next resume reloads the page with the new token and clears the flag.
 */
public class WebViewHomeActivity extends WebViewActivity {

    public static boolean isCanRefresh = false;

    public static void actionStart(Context context, String url, String param) {
        start(context, WebViewHomeActivity.class, url, param);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isCanRefresh) {
            isCanRefresh = false;
            webView.loadUrl(buildUrl());
        }
    }
}
