/*
 * Plays a live video stream above a chat web page on one screen. Each onResume runs initVideo,
 * which may first ask before using mobile data. It then goes through initLivePlayer and startPlay,
 * which fetch play data through PayEngineData, check the FLV address with checkPlayUrl and start
 * the TXLivePlayer. The web page is built only while isInit is true, which onDestroy sets again.
 * The page gets login details in its query string, typed messages through send_msg, and keyboard
 * and page heights through keyboardHeightParams. Player end events, stopPlay and endDialog share
 * tv_end and iv_pull, and confirming the end dialog closes the screen.
 */
package com.obbetro.college.play;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obbetro.college.R;
import com.obbetro.college.base.BaseActivity;
import com.obbetro.college.h5.AndroidInterface;
import com.obbetro.college.utils.NetUtils;
import com.gartavio.gartavio_business.Base.QWBaseObject;
import com.gartavio.gartavio_business.Base.QWBusinessObjectListener;
import com.gartavio.gartavio_business.PayEngineData.Models.PayResponse;
import com.gartavio.gartavio_business.PayEngineData.PayEngineData;
import com.gartavio.gartavio_business.UserEngineData.Models.StoreUserModel;
import com.gartavio.gartavio_business.UserEngineData.Models.UserModel;
import com.gartavio.gartavio_business.UserEngineData.UserEngineData;
import com.gartavio.gartavio_common.utils.AndroidUtil;
import com.gartavio.gartavio_common.utils.UIUtil;
import com.gartavio.gartavio_sdk.Base.GartavioLib;
import com.gartavio.gartavio_sdk.Utils.QWStorage;
import com.socks.library.KLog;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXLivePlayConfig;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

public class DiscussVideoActivity extends BaseActivity implements ITXLivePlayListener {

