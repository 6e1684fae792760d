/*
 * Shows the account settings screen. assignViews sets the title and makes the back arrow close the
 * activity. doAction and onNetChange do nothing, so the screen shows only what its layout defines.
 */
package com.obbetro.college.company.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obbetro.college.R;
import com.obbetro.college.base.BaseActivity;

public class TeacherAccountActivity extends BaseActivity {
    private TextView tvTitle;
    private ImageView ivBack;

    @Override
    protected void assignViews() {
        super.assignViews();
        tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText("账户设置");
        ivBack = findViewById(R.id.iv_back);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void doAction() {
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_teacher_account;
    }

    @Override
    public void onNetChange(int netMobile) {

    }
}
