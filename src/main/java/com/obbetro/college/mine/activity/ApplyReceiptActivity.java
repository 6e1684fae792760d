/*
 * An Android screen that requests an invoice for one paid course order. The order arrives as an
 * intent extra and fills a read-only course summary. The form rows are reused row layouts that get
 * their labels in code. On every resume, the customer's saved invoice details from
 * getCustomerAddInvoice fill the form. Two pickers set the invoice type and the region. On submit
 * the fields are checked in order and copied into the shared invoiceModel, which is sent with the
 * saved record's uuid. invoiceModel is written by initData, both pickers and
 * saveCustomerOrderInvoice, so whichever of them ran last decides its type and region.
 */
package com.obbetro.college.mine.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.addapp.pickers.entity.City;
import cn.addapp.pickers.entity.County;
import cn.addapp.pickers.entity.Province;
import cn.addapp.pickers.listeners.OnItemPickListener;
import cn.addapp.pickers.listeners.OnSingleWheelListener;
import cn.addapp.pickers.picker.SinglePicker;

import com.bumptech.glide.Glide;
import com.obbetro.college.R;
import com.obbetro.college.base.BaseActivity;
import com.obbetro.college.utils.AddressPickTask;
import com.gartavio.gartavio_business.Base.QWBaseObject;
import com.gartavio.gartavio_business.Base.QWBusinessObjectListener;
import com.gartavio.gartavio_business.HomeEngineData.HomeEngineData;
import com.gartavio.gartavio_business.HomeEngineData.Models.OrderInvoiceModel;
import com.gartavio.gartavio_business.HomeEngineData.Models.OrderModel;
import com.gartavio.gartavio_business.HomeEngineData.Models.QWSaveProductOrderResponse;
import com.gartavio.gartavio_common.utils.AndroidUtil;
import com.gartavio.gartavio_common.utils.UIUtil;
import com.gartavio.gartavio_uikit.widget.ConfirmDialog;
import com.gartavio.gartavio_uikit.widget.loading.LoadingDialog;
import com.socks.library.KLog;

import java.util.ArrayList;

/**
 * 类名描述：申请发票
 */

public class ApplyReceiptActivity extends BaseActivity {

    private TextView tv_title, tv_right;
    private Context context;
    private View receipt_name, receipt_number, receipt_property, receipt_registered_address, receipt_registered_phone,
            receipt_bank, receipt_card, receipt_ticket, receipt_ticket_phone, receipt_address;
    /**
     * item_pub_left_text is a scratch reference reused for several rows. The four labels held
     * separately are the ones the type picker later relabels, with or without an asterisk.
     */
    private TextView item_pub_left_text, tv_registered_address, tv_registered_phone, tv_bank,
            tv_address, tv_bank_acc;
    private ImageView item_pub_right_next_img;
    private TextView tv_receipt_name, tv_receipt_hour, tv_receipt_lecturer, tv_receipt_sum;
    private ImageView iv_receipt_pic;
    private EditText et_name, et_number, et_property, et_registered_address, et_registered_phone;
    private EditText et_bank, et_card, et_ticket, et_receipt_phone, et_address_detailed;
    /**
     * A new picker is built each time the type row is clicked, replacing any earlier one.
     */
    private SinglePicker<String> picker;
    /**
     * The two labels added in assignViews; the picker listeners match on the same strings to map
     * them to type codes.
     */
    private ArrayList<String> invoiceType = new ArrayList<>();
    /**
     * The request object shared by the whole screen: orderId is set once in assignViews, type and
     * region ids come from initData or the pickers, and the text fields are copied in only at
     * submit.
     */
    private OrderInvoiceModel invoiceModel = new OrderInvoiceModel();
    /**
     * Stays empty unless initData finds a saved invoice record; it is passed with the submit
     * request either way.
     */
    private String customerAddInvoiceUuid = "";
    private OrderModel orderModel;


    /**
     * Sole entry point shown: stores the order under "order_model", which assignViews reads back.
     * FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start this screen.
     */
    public static void actionStart(Context context, OrderModel orderModel) {

        Intent intent = new Intent(context, ApplyReceiptActivity.class);
        intent.putExtra("order_model", orderModel);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_receipt;
    }

    @Override
    public void onNetChange(int netMobile) {

    }

