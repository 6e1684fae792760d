/*
 * Searches job postings by keyword and pages through the results. A search starts from the right
 * "搜索" text, the search key, retry or pull-to-refresh; each of these goes through initData.
 * initData checks the trimmed text, stores searchKey, resets the page and requests the first page.
 * A successful response is kept in respone and sets the total page count on pageUtil. The listener
 * registered on pageUtil copies respone's results into the adapter, replacing the list on a pull
 * and appending to it on load-more, and then switches between the content and empty states.
 */
package com.obbetro.college.service.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obbetro.college.R;
import com.obbetro.college.base.BaseActivity;
import com.obbetro.college.service.adapter.ServiceAdapter;
import com.obbetro.college.utils.PageUtil;
import com.gartavio.gartavio_business.Base.QWBaseObject;
import com.gartavio.gartavio_business.Base.QWBusinessObjectListener;
import com.gartavio.gartavio_business.ServiceEngineData.Models.ServiceResponse;
import com.gartavio.gartavio_business.ServiceEngineData.ServiceEngineData;
import com.gartavio.gartavio_common.utils.AndroidUtil;
import com.gartavio.gartavio_common.utils.UIUtil;
import com.gartavio.gartavio_uikit.widget.StatusLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.Collections;

/**
 * 搜索招聘界面
 */
public class RecruitSearchActivity extends BaseActivity {

    private Context context;//上下文
    private PageUtil pageUtil;
    private SmartRefreshLayout srLayout;
    private StatusLayout statusLayout;
    /**
     * Latest successful response; both page listener callbacks read their results from it, so it
     * must be set before they run.
     */
    private ServiceResponse respone;
    private ServiceAdapter serviceAdapter;
    private RecyclerView rv_search;//招聘列表
    private RelativeLayout navigation_search;//搜索布局
    private EditText navigation_search_et;//搜索框
    private TextView tv_right;
    private TextView tv_title;
    private ImageView iv_back;//返回
    /**
     * The last validated keyword; load-more reuses it, so paging continues the same search even if
     * the box text has since changed.
     */
    private String searchKey;
    /**
     * Captured in beforeTextChanged and checked in afterTextChanged.
     */
    private CharSequence searchText;

