/*
 * Shows a paged, pull-to-refresh list of the customer's orders, filtered by the fixed state in
 * `orderState`. `doAction` loads the first page, refresh resets the page before loading, and
 * load-more requests the page `PageUtil` currently reports. The request callback saves the reply
 * in the shared `response` field and passes the total page count to `PageUtil`. The page listener
 * methods then copy that reply's results into the adapter, so they rely on `response` being set
 * first. `statusLayout` switches between content, empty and error views.
 */
package com.obbetro.college.mine.fragment;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import com.obbetro.college.R;
import com.obbetro.college.base.BaseFragment;
import com.obbetro.college.mine.adapter.MyOrderAdapter;
import com.obbetro.college.utils.PageUtil;
import com.gartavio.gartavio_business.Base.QWBaseObject;
import com.gartavio.gartavio_business.Base.QWBusinessObjectListener;
import com.gartavio.gartavio_business.HomeEngineData.HomeEngineData;
import com.gartavio.gartavio_business.HomeEngineData.Models.OrderResponse;
import com.gartavio.gartavio_common.utils.UIUtil;
import com.gartavio.gartavio_uikit.widget.StatusLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class OrderCancelFrag extends BaseFragment {
    /**
     * Passed both to the adapter and to every order query.
     */
    private String orderState="6";
    private SmartRefreshLayout srLayout;
    private StatusLayout statusLayout;
    private RecyclerView rv_order;
    private PageUtil pageUtil;
    private MyOrderAdapter adapter;

    /**
     * Written by the request callback and read by both page listener methods.
     */
    private OrderResponse response;
    @Override
    protected void assignViews(View rootView) {
        super.assignViews(rootView);
        rv_order=rootView.findViewById(R.id.rv_order);
        srLayout=rootView.findViewById(R.id.srLayout);
        statusLayout=rootView.findViewById(R.id.statusLayout);
        rv_order=rootView.findViewById(R.id.rv_order);
        // Tracks the current page, page size and total pages for the refresh layout.
        pageUtil=new PageUtil(srLayout);
        // A one-column vertical staggered grid lays rows out like a plain list.
        StaggeredGridLayoutManager layoutManager=new StaggeredGridLayoutManager(1,
                StaggeredGridLayoutManager.VERTICAL);
        rv_order.setLayoutManager(layoutManager);
        adapter=new MyOrderAdapter(getContext(),orderState);
        rv_order.setAdapter(adapter);

        statusLayout.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry shows the loading view, then requests the current page without resetting
                // it.
                statusLayout.showLoading();
                getOrderListsByCustomerUuid();
            }
        });
        srLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getOrderListsByCustomerUuid();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh moves back to the first page before requesting, so its results replace
                // the list.
                pageUtil.resetNowPage();
                getOrderListsByCustomerUuid();
            }
        });
        pageUtil.setPageUtilListener(new PageUtil.PageUtilListener() {
            @Override
            public void onPagePullDataFinish() {
                // Replaces the adapter's list with the latest response's results.
                ArrayList orderModels=new ArrayList<>();
                Collections.addAll(orderModels,response.getPager().getResults());
                adapter.setOrderModels(orderModels);
                adapter.notifyDataSetChanged();
                refreshNoDataView();
            }

            @Override
            public void onPageLoadMoreDataFinish() {
                List orderModels=new ArrayList<>();
                Collections.addAll(orderModels,response.getPager().getResults());
                // Appends the latest page's results to the rows the adapter already holds.
                adapter.getOrderModels().addAll(orderModels);
                adapter.notifyDataSetChanged();
                refreshNoDataView();
            }
        });
    }
    /**
     * 刷新空白视图
     */
    private void refreshNoDataView() {
        // Shows the empty view whenever the adapter holds zero orders.
        if(adapter.getOrderModels().size()>0){
            statusLayout.showContent();
        }else{
            statusLayout.showEmpty();
        }
    }
    @Override
    protected int getLayoutResID() {
        return R.layout.frag_oder;
    }

    @Override
    protected void doAction() {
        getOrderListsByCustomerUuid();
    }
    private void getOrderListsByCustomerUuid() {
        HomeEngineData.getOrderListsByCustomerUuid(orderState, pageUtil.getNowPage(),
                pageUtil.getPageShow(), new QWBusinessObjectListener() {
                    @Override
                    public void onSuccessListener(QWBaseObject baseObject) {
                        response = (OrderResponse) baseObject;
                        if (response != null) {
                            // The total page count goes to `PageUtil`. The view refresh here
                            // reflects the adapter's current list.
                            pageUtil.setTotalPage(response.getPager().getTotalPage());
                            refreshNoDataView();
                        }
                    }

                    @Override
                    public void onErrorListener(QWBaseObject errorObject) {
                        UIUtil.toast(getContext(), errorObject.getMessage());
                        // Stops the refresh indicator and shows the error view with the server's
                        // message.
                        srLayout.finishRefresh();
                        statusLayout.setErrorText(errorObject.getMessage());
                        statusLayout.showError();
                    }
                });
    }
}
