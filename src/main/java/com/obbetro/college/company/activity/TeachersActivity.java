/*
 * Lists the teachers under the logged-in store account in a paged, pull-to-refresh list with a
 * header row. assignViews reads the stored store user, builds the list, and registers the retry,
 * refresh/load-more and pageUtil callbacks. doAction sets the title, shows the loading view and
 * fetches the first page. getAllStoreAccountByAdmin asks for one page under that store account,
 * keeps a response with data in respone, and passes its total page count to pageUtil. The pageUtil
 * callbacks then replace or append the adapter's rows from respone, and refreshNoDataView picks
 * content or empty from the row count.
 */
package com.obbetro.college.company.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.obbetro.college.R;
import com.obbetro.college.base.BaseActivity;
import com.obbetro.college.company.adapter.TeachersAdapter;
import com.obbetro.college.utils.PageUtil;
import com.gartavio.gartavio_business.Base.QWBaseObject;
import com.gartavio.gartavio_business.Base.QWBusinessObjectListener;
import com.gartavio.gartavio_business.CompanyEngineData.CompanyEngineData;
import com.gartavio.gartavio_business.CompanyEngineData.Models.CompanyResponse;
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

public class TeachersActivity extends BaseActivity {

    private TextView tv_title;
    private RecyclerView rv_teachers;
    private SmartRefreshLayout srLayout;

    private StatusLayout statusLayout;

    /**
     * Last response whose data was non-null. The pageUtil callbacks read its list, so it must be
     * set before they run.
     */
    private CompanyResponse respone;

    /**
     * Set only for a logged-in user whose stored loginType is "2"; otherwise it stays null.
     */
    private StoreUserModel storeUserModel;
    private TeachersAdapter adapter;
    private PageUtil pageUtil;

    /**
     * NEW_TASK lets callers start this from a context that is not an activity.
     */
    public static void actionStart(Context context) {
        Intent intent = new Intent(context,TeachersActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.iv_back) {
                finish();
            }
        }
    };

    private Context context;

    @Override
    protected void assignViews() {
        super.assignViews();
        context = this;
        tv_title = $(R.id.tv_title);
        $(R.id.iv_back, onClickListener);
        srLayout = findViewById(R.id.srLayout);
        statusLayout = findViewById(R.id.statusLayout);
        pageUtil = new PageUtil(srLayout);

        rv_teachers = $(R.id.rv_teachers);

        // Checks the login first, then the stored loginType, which counts as "1" when nothing is
        // stored. Only "2" loads the store user from storage.
        if (UserEngineData.isLogin()) {
            if (QWStorage.getStringValue("loginType", "1").equals("2")) {
                storeUserModel = (StoreUserModel) QWStorage.getObjectValue(GartavioLib.CONTEXT, "storeUserModel");
            }
        }
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        rv_teachers.setLayoutManager(manager);
        adapter = new TeachersAdapter(context);

        // Inflating with the RecyclerView as parent, without attaching, gives the header the
        // list's layout params. The adapter attaches it as a header a few lines below.
        View view = LayoutInflater.from(this).inflate(R.layout.item_teachers_header, rv_teachers, false);

        rv_teachers.setAdapter(adapter);

        // The header is added after setAdapter. refreshNoDataView looks only at the teacher model
        // list, never at the header.
        adapter.addHeaderView(view);

        statusLayout.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                statusLayout.showLoading();
                getAllStoreAccountByAdmin();
            }
        });

        srLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getAllStoreAccountByAdmin();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh returns to the first page so the next result replaces the list.
                // Load-more asks for the page pageUtil currently holds.
                pageUtil.resetNowPage();
                getAllStoreAccountByAdmin();
            }
        });

        pageUtil.setPageUtilListener(new PageUtil.PageUtilListener() {
            @Override
            public void onPagePullDataFinish() {
                ArrayList list = new ArrayList<>();
                Collections.addAll(list, respone.getData().getList());
                // Replaces the adapter's teacher list with a copy of the response's list.
                adapter.setQWAllTeacherInfoListModels(list);
                adapter.notifyDataSetChanged();

                refreshNoDataView();
            }

            @Override
            public void onPageLoadMoreDataFinish() {
                ArrayList list = new ArrayList<>();
                Collections.addAll(list, respone.getData().getList());
                // Appends, so rows from earlier pages stay in place above the new ones.
                adapter.getQWAllTeacherInfoListModels().addAll(list);
                adapter.notifyDataSetChanged();

                refreshNoDataView();
            }
        });
    }

    private void refreshNoDataView() {
        if (adapter.getQWAllTeacherInfoListModels().size() > 0) {
            statusLayout.showContent();
        } else {
            statusLayout.showEmpty();
        }
    }

    /**
     * Relies on assignViews having found statusLayout and set storeUserModel. This way the first
     * fetch already knows whether a store login exists.
     */
    @Override
    protected void doAction() {
        tv_title.setText("所有教师");

        statusLayout.showLoading();
        getAllStoreAccountByAdmin();
    }

    private void getAllStoreAccountByAdmin() {
        // Without a store login there is no account to ask for: the spinners stop and the list
        // stays empty.
        if (storeUserModel == null) {
            srLayout.finishRefresh();
            srLayout.finishLoadMore();
            statusLayout.showEmpty();
            return;
        }
        // Sends the store account's uuid with the current page number and page size from pageUtil.
        // The answer arrives on the listener below.
        CompanyEngineData.getAllStoreAccountByAdmin(storeUserModel.getStoreAccountUuid(),
                pageUtil.getNowPage(),
                pageUtil.getPageShow(),
                new QWBusinessObjectListener() {
                    @Override
                    public void onSuccessListener(QWBaseObject baseObject) {
                        CompanyResponse companyResponse = (CompanyResponse) baseObject;
                        // Null data leaves respone and the list unchanged; it only stops the
                        // spinners and sets the status view.
                        if (companyResponse.getData() != null) {
                            respone = companyResponse;

                            // Here the total page count comes from the response's data, not from a
                            // fixed number.
                            pageUtil.setTotalPage(companyResponse.getData().getTotalPage());
                            refreshNoDataView();

                        } else {
                            srLayout.finishRefresh();
                            srLayout.finishLoadMore();
                            // Judged on the adapter's current rows, so rows from earlier pages
                            // keep the content view shown.
                            refreshNoDataView();
                        }
                    }

                    @Override
                    public void onErrorListener(QWBaseObject baseObject) {
                        // Stops the spinners before the error view is shown with the server
                        // message.
                        srLayout.finishRefresh();
                        // Passing false reports the load-more as failed.
                        srLayout.finishLoadMore(false);
                        statusLayout.setErrorText(baseObject.getMessage());
                        statusLayout.showError();
                    }
                });
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_teachers;
    }

    @Override
    public void onNetChange(int netMobile) {

    }
}
