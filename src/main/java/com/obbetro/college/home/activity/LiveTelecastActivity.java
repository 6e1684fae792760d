/*
 * Shows the live-broadcast page. HomeEngineData.getIndex with the key "livepage" returns a list of
 * product titles and a list of product groups. The titles become tabs on the first successful
 * load, and the group for the selected tab is shown in a one-column grid. mTab holds the selected
 * tab, starting at 0. Every load, whether from doAction, pull, load-more, retry or a tab change,
 * fetches the whole page again and builds a new LiveTelecastAdapter for that tab. Without a
 * network connection no request is sent: the refresh is stopped and a toast is shown.
 */
package com.obbetro.college.home.activity;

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
import com.obbetro.college.home.adapter.LiveTelecastAdapter;
import com.obbetro.college.utils.NetUtils;
import com.gartavio.gartavio_business.Base.QWBaseObject;
import com.gartavio.gartavio_business.Base.QWBusinessObjectListener;
import com.gartavio.gartavio_business.HomeEngineData.HomeEngineData;
import com.gartavio.gartavio_business.HomeEngineData.Models.HomeLiveResponse;
import com.gartavio.gartavio_common.utils.UIUtil;
import com.gartavio.gartavio_uikit.widget.StatusLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class LiveTelecastActivity extends BaseActivity{
    private Context context;
    private TextView tv_title;
    private SmartRefreshLayout srLayout;
    private StatusLayout statusLayout;
    /**
     * Gate for tab creation: doAction sets it, and the first successful load that has titles
     * clears it again.
     */
    private boolean needTabs = false;
    private XTabLayout tablayout;
    private RecyclerView rcv;
    private LiveTelecastAdapter adapter;
    /**
     * Index of the selected tab; it defaults to 0 and picks which product group and title the
     * adapter shows.
     */
    private int mTab;
    private HomeLiveResponse response;
    private ImageView iv_right;
    View.OnClickListener onClickListener = v -> {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_right:
                SearchActivity.actionStart(context, "");
                break;
        }
    };

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, LiveTelecastActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
    @Override
    protected void assignViews() {
        super.assignViews();
        context = this;
        tv_title = $(R.id.tv_title);
        tv_title.setVisibility(View.VISIBLE);
        tv_title.setText("在线直播");
        $(R.id.iv_back, onClickListener);
        srLayout = $(R.id.srLayout);
        statusLayout = $(R.id.statusLayout);
        tablayout = $(R.id.tablayout);
        rcv = $(R.id.rcv);
        iv_right = $(R.id.iv_right, onClickListener);
        iv_right.setVisibility(View.VISIBLE);
        statusLayout.setRetryListener(v -> {
            statusLayout.showLoading();
            initData();
        });
        srLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                initData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                initData();
            }
        });
    }

    /**
     * The adapter counts as having data when it holds a response. In that case both the refresh
     * and the load-more animations are stopped, since either gesture may have started this load.
     */
    private void refreshNoDataView () {
        if (adapter.getResponse() != null) {
            srLayout.finishRefresh();
            srLayout.finishLoadMore();
            statusLayout.showContent();
        } else {
            statusLayout.showEmpty();
        }
    }

    /**
     * needTabs is set before the first fetch so that its success adds the tabs. The grid uses one
     * span, so it lays out as a vertical list.
     */
    @Override
    protected void doAction() {
        iv_right.setImageResource(R.mipmap.icon_school_search);
        needTabs = true;
        initData();
        rcv.setLayoutManager(new GridLayoutManager(context, 1));
        rcv.setNestedScrollingEnabled(false);
    }

    private void initData() {
        // Both the request and the tab listener below are set up only when a network is available.
        if (NetUtils.isNetAvailable(this)) {
            HomeEngineData.getIndex("livepage", new QWBusinessObjectListener() {
                @Override
                public void onSuccessListener(QWBaseObject qwBaseObject) {
                    HomeLiveResponse homeLiveResponse = (HomeLiveResponse) qwBaseObject ;
                    if (homeLiveResponse != null) {
                        response = homeLiveResponse;
                        // Tabs are only built once, on the first successful load
                        if (response.getProductTitles() != null && needTabs) {
                            needTabs = false;
                            // Adds one tab per title in list order, so tab position i matches
                            // title i and product group i.
                            for (int i = 0; i < response.getProductTitles().size(); i ++) {
                                String subTitle = response.getProductTitles().get(i);
                                tablayout.addTab(tablayout.newTab().setText(subTitle));
                            }
                        }
                        // Only tabs 0 to 2 are handled; for a higher mTab the screen is left
                        // unchanged. Each case reads product group mTab and title mTab and passes
                        // the index as a string, so the products list needs more than mTab
                        // entries. For example, tab 1 uses getProductTitles().get(1) and "1".
                        switch (mTab) {
                            case 0:
                                if (response.getProducts().get(0) != null) {
                                    adapter = new LiveTelecastAdapter(context,response.getProductTitles().get(0), "0" );
                                    adapter.setResponse(response);
                                    rcv.setAdapter(adapter);
                                    adapter.notifyDataSetChanged();
                                    refreshNoDataView();
                                } else {
                                    // A null group for this tab shows the empty view and keeps the
                                    // previous adapter.
                                    statusLayout.showEmpty();
                                }
                                break;
                            case 1:
                                if (response.getProducts().get(1) != null) {
                                    adapter = new LiveTelecastAdapter(context,response.getProductTitles().get(1),"1");
                                    adapter.setResponse(response);
                                    rcv.setAdapter(adapter);
                                    adapter.notifyDataSetChanged();
                                    refreshNoDataView();
                                } else {
                                    statusLayout.showEmpty();
                                }
                                break;
                            case 2:
                                if (response.getProducts().get(2) != null) {
                                    adapter = new LiveTelecastAdapter(context,response.getProductTitles().get(2),"2");
                                    adapter.setResponse(response);
                                    rcv.setAdapter(adapter);
                                    adapter.notifyDataSetChanged();
                                    refreshNoDataView();
                                } else {
                                    statusLayout.showEmpty();
                                }
                                break;
                        }
                    }
                }

                @Override
                public void onErrorListener(QWBaseObject qwBaseObject) {
                    // On error only the pull refresh is stopped, and the error view shows the
                    // message from the failed result.
                    srLayout.finishRefresh();
                    statusLayout.setErrorText(qwBaseObject.getMessage());
                    statusLayout.showError();
                }
            });
            // Set each time initData runs with a network. Selecting a tab stores its position in
            // mTab and reloads the page for that tab.
            tablayout.setOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(XTabLayout.Tab tab) {
                    mTab = tab.getPosition();
                    initData();
                }
                @Override
                public void onTabUnselected(XTabLayout.Tab tab) {}

                @Override
                public void onTabReselected(XTabLayout.Tab tab) {

                }
            });
        } else {
            // Without a network the pull animation is stopped and a toast is shown, and the status
            // view keeps its current state.
            srLayout.finishRefresh();
            UIUtil.toast(this, "网络异常");

        }
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_live;
    }

    @Override
    public void onNetChange(int netMobile) {

    }
}
