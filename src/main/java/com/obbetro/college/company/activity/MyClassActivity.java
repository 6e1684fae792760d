/*
 * Lists the classes of the logged-in store administrator in a single-column RecyclerView with
 * pull-to-refresh. A StatusLayout switches between the loading, content, empty and error states.
 * assignViews reads the launch type and the stored StoreUserModel. doAction sets the title and
 * sends the first request. Refresh, retry and load-more all call getGroupListByStoreAdmin, which
 * builds a new adapter from each successful response. The type given to actionStart goes to
 * MyClassAdapter unchanged.
 */
package com.obbetro.college.company.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.obbetro.college.R;
import com.obbetro.college.base.BaseActivity;
import com.obbetro.college.company.adapter.MyClassAdapter;
import com.gartavio.gartavio_business.Base.QWBaseObject;
import com.gartavio.gartavio_business.Base.QWBusinessObjectListener;
import com.gartavio.gartavio_business.CompanyEngineData.CompanyEngineData;
import com.gartavio.gartavio_business.CompanyEngineData.Models.MyClassResponse;
import com.gartavio.gartavio_business.UserEngineData.Models.StoreUserModel;
import com.gartavio.gartavio_sdk.Base.GartavioLib;
import com.gartavio.gartavio_sdk.Utils.QWStorage;
import com.gartavio.gartavio_uikit.widget.StatusLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * 我的班级
 */
public class MyClassActivity extends BaseActivity {
    private StatusLayout statusLayout;
    private SmartRefreshLayout srLayout;
    private TextView tv_title;
    private RecyclerView rv_myclass;
    private com.obbetro.college.company.adapter.MyClassAdapter adapter;
    private String mType;
    private Context context;
    /**
     * Static, so every instance shares it; each assignViews call overwrites it with the value
     * currently in storage.
     */
    private static StoreUserModel storeUserModel;

    /**
     * FLAG_ACTIVITY_NEW_TASK lets this be started from a Context that is not an Activity. The type
     * string travels as the "type" extra.
     */
    public static void actionStart(Context context, String mType) {
        Intent intent = new Intent(context, MyClassActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("type", mType);
        context.startActivity(intent);
    }

    /**
     * One listener for the header; only the back arrow is handled, and it closes the screen.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_back:
                    finish();
                    break;
            }
        }
    };

    @Override
    protected void assignViews() {
        super.assignViews();
        context = this;
        mType = getIntent().getStringExtra("type");
        // May be null when no store account is saved; getStudentList-style calls are guarded for
        // that in getGroupListByStoreAdmin.
        storeUserModel = (StoreUserModel) QWStorage.getObjectValue(GartavioLib.CONTEXT, "storeUserModel");
        tv_title = $(R.id.tv_title);
        $(R.id.iv_back, onClickListener);
        srLayout = findViewById(R.id.srLayout);
        statusLayout = findViewById(R.id.statusLayout);
        rv_myclass = $(R.id.rv_myclass);
        statusLayout.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                statusLayout.showLoading();
                getGroupListByStoreAdmin();
            }
        });
        srLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getGroupListByStoreAdmin();
            }
        });
        // Refresh and load-more both rerun the same full request.
        srLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getGroupListByStoreAdmin();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getGroupListByStoreAdmin();
            }
        });
        // Only pull-to-refresh is offered; the whole list arrives in one response.
        srLayout.setEnableLoadMore(false);
    }

    /**
     * Assumes adapter and its response data are non-null; it is called only after both have been
     * set from a response with data. It also ends the refresh animation in both branches.
     */
    private void refreshNoDataView() {
        if (adapter.getResponse().getData().size() > 0) {
            srLayout.finishRefresh();
            statusLayout.showContent();
        } else {
            srLayout.finishRefresh();
            statusLayout.showEmpty();
        }
    }


    @Override
    protected void doAction() {
        tv_title.setText("我的班级");
        getGroupListByStoreAdmin();
    }

    /**
     * 获取管理员的班级列表
     */
    private void getGroupListByStoreAdmin() {
        // Without a store login there is no account to ask for: the list stays empty.
        if (storeUserModel == null) {
            srLayout.finishRefresh();
            statusLayout.showEmpty();
            return;
        }
        CompanyEngineData.getGroupListByStoreAdmin(storeUserModel.getStoreAccountUuid(), new QWBusinessObjectListener() {
            @Override
            public void onSuccessListener(QWBaseObject baseObject) {
                MyClassResponse response = (MyClassResponse) baseObject;
                if (response.getData() != null) {
                    // A new layout manager and adapter are built on every successful response, so
                    // a refresh replaces the whole list instead of appending to it.
                    StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
                    // The divider is added only when none exists; without this check every refresh
                    // would stack another divider under each row.
                    if (rv_myclass.getItemDecorationCount() == 0) {
                        rv_myclass.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));//添加分割线
                    }
                    rv_myclass.setLayoutManager(staggeredGridLayoutManager);
                    adapter = new MyClassAdapter(context, mType);
                    adapter.setResponse(response);
                    rv_myclass.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                    refreshNoDataView();
                } else {
                    srLayout.finishRefresh();
                    statusLayout.showEmpty();
                }
            }

            @Override
            public void onErrorListener(QWBaseObject baseObject) {
                // Shows the server message; tapping retry in the error view calls this method
                // again.
                srLayout.finishRefresh();
                statusLayout.setErrorText(baseObject.getMessage());
                statusLayout.showError();
            }

        });
    }

    @Override
    public void onNetChange(int netMobile) {

    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_myclass;
    }
}
