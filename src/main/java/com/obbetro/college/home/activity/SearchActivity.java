/*
 * Searches courses by keyword, or lists one resource's products, in a paged list shown above chips
 * of past keywords. Typed, tapped and passed-in searches set searchKey and mFrom and call
 * getDataList, which picks the request from mFrom. A value containing "resourceUUID=" asks for
 * that resource's list, and anything else runs a keyword search that sends mFrom as the source.
 * Success handlers store the reply and give PageUtil a total, and the PageUtil listener copies the
 * stored results into SearchAdapter. refreshNoDataView applies the same mFrom test to choose
 * content or empty. History lives in QWStorage and is rebuilt on each resume.
 */
package com.obbetro.college.home.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obbetro.college.R;
import com.obbetro.college.base.BaseActivity;
import com.obbetro.college.home.adapter.SearchAdapter;
import com.obbetro.college.utils.PageUtil;
import com.obbetro.college.utils.RegexUtil;
import com.gartavio.gartavio_business.Base.QWBaseObject;
import com.gartavio.gartavio_business.Base.QWBusinessObjectListener;
import com.gartavio.gartavio_business.HomeEngineData.HomeEngineData;
import com.gartavio.gartavio_business.HomeEngineData.Models.OrderResponse;
import com.gartavio.gartavio_business.HomeEngineData.Models.QWSearchResponse;
import com.gartavio.gartavio_common.utils.AndroidUtil;
import com.gartavio.gartavio_common.utils.UIUtil;
import com.gartavio.gartavio_sdk.Utils.QWStorage;
import com.gartavio.gartavio_uikit.widget.FlowLayout;
import com.gartavio.gartavio_uikit.widget.StatusLayout;
import com.gartavio.gartavio_uikit.widget.loading.LoadingDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.Collections;

/***
 *  描述：搜索
 */
public class SearchActivity extends BaseActivity {

    /**
     * Storage key under which the keyword history list is saved, read and cleared.
     */
    private String HISTORY = "history";
    private Context context;
    private TextView tv_title, tv_right, tv_fruit;
    private LinearLayout ll_assortment;
    private RecyclerView rv_search_fruit;
    private EditText navigation_search_et;
    private RelativeLayout navigation_search;
    private ArrayList<String> history_list = new ArrayList<String>();//搜索历史
    private StatusLayout statusLayout;
    private SmartRefreshLayout srLayout;
    private LayoutInflater mInflater;
    private FlowLayout mFlowLayout;
    private PageUtil pageUtil;
    private OrderResponse orderResponse;
    private QWSearchResponse response;
    private SearchAdapter searchAdapter;
    /**
     * Source passed by the caller. Any typed, chip or button search sets it to "", which selects
     * the keyword branch in getDataList and the product lists in the page listener.
     */
    private String mFrom = "";
    private View view;
    /**
     * Keyword of the current query. Refresh, load more and retry reuse it rather than reading the
     * box.
     */
    private String searchKey = "";

    public static void actionStart(Context context, String from) {
        Intent intent = new Intent(context, SearchActivity.class);
        intent.putExtra("from", from);
        // FLAG_ACTIVITY_NEW_TASK lets a context that is not an Activity, such as an application
        // context, start this screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_search;
    }

