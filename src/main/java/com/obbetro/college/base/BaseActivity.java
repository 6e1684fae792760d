package com.obbetro.college.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.obbetro.college.event.EventBean;
import com.obbetro.college.utils.NetUtils;
import com.gartavio.gartavio_common.utils.AndroidUtil;
import com.gartavio.gartavio_common.utils.UIUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base for activities, the twin of BaseFragment. It registers with EventBus and a connectivity
 * receiver from onCreate to onDestroy, asks getLayoutResID for the layout before setContentView
 * and then runs the initWidget, assignViews and doAction hooks in that order.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Reports every connectivity change to onNetChange as a NetUtils state: 1 Wi-Fi, 0 mobile, -1
     * none. The sticky broadcast sent at registration gives the current state once at start.
     */
    private BroadcastReceiver netReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
                onNetChange(NetUtils.getNetWorkState(context));
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus refuses to register a class with no @Subscribe methods; the four subscribers
        // below make registration work for every subclass.
        EventBus.getDefault().register(this);
        // getLayoutResID runs before setContentView, so an override may still request window
        // features or set the title there.
        setContentView(getLayoutResID());
        initWidget(savedInstanceState);
        assignViews();
        doAction();
        registerReceiver(netReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    protected abstract int getLayoutResID();

    protected void initWidget(Bundle savedInstanceState) {
    }

    protected void assignViews() {
    }

    protected abstract void doAction();

    /**
     * @param netMobile 1 Wi-Fi, 0 mobile, -1 no network
     */
    public abstract void onNetChange(int netMobile);

    @SuppressWarnings("unchecked")
    protected <T extends View> T $(@IdRes int id) {
        return (T) findViewById(id);
    }

    /**
     * Finds the view, sets the click listener on it and returns it.
     */
    protected <T extends View> T $(@IdRes int id, View.OnClickListener listener) {
        T view = $(id);
        view.setOnClickListener(listener);
        return view;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(netReceiver);
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(EventBean eventBean) {

    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEventBusByAsync(EventBean eventBean) {

    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBusByBackground(EventBean eventBean) {

    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEventBusByPosting(EventBean eventBean) {

    }

    /**
     * A fragment's BaseFragment.checkReadPermission asks through its activity, so the result lands
     * here and is handled as BaseFragment would.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case BaseFragment.REQUEST_CALL_PERMISSION:
                // An empty permissions array skips the denied check and goes to the dialer branch.
                if (permissions.length != 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    UIUtil.toast(this, "请允许拨号权限后再试");
                } else {
                    AndroidUtil.openCallPhone(this, "01000000000");
                }
                break;
        }
    }
}
