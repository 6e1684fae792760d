/*
 * Shows one student's scores as a paged, pull-to-refresh list. A caller starts it through
 * actionStart with the student's uuid. doAction reads that uuid, wires up the list, the retry
 * button and the refresh and load-more gestures, then fetches the first page. Every fetch goes
 * through getStudentScore, which keeps a response with rows in infoResponse and reports a page
 * count to pageUtil. The callbacks registered on pageUtil copy infoResponse's rows into the
 * adapter, replacing them after a refresh or appending them after a load-more. refreshNoDataView
 * then shows content or the empty view from the adapter's row count.
 */
package com.obbetro.college.company.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.obbetro.college.R;
import com.obbetro.college.base.BaseActivity;
import com.obbetro.college.company.adapter.StudentMarkAdapter;
import com.obbetro.college.utils.PageUtil;
import com.gartavio.gartavio_business.Base.QWBaseObject;
import com.gartavio.gartavio_business.Base.QWBusinessObjectListener;
import com.gartavio.gartavio_business.CompanyEngineData.CompanyEngineData;
import com.gartavio.gartavio_business.CompanyEngineData.Models.PublishInfoResponse;
import com.gartavio.gartavio_common.utils.ObjectUtils;
import com.gartavio.gartavio_uikit.widget.StatusLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.Collections;

public class StudentMarkActivity extends BaseActivity {

    private RecyclerView rv_mark;
    private TextView tv_title;
    private StudentMarkAdapter adapter;
    private SmartRefreshLayout srLayout;
    private StatusLayout statusLayout;
    /**
     * Holds the page number and page size sent with each request; it is built around srLayout in
     * assignViews.
     */
    private PageUtil pageUtil;

    /**
     * Student key read from the launch intent in doAction and sent with every score request.
     */
    private String uuid;
    /**
     * Last response that carried rows. The pageUtil callbacks read it, so it must be non-null
     * whenever they run.
     */
    private PublishInfoResponse infoResponse;

    /**
     * NEW_TASK lets this start from a context that is not an activity. SINGLE_TOP reuses an
     * instance already on top instead of stacking a second one.
     */
    public static void actionStart(Context context,String studentName,String uuid) {
        Intent intent = new Intent(context,StudentMarkActivity.class);
        intent.putExtra("studentName",studentName);
        intent.putExtra("uuid",uuid);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP|Intent.FLAG_ACTIVITY_NEW_TASK);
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

    /**
     * Set to this activity in assignViews and later handed to the adapter.
     */
    private Context context;

    @Override
    protected void assignViews() {
        super.assignViews();
        context = this;
        tv_title = $(R.id.tv_title);
        $(R.id.iv_back, onClickListener);
        srLayout = $(R.id.srLayout);
        statusLayout = $(R.id.statusLayout);
        pageUtil = new PageUtil(srLayout);

        rv_mark = $(R.id.rv_mark);
    }

    @Override
    protected void doAction() {
        uuid = getIntent().getStringExtra("uuid");

        tv_title.setText("我的成绩");

        // One span in a vertical staggered grid gives a single-column list.
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        rv_mark.setLayoutManager(manager);
        adapter = new StudentMarkAdapter(context);
        rv_mark.setAdapter(adapter);

        // Retry from the error view shows the loading state and asks for the current page again,
        // without resetting the page.
        statusLayout.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                statusLayout.showLoading();
                getStudentScore();
            }
        });

        srLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getStudentScore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh goes back to the first page so the rows that come back replace the list.
                // Load-more keeps whatever page pageUtil holds.
                pageUtil.resetNowPage();
                getStudentScore();
            }
        });

        pageUtil.setPageUtilListener(new PageUtil.PageUtilListener() {
            @Override
            public void onPagePullDataFinish() {
                // Copies the response's rows into a fresh list that replaces the adapter's rows.
                ArrayList list = new ArrayList<>();
                Collections.addAll(list, StudentMarkActivity.this.infoResponse.getData());
                StudentMarkActivity.this.adapter.setModels(list);
                StudentMarkActivity.this.adapter.notifyDataSetChanged();

                refreshNoDataView();
            }

            @Override
            public void onPageLoadMoreDataFinish() {
                ArrayList list = new ArrayList<>();
                Collections.addAll(list, StudentMarkActivity.this.infoResponse.getData());
                // Appends to the adapter's existing list, so rows from earlier pages stay above
                // the new ones.
                StudentMarkActivity.this.adapter.getModels().addAll(list);
                StudentMarkActivity.this.adapter.notifyDataSetChanged();

                refreshNoDataView();
            }
        });

        getStudentScore();
    }

    /**
     * Decides from what the adapter holds, not from the last response. For example, after page 1
     * gave 20 rows, an empty page 2 still leaves the content view shown.
     */
    private void refreshNoDataView() {
        if (adapter.getModels().size() > 0) {
            statusLayout.showContent();
        } else {
            statusLayout.showEmpty();
        }
    }

    private void getStudentScore() {
        CompanyEngineData.getStudentScore(pageUtil.getNowPage(),
                pageUtil.getPageShow(),
                uuid,
                new QWBusinessObjectListener() {
                    @Override
                    public void onSuccessListener(QWBaseObject baseObject) {
                        PublishInfoResponse mResponse = (PublishInfoResponse) baseObject;
                        // A missing or empty result leaves infoResponse and the list as they were.
                        // It ends the list, stops the spinners and shows the empty view only when
                        // no rows are shown.
                        if (ObjectUtils.isNotEmpty(mResponse.getData())) {
                            infoResponse = mResponse;

                            // A fixed count of 100 is reported rather than one taken from the
                            // response. The end of the list is marked in the else branch below,
                            // when a page comes back empty.
                            pageUtil.setTotalPage(100);
                            refreshNoDataView();
                        } else {
                            refreshNoDataView();
                            srLayout.finishRefresh();
                            // Marks the list as having no more pages, so the load-more gesture
                            // stops asking for more.
                            srLayout.setNoMoreData(true);
                            srLayout.finishLoadMore(true);
                        }
                    }

                    @Override
                    public void onErrorListener(QWBaseObject baseObject) {
                        // Stops the spinners before the error view is shown. The server
                        // message becomes the error text.
                        srLayout.finishRefresh();
                        // Passing false reports the load-more as failed to the refresh layout.
                        srLayout.finishLoadMore(false);

                        statusLayout.setErrorText(baseObject.getMessage());
                        statusLayout.showError();
                    }
                });
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_student_mark;
    }

    @Override
    public void onNetChange(int netMobile) {

    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
