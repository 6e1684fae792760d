/*
 * Confirmation screen whose texts, icon and bottom button depend on the "from" extra passed to
 * actionStart. assignViews reads the extra and binds the views, wiring the back icon and the
 * bottom button to one shared click listener. doAction then picks one of two configurations by
 * matching the extra against two fixed labels. The bottom button's target is chosen from its own
 * text, so the second configuration leads to login and any other leads to MainActivity.
 */
package com.obbetro.college.enter.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obbetro.college.MainActivity;
import com.obbetro.college.R;
import com.obbetro.college.base.BaseActivity;
import com.obbetro.college.mine.activity.LoginActivity;

public class SuccessActivity extends BaseActivity {

    private TextView tv_title, tv_success_title, tv_success_content, tv_go_home;
    private ImageView iv_success;
    private Context mContext;
    private String mFrom;

    /**
     * FLAG_ACTIVITY_NEW_TASK lets a context that is not an activity start this screen.
     */
    public static void actionStart(Context context, String from) {
        Intent in = new Intent(context, SuccessActivity.class);
        in.putExtra("from", from);
        in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(in);
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_success;
    }

    @Override
    public void onNetChange(int netMobile) {

    }

    @Override
    protected void assignViews() {
        super.assignViews();
        mContext = this;
        mFrom = getIntent().getStringExtra("from");
        tv_title = $(R.id.tv_title);
        iv_success = $(R.id.iv_success);
        $(R.id.iv_back, onClickListener);
        tv_go_home = $(R.id.tv_go_home, onClickListener);
        tv_success_title = $(R.id.tv_success_title);
        tv_success_content = $(R.id.tv_success_content);
    }

    @Override
    protected void doAction() {
        // The first case shows a booking confirmation. The second reports a changed password,
        // hides the content line and relabels the button for login. Any other value leaves the
        // layout's default texts.
        switch (mFrom) {
            case "预约":
                tv_title.setText("预约成功");
                tv_success_title.setText("您已预约");
                tv_success_content.setText("请耐心等待客服通知您");
                iv_success.setImageResource(R.mipmap.icon_success);
                tv_go_home.setText("返回首页");
                break;
            case "找回密码":
                tv_title.setText("找回密码");
                tv_success_title.setText("密码修改成功");
                tv_success_content.setVisibility(View.GONE);
                iv_success.setImageResource(R.mipmap.ic_pwd_success);
                tv_go_home.setText("马上登录");
                break;
        }
    }

    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_back:
                    finish();
                    break;
                case R.id.tv_go_home:
                    // Depends on the exact label set in the second case of doAction; changing that
                    // text changes where the button leads.
                    if (tv_go_home.getText().toString().equals("马上登录"))
                        LoginActivity.actionStart(mContext, "", LoginActivity.LOGINTYPE_MYFRAGMENT);
                    else
                        MainActivity.actionStart(mContext, "");
                    break;
            }
        }
    };
}
