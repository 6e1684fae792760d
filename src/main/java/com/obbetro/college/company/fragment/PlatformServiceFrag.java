/*
 * Shows a paged, pull-to-refresh list of recruitment entries for the logged-in store account, but
 * only when the service-power check grants recruit access; otherwise the no-power panel shows
 * instead. doAction asks for that permission and, if it is granted, initData reads the stored
 * store user and calls getStoreRecruitList with the paging values from pageUtil. A successful
 * fetch stores the response in respone and hands the total page count to pageUtil. pageUtil's
 * listener callbacks copy respone's results into the adapter, replacing them on a pull and
 * appending them on a load-more. refreshNoDataView then picks the content or empty state from the
 * adapter's item count.
 */
package com.obbetro.college.company.fragment;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.obbetro.college.R;
import com.obbetro.college.base.BaseFragment;
import com.obbetro.college.service.adapter.ServiceAdapter;
import com.obbetro.college.utils.PageUtil;
import com.gartavio.gartavio_business.Base.QWBaseObject;
import com.gartavio.gartavio_business.Base.QWBusinessObjectListener;
import com.gartavio.gartavio_business.ServiceEngineData.Models.ServiceResponse;
import com.gartavio.gartavio_business.ServiceEngineData.ServiceEngineData;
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

public class PlatformServiceFrag extends BaseFragment {

    private StatusLayout statusLayout;
    private SmartRefreshLayout srLayout;
    private ServiceAdapter serviceAdapter;
    private RecyclerView rv_service;
    /**
     * Holds the last list response that had data; both PageUtil callbacks read its results, so
     * they rely on a successful fetch having set it first.
     */
    private ServiceResponse respone;
    /**
     * Built around srLayout; supplies the current page and page size for each request and receives
     * the total page count.
     */
    private PageUtil pageUtil;
    /**
     * Set only by initData, and only when the stored login type is "2"; onLoadMore reads its store
     * uuid.
     */
    private StoreUserModel storeUserModel;
    private LinearLayout ll_nopower;

    @Override
    protected int getLayoutResID() {
        return R.layout.frag_p_service;
    }

    @Override
    protected void assignViews(View view) {
        super.assignViews(view);
        rv_service = view.findViewById(R.id.rv_service);
        srLayout = view.findViewById(R.id.srLayout);
        statusLayout = view.findViewById(R.id.statusLayout);
        pageUtil = new PageUtil(srLayout);
        ll_nopower = view.findViewById(R.id.ll_nopower);
        // A grid with a span count of 1 lays the items out as a single vertical column.
        rv_service.setLayoutManager(new GridLayoutManager(getContext(), 1));
        rv_service.setNestedScrollingEnabled(false);
        serviceAdapter = new ServiceAdapter(getContext());
        rv_service.setAdapter(serviceAdapter);
        // Retrying from the error state shows the spinner and reruns initData, without repeating
        // the service-power check.
        statusLayout.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                statusLayout.showLoading();
                initData();
            }
        });
        srLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Load-more requests whatever page pageUtil currently holds, for the same store
                // account.
                getStoreRecruitList(storeUserModel.getStoreAccountUuid());
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh sends pageUtil back to its first page before refetching, so the request
                // starts over from page one.
                pageUtil.resetNowPage();
                initData();
            }
        });
        pageUtil.setPageUtilListener(new PageUtil.PageUtilListener() {
            @Override
            public void onPagePullDataFinish() {
                // Replaces the adapter's whole list with the results of the latest response.
                ArrayList data = new ArrayList<>();
                Collections.addAll(data, respone.getData().getResults());
                serviceAdapter.setQWRecruitInfoListModels(data);
                serviceAdapter.notifyDataSetChanged();
                refreshNoDataView();

            }

            @Override
            public void onPageLoadMoreDataFinish() {
                ArrayList data = new ArrayList<>();
                Collections.addAll(data, respone.getData().getResults());
                // Appends to the adapter's existing list rather than replacing it, so the earlier
                // pages stay on screen.
                serviceAdapter.getQwInfoListModels().addAll(data);
                serviceAdapter.notifyDataSetChanged();
                refreshNoDataView();
            }
        });
    }

    @Override
    protected void doAction() {
        ServiceEngineData.getStoreServePower(new QWBusinessObjectListener() {
            @Override
            public void onSuccessListener(QWBaseObject obj) {
                ServiceResponse servicePowerReponse = (ServiceResponse) obj;
                // When the data model is null, the layouts are left unchanged; the error callback
                // below likewise does nothing.
                if (servicePowerReponse.getDataModel() != null) {
                    if (servicePowerReponse.getDataModel().getRecruitPower()) {
                        initData();
                    } else {
                        statusLayout.setVisibility(View.GONE);
                        ll_nopower.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onErrorListener(QWBaseObject obj) {

            }
        });
    }

    private void initData() {
        if (UserEngineData.isLogin()) {
            // Falls back to "1" when no login type is stored; only "2" loads a store user model.
            String type = QWStorage.getStringValue("loginType", "1");
            if (type.equals("2")) {
                storeUserModel = (StoreUserModel) QWStorage.getObjectValue(GartavioLib.CONTEXT, "storeUserModel");
            }
        }
        // Without a store login there is no school whose ads to list: the no-power view shows.
        if (storeUserModel == null) {
            srLayout.finishRefresh();
            statusLayout.setVisibility(View.GONE);
            ll_nopower.setVisibility(View.VISIBLE);
            return;
        }
        getStoreRecruitList(storeUserModel.getStoreAccountUuid());
    }

    private void getStoreRecruitList(String storeAccountUuid) {
        // Sends the current page and page size from pageUtil, an empty string and "2" as fixed
        // arguments, and the store uuid.
        ServiceEngineData.getRecruitListManager(pageUtil.getNowPage(), pageUtil.getPageShow(), "", "2", storeAccountUuid, new QWBusinessObjectListener() {
            @Override
            public void onSuccessListener(QWBaseObject obj) {
                ServiceResponse response = (ServiceResponse) obj;
                if (response.getData() != null) {
                    respone = response;
                    pageUtil.setTotalPage(response.getData().getTotalPage());
                    refreshNoDataView();
                } else {
                    // A response without data stops both spinners, and the state view then
                    // reflects whatever the adapter already holds.
                    srLayout.finishRefresh();
                    srLayout.finishLoadMore();
                    refreshNoDataView();
                }
            }

            @Override
            public void onErrorListener(QWBaseObject obj) {
                srLayout.finishRefresh();
                // finishLoadMore(false) marks the load-more as failed, and the server's message
                // replaces the list with the error state.
                srLayout.finishLoadMore(false);
                statusLayout.setErrorText(obj.getMessage());
                statusLayout.showError();
            }
        });
    }

    private void refreshNoDataView() {
        // One or more items shows the content; an empty adapter shows the empty state. Only the
        // content branch stops the refresh spinner.
        if (serviceAdapter.getQwInfoListModels().size() > 0) {
            srLayout.finishRefresh();
            statusLayout.showContent();
        } else {
            statusLayout.showEmpty();
        }
    }

}
