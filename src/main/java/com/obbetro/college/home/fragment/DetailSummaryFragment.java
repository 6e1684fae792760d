/*
 * Shows a product's HTML description in a WebView. setDetailText must be called after assignViews
 * has found the view. It loads the text and installs a client that answers every link tap by
 * reloading the same text instead of navigating. getScrollableView returns null.
 */
package com.obbetro.college.home.fragment;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.obbetro.college.R;

public class DetailSummaryFragment extends HeaderViewPagerFragment {
    private WebView webView;


    @Override
    protected void assignViews(View view) {
        super.assignViews(view);
        webView = view.findViewById(R.id.wv_detail_summary);
    }

    public void setDetailText(String detailText) {
        if (detailText != null && detailText.length() > 0) {
            webView.loadDataWithBaseURL(null, getHtmlData(detailText), "text/html", "utf-8", null);
        }
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (detailText != null && detailText.length() > 0) {
                    webView.loadDataWithBaseURL(null, getHtmlData(detailText), "text/html", "utf-8", null);
                }
                return true;
            }
        });
        webView.getSettings().setDefaultTextEncodingName("utf-8");
    }

    /**
     * replaceFirst removes only the first literal "center" anywhere in the text, so <p
     * align="center"> becomes <p align="">.
     */
    private String getHtmlData(String bodyHTML) {
        return "<html>" + bodyHTML.replaceFirst("center", "") + "</html>";
    }

    @Override
    protected void doAction() {

    }

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_detail_summary;
    }

    @Override
    public View getScrollableView() {
        return null;
    }

}
