/*
 * Shows the user's courses as swipeable pages under a tab bar, with two or three pages depending
 * on the stored user type. assignViews builds everything: it wires the back button and title,
 * picks a title array from the stored user type, fills the fragment list in the same order as
 * those titles, and attaches a pager adapter that reads both by position. A runnable posted to the
 * tab bar then narrows each tab to its label's width with 10dp margins on each side, reading the
 * tab view's private text field by reflection.
 */
package com.obbetro.college.mine.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obbetro.college.R;
import com.obbetro.college.base.BaseActivity;
import com.obbetro.college.mine.fragment.TradingCoursesFragment;
import com.gartavio.gartavio_common.utils.AndroidUtil;
import com.gartavio.gartavio_sdk.Utils.QWStorage;

import java.lang.reflect.Field;
import java.util.ArrayList;

/**
 * 我的课程
 */

public class TradingCoursesActivity extends BaseActivity {
    private TabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Filled once in assignViews; index i must hold the fragment for titles[i], because the
     * adapter reads both lists by the same position.
     */
    private ArrayList<TradingCoursesFragment> fragments = new ArrayList<>();
    private String[] studentTitles = {"VIP课程","已购课程","在售课程"};
    private String[] noramlTitles = {"已购课程","在售课程"};
    /**
     * Points at one of the two arrays above; its length decides both the page count and which set
     * of fragments is built.
     */
    private String[] titles;

    @Override
    protected void assignViews() {
        super.assignViews();
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView)findViewById(R.id.tv_title)).setText("我的课程");
        tabLayout = findViewById(R.id.tl_trading_courses);
        viewPager = findViewById(R.id.vp_trading_courses);

        // 通过反射把每个标签的宽度设为文字宽度，并设置左右间距
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                // The posted runnable runs after assignViews returns, so setupWithViewPager has
                // already created the tabs this loop walks.
                try {
                    Field field = null;
                    // The tab bar's first child is cast to the strip that holds one view per tab.
                    LinearLayout mTabStrip = (LinearLayout) tabLayout.getChildAt(0);
                    int dp10 = AndroidUtil.dpToPx(10, tabLayout.getContext());
                    for (int i = 0; i < mTabStrip.getChildCount(); i++) {
                        View tabView = mTabStrip.getChildAt(i);
                        // Looked up on each tab's runtime class; if the field is absent, the
                        // NoSuchFieldException ends the loop and the remaining tabs keep their
                        // default size.
                        field = tabView.getClass().getDeclaredField("textView");
                        field.setAccessible(true);
                        TextView mTextView = (TextView) field.get(tabView);
                        tabView.setPadding(0, 0, 0, 0);
                        int width = 0;
                        width = mTextView.getWidth();
                        // Width is 0 when the label has not been laid out yet; measure(0, 0)
                        // passes UNSPECIFIED specs, which gives the text's natural width.
                        if (width == 0) {
                            mTextView.measure(0, 0);
                            width = mTextView.getMeasuredWidth();
                        }
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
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
        // Types "5" and "7" get the three-tab set; any other value, including the empty default
        // when nothing is stored, gets the two-tab set.
        switch (QWStorage.getStringValue("user_type","")){
            case "5":
            case "7"://学生用户
                titles = studentTitles;
                break;
            default:
                titles = noramlTitles;
                break;
        }

        // Only the two-tab array has length 2, so three tabs map to SCHOOL, MY, ALL and two tabs
        // map to MY, ALL.
        if (titles.length!=2){
            fragments.add(TradingCoursesFragment.newInstance(TradingCoursesFragment.TRADING_COURSES_SCHOOL));
            fragments.add(TradingCoursesFragment.newInstance(TradingCoursesFragment.TRADING_COURSES_MY));
            fragments.add(TradingCoursesFragment.newInstance(TradingCoursesFragment.TRADING_COURSES_ALL));
        }else {
            tabLayout.setVisibility(View.VISIBLE);
            fragments.add(TradingCoursesFragment.newInstance(TradingCoursesFragment.TRADING_COURSES_MY));
            fragments.add(TradingCoursesFragment.newInstance(TradingCoursesFragment.TRADING_COURSES_ALL));
        }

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
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_trading_courses;
    }

    @Override
    protected void doAction() {

    }

    @Override
    public void onNetChange(int netType) {

    }
}
