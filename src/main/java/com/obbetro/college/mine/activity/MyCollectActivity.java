/*
 * Shows the user's favorited products in a single-column list with pull-to-refresh, load-more, and
 * a way to remove each favorite. Each request goes through HomeEngineData with the page number and
 * page size held by pageUtil. The success handler only stores the response in a shared field and
 * passes the total page count to pageUtil. The list itself is filled in pageUtil's listener
 * callbacks, which replace the items on a fresh pull and append them on load-more. statusLayout
 * switches between loading, content, empty and error views, and a successful removal reloads the
 * list through an automatic refresh.
 */
package com.obbetro.college.mine.activity;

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
import com.obbetro.college.mine.adapter.MyCollectAdapter;
import com.obbetro.college.utils.PageUtil;
import com.gartavio.gartavio_business.Base.QWBaseObject;
import com.gartavio.gartavio_business.Base.QWBusinessObjectListener;
import com.gartavio.gartavio_business.HomeEngineData.HomeEngineData;
import com.gartavio.gartavio_business.HomeEngineData.Models.ProductFavoriteModel;
import com.gartavio.gartavio_business.HomeEngineData.Models.ProductFavoriteResponse;
import com.gartavio.gartavio_common.utils.UIUtil;
import com.gartavio.gartavio_uikit.widget.StatusLayout;
import com.gartavio.gartavio_uikit.widget.loading.LoadingDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Collections;

public class MyCollectActivity extends BaseActivity {

    private Context context;
    private RecyclerView rv_collect;
    private ImageView iv_back;
    private TextView tv_title;
    private MyCollectAdapter adapter;
    private StatusLayout statusLayout;
    private SmartRefreshLayout refreshLayout;
    /**
     * Holds every item loaded so far; it is handed to the adapter again after each change.
     */
    private ArrayList<ProductFavoriteModel> productMdoels = new ArrayList<>();
    /**
     * Latest server page; written by getProductFavorite's success handler and read by the pageUtil
     * callbacks, so those callbacks use whichever page arrived last.
     */
    private ProductFavoriteResponse response;
    private PageUtil pageUtil;

    /**
     * NEW_TASK lets the screen be launched from a non-activity context.
     */
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, MyCollectActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_collect;
    }

    @Override
    protected void assignViews() {
        super.assignViews();
        context = this;
        tv_title = $(R.id.tv_title);
        iv_back = $(R.id.iv_back, onClickListener);
        rv_collect = $(R.id.rv_collect);
        refreshLayout = $(R.id.srl_collect);
        statusLayout = $(R.id.statusLayout);
        // Built around refreshLayout, so it must come after that view is bound.
        pageUtil = new PageUtil(refreshLayout);
    }

    @Override
    protected void doAction() {
        tv_title.setText("我的收藏");
        // A staggered grid with a single span lays items out as a plain vertical list.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        rv_collect.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
        rv_collect.setLayoutManager(layoutManager);
        adapter = new MyCollectAdapter(context);
        rv_collect.setAdapter(adapter);
        getProductFavorite();
        initListener();
    }

    private void initListener() {
        statusLayout.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry re-requests whatever page pageUtil currently holds.
                statusLayout.showLoading();
                getProductFavorite();
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The page counter is reset before fetching so a pull starts the paging over
                // instead of continuing from the last loaded page.
                pageUtil.resetNowPage();
                getProductFavorite();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page counter is not changed here; the request uses pageUtil.getNowPage() as
                // it stands.
                getProductFavorite();
            }
        });
        pageUtil.setPageUtilListener(new PageUtil.PageUtilListener() {
            @Override
            public void onPagePullDataFinish() {
                // Fresh pull: old items are dropped first, so with 20 items loaded and a 10-item
                // page returned, the list ends with those 10.
                productMdoels.clear();
                Collections.addAll(productMdoels, response.getProducts());
                adapter.setProductMdoels(productMdoels);
                refreshNoDataView();
            }

            @Override
            public void onPageLoadMoreDataFinish() {
                // Load-more appends: 10 items plus a 10-item page gives 20.
                Collections.addAll(productMdoels, response.getProducts());
                adapter.setProductMdoels(productMdoels);
                refreshNoDataView();
            }
        });
        adapter.setOnCancelClickListener(new MyCollectAdapter.OnCancelClickListener() {
            @Override
            public void onCancelClickListener(String productId, String favoriteId) {
                // Both ids from the tapped row are passed through to the delete request.
                deleteProductFavorite(productId, favoriteId);
            }
        });
    }

    private void deleteProductFavorite(String productId, String favoriteId) {
        LoadingDialog.showDialog(this, "取消收藏中...");
        HomeEngineData.deleteProductFavorite(productId, favoriteId, new QWBusinessObjectListener() {
            @Override
            public void onSuccessListener(QWBaseObject qwBaseObject) {
                LoadingDialog.dismiss();
                // The removed item is not dropped locally; autoRefresh runs onRefresh, which
                // resets the page and reloads from the server.
                refreshLayout.autoRefresh();
                UIUtil.toast(MyCollectActivity.this, "取消收藏成功");
            }

            @Override
            public void onErrorListener(QWBaseObject qwBaseObject) {
                LoadingDialog.dismiss();
                // On failure the list is left unchanged and the server message is shown.
                UIUtil.toast(MyCollectActivity.this, qwBaseObject.getMessage());
            }
        });
    }

    private void refreshNoDataView() {
        // Decides from the adapter's list, so the empty view appears when the latest data set has
        // no items.
        if (adapter.getProductMdoels().size() > 0) statusLayout.showContent();
        else statusLayout.showEmpty();
    }

    private void getProductFavorite() {
        HomeEngineData.getProductFavorite(pageUtil.getNowPage(), pageUtil.getPageShow(), new QWBusinessObjectListener() {
            @Override
            public void onSuccessListener(QWBaseObject qwBaseObject) {
                // The cast assumes a successful favorite request always yields a
                // ProductFavoriteResponse.
                response = (ProductFavoriteResponse) qwBaseObject;
                // response is assigned before setTotalPage so any pageUtil callback that follows
                // reads this page's data.
                pageUtil.setTotalPage(response.getTotalPage());
            }

            @Override
            public void onErrorListener(QWBaseObject qwBaseObject) {
                // Stops the pull spinner and shows the error view with the server message; its
                // retry button calls getProductFavorite again.
                refreshLayout.finishRefresh();
                statusLayout.setErrorText(qwBaseObject.getMessage());
                statusLayout.showError();
            }
        });
    }

    /**
     * Network changes are ignored on this screen.
     */
    @Override
    public void onNetChange(int netMobile) {

    }

    /**
     * One listener dispatches by view id; only the back button is handled, and it closes the
     * screen.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.iv_back) {
                finish();
            }
        }
    };
}
