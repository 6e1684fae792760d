/*
 * Shows the students of one class, a page at a time, under a header built from intent extras.
 * getStudentList requests the page PageUtil reports and stores the response in the respone field
 * before calling setTotalPage. PageUtil's two callbacks read that field: one replaces the
 * adapter's rows and the other appends to them. Pull-to-refresh resets PageUtil's page first.
 * Load-more requests again with whatever page PageUtil currently holds. Unlike MyClassActivity, a
 * single adapter is created once and only its model list changes.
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
import com.obbetro.college.company.adapter.MyClassDetailAdapter;
import com.obbetro.college.utils.PageUtil;
import com.gartavio.gartavio_business.Base.QWBaseObject;
import com.gartavio.gartavio_business.Base.QWBusinessObjectListener;
import com.gartavio.gartavio_business.CompanyEngineData.CompanyEngineData;
import com.gartavio.gartavio_business.CompanyEngineData.Models.StudentListResponse;
import com.gartavio.gartavio_business.UserEngineData.Models.StoreUserModel;
import com.gartavio.gartavio_sdk.Base.GartavioLib;
import com.gartavio.gartavio_sdk.Utils.QWStorage;
import com.gartavio.gartavio_uikit.widget.StatusLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.Collections;

/**
 * 我的班级详情
 */
public class MyClassDetailedActivity extends BaseActivity {
    private StatusLayout statusLayout;
    private SmartRefreshLayout srLayout;
    private TextView tv_title, tv_detail_num;
    private RecyclerView rv_myclassdetail;
    private com.obbetro.college.company.adapter.MyClassDetailAdapter adapter;
    private Context context;
    private String className, num, uuid;
    private PageUtil pageUtil;
    /**
     * Latest successful response, read by both PageUtil callbacks.
     */
    private StudentListResponse respone;
    /**
     * Static and reloaded from storage in every assignViews. getStudentList calls
     * getStoreAccountUuid on it, so a saved store login must exist before this screen opens.
     */
    private static StoreUserModel storeUserModel;

    /**
     * The class name and member count are shown as given; uuid identifies the class for the
     * student request.
     */
    public static void actionStart(Context context, String className, String num, String uuid) {
        Intent intent = new Intent(context, MyClassDetailedActivity.class);
        intent.putExtra("className", className);
        intent.putExtra("num", num);
        intent.putExtra("uuid", uuid);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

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
    public void onNetChange(int netMobile) {

    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_classdetail;
    }

    @Override
    protected void assignViews() {
        super.assignViews();
        context = this;
        tv_title = $(R.id.tv_title);
        $(R.id.iv_back, onClickListener);
        tv_detail_num = $(R.id.tv_detail_num);
        srLayout = $(R.id.srLayout);
        statusLayout = $(R.id.statusLayout);
        // PageUtil is tied to srLayout and supplies the page number and page size for each
        // request.
        pageUtil = new PageUtil(srLayout);
        rv_myclassdetail = $(R.id.rv_myclassdetail);
        storeUserModel = (StoreUserModel) QWStorage.getObjectValue(GartavioLib.CONTEXT, "storeUserModel");
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        rv_myclassdetail.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));//添加分割线
        rv_myclassdetail.setLayoutManager(staggeredGridLayoutManager);
        // The adapter is created once here; later pages change only its model list.
        adapter = new MyClassDetailAdapter(context);
        rv_myclassdetail.setAdapter(adapter);
        statusLayout.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                statusLayout.showLoading();
                getStudentList();
            }
        });
        srLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getStudentList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Going back to the first page makes a pull-to-refresh reload from the start
                // instead of continuing from the last page.
                pageUtil.resetNowPage();
                getStudentList();
            }
        });
        pageUtil.setPageUtilListener(new PageUtil.PageUtilListener() {
            @Override
            public void onPagePullDataFinish() {
                // Copies the latest response's results into a new list that replaces the adapter's
                // rows.
                ArrayList models = new ArrayList<>();
                Collections.addAll(models, respone.getData().getResults());
                adapter.setModels(models);
                adapter.notifyDataSetChanged();
                refreshNoDataView();
            }

            @Override
            public void onPageLoadMoreDataFinish() {
                // Appends the latest results to the rows already shown, e.g. 10 rows plus a page
                // of 10 gives 20.
                ArrayList models = new ArrayList<>();
                Collections.addAll(models, respone.getData().getResults());
                adapter.getModels().addAll(models);
                adapter.notifyDataSetChanged();
                refreshNoDataView();
            }
        });
    }

    /**
     * Decides between content and empty purely from the adapter's current row count.
     */
    private void refreshNoDataView() {
        if (adapter.getModels().size() > 0) {
            statusLayout.showContent();
        } else {
            statusLayout.showEmpty();
        }
    }

    @Override
    protected void doAction() {
        // Extras are read here, after assignViews has bound the header views they fill.
        className = getIntent().getStringExtra("className");
        num = getIntent().getStringExtra("num");
        uuid = getIntent().getStringExtra("uuid");
        tv_title.setText(className);
        tv_detail_num.setText(num);
        getStudentList();
    }

    /**
     * 获取班级的学生列表
     */
    private void getStudentList() {
        // Sends PageUtil's current page and page size, the store account uuid and the class uuid.
        CompanyEngineData.getStudentListByTagUuid(pageUtil.getNowPage(), pageUtil.getPageShow(), storeUserModel.getStoreAccountUuid(), uuid, new QWBusinessObjectListener() {

            @Override
            public void onSuccessListener(QWBaseObject baseObject) {
                StudentListResponse response = (StudentListResponse) baseObject;
                // When data is null the stored response and the page count are left unchanged.
                if (response.getData() != null) {
                    respone = response;
                    pageUtil.setTotalPage(response.getData().getTotalPage());
                    refreshNoDataView();
                }
            }

            @Override
            public void onErrorListener(QWBaseObject baseObject) {
                // Stops the refresh animation and shows the server message; retry in the error
                // view requests again.
                srLayout.finishRefresh();
                statusLayout.setErrorText(baseObject.getMessage());
                statusLayout.showError();
            }
        });
    }
}
