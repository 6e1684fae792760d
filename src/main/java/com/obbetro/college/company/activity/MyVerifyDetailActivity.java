/*
 * Shows one class's details and a paged list of its students for review. The uuid passed through
 * actionStart identifies the class. getStudentList sends it to CompanyEngineData together with
 * PageUtil's current page, the page size and the store account uuid of the stored user. A
 * successful response is kept in respone, gives PageUtil the total page count and fills the header
 * from getData2(). PageUtil's listener callbacks copy the stored results into the adapter,
 * replacing them on a fresh pull and appending them on load-more. Pull-to-refresh, load-more and
 * the status layout's retry button all call getStudentList again.
 */
package com.obbetro.college.company.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obbetro.college.R;
import com.obbetro.college.base.BaseActivity;
import com.obbetro.college.company.adapter.MyVerifyDetailAdapter;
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

public class MyVerifyDetailActivity extends BaseActivity {

    private TextView tv_title;
    private Context context;

    private SmartRefreshLayout srLayout;
    private StatusLayout statusLayout;
    private PageUtil pageUtil;
    /**
     * Holds the last response whose getData() was non-null; both PageUtil callbacks read their
     * results from here, so they rely on one having been stored.
     */
    private StudentListResponse respone;

    private RecyclerView rcv_vdetail;
    private MyVerifyDetailAdapter adapter;

    private TextView tv_vdetail_name;
    private TextView tv_vdetail_number;
    private TextView tv_vdetail_major;
    private TextView tv_vdetail_teacher;
    private ImageView iv_vdetail_status;

    /**
     * Static, and loaded in doAction; getStudentList reads the store account uuid from it, so it
     * must be loaded before the first request.
     */
    private static StoreUserModel storeUserModel;
    private String uuid;

    public static void actionStart(Context context,String uuid) {
        Intent intent = new Intent(context, MyVerifyDetailActivity.class);
        // The uuid extra is read back in assignViews and used both for the student query and for
        // the verify button.
        intent.putExtra("uuid", uuid);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void onNetChange(int netMobile) {

    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_myverify_detail;
    }

    @Override
    protected void assignViews() {
        super.assignViews();

        context = this;
        uuid = getIntent().getStringExtra("uuid");
        tv_title = $(R.id.tv_title);
        tv_title.setText("我的审核");
        $(R.id.iv_back, onClickListener);
        srLayout = $(R.id.srLayout);
        statusLayout = $(R.id.statusLayout);
        pageUtil = new PageUtil(srLayout);
        tv_vdetail_name = $(R.id.tv_vdetail_name);
        tv_vdetail_number = $(R.id.tv_vdetail_number);
        tv_vdetail_major = $(R.id.tv_vdetail_major);
        tv_vdetail_teacher = $(R.id.tv_vdetail_teacher);
        $(R.id.tv_vdetail_verify, onClickListener);
        iv_vdetail_status = $(R.id.iv_vdetail_status);
        rcv_vdetail = $(R.id.rcv_vdetail);
    }

    @Override
    protected void doAction() {
        // Loaded before the getStudentList call below, which needs the store account uuid from it.
        storeUserModel = (StoreUserModel) QWStorage.getObjectValue(GartavioLib.CONTEXT, "storeUserModel");
        // The status icon stays hidden; nothing in this class shows it again.
        iv_vdetail_status.setVisibility(View.GONE);
        getStudentList();
        // A one-span vertical staggered grid lays the students out as a single column, with a
        // divider between rows.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        rcv_vdetail.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
        rcv_vdetail.setLayoutManager(staggeredGridLayoutManager);
        adapter = new MyVerifyDetailAdapter(context);
        rcv_vdetail.setAdapter(adapter);

        statusLayout.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switches back to the loading state before refetching, so the error or empty view
                // is replaced while the request runs.
                statusLayout.showLoading();
                getStudentList();
            }
        });
        srLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                getStudentList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh resets PageUtil's current page before fetching, while load-more fetches
                // with whatever page PageUtil currently holds.
                pageUtil.resetNowPage();
                getStudentList();
            }
        });

        pageUtil.setPageUtilListener(new PageUtil.PageUtilListener() {
            @Override
            public void onPagePullDataFinish() {
                // On a fresh pull the adapter's models are replaced by a new list built from the
                // stored response's result array, so rows from earlier pages are dropped.
                ArrayList newList = new ArrayList<>();
                Collections.addAll(newList, respone.getData().getResults());
                adapter.setModels(newList);
                adapter.notifyDataSetChanged();
                refreshNoDataView();
            }

            @Override
            public void onPageLoadMoreDataFinish() {
                ArrayList newList = new ArrayList<>();
                Collections.addAll(newList, respone.getData().getResults());
                // Load-more appends to the adapter's existing list instead of replacing it, so
                // earlier pages stay visible.
                adapter.getModels().addAll(newList);
                adapter.notifyDataSetChanged();
                refreshNoDataView();
            }
        });
    }

    /**
     * A non-empty adapter ends the refresh animation and shows the list; an empty one switches to
     * the empty view without calling finishRefresh.
     */
    private void refreshNoDataView() {
        if (adapter.getModels().size() > 0) {
            srLayout.finishRefresh();
            statusLayout.showContent();
        } else {
            statusLayout.showEmpty();
        }
    }

    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.iv_back) {
                finish();
            } else if (id == R.id.tv_vdetail_verify) {
                // Opens VerifyActivity for this class, passing the class label and the same uuid.
                VerifyActivity.actionStart(context, "班级", uuid);
            }
        }
    };

    private void getStudentList() {
        CompanyEngineData.getStudentListByTagUuid(pageUtil.getNowPage(), pageUtil.getPageShow(), storeUserModel.getStoreAccountUuid(), uuid, new QWBusinessObjectListener() {
            @Override
            public void onSuccessListener(QWBaseObject responseObject) {
                StudentListResponse response = (StudentListResponse) responseObject;
                // Only a response with data replaces respone and updates the total page count.
                // Without data the refresh ends, the empty view shows, and the earlier respone is
                // kept.
                if (response.getData() != null) {
                    respone = response;
                    pageUtil.setTotalPage(respone.getData().getTotalPage());
                    refreshNoDataView();
                } else {
                    srLayout.finishRefresh();
                    statusLayout.showEmpty();
                }

                // The header is filled independently of getData(), so it can update even when the
                // list data is missing, and it keeps its old text when getData2() is null; a count
                // of 30 shows as "共30人".
                if (response.getData2() != null) {
                    tv_vdetail_name.setText(response.getData2().getTagName());
                    tv_vdetail_number.setText("共" + response.getData2().getCustomerCount()+"人");
                    tv_vdetail_major.setText("专业: "+response.getData2().getSortName());
                    tv_vdetail_teacher.setText("创建教师: "+response.getData2().getStoreAccountName());
                }
            }

            @Override
            public void onErrorListener(QWBaseObject responseError) {
                srLayout.finishRefresh();
                // The error view shows the message returned with the failure.
                statusLayout.setErrorText(responseError.getMessage());
                statusLayout.showError();
            }
        });
    }
}
