package com.obbetro.college.home.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obbetro.college.R;
import com.obbetro.college.base.BaseFragment;
import com.obbetro.college.home.activity.AssortmentActivity;
import com.obbetro.college.home.activity.MessageCenterActivity;
import com.obbetro.college.home.activity.SearchActivity;
import com.obbetro.college.home.adapter.HomeAdapter;
import com.obbetro.college.utils.NetUtils;
import com.gartavio.gartavio_business.Base.QWBaseObject;
import com.gartavio.gartavio_business.Base.QWBusinessObjectListener;
import com.gartavio.gartavio_business.HomeEngineData.HomeEngineData;
import com.gartavio.gartavio_business.HomeEngineData.Models.HomeProductResponse;
import com.gartavio.gartavio_business.HomeEngineData.Models.HomeResponse;
import com.gartavio.gartavio_business.UserEngineData.Models.UserModel;
import com.gartavio.gartavio_business.UserEngineData.UserEngineData;
import com.gartavio.gartavio_common.utils.AndroidUtil;
import com.gartavio.gartavio_common.utils.UIUtil;
import com.gartavio.gartavio_sdk.Base.GartavioLib;
import com.gartavio.gartavio_sdk.Utils.QWStorage;
import com.gartavio.gartavio_uikit.widget.StatusLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.socks.library.KLog;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

public class HomeFragment extends BaseFragment {

    public static String TAG = HomeFragment.class.getName();

    private TextView tv_title;
    private ImageView iv_back, iv_right;

    private SmartRefreshLayout srLayout;
    private StatusLayout statusLayout;
    private RecyclerView rcv_index;
    private Badge qBadgeView;

    private HomeAdapter homeAdapter;
    private RelativeLayout navigation_search;
    private EditText navigation_search_et;

    private UserModel userModel;


    // 首页数据
    private HomeResponse respone;
    // 小课程数据
    private HomeProductResponse productRespone;



