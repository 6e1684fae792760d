/*
 * Lets a store account write a titled message and publish it to lecturers, to a class or to
 * everyone. doAction loads the store user from storage and fetches the store's classes and
 * lecturers. It fills name lists for the pickers and name-to-uuid maps for later lookup. The
 * recipient and address rows open a wheel picker through showSelect, which writes the chosen text
 * straight into the two labels. The publish button runs savePublishMessage, which turns those
 * label texts back into a type code and ids, checks the inputs and sends them, and closes the
 * screen once the success dialog is confirmed.
 */
package com.obbetro.college.company.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.addapp.pickers.listeners.OnItemPickListener;
import cn.addapp.pickers.listeners.OnSingleWheelListener;
import cn.addapp.pickers.picker.SinglePicker;

import com.obbetro.college.R;
import com.obbetro.college.base.BaseActivity;
import com.gartavio.gartavio_business.Base.QWBaseObject;
import com.gartavio.gartavio_business.Base.QWBusinessObjectListener;
import com.gartavio.gartavio_business.CompanyEngineData.CompanyEngineData;
import com.gartavio.gartavio_business.CompanyEngineData.Models.PublishInfoResponse;
import com.gartavio.gartavio_business.CompanyEngineData.Models.QWAllTeacherInfoListModels;
import com.gartavio.gartavio_business.CompanyEngineData.Models.QWClassListModels;
import com.gartavio.gartavio_business.UserEngineData.Models.StoreUserModel;
import com.gartavio.gartavio_common.utils.AndroidUtil;
import com.gartavio.gartavio_common.utils.UIUtil;
import com.gartavio.gartavio_sdk.Base.GartavioLib;
import com.gartavio.gartavio_sdk.Utils.QWStorage;
import com.gartavio.gartavio_uikit.widget.ConfirmDialog;
import com.gartavio.gartavio_uikit.widget.loading.LoadingDialog;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

// 发布信息
public class PublishInfoActivity extends BaseActivity {
    /**
     * Fixed recipient kinds for the first picker; doAction adds them in the order lecturer, class,
     * all each time it runs.
     */
    private final ArrayList<String> recipients = new ArrayList<>();
    /**
     * Lecturer login names from the server, used only as entries of the address picker; their
     * uuids are kept in teacherMap.
     */
    private final ArrayList<String> teacherList = new ArrayList<>();
    /**
     * Class tag names used as address picker entries when the recipient kind is neither lecturer
     * nor all; their uuids are kept in classMap.
     */
    private final ArrayList<String> classList = new ArrayList<>();
    private Context context;
    private LinearLayout ll_root_address;  //地址选择布局
    private TextView tv_publish_recipients;  //收件人
    private TextView tv_publish_address;   //地址选择
    private EditText et_register_titile;    //标题
    private EditText et_register_content;     //内容
    private String mTitile;    //标题
    private String mContent;     //内容
    /**
     * Holds the chosen address text. During savePublishMessage it is replaced by the lecturer uuid
     * for type 2, or by an empty string for other types, before being sent.
     */
    private String mReceiveUser;
    private String mStoreCustomerTagUuid;        //班级选择收信人
    private String mType;           //消息类型 0--全部  1--校长  2--讲师  3--班级
    private int mIndex;
    private TextView tv_title;
    private TextView tv_right;
    /**
     * Static, so every instance shares it; doAction sets it and savePublishMessage reads it, so
     * publishing relies on doAction having run first.
     */
    private static StoreUserModel storeUserModel;
    /**
     * Static maps from display name to uuid that keep insertion order; each is cleared and
     * refilled when the fetch in doAction succeeds, and a name that appears twice maps to the uuid
     * seen last.
     */
    private static Map<String, String> classMap = new LinkedHashMap<>();
    private static Map<String, String> teacherMap = new LinkedHashMap<>();


    public static void actionStart(Context context) {
        Intent intent = new Intent(context, PublishInfoActivity.class);
        // FLAG_ACTIVITY_NEW_TASK allows the start from a context that is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private ImageView iv_back;
    SinglePicker<String> picker;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_publish_info;
    }

