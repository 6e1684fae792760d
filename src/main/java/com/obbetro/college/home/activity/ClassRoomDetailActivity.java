/*
 * Lists the products of one content type in a single-column paged list with dividers,
 * pull-to-refresh and load-more. The type is chosen by the title string passed in as the "type"
 * extra. getData maps that title to a type code and calls HomeEngineData.search with PageUtil's
 * current page and page size. On success it stores the response in qwSearchResponse and gives
 * PageUtil the total count. The two PageUtil listener callbacks read the stored response, so that
 * field is the hand-off between the network callback and the code that fills the adapter. Refresh
 * resets PageUtil's page before fetching, while load-more fetches with the page PageUtil holds.
 */
package com.obbetro.college.home.activity;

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
import com.obbetro.college.home.adapter.ClassRoomDetailAdapter;
import com.obbetro.college.utils.PageUtil;
import com.gartavio.gartavio_business.Base.QWBaseObject;
import com.gartavio.gartavio_business.Base.QWBusinessObjectListener;
import com.gartavio.gartavio_business.HomeEngineData.HomeEngineData;
import com.gartavio.gartavio_business.HomeEngineData.Models.QWSearchResponse;
import com.gartavio.gartavio_uikit.widget.StatusLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.Collections;

public class ClassRoomDetailActivity extends BaseActivity {
    private Context context;
    /**
     * Last successful search result. Both PageUtil callbacks read its products, so getData must
     * have set it before they run.
     */
    private QWSearchResponse qwSearchResponse;
    private RecyclerView rcv;
    private TextView tv_title;
    /**
     * Supplies the current page and the page size for each search, and is built around srLayout.
     */
    private PageUtil pageUtil;
    private SmartRefreshLayout srLayout;
    private StatusLayout statusLayout;
    private ClassRoomDetailAdapter adapter;
    private ImageView iv_right;
    /**
     * The title passed in through the "type" extra; getData switches on it to pick the type code.
     */
    private String mType;

    View.OnClickListener onClickListener = v -> {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_right:
                SearchActivity.actionStart(context, "");
                break;
        }
    };

    /**
     * type is shown as the header title and mapped to a type code in getData, so it should be one
     * of the titles handled there.
     */
    public static void actionStart (Context context, String type) {
        Intent intent = new Intent(context, ClassRoomDetailActivity.class);
        intent.putExtra("type", type);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void assignViews() {
        super.assignViews();
        context = this;
        tv_title = $(R.id.tv_title);
        iv_right = $(R.id.iv_right, onClickListener);
        iv_right.setVisibility(View.VISIBLE);
        $(R.id.iv_back, onClickListener);
        rcv = $(R.id.rcv);
        srLayout = findViewById(R.id.srLayout);
        statusLayout = findViewById(R.id.statusLayout);
        pageUtil = new PageUtil(srLayout);
        // A single vertical span makes this a one-column list, and the divider decoration
        // separates its rows.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        rcv.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
        rcv.setLayoutManager(layoutManager);
        adapter = new ClassRoomDetailAdapter(context);
        rcv.setAdapter(adapter);
        // Retry from the error view shows the loading state and repeats the fetch with PageUtil's
        // current page.
        statusLayout.setRetryListener(v -> {
            statusLayout.showLoading();
            getData();
        });
        srLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh resets PageUtil's page before fetching; load-more keeps the page
                // PageUtil holds.
                pageUtil.resetNowPage();
                getData();
            }
        });
        pageUtil.setPageUtilListener(new PageUtil.PageUtilListener() {
            @Override
            public void onPagePullDataFinish() {
                // Replaces the adapter's list with the products of this response, so a refresh
                // drops the items loaded before.
                ArrayList list = new ArrayList<>();
                Collections.addAll(list, qwSearchResponse.getProducts());
                adapter.setData(list);
                adapter.notifyDataSetChanged();
                refreshNoDataView();

            }

            @Override
            public void onPageLoadMoreDataFinish() {
                // Appends the products of this response to the list already in the adapter, so
                // load-more grows the list page by page.
                ArrayList list = new ArrayList<>();
                Collections.addAll(list, qwSearchResponse.getProducts());
                adapter.getData().addAll(list);
                adapter.notifyDataSetChanged();
                refreshNoDataView();            }
        });
    }

    /**
     * Shows content when the adapter holds at least one item and the empty view otherwise. Unlike
     * the other screens, it does not stop the refresh animation itself.
     */
    private void refreshNoDataView () {
        if (adapter.getData().size() > 0) {
            statusLayout.showContent();
        } else {
            statusLayout.showEmpty();
        }
    }

    @Override
    protected void doAction() {
        iv_right.setImageResource(R.mipmap.icon_school_search);
        // mType has to be read before the first getData call, because getData switches on it and
        // switching on a null String throws.
        mType = getIntent().getStringExtra("type");
        tv_title.setText(mType);
        getData();
    }

    private void getData() {
        // Map the category title to its product type code
        String typeCode = "";
        // A title other than these three leaves typeCode as the empty string. For example, "教材"
        // gives "03".
        switch (mType) {
            case "视频":
                typeCode = "01";
                break;
            case "教材":
                typeCode = "03";
                break;
            case "直播":
                typeCode = "05";
                break;
        }
        // Only the page, the page size and the type code vary; every other text argument is an
        // empty string.
        HomeEngineData.search("", pageUtil.getNowPage(), "", "", pageUtil.getPageShow(),
                "", "", typeCode, new QWBusinessObjectListener() {
                    @Override
                    public void onSuccessListener(QWBaseObject qwBaseObject) {
                        QWSearchResponse response = (QWSearchResponse) qwBaseObject;
                            if (response != null) {
                                qwSearchResponse = response;
                                pageUtil.setTotalNum(qwSearchResponse.getTotalNum());
                                // This check sees the adapter as it stands, which still holds the
                                // earlier items until a PageUtil callback updates it.
                                refreshNoDataView();
                            } else {
                                statusLayout.showEmpty();
                            }
                    }

                    @Override
                    public void onErrorListener(QWBaseObject qwBaseObject) {
                        // On error only the refresh is finished, and the error view shows the
                        // message from the failed result.
                        srLayout.finishRefresh();
                        statusLayout.setErrorText(qwBaseObject.getMessage());
                        statusLayout.showError();
                    }
                });
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_crdetail;
    }

    @Override
    public void onNetChange(int netMobile) {

    }
}
