/*
 * Shows a paged, pull-to-refresh list of the customer's orders for the fixed order state "5", with
 * apply-receipt and discuss actions on each order. Every fetch goes through
 * getOrderListsByCustomerUuid, whether it comes from a resume, a refresh, a load more or a retry.
 * Its success callback stores the server reply in the shared response field and gives pageUtil the
 * total page count. The PageUtil listener callbacks read that same field: a pull replaces the
 * adapter's list and a load more appends to it. After each change refreshNoDataView switches
 * between the content and empty states.
 */
package com.obbetro.college.mine.fragment;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import com.obbetro.college.R;
import com.obbetro.college.base.BaseFragment;
import com.obbetro.college.mine.activity.ApplyReceiptActivity;
import com.obbetro.college.mine.activity.DiscussActivity;
import com.obbetro.college.mine.adapter.MyOrderAdapter;
import com.obbetro.college.utils.PageUtil;
import com.gartavio.gartavio_business.Base.QWBaseObject;
import com.gartavio.gartavio_business.Base.QWBusinessObjectListener;
import com.gartavio.gartavio_business.HomeEngineData.HomeEngineData;
import com.gartavio.gartavio_business.HomeEngineData.Models.OrderModel;
import com.gartavio.gartavio_business.HomeEngineData.Models.OrderResponse;
import com.gartavio.gartavio_common.utils.UIUtil;
import com.gartavio.gartavio_uikit.widget.StatusLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class OrderPayFrag extends BaseFragment {
    private RecyclerView rv_order;
    private SmartRefreshLayout srLayout;
    private StatusLayout statusLayout;
    private MyOrderAdapter adapter;
    /**
     * Sent as the state filter on every list request and handed to the adapter, and it never
     * changes for the life of the fragment.
     */
    private String orderState = "5";//订单状态
    private PageUtil pageUtil;
    /**
     * Latest list reply. Only the success callback writes it, and both page listener callbacks
     * read it, so they always see whichever page arrived last.
     */
    private OrderResponse response;

    @Override
    protected int getLayoutResID() {
        return R.layout.frag_oder;
    }

    @Override
    protected void assignViews(View root) {
        super.assignViews(root);
        rv_order = root.findViewById(R.id.rv_order);
        srLayout = root.findViewById(R.id.srLayout);
        statusLayout = root.findViewById(R.id.statusLayout);
        rv_order = root.findViewById(R.id.rv_order);

        // PageUtil wraps srLayout and supplies the page index and page size sent with each
        // request.
        pageUtil = new PageUtil(srLayout);

        // One span in a vertical staggered grid lays the orders out as a plain vertical list.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        rv_order.setLayoutManager(layoutManager);
        adapter = new MyOrderAdapter(getContext(), orderState);
        rv_order.setAdapter(adapter);

        // Retry from the error view does not reset the page index, so it repeats the request with
        // the index PageUtil already holds.
        statusLayout.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
                // Pull-to-refresh resets the page index before fetching, while load more fetches
                // with whatever index PageUtil currently holds.
                pageUtil.resetNowPage();
                getOrderListsByCustomerUuid();
            }
        });

        pageUtil.setPageUtilListener(new PageUtil.PageUtilListener() {
            @Override
            public void onPagePullDataFinish() {
                // A pull replaces the adapter's data with a fresh list built from this page's
                // result array.
                ArrayList<OrderModel> orderModels = new ArrayList<>();
                Collections.addAll(orderModels, response.getPager().getResults());
                adapter.setOrderModels(orderModels);
                adapter.notifyDataSetChanged();
                refreshNoDataView();
            }

            @Override
            public void onPageLoadMoreDataFinish() {
                List<OrderModel> orderModels = new ArrayList<>();
                Collections.addAll(orderModels, response.getPager().getResults());
                // Load more appends to the adapter's existing list in place, so earlier pages stay
                // on screen.
                adapter.getOrderModels().addAll(orderModels);
                adapter.notifyDataSetChanged();
                refreshNoDataView();
            }
        });
    }

    /**
     * Shows the list when the adapter holds at least one order and the empty view otherwise; for
     * example, a first page with zero results ends in the empty state.
     */
    private void refreshNoDataView() {
        if (adapter.getOrderModels().size() > 0) {
            statusLayout.showContent();
        } else {
            statusLayout.showEmpty();
        }
    }

    @Override
    protected void doAction() {
        adapter.setOnApplyOrderClickListener(new MyOrderAdapter.OnApplyOrderClickListener() {
            @Override
            public void onApplyOrderClickListener(OrderModel model) {
                ApplyReceiptActivity.actionStart(getContext(), model);
            }
        });
        adapter.setOnDiscussOrderClickListener(new MyOrderAdapter.OnDiscussOrderClickListener() {
            @Override
            public void onDiscussOrderClickListener(String orderUuid, String imageKey) {
                DiscussActivity.actionStart(getContext(), orderUuid, imageKey);
            }
        });
    }

    @Override
    public void onResume() {
        // autoRefresh runs the onRefresh handler, so each return to the fragment rebuilds the list
        // from a reset page.
        srLayout.autoRefresh();
        super.onResume();
    }


    private void getOrderListsByCustomerUuid() {
        HomeEngineData.getOrderListsByCustomerUuid(
                orderState,
                pageUtil.getNowPage(),
                pageUtil.getPageShow(),
                new QWBusinessObjectListener() {
                    @Override
                    public void onSuccessListener(QWBaseObject qwBaseObject) {
                        // Kept in the field because the page listener callbacks read the results
                        // from it rather than from this callback.
                        response = (OrderResponse) qwBaseObject;
                        if (response != null) {
                            pageUtil.setTotalPage(response.getPager().getTotalPage());
                            refreshNoDataView();
                        }
                    }

                    @Override
                    public void onErrorListener(QWBaseObject qwBaseObject) {
                        // The server message goes both to a toast and to the error view, and the
                        // refresh spinner is stopped so the retry button can be used.
                        UIUtil.toast(getContext(), qwBaseObject.getMessage());
                        srLayout.finishRefresh();
                        statusLayout.setErrorText(qwBaseObject.getMessage());
                        statusLayout.showError();
                    }
                });
    }
}
