/*
 * Collects a recruitment posting from a form and submits it. assignViews binds the fields, loads
 * the stored store user and fills the gender and education option lists. Clicks then go through
 * one listener to the pickers, the address task or save. The pickers and the address callback
 * write their choices into TextViews and the province, city and region id fields, which save reads
 * later. save checks the fields in a fixed order, stops at the first failure with a toast, and
 * only then shows a loading dialog and sends everything with the store uuid.
 */
package com.obbetro.college.service.activity;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.addapp.pickers.entity.City;
import cn.addapp.pickers.entity.County;
import cn.addapp.pickers.entity.Province;
import cn.addapp.pickers.listeners.OnItemPickListener;
import cn.addapp.pickers.listeners.OnSingleWheelListener;
import cn.addapp.pickers.picker.SinglePicker;

import com.obbetro.college.R;
import com.obbetro.college.base.BaseActivity;
import com.obbetro.college.utils.AddressPickTask;
import com.gartavio.gartavio_business.Base.QWBaseObject;
import com.gartavio.gartavio_business.Base.QWBusinessObjectListener;
import com.gartavio.gartavio_business.ServiceEngineData.ServiceEngineData;
import com.gartavio.gartavio_business.UserEngineData.Models.StoreUserModel;
import com.gartavio.gartavio_common.utils.AndroidUtil;
import com.gartavio.gartavio_common.utils.UIUtil;
import com.gartavio.gartavio_common.utils.VerifyUtils;
import com.gartavio.gartavio_sdk.Base.GartavioLib;
import com.gartavio.gartavio_sdk.Utils.QWStorage;
import com.gartavio.gartavio_uikit.widget.ConfirmDialog;
import com.gartavio.gartavio_uikit.widget.loading.LoadingDialog;

import java.util.ArrayList;

public class PersonnelPublishActivity extends BaseActivity {
    private EditText et_jobPost;
    private EditText et_jobNumber;
    private TextView tv_genderRequired;
    private EditText et_monthlyPay;
    private EditText et_ageRequired;
    private EditText et_jobYear;
    private EditText et_shisu;
    private EditText et_email;
    private EditText et_contactMobile;
    private EditText et_jobInfo;
    private TextView tv_address;
    private TextView tv_kind;
    /**
     * These ids are empty until an address is picked, and save treats an empty regionId as no
     * address chosen.
     */
    private String provinceId = "";
    private String cityId = "";
    private String regionId = "";
    //性别
    private String genderRequired;
    //职位薪资
    private String monthlyPay;
    //年龄
    private String ageRequired;
    //工作经验
    private String jobYear;
    //食宿条件
    private String shisu;
    private String email;
    private String contactMobile;
    private String jobInfo;
    private String jobPost;
    private String jobNumber;
    /**
     * Loaded in assignViews from storage under the key "storeUserModel"; save reads its store
     * uuid, so it has to be present before a submit.
     */
    private static StoreUserModel storeUserModel;
    /**
     * These are the option lists that showSelect displays: sex for the gender field and kind for
     * the education field.
     */
    private ArrayList<String> sex = new ArrayList<>();
    private ArrayList<String> kind = new ArrayList<>();
    private  Context mContext;
    @Override
    protected int getLayoutResID() {
        return R.layout.activity_personnel_publish;
    }
    @Override
    protected void doAction() {

    }