    @Override
    protected void assignViews() {
        super.assignViews();
        context = this;
        // Callers must start this screen through actionStart so the extra is present, since the
        // next line and the summary below dereference it.
        orderModel = (OrderModel) getIntent().getSerializableExtra("order_model");// 订单实体类

        invoiceModel.setOrderId(orderModel.getOrderId());
        tv_title = $(R.id.tv_title);
        $(R.id.iv_back, onClickListener);
        tv_right = $(R.id.tv_right, onClickListener);
        tv_receipt_name = $(R.id.tv_receipt_name);
        tv_receipt_hour = $(R.id.tv_receipt_hour);
        tv_receipt_lecturer = $(R.id.tv_receipt_lecturer);
        tv_receipt_sum = $(R.id.tv_receipt_sum);
        iv_receipt_pic = $(R.id.iv_receipt_pic);

        tv_receipt_name.setText(orderModel.getCourseName());//课程名称
        // For example, a course number of 12 shows as "12课时".
        tv_receipt_hour.setText(orderModel.getCourseNumber() + "课时");
        tv_receipt_lecturer.setText("主讲人 " + orderModel.getCourseLecturer());
        tv_receipt_sum.setText("¥ " + orderModel.getPayPrice());
        // 课程图片加载
        Glide.with(context).load(orderModel.getCoursePicKey()).into(iv_receipt_pic);

        // The first label is type "1" and the second type "2"; the picker opens on index 1, the
        // second.
        invoiceType.add("普通发票");
        invoiceType.add("专用发票");

        //单位名称
        receipt_name = $(R.id.receipt_name);
        // Each row has the same child ids, so lookups are scoped to the row container rather than
        // the activity.
        item_pub_left_text = receipt_name.findViewById(R.id.item_pub_left_text);
        item_pub_left_text.setText("单位名称*");
        et_name = receipt_name.findViewById(R.id.item_et_right_text);

        //税号
        receipt_number = $(R.id.receipt_number);
        item_pub_left_text = receipt_number.findViewById(R.id.item_pub_left_text);
        item_pub_left_text.setText("税号*");
        et_number = receipt_number.findViewById(R.id.item_et_right_text);

        //发票类型
        receipt_property = $(R.id.receipt_property, onClickListener);
        item_pub_left_text = receipt_property.findViewById(R.id.item_pub_left_text);
        item_pub_left_text.setText("发票类型*");
        et_property = receipt_property.findViewById(R.id.item_et_right_text);
        item_pub_right_next_img = receipt_property.findViewById(R.id.item_pub_right_next_img);
        item_pub_right_next_img.setVisibility(View.VISIBLE);
        et_property.setHint("请选择");
        et_property.setTextColor(getResources().getColor(R.color.cl_3193CB));
        // Not focusable, so the type cannot be typed; its text comes only from initData or the
        // picker.
        et_property.setFocusable(false);
        et_property.setFocusableInTouchMode(false);

        //注册地址
        receipt_registered_address = $(R.id.receipt_registered_address);
        tv_registered_address = receipt_registered_address.findViewById(R.id.item_pub_left_text);
        tv_registered_address.setText("注册地址");
        et_registered_address = receipt_registered_address.findViewById(R.id.item_et_right_text);

        //注册电话
        receipt_registered_phone = $(R.id.receipt_registered_phone);
        tv_registered_phone = receipt_registered_phone.findViewById(R.id.item_pub_left_text);
        tv_registered_phone.setText("注册电话");
        et_registered_phone = receipt_registered_phone.findViewById(R.id.item_et_right_text);
        // Both phone fields use the phone keypad and are capped at 11 characters by the length
        // filter.
        et_registered_phone.setInputType(InputType.TYPE_CLASS_PHONE);
        et_registered_phone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});

        //开户银行
        receipt_bank = $(R.id.receipt_bank);
        tv_bank = receipt_bank.findViewById(R.id.item_pub_left_text);
        tv_bank.setText("开户银行");
        et_bank = receipt_bank.findViewById(R.id.item_et_right_text);

        //银行账户
        receipt_card = $(R.id.receipt_card);
        tv_bank_acc = receipt_card.findViewById(R.id.item_pub_left_text);
        tv_bank_acc.setText("银行账户");
        et_card = receipt_card.findViewById(R.id.item_et_right_text);
        et_card.setInputType(InputType.TYPE_CLASS_NUMBER);

        //收票人
        receipt_ticket = $(R.id.receipt_ticket);
        item_pub_left_text = receipt_ticket.findViewById(R.id.item_pub_left_text);
        item_pub_left_text.setText("收票人*");
        et_ticket = receipt_ticket.findViewById(R.id.item_et_right_text);

        //收票人手机
        receipt_ticket_phone = $(R.id.receipt_ticket_phone);
        item_pub_left_text = receipt_ticket_phone.findViewById(R.id.item_pub_left_text);
        item_pub_left_text.setText("收票人手机*");
        et_receipt_phone = receipt_ticket_phone.findViewById(R.id.item_et_right_text);
        et_receipt_phone.setInputType(InputType.TYPE_CLASS_PHONE);
        et_receipt_phone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});

        //所在地区
        receipt_address = $(R.id.receipt_address, onClickListener);
        item_pub_left_text = receipt_address.findViewById(R.id.item_pub_left_text);
        item_pub_left_text.setText("所在地区*");
        item_pub_right_next_img = receipt_address.findViewById(R.id.item_pub_right_next_img);
        item_pub_right_next_img.setVisibility(View.VISIBLE);
        // 隐藏文字输入框，设置默认文字，
        View text = receipt_address.findViewById(R.id.item_et_right_text);
        text.setVisibility(View.GONE);
        tv_address = receipt_address.findViewById(R.id.item_pub_right_text);
        tv_address.setTextColor(getResources().getColor(R.color.cl_bfbfbf));
        tv_address.setText("请选择省、市、区");
        tv_address.setVisibility(View.VISIBLE);

        et_address_detailed = $(R.id.et_address_detailed);
    }

    @Override
    protected void doAction() {
        tv_title.setText("申请发票");
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText("发送申请");
    }

    /**
     * Reloading on every resume means a found saved record overwrites whatever the user typed
     * before leaving the screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        initData();
    }

    View.OnClickListener onClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.iv_back:
                    // et_number is only the view used to reach the window for hiding the keyboard.
                    AndroidUtil.closeKeyBoard(getBaseContext(), et_number);
                    finish();
                    break;
                case R.id.tv_right:// 发送申请
                    saveCustomerOrderInvoice();
                    break;
                case R.id.receipt_property://发票类型
                    showSelect(invoiceType);
                    break;
                case R.id.receipt_address://所在地区
                    initCityPickerView();
                    break;
            }
        }
    };

    /**
     * 获取客户添加发票 加载时调用
     */
    private void initData() {

        LoadingDialog.showDialog(context, "获取发票中...");

        HomeEngineData.getCustomerAddInvoice(new QWBusinessObjectListener() {
            @Override
            public void onSuccessListener(QWBaseObject qwBaseObject) {
                QWSaveProductOrderResponse order = (QWSaveProductOrderResponse) qwBaseObject;

                LoadingDialog.dismiss();
                // With no saved record, the form keeps its current text, and both the type and
                // customerAddInvoiceUuid stay unchanged.
                if (order.getCustomerAndInvoiceModel() != null) {

                    et_name.setText(order.getCustomerAndInvoiceModel().getCompanyName());
                    et_number.setText(order.getCustomerAndInvoiceModel().getTaxpayerIdCode());

                    // "1" shows as 普通发票 and any other value as 专用发票; the model's type is set
                    // with the label, and the picker can change both.
                    if (order.getCustomerAndInvoiceModel().getInvoiceType().equals("1")) {
                        et_property.setText("普通发票");
                        invoiceModel.setInvoiceType("1");
                    } else {
                        et_property.setText("专用发票");
                        invoiceModel.setInvoiceType("2");
                    }
                    // Kept so the submit call can refer to this saved record.
                    customerAddInvoiceUuid = order.getCustomerAndInvoiceModel().getUuid();
                    et_registered_address.setText(order.getCustomerAndInvoiceModel().getRegisterAddress());
                    et_registered_phone.setText(order.getCustomerAndInvoiceModel().getRegisterMobile());
                    et_bank.setText(order.getCustomerAndInvoiceModel().getBank());
                    et_card.setText(order.getCustomerAndInvoiceModel().getBankAccount());
                    et_ticket.setText(order.getCustomerAndInvoiceModel().getReciveman());
                    et_receipt_phone.setText(order.getCustomerAndInvoiceModel().getRecivemanmobile());
                    // Shows the saved area name and copies the province, city and region ids, so
                    // the region check at submit passes without opening the picker.
                    tv_address.setText(order.getCustomerAndInvoiceModel().getAddressName());
                    invoiceModel.setProvince(order.getCustomerAndInvoiceModel().getProvince());
                    invoiceModel.setCity(order.getCustomerAndInvoiceModel().getCity());
                    invoiceModel.setRegion(order.getCustomerAndInvoiceModel().getRegion());
                    tv_address.setTextColor(getResources().getColor(R.color.rgb_444444));
                    et_address_detailed.setText(order.getCustomerAndInvoiceModel().getAddress());
                }

            }

            @Override
            public void onErrorListener(QWBaseObject qwBaseObject) {
                LoadingDialog.dismiss();

            }
        });
    }

    /**
     * 申请发票
     *
     */
    private void saveCustomerOrderInvoice() {

        // Checks run top to bottom and stop at the first empty trimmed field with a toast. Values
        // that already passed stay copied into invoiceModel, so a later attempt starts from them.
        if (TextUtils.isEmpty(et_name.getText().toString().trim())) {
            UIUtil.toast(context, "请填写单位名称");
            return;
        } else {
            invoiceModel.setCompanyName(et_name.getText().toString().trim());
        }

        if (!TextUtils.isEmpty(et_number.getText().toString().trim())) {
            invoiceModel.setTaxNo(et_number.getText().toString().trim());
        } else {
            UIUtil.toast(context, "请填写税号");
            return;
        }

        // With no saved record and no picker use, the type defaults to "1" (普通发票).
        if (invoiceModel.getInvoiceType() == null) {
            invoiceModel.setInvoiceType("1");
        }

        KLog.e("打印:" + invoiceModel.getInvoiceType());

        // Because null was replaced just above, this only fires if the type is an empty string.
        if (TextUtils.isEmpty(invoiceModel.getInvoiceType())) {
            UIUtil.toast(context, "请选择发票类型");
            return;
        }

        // These four registration and bank fields are required here whatever the invoice type.
        if (TextUtils.isEmpty(et_registered_address.getText().toString().trim())) {
            UIUtil.toast(context, "请填写注册地址");
            return;
        } else {
            invoiceModel.setRegisterAddress(et_registered_address.getText().toString().trim());
        }

        if (TextUtils.isEmpty(et_registered_phone.getText().toString().trim())) {
            UIUtil.toast(context, "请填写注册电话");
            return;
        } else {
            invoiceModel.setRegisterMobile(et_registered_phone.getText().toString().trim());
        }

        if (TextUtils.isEmpty(et_bank.getText().toString().trim())) {
            UIUtil.toast(context, "请填写开户行名称");
            return;
        } else {
            invoiceModel.setBank(et_bank.getText().toString().trim());
        }

        if (TextUtils.isEmpty(et_card.getText().toString().trim())) {
            UIUtil.toast(context, "请填写银行账户");
            return;
        } else {
            invoiceModel.setBankAccount(et_card.getText().toString().trim());
        }

        if (TextUtils.isEmpty(et_ticket.getText().toString().trim())) {
            UIUtil.toast(context, "请填写收票人");
            return;
        } else {
            invoiceModel.setCustomerName(et_ticket.getText().toString().trim());
        }

        if (TextUtils.isEmpty(et_receipt_phone.getText().toString().trim())) {
            UIUtil.toast(context, "请填写收票人手机");
            return;
        } else {
            invoiceModel.setMobile(et_receipt_phone.getText().toString().trim());
        }

        // The region is checked through the province id stored in invoiceModel, not through the
        // label text.
        if (TextUtils.isEmpty(invoiceModel.getProvince())) {
            UIUtil.toast(context, "请选择地区");
            return;
        }

        // The detailed address is optional and is only copied when non-empty.
        if (!TextUtils.isEmpty(et_address_detailed.getText().toString().trim())) {
            invoiceModel.setPlace(et_address_detailed.getText().toString().trim());
        }

        LoadingDialog.showDialog(context, "提交中");

        // customerAddInvoiceUuid is empty when initData found no saved record.
        HomeEngineData.saveCustomerOrderInvoice(invoiceModel, customerAddInvoiceUuid, new QWBusinessObjectListener() {

            @Override
            public void onSuccessListener(QWBaseObject qwBaseObject) {
                LoadingDialog.dismiss();
                // Only a confirm press shows the success toast, dismisses the dialog and closes
                // the screen; any other close is left to the dialog itself.
                ConfirmDialog confirmDialog = new ConfirmDialog(context, R.style.dialog, "发送", "发票申请已发送,请耐心等待!", "好的", new ConfirmDialog.OnCloseListener() {

                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        if (confirm) {
                            UIUtil.toast(context, "发票申请成功");//发票申请成功
                            dialog.dismiss();
                            finish();
                        }
                    }
                });
                confirmDialog.show();
            }

            @Override
            public void onErrorListener(QWBaseObject qwBaseObject) {
                LoadingDialog.dismiss();
                // The server's message is shown as is, and the form stays open for another try.
                UIUtil.toast(context, qwBaseObject.getMessage());

            }
        });

    }

    /**
     * 发票类型选择(弹出dialog)
     */
    private void showSelect(ArrayList<String> arrayList) {

        picker = new SinglePicker<>(this, arrayList);
        picker.setCanLoop(false);//禁用循环

        picker.setLineVisible(true);//显示横线

        picker.setTextSize(18);
        // The wheel starts on the second label, 专用发票, whatever type is currently set.
        picker.setSelectedIndex(1);
        picker.setWheelModeEnable(true);
        picker.setLabel("");
        picker.setWeightEnable(true);
        picker.setWeightWidth(1);
        picker.setSelectedTextColor(0xFF279BAA);
        picker.setUnSelectedTextColor(0xFF999999);
        // Called as the wheel moves, so the type and labels follow the wheel even before the
        // choice is confirmed. 普通发票 sets "1" with plain labels; 专用发票 sets "2" and adds an asterisk
        // to the four registration and bank labels.
        picker.setOnSingleWheelListener(new OnSingleWheelListener() {
            @Override
            public void onWheeled(int index, String item) {

                et_property.setText(item);
                if (TextUtils.equals("普通发票", item)) {
                    invoiceModel.setInvoiceType("1");
                    tv_registered_address.setText("注册地址");
                    tv_registered_phone.setText("注册电话");
                    tv_bank.setText("开户银行");
                    tv_bank_acc.setText("银行账户");

                } else if (TextUtils.equals("专用发票", item)) {

                    invoiceModel.setInvoiceType("2");
                    tv_registered_address.setText("注册地址*");
                    tv_registered_phone.setText("注册电话*");
                    tv_bank.setText("开户银行*");
                    tv_bank_acc.setText("银行账户*");
                }
            }

        });

        // Applies the same mapping as the wheel listener when a choice is confirmed, so the final
        // state matches the confirmed item.
        picker.setOnItemPickListener(new OnItemPickListener<String>() {
            @Override
            public void onItemPicked(int index, String item) {

                et_property.setText(item);
                if (TextUtils.equals("普通发票", item)) {
                    invoiceModel.setInvoiceType("1");
                    tv_registered_address.setText("注册地址");
                    tv_registered_phone.setText("注册电话");
                    tv_bank.setText("开户银行");
                    tv_bank_acc.setText("银行账户");

                } else if (TextUtils.equals("专用发票", item)) {
                    invoiceModel.setInvoiceType("2");
                    tv_registered_address.setText("注册地址*");
                    tv_registered_phone.setText("注册电话*");
                    tv_bank.setText("开户银行*");
                    tv_bank_acc.setText("银行账户*");
                }
            }
        });
        picker.show();

    }

    /**
     * 地址选择初始化
     */
    private void initCityPickerView() {

        // The task loads area data and reports through the callback below; a load failure only
        // shows a toast and leaves the region unchanged.
        AddressPickTask task = new AddressPickTask(this);
        task.setHideProvince(false);//是否隐藏省
        task.setHideCounty(false);//是否隐藏区
        task.setCallback(new AddressPickTask.Callback() {

            @Override
            public void onAddressInitFailed() {
                UIUtil.toast(context, "数据初始化失败");
            }

            @Override
            public void onAddressPicked(Province province, City city, County county) {


                // For example, picking areas A, B and C shows "A B C", while the model receives
                // their three area ids rather than the names.
                tv_address.setText(province.getAreaName() + " " + city.getAreaName() + " " + county.getAreaName());
                invoiceModel.setProvince(province.getAreaId());
                invoiceModel.setCity(city.getAreaId());
                invoiceModel.setRegion(county.getAreaId());
                // Switches from the grey placeholder colour to the normal text colour once a real
                // region is shown, the same as initData does.
                tv_address.setTextColor(getResources().getColor(R.color.rgb_444444));
            }
        });
        // Starts the task with these three strings; the result arrives only through the callback
        // set above.
        task.execute("北京", "", "北京");
    }

}
