/*
 * Shows one of three course lists in a pull-to-refresh RecyclerView, picked by the type string
 * passed to newInstance, with a search box that filters by keyword. Each type has its own request
 * on HomeEngineData. A successful reply is kept in the shared response field, its total page count
 * goes to PageUtil, and the refresh layout is told to auto-refresh. The adapter gets data only in
 * the PageUtilListener callbacks, which copy the kept response into the list for the current type:
 * ALL reads getpPager into resultsMoels, and the other two read getPager into productMdoels.
 * Failures show the server message through StatusLayout's error view.
 */
package com.obbetro.college.mine.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obbetro.college.R;
import com.obbetro.college.base.BaseFragment;
import com.obbetro.college.mine.adapter.TradingCoursesAdapter;
import com.obbetro.college.utils.PageUtil;
import com.gartavio.gartavio_business.Base.QWBaseObject;
import com.gartavio.gartavio_business.Base.QWBusinessObjectListener;
import com.gartavio.gartavio_business.CompanyEngineData.Models.QWResultsMoel;
import com.gartavio.gartavio_business.HomeEngineData.HomeEngineData;
import com.gartavio.gartavio_business.HomeEngineData.Models.OrderModel;
import com.gartavio.gartavio_business.HomeEngineData.Models.OrderResponse;
import com.gartavio.gartavio_uikit.widget.StatusLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Collections;

