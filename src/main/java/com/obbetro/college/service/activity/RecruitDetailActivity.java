/*
 * Shows one job posting fetched by its id. actionStart passes the id in the "playType" extra.
 * assignViews reads the id back and binds the views, and doAction then requests the posting. The
 * success callback fills the text fields, adds a "/月" suffix to the salary when needed, and hides
 * the email and phone behind a login prompt for guests. The job-info HTML goes to a WebView
 * through setDetailText, which wraps it with getHtmlData and configures the view's settings,
 * clients and JavaScript bridge.
 */
package com.obbetro.college.service.activity;

import android.content.Context;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.obbetro.college.R;
import com.obbetro.college.base.BaseActivity;
import com.obbetro.college.mine.activity.LoginActivity;
import com.gartavio.gartavio_business.Base.QWBaseObject;
import com.gartavio.gartavio_business.Base.QWBusinessObjectListener;
import com.gartavio.gartavio_business.ServiceEngineData.Models.ServiceResponse;
import com.gartavio.gartavio_business.ServiceEngineData.ServiceEngineData;
import com.gartavio.gartavio_business.UserEngineData.UserEngineData;

public class RecruitDetailActivity extends BaseActivity {

    /**
     * Holds the activity itself, set in assignViews, so the click listeners created inside the
     * network callback can start LoginActivity.
     */
    private Context context;//上下文

    /**
     * Read from the "playType" extra in assignViews; it is null when the activity is started
     * without that extra.
     */
    private String recruitUuid;//招聘详情ID

    private TextView tv_title;//标题

    private ImageView iv_back;//返回

    //招聘详情
    private TextView tv_recruit_position;//职位
    private TextView tv_recruit_company;//公司
    private TextView tv_recruit_address;//地点
    private TextView tv_recruit_place;//部门
    private TextView tv_recruit_year;//工作年限
    private TextView tv_recruit_kind;//学历
    private TextView tv_recruit_pay;//薪资
    private TextView tv_recruit_describe;//工作描述
    private TextView tv_recruit_age;//年龄要求
    private TextView tv_recruit_sex;//性别要求
    private TextView tv_recruit_email;//投递邮箱
    private TextView tv_recruit_phone;//联系方式
    private WebView webView;

    /**
     * 启动器
     *
     * @param context  上下文
     * @param recruitUuid 招聘详情ID
     */
    public static void actionStart(Context context, String recruitUuid) {
        Intent intent = new Intent(context, RecruitDetailActivity.class);
        // The key "playType" must match the one read in assignViews, or recruitUuid will be null.
        intent.putExtra("playType", recruitUuid);
        // NEW_TASK lets callers start this screen from a context that is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_recruit_detail;
    }

    @Override
    protected void assignViews() {
        super.assignViews();
        context = this;
        recruitUuid = getIntent().getStringExtra("playType");

        tv_title = $(R.id.tv_title);
        // Registers the shared onClickListener field, whose switch only reacts to iv_back.
        iv_back = $(R.id.iv_back, onClickListener);

        //招聘详情
        tv_recruit_position = $(R.id.tv_recruit_position);
        tv_recruit_company = $(R.id.tv_recruit_company);
        tv_recruit_address = $(R.id.tv_recruit_address);
        tv_recruit_year = $(R.id.tv_recruit_year);
        tv_recruit_kind = $(R.id.tv_recruit_kind);
        tv_recruit_pay = $(R.id.tv_recruit_pay);
        tv_recruit_describe = $(R.id.tv_recruit_describe);
        webView = $(R.id.wv_recruit_describe);
        tv_recruit_age = $(R.id.tv_recruit_age);
        tv_recruit_sex = $(R.id.tv_recruit_sex);
        tv_recruit_email = $(R.id.tv_recruit_email);
        tv_recruit_phone = $(R.id.tv_recruit_phone);
        tv_recruit_place = $(R.id.tv_recruit_place);
    }


    @Override
    protected void doAction() {
        tv_title.setText("人才服务");
        // Runs after assignViews, so every view the callback writes into is already bound.
        getRecruitDetail(recruitUuid);
    }

