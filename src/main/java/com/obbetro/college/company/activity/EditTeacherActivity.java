/*
 * Teacher edit form built from four rows that share one item layout: account, phone, name and
 * class. assignViews configures each row by showing either its editable field or its right-hand
 * text with an arrow. doAction fills the title and the name field from the "teacherName" extra
 * passed to actionStart. The save button only shows a confirmation dialog and then a toast; no
 * field values are read or sent.
 */
package com.obbetro.college.company.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.obbetro.college.R;
import com.obbetro.college.base.BaseActivity;
import com.gartavio.gartavio_common.utils.UIUtil;
import com.gartavio.gartavio_uikit.widget.ConfirmDialog;

public class EditTeacherActivity extends BaseActivity {

    private Context context;
    private TextView tv_title;
    private View edit_code;
    private View edit_phone;
    private View edit_name;
    private View edit_class;

    private TextView tv_code;

    private TextView item_pub_left_text;

    private TextView tv_right;
    private String mTeacherName;
    private EditText et_code;
    private EditText et_phone;
    private EditText et_name;

    public static void actionStart(Context context, String teacherName) {
        Intent intent = new Intent(context, EditTeacherActivity.class);
        // Key must match the getStringExtra call in doAction.
        intent.putExtra("teacherName", teacherName);
        // Needed when actionStart is called from a non-activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_editteacher;
    }

    @Override
    protected void assignViews() {
        super.assignViews();
        context = this;
        tv_title = $(R.id.tv_title);
        tv_right = $(R.id.tv_right, onClickListener);
        tv_right.setVisibility(View.VISIBLE);
        $(R.id.iv_back, onClickListener);
        //code
        edit_code = $(R.id.edit_code);
        // item_pub_left_text is reassigned for every row, so after assignViews it points at the
        // class row's label.
        item_pub_left_text = edit_code.findViewById(R.id.item_pub_left_text);
        item_pub_left_text.setText("账号");
        // Account row is display-only: its edit field is hidden and its text and arrow are shown.
        edit_code.findViewById(R.id.item_et_right_text).setVisibility(View.GONE);
        edit_code.findViewById(R.id.item_pub_right_next_img).setVisibility(View.VISIBLE);
        tv_code = edit_code.findViewById(R.id.item_pub_right_text);
        tv_code.setVisibility(View.VISIBLE);
        tv_code.setTextColor(getResources().getColor(R.color.cl_3193CB));
        //phone
        edit_phone = $(R.id.edit_phone);
        item_pub_left_text = edit_phone.findViewById(R.id.item_pub_left_text);
        item_pub_left_text.setText("手机号码");
        edit_phone.findViewById(R.id.item_pub_right_next_img).setVisibility(View.GONE);
        et_phone = edit_phone.findViewById(R.id.item_et_right_text);
        // Phone keyboard, and the LengthFilter caps input at 11 characters, dropping anything
        // typed or pasted past that.
        et_phone.setInputType(InputType.TYPE_CLASS_PHONE);
        InputFilter[] filters = {new InputFilter.LengthFilter(11)};
        et_phone.setFilters(filters);
        //teacherName
        edit_name = $(R.id.edit_name);
        item_pub_left_text = edit_name.findViewById(R.id.item_pub_left_text);
        item_pub_left_text.setText("教师名称");
        edit_name.findViewById(R.id.item_pub_right_next_img).setVisibility(View.GONE);
        // Editable name field; doAction prefills it with the passed name.
        et_name = edit_name.findViewById(R.id.item_et_right_text);
        //class
        edit_class = $(R.id.edit_class);
        item_pub_left_text = edit_class.findViewById(R.id.item_pub_left_text);
        item_pub_left_text.setText("所在班级");
        edit_class.findViewById(R.id.item_et_right_text).setVisibility(View.GONE);
        edit_class.findViewById(R.id.item_pub_right_next_img).setVisibility(View.VISIBLE);
        // tv_code is reassigned here, so it ends up holding the class row's text view and the
        // account row's is no longer referenced.
        tv_code = edit_class.findViewById(R.id.item_pub_right_text);
        tv_code.setVisibility(View.VISIBLE);
        tv_code.setTextColor(getResources().getColor(R.color.cl_3193CB));
    }

    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.tv_right) {
                new ConfirmDialog(context, R.style.dialog, "保存成功", "信息保存成功啦", "好的", new ConfirmDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        // The toast and dismiss run only when the callback reports confirm.
                        if (confirm) {
                            UIUtil.toast(context, "保存了");
                            dialog.dismiss();
                        }
                    }
                }).show();
            } else if (id == R.id.iv_back) {
                finish();
            }
        }
    };

    @Override
    protected void doAction() {
        // Null when no extra was passed; TextView.setText treats null as empty text, so title and
        // name then show blank.
        mTeacherName = getIntent().getStringExtra("teacherName");
        tv_title.setText(mTeacherName);
        tv_right.setText("保存");
        et_name.setText(mTeacherName);
    }

    @Override
    public void onNetChange(int netMobile) {

    }
}