public class TradingCoursesFragment extends BaseFragment implements TextView.OnEditorActionListener {
    /**
     * Type codes, compared with equals against currentType. When the type is MY,
     * getCustomerProductRelList also sends this code to the server as is.
     */
    public static final String TRADING_COURSES_SCHOOL = "1";
    public static final String TRADING_COURSES_MY = "2";
    public static final String TRADING_COURSES_ALL = "3";
    /**
     * Set once from the fragment arguments in assignViews. Every branch in this class switches on
     * it, so it must hold one of the three codes.
     */
    private String currentType;
    private RecyclerView mRecyclerView;
    private SmartRefreshLayout refreshLayout;
    private PageUtil pageUtil;
    /**
     * Last successful reply from whichever request ran. The request callbacks write it and the
     * page callbacks read it, so the pager accessor used to read it must match the type that wrote
     * it.
     */
    private OrderResponse response;
    private TradingCoursesAdapter adapter;
    private StatusLayout statusLayout;
    /**
     * Backing list for SCHOOL and MY. It is cleared and refilled for a first page, appended to on
     * load-more, then handed to the adapter.
     */
    private ArrayList<OrderModel> productMdoels = new ArrayList<>();
    /**
     * Backing list for ALL, filled the same way as productMdoels.
     */
    private ArrayList<QWResultsMoel> resultsMoels = new ArrayList<>();
    private RelativeLayout searchContainer;
    private EditText searchEditText;

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_trading_courses;
    }

    /**
     * Stores the type code under the "type" key, which assignViews reads back without a null
     * check. The fragment must therefore be built through this method.
     */
    public static TradingCoursesFragment newInstance(String type){
        TradingCoursesFragment fragment = new TradingCoursesFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void assignViews(View view) {
        super.assignViews(view);
        currentType = getArguments().getString("type");
        mRecyclerView = view.findViewById(R.id.rcv_trading_courses);
        refreshLayout = view.findViewById(R.id.srl_trading_courses);
        statusLayout = view.findViewById(R.id.statusLayout);
        searchContainer = view.findViewById(R.id.vip_search_container);
        searchEditText = view.findViewById(R.id.vip_navigation_search_et);
        // PageUtil is bound to the refresh layout and holds the current page, page size and total
        // page count that every request uses.
        pageUtil = new PageUtil(refreshLayout);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter also gets the type, and the type decides which of the adapter's two lists,
        // results or products, this fragment fills.
        adapter = new TradingCoursesAdapter(getContext(), currentType);
        mRecyclerView.setAdapter(adapter);
        searchEditText.setOnEditorActionListener(this);
    }

    @Override
    protected void doAction() {
        searchContainer.setVisibility(View.VISIBLE);
        // The first load uses an empty keyword. A type outside the three codes sends no request
        // here or in any listener.
        if(currentType.equals(TRADING_COURSES_ALL)){
            getMySaleProducts("");
        }
        else if(currentType.equals(TRADING_COURSES_SCHOOL)){
            getResourcePackageList("");
        }
        else if(currentType.equals(TRADING_COURSES_MY)){
            getCustomerProductRelList("");
        }
        // Listeners are registered after the first request is issued. The page callbacks set here
        // are the only place the adapter receives data.
        initListener();
    }

    private void initListener(){
        statusLayout.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry empties the search box so the box matches the empty keyword this reload
                // sends.
                statusLayout.showLoading();
                if(currentType.equals(TRADING_COURSES_ALL)){
                    searchEditText.setText("");
                    getMySaleProducts("");
                }
                else if(currentType.equals(TRADING_COURSES_SCHOOL)){
                    searchEditText.setText("");
                    getResourcePackageList("");
                }
                else if(currentType.equals(TRADING_COURSES_MY)){
                    searchEditText.setText("");
                    getCustomerProductRelList("");
                }
            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-to-refresh goes back to the first page and keeps the current trimmed
                // keyword. The load-more listener below does not reset the page.
                pageUtil.resetNowPage();
                String key = searchEditText.getText().toString().trim();
                if(currentType.equals(TRADING_COURSES_ALL)){
                    getMySaleProducts(key);
                }
                else if(currentType.equals(TRADING_COURSES_SCHOOL)){
                    getResourcePackageList(key);
                }
                else if(currentType.equals(TRADING_COURSES_MY)){
                    getCustomerProductRelList(key);
                }
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                String key = searchEditText.getText().toString().trim();
                if(currentType.equals(TRADING_COURSES_ALL)){
                    getMySaleProducts(key);
                }
                else if(currentType.equals(TRADING_COURSES_SCHOOL)){
                    getResourcePackageList(key);
                }
                else if(currentType.equals(TRADING_COURSES_MY)){
                    getCustomerProductRelList(key);
                }
            }
        });
        pageUtil.setPageUtilListener(new PageUtil.PageUtilListener() {
            @Override
            public void onPagePullDataFinish() {
                // First-page result: the backing list is cleared and refilled, so a refresh or a
                // new search replaces what was shown. ALL reads getpPager and the others read
                // getPager, the same accessor each request used for its total page count.
                if(currentType.equals(TRADING_COURSES_ALL)){
                    resultsMoels.clear();
                    Collections.addAll(resultsMoels, response.getpPager().getResults());
                    adapter.setResultsMoels(resultsMoels);
                    refreshNoDataView();
                }
                else{
                    productMdoels.clear();
                    Collections.addAll(productMdoels, response.getPager().getResults());
                    adapter.setProductMdoels(productMdoels);
                    refreshNoDataView();
                }
            }

            @Override
            public void onPageLoadMoreDataFinish() {
                if(currentType.equals(TRADING_COURSES_ALL)){
                    // Load-more appends the new page to the existing list and hands the whole list
                    // to the adapter again.
                    Collections.addAll(resultsMoels, response.getpPager().getResults());
                    adapter.setResultsMoels(resultsMoels);
                    refreshNoDataView();
                }
                else{
                    Collections.addAll(productMdoels, response.getPager().getResults());
                    adapter.setProductMdoels(productMdoels);
                    refreshNoDataView();
                }
            }
        });
    }
    /**
     * Chooses content or empty from the size of the list the adapter now holds, so it must run
     * after the adapter setter. An empty first page shows the empty view. An empty load-more page
     * after earlier rows still shows content.
     */
    private void refreshNoDataView(){
        if(currentType.equals(TRADING_COURSES_ALL)){
            if(adapter.getResultsMoels().size() > 0){
                statusLayout.showContent();
            }
            else{
                statusLayout.showEmpty();
            }
        }
        else{
            if(adapter.getProductMdoels().size() > 0){
                statusLayout.showContent();
            }
            else{
                statusLayout.showEmpty();
            }
        }
    }

    /**
     * Only this request also sends the type code. On success it does not fill the list itself: it
     * stores the reply, records the total page count and triggers the refresh layout's
     * auto-refresh.
     */
    private void getCustomerProductRelList(String key) {
        HomeEngineData.getCustomerProductRelList(key, currentType, pageUtil.getNowPage(), pageUtil.getPageShow(), new QWBusinessObjectListener() {
            @Override
            public void onSuccessListener(QWBaseObject baseObject) {
                response = (OrderResponse) baseObject;
                pageUtil.setTotalPage(response.getPager().getTotalPage());
                refreshLayout.autoRefresh();
            }

            @Override
            public void onErrorListener(QWBaseObject baseObject) {
                // finishRefresh stops the refresh indicator, then the error view shows the reply's
                // message. The backing lists are left untouched.
                refreshLayout.finishRefresh();
                statusLayout.setErrorText(baseObject.getMessage());
                statusLayout.showError();
            }
        });
    }
    /**
     * Same flow as getCustomerProductRelList, without the type code.
     */
    private void getResourcePackageList(String key) {
        HomeEngineData.getResourcePackageList(key, pageUtil.getNowPage(), pageUtil.getPageShow(), new QWBusinessObjectListener() {
            @Override
            public void onSuccessListener(QWBaseObject baseObject) {
                response = (OrderResponse) baseObject;
                pageUtil.setTotalPage(response.getPager().getTotalPage());
                refreshLayout.autoRefresh();
            }

            @Override
            public void onErrorListener(QWBaseObject baseObject) {
                refreshLayout.finishRefresh();
                statusLayout.setErrorText(baseObject.getMessage());
                statusLayout.showError();
            }
        });
    }
    /**
     * Request for ALL. Its reply exposes the pager through getpPager, which is also what the page
     * callbacks read for this type.
     */
    private void getMySaleProducts(String key) {
        HomeEngineData.getMySaleProducts(key, pageUtil.getNowPage(), pageUtil.getPageShow(), new QWBusinessObjectListener() {
            @Override
            public void onSuccessListener(QWBaseObject baseObject) {
                response = (OrderResponse) baseObject;
                pageUtil.setTotalPage(response.getpPager().getTotalPage());
                refreshLayout.autoRefresh();
            }

            @Override
            public void onErrorListener(QWBaseObject baseObject) {
                refreshLayout.finishRefresh();
                statusLayout.setErrorText(baseObject.getMessage());
                statusLayout.showError();
            }
        });
    }


    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Input made only of whitespace trims to empty and sends nothing, so the current list
        // stays on screen.
        String key = v.getText().toString().trim();
        // Only the keyboard's search action starts a request. Other action ids and key events fall
        // through.
        if (actionId == EditorInfo.IME_ACTION_SEARCH){
            if(key != null && !key.isEmpty()){
                if(currentType.equals(TRADING_COURSES_ALL)){
                    getMySaleProducts(key);
                }
                else if(currentType.equals(TRADING_COURSES_SCHOOL)){
                    getResourcePackageList(key);
                }
                else if(currentType.equals(TRADING_COURSES_MY)){
                    getCustomerProductRelList(key);
                }
            }

        }
        // Returning false reports the action as not handled, so the editor's default handling
        // still applies.
        return false;
    }
}
