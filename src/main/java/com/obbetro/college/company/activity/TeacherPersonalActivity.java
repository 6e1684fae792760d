/*
 * Shows the teacher's personal information screen. assignViews sets the title and lets the back
 * arrow finish the activity. doAction and onNetChange do nothing, so all content comes from the
 * layout.
 */
package com.obbetro.college.company.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obbetro.college.R;
import com.obbetro.college.base.BaseActivity;

public class TeacherPersonalActivity extends BaseActivity {
    private TextView tv_title;
    private ImageView ivBack;

    @Override
    protected void assignViews() {
        super.assignViews();
        tv_title = findViewById(R.id.tv_title);
        ivBack = findViewById(R.id.iv_back);
        tv_title.setText("个人信息");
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
        return R.layout.activity_teacher_personal;
    }

    @Override
    public void onNetChange(int netMobile) {

    }
}