    @Override
    protected void assignViews() {
        super.assignViews();
        context = this;
        tv_title = $(R.id.tv_title);
        tv_title.setText("信息发布");
        tv_right = $(R.id.tv_right, onClickListener);
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText("发布");
        iv_back = $(R.id.iv_back);
        iv_back.setOnClickListener(onClickListener);
        ll_root_address = $(R.id.ll_root_address);
        $(R.id.ll_recipients, onClickListener);
        $(R.id.ll_address, onClickListener);
        tv_publish_recipients = $(R.id.tv_publish_recipients);
        tv_publish_address = $(R.id.tv_publish_address);
        et_register_titile = $(R.id.et_register_titile);
        et_register_content = $(R.id.et_register_content);
    }

    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_back: {
                    // 点击返回键收起软键盘
                    AndroidUtil.closeKeyBoard(PublishInfoActivity.this.getBaseContext(), et_register_titile);
                    finish();
                }
                break;
                case R.id.ll_recipients: {     //收件人选择
                    showSelect(recipients, "0");

                }
                break;
                case R.id.ll_address: {   //地址选择
                    // The address picker depends on the recipient label: lecturer names for 讲师,
                    // nothing for 全部, and class names for anything else, including the empty label
                    // shown before any pick.
                    if (tv_publish_recipients.getText().toString().equals("讲师")) {
                        ll_root_address.setVisibility(View.VISIBLE);
                        showSelect(teacherList, "1");   //讲师
                    } else if (tv_publish_recipients.getText().toString().equals("全部")) {
                        ll_root_address.setVisibility(View.GONE);
                        return;
                    } else {     //班级
                        ll_root_address.setVisibility(View.VISIBLE);
                        showSelect(classList, "1");
                    }
                }
                break;
                case R.id.tv_right: {    //发布
                    savePublishMessage();

                }
                break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void doAction() {
        recipients.add("讲师");
        recipients.add("班级");
        recipients.add("全部");
        storeUserModel = (StoreUserModel) QWStorage.getObjectValue(GartavioLib.CONTEXT, "storeUserModel");
        // Runs asynchronously, and the teacher and class lists stay empty until it succeeds; on
        // error nothing is shown or retried.
        CompanyEngineData.toPublishMessage(storeUserModel.getStoreUuid(), new QWBusinessObjectListener() {

            @Override
            public void onSuccessListener(QWBaseObject qwBaseObject) {
                PublishInfoResponse response = (PublishInfoResponse) qwBaseObject;
                if (response.getClassList() != null) {
                    classMap.clear();
                    // Each class adds its tag name to the picker list and maps that name to its
                    // uuid, so the name the user picks can later be turned back into the uuid.
                    for (QWClassListModels qwClassListModels : response.getClassList()) {
                        classList.add(qwClassListModels.getTagName());
                        classMap.put(qwClassListModels.getTagName(), qwClassListModels.getUuid());
                    }

                }
                if (response.getTeacherList() != null) {
                    teacherMap.clear();
                    // Same pairing for lecturers, keyed by login name.
                    for (QWAllTeacherInfoListModels teacherListModels : response.getTeacherList()) {
                        teacherList.add(teacherListModels.getLoginName());
                        teacherMap.put(teacherListModels.getLoginName(), teacherListModels.getUuid());
                    }
                }

            }

            @Override
            public void onErrorListener(QWBaseObject qwBaseObject) {

            }
        });
    }

