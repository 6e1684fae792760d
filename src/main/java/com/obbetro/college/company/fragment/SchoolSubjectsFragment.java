/*
 * Shows one of three product lists (bought, shared or published, chosen by the "type" argument)
 * with search, pull-to-refresh and load-more. assignViews wires the views and a PageUtil around
 * the refresh layout, then doAction issues the first request and registers the listeners. Every
 * request sends the shared searchName plus PageUtil's current page and page size, and its success
 * callback stores the reply in the response field. The PageUtil listener reads that field to
 * replace or extend productMdoels before handing the list to the adapter, and refreshNoDataView
 * switches between the content view and the empty view.
 */
package com.obbetro.college.company.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.obbetro.college.R;
import com.obbetro.college.base.BaseFragment;
import com.obbetro.college.company.adapter.SchoolSubjectsAdapter;
import com.obbetro.college.utils.PageUtil;
import com.gartavio.gartavio_business.Base.QWBaseObject;
import com.gartavio.gartavio_business.Base.QWBusinessObjectListener;
import com.gartavio.gartavio_business.CompanyEngineData.CompanyEngineData;
import com.gartavio.gartavio_business.CompanyEngineData.Models.QWBoughtProductMdoel;
import com.gartavio.gartavio_business.CompanyEngineData.Models.QWBoughtProductResponse;
import com.gartavio.gartavio_uikit.widget.StatusLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Collections;

public class SchoolSubjectsFragment extends BaseFragment {

    /**
     * Values of the "type" argument: doAction and each listener switch on them to pick one of
     * three requests, and any other value issues no request at all.
     */
    public static final String SCHOOL_SUBJECTS_BUY = "0";

    public static final String SCHOOL_SUBJECTS_SHARE = "1";

    public static final String SCHOOL_SUBJECTS_RELEASE = "2";

    //接收当前的属于哪种类型，购买，共享，发布
    private String currentType;

    private RecyclerView mRecyclerView;

    private SmartRefreshLayout refreshLayout;

    private StatusLayout statusLayout;

    private EditText etsearch;

    private TextView tvsearch;

    private PageUtil pageUtil;

    private SchoolSubjectsAdapter adapter;

    /**
     * Latest successful reply, written by the request callbacks and read by the PageUtil listener;
     * it stays null until the first success.
     */
    private QWBoughtProductResponse response;

    /**
     * Trimmed search text sent with every request, so refresh and load-more keep the filter until
     * a new search or onKeyDown clears it.
     */
    private String searchName = "";

