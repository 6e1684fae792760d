/*
 * Builds the school-enterprise tab for a store account and routes taps on its function rows.
 * onResume, and onHiddenChanged when the tab is shown, both call resetState. resetState shows a
 * no-authority message unless a store is logged in; otherwise it derives and stores user_type,
 * rebuilds every row through initData and asks for the unread message count. That request answers
 * later and, if the fragment is still added, stores the count and rebinds the tile row. Taps reach
 * the handler set in initListener, which maps a row back to its title and opens the matching
 * screen.
 */
package com.obbetro.college.company.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.obbetro.college.R;
import com.obbetro.college.base.BaseFragment;
import com.obbetro.college.company.activity.ClassMessageDetailActivity;
import com.obbetro.college.company.activity.ManagerChangePasswordActivity;
import com.obbetro.college.company.activity.MyVerifyActivity;
import com.obbetro.college.company.activity.PlatformServiceActivity;
import com.obbetro.college.company.activity.TeacherInfoActivity;
import com.obbetro.college.company.activity.TodoActivity;
import com.obbetro.college.company.adapter.SchoolCompanyAdapter;
import com.obbetro.college.company.adapter.SchoolCompanyCateListAdapter;
import com.obbetro.college.company.uimodel.SchoolCompanyCateUIModel;
import com.obbetro.college.company.uimodel.SchoolCompanyFunUIModel;
import com.obbetro.college.mine.activity.LoginActivity;
import com.obbetro.college.mine.activity.SettingActivity;
import com.gartavio.gartavio_business.Base.QWBaseObject;
import com.gartavio.gartavio_business.Base.QWBusinessObjectListener;
import com.gartavio.gartavio_business.HomeEngineData.HomeEngineData;
import com.gartavio.gartavio_business.HomeEngineData.Models.HomeResponse;
import com.gartavio.gartavio_business.UserEngineData.Models.StoreUserModel;
import com.gartavio.gartavio_business.UserEngineData.UserEngineData;
import com.gartavio.gartavio_sdk.Utils.QWStorage;
import com.gartavio.gartavio_uikit.adapter.RecyclerBaseAdapter;
import com.gartavio.gartavio_uikit.adapter.RecyclerBaseObject;

import java.util.ArrayList;
import java.util.List;

/**
 * School-enterprise tab, the twin of MyFragment for a store login. The list holds three fixed rows
 * (header, tiles, line) and then one row per entry of titles, so row position = title index + 3.
 */
public class SchoolCompanyFragment extends BaseFragment {
    /**
     * The class name, written to storage under FragmentName each time this tab becomes visible.
     */
    public static String TAG = SchoolCompanyFragment.class.getName();

    private RecyclerView mRecyclerView;
    private SchoolCompanyAdapter adapter;
    private TextView tvNoAuthority;

    /**
     * Parallel to imagePaths. The click handler switches on this text, so renaming an entry needs
     * the matching case changed too.
     */
    private String[] titles = {"待办事宜", "我的审核", "平台服务", "班级消息", "教师信息", "修改密码", "设置"};

