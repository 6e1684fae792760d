/*
 * Runs the app's main screen: a bottom tab bar over one container that holds five tab fragments,
 * with exactly one shown and the others hidden. Each resume rebinds the tab views and finds each
 * fragment by its tag or creates it. It then sets tab visibility from the login state and the
 * stored login type, adds any fragment the manager lacks, and opens the tab named by the stored
 * "FragmentName" value, or home when that is empty. The stored tab name is shared state:
 * actionStart's extra writes it through initWidget, the first back press resets it to home, and
 * every resume reads it. doAction shows the privacy consent dialog on first use and repeats a
 * stored-credential login for users flagged as logged in.
 */
package com.obbetro.college;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obbetro.college.base.BaseActivity;
import com.obbetro.college.base.BaseApplication;
import com.obbetro.college.company.fragment.SchoolCompanyFragment;
import com.obbetro.college.enter.fragment.ClassRoomFragment;
import com.obbetro.college.event.EventBean;
import com.obbetro.college.h5.WebViewActivity;
import com.obbetro.college.home.fragment.HomeFragment;
import com.obbetro.college.mine.fragment.MyFragment;
import com.obbetro.college.service.fragment.ServiceFragment;
import com.obbetro.college.statics.UmengStaticsUtils;
import com.gartavio.gartavio_business.Base.MKNetwork;
import com.gartavio.gartavio_business.Base.QWBaseObject;
import com.gartavio.gartavio_business.Base.QWBusinessObjectListener;
import com.gartavio.gartavio_business.HomeEngineData.Models.AppTalentServiceResponse;
import com.gartavio.gartavio_business.PayEngineData.Models.PayResponse;
import com.gartavio.gartavio_business.PayEngineData.PayEngineData;
import com.gartavio.gartavio_business.UserEngineData.Models.StoreUserModel;
import com.gartavio.gartavio_business.UserEngineData.UserEngineData;
import com.gartavio.gartavio_common.utils.AndroidUtil;
import com.gartavio.gartavio_common.utils.ObjectUtils;
import com.gartavio.gartavio_common.utils.UIUtil;
import com.gartavio.gartavio_sdk.Utils.QWStorage;
import com.gartavio.gartavio_uikit.widget.IntentToPermissionUtils;
import com.gartavio.gartavio_uikit.widget.TabItem;
import com.socks.library.KLog;
import com.tencent.rtmp.TXLiveBase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MainActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Assigned on every onResume, so getInstance returns the most recently resumed activity, or
     * null before any resume has happened.
     */
    private static MainActivity INSTANCE;
    /**
     * Bound in onResume rather than assignViews, so it is null until the first resume.
     */
    public RelativeLayout fragmentContainer;
    /**
     * Taken in onResume; selectedTabBarItemAtIndex and onDestroy begin transactions on it and
     * depend on a prior resume having set it.
     */
    private FragmentManager fMgr;
    /**
     * Each fragment field is filled once in onResume and reused after that. The instance comes
     * from the fragment manager by tag when restored, otherwise it is newly created.
     */
    private HomeFragment homeFragment;
    private ClassRoomFragment classRoomFragment;
    private ServiceFragment serviceFragment;
    private SchoolCompanyFragment companyFragment;
    private MyFragment mineFragment;
    /**
     * Tab views are looked up again and given this activity as click listener on every resume.
     */
    private TabItem tab_item_home;
    private TabItem tab_item_service;
    private TabItem tab_item_class;
    private TabItem tab_item_company;
    private TabItem tab_item_mine;
    /**
     * Holds the intent's requested tab in initWidget. initFragments then overwrites it with the
     * stored "FragmentName" value, which is the one actually used.
     */
    private String mTag;
    /**
     * Shared by both update-dialog branches; each call replaces the previous builder and dialog.
     */
    AlertDialog alertDialog;
    AlertDialog.Builder builder;
    /**
     * Explanation dialog built in onRequestPermissionsResult when a denied permission will no
     * longer be prompted for.
     */
    private android.support.v7.app.AlertDialog dialog;

    /**
     * Starts this activity in a new task and clears any existing one, passing the tab tag as the
     * "tag" extra. initWidget stores a non-empty tag so the next resume opens that tab; a null or
     * empty tag leaves the stored tab unchanged.
     */
    public static void actionStart(Context context, String tag) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("tag", tag);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Records a start statistics event against the application context on every creation,
        // including recreations.
        UmengStaticsUtils.event(BaseApplication.getInstance(), UmengStaticsUtils.EVENT_ID_START);
    }

    @Override
    protected void assignViews() {
        // Adds nothing to the base step; the views are bound in onResume instead.
        super.assignViews();
    }

    @Override
    protected void doAction() {
        // Shows the privacy dialog first, then repeats a login with stored credentials when the
        // user is flagged as logged in. A store account (non-null model with a non-empty store
        // uuid) uses "username"/"password"; any other user uses "usernameh"/"passwordh" with type
        // "1". Failures are toasted and successes are ignored.
        showDialog();
        if (UserEngineData.isLogin()) {
            StoreUserModel storeUserModel = UserEngineData.getStoreUserModel();
            // 密码不再保存: 未存密码时不重新登录, 沿用已存的token
            if (storeUserModel != null && !TextUtils.isEmpty(storeUserModel.getStoreUuid())) {
                // With no braces, this if governs only the storeLogin statement below it. A store
                // account with an empty stored password therefore sends no request.
                if (!TextUtils.isEmpty(QWStorage.getStringValue("password", "")))
                UserEngineData.storeLogin(QWStorage.getStringValue("username", ""),
                        QWStorage.getStringValue("password", ""), new QWBusinessObjectListener() {
                            @Override
                            public void onErrorListener(QWBaseObject result) {
                                UIUtil.toast(MainActivity.this, result.getMessage());
                            }

                            @Override
                            public void onSuccessListener(QWBaseObject result) {
                            }
                        });
            } else if (!TextUtils.isEmpty(QWStorage.getStringValue("passwordh", ""))) {
                // Reached for every logged-in user without a store uuid, including one whose
                // stored model is null, but only when the stored customer password is non-empty.
                UserEngineData.customerToLogin(QWStorage.getStringValue("usernameh", ""),
                        QWStorage.getStringValue("passwordh", ""), "1", new QWBusinessObjectListener() {
                            @Override
                            public void onErrorListener(QWBaseObject result) {
                                UIUtil.toast(MainActivity.this, result.getMessage());
                            }

                            @Override
                            public void onSuccessListener(QWBaseObject result) {
                            }
                        });
            }
        }
    }

    /**
     * 检查版本更新
     */
    private void checkV() {
        // Asks the server for the latest release. The update dialog appears only when the reported
        // version is non-empty and newer than the installed one. Errors are ignored, so a failed
        // check shows nothing.
        PayEngineData.appCheckUpdate(new QWBusinessObjectListener() {
            @Override
            public void onSuccessListener(QWBaseObject result) {
                PayResponse response = (PayResponse) result;
                String applicationVersion = AndroidUtil.getApplicationVersion(getBaseContext());
                // Debug builds carry a " Debug" suffix in their version name. Stripping it lets
                // "2.3.1 Debug" compare as "2.3.1" against the server value.
                String currentVersion = AndroidUtil.isDebugVersion(getBaseContext())
                        ? applicationVersion.replace(" Debug", "") : applicationVersion;
                if (ObjectUtils.isNotEmpty(response.getVersion())
                        && AndroidUtil.isNewerVersion(response.getVersion(), currentVersion)) {
                    showDialogUpdate(response.getIsUpdate(), response.getAndroidAddress());
                }
            }

            @Override
            public void onErrorListener(QWBaseObject result) {
            }
        });
    }

    /**
     * 版本更新提示，"1" 为强制更新，"0" 为可选更新
     */
    private void showDialogUpdate(String isUpdate, final String address) {
        // "0" is an optional update and "1" a forced one; any other value shows nothing. A null
        // isUpdate makes the string switch throw a NullPointerException.
        switch (isUpdate) {
            case "0":
                // The "update" flag allows the optional dialog once per run. It is cleared right
                // after showing and set back to true in onDestroy and on the first back press.
                if (QWStorage.getBooleanValue("update", true)) {
                    builder = new AlertDialog.Builder(this);
                    builder.setTitle("版本升级")
                            .setIcon(R.mipmap.ic_logo)
                            .setMessage("发现新版本！请及时更新")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // An empty server address falls back to a fixed store page;
                                    // either way upDadaVersion hands the url to the system.
                                    if (!address.isEmpty()) {
                                        upDadaVersion(address);
                                    } else {
                                        upDadaVersion("http://app.mi.com/details?id=com.obbetro.college");
                                    }
                                }
                            }).setNegativeButton("取消", null);
                    // Cancel has no listener, so it only dismisses the dialog, and the prompt
                    // stays suppressed until the "update" flag is reset.
                    alertDialog = builder.create();
                    alertDialog.show();
                    QWStorage.setBooleanValue("update", false);
                }
                break;
            case "1":
                // Forced update: there is only a confirm button and the dialog cannot be cancelled
                // with back or an outside touch. Unlike the optional case, the "update" flag does
                // not limit it, so it appears on every check that finds a newer version.
                builder = new AlertDialog.Builder(this);
                builder.setTitle("版本升级")
                        .setIcon(R.mipmap.ic_logo)
                        .setMessage("发现新版本！请及时更新")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (!address.isEmpty()) {
                                    upDadaVersion(address);
                                } else {
                                    upDadaVersion("http://app.mi.com/details?id=com.obbetro.college");
                                }
                            }
                        });
                alertDialog = builder.setCancelable(false).create();
                alertDialog.show();
                break;
            default:
                break;
        }
    }

    private void upDadaVersion(String url) {
        // ACTION_VIEW with the parsed url lets whichever installed app handles that url open the
        // download page.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        startActivity(intent);
    }

    public static MainActivity getInstance() {
        // Returns the instance stored by the latest onResume, or null when none has resumed yet.
        return INSTANCE;
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        // Only a fresh start with a non-empty tag writes the stored tab name. initFragments later
        // reads the stored value, not this field.
        mTag = getIntent().getStringExtra("tag");
        // The tab the caller asks for is opened through the stored name; a recreation keeps the
        // tab shown last.
        if (savedInstanceState == null && !TextUtils.isEmpty(mTag)) {
            QWStorage.putStringValue(getBaseContext(), "FragmentName", mTag);
        }
        // Logs the live streaming SDK's version string at error level, which shows whether that
        // SDK is linked into the build.
        KLog.e("测试视频直播sdk嵌入是否成功", "liteav sdk version is : " + TXLiveBase.getSDKVersionStr());
    }

    /**
     * 隐私政策弹窗
     */
    public void showDialog() {
        // The "yinsiIsFirstUse" flag defaults to true and becomes false only when agree is tapped.
        // Tapping cancel writes true and finishes the activity, so the dialog appears again on the
        // next launch.
        boolean isFirstUse = QWStorage.getBooleanValue("yinsiIsFirstUse", true);
        // The dialog is always built and its window filled; isFirstUse only decides whether show()
        // is called.
        final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        if (isFirstUse) {
            alertDialog.show();
        }
        // Not cancelable, so the dialog ends only through the agree or cancel views.
        alertDialog.setCancelable(false);
        Window window = alertDialog.getWindow();
        if (window != null) {
            window.setContentView(R.layout.yinsi_dialog);
            window.setGravity(Gravity.CENTER);
            TextView contentView = window.findViewById(R.id.tv_content);
            TextView cancelView = window.findViewById(R.id.tv_cancel);
            TextView agreeView = window.findViewById(R.id.tv_agree);
            SpannableStringBuilder content = new SpannableStringBuilder();
            content.append("    感谢您对F+学院的支持,F+学院非常重视您的个人信息和隐私保护。为了更好地保障您的个人权益，在您使用我们的产品前，请务必审慎阅读《隐私政策和用户协议》内的所有条款，如您同意以上协议内容，请点击“同意”，开始使用我们的产品和服务!");
            // 《隐私政策和用户协议》可点击
            content.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    // Opens the agreement page in the in-app web view with an empty second
                    // argument.
                    WebViewActivity.actionStart(MainActivity.this,
                            "https://portal.example/H5/html/mine/register-agreement.html", "");
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(getResources().getColor(R.color.blue));
                    ds.setUnderlineText(false);
                }
            }, 68, 79, 0);
            // LinkMovementMethod is what routes taps on the TextView to the ClickableSpan; without
            // it the span only changes how the text looks.
            contentView.setMovementMethod(LinkMovementMethod.getInstance());
            contentView.setText(content, TextView.BufferType.SPANNABLE);
            cancelView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    QWStorage.setBooleanValue("yinsiIsFirstUse", true);
                    alertDialog.cancel();
                    // Declining closes this activity, so the app cannot be used until the user
                    // agrees.
                    finish();
                }
            });
            agreeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    QWStorage.setBooleanValue("yinsiIsFirstUse", false);
                    alertDialog.cancel();
                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        KLog.e("首页重建");
        // This whole setup runs on every resume, not only the first, so view lookups and listener
        // binding repeat each time the activity returns to the foreground.
        INSTANCE = this;
        fMgr = getSupportFragmentManager();
        fragmentContainer = findViewById(R.id.fragment_container);
        tab_item_home = findViewById(R.id.tab_item_home);
        tab_item_home.setOnClickListener(this);
        tab_item_service = findViewById(R.id.tab_item_service);
        tab_item_service.setOnClickListener(this);
        tab_item_class = findViewById(R.id.tab_item_class);
        tab_item_class.setOnClickListener(this);
        tab_item_company = findViewById(R.id.tab_item_company);
        tab_item_company.setOnClickListener(this);
        tab_item_mine = findViewById(R.id.tab_item_mine);
        tab_item_mine.setOnClickListener(this);

        // After a recreation the fields are null, but the manager may already hold restored
        // fragments under these tags. Reusing those keeps initFragments from adding a second copy.
        if (homeFragment == null) {
            Fragment restored = fMgr.findFragmentByTag(HomeFragment.TAG);
            homeFragment = restored != null ? (HomeFragment) restored : HomeFragment.newInstance();
        }
        if (classRoomFragment == null) {
            Fragment restored = fMgr.findFragmentByTag(ClassRoomFragment.TAG);
            classRoomFragment = restored != null ? (ClassRoomFragment) restored : ClassRoomFragment.newInstance();
        }
        if (serviceFragment == null) {
            Fragment restored = fMgr.findFragmentByTag(ServiceFragment.TAG);
            serviceFragment = restored != null ? (ServiceFragment) restored : ServiceFragment.newInstance();
        }
        if (companyFragment == null) {
            Fragment restored = fMgr.findFragmentByTag(SchoolCompanyFragment.TAG);
            companyFragment = restored != null ? (SchoolCompanyFragment) restored : new SchoolCompanyFragment();
        }
        if (mineFragment == null) {
            Fragment restored = fMgr.findFragmentByTag(MyFragment.TAG);
            mineFragment = restored != null ? (MyFragment) restored : new MyFragment();
        }

        // The two blocks together give these results. Logged out: both the company and mine tabs
        // are visible. loginType "1": company hidden and mine shown. "2": mine hidden and company
        // shown. Any other value leaves both tabs as they were. A missing loginType counts as "1".
        if (UserEngineData.isLogin()) {
            if (QWStorage.getStringValue("loginType", "1").equals("1")) {
                tab_item_company.setVisibility(View.GONE);
                tab_item_mine.setVisibility(View.VISIBLE);
            }
        } else {
            tab_item_company.setVisibility(View.VISIBLE);
        }
        if (UserEngineData.isLogin()) {
            if (QWStorage.getStringValue("loginType", "1").equals("2")) {
                tab_item_mine.setVisibility(View.GONE);
                tab_item_company.setVisibility(View.VISIBLE);
            }
        } else {
            tab_item_mine.setVisibility(View.VISIBLE);
        }
        // The service tab starts hidden on every resume; changeService may show it later when its
        // reply arrives.
        tab_item_service.setVisibility(View.GONE);
        // Visibility is set before initFragments, which selects a tab immediately; the service
        // reply can arrive after that selection.
        changeService();
        initFragments();
    }

    private void initFragments() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Each fragment is added in a hidden state and only when its tag is absent, so repeated
        // resumes never add duplicates. selectedTabBarItemAtIndex then shows exactly one of them.
        if (fMgr.findFragmentByTag(HomeFragment.TAG) == null) {
            transaction.add(R.id.fragment_container, homeFragment, HomeFragment.TAG).hide(homeFragment);
        }
        if (fMgr.findFragmentByTag(ClassRoomFragment.TAG) == null) {
            transaction.add(R.id.fragment_container, classRoomFragment, ClassRoomFragment.TAG).hide(classRoomFragment);
        }
        if (fMgr.findFragmentByTag(ServiceFragment.TAG) == null) {
            transaction.add(R.id.fragment_container, serviceFragment, ServiceFragment.TAG).hide(serviceFragment);
        }
        if (fMgr.findFragmentByTag(SchoolCompanyFragment.TAG) == null) {
            transaction.add(R.id.fragment_container, companyFragment, SchoolCompanyFragment.TAG).hide(companyFragment);
        }
        if (fMgr.findFragmentByTag(MyFragment.TAG) == null) {
            transaction.add(R.id.fragment_container, mineFragment, MyFragment.TAG).hide(mineFragment);
        }
        // commitAllowingStateLoss still commits when the activity state has already been saved,
        // though that change may then be lost if the activity is restored.
        transaction.commitAllowingStateLoss();

        // The stored name takes precedence; initWidget has already copied a fresh intent tag into
        // storage, so this picks up that tag too.
        mTag = QWStorage.getStringValue("FragmentName", "");
        KLog.e("===" + mTag);
        /*
          刷新自动跳转到指定页面
         */
        if (mTag != null && !mTag.isEmpty()) {
            selectedTabBarItemAtIndex(mTag);
        } else {
            selectedTabBarItemAtIndex(HomeFragment.TAG);
        }
        // The version check runs on every resume, so the forced dialog can reappear each time the
        // user comes back.
        checkV();
    }

    /**
     * 角色身份改变显示隐藏人才服务
     */
    private void changeService() {
        // Asks the server whether to show the talent-service tab. Only the value "1" shows it; any
        // other value, or an error response, hides it.
        appTalentService(new QWBusinessObjectListener() {
            @Override
            public void onSuccessListener(QWBaseObject result) {
                AppTalentServiceResponse appTalentServiceResponse = (AppTalentServiceResponse) result;
                String service = appTalentServiceResponse.getAppTalentService();

                if ("1".equals(service)) {
                    tab_item_service.setVisibility(View.VISIBLE);
                } else {
                    tab_item_service.setVisibility(View.GONE);
                }
            }

            @Override
            public void onErrorListener(QWBaseObject qwBaseObject) {
                // Called for a response code other than "0". A transport failure calls neither
                // callback, which leaves the tab hidden as onResume set it.
                tab_item_service.setVisibility(View.GONE);
            }
        });

    }

    @Override
    public void onClick(View v) {
        // Maps each tab view's id to the tag of its fragment; other ids are ignored.
        switch (v.getId()) {
            case R.id.tab_item_home://首页
                selectedTabBarItemAtIndex(HomeFragment.TAG);
                break;
            case R.id.tab_item_service://人才服务
                selectedTabBarItemAtIndex(ServiceFragment.TAG);
                break;
            case R.id.tab_item_class://课堂
                selectedTabBarItemAtIndex(ClassRoomFragment.TAG);
                break;
            case R.id.tab_item_company://校企通道
                selectedTabBarItemAtIndex(SchoolCompanyFragment.TAG);
                break;
            case R.id.tab_item_mine://我的
                selectedTabBarItemAtIndex(MyFragment.TAG);
                break;
            default:
                break;
        }
    }


    /**
     * 选中点击事件
     *
     * @param tag 事件标识
     */
    public void selectedTabBarItemAtIndex(String tag) {

        // Every branch resets all tabs to their gray style, queues a hide for every fragment, then
        // highlights one tab and queues a show for its fragment. Doing this in a single
        // transaction leaves only one fragment visible. An unknown tag matches no branch and
        // commits an empty transaction, so the current tab stays as it was.
        FragmentTransaction transaction = fMgr.beginTransaction();

        if (tag.equals(HomeFragment.TAG)) {
            resetTabBarItems();
            hideFragments(transaction);

            // setCompoundDrawables requires explicit bounds. Using the drawable's minimum width
            // and height draws it at that size above the label.
            Drawable drawable = getResources().getDrawable(R.mipmap.icon_home);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tab_item_home.getTabTextView().setCompoundDrawables(null, drawable, null, null);
            tab_item_home.getTabTextView().setText("首页");
            // The selected tab's text color is #FFBF18; resetTabBarItems has just set every tab to
            // #999999.
            tab_item_home.getTabTextView().setTextColor(Color.parseColor("#FFBF18"));
            tab_item_home.getFrameLayout().setBackgroundResource(0);
            transaction.show(homeFragment);
        } else if (tag.equals(ServiceFragment.TAG)) {
            resetTabBarItems();
            hideFragments(transaction);

            Drawable drawable = getResources().getDrawable(R.mipmap.icon_service);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tab_item_service.getTabTextView().setCompoundDrawables(null, drawable, null, null);
            tab_item_service.getTabTextView().setTextColor(Color.parseColor("#FFBF18"));
            tab_item_service.getFrameLayout().setBackgroundResource(0);
            transaction.show(serviceFragment);
        } else if (tag.equals(ClassRoomFragment.TAG)) {
            resetTabBarItems();
            hideFragments(transaction);
            Drawable drawable = getResources().getDrawable(R.mipmap.icon_class);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tab_item_class.getTabTextView().setCompoundDrawables(null, drawable, null, null);
            tab_item_class.getTabTextView().setTextColor(Color.parseColor("#FFBF18"));
            tab_item_class.getFrameLayout().setBackgroundResource(0);
            transaction.show(classRoomFragment);
        } else if (tag.equals(SchoolCompanyFragment.TAG)) {
            resetTabBarItems();
            hideFragments(transaction);

            Drawable drawable = getResources().getDrawable(R.mipmap.icon_company);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tab_item_company.getTabTextView().setCompoundDrawables(null, drawable, null, null);
            tab_item_company.getTabTextView().setTextColor(Color.parseColor("#FFBF18"));
            tab_item_company.getFrameLayout().setBackgroundResource(0);
            transaction.show(companyFragment);
        } else if (tag.equals(MyFragment.TAG)) {
            resetTabBarItems();
            hideFragments(transaction);

            Drawable drawable = getResources().getDrawable(R.mipmap.icon_mine);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tab_item_mine.getTabTextView().setCompoundDrawables(null, drawable, null, null);
            tab_item_mine.getTabTextView().setTextColor(Color.parseColor("#FFBF18"));
            tab_item_mine.getFrameLayout().setBackgroundResource(0);
            transaction.show(mineFragment);
        }

        // Committed with state loss allowed, so a tab change requested after the state was saved
        // still applies.
        transaction.commitAllowingStateLoss();

    }

    private void resetTabBarItems() {
        // Gives every tab its gray icon, its label and #999999 text color, which clears the
        // highlight of whichever tab was selected before.
        Drawable homeDrawable = getResources().getDrawable(R.mipmap.icon_home_gray);
        homeDrawable.setBounds(0, 0, homeDrawable.getMinimumWidth(), homeDrawable.getMinimumHeight());
        tab_item_home.getTabTextView().setCompoundDrawables(null, homeDrawable, null, null);
        tab_item_home.getTabTextView().setText("首页");
        tab_item_home.getTabTextView().setTextColor(Color.parseColor("#999999"));
        tab_item_home.getFrameLayout().setBackgroundResource(0);
        Drawable classDrawable = getResources().getDrawable(R.mipmap.icon_class_gray);
        classDrawable.setBounds(0, 0, classDrawable.getMinimumWidth(), classDrawable.getMinimumHeight());
        tab_item_class.getTabTextView().setCompoundDrawables(null, classDrawable, null, null);
        tab_item_class.getTabTextView().setText("FANUC联盟");
        tab_item_class.getTabTextView().setTextColor(Color.parseColor("#999999"));
        tab_item_class.getFrameLayout().setBackgroundResource(0);
        Drawable serviceDrawable = getResources().getDrawable(R.mipmap.icon_service_gray);
        serviceDrawable.setBounds(0, 0, serviceDrawable.getMinimumWidth(), serviceDrawable.getMinimumHeight());
        tab_item_service.getTabTextView().setCompoundDrawables(null, serviceDrawable, null, null);
        tab_item_service.getTabTextView().setText("人才服务");
        tab_item_service.getTabTextView().setTextColor(Color.parseColor("#999999"));
        tab_item_service.getFrameLayout().setBackgroundResource(0);
        Drawable companyDrawable = getResources().getDrawable(R.mipmap.icon_company_gray);
        companyDrawable.setBounds(0, 0, companyDrawable.getMinimumWidth(), companyDrawable.getMinimumHeight());
        tab_item_company.getTabTextView().setCompoundDrawables(null, companyDrawable, null, null);
        tab_item_company.getTabTextView().setText("校企通道");
        tab_item_company.getTabTextView().setTextColor(Color.parseColor("#999999"));
        tab_item_company.getFrameLayout().setBackgroundResource(0);
        Drawable mineDrawable = getResources().getDrawable(R.mipmap.icon_mine_gray);
        mineDrawable.setBounds(0, 0, mineDrawable.getMinimumWidth(), mineDrawable.getMinimumHeight());
        tab_item_mine.getTabTextView().setText("会员");
        tab_item_mine.getTabTextView().setCompoundDrawables(null, mineDrawable, null, null);
        tab_item_mine.getTabTextView().setTextColor(Color.parseColor("#999999"));
        tab_item_mine.getFrameLayout().setBackgroundResource(0);
    }

    /**
     * 隐藏fragment
     *
     * @param transaction
     */
    private void hideFragments(FragmentTransaction transaction) {
        // Each null check lets hiding work before all fragment fields are filled; a fragment that
        // is already hidden stays hidden.
        if (homeFragment != null) {
            transaction.hide(homeFragment);
        }
        if (classRoomFragment != null) {
            transaction.hide(classRoomFragment);
        }
        if (serviceFragment != null) {
            transaction.hide(serviceFragment);
        }
        if (companyFragment != null) {
            transaction.hide(companyFragment);
        }
        if (mineFragment != null) {
            transaction.hide(mineFragment);
        }
    }

    @Override
    protected void onDestroy() {
        KLog.e("打印onDestroy");
        // Resets the flag so the next run may show the optional update dialog again.
        QWStorage.setBooleanValue("update", true);
        // Queues removal of every fragment that was created and commits it before the base class
        // finishes destruction.
        FragmentTransaction transaction = fMgr.beginTransaction();
        if (homeFragment != null) {
            transaction.remove(homeFragment);
        }
        if (classRoomFragment != null) {
            transaction.remove(classRoomFragment);
        }
        if (serviceFragment != null) {
            transaction.remove(serviceFragment);
        }
        if (companyFragment != null) {
            transaction.remove(companyFragment);
        }
        if (mineFragment != null) {
            transaction.remove(mineFragment);
        }
        transaction.commitAllowingStateLoss();
        super.onDestroy();
    }

    /**
     * Time of the last back press that showed the exit hint. The initial 0 means the first press
     * always shows the hint.
     */
    private long exitTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back must be pressed twice within 2000 ms to finish. Presses at t and t+1500 finish the
        // activity; presses at t and t+2500 each only show the hint. The hinting press also resets
        // the update flag and stores home as the tab to open on the next resume.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (System.currentTimeMillis() - exitTime > 2000) {
                UIUtil.toast(getApplicationContext(), "再按一次返回键退出");
                exitTime = System.currentTimeMillis();
                QWStorage.setBooleanValue("update", true);

                QWStorage.putStringValue(getBaseContext(), "FragmentName", HomeFragment.TAG);
                return false;
            } else {
                finish();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected int getLayoutResID() {
        // Layout that must contain the fragment container and the five tab item ids looked up in
        // onResume.
        return R.layout.activity_main;
    }

    @Override
    public void onNetChange(int netMobile) {

    }

    @Override
    public void onEventBus(EventBean eventBean) {
        // Adds nothing to the base handling of bus events.
        super.onEventBus(eventBean);

    }

    /**
     * 用于获取授权结果的监听器
     */
    private static PermisstionListener mPermisstionListener;

    /**
     * onGranted fires when every permission in the request was granted; onDenied receives the
     * names of the permissions that were not granted.
     */
    interface PermisstionListener {

        void onGranted();

        void onDenied(List<String> deniedList);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 1 is handled; other codes get only the base class handling.
        switch (requestCode) {
            case 1:
                if (grantResults.length > 0) {
                    List<String> deniedPermissionList = new ArrayList<>();
                    for (int i = 0; i < grantResults.length; i++) {
                        int grantResult = grantResults[i];
                        String permission = permissions[i];
                        // shouldShowRequestPermissionRationale returns false when the user has
                        // chosen not to be asked again. A denial with false therefore means the
                        // system will no longer prompt, so the dialog offers the settings route or
                        // closes the activity.
                        boolean showRequestPermission = ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i]);
                        if (grantResult != PackageManager.PERMISSION_GRANTED) {
                            if (!showRequestPermission) {
                                // A new dialog is built for each such denied permission, so
                                // several denials in one result can each open their own dialog.
                                dialog = new android.support.v7.app.AlertDialog.Builder(this).
                                        setPositiveButton("好的", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                IntentToPermissionUtils.choose(MainActivity.this);

                                            }
                                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.cancel();
                                        MainActivity.this.finish();
                                    }
                                }).setCancelable(false).
                                        setMessage("需要赋予访问存储的权限，不开启将无法正常工作！").create();

                                dialog.show();
                            }
                            // Every denied permission is collected, whether or not it triggered
                            // the dialog.
                            deniedPermissionList.add(permission);
                        }
                    }
                    // An empty denied list means all were granted. An empty grantResults array,
                    // which Android gives for an interrupted request, skips reporting altogether.
                    if (mPermisstionListener != null) {
                        if (deniedPermissionList.isEmpty()) {
                            mPermisstionListener.onGranted();
                        } else {
                            mPermisstionListener.onDenied(deniedPermissionList);
                        }
                    }
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes every result on to each attached fragment, so fragments also receive results for
        // requests started from the activity. The checks skip the loop when no fragment is
        // attached.
        if (getSupportFragmentManager().getFragments() != null && getSupportFragmentManager().getFragments().size() > 0) {
            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }

    }

    /**
     * 查询是否显示人才服务
     */
    public static void appTalentService(final QWBusinessObjectListener listener) {
        // Posts an empty body to "appTalentService". Response code "0" goes to onSuccessListener
        // and any other code goes to onErrorListener.
        HashMap<String, String> body = new HashMap<>();
        MKNetwork.getInstance().qw_Post("appTalentService", false, body, new MKNetwork.NetworkListener() {
            @Override
            public void onSuccess(String result) {
                Log.d("appTalentService", result);
                AppTalentServiceResponse response = AppTalentServiceResponse.parseModel(result, AppTalentServiceResponse.class);
                if (response.getCode().equals("0")) {
                    listener.onSuccessListener(response);

                } else {
                    listener.onErrorListener(response);
                }
            }

            @Override
            public void onError() {

            }
        });
    }
}
