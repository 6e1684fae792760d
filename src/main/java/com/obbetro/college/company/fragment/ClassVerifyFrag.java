/*
 * Shows a paged list of pending class-audit items for one store account, with a status view for
 * loading, content, empty and error. doAction fires the first request and points retry,
 * pull-to-refresh and load-more at getWaitAuditList. Each request runs only for a logged-in user
 * whose stored loginType is "2". A successful response is kept in respone, and the PageUtil
 * listener copies its results into the adapter's class list, replacing the list on a pull and
 * appending to it on load-more.
 */
package com.obbetro.college.company.fragment;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import com.obbetro.college.R;
import com.obbetro.college.base.BaseFragment;
import com.obbetro.college.company.adapter.MyVerifyAdapter;
import com.obbetro.college.utils.PageUtil;
import com.gartavio.gartavio_business.Base.QWBaseObject;
import com.gartavio.gartavio_business.Base.QWBusinessObjectListener;
import com.gartavio.gartavio_business.CompanyEngineData.CompanyEngineData;
import com.gartavio.gartavio_business.CompanyEngineData.Models.MyVerifyResponse;
import com.gartavio.gartavio_business.CompanyEngineData.Models.QWResultsMoel;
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

public class ClassVerifyFrag extends BaseFragment {
    private MyVerifyAdapter adapter;
    private RecyclerView rcv;
    private StoreUserModel storeUserModel;
    /**
     * Holds the last response whose data was non-null. Both page-listener callbacks dereference
     * it, so they depend on a successful request having set it.
     */
    private MyVerifyResponse respone;
    private SmartRefreshLayout srLayout;
    private PageUtil pageUtil;
    private StatusLayout statusLayout;


    @Override
    protected int getLayoutResID() {
        return R.layout.frag_verify;
    }
    @Override
    protected void assignViews(View rootView)
    {
        super.assignViews(rootView);
        rcv = rootView.findViewById(R.id.rcv);
        srLayout = rootView.findViewById(R.id.srLayout);
        statusLayout = rootView.findViewById(R.id.statusLayout);
        // PageUtil is built around srLayout here, so doAction, which uses pageUtil and the three
        // views, depends on assignViews having run first.
        pageUtil = new PageUtil(srLayout);
    }

    @Override
    protected void doAction() {
        // With no login, or with the default loginType "1", no request goes out and the status
        // view is left as it is.
        if (UserEngineData.isLogin())
            if (QWStorage.getStringValue("loginType","1").equals("2"))
            {
                // The StoreUserModel is read from QWStorage again before every request, so each
                // fetch uses the store account saved at that moment.
                storeUserModel=(StoreUserModel)QWStorage.getObjectValue(GartavioLib.CONTEXT,"storeUserModel");
                getWaitAuditList(storeUserModel.getStoreAccountUuid());
            }
        StaggeredGridLayoutManager staggeredGridLayoutManager=new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        rcv.setLayoutManager(staggeredGridLayoutManager);
        adapter=new MyVerifyAdapter(getContext(),"班级审核");
        rcv.setAdapter(adapter);
        statusLayout.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                statusLayout.showLoading();
                if (UserEngineData.isLogin())
                    if (QWStorage.getStringValue("loginType","1").equals("2"))
                    {
                        storeUserModel=(StoreUserModel)QWStorage.getObjectValue(GartavioLib.CONTEXT,"storeUserModel");
                        getWaitAuditList(storeUserModel.getStoreAccountUuid());
                    }
            }
        });

        srLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The page counter is reset before the request, so getNowPage hands the reset page
                // to getWaitAuditList.
                pageUtil.resetNowPage();
                if (UserEngineData.isLogin())
                    if (QWStorage.getStringValue("loginType","1").equals("2"))
                    {
                        storeUserModel=(StoreUserModel)QWStorage.getObjectValue(GartavioLib.CONTEXT,"storeUserModel");
                        getWaitAuditList(storeUserModel.getStoreAccountUuid());
                    }
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more changes no page state here; the request sends whatever page getNowPage
                // returns at this point.
                if (UserEngineData.isLogin())
                    if (QWStorage.getStringValue("loginType","1").equals("2"))
                    {
                        storeUserModel=(StoreUserModel)QWStorage.getObjectValue(GartavioLib.CONTEXT,"storeUserModel");
                        getWaitAuditList(storeUserModel.getStoreAccountUuid());
                    }
            }
        });
        pageUtil.setPageUtilListener(new PageUtil.PageUtilListener() {
            @Override
            public void onPagePullDataFinish() {
                // On a pull, this page's results replace the adapter's class list. A zero-length
                // results array leaves no rows, and refreshNoDataView then shows the empty view.
                ArrayList<QWResultsMoel> beans=new ArrayList<>();
                Collections.addAll(beans,respone.getData().getResults());
                adapter.setClassModels(beans);
                adapter.notifyDataSetChanged();
                refreshNoDataView();
            }

            @Override
            public void onPageLoadMoreDataFinish() {
                ArrayList<QWResultsMoel> beans=new ArrayList<>();
                Collections.addAll(beans,respone.getData().getResults());
                // On load-more, results are appended instead: 10 rows already shown plus 10
                // results gives 20.
                adapter.getClassModels().addAll(beans);
                adapter.notifyDataSetChanged();
                refreshNoDataView();
            }
        });
    }
    /**
     * Only the non-empty branch also finishes the refresh header.
     */
    private void refreshNoDataView()
    {
        //判断转圈圈页面
        if (adapter.getClassModels().size()>0)
        {
            srLayout.finishRefresh();
            statusLayout.showContent();
        }
        else {
            statusLayout.showEmpty();
        }
    }
    private void getWaitAuditList(String storeUuid)
    {
        // Sends the current page number and page size from pageUtil together with the store uuid.
        // Rows reach the adapter through the PageUtil listener, not from this callback.
        CompanyEngineData.getWaitAuditStoreCustomerTagList(pageUtil.getNowPage(), pageUtil.getPageShow(), storeUuid, new QWBusinessObjectListener() {
            @Override
            public void onSuccessListener(QWBaseObject object) {
                MyVerifyResponse resp= (MyVerifyResponse) object;
                if (resp.getData()!=null)
                {
                    respone=resp;
                    pageUtil.setTotalPage(respone.getData().getTotalPage());
                    refreshNoDataView();
                }
                else {
                    // A response without data stops the refresh header and shows the empty view,
                    // even when rows from earlier pages are still in the adapter.
                    srLayout.finishRefresh();
                    statusLayout.showEmpty();
                }
            }

            @Override
            public void onErrorListener(QWBaseObject object) {
                // On error the refresh header stops and the response message becomes the status
                // view's error text.
                srLayout.finishRefresh();
                statusLayout.setErrorText(object.getMessage());
                statusLayout.showError();
            }
        });
    }

}