    /**
     * Rows handed to the adapter; the same list is kept and refilled on each result.
     */
    private ArrayList<QWBoughtProductMdoel> productMdoels = new ArrayList<>();

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_school_subjects;
    }

    @Override
    protected void assignViews(View view) {
        super.assignViews(view);
        // Switching on a null String throws NullPointerException, so the fragment must be built
        // through newInstance with a non-null type.
        currentType = getArguments().getString("type");
        refreshLayout = view.findViewById(R.id.srl_school_subjects);
        statusLayout = view.findViewById(R.id.statusLayout);
        etsearch = view.findViewById(R.id.et_school_subjects_search);
        tvsearch = view.findViewById(R.id.tv_school_subjects_search);
        mRecyclerView = view.findViewById(R.id.rcv_school_subjects);
        // PageUtil takes the refresh layout and supplies the page number and page size passed to
        // each request.
        pageUtil = new PageUtil(refreshLayout);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        adapter = new SchoolSubjectsAdapter(getContext());
        mRecyclerView.setAdapter(adapter);
    }

    public static SchoolSubjectsFragment newInstance(String type) {
        SchoolSubjectsFragment schoolSubjectsFragment = new SchoolSubjectsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        schoolSubjectsFragment.setArguments(bundle);
        return schoolSubjectsFragment;
    }

    @Override
    protected void doAction() {
        // Issues only the initial request here; paging, retry and search come from the listeners
        // registered next.
        switch (currentType) {
            case SCHOOL_SUBJECTS_BUY:
                //调用购买接口
                getBoughtProduct();
                break;
            case SCHOOL_SUBJECTS_SHARE:
                //调用共享接口
                getSharedProduct();
                break;
            case SCHOOL_SUBJECTS_RELEASE:
                //调用发布接口
                getPublishedProduct();
                break;
        }
        initListener();
    }

    private void initListener() {
        statusLayout.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shows the loading view in place of the error view before the request is
                // reissued.
                statusLayout.showLoading();
                switch (currentType) {
                    case SCHOOL_SUBJECTS_BUY:
                        //调用购买接口
                        getBoughtProduct();
                        break;
                    case SCHOOL_SUBJECTS_SHARE:
                        //调用共享接口
                        getSharedProduct();
                        break;
                    case SCHOOL_SUBJECTS_RELEASE:
                        //调用发布接口
                        getPublishedProduct();
                        break;
                }
            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Going back to the first page makes the result replace the rows instead of
                // extending them.
                pageUtil.resetNowPage();
                switch (currentType) {
                    case SCHOOL_SUBJECTS_BUY:
                        //调用购买接口
                        getBoughtProduct();
                        break;
                    case SCHOOL_SUBJECTS_SHARE:
                        //调用共享接口
                        getSharedProduct();
                        break;
                    case SCHOOL_SUBJECTS_RELEASE:
                        //调用发布接口
                        getPublishedProduct();
                        break;
                }
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Unlike refresh and search, this does not reset the page, so the request uses
                // whatever page PageUtil currently holds.
                switch (currentType) {
                    case SCHOOL_SUBJECTS_BUY:
                        //调用购买接口
                        getBoughtProduct();
                        break;
                    case SCHOOL_SUBJECTS_SHARE:
                        //调用共享接口
                        getSharedProduct();
                        break;
                    case SCHOOL_SUBJECTS_RELEASE:
                        //调用发布接口
                        getPublishedProduct();
                        break;
                }
            }
        });

        pageUtil.setPageUtilListener(new PageUtil.PageUtilListener() {
            @Override
            public void onPagePullDataFinish() {
                // Clearing first drops rows from an earlier search, so five old rows followed by a
                // first page of three leaves three.
                productMdoels.clear();
                Collections.addAll(productMdoels, response.getpPager().getResults());
                adapter.setProductMdoels(productMdoels);
                refreshNoDataView();
            }

            @Override
            public void onPageLoadMoreDataFinish() {
                // Appends without clearing, so twenty rows shown plus a later page of seven gives
                // twenty-seven.
                Collections.addAll(productMdoels, response.getpPager().getResults());
                adapter.setProductMdoels(productMdoels);
                refreshNoDataView();
            }
        });

        tvsearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The new text is stored before the page reset and request, because each request
                // reads searchName when it is sent.
                searchName = etsearch.getText().toString().trim();
                pageUtil.resetNowPage();
                switch (currentType) {
                    case SCHOOL_SUBJECTS_BUY:
                        //调用购买接口
                        getBoughtProduct();
                        break;
                    case SCHOOL_SUBJECTS_SHARE:
                        //调用共享接口
                        getSharedProduct();
                        break;
                    case SCHOOL_SUBJECTS_RELEASE:
                        //调用发布接口
                        getPublishedProduct();
                        break;
                }
            }
        });

    }

    private void refreshNoDataView() {
        // Decides by the adapter's rows, not by the reply, so a failed load keeps whatever rows
        // were already shown.
        if (adapter.getProductMdoels().size() > 0) {
            statusLayout.showContent();
        } else {
            statusLayout.showEmpty();
        }
    }

    /**
     * 调用发布接口
     */
    private void getPublishedProduct() {
        CompanyEngineData.getPublishedProduct(searchName, pageUtil.getNowPage(), pageUtil.getPageShow(), new QWBusinessObjectListener() {
            @Override
            public void onSuccessListener(QWBaseObject qWBaseObject) {
                // The listener methods read this field, so it is set before setTotalPage; the cast
                // and getpPager() expect every reply of the three calls to carry a pager.
                response = (QWBoughtProductResponse) qWBaseObject;
                // PageUtil's listener replaces the rows with a first page and appends a later one.
                pageUtil.setTotalPage(response.getpPager().getTotalPage());
                adapter.notifyDataSetChanged();
                refreshNoDataView();
            }

            @Override
            public void onErrorListener(QWBaseObject qWBaseObject) {
                // On failure the refresh and load-more animations stop and the server's
                // message appears in the error view. Its retry button reissues the request for
                // the current type.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore(false);
                statusLayout.setErrorText(qWBaseObject.getMessage());
                statusLayout.showError();
            }
        });
    }

    /**
     * 调用共享接口
     */
    private void getSharedProduct() {
        // Same flow as getPublishedProduct; only the remote call differs.
        CompanyEngineData.getSharedProduct(searchName, pageUtil.getNowPage(), pageUtil.getPageShow(), new QWBusinessObjectListener() {
            @Override
            public void onSuccessListener(QWBaseObject qWBaseObject) {
                response = (QWBoughtProductResponse) qWBaseObject;
                pageUtil.setTotalPage(response.getpPager().getTotalPage());
                adapter.notifyDataSetChanged();
                refreshNoDataView();
            }

            @Override
            public void onErrorListener(QWBaseObject qWBaseObject) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore(false);
                statusLayout.setErrorText(qWBaseObject.getMessage());
                statusLayout.showError();
            }
        });
    }

    /**
     * 调用购买接口
     */
    private void getBoughtProduct() {
        // Same flow as getPublishedProduct; only the remote call differs.
        CompanyEngineData.getBoughtProduct(searchName, pageUtil.getNowPage(), pageUtil.getPageShow(), new QWBusinessObjectListener() {
            @Override
            public void onSuccessListener(QWBaseObject qWBaseObject) {
                response = (QWBoughtProductResponse) qWBaseObject;
                pageUtil.setTotalPage(response.getpPager().getTotalPage());
                adapter.notifyDataSetChanged();
                refreshNoDataView();
            }

            @Override
            public void onErrorListener(QWBaseObject qWBaseObject) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore(false);
                statusLayout.setErrorText(qWBaseObject.getMessage());
                statusLayout.showError();
            }
        });
    }

    /**
     * Back handling: with an active search it clears the text, resets to the first page, reloads
     * through doAction and returns true; with no search it finishes the activity and returns
     * false.
     */
    public boolean onKeyDown() {
        if (!searchName.isEmpty()) {
            searchName = "";
            etsearch.setText("");
            pageUtil.resetNowPage();
            doAction();
            return true;
        }
        getActivity().finish();
        return false;
    }

}
