/*
 * Shows a two-column staggered grid of items that HomeEngineData.getIndex returns for the key
 * "makepage", with a search icon in the header and pull-to-refresh. The data is fetched on every
 * onResume and on every pull. Each success builds a new layout manager and a new ClassRoomAdapter,
 * so the grid is rebuilt rather than updated. After a load, refreshNoDataView stops the refresh
 * animation and switches the StatusLayout between content and empty. Errors stop the refresh and
 * show the message from the failed result.
 */
package com.obbetro.college.home.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obbetro.college.R;
import com.obbetro.college.base.BaseActivity;
import com.obbetro.college.home.adapter.ClassRoomAdapter;
import com.gartavio.gartavio_business.Base.QWBaseObject;
import com.gartavio.gartavio_business.Base.QWBusinessObjectListener;
import com.gartavio.gartavio_business.HomeEngineData.HomeEngineData;
import com.gartavio.gartavio_business.HomeEngineData.Models.HomeResponse;
import com.gartavio.gartavio_uikit.widget.StatusLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class ClassRoomActivity extends BaseActivity {
    private TextView tv_title;
    private ImageView iv_right;
    private SmartRefreshLayout srLayout;
    private StatusLayout statusLayout;
    private RecyclerView rv_classroom;
    private Context context;
    private ClassRoomAdapter adapter;

    /**
     * Back finishes the activity, and the search icon opens SearchActivity with an empty string as
     * its second argument.
     */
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
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, ClassRoomActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
    @Override
    protected void assignViews() {
        super.assignViews();
        context  = this;
        tv_title = $(R.id.tv_title);
        iv_right = $(R.id.iv_right, onClickListener);
        iv_right.setVisibility(View.VISIBLE);
        $(R.id.iv_back, onClickListener);
        rv_classroom = $(R.id.rv_classroom);
        srLayout = $(R.id.srLayout);
        statusLayout = $(R.id.statusLayout);
        // Only refresh is wired here and no load-more listener is set, so the grid holds whatever
        // a single getIndex call returns.
        srLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                initData();
            }
        });
    }

    /**
     * Fetches again on every resume, so coming back to this screen reloads the grid.
     */
    @Override
    protected void onResume() {
        super.onResume();
        initData();
    }

    /**
     * Relies on the adapter that the success callback has just created. With an empty makeAds
     * array it shows the empty view, and with one or more items it shows the content.
     * finishRefresh is called in both branches so the pull animation always stops.
     */
    private void refreshNoDataView () {
        if (adapter.getResponse().length > 0) {
            srLayout.finishRefresh();
            statusLayout.showContent();
        } else {
            srLayout.finishRefresh();
            statusLayout.showEmpty();
        }
    }

    /**
     * Only sets the header icon and title; the data load comes from onResume.
     */
    @Override
    protected void doAction() {
        iv_right.setImageResource(R.mipmap.icon_school_search);
        tv_title.setText("FANUC联盟");
    }

    private void initData() {
        HomeEngineData.getIndex("makepage", new QWBusinessObjectListener() {
            @Override
            public void onSuccessListener(QWBaseObject qwBaseObject) {
                HomeResponse response = (HomeResponse) qwBaseObject;
                // When getMakeAds is null the callback changes nothing, and the previous grid
                // stays in place.
                if (response .getMakeAds() != null) {
                    //生成瀑布流效果
                    StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                    // A fresh layout manager and adapter replace whatever the previous load
                    // attached.
                    rv_classroom.setLayoutManager(staggeredGridLayoutManager);
                    adapter = new ClassRoomAdapter(context);
                    adapter.setResponse(response.getMakeAds());
                    rv_classroom.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                    refreshNoDataView();
                }
            }

            @Override
            public void onErrorListener(QWBaseObject qwBaseObject) {
                // Stops the pull animation before switching to the error view, which shows the
                // message carried by the failed result.
                srLayout.finishRefresh();
                statusLayout.setErrorText(qwBaseObject.getMessage());
                statusLayout.showError();
            }
        });
    }


    @Override
    protected int getLayoutResID() {
        return R.layout.activity_classroom;
    }

    @Override
    public void onNetChange(int netMobile) {

    }
}
