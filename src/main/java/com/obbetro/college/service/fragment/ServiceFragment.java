/*
 * Shows a paged, pull-to-refresh list of recruitment entries, with a search entry and a publish
 * button that appears only when the store has recruit power. doAction checks the network, then
 * asks for the list and the publish power. getRecruitList sends PageUtil's current page and page
 * size to ServiceEngineData, stores a successful response in respone and passes its total page
 * count to PageUtil. The PageUtil listener callbacks then copy the results out of respone and
 * either replace or extend the adapter's list. respone is the state that the request callback
 * shares with those page callbacks.
 */
package com.obbetro.college.service.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obbetro.college.R;
import com.obbetro.college.base.BaseFragment;
import com.obbetro.college.service.activity.PersonnelPublishActivity;
import com.obbetro.college.service.activity.RecruitSearchActivity;
import com.obbetro.college.service.adapter.ServiceAdapter;
import com.obbetro.college.utils.NetUtils;
import com.obbetro.college.utils.PageUtil;
import com.gartavio.gartavio_business.Base.QWBaseObject;
import com.gartavio.gartavio_business.Base.QWBusinessObjectListener;
import com.gartavio.gartavio_business.ServiceEngineData.Models.QWRecruitInfoListModels;
import com.gartavio.gartavio_business.ServiceEngineData.Models.ServiceResponse;
import com.gartavio.gartavio_business.ServiceEngineData.ServiceEngineData;
import com.gartavio.gartavio_business.UserEngineData.Models.StoreUserModel;
import com.gartavio.gartavio_business.UserEngineData.Models.UserModel;
import com.gartavio.gartavio_common.utils.AndroidUtil;
import com.gartavio.gartavio_common.utils.UIUtil;
import com.gartavio.gartavio_sdk.Utils.QWStorage;
import com.gartavio.gartavio_uikit.widget.StatusLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.Collections;

public class ServiceFragment extends BaseFragment {

    private TextView tv_title;
    private ImageView iv_back;
    private TextView tv_right;
    private EditText navigation_search_et;//标题栏
    private LinearLayout ll_item;
    private StatusLayout statusLayout;//状态容器
    private SmartRefreshLayout srLayout;//刷新容器
    private PageUtil pageUtil;
    private ServiceAdapter serviceAdapter;
    /**
     * Last successful list response; it stays null until one arrives, and both PageUtil callbacks
     * read their results from it.
     */
    private ServiceResponse respone;
    private UserModel userModel;
    private StoreUserModel storeUserModel;
    private RecyclerView rv_service;

    /**
     * Fully qualified class name, written to storage under "FragmentName" whenever this fragment
     * becomes visible.
     */
    public static String TAG = ServiceFragment.class.getName();

    @Override
    protected int getLayoutResID() {
        return R.layout.frag_service;
    }

