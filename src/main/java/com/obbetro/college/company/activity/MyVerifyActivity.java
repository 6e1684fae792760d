/*
 * Shows a review screen with three swipe-disabled pages for class, course and exam reviews,
 * switched by tabs. assignViews binds the title, back button, tab bar and pager, then calls
 * initTabLayout. initTabLayout builds the three fragments and their titles and hands both lists to
 * a CenterAdapter on the pager. The title-bar back button stores SchoolCompanyFragment.TAG under
 * "FragmentName", starts MainActivity and closes this screen.
 */
package com.obbetro.college.company.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.androidkun.xtablayout.XTabLayout;
import com.obbetro.college.MainActivity;
import com.obbetro.college.R;
import com.obbetro.college.base.BaseActivity;
import com.obbetro.college.company.fragment.ClassVerifyFrag;
import com.obbetro.college.company.fragment.CourseVerifyFrag;
import com.obbetro.college.company.fragment.ExamVerifyFrag;
import com.obbetro.college.company.fragment.SchoolCompanyFragment;
import com.obbetro.college.play.adapter.CenterAdapter;
import com.gartavio.gartavio_sdk.Utils.QWStorage;
import com.gartavio.gartavio_uikit.widget.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

public class MyVerifyActivity extends BaseActivity {

    private TextView tv_title;
    private XTabLayout tablayout;
    private NoScrollViewPager ns_pager;
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> list_title = new ArrayList<>();
    private CenterAdapter adapter;

    /**
     * Adds FLAG_ACTIVITY_NEW_TASK so the screen can be started from a context that is not an
     * activity, such as the application context.
     */
    public static void actionStart(Context context){
        Intent intent = new Intent(context, MyVerifyActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void onNetChange(int netMobile) {

    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_verify;
    }

    @Override
    protected void assignViews() {
        super.assignViews();

        tv_title = $(R.id.tv_title);
        tv_title.setText("我的审核");
        $(R.id.iv_back,onClickListener);
        tablayout = $(R.id.tablayout);
        ns_pager = $(R.id.ns_pager);
        // Must run after tablayout and ns_pager are bound above, because initTabLayout uses both.
        initTabLayout();
    }

    @Override
    protected void doAction() {

    }

    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.iv_back) {
                // The value is written before MainActivity is started, so it is already stored
                // when the new screen launches; MainActivity gets an empty second argument.
                QWStorage.putStringValue(getBaseContext(),"FragmentName",SchoolCompanyFragment.TAG);
                MainActivity.actionStart(getBaseContext(),"");
                MyVerifyActivity.this.finish();
            }
        }
    };

    private void initTabLayout(){
        //实例化
        ClassVerifyFrag classVerifyFrag = new ClassVerifyFrag();
        CourseVerifyFrag courseVerifyFrag = new CourseVerifyFrag();
        ExamVerifyFrag examVerifyFrag = new ExamVerifyFrag();

        // Fragments and titles are paired by index in the adapter, so these three adds and the
        // three titles below must stay in the same order.
        fragments.add(classVerifyFrag);
        fragments.add(courseVerifyFrag);
        fragments.add(examVerifyFrag);

        list_title.add("班级审核");
        list_title.add("课程审核");
        list_title.add("试卷审核");

        // Fixed mode spreads the three tabs across the bar instead of letting it scroll.
        tablayout.setTabMode(XTabLayout.MODE_FIXED);
        tablayout.addTab(tablayout.newTab().setText(list_title.get(0)));
        tablayout.addTab(tablayout.newTab().setText(list_title.get(1)));
        tablayout.addTab(tablayout.newTab().setText(list_title.get(2)));

        adapter = new CenterAdapter(getSupportFragmentManager(), fragments, list_title);
        ns_pager.setAdapter(adapter);
        tablayout.setupWithViewPager(ns_pager);
    }
}
