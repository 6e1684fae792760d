/*
 * Shows course lists in tabs, with one SchoolSubjectsFragment per tab, chosen by the "type" extra.
 * Type 0 gives a single 在售课程 tab with no indicator and one text color. Any other type gives three
 * tabs (bought, internal and on sale) with an orange selected color. The pager adapter reads the
 * titles and fragments built in assignViews, a posted task then resizes each tab to its text
 * width, and Back is passed to the fragment on screen.
 */
package com.obbetro.college.company.activity;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obbetro.college.R;
import com.obbetro.college.base.BaseActivity;
import com.obbetro.college.company.fragment.SchoolSubjectsFragment;
import com.gartavio.gartavio_common.utils.AndroidUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;

/**
 * 学校学科
 */

public class SchoolSubjectsActivity extends BaseActivity {

    private String[] titles;
    /**
     * Titles line up by index with the fragments added in assignViews, so each title array needs
     * as many entries as fragments are added in its branch.
     */
    private String[] otherTitles = {"已购课程", "内部课程", "在售课程"};
    private String[] platformTitles = {"在售课程"};
    private TabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Filled once in assignViews; the adapter returns these same instances by position.
     */
    private ArrayList<SchoolSubjectsFragment> fragments = new ArrayList<>();
    private ImageView ivBack;
    private int currentType;

    /**
     * No new-task flag is added, so context is expected to be an activity.
     */
    public static void startSchoolSubjectsActivity(Context context, int currentType) {
        Intent intent = new Intent(context, SchoolSubjectsActivity.class);
        intent.putExtra("type", currentType);
        context.startActivity(intent);
    }

    @Override
    protected void assignViews() {
        super.assignViews();
        // A missing extra defaults to 0, which gives the single on-sale tab.
        currentType = getIntent().getIntExtra("type", 0);
        ivBack = findViewById(R.id.iv_school_subjects_back);
        tabLayout = findViewById(R.id.tl_school_subjects);
        viewPager = findViewById(R.id.vp_school_subjects);

        // This is posted so it runs after setupWithViewPager below has created the tab views.
        // Child 0 of the TabLayout is taken as the tab strip. Each tab's text view is read by
        // reflection through the private field "textView". If that field is missing,
        // NoSuchFieldException is caught and the remaining tabs keep their default size.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                try {
                    //拿到tabLayout的mTabStrip属性
                    LinearLayout mTabStrip = (LinearLayout) tabLayout.getChildAt(0);
                    // dp10 is 10 dp in pixels, used for both side margins of every tab.
                    int dp10 = AndroidUtil.dpToPx(10, tabLayout.getContext());
                    for (int i = 0; i < mTabStrip.getChildCount(); i++) {
                        View tabView = mTabStrip.getChildAt(i);
                        //拿到tabView的mTextView属性
                        Field textViewField = tabView.getClass().getDeclaredField("textView");
                        textViewField.setAccessible(true);
                        TextView mTextView = (TextView) textViewField.get(tabView);
                        tabView.setPadding(0, 0, 0, 0);
                        //因为我想要的效果是   字多宽线就多宽，所以测量mTextView的宽度
                        int width = 0;
                        // Before the first layout pass the width is 0, so the text view is
                        // measured with unspecified specs (0, 0) to get its natural width.
                        width = mTextView.getWidth();
                        if (width == 0) {
                            mTextView.measure(0, 0);
                            width = mTextView.getMeasuredWidth();
                        }
                        //设置tab左右间距为10dp
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                        // Example: text 120 px wide and dp10 of 30 px on a 3x density screen give
                        // a tab 120 px wide with 30 px on each side, 180 px in all; with padding
                        // zeroed, the indicator is as wide as the text.
                        params.width = width;
                        params.leftMargin = dp10;
                        params.rightMargin = dp10;
                        tabView.setLayoutParams(params);
                        tabView.invalidate();
                    }

                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        });
        if (currentType == 0) {
            titles = platformTitles;
            // The same color for normal and selected text plus a zero-height indicator, since a
            // single tab has no selection to show.
            tabLayout.setTabTextColors(getResources().getColor(R.color.cl_333333), getResources().getColor(R.color.cl_333333));
            //设置tablayout指示器的高度
            tabLayout.setSelectedTabIndicatorHeight(0);
            fragments.add(SchoolSubjectsFragment.newInstance(SchoolSubjectsFragment.SCHOOL_SUBJECTS_RELEASE));
        } else {
            titles = otherTitles;
            tabLayout.setTabTextColors(getResources().getColor(R.color.cl_333333), getResources().getColor(R.color.orange));
            //设置tablayout指示器的高度
            tabLayout.setSelectedTabIndicatorHeight(2);
            fragments.add(SchoolSubjectsFragment.newInstance(SchoolSubjectsFragment.SCHOOL_SUBJECTS_BUY));
            fragments.add(SchoolSubjectsFragment.newInstance(SchoolSubjectsFragment.SCHOOL_SUBJECTS_SHARE));
            fragments.add(SchoolSubjectsFragment.newInstance(SchoolSubjectsFragment.SCHOOL_SUBJECTS_RELEASE));
        }
        //设置viewpager适配器
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                // The count comes from titles, and getItem indexes fragments with the same
                // positions.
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
        //设置mTabLayout和viewpager成联动状态
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    protected void doAction() {
        initData();
        initListener();
    }

    private void initListener() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 点击返回键收起软键盘
                AndroidUtil.closeKeyBoard(SchoolSubjectsActivity.this.getBaseContext(), tabLayout);
                finish();
            }
        });

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
         // Only the key-down event of Back is intercepted; key-up and all other keys go to the
         // default handling.
         if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Back is handed to the current tab's fragment, and its return value is returned
            // from this method.
            if (fragments.get(viewPager.getCurrentItem()) instanceof SchoolSubjectsFragment) {
                return fragments.get(viewPager.getCurrentItem()).onKeyDown();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Empty; doAction calls it before initListener.
     */
    private void initData() {


    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_school_subjects;
    }

    @Override
    public void onNetChange(int netMobile) {

    }
}