    @Override
    protected void assignViews() {
        super.assignViews();
        mContext=this;
        storeUserModel = (StoreUserModel) QWStorage.getObjectValue(GartavioLib.CONTEXT, "storeUserModel");
        ((TextView)findViewById(R.id.tv_title)).setText("发布");
        et_jobPost=$(R.id.et_jobPost);
        et_jobNumber=$(R.id.et_jobNumber);
        tv_genderRequired=$(R.id.tv_genderRequired,onClickListener);
        et_monthlyPay=$(R.id.et_monthlyPay);
        et_ageRequired=$(R.id.et_ageRequired);
        et_jobYear=$(R.id.et_jobYear);
        et_shisu=$(R.id.et_shisu);
        et_email=$(R.id.et_email);
        et_contactMobile=$(R.id.et_contactMobile);
        et_jobInfo=$(R.id.et_jobInfo);
        tv_address=$(R.id.tv_address,onClickListener);
        $(R.id.tv_save,onClickListener);
        tv_kind=$(R.id.tv_kind, onClickListener);
        // Clearing first keeps the lists from doubling if assignViews runs again on this instance.
        sex.clear();
        sex.add("女");
        sex.add("男");
        kind.clear();
        kind.add("高中");
        kind.add("大专");
        kind.add("本科");
        kind.add("硕士");
        kind.add("博士");
        // Back closes the soft keyboard, using et_jobPost as the anchor view, and then finishes
        // the activity.
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AndroidUtil.closeKeyBoard(getBaseContext(), et_jobPost);
                finish();
            }
        });
    }

    @Override
    public void onNetChange(int netWorkState) {

    }
    /**
     * Dispatches the gender, address, save and education clicks. The "0" and "1" arguments tell
     * showSelect which TextView receives the picked item.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.tv_genderRequired:
                    showSelect(sex, "0");
                    break;
                case R.id.tv_address:
                    initCityPickerView();
                    break;
                case R.id.tv_save:
                    save();
                    break;
                case R.id.tv_kind:
                    showSelect(kind, "1");
                    break;
            }
        }
    };

    /**
     * Reads every field first, then validates them one at a time in the order below. The first
     * failure toasts and returns, so each attempt shows only one message.
     */
    private void save() {
        jobPost=et_jobPost.getText().toString();
        jobNumber=et_jobNumber.getText().toString();
        genderRequired=tv_genderRequired.getText().toString();
        monthlyPay=et_monthlyPay.getText().toString();
        ageRequired=et_ageRequired.getText().toString();
        jobYear=et_jobYear.getText().toString();
        shisu=et_shisu.getText().toString();
        email=et_email.getText().toString();
        contactMobile=et_contactMobile.getText().toString();
        jobInfo=et_jobInfo.getText().toString();
        // isEmpty does not trim, so input made only of spaces passes these checks; only the
        // education text is trimmed before it is checked.
        if (jobPost.isEmpty()) {
            UIUtil.toast(mContext, "招聘岗位不能为空");
            return;
        }
        if (jobNumber.isEmpty()) {
            UIUtil.toast(mContext, "招聘人数不能为空");
            return;
        }
        if (genderRequired.isEmpty()) {
            UIUtil.toast(mContext, "性别要求不能为空");
            return;
        }
        if (monthlyPay.isEmpty()) {
            UIUtil.toast(mContext, "职位薪资不能为空");
            return;
        }
        if (ageRequired.isEmpty()) {
            UIUtil.toast(mContext, "年龄要求不能为空");
            return;
        }
        // jobYear has no check here, so it is sent as entered, even when it is empty.
        if (shisu.isEmpty()) {
            UIUtil.toast(mContext, "食宿条件不能为空");
            return;
        }
        if (tv_kind.getText().toString().trim().isEmpty()) {
            UIUtil.toast(mContext, "学历要求不能为空");
            return;
        }
        if (email.isEmpty()) {
            UIUtil.toast(mContext, "投递邮箱不能为空");
            return;
        }
        // Format checks run only after the emptiness check, so an empty email gets the empty-field
        // message rather than the format one.
        if (!VerifyUtils.isEmail(email)) {
            UIUtil.toast(mContext, "请电子邮箱格式");
            return;
        }
        if (contactMobile.isEmpty()) {
            UIUtil.toast(mContext, "联系电话不能为空");
            return;
        }
        if (!VerifyUtils.isMobile(contactMobile)) {
            UIUtil.toast(mContext, "请检查电话号码格式");
            return;
        }
        if (jobInfo.isEmpty()) {
            UIUtil.toast(mContext, "招聘信息不能为空");
            return;
        }
        // regionId is set only by onAddressPicked, so this check passes only after the address
        // picker has completed.
        if (regionId.isEmpty()) {
            UIUtil.toast(mContext, "工作地址不能为空");
            return;
        }
        // The loading dialog is dismissed in both callbacks; on success that happens before the
        // confirmation dialog appears.
        LoadingDialog.showDialog(mContext, "提交中");
        // Arguments are positional. Education goes last before the listener, as the trimmed
        // tv_kind text, right after the store uuid.
        ServiceEngineData.addRecruit(jobPost, jobNumber,
                genderRequired, monthlyPay,
                provinceId, cityId, regionId,
                shisu, ageRequired, jobYear, email, contactMobile, jobInfo, storeUserModel.getStoreUuid(),tv_kind.getText().toString().trim(),
                new QWBusinessObjectListener() {
                    @Override
                    public void onSuccessListener(QWBaseObject qwBaseObject) {
                        LoadingDialog.dismiss();
                        new ConfirmDialog(mContext, R.style.dialog, "发布成功", "招聘信息已经发布成功啦", "好的", new ConfirmDialog.OnCloseListener() {
                            @Override
                            public void onClick(Dialog dialog, boolean confirm) {
                                // Only a confirming click closes the dialog and the activity; any
                                // other close leaves the screen open.
                                if (confirm){
                                    dialog.dismiss();
                                    finish();
                                }

                            }
                        }).show();
                    }

                    @Override
                    public void onErrorListener(QWBaseObject qwBaseObject) {
                        // Only the loading dialog is dismissed here, and the form keeps its
                        // contents so the user can submit again.
                        LoadingDialog.dismiss();
                    }
                });
    }

    /**
     * Opens the address picker with the province and county levels shown. When a pick succeeds,
     * the callback fills the label and sets all three ids together, then recolors the label.
     */
    private void initCityPickerView() {
        AddressPickTask task = new AddressPickTask(this);
        task.setHideProvince(false);
        task.setHideCounty(false);
        task.setCallback(new AddressPickTask.Callback() {
            @Override
            public void onAddressInitFailed() {
                UIUtil.toast(mContext, "数据初始化失败");

            }

            @Override
            public void onAddressPicked(Province province, City city, County county) {
                tv_address.setText(
                        province.getAreaName() + " " + city.getAreaName() + " " + county.getAreaName());
                provinceId = province.getAreaId();
                cityId = city.getAreaId();
                regionId = county.getAreaId();
                tv_address.setTextColor(getResources().getColor(R.color.rgb_444444));
            }
        });
        // The three strings are passed as the task's execute arguments, and results arrive only
        // through the callback set above.
        task.execute("北京", "", "北京");
    }
    /**
     * Replaced by every showSelect call, so it always refers to the most recently shown picker.
     */
    SinglePicker<String> picker;
    /**
     * Builds a single-wheel picker over options. A type of "0" targets the gender TextView, and
     * any other value targets education. For example, tapping tv_kind calls this with kind and
     * "1", so the chosen item lands in tv_kind.
     */
    private void showSelect(ArrayList options, final String type) {


        picker = new SinglePicker<String>(this, options);
        picker.setCanLoop(false);//禁用循环
        picker.setLineVisible(true);
        picker.setTextSize(18);
        picker.setSelectedIndex(1);//默认选中第二项
        picker.setWheelModeEnable(true);
        picker.setLabel("");
        picker.setWeightEnable(true);
        picker.setWeightWidth(1);
        picker.setSelectedTextColor(0xFF279BAA);//前景色
        picker.setUnSelectedTextColor(0xFF999999);
        // Both listeners write the item into the same TextView, so whichever fires last decides
        // the value shown and later read by save.
        picker.setOnSingleWheelListener(new OnSingleWheelListener() {
            @Override
            public void onWheeled(int index, String item) {
                if (type.equals("0")) {
                    tv_genderRequired.setText(item);
                } else {
                    tv_kind.setText(item);
                }
            }
        });
        picker.setOnItemPickListener(new OnItemPickListener<String>() {
            @Override
            public void onItemPicked(int index, String item) {
                if (type.equals("0")) {
                    tv_genderRequired.setText(item);
                } else {
                    tv_kind.setText(item);
                }
            }
        });
        picker.show();
    }


}
