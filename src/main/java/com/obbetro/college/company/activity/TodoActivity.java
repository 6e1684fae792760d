package com.obbetro.college.company.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obbetro.college.R;
import com.obbetro.college.base.BaseActivity;
import com.obbetro.college.company.fragment.TodoFragment;
import com.gartavio.gartavio_common.utils.AndroidUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class TodoActivity extends BaseActivity {
    private ImageView ivBack;
    private TextView tvTitle;
    private TabLayout tabLayout;
    private ViewPager viewPager;

    /**
     * Tab titles. The pager's page count comes from this array's length, so it must stay the same
     * length as fragments.
     */
    private String[] titles = {"校长通知", "其他通知"};
    /**
     * Kept here so getItem returns the same fragment object for each position. Index 0 holds the
     * TO_DO_PRINCIPAL fragment and index 1 the TO_DO_OTHER one.
     */
    private ArrayList<TodoFragment> fragments = new ArrayList<>();


    @Override
    protected void assignViews() {
        super.assignViews();
        ivBack = findViewById(R.id.iv_back);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvTitle = findViewById(R.id.tv_title);
        tabLayout = findViewById(R.id.tb_todo);
        viewPager = findViewById(R.id.vp_todo);
        tvTitle.setText("待办事宜");
        // The posted task runs later on the UI thread. By then setupWithViewPager below has
        // created the tab views it resizes.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // Takes the first child as the strip holding the tabs and reads each tab's
                    // private textView by reflection. A missing field or denied access is caught,
                    // and the remaining tabs are left unchanged.
                    LinearLayout llTabs = (LinearLayout) tabLayout.getChildAt(0);
                    //间距 (注意：实际使用根据具体需求来定下面的数值10)
                    int margin = AndroidUtil.dpToPx(10, tabLayout.getContext());
                    for (int i = 0; i < llTabs.getChildCount(); i++) {
                        View child = llTabs.getChildAt(i);
                        Field textViewField = child.getClass().getDeclaredField("textView");
                        textViewField.setAccessible(true);
                        TextView mTextView = (TextView) textViewField.get(child);
                        //取消父类所改变的Padding值
                        child.setPadding(0, 0, 0, 0);
                        int width = mTextView.getWidth();
                        // A tab that is not yet laid out reports width 0. measure(0, 0) passes
                        // UNSPECIFIED specs, so the text view reports the width its text needs.
                        if (width == 0) {
                            mTextView.measure(0, 0);
                            width = mTextView.getMeasuredWidth();
                        }
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) child.getLayoutParams();
                        // Each tab becomes as wide as its text, with a margin on each side. If the
                        // margin is 20 px and the text is 56 px, the tab takes 20 + 56 + 20 = 96
                        // px of the strip.
                        params.width = width;
                        params.leftMargin = margin;
                        params.rightMargin = margin;
                        child.setLayoutParams(params);
                        child.invalidate();
                    }
                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        });

        fragments.add(TodoFragment.newInstance(TodoFragment.TO_DO_PRINCIPAL));
        fragments.add(TodoFragment.newInstance(TodoFragment.TO_DO_OTHER));
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        // A limit of 2 is more than the one other page needs, so both fragments stay created while
        // the user switches tabs.
        viewPager.setOffscreenPageLimit(2);
        // Creates one tab per page, titled by getPageTitle, and keeps tab selection and swipe
        // position in step.
        tabLayout.setupWithViewPager(viewPager);
    }


    @Override
    protected void doAction() {
    }


    @Override
    protected int getLayoutResID() {
        return R.layout.activity_todo;
    }

    @Override
    public void onNetChange(int netMobile) {

    }
}
