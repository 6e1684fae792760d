/*
 * Lists the signed-in user's system messages in a pull-to-refresh, load-more list. actionStart and
 * the retry button send users who are not logged in to LoginActivity. The stored "loginType" value
 * chooses which message type, "1" or "2", getMessageList asks for, with the current page and page
 * size taken from pageUtil. A successful fetch stores the response in the shared respone field and
 * gives pageUtil the total page count. PageUtil's listener then either replaces the adapter's data
 * (pull) or appends to it (load more), both reading respone. onResume triggers an automatic
 * refresh, so the list reloads from the first page every time the screen becomes visible.
 */
package com.obbetro.college.home.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.obbetro.college.R;
import com.obbetro.college.base.BaseActivity;
import com.obbetro.college.home.adapter.MessageAdapter;
import com.obbetro.college.mine.activity.LoginActivity;
import com.obbetro.college.utils.PageUtil;
import com.gartavio.gartavio_business.Base.QWBaseObject;
import com.gartavio.gartavio_business.Base.QWBusinessObjectListener;
import com.gartavio.gartavio_business.HomeEngineData.HomeEngineData;
import com.gartavio.gartavio_business.HomeEngineData.Models.MessageResponse;
import com.gartavio.gartavio_business.UserEngineData.UserEngineData;
import com.gartavio.gartavio_sdk.Utils.QWStorage;
import com.gartavio.gartavio_uikit.widget.StatusLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.Collections;

public class MessageCenterActivity extends BaseActivity {

    private RecyclerView rv_message;
    private Context context;
    private TextView tv_title;
    private MessageAdapter adapter;
    private SmartRefreshLayout srLayout;
    private PageUtil pageUtil;
    private StatusLayout statusLayout;
    /**
     * Most recent successful response. The PageUtil callbacks read its message list, so it must be
     * set before either callback runs.
     */
    private MessageResponse respone;

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, MessageCenterActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Logged-out callers are sent to LoginActivity instead, so this screen is only opened for
        // a logged-in user.
        if (UserEngineData.isLogin())
            context.startActivity(intent);
        else
            LoginActivity.actionStart(context, "", LoginActivity.LOGINTYPE_MYFRAGMENT);
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_message;
    }

    @Override
    protected void assignViews() {
        super.assignViews();
        context = this;
        tv_title = $(R.id.tv_title);
        $(R.id.iv_back, onClickListener);
        rv_message = $(R.id.rv_message);
        srLayout = findViewById(R.id.srLayout);
        statusLayout = findViewById(R.id.statusLayout);
        // pageUtil wraps srLayout and tracks the current page, page size and total pages used by
        // every request.
        pageUtil = new PageUtil(srLayout);
    }

    @Override
    protected void doAction() {
        tv_title.setText("消息");
        // A staggered grid with one span in the vertical direction gives a plain single-column
        // list.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        rv_message.setLayoutManager(staggeredGridLayoutManager);
        adapter = new MessageAdapter(context, "消息");
        rv_message.setAdapter(adapter);

        // The retry button shows the loading state before fetching. If the session has ended, it
        // opens login instead and leaves the loading state shown.
        statusLayout.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                statusLayout.showLoading();
                if (UserEngineData.isLogin()) {
                    // The stored "loginType" defaults to "1", so any value other than "1" requests
                    // type "2".
                    if (QWStorage.getStringValue("loginType", "1").equals("1"))
                        getMessageList("1");
                    else
                        getMessageList("2");
                } else {
                    LoginActivity.actionStart(context, "", LoginActivity.LOGINTYPE_MYFRAGMENT);
                }
            }
        });
        srLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                if (UserEngineData.isLogin()) {
                    if (QWStorage.getStringValue("loginType", "1").equals("1"))
                        getMessageList("1");
                    else
                        getMessageList("2");
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting to the first page before fetching makes a pull reload the list from
                // the start.
                pageUtil.resetNowPage();
                if (UserEngineData.isLogin()) {
                    if (QWStorage.getStringValue("loginType", "1").equals("1"))
                        getMessageList("1");
                    else
                        getMessageList("2");
                }
            }
        });
        pageUtil.setPageUtilListener(new PageUtil.PageUtilListener() {
            @Override
            public void onPagePullDataFinish() {
                //刷新数据
                ArrayList list = new ArrayList<>();
                // getMessageList returns an array, which Collections.addAll copies into a new
                // ArrayList. A pull replaces the adapter's data with this list.
                Collections.addAll(list, respone.getMessageList());
                adapter.setMessageData(list);
                adapter.notifyDataSetChanged();
                refreshNoDataView();
            }

            @Override
            public void onPageLoadMoreDataFinish() {
                //增加数据
                ArrayList list = new ArrayList<>();
                Collections.addAll(list, respone.getMessageList());

                // Load more appends to the adapter's existing list instead of replacing it, so
                // earlier pages stay on screen.
                adapter.getMessageData().addAll(list);
                adapter.notifyDataSetChanged();
                refreshNoDataView();
            }
        });
    }

    /**
     * Switches between the content view and the empty view based on how many items the adapter
     * currently holds.
     */
    private void refreshNoDataView() {
        if (adapter.getMessageData().size() > 0)
            statusLayout.showContent();
        else
            statusLayout.showEmpty();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // autoRefresh calls onRefresh, which resets the page and fetches the first page.
        srLayout.autoRefresh();
    }

    private void getMessageList(String type) {
        HomeEngineData.getSystemMessage(type, pageUtil.getNowPage(), pageUtil.getPageShow(), new QWBusinessObjectListener() {
            @Override
            public void onSuccessListener(QWBaseObject qwBaseObject) {
                MessageResponse response = (MessageResponse) qwBaseObject;
                // A response with a null message list is ignored, leaving respone and the page
                // count as they were.
                if (response.getMessageList() != null) {
                    respone = response;
                    // Reads the total page count from the response's paging data so pageUtil knows
                    // how many pages exist.
                    pageUtil.setTotalPage(response.getWm().getPager().getTotalPage());
                    refreshNoDataView();
                }
            }

            @Override
            public void onErrorListener(QWBaseObject qwBaseObject) {
                // Ends the refresh animation and replaces the list with the error view, showing
                // the server's message.
                srLayout.finishRefresh();
                statusLayout.setErrorText(qwBaseObject.getMessage());
                statusLayout.showError();
            }
        });
    }

    @Override
    public void onNetChange(int netMobile) {

    }

    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_back://返回按钮
                    finish();
                    break;
            }
        }
    };

}