    /**
     * Icon resource ids, index for index with titles; initData reads imagePaths[i] for every
     * title, so this array needs at least as many entries.
     */
    private int[] imagePaths = {R.mipmap.icon_my_honor, R.mipmap.icon_my_authentication,
            R.mipmap.icon_my_service, R.mipmap.icon_company_news, R.mipmap.icon_company_teacher,
            R.mipmap.icon_my_password, R.mipmap.icon_my_setting};

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_school_company;
    }

    @Override
    protected void assignViews(View view) {
        super.assignViews(view);
        // INVISIBLE rather than GONE, so the back arrow keeps its space in the title bar.
        view.findViewById(R.id.iv_back).setVisibility(View.INVISIBLE);
        ((TextView) view.findViewById(R.id.tv_title)).setText("校企通道");
        tvNoAuthority = view.findViewById(R.id.tv_school_company_no_authority);
        mRecyclerView = view.findViewById(R.id.rcv_school_company);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Created once here; later resets only replace its data.
        adapter = new SchoolCompanyAdapter(getContext());
        mRecyclerView.setAdapter(adapter);
        initListener();
    }

    @Override
    protected void doAction() {

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Written only when the tab becomes visible; onResume does not write it.
            QWStorage.putStringValue(getContext(), "FragmentName", TAG);
            // Without a store login the school-company login screen opens.
            if (isStoreLogin()) {
                resetState();
            } else {
                // resetState is skipped here, so the list stays as it was until the next onResume.
                LoginActivity.actionStart(getActivity(), "", LoginActivity.LOGINTYPE_SCHOOL_COMPANY);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the return from LoginActivity, so the rows and badge
        // follow the current login.
        resetState();
    }

    private boolean isStoreLogin() {
        StoreUserModel storeUserModel = UserEngineData.getStoreUserModel();
        // True only with a login, a stored store model and a non-empty store uuid; a logged-in
        // user without a store counts as not logged in here.
        return UserEngineData.isLogin() && storeUserModel != null && !TextUtils.isEmpty(storeUserModel.getStoreUuid());
    }

    /**
     * Chooses between the no-authority message and the list, stores user_type for the header and
     * rebuilds the rows. The header itself reads the stored store model.
     */
    private void resetState() {
        // Without a store login only the message shows, and the stored user_type and the rows stay
        // as they were.
        if (!isStoreLogin()) {
            tvNoAuthority.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
            return;
        }
        tvNoAuthority.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);

        // 根据账号保存 user_type：1 校企管理员，2 校企超级管理员，3 自有商户 (a store the platform
        // runs itself, isPlatform "1")
        StoreUserModel storeUserModel = UserEngineData.getStoreUserModel();
        String userType;
        // isPlatform "1" wins over isAdmin, so a platform store that is also an admin still gets
        // 3.
        if (TextUtils.equals("1", storeUserModel.getIsPlatform())) {
            userType = "3";
        } else {
            // Any isAdmin other than "1", including null, gives 1; for example, isPlatform "0"
            // with isAdmin "1" gives 2.
            userType = TextUtils.equals("1", storeUserModel.getIsAdmin()) ? "2" : "1";
        }
        QWStorage.setStringValue("user_type", userType);
        initData(userType);
        getNotReadMessageNum();
    }

    /**
     * Row order fixes the offset of 3 used by the click handler. The super administrator gets the
     * chancellor tiles (with 所有教师), everyone else the teacher tiles.
     */
    private void initData(String userType) {
        // A raw List, so the plain RecyclerBaseObject rows and the two UI-model types can share
        // one list.
        List datas = new ArrayList<>();

        // The header and line rows carry no data of their own.
        RecyclerBaseObject headerUIModel = new RecyclerBaseObject();
        headerUIModel.setItemType(SchoolCompanyAdapter.SCHOOL_COMPANY_HEADER);
        datas.add(headerUIModel);

        SchoolCompanyCateUIModel cateUIModel = new SchoolCompanyCateUIModel();
        // Only user type "2" gets the chancellor tiles; types "1" and "3" both get the teacher
        // tiles.
        cateUIModel.setType("2".equals(userType) ? SchoolCompanyCateListAdapter.SCHOOL_COMPANY_CATE_CHANCELLORT : SchoolCompanyCateListAdapter.SCHOOL_COMPANY_CATE_TEACHER);
        cateUIModel.setItemType(SchoolCompanyAdapter.SCHOOL_COMPANY_CATE);
        datas.add(cateUIModel);

        RecyclerBaseObject lineUIModel = new RecyclerBaseObject();
        lineUIModel.setItemType(SchoolCompanyAdapter.SCHOOL_COMPANY_LINE);
        datas.add(lineUIModel);

        // The seven titles fill rows 3 to 9, for ten rows in all.
        for (int i = 0; i < titles.length; i++) {
            SchoolCompanyFunUIModel uiModel = new SchoolCompanyFunUIModel();
            uiModel.setTitle(titles[i]);
            uiModel.setImagePath(imagePaths[i]);
            uiModel.setItemType(SchoolCompanyAdapter.SCHOOL_COMPANY_FUN);
            datas.add(uiModel);
        }
        // setData redraws the whole list, so each reset replaces every row.
        adapter.setData(datas);
    }

    /**
     * 班级通知未读数：stored as MESSAGENUM for the badge of the 班级通知 tile, which reads it when
     * the tiles bind.
     */
    private void getNotReadMessageNum() {
        // The reply is asynchronous, so resetState returns first and the tiles bind with whatever
        // MESSAGENUM was stored before.
        HomeEngineData.getNotReadMessageCount("2", new QWBusinessObjectListener() {
            @Override
            public void onSuccessListener(QWBaseObject object) {
                HomeResponse response = (HomeResponse) object;
                // isAdded skips the update once the fragment has left its activity.
                if (response != null && isAdded()) {
                    QWStorage.setIntValue("MESSAGENUM", response.getSysCount());
                    // Row 1 holds the tiles; rebinding it redraws the badge.
                    adapter.notifyItemChanged(1);
                }
            }

            // A failed request changes nothing, and the last stored MESSAGENUM stays.
            @Override
            public void onErrorListener(QWBaseObject object) {

            }
        });
    }

    private void initListener() {
        // Positions come from getAdapterPosition, so they follow the row order that initData
        // built.
        adapter.setOnItemClickListener(new RecyclerBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(int position) {
                // 前三项为头部、分类与分隔
                if (position < 3) return;
                // For example, position 8 gives titles[5], 修改密码, which opens
                // ManagerChangePasswordActivity; a title without a case does nothing.
                switch (titles[position - 3]) {
                    case "待办事宜":
                        startActivity(new Intent(getActivity(), TodoActivity.class));
                        break;
                    case "我的审核":
                        MyVerifyActivity.actionStart(getActivity());
                        break;
                    case "平台服务":
                        PlatformServiceActivity.actionStart(getActivity());
                        break;
                    case "班级消息":
                        ClassMessageDetailActivity.actionStart(getActivity());
                        break;
                    case "教师信息":
                        startActivity(new Intent(getActivity(), TeacherInfoActivity.class));
                        break;
                    case "修改密码":
                        startActivity(new Intent(getActivity(), ManagerChangePasswordActivity.class));
                        break;
                    case "设置":
                        startActivity(new Intent(getActivity(), SettingActivity.class));
                        break;
                }
            }
        });
    }
}