    public static ServiceFragment newInstance() {
        Bundle args = new Bundle();
        ServiceFragment fragment = new ServiceFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void assignViews(View view) {
        super.assignViews(view);

        tv_title = view.findViewById(R.id.tv_title);
        tv_title.setVisibility(View.VISIBLE);

        tv_right = view.findViewById(R.id.tv_right);

        ll_item = view.findViewById(R.id.ll_item);

        iv_back = view.findViewById(R.id.iv_back);
        iv_back.setVisibility(View.GONE);

        navigation_search_et = view.findViewById(R.id.navigation_search_et);

        // The search field works only as a button, since focus is turned off below; a tap opens
        // RecruitSearchActivity through the shared click listener.
        navigation_search_et.setOnClickListener(onClickListener);

        //刷新容器
        srLayout = view.findViewById(R.id.srLayout);
        //状态容器
        statusLayout = view.findViewById(R.id.statusLayout);
        //分页工具,构造了此类之后，就可以用它来进行分页操作
        pageUtil = new PageUtil(srLayout);

        rv_service = view.findViewById(R.id.rv_service);
        // A grid with span count 1 lays the entries out as a single vertical column.
        rv_service.setLayoutManager(new GridLayoutManager(getContext(),1));
        rv_service.setNestedScrollingEnabled(false);
        serviceAdapter = new ServiceAdapter(getContext());
        rv_service.setAdapter(serviceAdapter);

        // Turning off both kinds of focus stops the field from taking text input, while taps still
        // reach its click listener.
        navigation_search_et.setFocusable(false);
        navigation_search_et.setFocusableInTouchMode(false);

        //状态容器点击接口
        statusLayout.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry shows the loading state first, then either requests the list again or goes
                // straight back to the error view when there is no network.
                statusLayout.showLoading();
                if (NetUtils.isNetAvailable(getContext())) {//有网络
                    getRecruitList("");
                }else{//无网络
                    statusLayout.showError();
                    UIUtil.toast(getActivity(),"网络异常");
                }
            }
        });
        //srLayout刷新和加载接口
        srLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {//下拉刷新
                //pageUtil更改nowPage的值
                pageUtil.resetNowPage();
                //有网络的时候
                if (NetUtils.isNetAvailable(getContext())) {
                    getRecruitList("");
                }else{
                    statusLayout.showError();
                    UIUtil.toast(getActivity(),"网络异常");
                }
            }

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {//上拉加载
                // Unlike refresh, load-more makes no network check; a failed request ends up in
                // onErrorListener, which shows the error view.
                getRecruitList("");
            }
        });

        //pageUtil内部监听接口监听pageUtil内部的onPagePullDataFinish方法（分页接口）
        pageUtil.setPageUtilListener(new PageUtil.PageUtilListener() {
            @Override
            public void onPagePullDataFinish() {//pull下拉，reflash刷新
                // Collections.addAll copies the result array element by element into a new list,
                // which then replaces the adapter's list, so earlier pages are dropped.
                ArrayList<QWRecruitInfoListModels> qwInfoListModels = new ArrayList<>();
                Collections.addAll(qwInfoListModels,respone.getData().getResults());
                //传入的数据，转换好
                serviceAdapter.setQWRecruitInfoListModels(qwInfoListModels);
                serviceAdapter.notifyDataSetChanged();
                refreshNoDataView();
            }

            @Override
            public void onPageLoadMoreDataFinish() {//上拉加载，addmore
                // Same copy as above, but here the items are appended to the adapter's live list;
                // for example, 10 rows already shown plus 10 new results give 20 rows.
                ArrayList<QWRecruitInfoListModels> qwInfoListModels = new ArrayList<>();
                Collections.addAll(qwInfoListModels,respone.getData().getResults());
                //传入的数据，转换好
                serviceAdapter.getQwInfoListModels().addAll(qwInfoListModels);
                serviceAdapter.notifyDataSetChanged();
                refreshNoDataView();
            }
        });
    }

    /**
     * Chooses the view by the adapter's current list size. A non-empty list stops the refresh
     * animation and shows the content, and an empty list shows the empty view.
     */
    private void refreshNoDataView() {
        //有数据时显示内容，否则显示空视图
        if(serviceAdapter.getQwInfoListModels().size()>0){
            srLayout.finishRefresh();//更新界面
            statusLayout.showContent();//显示界面内容
            serviceAdapter.notifyDataSetChanged();
        }else{
            statusLayout.showEmpty();
        }
    }

    @Override
    protected void doAction() {
        tv_title.setText("人才服务");
        if (NetUtils.isNetAvailable(getContext())) {//有网络

            //获取人才列表
            getRecruitList("");
            //获取是否具有发布权限
            getStoreServePower();

        } else {
            statusLayout.showError();
            UIUtil.toast(getActivity(),"网络异常");
        }
    }

    /**
     * One listener for all three clickable views, dispatched by id; it is attached to the search
     * field in assignViews and to tv_right and ll_item in registerListeners.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_right:
                    getActivity().startActivity(new Intent(getActivity(), PersonnelPublishActivity.class));
                    break;
                case R.id.navigation_search_et:
                    // Hides any open keyboard before the search screen starts.
                    AndroidUtil.closeKeyBoard(getContext(),navigation_search_et);
                    RecruitSearchActivity.actionStart(getContext());
                    break;

                case R.id.ll_item:
                    RecruitSearchActivity.actionStart(getContext());
                    break;
            }
        }
    };

    /**
     * Shows tv_right as "发布" only when the response says the store has recruit power, and hides it
     * otherwise. When the data model is null or the call fails, tv_right keeps whatever visibility
     * it had.
     */
    private void getStoreServePower() {
        ServiceEngineData.getStoreServePower(new QWBusinessObjectListener() {
            @Override
            public void onSuccessListener(QWBaseObject qwBaseObject) {
                ServiceResponse serviceResponse = (ServiceResponse) qwBaseObject;
                if (serviceResponse.getDataModel()!=null) {
                    if (serviceResponse.getDataModel().getRecruitPower()){
                        tv_right.setText("发布");
                        tv_right.setVisibility(View.VISIBLE);
                    } else {
                        tv_right.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onErrorListener(QWBaseObject qwBaseObject) {

            }
        });
    }

    private void getRecruitList(String jobPost) {
        // Every call in this fragment passes an empty jobPost, so the page number and page size
        // from pageUtil are the only things that vary between requests.
        ServiceEngineData.getRecruitList(pageUtil.getNowPage(),pageUtil.getPageShow(),jobPost, new QWBusinessObjectListener() {
            @Override
            public void onSuccessListener(QWBaseObject qwBaseObject) {
                ServiceResponse serviceResponse = (ServiceResponse) qwBaseObject;
                // A response without data changes nothing, so the status view stays in whatever
                // state it was in, such as loading.
                if (serviceResponse.getData()!=null){
                    // respone is assigned before setTotalPage and refreshNoDataView, so any page
                    // callback reached from here reads this response rather than an older one.
                    respone = serviceResponse;
                    //设置分页数总数
                    pageUtil.setTotalPage(serviceResponse.getData().getTotalPage());
                    refreshNoDataView();
                }
            }

            @Override
            public void onErrorListener(QWBaseObject qwBaseObject) {
                // Stops the refresh animation and shows the server's message in the error view,
                // whose retry listener can request the list again.
                srLayout.finishRefresh();
                statusLayout.setErrorText(qwBaseObject.getMessage());
                statusLayout.showError();
            }
        });
    }

    @Override
    protected void registerListeners() {
        super.registerListeners();
        // Uses views found in assignViews, so these calls throw NullPointerException if they run
        // before assignViews has set tv_right and ll_item.
        tv_right.setOnClickListener(onClickListener);
        ll_item.setOnClickListener(onClickListener);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden){
            // Runs only when the fragment is shown, not when it is hidden, so the stored name is
            // always that of the last fragment shown.
            QWStorage.putStringValue(getContext(),"FragmentName",TAG);
        }
    }

}
