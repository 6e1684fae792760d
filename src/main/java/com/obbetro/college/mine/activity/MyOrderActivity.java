/*
 * Shows the user's orders split across three fragments for paid, unpaid and cancelled orders,
 * switched by tabs tied to a pager. The launch extra "isUnPayFrag" picks the start tab: the value
 * "UnPayFrag" opens the unpaid tab, and any other value stays on the first. Tabs and pages are
 * built in assignViews before that selection is scheduled. Activity results are forwarded to every
 * fragment the manager holds.
 */
package com.obbetro.college.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.androidkun.xtablayout.XTabLayout;
import com.obbetro.college.R;
import com.obbetro.college.base.BaseActivity;
import com.obbetro.college.mine.fragment.OrderCancelFrag;
import com.obbetro.college.mine.fragment.OrderPayFrag;
import com.obbetro.college.mine.fragment.OrderUnPayFrag;
import com.obbetro.college.play.adapter.CenterAdapter;
import com.gartavio.gartavio_uikit.widget.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的订单
 */
public class MyOrderActivity extends BaseActivity {

    private Context context;
    private NoScrollViewPager ns_pager;
    private XTabLayout tablayout;
    /**
     * Read from the launch intent; it must be non-null because assignViews calls equals on it.
     */
    private String isUnPayFrag;
    private TextView tv_title;
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> list_title = new ArrayList<>();
    private CenterAdapter adapter;

    public static void actionStart(Context context, String isUnPayFrag) {
        Intent intent = new Intent(context, MyOrderActivity.class);
        intent.putExtra("isUnPayFrag", isUnPayFrag);
        // SINGLE_TOP reuses an instance already at the top of the stack instead of stacking a
        // second one.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_oder;
    }

    @Override
    protected void assignViews() {
        super.assignViews();
        context = this;
        isUnPayFrag = getIntent().getStringExtra("isUnPayFrag");
        tv_title = $(R.id.tv_title);
        tv_title.setVisibility(View.VISIBLE);
        tablayout = $(R.id.tablayout);
        $(R.id.iv_back, onClickListener);
        ns_pager = $(R.id.ns_pager);
        // Tabs must exist before the delayed select below looks up the tab at index 1.
        initTabLayout();
        // For example, actionStart(ctx, "UnPayFrag") opens on the 待支付 tab; the select is posted to
        // run 100 ms later rather than immediately.
        if (isUnPayFrag.equals("UnPayFrag")) {
            tablayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    tablayout.getTabAt(1).select();
                }
            }, 100);
        }
    }

    private void initTabLayout() {
        // Fragments are added in the same order as the titles: index 0 paid, 1 unpaid, 2
        // cancelled. The index 1 used when opening on the unpaid tab depends on this order.
        OrderPayFrag orderPayFrag = new OrderPayFrag();
        OrderUnPayFrag orderUnPayFrag = new OrderUnPayFrag();
        OrderCancelFrag orderCancelFrag = new OrderCancelFrag();
        fragments.add(orderPayFrag);
        fragments.add(orderUnPayFrag);
        fragments.add(orderCancelFrag);
        list_title.add("已支付");
        list_title.add("待支付");
        list_title.add("已取消");
        // Fixed mode gives the three tabs equal width instead of scrolling.
        tablayout.setTabMode(XTabLayout.MODE_FIXED);
        tablayout.addTab(tablayout.newTab().setText(list_title.get(0)));
        tablayout.addTab(tablayout.newTab().setText(list_title.get(1)));
        tablayout.addTab(tablayout.newTab().setText(list_title.get(2)));
        // CenterAdapter receives the fragments and titles as parallel lists, so the two must stay
        // the same length and order.
        adapter = new CenterAdapter(getSupportFragmentManager(), fragments, list_title);
        ns_pager.setAdapter(adapter);
        tablayout.setupWithViewPager(ns_pager);
    }

    @Override
    protected void doAction() {
        tv_title.setText("我的订单");
    }

    @Override
    public void onNetChange(int netMobile) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each fragment in the manager gets the result, not only the one that started the request,
        // so each fragment must check the requestCode itself.
        if (getSupportFragmentManager().getFragments() != null && getSupportFragmentManager().getFragments().size() > 0) {
            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /**
     * Only the back button is wired to this listener; it finishes the activity.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.iv_back) {
                finish();
            }
        }
    };
}