    @Override
    protected void assignViews() {
        super.assignViews();
        context = this;
        tv_title = $(R.id.tv_title);
        tv_title.setVisibility(View.GONE);
        mFrom = getIntent().getStringExtra("from");//来源页面
        navigation_search = $(R.id.navigation_search);
        navigation_search.setVisibility(View.VISIBLE);
        $(R.id.iv_back, onClickListener);
        $(R.id.tv_search_clear, onClickListener);

        rv_search_fruit = $(R.id.rv_search_fruit);
        // A staggered grid with one span and vertical orientation lays the results out as a single
        // column.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(1,
                StaggeredGridLayoutManager.VERTICAL);
        rv_search_fruit.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration
                .VERTICAL));
        rv_search_fruit.setLayoutManager(layoutManager);

        searchAdapter = new SearchAdapter(context);
        rv_search_fruit.setAdapter(searchAdapter);

        srLayout = findViewById(R.id.srLayout);
        statusLayout = findViewById(R.id.statusLayout);
        pageUtil = new PageUtil(srLayout);
        navigation_search_et = $(R.id.navigation_search_et);
        navigation_search_et.setHint("搜索喜欢的课程                 ");
        navigation_search_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Removes every space as it is typed. Typing a space after "ab" gives start 2, so
                // the box is reset to "ab" with the cursor at 2. setText calls this watcher again,
                // but the new text has no space, so it stops there.
                if (s.toString().contains(" ")) {
                    String[] parts = s.toString().split(" ");
                    String joined = "";
                    for (int i = 0; i < parts.length; i++) {
                        joined += parts[i];
                    }
                    navigation_search_et.setText(joined);
                    navigation_search_et.setSelection(start);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        navigation_search_et.setOnClickListener(onClickListener);
        navigation_search_et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // 修改回车键功能
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Reached only for the keyboard's search action, which returns true so it is
                    // consumed. Other actions fall through to false and their default handling.
                    // Spaces are stripped again here, so a keyword of only spaces counts as empty.
                    searchKey = navigation_search_et.getText().toString().replace(" ", "");
                    if (!searchKey.isEmpty()) {
                        AndroidUtil.closeKeyBoard(context, navigation_search_et);
                        pageUtil.resetNowPage();
                        mFrom = "";
                        getDataList(searchKey, mFrom);
                    } else {
                        UIUtil.toast(context, "搜索关键词不能为空");
                    }
                    return true;
                }
                return false;
            }
        });
        tv_right = $(R.id.tv_right, onClickListener);
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText("搜索");

        ll_assortment = $(R.id.ll_assortment);
        tv_fruit = $(R.id.tv_fruit);
        view = $(R.id.view);
        // Focus is requested here, but doAction later sets the soft input mode to always hidden,
        // so the keyboard stays closed until the box is tapped.
        navigation_search_et.setFocusable(true);
        navigation_search_et.setFocusableInTouchMode(true);
        navigation_search_et.requestFocus();

        // Retry shows the loading state and repeats the last query with the stored searchKey and
        // mFrom.
        statusLayout.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                statusLayout.showLoading();
                getDataList(searchKey, mFrom);
            }
        });
        srLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageUtil.resetNowPage();
                getDataList(searchKey, mFrom);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Load more asks with the page as PageUtil holds it; only refresh resets it first.
                getDataList(searchKey, mFrom);
            }
        });
        pageUtil.setPageUtilListener(new PageUtil.PageUtilListener() {
            @Override
            public void onPagePullDataFinish() {
                // The listener copies from whichever reply getDataList last stored, so this mFrom
                // test must match the one that chose the request. A resource source takes orders
                // from orderResponse, and any other source takes products from response. A pull
                // replaces the adapter's list, while load more below appends to it.
                if (mFrom.contains("resourceUUID=")) {
                    ArrayList orders = new ArrayList<>();
                    Collections.addAll(orders, orderResponse.getPager().getResults());
                    searchAdapter.setOrdersData(orders);
                } else {
                    ArrayList products = new ArrayList<>();
                    Collections.addAll(products, response.getProducts());
                    searchAdapter.setProductsData(products);
                }
                searchAdapter.notifyDataSetChanged();
                refreshNoDataView();
            }

            @Override
            public void onPageLoadMoreDataFinish() {
                if (mFrom.contains("resourceUUID=")) {
                    ArrayList orders = new ArrayList<>();
                    Collections.addAll(orders, orderResponse.getPager().getResults());
                    // Appended to the list the adapter already holds, so earlier pages stay above
                    // the new one.
                    searchAdapter.getOrdersData().addAll(orders);
                } else {
                    ArrayList products = new ArrayList<>();
                    Collections.addAll(products, response.getProducts());
                    searchAdapter.getProductsData().addAll(products);
                }
                searchAdapter.notifyDataSetChanged();
                refreshNoDataView();
            }
        });
    }

    /**
     * Shows content when the adapter list for the current mode has at least one item, and the
     * empty state otherwise. It uses the same mFrom test as getDataList.
     */
    private void refreshNoDataView() {
        if (mFrom.contains("resourceUUID=")) {
            if (searchAdapter.getOrdersData().size() > 0) {
                statusLayout.showContent();
            } else {
                statusLayout.showEmpty();
            }
        } else {
            if (searchAdapter.getProductsData().size() > 0) {
                statusLayout.showContent();
            } else {
                statusLayout.showEmpty();
            }
        }
    }

    private void getDataList(String searchKey, String mFrom) {
        LoadingDialog.showDialog(SearchActivity.this, "搜索中...");
        // A source such as "resourceUUID=42" is split at "=", and the second part, "42", is sent
        // as the resource id along with the current page and page size.
        if (mFrom.contains("resourceUUID=")) {
            String resourceUUID = mFrom.split("=")[1];
            HomeEngineData.getResourceProductsList(pageUtil.getNowPage(), pageUtil.getPageShow(),
                    resourceUUID, new QWBusinessObjectListener() {
                        @Override
                        public void onSuccessListener(QWBaseObject result) {
                            LoadingDialog.dismiss();
                            orderResponse = (OrderResponse) result;
                            statusLayout.setVisibility(View.VISIBLE);
                            rv_search_fruit.setVisibility(View.VISIBLE);
                            view.setVisibility(View.VISIBLE);
                            // The resource reply reports pages, so setTotalPage is used here,
                            // unlike the keyword branch.
                            pageUtil.setTotalPage(orderResponse.getPager().getTotalPage());
                            refreshNoDataView();
                        }

                        @Override
                        public void onErrorListener(QWBaseObject result) {
                            LoadingDialog.dismiss();
                            // An error ends the refresh animation and replaces the list area with
                            // the error state carrying the server message. Retry there repeats the
                            // query.
                            srLayout.finishRefresh();
                            statusLayout.setErrorText(result.getMessage());
                            statusLayout.showError();
                        }
                    });
        } else {
            HomeEngineData.search(searchKey, pageUtil.getNowPage(), mFrom, "",
                    pageUtil.getPageShow(), "", "", "", new QWBusinessObjectListener() {
                        @Override
                        public void onSuccessListener(QWBaseObject result) {
                            LoadingDialog.dismiss();
                            // The box text is recorded, not searchKey, and it is recorded on every
                            // successful page, including load more. The list passes through
                            // QWStorage.removeSame before it is saved under HISTORY.
                            history_list.add(navigation_search_et.getText().toString().trim());
                            QWStorage.putHStrListValue(context, HISTORY, QWStorage.removeSame
                                    (history_list));
                            response = (QWSearchResponse) result;
                            tv_fruit.setVisibility(View.VISIBLE);
                            // The total is wrapped in a green font tag, so a reply with totalNum
                            // 12 shows 12 in green inside the sentence.
                            tv_fruit.setText(Html.fromHtml("共搜索到 <font color='#009247'>" +
                                    response.getTotalNum() + "</font> 个相关课程"));
                            statusLayout.setVisibility(View.VISIBLE);
                            rv_search_fruit.setVisibility(View.VISIBLE);
                            view.setVisibility(View.VISIBLE);
                            // totalNum counts products, not pages.
                            pageUtil.setTotalNum(response.getTotalNum());
                            refreshNoDataView();
                        }

                        @Override
                        public void onErrorListener(QWBaseObject result) {
                            LoadingDialog.dismiss();
                            srLayout.finishRefresh();
                            statusLayout.setErrorText(result.getMessage());
                            statusLayout.showError();
                        }
                    });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The history chips are rebuilt on every resume, so keywords saved while another screen
        // was open appear on return.
        initHistoryView();
    }

    private void initHistoryView() {
        mInflater = LayoutInflater.from(this);
        mFlowLayout = $(R.id.lbl_history);
        // The chips of an earlier resume are removed so that the history is not added twice.
        mFlowLayout.removeAllViews();
        initHistoryData();
    }

    private void initHistoryData() {
        // The in-memory list is replaced by what storage holds. The history section is shown only
        // when that list has entries.
        history_list.clear();
        history_list = QWStorage.getHStrListValue(context, HISTORY);
        if (history_list.size() == 0) {
            ll_assortment.setVisibility(View.GONE);
        } else {
            ll_assortment.setVisibility(View.VISIBLE);
        }
        for (int i = 0; i < history_list.size(); i++) {
            final TextView tv = (TextView) mInflater.inflate(R.layout.item_lable, mFlowLayout,
                    false);
            tv.setText(history_list.get(i));
            // Tapping a chip searches its trimmed text from the first page as a keyword, clearing
            // mFrom just as the search button does.
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!tv.getText().toString().isEmpty() && navigation_search_et.getText()
                            .toString() != " ") {
                        searchKey = tv.getText().toString().trim();
                        AndroidUtil.closeKeyBoard(context, navigation_search_et);
                        pageUtil.resetNowPage();
                        mFrom = "";
                        getDataList(searchKey, mFrom);
                    } else {
                        UIUtil.toast(context, "搜索关键字不能为空");
                    }
                }
            });
            mFlowLayout.addView(tv);
        }
    }

    /**
     * Routing by source. "more" lists everything with an empty keyword. "home" waits for input.
     * Any other value longer than 20 characters is sent as the source. Shorter values are searched
     * as a keyword. A null source loads nothing. The length check must come before the keyword
     * branch. The fields keep what was searched, so refresh, load more and retry repeat it.
     */
    @Override
    protected void doAction() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams
                .SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        if (mFrom != null && mFrom.equals("more")) {//来源 more
            mFrom = "";
            getDataList(searchKey, mFrom);
        } else if (mFrom != null && mFrom.equals("home")) { //来源 主页
        } else if (mFrom != null && !mFrom.equals("more") && !mFrom.equals("home")
                && mFrom.length() > 20) {
            // A resource source can land here: "resourceUUID=" is 13 characters, so any id of 8 or
            // more characters makes the value longer than 20. getDataList then takes its resource
            // branch.
            getDataList("", mFrom);
        } else if (mFrom != null && !mFrom.equals("more") && !mFrom.equals("home")) {
            // A short source is moved into searchKey and mFrom is cleared, so the value is
            // searched as a keyword and not sent as the source.
            searchKey = mFrom;
            mFrom = "";
            getDataList(searchKey, mFrom);
        }
    }

    /**
     * Runs for the hardware search key and for Enter. The box text with its spaces removed is
     * searched, and mFrom is cleared as for the search button.
     */
    private void getSearch() {
        String s = navigation_search_et.getText().toString().replace(" ", "");
        AndroidUtil.closeKeyBoard(context, navigation_search_et);
        if (!s.isEmpty()) {
            pageUtil.resetNowPage();
            searchKey = s;
            mFrom = "";
            getDataList(searchKey, mFrom);
        } else {
            UIUtil.toast(context, "搜索关键字不能为空");
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //按回退键
        if ((keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_UNKNOWN) && event
                .getRepeatCount() == 0) {
            // Only the first event of a held back or unknown key is handled. It is always
            // consumed, so backDispose alone decides whether the screen closes.
            backDispose();
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_SEARCH || (keyCode == KeyEvent.KEYCODE_ENTER && event
                .getAction() == KeyEvent.ACTION_UP)) {
            getSearch();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void backDispose() {
        // With results showing and box text that RegexUtil.isContainChinese accepts, back returns
        // to the history view instead of closing. The result views are hidden and the chips are
        // rebuilt from storage. Any other state finishes the activity.
        if (rv_search_fruit.getVisibility() == View.VISIBLE && RegexUtil.isContainChinese
                (navigation_search_et.getText().toString().trim())) {
            rv_search_fruit.setVisibility(View.GONE);
            statusLayout.setVisibility(View.GONE);
            view.setVisibility(View.GONE);
            tv_fruit.setVisibility(View.GONE);
            mFlowLayout.removeAllViews();
            initHistoryData();
        } else {
            finish();
        }
    }

    /**
     * Created with the instance, so it already exists when assignViews registers it for the back
     * icon, search button, clear link and search box. One switch on the view id routes every tap.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_back: //返回键
                    AndroidUtil.closeKeyBoard(context, navigation_search_et);
                    backDispose();
                    break;
                case R.id.tv_right: //搜索
                    searchKey = navigation_search_et.getText().toString().replace(" ", "");
                    if (!searchKey.isEmpty()) {
                        AndroidUtil.closeKeyBoard(context, navigation_search_et);
                        pageUtil.resetNowPage();
                        mFrom = "";
                        getDataList(searchKey, mFrom);
                    } else {
                        UIUtil.toast(context, "搜索关键词不能为空");
                    }
                    break;
                case R.id.navigation_search_et: //搜索框
                    AndroidUtil.showKeyBoard(context, navigation_search_et);
                    break;
                case R.id.tv_search_clear: //清空
                    // Deletes the stored history, then rebuilds from storage so the chip area and
                    // its section reflect what is left.
                    QWStorage.removeStrList(context, HISTORY);
                    history_list.clear();
                    mFlowLayout.removeAllViews();
                    initHistoryData();
                    break;
            }
        }
    };

    @Override
    public void onNetChange(int netMobile) {

    }

}
