/*
 * A teacher information menu that leads to two sub-screens. assignViews finds the views and sets
 * the title. doAction then attaches the click handlers through initListener: the personal entry
 * opens TeacherPersonalActivity, the account entry opens TeacherAccountActivity, and the back
 * arrow finishes this screen.
 */
package com.obbetro.college.company.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obbetro.college.R;
import com.obbetro.college.base.BaseActivity;

public class TeacherInfoActivity extends BaseActivity {
    private ImageView ivBack;
    private TextView tvPersonal;
    private TextView tvAccount;
    private TextView tvTitle;

    @Override
    protected void assignViews() {
        super.assignViews();
        ivBack = findViewById(R.id.iv_back);
        tvPersonal = findViewById(R.id.tv_teacher_personal_info);
        tvAccount = findViewById(R.id.tv_teacher_account_info);
        tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText("教师信息");
    }

    @Override
    protected void doAction() {
        initListener();
    }


    /**
     * Uses the fields found in assignViews, so it must run after that method. If it ran first,
     * each setOnClickListener call would hit a null view.
     */
    private void initListener() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tvPersonal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // These are plain intents with no extras or flags, and each opened screen returns
                // here when it finishes.
                startActivity(new Intent(TeacherInfoActivity.this, TeacherPersonalActivity.class));
            }
        });

        tvAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(TeacherInfoActivity.this, TeacherAccountActivity.class));
            }
        });
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_teacher_info;
    }

    @Override
    public void onNetChange(int netMobile) {

    }
}