    /**
     * 启动器
     *
     * @param context 上下文
     */
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, RecruitSearchActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.recruit_search;
    }

    @Override
    protected void assignViews() {
        super.assignViews();
        context = this;
        tv_title = $(R.id.tv_title);
        iv_back = $(R.id.iv_back, onClickListener);
        // Hides the title and shows the search bar in its place in the same header.
        tv_title.setVisibility(View.GONE);
        navigation_search = $(R.id.navigation_search);
        navigation_search_et = $(R.id.navigation_search_et);
        navigation_search.setVisibility(View.VISIBLE);
        navigation_search_et.setHint("请搜索关键字");

        srLayout = $(R.id.srLayout);
        statusLayout = $(R.id.statusLayout);
        // Built around srLayout; it supplies the current page, the page size and the total page
        // count used by the requests.
        pageUtil = new PageUtil(srLayout);
        tv_right = $(R.id.tv_right, onClickListener);
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText("搜索");

        rv_search = $(R.id.rv_search);
        // A span count of 1 makes the grid a single-column list.
        rv_search.setLayoutManager(new GridLayoutManager(context, 1));
        rv_search.setNestedScrollingEnabled(false);
        serviceAdapter = new ServiceAdapter(context);
        rv_search.setAdapter(serviceAdapter);

        statusLayout.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry shows the loading state and reruns the full search flow through initData.
                statusLayout.showLoading();
                initData();
            }
        });

        srLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Load-more requests the next page with the stored searchKey, not the box text.
                getRecruitList(searchKey);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The page is reset here, and initData resets it again when the keyword is
                // non-empty.
                pageUtil.resetNowPage();
                initData();
            }
        });

        pageUtil.setPageUtilListener(new PageUtil.PageUtilListener() {
            @Override
            public void onPagePullDataFinish() {
                // Copies the results array into a new list that replaces the adapter's list.
                ArrayList qwInfoListModels = new ArrayList<>();
                Collections.addAll(qwInfoListModels, respone.getData().getResults());
                serviceAdapter.setQWRecruitInfoListModels(qwInfoListModels);
                serviceAdapter.notifyDataSetChanged();
                refreshNoDataView();
            }

            @Override
            public void onPageLoadMoreDataFinish() {
                ArrayList qwInfoListModels = new ArrayList<>();
                Collections.addAll(qwInfoListModels, respone.getData().getResults());
                // Appends the new page to the adapter's existing list instead of replacing it.
                serviceAdapter.getQwInfoListModels().addAll(qwInfoListModels);
                serviceAdapter.notifyDataSetChanged();
                refreshNoDataView();
            }
        });
    }

    @Override
    protected void doAction() {
        navigation_search_et.setFocusable(true);
        navigation_search_et.setFocusableInTouchMode(true);
        // Shows content at start, so no loading state appears before the first search.
        statusLayout.showContent();
    }

    //输入监听
    private void initData() {
        navigation_search_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                searchText = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Closes the screen when the captured text has length 0.
                if (searchText.length() == 0) {
                    finish();
                }
            }
        });
        // An empty or whitespace-only keyword only shows a toast, stops the refresh spinner and
        // shows content; no request is sent.
        if (navigation_search_et.getText().toString().trim().isEmpty()) {
            UIUtil.toast(context, "关键字不能为空");
            srLayout.finishRefresh();
            statusLayout.showContent();
        } else {
            // The keyword is trimmed before use, e.g. "  cook " becomes "cook".
            searchKey = navigation_search_et.getText().toString().trim();
            pageUtil.resetNowPage();
            getRecruitList(searchKey);
        }
    }

    /**
     * 获取招聘列表
     *
     * @param keyword 招聘关键字
     */
    private void getRecruitList(String keyword) {
        // The page number and page size come from pageUtil, so this call's result depends on
        // whether the page was reset first.
        ServiceEngineData.getRecruitList(pageUtil.getNowPage(), pageUtil.getPageShow(), keyword, new QWBusinessObjectListener() {
            @Override
            public void onSuccessListener(QWBaseObject qwBaseObject) {
                ServiceResponse response = (ServiceResponse) qwBaseObject;
                // A response with no data leaves the previous respone and total page count in
                // place.
                if (response.getData() != null) {
                    respone = response;
                    pageUtil.setTotalPage(response.getData().getTotalPage());
                    // Checks the adapter's current list, which at this point may still hold the
                    // earlier results.
                    refreshNoDataView();
                }
            }

            @Override
            public void onErrorListener(QWBaseObject qwBaseObject) {
                srLayout.finishRefresh();
                statusLayout.setErrorText(qwBaseObject.getMessage());
                statusLayout.showError();
            }
        });
    }

    /**
     * 获取门店招聘列表
     *
     * @param keyword 招聘关键字
     * @param storeId 门店ID
     */
    private void getStoreRecruitList(String keyword, String storeId) {
        // Store variant with a fixed page 1, size 20 and an empty fourth argument; its success and
        // error handling match getRecruitList.
        ServiceEngineData.getRecruitListManager(1, 20, keyword, "", storeId, new QWBusinessObjectListener() {
            @Override
            public void onSuccessListener(QWBaseObject qwBaseObject) {
                ServiceResponse response = (ServiceResponse) qwBaseObject;
                if (response.getData() != null) {
                    respone = response;
                    pageUtil.setTotalPage(response.getData().getTotalPage());
                    refreshNoDataView();
                }
            }

            @Override
            public void onErrorListener(QWBaseObject qwBaseObject) {
                srLayout.finishRefresh();
                statusLayout.setErrorText(qwBaseObject.getMessage());
                statusLayout.showError();
            }
        });
    }

    /**
     * 是否有数据，给出相应的处理
     */
    private void refreshNoDataView() {
        // Shows the empty view when the adapter list holds zero items, otherwise the content.
        if (serviceAdapter.getQwInfoListModels().size() > 0) {
            statusLayout.showContent();
        } else {
            statusLayout.showEmpty();
        }
    }

    //软件盘搜索事件
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware search key is consumed here and runs the search; other keys go to the
        // default handling.
        if (event.getKeyCode() == KeyEvent.KEYCODE_SEARCH) {
            initData();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onNetChange(int netWorkState) {

    }

    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.iv_back://返回
                    // Closes the soft keyboard for the search box before the screen finishes.
                    AndroidUtil.closeKeyBoard(getBaseContext(), navigation_search_et);
                    finish();
                    break;
                case R.id.tv_right://搜索提交
                    initData();
                    break;
            }
        }
    };
}
