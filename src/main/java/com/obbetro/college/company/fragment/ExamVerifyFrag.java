/*
 * Lists examination papers awaiting audit, paged, with pull-to-refresh, load-more and a status
 * view. doAction starts the first request, points retry, refresh and load-more at
 * getShareExaminationPaperListByAuditState, and registers the PageUtil listener that copies
 * respone's data results into the adapter's exam list. Unlike the class and course fragments, the
 * request carries only the page number and page size, with no store account uuid. It still runs
 * only for a logged-in user with stored loginType "2".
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
import com.gartavio.gartavio_business.UserEngineData.UserEngineData;
import com.gartavio.gartavio_sdk.Utils.QWStorage;
import com.gartavio.gartavio_uikit.widget.StatusLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.Collections;

public class ExamVerifyFrag extends BaseFragment {
    private MyVerifyAdapter adapter;
    private RecyclerView rcv;
    /**
     * Holds the last response with non-null data. Both page-listener callbacks read its results,
     * so they depend on a successful request having set it.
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
        if (UserEngineData.isLogin())
            if (QWStorage.getStringValue("loginType","1").equals("2"))
            {
                // No StoreUserModel is read here; the login and loginType checks alone decide
                // whether a request goes out.
                getShareExaminationPaperListByAuditState();
            }
        StaggeredGridLayoutManager staggeredGridLayoutManager=new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        rcv.setLayoutManager(staggeredGridLayoutManager);
        adapter=new MyVerifyAdapter(getContext(),"试卷审核");
        rcv.setAdapter(adapter);
        statusLayout.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry shows the loading view first and then repeats the request for the current
                // page.
                statusLayout.showLoading();
                if (UserEngineData.isLogin())
                    if (QWStorage.getStringValue("loginType","1").equals("2"))
                    {
                        getShareExaminationPaperListByAuditState();
                    }
            }
        });

        srLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh resets the page counter before requesting. Load-more below requests the
                // current page unchanged.
                pageUtil.resetNowPage();
                if (UserEngineData.isLogin())
                    if (QWStorage.getStringValue("loginType","1").equals("2"))
                    {
                        getShareExaminationPaperListByAuditState();
                    }
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (UserEngineData.isLogin())
                    if (QWStorage.getStringValue("loginType","1").equals("2"))
                    {
                        getShareExaminationPaperListByAuditState();
                    }
            }
        });
        pageUtil.setPageUtilListener(new PageUtil.PageUtilListener() {
            @Override
            public void onPagePullDataFinish() {
                // On a pull, this page's results replace the exam list. A zero-length results
                // array leaves it empty, and the empty view shows.
                ArrayList<QWResultsMoel> beans=new ArrayList<>();
                Collections.addAll(beans,respone.getData().getResults());
                // Exam rows live in the adapter's examModels list, separate from the class and
                // course lists.
                adapter.setExamModels(beans);
                adapter.notifyDataSetChanged();
                refreshNoDataView();
            }

            @Override
            public void onPageLoadMoreDataFinish() {
                // On load-more, 10 exam rows plus a page of 10 results gives 20 rows.
                ArrayList<QWResultsMoel> beans=new ArrayList<>();
                Collections.addAll(beans,respone.getData().getResults());
                // Appends to examModels, the same list refreshNoDataView checks.
                adapter.getExamModels().addAll(beans);
                adapter.notifyDataSetChanged();
                refreshNoDataView();
            }
        });
    }
    /**
     * Picks content or empty from the exam-list size. It stops neither the refresh header nor the
     * load-more footer.
     */
    private void refreshNoDataView()
    {
        //判断转圈圈页面
        if (adapter.getExamModels().size()>0)
        {
            statusLayout.showContent();
        }
        else {
            statusLayout.showEmpty();
        }
    }
    private void getShareExaminationPaperListByAuditState()
    {
        // Passes only pageUtil's current page and page size. The result reaches the adapter
        // through the PageUtil listener.
        CompanyEngineData.getShareExaminationPaperListByAuditState(pageUtil.getNowPage(), pageUtil.getPageShow(), new QWBusinessObjectListener() {
            @Override
            public void onSuccessListener(QWBaseObject object) {
                MyVerifyResponse resp= (MyVerifyResponse) object;
                // When data is null nothing is updated: respone, the exam list, the status view
                // and the refresh header all stay as they were.
                if (resp.getData()!=null)
                {
                    respone=resp;
                    pageUtil.setTotalPage(respone.getData().getTotalPage());
                    refreshNoDataView();
                }
            }

            @Override
            public void onErrorListener(QWBaseObject object) {
                // On error the refresh header stops and the response message shows in the error
                // view. The load-more footer is not finished here.
                srLayout.finishRefresh();
                statusLayout.setErrorText(object.getMessage());
                statusLayout.showError();
            }
        });
    }

}
