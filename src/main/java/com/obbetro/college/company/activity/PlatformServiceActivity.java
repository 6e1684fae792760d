/*
 * Shows the platform services screen as two tabs, talent services and industry-academia research,
 * each a fragment in a swipe-disabled pager. assignViews binds the views and builds the tabs
 * through initTabLayout. The hardware back key goes first to the research fragment, and that
 * fragment's answer decides whether the key is consumed. The title-bar back button only finishes
 * the activity.
 */
package com.obbetro.college.company.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.androidkun.xtablayout.XTabLayout;
import com.obbetro.college.R;
import com.obbetro.college.base.BaseActivity;
import com.obbetro.college.company.fragment.PlatformServiceFrag;
import com.obbetro.college.company.fragment.PlatformStudyFrag;
import com.obbetro.college.play.adapter.CenterAdapter;
import com.gartavio.gartavio_uikit.widget.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

public class PlatformServiceActivity extends BaseActivity {
    private Context context;

    private TextView tv_title;
    private XTabLayout tablayout;
    private NoScrollViewPager ns_pager;
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> list_title = new ArrayList<>();
    private CenterAdapter adapter;

    public static void actionStart(Context context){
        Intent intent = new Intent(context, PlatformServiceActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void onNetChange(int netMobile) {

    }

    @Override
    protected int getLayoutResID() {
        // Same layout resource as MyVerifyActivity, so it must contain tv_title, iv_back,
        // tablayout and ns_pager.
        return R.layout.activity_verify;
    }

    @Override
    protected void assignViews() {
        super.assignViews();

        context = this;

        tv_title = $(R.id.tv_title);
        tv_title.setText("平台服务");
        $(R.id.iv_back,onClickListener);
        tablayout = $(R.id.tablayout);
        ns_pager = $(R.id.ns_pager);
        initTabLayout();
    }

    @Override
    protected void doAction() {

    }

    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.iv_back) {
                PlatformServiceActivity.this.finish();
            }
        }
    };

    private void initTabLayout(){
        //实例化
        PlatformServiceFrag platformServiceFrag = new PlatformServiceFrag();
        PlatformStudyFrag platformStudyFrag = new PlatformStudyFrag();

        // Order matters: onKeyDown takes the fragment at index 1 and expects PlatformStudyFrag
        // there, and titles are paired with fragments by index.
        fragments.add(platformServiceFrag);
        fragments.add(platformStudyFrag);

        list_title.add("我的人才服务");
        list_title.add("我的产学研");

        tablayout.setTabMode(XTabLayout.MODE_FIXED);
        tablayout.addTab(tablayout.newTab().setText(list_title.get(0)));
        tablayout.addTab(tablayout.newTab().setText(list_title.get(1)));

        adapter = new CenterAdapter(getSupportFragmentManager(), fragments, list_title);
        ns_pager.setAdapter(adapter);
        tablayout.setupWithViewPager(ns_pager);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The check looks at index 1 whichever tab is selected, so the research fragment sees
        // every back-key press and its onKeyDown result is returned directly. Other keys, and
        // back-key events that are not ACTION_DOWN, go to the default handling.
        if (((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) && fragments.get(1) instanceof PlatformStudyFrag ) {
            return ((PlatformStudyFrag) fragments.get(1)).onKeyDown();
        } else {
            return super.onKeyDown(keyCode, event);
        }

    }
}