    public static HomeFragment newInstance() {
        Bundle args = new Bundle();
        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void assignViews(View view) {
        super.assignViews(view);
        tv_title = view.findViewById(R.id.tv_title);
        tv_title.setVisibility(View.VISIBLE);
        iv_right = view.findViewById(R.id.iv_right);
        iv_right.setVisibility(View.GONE);
        iv_back = view.findViewById(R.id.iv_back);
        srLayout = view.findViewById(R.id.srLayout);
        statusLayout = view.findViewById(R.id.statusLayout);
        rcv_index = view.findViewById(R.id.rcv_index);
        qBadgeView = new QBadgeView(getContext());
        qBadgeView.bindTarget(iv_right);
        navigation_search = view.findViewById(R.id.navigation_search);
        navigation_search_et = view.findViewById(R.id.navigation_search_et);
        AndroidUtil.closeKeyBoard(getActivity(), navigation_search_et);
        rcv_index.setLayoutManager(new LinearLayoutManager(getContext()));
        rcv_index.setNestedScrollingEnabled(false);
        homeAdapter = new HomeAdapter(getContext());
        rcv_index.setAdapter(homeAdapter);
        srLayout.setEnableLoadMore(false);
        srLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                KLog.e("刷新");
                if (NetUtils.isNetAvailable(getContext())) {
                    getIndex("homepage_android");
                } else {
                    statusLayout.showError();
                    UIUtil.toast(getActivity(), "网络异常");
                }

            }
        });
        statusLayout.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KLog.e("刷新监听");
                statusLayout.showLoading();
                if (NetUtils.isNetAvailable(getContext())) {
                    getIndex("homepage_android");
                } else {
                    statusLayout.showError();
                    UIUtil.toast(getActivity(), "网络异常");
                }

            }
        });
    }


    private void getIndex(String type) {
        HomeEngineData.getIndex(type, new QWBusinessObjectListener() {
            @Override
            public void onSuccessListener(QWBaseObject qwBaseObject) {
                HomeResponse homeResponse = (HomeResponse) qwBaseObject;
                srLayout.finishRefresh();
                srLayout.finishLoadMore();
                if (homeResponse != null) {
                    statusLayout.showContent();
                    respone = homeResponse;
                    homeAdapter.setHomeResponses(respone);
                    getProductIndex();
                } else {
                    statusLayout.showEmpty();
                }
            }

            @Override
            public void onErrorListener(QWBaseObject qwBaseObject) {
                srLayout.finishRefresh();
                statusLayout.setErrorText(qwBaseObject.getMessage());
                statusLayout.showError();
            }
        });
        getMessageCount();
    }

    private void getMessageCount() {
        if (UserEngineData.isLogin()) {
            if (QWStorage.getStringValue("loginType", "1").equals("1")) {
                iv_right.setVisibility(View.VISIBLE);
                userModel = (UserModel) QWStorage.getObjectValue(GartavioLib.CONTEXT, "userModel");
                getNotReadMessageNum("1");
            } else {
                iv_right.setVisibility(View.GONE);
            }
        } else {
            iv_right.setVisibility(View.GONE);
            if (qBadgeView != null){
                qBadgeView.hide(true);
            }
        }
    }

    private void getProductIndex() {
        HomeEngineData.getIndex("homepage_product", new QWBusinessObjectListener() {
            @Override
            public void onSuccessListener(QWBaseObject qwBaseObject) {
                HomeProductResponse homeResponse = (HomeProductResponse) qwBaseObject;
                srLayout.finishRefresh();
                if (homeResponse != null) {
                    statusLayout.showContent();
                    productRespone = homeResponse;
                    homeAdapter.setProductResponse(productRespone);
                    homeAdapter.notifyDataSetChanged();
                } else {
                    statusLayout.showEmpty();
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

    @Override
    protected int getLayoutResID() {
        return R.layout.frag_home;
    }

    @Override
    protected void registerListeners() {
        super.registerListeners();
        iv_back.setOnClickListener(onClickListener);
        iv_right.setOnClickListener(onClickListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        getMessageCount();
    }

    /**
     * UI初始化方法
     */
    @Override
    protected void doAction() {
        tv_title.setVisibility(View.GONE);
        navigation_search.setVisibility(View.VISIBLE);
        navigation_search.setOnClickListener(onClickListener);
        navigation_search_et.setOnClickListener(onClickListener);
        iv_back.setImageResource(R.mipmap.home_assortment);
        iv_right.setImageResource(R.mipmap.icon_message);
        if (NetUtils.isNetAvailable(getContext())) {
            getIndex("homepage_android");
        } else {
            statusLayout.showError();
            UIUtil.toast(getActivity(), "网络异常");
        }


    }

    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.navigation_search_et:
                    AndroidUtil.closeKeyBoard(getActivity(), navigation_search_et);
                    SearchActivity.actionStart(getContext(), "home");

                    break;
                case R.id.navigation_search:
                    // 点击搜索框
                    SearchActivity.actionStart(getContext(), "home");
                    break;
                case R.id.iv_back:
                    // 点击左上角按钮：跳转分类页面
                    AssortmentActivity.actionStart(getContext());
                    break;
                case R.id.iv_right:
                    // 点击消息中心：跳转推送消息页面
                    MessageCenterActivity.actionStart(getContext());
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * <获取系统消息>
     */

    private void getNotReadMessageNum(String type) {
        HomeEngineData.getNotReadMessageCount(type, new QWBusinessObjectListener() {
            @Override
            public void onSuccessListener(QWBaseObject object) {

                HomeResponse response = (HomeResponse) object;
                if (response != null) {
                    if (response.getSysCount() >= 99 && isAdded()) {
                        qBadgeView
                                .setBadgeNumber(99)
                                .setBadgeTextSize(9, true)
                                .setBadgeBackgroundColor(getResources().getColor(R.color.ffd418))
                                .setBadgePadding(1, true);
                    } else if (response.getSysCount() == 0) {
                        qBadgeView.hide(true);
                    } else {
                        if (isAdded()) {
                            qBadgeView
                                    .setBadgeNumber(response.getSysCount())
                                    .setBadgeTextSize(9, true)
                                    .setBadgeBackgroundColor(getResources().getColor(R.color.ffd418))
                                    .setBadgePadding(1, true);
                        }
                    }
                }
            }

            @Override
            public void onErrorListener(QWBaseObject object) {

            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            QWStorage.putStringValue(getContext(), "FragmentName", TAG);
        }
    }
}
