/*
 * Shows a password change form for the teacher whose name arrives in the "teacherName" extra and
 * becomes the title. assignViews fills three included rows (old, new and repeated password), each
 * built from the same child ids: a left label, an arrow image that is hidden, and an edit field.
 * The save button shows a confirmation dialog; confirming it shows a toast and closes the dialog,
 * and the activity stays open.
 */
package com.obbetro.college.company.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.obbetro.college.R;
import com.obbetro.college.base.BaseActivity;
import com.gartavio.gartavio_common.utils.UIUtil;
import com.gartavio.gartavio_uikit.widget.ConfirmDialog;

/**
 * 修改密码界面
 */
public class ResetTeacherActivity extends BaseActivity {
    private Context context;
    private TextView tv_title;
    private TextView tv_right;
    private String mTeacherName;
    private View reset_old;
    private View reset_new;
    private View reset_affirm;

    /**
     * Reused for each row's label, so after assignViews it points at the label of the
     * repeated-password row.
     */
    private TextView item_pub_left_text;
    private EditText et_old;
    private EditText et_new;
    private EditText et_affirm;
    private EditText et_proving;

    public static void actionStart(Context context, String teacherName) {
        Intent intent = new Intent(context, ResetTeacherActivity.class);
        intent.putExtra("teacherName", teacherName);
        // FLAG_ACTIVITY_NEW_TASK allows the start from a context that is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_resetteacher;
    }

    @Override
    protected void assignViews() {
        super.assignViews();
        context = this;
        tv_title = $(R.id.tv_title);
        tv_right = $(R.id.tv_right, onClickListener);
        tv_right.setVisibility(View.VISIBLE);
        $(R.id.iv_back, onClickListener);
        $(R.id.iv_proving, onClickListener);

        //旧密码
        reset_old = $(R.id.reset_old);
        // The rows share child ids, so each lookup goes through its own row view; a lookup through
        // the activity would return only the first match.
        item_pub_left_text = reset_old.findViewById(R.id.item_pub_left_text);
        item_pub_left_text.setText("旧密码");
        reset_old.findViewById(R.id.item_pub_right_next_img).setVisibility(View.GONE);
        et_old = reset_old.findViewById(R.id.item_et_right_text);
        et_old.setHint("请输入旧密码");

        //新密码
        reset_new = $(R.id.reset_new);
        item_pub_left_text = reset_new.findViewById(R.id.item_pub_left_text);
        item_pub_left_text.setText("新密码");
        reset_new.findViewById(R.id.item_pub_right_next_img).setVisibility(View.GONE);
        et_new = reset_new.findViewById(R.id.item_et_right_text);
        et_new.setHint("请输入新密码");

        //再次输入
        reset_affirm = $(R.id.reset_affirm);
        item_pub_left_text = reset_affirm.findViewById(R.id.item_pub_left_text);
        item_pub_left_text.setText("再次输入");
        reset_affirm.findViewById(R.id.item_pub_right_next_img).setVisibility(View.GONE);
        et_affirm = reset_affirm.findViewById(R.id.item_et_right_text);
        et_affirm.setHint("再次输入新密码");
    }

    View.OnClickListener onClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            // iv_proving also uses this listener but has no case here, so its click falls to
            // default and does nothing.
            switch (v.getId()) {
                case R.id.iv_back:
                    finish();
                    break;

                case R.id.tv_right: {
                    new ConfirmDialog(context, R.style.dialog, "保存成功", "信息保存成功啦",
                            "好的",
                            new ConfirmDialog.OnCloseListener() {
                                @Override
                                public void onClick(Dialog dialog, boolean confirm) {
                                    if (confirm) {
                                        UIUtil.toast(context, "保存了");
                                        dialog.dismiss();
                                    }
                                }
                            }).show();
                }
                break;
                default:
                    break;
            }
        }

    };

    @Override
    protected void doAction() {
        // A missing extra gives null here.
        mTeacherName = getIntent().getStringExtra("teacherName");
        tv_title.setText(mTeacherName);
        tv_right.setText("保存");
    }

    @Override
    public void onNetChange(int netMobile) {

    }
}
