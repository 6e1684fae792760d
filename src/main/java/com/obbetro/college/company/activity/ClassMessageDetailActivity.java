/*
 * Reuses the notice-list layout under its own title, binds the back button to finish, and attaches
 * a single-column MessageAdapter built with the "详情" label; no rows are loaded or set on it here.
 */
package com.obbetro.college.company.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.obbetro.college.R;
import com.obbetro.college.base.BaseActivity;
import com.obbetro.college.home.adapter.MessageAdapter;

public class ClassMessageDetailActivity extends BaseActivity {

    private Context context;
    private RecyclerView rv_message;
    private MessageAdapter adapter;
    private TextView tv_title;

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, ClassMessageDetailActivity.class);
        // FLAG_ACTIVITY_NEW_TASK lets actionStart be called with a non-activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_message;
    }

    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.iv_back) {
                finish();
            }
        }
    };

    @Override
    protected void assignViews() {
        super.assignViews();
        context = this;
        tv_title = $(R.id.tv_title);
        $(R.id.iv_back, onClickListener);
        rv_message = $(R.id.rv_message);

    }

    @Override
    protected void doAction() {
        tv_title.setText("班级消息");
        // One vertical span makes the staggered grid a plain single-column list.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        rv_message.setLayoutManager(layoutManager);
        adapter = new MessageAdapter(context,"详情");
        rv_message.setAdapter(adapter);
    }

    @Override
    public void onNetChange(int netMobile) {

    }
}
