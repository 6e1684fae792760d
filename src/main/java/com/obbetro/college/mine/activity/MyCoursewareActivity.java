/*
 * Shows a courseware list under three tabs, with a back button that closes the screen. The adapter
 * is built from a tab label string. Each time a tab is selected, a fresh adapter is created from
 * that tab's text and set on the list, so the visible content is driven entirely by the label. The
 * first adapter uses the first tab's label so the list matches the tab shown on entry.
 */
package com.obbetro.college.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.androidkun.xtablayout.XTabLayout;
import com.obbetro.college.R;
import com.obbetro.college.base.BaseActivity;
import com.obbetro.college.mine.adapter.MyCoursewareAdapter;

/**
 * 我的课件
 */
public class MyCoursewareActivity extends BaseActivity {

    private Context context;
    private TextView tv_title;
    private ImageView iv_back;
    private RecyclerView rcv;
    private XTabLayout tablayout;
    private MyCoursewareAdapter adapter;

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, MyCoursewareActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_courseware;
    }

    @Override
    protected void assignViews() {
        super.assignViews();
        context = this;
        tv_title = $(R.id.tv_title);
        iv_back = $(R.id.iv_back, onClickListener);
        tablayout = $(R.id.tablayout);
        rcv = $(R.id.rcv);
    }

    @Override
    protected void doAction() {
        tv_title.setText("我的课件");
        // A grid with one column lays items out as a single vertical list.
        rcv.setLayoutManager(new GridLayoutManager(context, 1));
        // Nested scrolling is turned off for this list.
        rcv.setNestedScrollingEnabled(false);
        tablayout.addTab(tablayout.newTab().setText("全部课程"));
        tablayout.addTab(tablayout.newTab().setText("我的课程"));
        tablayout.addTab(tablayout.newTab().setText("院校课程"));
        // The string must match the first tab's label so the initial list agrees with the tab
        // selected on entry.
        adapter = new MyCoursewareAdapter(context, "全部课程");
        rcv.setAdapter(adapter);
        tablayout.setOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                // The tab's visible text is the adapter's key, so renaming a tab label changes
                // what the adapter receives; reselecting the same tab does nothing.
                adapter = new MyCoursewareAdapter(context, tab.getText().toString());
                rcv.setAdapter(adapter);
            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {

            }
        });
    }

    /**
     * Network changes are ignored on this screen.
     */
    @Override
    public void onNetChange(int netMobile) {

    }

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
