/*
 * Shows the user's certificates in a two-column grid. All setup runs in assignViews: the title, a
 * back button that closes the screen, and a RecyclerView with a GridLayoutManager of span 2 bound
 * to a HonorBookAdapter. The adapter gets only this activity as its context, and doAction does
 * nothing further.
 */
package com.obbetro.college.mine.activity;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.obbetro.college.R;
import com.obbetro.college.base.BaseActivity;
import com.obbetro.college.mine.adapter.HonorBookAdapter;

public class HonorBookActivity extends BaseActivity {

    private RecyclerView mRecyclerView;
    private HonorBookAdapter adapter;

    @Override
    protected void assignViews() {
        super.assignViews();
        ((TextView) findViewById(R.id.tv_title)).setText("我的证书");
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mRecyclerView = findViewById(R.id.rcv_honor_book);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        adapter = new HonorBookAdapter(this);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_honor_book;
    }

    @Override
    protected void doAction() {

    }

    @Override
    public void onNetChange(int netType) {

    }
}