    /**
     * Reads the current label texts rather than remembered indices, so whatever the picker last
     * wrote is what gets sent.
     */
    private void savePublishMessage() {
        mTitile = et_register_titile.getText().toString();
        mContent = et_register_content.getText().toString();
        mReceiveUser = tv_publish_address.getText().toString();
        String title = tv_publish_recipients.getText().toString();
        int id = -1;
        // Maps the label to a numeric code; for example 讲师 gives id 2 and then mType "2". 校长 maps
        // to 1 although the picker does not offer it. A label that matches no case leaves id at
        // -1, so neither switch assigns and mType keeps its earlier value, which is null on the
        // first call.
        switch (title) {
            case "校长":
                id = 1;
                break;
            case "讲师":
                id = 2;
                break;
            case "全部":
                id = 0;
                break;
            case "班级":
                id = 3;
                break;
        }
        switch (id) {
            case 1:
                mType = "1";
                break;
            case 2:
                mType = "2";
                break;
            case 3:
                mType = "3";
                break;
            case 0:
                mType = "0";
                break;
        }
        if (mTitile.isEmpty()) {
            UIUtil.toast(context, "标题不能为空");
            return;
        }
        if (mContent.isEmpty()) {
            UIUtil.toast(context, "内容不能为空");
            return;
        }
        // Every type except 0 needs a receiver; a null mType also fails the "0" check and so
        // requires one.
        if (!"0".equals(mType) && mReceiveUser.isEmpty()) {    //讲师班级
            UIUtil.toast(context, "收信人不能为空");
            return;
        }
        // For a class message the tag uuid is found by comparing the chosen name with each
        // classMap key; if no key matches, mStoreCustomerTagUuid keeps whatever it held before.
        if ("3".equals(mType)) {
            for (Map.Entry<String, String> entry : classMap.entrySet()) {
                if (entry.getKey().equals(mReceiveUser)) {
                    mStoreCustomerTagUuid = entry.getValue();
                    break;
                }
            }
        } else {
            mStoreCustomerTagUuid = "";
        }

        // Worked case: label 讲师 with address text T, so teacherMap's value for T replaces
        // mReceiveUser, and mStoreCustomerTagUuid was already set to an empty string above. If T
        // is not a key, the name itself stays in mReceiveUser. Types 0 and 3 send an empty
        // receiver.
        if ("2".equals(mType)) {   //讲师
            for (Map.Entry<String, String> entry : teacherMap.entrySet()) {
                if (entry.getKey().equals(mReceiveUser)) {
                    mReceiveUser = entry.getValue();
                    break;
                }
            }
        } else {
            mReceiveUser = "";
        }
        // The loading dialog is dismissed in both callbacks, on success and on error.
        LoadingDialog.showDialog(context, "提交中...");
        CompanyEngineData.savePublishMessage(storeUserModel.getStoreUuid(), storeUserModel.getStoreAccountUuid(), mType, mTitile, mContent, mReceiveUser, mStoreCustomerTagUuid, new QWBusinessObjectListener() {

            @Override
            public void onSuccessListener(QWBaseObject qwBaseObject) {
                LoadingDialog.dismiss();
                // The activity closes only after the user confirms this dialog.
                new ConfirmDialog(context, R.style.dialog,
                        "发布成功", "信息已经发布成功啦",
                        "好的", new ConfirmDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        if (confirm) {
                            dialog.dismiss();
                            finish();
                        }
                    }
                }).show();
            }

            @Override
            public void onErrorListener(QWBaseObject qwBaseObject) {
                // On error only the loading dialog closes; the form keeps its inputs, so publish
                // can be pressed again.
                LoadingDialog.dismiss();

            }
        });
    }

    @Override
    public void onNetChange(int netMobile) {

    }

    /**
     * Builds and shows a single-column wheel over list. A type of "0" means the list holds
     * recipient kinds and updates the recipient label; any other value means it holds lecturer or
     * class names and updates the address label.
     */
    private void showSelect(ArrayList list, final String type) {
        picker = new SinglePicker<>(this, list);
        picker.setCanLoop(false);
        picker.setLineVisible(true);//显示上下两条横线
        picker.setTextSize(18);
        // Starts on the second entry; for the recipient list that is 班级.
        picker.setSelectedIndex(1);
        picker.setWheelModeEnable(true);
        picker.setLabel("");
        picker.setWeightEnable(true);
        picker.setWeightWidth(1);
        picker.setSelectedTextColor(0XFF279BAA);
        picker.setUnSelectedTextColor(0XFF999999);
        // The wheel listener and the pick listener apply the same update, so the labels follow the
        // wheel while it scrolls, not only when the pick is confirmed.
        picker.setOnSingleWheelListener(new OnSingleWheelListener() {
            @Override
            public void onWheeled(int index, String item) {
                if (type.equals("0")) {
                    tv_publish_recipients.setText(item);
                    if (item.equals("全部")) {
                        ll_root_address.setVisibility(View.GONE);
                    } else {
                        // Switching to lecturer or class clears any address picked for the
                        // previous kind, so a name chosen for the other kind is not carried over.
                        ll_root_address.setVisibility(View.VISIBLE);
                        tv_publish_address.setText("");
                    }
                } else {
                    tv_publish_address.setText(item);
                    mIndex = index;
                }
            }
        });
        picker.setOnItemPickListener(new OnItemPickListener<String>() {
            @Override
            public void onItemPicked(int index, String item) {
                if (type.equals("0")) {
                    tv_publish_recipients.setText(item);
                    if (item.equals("全部")) {
                        ll_root_address.setVisibility(View.GONE);
                    } else {
                        ll_root_address.setVisibility(View.VISIBLE);
                        tv_publish_address.setText("");
                    }
                } else {
                    tv_publish_address.setText(item);
                    mIndex = index;
                }
            }
        });
        picker.show();
    }

}
