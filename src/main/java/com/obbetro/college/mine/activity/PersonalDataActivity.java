/*
 * Shows and edits the signed-in customer's profile as a list of title and field rows. Loading
 * starts by fetching the option lists for education, interest and position, caching the education
 * values, and only then fetching the customer record to build the rows, so the pickers have
 * options before the fields appear. Sex, education and position rows change through a wheel
 * picker, and interests come back from a separate screen and are written into row 9. Tapping the
 * right-hand button switches to edit mode, and tapping it again sends the row contents to the
 * server and reloads them. Row positions are shared by the row builder, the click switch, the
 * update loop and the result handler, so a change to the row order must be made in all four.
 */
package com.obbetro.college.mine.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.addapp.pickers.listeners.OnItemPickListener;
import cn.addapp.pickers.listeners.OnSingleWheelListener;
import cn.addapp.pickers.picker.SinglePicker;

import com.obbetro.college.R;
import com.obbetro.college.base.BaseActivity;
import com.obbetro.college.mine.adapter.PersonalDataAdapter;
import com.obbetro.college.mine.uimodel.PersonalDataContentUIModel;
import com.obbetro.college.mine.uimodel.PersonalDataTitlleUIModel;
import com.gartavio.gartavio_business.Base.QWBaseObject;
import com.gartavio.gartavio_business.Base.QWBusinessObjectListener;
import com.gartavio.gartavio_business.UserEngineData.Models.QWCustomerBaseOptionResponse;
import com.gartavio.gartavio_business.UserEngineData.Models.QWCustomerDataModel;
import com.gartavio.gartavio_business.UserEngineData.Models.QWPersonalDataResponse;
import com.gartavio.gartavio_business.UserEngineData.UserEngineData;
import com.gartavio.gartavio_common.utils.AndroidUtil;
import com.gartavio.gartavio_common.utils.UIUtil;
import com.gartavio.gartavio_sdk.Utils.QWStorage;
import com.gartavio.gartavio_uikit.widget.loading.LoadingDialog;

import java.util.ArrayList;

public class PersonalDataActivity extends BaseActivity {

    private RecyclerView mRecyclerView;
    private PersonalDataAdapter adapter;
    private TextView tvTitle;
    private ImageView ivBack;
    private SinglePicker<String> picker;
    private TextView tvRight;
    private QWCustomerBaseOptionResponse optionResponse;

