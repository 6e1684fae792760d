/*
 * Builds the settings screen: cache size and clearing, a version check against the server, the
 * agreement page, account cancellation and logout. Clearing waits two seconds behind a loading
 * dialog, then deletes the cache and shows the new size. The version check strips a debug suffix
 * from the local version and offers an update dialog only when the server reports a newer one.
 * Logout clears the stored user data, points the main screen at the home tab and closes this
 * screen.
 */
package com.obbetro.college.mine.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.CountDownTimer;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obbetro.college.MainActivity;
import com.obbetro.college.R;
import com.obbetro.college.base.BaseActivity;
import com.obbetro.college.h5.WebViewActivity;
import com.obbetro.college.home.fragment.HomeFragment;
import com.obbetro.college.utils.DataCleanManager;
import com.gartavio.gartavio_business.Base.QWBaseObject;
import com.gartavio.gartavio_business.Base.QWBusinessObjectListener;
import com.gartavio.gartavio_business.PayEngineData.Models.PayResponse;
import com.gartavio.gartavio_business.PayEngineData.PayEngineData;
import com.gartavio.gartavio_business.UserEngineData.Models.CheckVersionResponse;
import com.gartavio.gartavio_business.UserEngineData.UserEngineData;
import com.gartavio.gartavio_common.utils.AndroidUtil;
import com.gartavio.gartavio_common.utils.OSUtil;
import com.gartavio.gartavio_common.utils.UIUtil;
import com.gartavio.gartavio_sdk.Utils.QWStorage;
import com.gartavio.gartavio_uikit.widget.loading.LoadingDialog;

/**
 * 设置界面
 */
public class SettingActivity extends BaseActivity {

    private LinearLayout ll_ysxy, ll_check, ll_clear, ll_logout;
    private TextView tv_rubbish, tv_version, tvLoginOut;
    private CheckVersionResponse response;


    @Override
    protected int getLayoutResID() {
        return R.layout.activity_setting;
    }

    @Override
    protected void assignViews() {
        super.assignViews();
        tv_rubbish = $(R.id.tv_rubbish);
        // Reading the cache size can throw; on failure the label keeps its layout text and the
        // screen still opens.
        try {
            tv_rubbish.setText(DataCleanManager.getTotalCacheSize(getBaseContext()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        ll_clear = $(R.id.ll_clear);
        ll_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoadingDialog.showDialog(SettingActivity.this,"清除缓存中...");
                // A 2000 ms timer whose ticks do nothing; only onFinish does the work, so the
                // dialog stays up for about two seconds.
                new CountDownTimer(2000,1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {

                    }

                    @Override
                    public void onFinish() {
                        LoadingDialog.dismiss();
                        // Clears first and then reads the size again, so the label shows what is
                        // left after deletion.
                        DataCleanManager.clearAllCache(getBaseContext());
                        try {
                            tv_rubbish.setText(DataCleanManager.getTotalCacheSize(getBaseContext()));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        tv_rubbish = $(R.id.tv_rubbish);
                    }
                }.start();
            }
        });
        ll_check = $(R.id.ll_check);
        ll_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The response is cast to PayResponse; a null version skips the comparison, and a
                // failed request does nothing at all.
                PayEngineData.appCheckUpdate(new QWBusinessObjectListener() {
                    @Override
                    public void onSuccessListener(QWBaseObject object) {
                        PayResponse payResponse = (PayResponse) object;
                        // " Debug" is removed so that a debug build such as "1.2.0 Debug" compares
                        // as "1.2.0".
                        String localVersion = AndroidUtil.getApplicationVersion(getBaseContext()).replace(" Debug", "");
                        if (payResponse.getVersion()!=null) {
                        try {
                            // A version that fails to parse as numbers throws
                            // NumberFormatException, which is caught, so no dialog appears.
                            if (AndroidUtil.isNewerVersion(payResponse.getVersion(), localVersion)) {
                                showDialogUpdate();
                            }
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }


                    }
                    }

                    @Override
                    public void onErrorListener(QWBaseObject object) {

                    }
                });
            }
        });
        ll_ysxy = $(R.id.ll_ysxy);
        ll_ysxy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebViewActivity.actionStart(SettingActivity.this,"https://app.example/H5/html/mine/register-agreement.html","");
            }
        });
        ll_logout = $(R.id.ll_logout);
        ll_logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SettingActivity.this, LogoutActivity.class));
            }
        });
        tv_version = $(R.id.tv_version);
        tv_version.setText(AndroidUtil.getApplicationVersion(getBaseContext()));

        TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText("设置");

        tvLoginOut = findViewById(R.id.tv_login_out);

        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tvLoginOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIUtil.toast(SettingActivity.this,"退出登录成功");
                UserEngineData.clearUserAllData();
                QWStorage.putStringValue(getBaseContext(), "FragmentName", HomeFragment.TAG);
                startActivity(new Intent(SettingActivity.this, MainActivity.class));
                finish();
            }
        });

    }

    private void showDialogUpdate() {
        // Only the positive button acts; "取消" passes null and just closes the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("版本升级").setIcon(R.mipmap.ic_logo)
                .setMessage("发现新版本！请及时更新")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Every branch passes the same store URL, so the result does not depend on
                        // which system is detected.
                        if (OSUtil.isMIUI()) {
                            upDadaVersion("http://app.mi.com/details?id=com.obbetro.college");
                        } else if (OSUtil.isFlyme()) {
                            upDadaVersion("http://app.mi.com/details?id=com.obbetro.college");
                        } else if (OSUtil.isEMUI()) {
                            upDadaVersion("http://app.mi.com/details?id=com.obbetro.college");
                        } else {
                            upDadaVersion("http://app.mi.com/details?id=com.obbetro.college");
                        }
                    }
                }).setNegativeButton("取消", null);
        builder.create().show();

    }

    /**
     * Opens the URL with a view intent, leaving the choice of handler to the system.
     */
    private void upDadaVersion(String url) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri content_url = Uri.parse(url);
        intent.setData(content_url);
        startActivity(intent);
    }

    @Override
    protected void doAction() {

    }

    @Override
    public void onNetChange(int netMobile) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back press (repeat count 0) closes the screen; repeats from a held key go
        // to the default handling.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