    /**
     * 获取招聘详情
     *
     * @param recruitUuid 招聘详情ID
     */
    private void getRecruitDetail(final String recruitUuid) {
        ServiceEngineData.getRecruitDetail(recruitUuid, new QWBusinessObjectListener() {
            @Override
            public void onSuccessListener(QWBaseObject qwBaseObject) {
                // The cast assumes the engine hands back a ServiceResponse for this request.
                ServiceResponse response = (ServiceResponse) qwBaseObject;
                // With no recruit object nothing is filled in, and the views keep their layout
                // text.
                if (response.getRecruit() != null) {
                    tv_recruit_position.setText(response.getRecruit().getJobPost());
                    tv_recruit_company.setText(response.getRecruit().getStoreName());
                    tv_recruit_address.setText("工作地点: " + response.getRecruit().getAddressName());
                    tv_recruit_place.setText(response.getRecruit().getPlace());
                    tv_recruit_year.setText("工作年限: " + response.getRecruit().getJobYear());
                    tv_recruit_kind.setText("学历要求: " + response.getRecruit().getQualifications());
                    // The job description is rendered in the WebView, not in tv_recruit_describe;
                    // setDetailText also skips an empty string.
                    if (response.getRecruit().getAppJobInfo() != null) {
                        setDetailText(response.getRecruit().getAppJobInfo());
                    }
                    // Adds a monthly suffix only when none is present: "8000" becomes "8000/月",
                    // while "8000/月" or "面谈" is shown as is.
                    if (response.getRecruit().getMonthlyPay().contains("/月") || response.getRecruit().getMonthlyPay().contains("面谈")) {
                        tv_recruit_pay.setText(response.getRecruit().getMonthlyPay());
                    } else {
                        tv_recruit_pay.setText(response.getRecruit().getMonthlyPay() + "/月");
                    }
                    tv_recruit_age.setText("年龄要求: " + response.getRecruit().getAgeRequired());
                    tv_recruit_sex.setText("性别要求: " + response.getRecruit().getGenderRequired());
                    // Login state is read once, when the response arrives; guests get placeholder
                    // text, and tapping either field opens LoginActivity with "" and "1".
                    if (UserEngineData.isLogin()) {
                        tv_recruit_email.setText(response.getRecruit().getDeliverEmail());
                        tv_recruit_phone.setText(response.getRecruit().getContactMobile());
                    } else {
                        tv_recruit_email.setText("登录查看信息");
                        tv_recruit_phone.setText("登录查看信息");
                        tv_recruit_email.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                LoginActivity.actionStart(context, "", "1");
                            }
                        });
                        tv_recruit_phone.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                LoginActivity.actionStart(context, "", "1");
                            }
                        });
                    }
                }
            }

            @Override
            public void onErrorListener(QWBaseObject qwBaseObject) {

            }
        });
    }

    @Override
    public void onNetChange(int netWorkState) {

    }

    /**
     * Shared by every view registered through $ with a listener; only the back icon is handled,
     * and it closes the screen.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.iv_back://返回
                    finish();
                    break;
            }
        }
    };

    //WebView内容的调整，还要结合webViewClient一起使用
    public void setDetailText(final String detailText) {

        if (null != detailText && detailText.length() > 0) {
            // Loads only non-empty text, wrapped in html tags; a null base URL gives the content
            // no page origin to resolve relative links against.
            webView.loadDataWithBaseURL(null, getHtmlData(detailText), "text/html", "utf-8", null);
        }
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (null != detailText && detailText.length() > 0) {
                    webView.loadDataWithBaseURL(null, getHtmlData(detailText), "text/html", "utf-8", null);
                }
                // Returning true keeps any link tap inside this WebView and reloads the same
                // detail HTML instead of navigating away.
                return true;
            }
        });
        // 缩放至屏幕的大小
        webView.setInitialScale(100);
        // 设置WebView属性，能够执行Javascript脚本
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);// 使能JS 解析H5页面
        // 设置默认文本编码名称
        webSettings.setDefaultTextEncodingName("utf-8");
        // 禁止缩放
        webSettings.setSupportZoom(false);
        webSettings.setAllowContentAccess(false);
        // 隐藏原生的缩放控件
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setTextSize(WebSettings.TextSize.LARGEST);
        // 适应窗口大小
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // 调整图片至适合webview的大小
        webSettings.setUseWideViewPort(true);// setUseWideViewPort方法设置webview推荐使用的窗口
        webSettings.setDomStorageEnabled(true);//启用或禁用DOM缓存
        webSettings.setAllowFileAccess(false);//禁止访问文件
        webSettings.setLoadWithOverviewMode(true);// 缩放至屏幕的大小
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 根据分辨率动态设置缩放级别
        WebSettings.ZoomDensity zoomDensity = WebSettings.ZoomDensity.MEDIUM;
        // Chooses the zoom density from screen density: high dpi gives FAR, medium gives MEDIUM
        // and low gives CLOSE; any other density, such as 320 dpi, keeps the MEDIUM default.
        switch (this.getResources().getDisplayMetrics().densityDpi) {
            case DisplayMetrics.DENSITY_HIGH:// 高分辨率
                zoomDensity = WebSettings.ZoomDensity.FAR;
                break;
            case DisplayMetrics.DENSITY_MEDIUM:// 中等分辨率
                zoomDensity = WebSettings.ZoomDensity.MEDIUM;
                break;
            case DisplayMetrics.DENSITY_LOW:// 低分辨率
                zoomDensity = WebSettings.ZoomDensity.CLOSE;
                break;
        }
        webSettings.setDefaultZoom(zoomDensity);
        // After each page load this client runs JavaScript that passes the body's rendered height
        // to App.resize, which reaches the object registered as "App" below.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // 让js获取高度
                webView.loadUrl("javascript:App.resize(document.body.getBoundingClientRect().height)");
                super.onPageFinished(view, url);
            }
        });
        // 添加js交互接口
        webView.addJavascriptInterface(this, "App");
    }

    /**
     * Wraps the fragment in html tags only, with no head or body, e.g. "<p>x</p>" becomes
     * "<html><p>x</p></html>".
     */
    private String getHtmlData(String data) {
        return "<html>" + data + "</html>";
    }
}