    /**
     * Read from the "PLAY_TYPE" extra in initVideo and used by checkPlayUrl to choose which
     * addresses are accepted. actionStart puts no such extra, so starts through it get the
     * live-play default.
     */
    private int mActivityType;
    private boolean mIsPlaying;
    /**
     * Passed to enableHardwareDecode in startPlay; with false the player decodes in software.
     */
    private boolean mHWDecode = false;
    private int mCurrentRenderMode;
    private int mCurrentRenderRotation;
    /**
     * Last address handed to startLivePlay.
     */
    private String mPlayUrl = "";
    /**
     * Wall-clock milliseconds at which startLivePlay was last called.
     */
    private long mStartPlayTS = 0;
    private TXCloudVideoView mPlayerView;
    private ImageView mBtnPlay;
    private TXLivePlayer mLivePlayer = null;
    private TXVodPlayer mVodPlayer = null;
    /**
     * Created once, on the first play data that allows playing, and stopped in onDestroy.
     */
    private VideoActivity.TXPhoneStateListener mPhoneListener = null;
    /**
     * Starts as FLV, and checkPlayUrl overwrites it before every startLivePlay.
     */
    private int mPlayType = TXLivePlayer.PLAY_TYPE_LIVE_FLV;
    private TextView tv_end, tv_err, tv_title, tv_send;
    private View view;
    private TXLivePlayConfig mPlayConfig;
    /**
     * title, productUuid and uuid come from the intent in doAction, token and sessionId from
     * storage in initWebView, and playUrl from the FLV entry of the play data.
     */
    private String title, productUuid, uuid, sessionId, token, playUrl, url, divisionUuid;
    private UserModel userModel;
    private StoreUserModel storeUserModel;
    /**
     * Not used for playback here; it is only passed on to VideoActivity when the user switches to
     * it.
     */
    private int currentTime;
    /**
     * isMobileDataAllowed lasts for the life of this instance once the user accepts. isInit stays
     * true until initWebView has run, and onDestroy sets it back to true.
     */
    private boolean isMobileDataAllowed = false, isInit = true;
    private ImageView iv_back, iv_pull;
    private WebView webView;
    private EditText et_message;
    private LinearLayout ll_err;
    /**
     * Holds the latest end dialog so that onDestroy can dismiss it.
     */
    AlertDialog.Builder builder;
    AlertDialog alertDialog;
    private AndroidInterface androidInterface;
    /**
     * The extra keys must match those read back in doAction. FLAG_ACTIVITY_NEW_TASK lets callers
     * start this screen from a context that is not an activity.
     */
    public static void actionStart(Context context, String title, String productUuid, String uuid, int currentTime) {
        Intent intent = new Intent(context, DiscussVideoActivity.class);
        intent.putExtra("uuid", uuid);
        intent.putExtra("title", title);
        intent.putExtra("productUuid", productUuid);
        intent.putExtra("currentTime", currentTime);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResID() {
        // Keeps the screen awake for as long as this window is shown, so a long stream does not
        // dim or lock the display.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        return R.layout.activity_discuss_video;
    }

    @Override
    protected void assignViews() {
        super.assignViews();
        mPlayerView = $(R.id.video_view);
        webView = $(R.id.webView);
        mBtnPlay = $(R.id.btnPlay);
        view = $(R.id.view);
        tv_end = $(R.id.tv_end);
        iv_pull = $(R.id.iv_pull);
        tv_title = $(R.id.tv_title);
        ll_err = $(R.id.ll_err);
        tv_err = $(R.id.tv_err);
        iv_back = $(R.id.iv_back);
        // The back icon hides the keyboard before finishing; the player itself is released in
        // onDestroy.
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AndroidUtil.closeKeyBoard(getBaseContext(), tv_end);
                finish();
            }
        });
        et_message = $(R.id.et_message);
        tv_send = $(R.id.tv_send);
        mBtnPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles between pause and resume of the live player; the icon always shows the
                // action the next tap will take. Without a player (mobile data declined) it does
                // nothing.
                if (mLivePlayer == null) {
                    return;
                }
                if (!mLivePlayer.isPlaying()) {
                    mLivePlayer.resume();
                    mBtnPlay.setImageDrawable(getResources().getDrawable(R.mipmap.play_pause));
                } else {

                    mLivePlayer.pause();
                    mBtnPlay.setImageDrawable(getResources().getDrawable(R.mipmap.play_start));
                }

            }
        });
    }

    @Override
    protected void doAction() {
        // currentTime falls back to 0 when the extra is absent; missing strings stay null.
        uuid = getIntent().getStringExtra("uuid");
        title = getIntent().getStringExtra("title");
        productUuid = getIntent().getStringExtra("productUuid");
        currentTime = getIntent().getIntExtra("currentTime", 0);
        tv_title.setText(title);
    }

    /**
     * 初始化视频信息
     */
    private void initVideo() {
        // Resolution-adjusting render mode and portrait rotation, both applied to the player in
        // startPlay.
        mCurrentRenderMode = TXLiveConstants.RENDER_MODE_ADJUST_RESOLUTION;
        mCurrentRenderRotation = TXLiveConstants.RENDER_ROTATION_PORTRAIT;
        mActivityType = getIntent().getIntExtra("PLAY_TYPE", VideoActivity.ACTIVITY_TYPE_LIVE_PLAY);
        // A fresh config on each resume; startPlay adds the request headers and hands it to the
        // player.
        mPlayConfig = new TXLivePlayConfig();
        // On Android 6.0 and above this asks for any missing storage or camera permission;
        // playback setup goes on whatever the result.
        checkPublishPermission();
        // On mobile data the user is asked first. Accepting sets isMobileDataAllowed, so later
        // resumes skip the prompt. Cancelling starts no player on this resume.
        if (!NetUtils.isWIFIConnectivity(getBaseContext()) && !isMobileDataAllowed) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("提示").setIcon(R.mipmap.ic_logo).setMessage("当前使用的是手机流量,是否继续播放?").setPositiveButton("确定",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            isMobileDataAllowed = true;
                            initLivePlayer();
                        }
                    }).setNegativeButton("取消", null);
            builder.create().show();
        } else {
            initLivePlayer();
        }


    }

    private void initLivePlayer() {
        // The player object is reused across resumes and is created only the first time.
        if (mLivePlayer == null) {
            mLivePlayer = new TXLivePlayer(this);
        }
        mIsPlaying = false;
        startPlay();
    }

    /**
     * 开始播放
     */
    private void startPlay() {
        // The request is asynchronous, so the player starts inside the success callback.
        // mLivePlayer must already exist here, which initLivePlayer ensures before calling.
        PayEngineData.getPalyerData(productUuid, uuid, new QWBusinessObjectListener() {
            @Override
            public void onSuccessListener(QWBaseObject qwBaseObject) {
                PayResponse payResponse = (PayResponse) qwBaseObject;

                // Playback needs a non-null response with a play map and the can-play flag.
                // Otherwise the server message is shown, the switch icon is hidden and the end
                // dialog closes the screen once confirmed.
                if (payResponse != null && payResponse.getPlayMap() != null && payResponse.isCanPlay()) {
                    playUrl = payResponse.getPlayMap().getFLV();
                    // One listener per activity, stopped in onDestroy.
                    if (mPhoneListener == null) {
                        mPhoneListener = new VideoActivity.TXPhoneStateListener(DiscussVideoActivity.this, mVodPlayer);
                        mPhoneListener.startListen();
                    }
                    KLog.e("打印直播地址" + playUrl);
                    // checkPlayUrl also sets mPlayType for startLivePlay; a rejected address
                    // leaves the player idle after a toast.
                    if (!checkPlayUrl(playUrl)) {
                        return;
                    }
                    mLivePlayer.setPlayerView(mPlayerView);
                    mLivePlayer.setPlayListener(DiscussVideoActivity.this);
                    mLivePlayer.enableHardwareDecode(mHWDecode);
                    mLivePlayer.setRenderRotation(mCurrentRenderRotation);
                    mLivePlayer.setRenderMode(mCurrentRenderMode);
                    // These headers go to the stream requests through the config set on the next
                    // lines.
                    HashMap<String, String> headers = new HashMap<String, String>();
                    headers.put("Referer", "qcloud.com");
                    mPlayConfig.setHeaders(headers);
                    mLivePlayer.setConfig(mPlayConfig);
                    mPlayUrl = playUrl;
                    mLivePlayer.startLivePlay(playUrl, mPlayType);
                    mStartPlayTS = System.currentTimeMillis();
                    mBtnPlay.setImageDrawable(getResources().getDrawable(R.mipmap.play_pause));
                    // The switch icon stops this player with type 1, so no "ended" text is shown,
                    // and then opens VideoActivity with "1", the ids, the title and currentTime.
                    iv_pull.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            stopPlay(1);
                            VideoActivity.actionStart(getBaseContext(), "1", productUuid, uuid, title, currentTime);
                        }
                    });
                } else {
                    tv_end.setVisibility(View.VISIBLE);
                    tv_end.setText(qwBaseObject.getMessage());
                    iv_pull.setVisibility(View.GONE);
                    endDialog();
                }
            }

            @Override
            public void onErrorListener(QWBaseObject qwBaseObject) {
                // A failed request shows a toast and the message but no end dialog, so the screen
                // stays open with the chat page.
                UIUtil.toast(DiscussVideoActivity.this, "节目播放失败");
                tv_end.setVisibility(View.VISIBLE);
                tv_end.setText(qwBaseObject.getMessage());
                iv_pull.setVisibility(View.GONE);
            }
        });
    }

    private void initWebView() {
        // Exposed to page scripts under the name "android" further down.
        androidInterface = new AndroidInterface(this);
        WebSettings webSettings = webView.getSettings();
        // Pages loaded from local files may not reach other origins, and file access is turned off
        // below as well.
        webSettings.setAllowUniversalAccessFromFileURLs(false);//不允许本地文件页面跨域调取
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setUseWideViewPort(true);

        // 设置此属性，页面自适应网页大小
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setGeolocationEnabled(true);//允许定位
        webSettings.setDomStorageEnabled(true);//DOM
        // 支持插件
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setAllowFileAccess(false);
        webSettings.setLoadWithOverviewMode(true);
        // Fixed 100 percent text zoom, so the system font size setting does not resize the page
        // text.
        webSettings.setTextZoom(100);
        //支持js打开窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);//不使用缓存
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        webView.setBackgroundColor(getResources().getColor(R.color.white));
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
        webView.requestFocus();

        // Mixed-content settings exist only from Lollipop on; compatibility mode lets a secure
        // page load some insecure content.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webSettings.setDomStorageEnabled(true);
        // An 8 * 1024 * 1024 = 8388608-byte application cache in the app's cache directory.
        webSettings.setAppCacheMaxSize(8 * 1024 * 1024);
        String appCachePath = getApplicationContext().getCacheDir().getAbsolutePath();
        webSettings.setAppCachePath(appCachePath);
        webSettings.setAllowFileAccess(false);
        webSettings.setAppCacheEnabled(true);
        webView.addJavascriptInterface(androidInterface, "android");
        // Downloads are not handled in the WebView; the address goes in an ACTION_VIEW intent to
        // whatever app handles it.
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
                                        long contentLength) {
                //用来调用手机内置的下载工具或浏览器进行下载
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        webView.setWebViewClient(mCallback);
        // Both default to an empty string when nothing is stored.
        token = QWStorage.getStringValue("token", "");
        sessionId = QWStorage.getStringValue("sessionId", "");
        url = "https://h5.example/H5/html/live/live.html";
        // Without a login the base address is loaded with no query at all. loginType "1", also the
        // default, sends the customer model with customerType 03 and isAdmin 0; any other value
        // sends the store account with 02 and isAdmin 1.
        if (UserEngineData.isLogin()) {
            String loginType = QWStorage.getStringValue("loginType", "1");
            if (loginType.equals("1")) {
                String userName;
                userModel = (UserModel) QWStorage.getObjectValue(GartavioLib.CONTEXT, "userModel");
                // The display name is the real name, or the customer name when the real name is
                // empty. For example, an empty real name and customer name "lee" give
                // loginName=lee.
                if (TextUtils.isEmpty(userModel.getRealName())) {
                    userName = userModel.getCustomerName();
                } else {
                    userName = userModel.getRealName();
                }
                KLog.e("打印姓名:" + userName);
                url = url + "?token=" + token + "&sessionId=" + sessionId + "&customerUuid=" + userModel.getUuid() + "&customerType=03&loginName=" + userName + "&productUuid=" + productUuid + "&divisionUuid=" + uuid + "&" + "isAdmin=0&requestFrom=Android";
            } else {
                storeUserModel = (StoreUserModel) QWStorage.getObjectValue(GartavioLib.CONTEXT, "storeUserModel");
                url = url + "?token=" + token + "&sessionId=" + sessionId + "&customerUuid=" + storeUserModel.getStoreAccountUuid() + "&customerType=02&loginName=" + storeUserModel.getLoginName() + "&productUuid=" + productUuid + "&divisionUuid=" + uuid + "&" + "isAdmin=1&requestFrom=Android";
            }
        }
        webView.loadUrl(url);
        // Removing itself on the first callback makes this one-shot, so webHeight is the page
        // height at first layout and stays that value afterwards.
        webView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // 布局完成时调用此方法,记录webView的高度
            @Override
            public void onGlobalLayout() {
                webView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                webHeight = webView.getHeight();
                KLog.e("webView的高度是: " + webView.getHeight());
            }
        });
        et_message.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // 布局完成时调用此方法,记录输入框的高度
            @Override
            public void onGlobalLayout() {
                // Same one-shot pattern. editorPadding starts as the input box height from its first
                // layout.
                et_message.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                editorPadding = et_message.getHeight();
                KLog.e("输入框的高度是: " + et_message.getHeight());
            }
        });

        // This listener stays registered and runs on every layout. It takes the part of the window
        // hidden below the visible frame as the keyboard height.
        et_message.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                //r will be populated with the coordinates of your view that area still visible.
                getWindow().getDecorView().getWindowVisibleDisplayFrame(r);

                // For example, a root view 1920 high and a visible bottom of 1100 give heightDiff
                // 820; with a 120-high input box, editorPadding becomes 940 and the page gets
                // keyboardHeightParams(940, webHeight).
                int heightDiff = getWindow().getDecorView().getRootView().getHeight() - r.bottom;
                // A zero difference is treated as the keyboard being hidden, and nothing is sent
                // to the page in that case.
                if (heightDiff == 0) {
                    KLog.e("键盘隐藏了");
                } else {
                    // editorPadding is the input box height plus the current difference, passed to the
                    // page with webHeight.
                    editorPadding = et_message.getHeight() + heightDiff;
                    KLog.e("键盘弹出了,键盘高度: " + heightDiff);
                    KLog.e("打印所有高度: " + editorPadding + " 界面高度 " + webHeight);
                    String callEditorPadding = "javascript:keyboardHeightParams(" + editorPadding + "," + webHeight + ")";
                    webView.loadUrl(callEditorPadding);
                }
            }
        });
        tv_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The empty check runs on the untrimmed text, so text of only spaces passes and is
                // sent as an empty string after trimming.
                if (!et_message.getText().toString().isEmpty()) {
                    //调用js中的函数：send_msg(msg)
                    String message = et_message.getText().toString().trim();
                    KLog.e("发送的消息是: " + message);
                    // 转义消息内容，避免拼接进脚本时被当作代码执行
                    webView.loadUrl("javascript:send_msg(" + JSONObject.quote(message) + ")");
                    // The heights are sent again after each message so the page can lay itself out
                    // with the keyboard still open.
                    String callEditorPadding = "javascript:keyboardHeightParams(" + editorPadding + "," + webHeight + ")";
                    webView.loadUrl(callEditorPadding);
                    // Clearing the box gets it ready for the next message.
                    et_message.setText("");
                    //重新获得焦点
                    et_message.setFocusable(true);
                } else {
                    UIUtil.toast(getBaseContext(), "聊天内容不能为空");
                }

            }
        });
        // The retry link reloads the page only when a network is available; otherwise it only
        // shows a toast.
        tv_err.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetUtils.isNetAvailable(getBaseContext())) {
                    webView.reload();
                } else {
                    UIUtil.toast(getBaseContext(), "请检查网络链接...");
                }
            }
        });
        // Later onResume calls see false and skip this setup, so listeners and the page are set up
        // once per instance.
        isInit = false;
    }

    /**
     * Both stay 0 until the first layouts have run, so early calls to keyboardHeightParams can
     * carry zeros.
     */
    private int editorPadding = 0, webHeight = 0;

    @Override
    protected void onResume() {
        super.onResume();
        initVideo();
        if (isInit) {
            initWebView();
        }
    }

    private WebViewClient mCallback = new WebViewClient() {
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Any certificate error cancels the load, so the page does not load over a connection
            // that fails the check.
            handler.cancel();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            KLog.e("打印路径:" + url);
            super.onPageStarted(view, url, favicon);
            // Each new page start hides the error panel and shows the page again, which also
            // covers a retry through reload.
            ll_err.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // From Android 6.0 the request-based overload below handles errors, so this older
            // callback does nothing there.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                return;
            }
            ll_err.setVisibility(View.VISIBLE);
            webView.setVisibility(View.GONE);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // Only a failure of the main document swaps the page for the error panel; failed
            // images or scripts leave it shown.
            if (request.isForMainFrame()) {
                ll_err.setVisibility(View.VISIBLE);
                view.setVisibility(View.GONE);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Network images are unblocked only once the page has reported a non-empty title.
            if (!TextUtils.isEmpty(view.getTitle())) {
                webView.getSettings().setBlockNetworkImage(false);
                KLog.e("标题:" + view.getTitle());
            }
        }
    };

    /**
     * 6.0 申请权限
     */
    private boolean checkPublishPermission() {
        // Returns false after asking for any missing storage or camera permission, with request
        // code 100. It returns true below Android 6.0 or when both are already granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ArrayList<String> permissions = new ArrayList<>();
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                    PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.CAMERA);
            }

            if (permissions.size() != 0) {
                ActivityCompat.requestPermissions(this,
                        permissions.toArray(new String[0]),
                        100);
                return false;
            }
        }
        return true;
    }

    /**
     * 检查url链接合法性
     */
    private boolean checkPlayUrl(final String url) {
        if (TextUtils.isEmpty(url) || (!url.startsWith("http://") && !url.startsWith("https://") && !url.startsWith("rtmp://")) && !url.startsWith("/")) {
            UIUtil.toast(getApplicationContext(), "当前播放地址不合法，直播目前仅支持rtmp,flv播放方式!");
            return false;
        }
        if (mActivityType == VideoActivity.ACTIVITY_TYPE_LIVE_PLAY) {
            if (url.startsWith("rtmp://")) {
                mPlayType = TXLivePlayer.PLAY_TYPE_LIVE_RTMP;
            } else if ((url.startsWith("http://") || url.startsWith("https://")) && url.contains(".flv")) {
                mPlayType = TXLivePlayer.PLAY_TYPE_LIVE_FLV;
            } else {
                UIUtil.toast(getApplicationContext(), "非法播放地址，直播目前仅支持rtmp,flv播放方式!");
                return false;
            }
        } else if (mActivityType == VideoActivity.ACTIVITY_TYPE_REALTIME_PLAY) {
            // Real-time play takes any address that passed the first check and plays it over
            // accelerated RTMP.
            mPlayType = TXLivePlayer.PLAY_TYPE_LIVE_RTMP_ACC;
        } else {
            UIUtil.toast(getApplicationContext(), "播放地址不合法，目前仅支持rtmp,flv播放方式!");
            return false;
        }
        return true;
    }

    @Override
    public void onPlayEvent(int event, Bundle param) {

        // Network disconnect, end of play and file-not-found all end the session with the "ended"
        // text and the end dialog; every other event is ignored.
        switch (event) {
            case TXLiveConstants.PLAY_ERR_NET_DISCONNECT:
            case TXLiveConstants.PLAY_EVT_PLAY_END:
            case TXLiveConstants.PLAY_ERR_FILE_NOT_FOUND:
                stopPlay(0);
                endDialog();
                break;
        }
    }

    /**
     * 结束播放
     *
     * @param type 为0时显示直播已结束
     */
    private void stopPlay(int type) {
        // The listener is cleared before stopping so no further events reach onPlayEvent. The
        // player object stays for initLivePlayer to reuse. Any type other than 0 stops without
        // changing the views.
        if (mLivePlayer != null) {
            mLivePlayer.stopRecord();
            mLivePlayer.setPlayListener(null);
            mLivePlayer.stopPlay(true);
            if (type == 0) {
                tv_end.setVisibility(View.VISIBLE);
                tv_end.setText("直播已结束");
                iv_pull.setVisibility(View.GONE);
            }
        }
        // Cleared even when no player exists.
        mIsPlaying = false;
    }

    private void endDialog() {
        // Each call builds a new dialog and replaces the one kept in alertDialog.
        builder = new AlertDialog.Builder(this);
        builder.setTitle("提示").setIcon(R.mipmap.ic_logo).setMessage("直播已经结束,请浏览其他内容。").setPositiveButton("确定",
                new DialogInterface.OnClickListener() {


                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }

                });
        // Not cancelable, so only its button closes it, and that button finishes the activity.
        alertDialog = builder.setCancelable(false).create();
        alertDialog.show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed on key down and finishes at once, so it does not reach
        // onBackPressed; the player is then released in onDestroy.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            finish();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        // Shows the "ended" text and stops the player before the default back handling runs.
        stopPlay(0);
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Releases the player and its view and clears the references. Resetting isInit and the
        // config means a new instance starts from a clean setup.
        super.onDestroy();
        if (mLivePlayer != null) {
            mLivePlayer.stopPlay(true);
            mLivePlayer = null;
        }
        if (mPlayerView != null) {
            mPlayerView.onDestroy();
            mPlayerView = null;
        }

        // Closes the end dialog with the window instead of showing one on it.
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
        if (mPhoneListener != null) {
            mPhoneListener.stopListen();
            mPhoneListener = null;
        }
        isInit = true;
        mPlayConfig = null;
    }

    /**
     * Network statistics from the player are ignored.
     */
    @Override
    public void onNetStatus(Bundle status) {
    }

    /**
     * Network changes are only logged, with no effect on playback or on the page.
     */
    @Override
    public void onNetChange(int netType) {
        if (netType == NetUtils.NETWORK_WIFI) {
            KLog.e("inspectNet：连接wifi");
        } else if (netType == NetUtils.NETWORK_MOBILE) {
            KLog.e("inspectNet：连接移动数据");
        } else if (netType == NetUtils.NETWORK_NONE) {
            KLog.e("inspectNet：当前没有网络");
        }
    }
}
