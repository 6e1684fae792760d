/*
 * Shows a two-column staggered grid of items loaded by HomeEngineData.getIndex("makepage"). The
 * grid has pull-to-refresh and a StatusLayout that switches between loading, content, empty and
 * error states. Three paths lead to initData: doAction, the status layout's retry button and a
 * pull-down refresh. Each path first checks NetUtils.isNetAvailable and, when offline, shows the
 * error state and a toast instead. A successful load rebuilds the adapter and passes to
 * refreshNoDataView, which ends the refresh and picks the visible state. When the fragment is
 * shown again it writes its class name under "FragmentName" in QWStorage.
 */
package com.obbetro.college.enter.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obbetro.college.R;
import com.obbetro.college.base.BaseFragment;
import com.obbetro.college.home.activity.SearchActivity;
import com.obbetro.college.home.adapter.ClassRoomAdapter;
import com.obbetro.college.utils.NetUtils;
import com.gartavio.gartavio_business.Base.QWBaseObject;
import com.gartavio.gartavio_business.Base.QWBusinessObjectListener;
import com.gartavio.gartavio_business.HomeEngineData.HomeEngineData;
import com.gartavio.gartavio_business.HomeEngineData.Models.HomeResponse;
import com.gartavio.gartavio_common.utils.UIUtil;
import com.gartavio.gartavio_sdk.Utils.QWStorage;
import com.gartavio.gartavio_uikit.widget.StatusLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.socks.library.KLog;

public class ClassRoomFragment extends BaseFragment {
    private TextView tv_title;
    private ImageView iv_right;
    private ImageView iv_back;
    private RecyclerView rv_classroom;
    private ClassRoomAdapter adapter;
    private SmartRefreshLayout srLayout;
    private StatusLayout statusLayout;
    /**
     * The fully qualified class name, which onHiddenChanged stores under the "FragmentName" key.
     */
    public static String TAG=ClassRoomFragment.class.getName();

    public static ClassRoomFragment newInstance() {
        Bundle args = new Bundle();
        ClassRoomFragment fragment = new ClassRoomFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void assignViews(View view) {
        super.assignViews(view);
        tv_title=view.findViewById(R.id.tv_title);

        iv_right=view.findViewById(R.id.iv_right);
        // The search icon uses the shared onClickListener, which dispatches on view id.
        iv_right.setOnClickListener(onClickListener);
        iv_back=view.findViewById(R.id.iv_back);
        iv_back.setVisibility(View.GONE);
        rv_classroom=view.findViewById(R.id.rv_classroom);
        srLayout=view.findViewById(R.id.srLayout);
        // Load-more is turned off because the list is fetched in one request with no paging.
        srLayout.setEnableLoadMore(false);
        statusLayout=view.findViewById(R.id.statusLayout);
        statusLayout.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                KLog.e("刷新监听");
                // Loading is shown before the network check, so an offline tap switches straight
                // from loading to error.
                statusLayout.showLoading();
                if (NetUtils.isNetAvailable(getContext())){
                    initData();
                }else {
                    statusLayout.showError();
                    UIUtil.toast(getActivity(), "网络异常");
                }
            }
        });
        srLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (NetUtils.isNetAvailable(getContext())){
                    initData();
                }else {
                    // The refresh must be finished here because initData is not called, and
                    // otherwise the header would keep spinning.
                    srLayout.finishRefresh();
                    statusLayout.showError();
                    UIUtil.toast(getActivity(), "网络异常");
                }
            }
        });
    }

    @Override
    protected int getLayoutResID() {
        return  R.layout.activity_classroom;
    }

    @Override
    protected void doAction() {
        // The right icon becomes the search entry and is made visible, while the back icon stays
        // hidden for this tab.
        iv_right.setImageResource(R.mipmap.icon_school_search);
        iv_right.setVisibility(View.VISIBLE);
        tv_title.setText("FANUC联盟");
        if (NetUtils.isNetAvailable(getContext())){
            initData();
        }else {
            statusLayout.showError();
            UIUtil.toast(getActivity(), "网络异常");
        }
    }

    View.OnClickListener onClickListener=new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int id=view.getId();
            if (id==R.id.iv_right){
                // Opens the search screen with an empty string as its argument.
                SearchActivity.actionStart(getContext(),"");
            }
        }
    };
    private void initData(){
        HomeEngineData.getIndex("makepage", new QWBusinessObjectListener() {
            @Override
            public void onSuccessListener(QWBaseObject qwBaseObject) {
                HomeResponse response=(HomeResponse)qwBaseObject;
                // A null ad list leaves the current adapter, refresh header and status state as
                // they were.
                if (response.getMakeAds()!=null){
                    // Every successful load creates a new layout manager and adapter, so a refresh
                    // replaces the earlier items rather than adding to them.
                    StaggeredGridLayoutManager staggeredGridLayoutManager=new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager
                            .VERTICAL);
                    rv_classroom.setLayoutManager(staggeredGridLayoutManager);
                    adapter=new ClassRoomAdapter(getContext());
                    adapter.setResponse(response.getMakeAds());
                    rv_classroom.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                    refreshNoDataView();
                }
            }

            @Override
            public void onErrorListener(QWBaseObject qwBaseObject) {
                // On failure the refresh is stopped and the server's message becomes the error
                // view's text.
                srLayout.finishRefresh();
                statusLayout.setErrorText(qwBaseObject.getMessage());
                statusLayout.showError();
            }
        });
    }

    private void refreshNoDataView() {
        // An empty array shows the empty view; any items show the content. Both end the refresh.
        if (adapter.getResponse().length > 0) {
            srLayout.finishLoadMore();
            srLayout.finishRefresh();
            statusLayout.showContent();
        } else {
            srLayout.finishRefresh();
            statusLayout.showEmpty();
        }
    }
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden){
            // EnterFragment writes the same key, so whichever fragment was shown last is the value
            // stored.
            QWStorage.putStringValue(getContext(),"FragmentName",TAG);
        }
    }
}
