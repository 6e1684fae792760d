/*
 * Shows a titled single-column course list backed by MyCourseAdapter, plus a back button that
 * closes the screen. No request is made here; the adapter is given only the context.
 */
package com.obbetro.college.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obbetro.college.R;
import com.obbetro.college.base.BaseActivity;
import com.obbetro.college.mine.adapter.MyCourseAdapter;

public class MyCourseActivity extends BaseActivity {

    private Context context;
    private RecyclerView rv_course;
    private ImageView iv_back;
    private TextView tv_title;
    private MyCourseAdapter adapter;

    /**
     * NEW_TASK lets the screen be launched from a non-activity context.
     */
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, MyCourseActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_course;
    }

    @Override
    protected void assignViews() {
        super.assignViews();
        context = this;
        tv_title = $(R.id.tv_title);
        iv_back = $(R.id.iv_back, onClickListener);
        rv_course = $(R.id.rv_course);
    }

    @Override
    protected void doAction() {
        tv_title.setText("拾贝课程");
        // A staggered grid with one span behaves as a vertical list, with dividers added between
        // rows.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        rv_course.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
        rv_course.setLayoutManager(layoutManager);
        adapter = new MyCourseAdapter(context);
        rv_course.setAdapter(adapter);
    }

    /**
     * Network changes are ignored on this screen.
     */
    @Override
    public void onNetChange(int netMobile) {

    }

    /**
     * Only the back button is wired to this listener; it finishes the activity.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.iv_back) {
                finish();
            }
        }
    };
}