    /**
     * The label and content arrays are parallel by index; initData turns the required pair into
     * rows 1 to 4 after the title at 0.
     */
    private String[] mustNames = new String[]{"登录名", "真实姓名", "性别", "手机号"};
    /**
     * These arrays persist across reloads, and slots 0 and 2 are only overwritten when the server
     * value is non-empty, so an earlier value survives a later empty response.
     */
    private String[] mustContents = new String[]{"", "", "", ""};
    /**
     * The optional pair becomes rows 6 to 9, after the second title at row 5.
     */
    private String[] optionalNames = new String[]{"学历", "单位名称", "从事岗位", "感兴趣课程"};
    private String[] optionalContents = new String[]{"", "", "", ""};
    private boolean isEditState = false;
    /**
     * These texts must match the ones updateCustomerInfo maps to sex codes.
     */
    private ArrayList<String> sexs = new ArrayList<>();
    private ArrayList<String> educations = new ArrayList<>();
    private ArrayList<String> interests = new ArrayList<>();
    private ArrayList<String> postions = new ArrayList<>();
    /**
     * Set only for a logged-in user whose login type is "1"; otherwise it stays null and the phone
     * row keeps its previous content.
     */
    String mobile;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_personal_data;
    }

    @Override
    protected void assignViews() {
        super.assignViews();
        mRecyclerView = findViewById(R.id.rcv_personal_data);
        tvTitle = findViewById(R.id.tv_title);
        ivBack = findViewById(R.id.iv_back);
        tvTitle.setText("个人资料");
        tvRight = findViewById(R.id.tv_right);
        tvRight.setVisibility(View.VISIBLE);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PersonalDataAdapter(this);
        mRecyclerView.setAdapter(adapter);
        sexs.add("男");
        sexs.add("女");
        sexs.add("保密");
    }

    @Override
    protected void doAction() {
        // Listeners are wired at once, without waiting for either fetch callback.
        getCustomerBaseOption();
        initListener();

    }

    //获取基础数据选项
    private void getCustomerBaseOption() {
        UserEngineData.getCustomerBaseOption(new QWBusinessObjectListener() {
            @Override
            public void onSuccessListener(QWBaseObject object) {
                // The cast assumes the option call delivers this response type; each loop below
                // copies the option values in server order.
                optionResponse = (QWCustomerBaseOptionResponse) object;
                educations.clear();
                interests.clear();
                postions.clear();
                for (int i = 0; i < optionResponse.getEducationList().length; i++) {
                    educations.add(optionResponse.getEducationList()[i].getValue());
                }
                for (int i = 0; i < optionResponse.getInterestList().length; i++) {
                    interests.add(optionResponse.getInterestList()[i].getValue());
                }
                for (int i = 0; i < optionResponse.getPostionList().length; i++) {
                    postions.add(optionResponse.getPostionList()[i].getValue());
                }
                // Education values are cached under the key "ducations" exactly as spelled, so
                // anything reading them must use the same key.
                QWStorage.putHStrListValue(getBaseContext(), "ducations", educations);

                // The customer fetch is chained here, so if the option fetch fails, a toast is
                // shown and the customer data is never loaded.
                getCustomerInfo();
            }

            @Override
            public void onErrorListener(QWBaseObject object) {
                UIUtil.toast(PersonalDataActivity.this, object.getMessage());
            }
        });
    }

    //获取客户信息
    private void getCustomerInfo() {
        UserEngineData.getCustomerInfo(new QWBusinessObjectListener() {
            @Override
            public void onSuccessListener(QWBaseObject object) {
                initData((QWPersonalDataResponse) object);
            }

            @Override
            public void onErrorListener(QWBaseObject object) {
                UIUtil.toast(PersonalDataActivity.this, object.getMessage());

            }
        });
    }

    private void initListener() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //准备关闭页面
                AndroidUtil.closeKeyBoard(getBaseContext(), tvRight);
                finish();
            }
        });
        adapter.setOnSelectClickListener(new PersonalDataAdapter.OnSelectClickListener() {
            @Override
            public void onSelectClickListener(int select) {
                // The value is an adapter position. With the title at 0 and login name 1, real
                // name 2, sex 3, education 6, position 8 and interests 9, any other position does
                // nothing.
                switch (select) {
                    case 3:     //性别
                        showSelect(sexs, select);
                        break;
                    case 6:     //学历
                        showSelect(educations, select);
                        break;
                    case 8:     //从事岗位
                        showSelect(postions, select);
                        break;
                    case 9:     //兴趣课程
                        Intent intent = new Intent(PersonalDataActivity.this, InterestActivity.class);
                        intent.putExtra("option_data", interests);
                        // Request code 0 is the value onActivityResult checks for.
                        startActivityForResult(intent, 0);
                        break;
                }
            }
        });
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The first tap only enables editing in the adapter; the second tap leaves edit
                // mode and submits.
                if (isEditState) {
                    isEditState = false;
                    tvRight.setText("编辑");
                    adapter.setEditState(isEditState);
                    //更新资料
                    updateCustomerInfo();
                } else {
                    isEditState = true;
                    tvRight.setText("完成");
                    adapter.setEditState(isEditState);

                }

            }
        });
    }

    private void updateCustomerInfo() {
        QWCustomerDataModel qwCustomerDataModel = new QWCustomerDataModel();
        // Positions 0 and 5 are title rows, which cannot be cast to the content model, and
        // position 4 is the masked phone row, so those three are skipped and the phone number is
        // never sent.
        for (int i = 0; i < adapter.getData().size(); i++) {
            switch (i) {
                case 1:
                    qwCustomerDataModel.setCustomerName(((PersonalDataContentUIModel) adapter.getData().get(i)).getContent());
                    break;
                case 2:
                    qwCustomerDataModel.setRealName(((PersonalDataContentUIModel) adapter.getData().get(i)).getContent());
                    break;
                case 3:

                    String sex = ((PersonalDataContentUIModel) adapter.getData().get(i)).getContent();
                    // The display text maps back to a code: 男 gives "1", 女 gives "2", 保密 gives
                    // "0"; any other text, such as an empty row, leaves sex unset.
                    switch (sex) {
                        case "男":
                            qwCustomerDataModel.setSex("1");
                            break;
                        case "女":
                            qwCustomerDataModel.setSex("2");
                            break;
                        case "保密":
                            qwCustomerDataModel.setSex("0");
                            break;
                    }
                    break;
                case 6:
                    qwCustomerDataModel.setEducation(((PersonalDataContentUIModel) adapter.getData().get(i)).getContent());
                    break;
                case 7:
                    qwCustomerDataModel.setCompanyName(((PersonalDataContentUIModel) adapter.getData().get(i)).getContent());
                    break;
                case 8:
                    qwCustomerDataModel.setIndustry(((PersonalDataContentUIModel) adapter.getData().get(i)).getContent());
                    break;
                case 9:
                    qwCustomerDataModel.setHobby(((PersonalDataContentUIModel) adapter.getData().get(i)).getContent());
                    break;
            }
        }
        // The dialog is dismissed in both callbacks, so it closes whether the update succeeds or
        // fails.
        LoadingDialog.showDialog(this, "提交中");
        UserEngineData.updateCustomerInfo(qwCustomerDataModel, new QWBusinessObjectListener() {
            @Override
            public void onSuccessListener(QWBaseObject object) {
                LoadingDialog.dismiss();
                UIUtil.toast(PersonalDataActivity.this, "修改资料成功");
                // On success the rows are rebuilt from a fresh fetch, so the server's stored
                // values replace the local edits.
                getCustomerInfo();
            }

            @Override
            public void onErrorListener(QWBaseObject object) {
                LoadingDialog.dismiss();
                UIUtil.toast(PersonalDataActivity.this, object.getMessage());

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The interest screen's result is accepted only with RESULT_CANCELED and a non-null
        // "setData" extra.
        if (requestCode == 0 && resultCode == RESULT_CANCELED) {
            if (data != null && data.getStringExtra("setData") != null) {
                String interests = data.getStringExtra("setData");

                ArrayList models = adapter.getData();
                // Position 9 is the interest row; setData is then called with the same list to
                // refresh the view.
                PersonalDataContentUIModel model = (PersonalDataContentUIModel) models.get(9);
                model.setContent(interests);
                adapter.setData(models);
            }
        }

    }

    private void initData(QWPersonalDataResponse response) {
        //设置必填数据
        if (!TextUtils.isEmpty(response.getCustomerInfo().getCustomerName())) {
            mustContents[0] = response.getCustomerInfo().getCustomerName();
        }
        if (!TextUtils.isEmpty(response.getCustomerInfo().getRealName())) {
            mustContents[1] = response.getCustomerInfo().getRealName();
        } else {
            mustContents[1] = "";
        }
        // Code "1" becomes 男, "2" becomes 女, and any other non-empty code becomes 保密. A save then
        // sends "0", so an unknown code such as "3" is stored as "0".
        if (!TextUtils.isEmpty(response.getCustomerInfo().getSex())) {
            String sex = response.getCustomerInfo().getSex();
            switch (sex) {
                case "1":
                    mustContents[2] = "男";
                    break;
                case "2":
                    mustContents[2] = "女";
                    break;
                default:
                    mustContents[2] = "保密";
                    break;
            }
        }
        if (UserEngineData.isLogin()) {
            // When no login type is stored, "1" is assumed, so the stored mobile number is read.
            String loginType = QWStorage.getStringValue("loginType", "1");                                                                               //判断登录类型
            if (loginType.equals("1")) {
                mobile = QWStorage.getStringValue("userMobile", "");
            }
        }

        if (mobile != null) {
            // The middle four of eleven digits are masked; for example "13812345678" becomes
            // "138****5678", and a shorter number with no 3+4+4 run of digits is shown unchanged.
            mustContents[3] = mobile.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
        }

        //设置可填数据
        if (!TextUtils.isEmpty(response.getCustomerInfo().getEducation())) {
            optionalContents[0] = response.getCustomerInfo().getEducation();

        } else {
            optionalContents[0] = "";
        }
        if (!TextUtils.isEmpty(response.getCustomerInfo().getCompanyName())) {
            optionalContents[1] = response.getCustomerInfo().getCompanyName();
        } else {
            optionalContents[1] = "";
        }
        if (!TextUtils.isEmpty(response.getCustomerInfo().getIndustry())) {
            optionalContents[2] = response.getCustomerInfo().getIndustry();
        } else {
            optionalContents[2] = "";
        }
        if (!TextUtils.isEmpty(response.getCustomerInfo().getHobby())) {
            optionalContents[3] = response.getCustomerInfo().getHobby();
        } else {
            optionalContents[3] = "";
        }

        // The final layout is ten rows: title 0, required fields 1 to 4, title 5 and optional
        // fields 6 to 9, matching the positions used by the click, update and result code.
        ArrayList models = new ArrayList<>();
        PersonalDataTitlleUIModel mustTitie = new PersonalDataTitlleUIModel();
        mustTitie.setTitle("必填信息");
        mustTitie.setItemType(PersonalDataAdapter.PERSONAL_DATA_TITLLE);
        models.add(mustTitie);
        for (int i = 0; i < mustNames.length; i++) {
            PersonalDataContentUIModel model = new PersonalDataContentUIModel();
            model.setName(mustNames[i]);
            model.setContent(mustContents[i]);
            model.setItemType(1);
            // Only i == 2, the sex row at position 3, gets the arrow among the required rows.
            if (i == 2)//展示箭头
                model.setEdit(true);
            models.add(model);
        }
        PersonalDataTitlleUIModel optionalTitle = new PersonalDataTitlleUIModel();
        optionalTitle.setTitle("选填信息");
        optionalTitle.setItemType(PersonalDataAdapter.PERSONAL_DATA_TITLLE);
        models.add(optionalTitle);
        for (int i = 0; i < optionalNames.length; i++) {
            PersonalDataContentUIModel model = new PersonalDataContentUIModel();
            model.setName(optionalNames[i]);
            model.setContent(optionalContents[i]);
            model.setItemType(1);
            // Index 1 is the company name at position 7, which stays typed text; positions 6, 8
            // and 9 show arrows.
            if (i != 1)//除了公司名称都展示右侧箭头
                model.setEdit(true);
            models.add(model);
        }
        adapter.setData(models);
    }

    private void showSelect(final ArrayList<String> data, final int select) {
        // A new picker is built on each call and replaces the previous one in the field.
        picker = new SinglePicker<>(this, data);
        picker.setCanLoop(false);//禁用循环
        picker.setLineVisible(true);
        picker.setTextSize(18);
        // The wheel always starts at index 1, whatever the row holds; for the sex list that is 女.
        picker.setSelectedIndex(1);
        picker.setWheelModeEnable(true);
        picker.setLabel("");
        picker.setWeightEnable(true);
        picker.setWeightWidth(1);
        picker.setSelectedTextColor(0xFF279BAA);
        picker.setUnSelectedTextColor(0xFF999999);
        picker.setOnSingleWheelListener(new OnSingleWheelListener() {
            @Override
            public void onWheeled(int index, String item) {

            }
        });
        picker.setOnItemPickListener(new OnItemPickListener<String>() {
            @Override
            public void onItemPicked(int index, String item) {
                // The picked text is written into the row at the tapped position and stays local
                // until the done tap submits it.
                ArrayList models = adapter.getData();
                PersonalDataContentUIModel model = (PersonalDataContentUIModel) models.get(select);
                model.setContent(item);
                adapter.setData(models);
            }
        });
        picker.show();
    }

    @Override
    public void onNetChange(int netMobile) {

    }
}
