/*
 * Shows a paged list of class notices for a store account and keeps a status view in step with it.
 * Each load path (first display, retry, pull-to-refresh, load-more) fetches only when the user is
 * logged in and the stored loginType is "2", using the uuid from the stored storeUserModel.
 * getMessageList requests pageUtil's current page and page size. A non-null response is kept in
 * respone, where the PageUtil callbacks read it to replace the adapter's rows on a pull or append
 * them on a load-more. Success paths end in refreshNoDataView and failures in the error view.
 */
package com.obbetro.college.company.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.obbetro.college.R;
import com.obbetro.college.base.BaseActivity;
import com.obbetro.college.home.adapter.MessageAdapter;
import com.obbetro.college.utils.PageUtil;
import com.gartavio.gartavio_business.Base.QWBaseObject;
import com.gartavio.gartavio_business.Base.QWBusinessObjectListener;
import com.gartavio.gartavio_business.HomeEngineData.HomeEngineData;
import com.gartavio.gartavio_business.HomeEngineData.Models.MessageResponse;
import com.gartavio.gartavio_business.UserEngineData.Models.StoreUserModel;
import com.gartavio.gartavio_business.UserEngineData.UserEngineData;
import com.gartavio.gartavio_sdk.Base.GartavioLib;
import com.gartavio.gartavio_sdk.Utils.QWStorage;
import com.gartavio.gartavio_uikit.widget.StatusLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.Collections;

public class ClassMessageActivity extends BaseActivity {

    private Context context;
    private RecyclerView rv_message;
    private MessageAdapter adapter;
    private TextView tv_title;
    private SmartRefreshLayout srLayout;
    private StatusLayout statusLayout;
    private PageUtil pageUtil;
    /**
     * Read by both PageUtil callbacks, so it must hold a response before either runs.
     */
    private MessageResponse respone;
    private StoreUserModel storeUserModel;

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, ClassMessageActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_message;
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

    @Override
    protected void assignViews() {
        super.assignViews();
        context = this;
        tv_title = $(R.id.tv_title);
        $(R.id.iv_back, onClickListener);
        rv_message = $(R.id.rv_message);
        srLayout = findViewById(R.id.srLayout);
        statusLayout = findViewById(R.id.statusLayout);
        // Built after srLayout is found, since PageUtil takes the refresh layout.
        pageUtil = new PageUtil(srLayout);
    }

    @Override
    protected void doAction() {
        tv_title.setText("班级通知");
        // One vertical span makes the staggered grid a single-column list.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        rv_message.setLayoutManager(layoutManager);
        adapter = new MessageAdapter(context,"班级消息");
        rv_message.setAdapter(adapter);

        // With no stored loginType the default "1" fails this check and nothing is fetched. The
        // stored object is dereferenced directly, so a null storeUserModel throws
        // NullPointerException here.
        if (UserEngineData.isLogin()&&QWStorage.getStringValue("loginType", "1").equals("2")) {
            storeUserModel = (StoreUserModel) QWStorage.getObjectValue(GartavioLib.CONTEXT, "storeUserModel");
            getMessageList(storeUserModel.getStoreAccountUuid());
        }

        // Retry shows the loading view and reloads pageUtil's current page without resetting it.
        statusLayout.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                statusLayout.showLoading();
                if (UserEngineData.isLogin()&&QWStorage.getStringValue("loginType", "1").equals("2")) {
                    storeUserModel = (StoreUserModel) QWStorage.getObjectValue(GartavioLib.CONTEXT, "storeUserModel");
                    getMessageList(storeUserModel.getStoreAccountUuid());
                }
            }
        });

        srLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (UserEngineData.isLogin()&&QWStorage.getStringValue("loginType", "1").equals("2")) {
                    storeUserModel = (StoreUserModel) QWStorage.getObjectValue(GartavioLib.CONTEXT, "storeUserModel");
                    getMessageList(storeUserModel.getStoreAccountUuid());
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Only refresh resets pageUtil's page counter before fetching; retry and load-more
                // keep it.
                pageUtil.resetNowPage();
                if (UserEngineData.isLogin()&&QWStorage.getStringValue("loginType", "1").equals("2")) {
                    storeUserModel = (StoreUserModel) QWStorage.getObjectValue(GartavioLib.CONTEXT, "storeUserModel");
                    getMessageList(storeUserModel.getStoreAccountUuid());
                }
            }
        });

        pageUtil.setPageUtilListener(new PageUtil.PageUtilListener() {
            @Override
            public void onPagePullDataFinish() {
                ArrayList info = new ArrayList<>();
                // getData returns an array; its entries are copied into a fresh list that replaces
                // the adapter's rows.
                Collections.addAll(info, respone.getData());
                adapter.setMessageData(info);
                adapter.notifyDataSetChanged();
                refreshNoDataView();
            }

            @Override
            public void onPageLoadMoreDataFinish() {
                ArrayList info = new ArrayList<>();
                Collections.addAll(info, respone.getData());
                // Appends to the adapter's own list, so rows from earlier pages stay shown.
                adapter.getMessageData().addAll(info);
                adapter.notifyDataSetChanged();
                refreshNoDataView();
            }
        });
    }

    private void refreshNoDataView() {
        // Zero rows in the adapter shows the empty view; one or more shows the list.
        if (adapter.getMessageData().size() > 0)
            statusLayout.showContent();
        else
            statusLayout.showEmpty();
    }

    private void getMessageList(String storeAccountId) {
        HomeEngineData.getInnerMessageList(
                pageUtil.getNowPage(),
                pageUtil.getPageShow(),
                storeAccountId,
                new QWBusinessObjectListener() {
                    @Override
                    public void onSuccessListener(QWBaseObject qBaseObject) {
                        MessageResponse bean = (MessageResponse) qBaseObject;
                        // A response with null data stops the spinners and shows the empty view
                        // only when no rows are shown. A non-null response is kept in respone for
                        // the PageUtil callbacks.
                        if (bean.getData() != null) {
                            respone = bean;
                            // Total page count is a fixed 100 here, not taken from the response.
                            pageUtil.setTotalPage(100);
                            refreshNoDataView();
                        } else {
                            srLayout.finishRefresh();
                            srLayout.finishLoadMore();
                            refreshNoDataView();
                        }
                    }

                    @Override
                    public void onErrorListener(QWBaseObject qBaseObject) {
                        srLayout.finishRefresh();
                        // Passing false marks the load-more as failed; the error view then shows
                        // the server's message in place of the list.
                        srLayout.finishLoadMore(false);
                        statusLayout.setErrorText(qBaseObject.getMessage());
                        statusLayout.showError();
                    }
                }
        );
    }

    @Override
    public void onNetChange(int netMobile) {

    }
}
