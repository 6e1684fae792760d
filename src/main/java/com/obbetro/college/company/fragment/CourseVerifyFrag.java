/*
 * Lists courses awaiting audit for the logged-in store account, with paging, pull-to-refresh,
 * load-more and a status view. doAction fires the first request, wires retry, refresh and
 * load-more to getWaitAuditProduct, and registers the PageUtil listener that moves results into
 * the adapter. The success callback stores the response in respone and passes its total page count
 * to PageUtil. The listener later reads the pager results from respone. Unlike the other two audit
 * fragments, a response without a pager or a failed request also stops the load-more footer.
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

/**
 * Same flow as the class audit list, but for courses awaiting audit. Results come from getpPager()
 * and are kept in the adapter's courseModels list.
 */
public class CourseVerifyFrag extends BaseFragment {
    private MyVerifyAdapter adapter;
    private RecyclerView rcv;
    private StoreUserModel storeUserModel;
    /**
     * Holds the last response whose pager was non-null. Both page-listener callbacks dereference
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
        pageUtil = new PageUtil(srLayout);
    }

    @Override
    protected void doAction() {
        // Fetches only for a logged-in user whose stored loginType is "2". Otherwise no request
        // goes out and the status view stays as it is.
        if (UserEngineData.isLogin())
            if (QWStorage.getStringValue("loginType","1").equals("2"))
            {
                // The store account uuid comes from the StoreUserModel saved in QWStorage under
                // "storeUserModel", which is read again before each request.
                storeUserModel=(StoreUserModel)QWStorage.getObjectValue(GartavioLib.CONTEXT,"storeUserModel");
                getWaitAuditProduct(storeUserModel.getStoreAccountUuid());
            }
        StaggeredGridLayoutManager staggeredGridLayoutManager=new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        rcv.setLayoutManager(staggeredGridLayoutManager);
        adapter=new MyVerifyAdapter(getContext(),"课程审核");
        rcv.setAdapter(adapter);
        statusLayout.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry switches to the loading view and repeats the request for the current page
                // under the same login checks.
                statusLayout.showLoading();
                if (UserEngineData.isLogin())
                    if (QWStorage.getStringValue("loginType","1").equals("2"))
                    {
                        storeUserModel=(StoreUserModel)QWStorage.getObjectValue(GartavioLib.CONTEXT,"storeUserModel");
                        getWaitAuditProduct(storeUserModel.getStoreAccountUuid());
                    }
            }
        });

        srLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Only refresh resets the page counter before requesting. Load-more below sends
                // the page getNowPage currently returns.
                pageUtil.resetNowPage();
                if (UserEngineData.isLogin())
                    if (QWStorage.getStringValue("loginType","1").equals("2"))
                    {
                        storeUserModel=(StoreUserModel)QWStorage.getObjectValue(GartavioLib.CONTEXT,"storeUserModel");
                        getWaitAuditProduct(storeUserModel.getStoreAccountUuid());
                    }
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (UserEngineData.isLogin())
                    if (QWStorage.getStringValue("loginType","1").equals("2"))
                    {
                        storeUserModel=(StoreUserModel)QWStorage.getObjectValue(GartavioLib.CONTEXT,"storeUserModel");
                        getWaitAuditProduct(storeUserModel.getStoreAccountUuid());
                    }
            }
        });
        pageUtil.setPageUtilListener(new PageUtil.PageUtilListener() {
            @Override
            public void onPagePullDataFinish() {
                // A raw ArrayList, because the pager results go through
                // setCourseModels/getCourseModels rather than the typed setClassModels list.
                ArrayList beans=new ArrayList<>();
                // On a pull, courseModels is replaced with this page's results. A zero-length
                // results array leaves it empty, and the empty view shows.
                Collections.addAll(beans,respone.getpPager().getResults());
                adapter.setCourseModels(beans);
                adapter.notifyDataSetChanged();
                refreshNoDataView();
            }

            @Override
            public void onPageLoadMoreDataFinish() {
                ArrayList beans=new ArrayList<>();
                // With 10 course rows already shown, a load-more page of 10 results brings
                // courseModels to 20.
                Collections.addAll(beans,respone.getpPager().getResults());
                // Appends to courseModels, the same list refreshNoDataView checks.
                adapter.getCourseModels().addAll(beans);
                adapter.notifyDataSetChanged();
                refreshNoDataView();
            }
        });
    }
    /**
     * Shows the list when courseModels has rows, otherwise the empty view. This decides only the
     * status view, not the refresh state.
     */
    private void refreshNoDataView()
    {
        //判断转圈圈页面
        if (adapter.getCourseModels().size()>0)
        {
            statusLayout.showContent();
        }
        else {
            statusLayout.showEmpty();
        }
    }
    private void getWaitAuditProduct(String storeUuid)
    {
        // Sends the current page number and page size from pageUtil plus the store uuid. Rows
        // reach the adapter only through the PageUtil listener above.
        CompanyEngineData.getWaitAuditProduct(pageUtil.getNowPage(), pageUtil.getPageShow(), storeUuid, new QWBusinessObjectListener() {
            @Override
            public void onSuccessListener(QWBaseObject object) {
                MyVerifyResponse resp= (MyVerifyResponse) object;
                // Only a response with a pager is kept. Otherwise respone and the list stay as
                // they were, the spinners stop and the empty view shows when no rows are shown.
                if (resp.getpPager()!=null)
                {
                    // respone is replaced before setTotalPage, so the listener reads this
                    // response's pager results whenever it next runs.
                    respone=resp;
                    pageUtil.setTotalPage(respone.getpPager().getTotalPage());
                    refreshNoDataView();
                } else {
                    srLayout.finishRefresh();
                    srLayout.finishLoadMore();
                    refreshNoDataView();
                }
            }

            @Override
            public void onErrorListener(QWBaseObject object) {
                srLayout.finishRefresh();
                // finishLoadMore(false) ends the load-more footer as unsuccessful. The status view
                // then switches to error, with the response message as its text.
                srLayout.finishLoadMore(false);
                statusLayout.setErrorText(object.getMessage());
                statusLayout.showError();
            }
        });
    }

}
