/*
 * Connects a web page to native screens and payment. The page calls the annotated methods with
 * JSON strings, which are parsed into WebViewBean and routed to a main-activity tab, a login
 * screen, a product or score page, or a bottom payment sheet. For business type 06, the order
 * fields are kept on the instance and showDialog builds the sheet. Its pay button reads payType
 * and requests order info for either UnionPay or WeChat. A UnionPay success passes its tn through
 * unionpay to doStartUnionPayPlugin, while a WeChat success hands the signed order fields to
 * WXPayUtils. The stored FragmentName value records the last tab opened and steers the type 02 and
 * 03 routing.
 */
package com.obbetro.college.h5;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obbetro.college.MainActivity;
import com.obbetro.college.R;
import com.obbetro.college.company.activity.StudentMarkActivity;
import com.obbetro.college.company.fragment.SchoolCompanyFragment;
import com.obbetro.college.enter.fragment.ClassRoomFragment;
import com.obbetro.college.home.activity.ProductDetailActivity;
import com.obbetro.college.home.fragment.HomeFragment;
import com.obbetro.college.mine.activity.LoginActivity;
import com.obbetro.college.mine.fragment.MyFragment;
import com.obbetro.college.utils.pay.WXPayUtils;
import com.gartavio.gartavio_business.Base.QWBaseObject;
import com.gartavio.gartavio_business.Base.QWBusinessObjectListener;
import com.gartavio.gartavio_business.PayEngineData.Models.PayResponse;
import com.gartavio.gartavio_business.PayEngineData.Models.SignOrderInfoModels;
import com.gartavio.gartavio_business.PayEngineData.PayEngineData;
import com.gartavio.gartavio_business.UserEngineData.Models.UserModel;
import com.gartavio.gartavio_business.UserEngineData.UserEngineData;
import com.gartavio.gartavio_common.utils.UIUtil;
import com.gartavio.gartavio_sdk.Base.GartavioLib;
import com.gartavio.gartavio_sdk.Utils.GsonParseModelUtil;
import com.gartavio.gartavio_sdk.Utils.QWStorage;
import com.socks.library.KLog;
import com.unionpay.UPPayAssistEx;

public class AndroidInterface {

    /**
     * The activity is needed for runOnUiThread, for starting activities and for building every
     * dialog and toast here.
     */
    private Activity context;

    /**
     * These views belong to the current payment sheet and are reassigned each time showDialog
     * inflates a new one.
     */
    private LinearLayout ll_wechat;
    private LinearLayout ll_unionpay;
    private ImageView iv_wechat;
    private ImageView iv_unionpay;
    private ImageView iv_close;
    private TextView tv_money;
    private TextView tv_dialog_orderid;
    private TextView tv_dialog_tishi;
    private TextView tv_pay;
    /**
     * Holds the selected payment method. Only "unionpay" routes to UnionPay; any other value goes
     * to WeChat. showDialog does not reset it, so the choice carries over to the next sheet opened
     * on this instance.
     */
    private String payType = "wechat";

    /**
     * These come from the last type 06 call. orderNo and totalMoney are displayed in the sheet,
     * and payMainNo is the number sent to both payment requests.
     */
    private String orderNo;
    private String payMainNo;
    private String totalMoney;
    /**
     * The uuid of this user goes into payment requests, or an empty string when no user is held.
     */
    private UserModel userModel;
    /**
     * These are startPay return codes that doStartUnionPayPlugin treats as the UnionPay plugin
     * needing an upgrade or not being installed.
     */
    public static final int PLUGIN_NEED_UPGRADE = 2;
    public static final int PLUGIN_NOT_INSTALLED = -1;

    public AndroidInterface(Activity context) {
        this.context = context;
    }

    /**
     * 根据业务类型跳转页面
     */
    @JavascriptInterface
    public void toComePage(final String jsonString) {
        KLog.e("返回=====:");
        // A failed parse ends the call silently. Codes 01 to 07 pick the target, and any other
        // code does nothing.
        WebViewBean modelBean = GsonParseModelUtil.parseJson(jsonString, WebViewBean.class);
        if (modelBean == null) return;
        KLog.e("返回:" + modelBean.getBusinessType());
        if ("01".equals(modelBean.getBusinessType())) {
            // FragmentName is saved before MainActivity starts, so later type 02 and 03 calls can
            // tell which tab was opened last.
            QWStorage.putStringValue(context, "FragmentName", HomeFragment.TAG);
            MainActivity.actionStart(context, HomeFragment.TAG);
        } else if ("02".equals(modelBean.getBusinessType())) {
            // Type 02 reopens the company tab only when it was the last saved tab. Otherwise,
            // including when nothing is saved and the default empty string is read, it opens
            // MyFragment.
            if (SchoolCompanyFragment.TAG.equals(QWStorage.getStringValue("FragmentName", ""))) {
                QWStorage.putStringValue(context, "FragmentName", SchoolCompanyFragment.TAG);
                MainActivity.actionStart(context, SchoolCompanyFragment.TAG);
            } else {
                QWStorage.putStringValue(context, "FragmentName", MyFragment.TAG);
                MainActivity.actionStart(context, MyFragment.TAG);
            }
        } else if ("03".equals(modelBean.getBusinessType())) {
            // Type 03 mirrors type 02 with the roles swapped. Starting from the home tab, 02
            // therefore leads to MyFragment and 03 to SchoolCompanyFragment.
            if (MyFragment.TAG.equals(QWStorage.getStringValue("FragmentName", ""))) {
                QWStorage.putStringValue(context, "FragmentName", MyFragment.TAG);
                MainActivity.actionStart(context, MyFragment.TAG);
            } else {
                QWStorage.putStringValue(context, "FragmentName", SchoolCompanyFragment.TAG);
                MainActivity.actionStart(context, SchoolCompanyFragment.TAG);
            }
        } else if ("04".equals(modelBean.getBusinessType())) {
            // dataFile1 is passed as the product identifier for the on-demand detail page.
            ProductDetailActivity.startProductDetailActivity(context, modelBean.getDataFile1(), ProductDetailActivity.PRODUCT_DETAIL_ON_DEMAND);
        } else if ("05".equals(modelBean.getBusinessType())) {
            // dataFile1 is passed unchanged to the score page along with its fixed title.
            StudentMarkActivity.actionStart(context, "我的成绩", modelBean.getDataFile1());
        } else if ("06".equals(modelBean.getBusinessType())) {
            // These three fields must be set before showDialog, which shows totalMoney and
            // orderNo, while the pay button later reads payMainNo. The page calls in on its own
            // thread, so the sheet is built on the UI thread.
            orderNo = modelBean.getDataFile1();
            payMainNo = modelBean.getDataFile2();
            totalMoney = modelBean.getDataFile3();
            context.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showDialog(context, R.layout.dialog_pay);
                }
            });
        } else if ("07".equals(modelBean.getBusinessType())) {
            // Type 07 always opens the classroom tab and records it as the last tab.
            QWStorage.putStringValue(context, "FragmentName", ClassRoomFragment.TAG);
            MainActivity.actionStart(context, ClassRoomFragment.TAG);
        }
    }

    /**
     * 登录
     */
    @JavascriptInterface
    public void getLoginData(final String jsonString) {
        // The refresh flag is set before parsing, so it stays set even when the JSON fails to
        // parse.
        WebViewHomeActivity.isCanRefresh = true;
        WebViewBean modelBean = GsonParseModelUtil.parseJson(jsonString, WebViewBean.class);
        if (modelBean == null) return;
        // caUuid is stored only when it is non-empty, so an empty or missing value leaves any
        // earlier stored value in place.
        if (modelBean.getCaUuid() != null && !modelBean.getCaUuid().isEmpty()) {
            QWStorage.setStringValue("caUuid", modelBean.getCaUuid());
        }
        KLog.e("登录:" + modelBean.getComeUrl());
        // comeUrl is passed on without a check, null included, together with the MyFragment login
        // type.
        LoginActivity.actionStart(context, modelBean.getComeUrl(), LoginActivity.LOGINTYPE_MYFRAGMENT);
    }

    /**
     * 前往课程详情
     */
    @JavascriptInterface
    public void toComeCourseDetails(final String jsonString) {
        WebViewBean modelBean = GsonParseModelUtil.parseJson(jsonString, WebViewBean.class);
        if (modelBean == null) return;
        // Nothing happens when productUuid is null or empty.
        if (modelBean.getProductUuid() != null && !modelBean.getProductUuid().isEmpty())
            ProductDetailActivity.startProductDetailActivity(context, modelBean.getProductUuid(), ProductDetailActivity.PRODUCT_DETAIL_ON_DEMAND);
    }

    /**
     * 修改标题
     */
    @JavascriptInterface
    public void changeTitle(final String jsonString) {
        WebViewBean modelBean = GsonParseModelUtil.parseJson(jsonString, WebViewBean.class);
        if (modelBean == null) return;
        // The title is only logged; no view is changed.
        KLog.e("标题:" + modelBean.getTitle());
    }


    /**
     * Inflates the layout into a Dialog docked at the bottom and wires the close, pay and
     * method-selection clicks. totalMoney and orderNo are read while the sheet is built, so they
     * must already be set. payMainNo and userModel are read only when pay is tapped.
     */
    private void showDialog(Context context, int layoutId) {
        View view = View.inflate(context, layoutId, null);
        final Dialog dialog = new Dialog(context, R.style.dialog);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        // The window is sized after setContentView. Full width with wrap height and bottom gravity
        // makes the dialog a sheet across the bottom of the screen.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.AnimBottom);
        dialog.show();
        tv_money = view.findViewById(R.id.tv_money);
        iv_wechat = view.findViewById(R.id.iv_wechat);
        iv_close = view.findViewById(R.id.iv_close);

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        tv_dialog_orderid = view.findViewById(R.id.tv_dialog_orderid);
        tv_dialog_tishi = view.findViewById(R.id.tv_dialog_tishi);
        tv_pay = view.findViewById(R.id.tv_pay);

        // The sheet stays open while the payment request runs, and the method is chosen from
        // payType at the moment of the tap.
        tv_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (payType.equals("unionpay")) {
                    getUnionPayInfo();
                } else {
                    getWeixinPayInfo();
                }
            }
        });
        iv_unionpay = view.findViewById(R.id.iv_unionpay);
        ll_wechat = view.findViewById(R.id.ll_wechat);
        // Each selector sets payType and swaps the two check icons, so the tapped row shows
        // ic_select and the other shows ic_unselect.
        ll_wechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                payType = "wechat";
                iv_wechat.setImageResource(R.mipmap.ic_select);
                iv_unionpay.setImageResource(R.mipmap.ic_unselect);
            }
        });
        ll_unionpay = view.findViewById(R.id.ll_unionpay);
        ll_unionpay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                payType = "unionpay";
                iv_wechat.setImageResource(R.mipmap.ic_unselect);
                iv_unionpay.setImageResource(R.mipmap.ic_select);
            }
        });
        // For a totalMoney of "99.00" the text reads "￥  99.00", and the span over index 0 to 1
        // enlarges only the currency sign to 30 px. A null totalMoney is shown as "null".
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append("￥  " + totalMoney);
        builder.setSpan(new AbsoluteSizeSpan(30), 0, 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        tv_money.setText(builder);

        SpannableString spn = new SpannableString("请在24小时内完成支付，否则订单会被自动取消");
        // Indices 2 to 6 (end exclusive) cover the characters "24小时", coloring the time limit in
        // orange.
        spn.setSpan(new ForegroundColorSpan(Color.parseColor("#FF8D0F")), 2, 6, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        tv_dialog_tishi.setText(spn);
        tv_dialog_orderid.setText("订单号: " + orderNo);
    }

    /**
     * 获取银联支付信息
     */
    private void getUnionPayInfo() {
        // The stored userModel is reloaded only for a logged-in user whose loginType is "1", which
        // is also the default when none is saved. Otherwise the model already held by this
        // instance is used, and without one the uuid is sent empty.
        if (UserEngineData.isLogin() && QWStorage.getStringValue("loginType", "1").equals("1")) {
            userModel = (UserModel) QWStorage.getObjectValue(GartavioLib.CONTEXT, "userModel");
        }
        PayEngineData.getUnionPayAppPayInfo(userModel == null ? "" : userModel.getUuid(), payMainNo, "3", "", new QWBusinessObjectListener() {
            @Override
            public void onSuccessListener(final QWBaseObject qwBaseObject) {
                // A success with a null PayResponse is dropped without any message. A non-null
                // response passes its tn to unionpay, which handles an empty tn itself.
                PayResponse payResponse = (PayResponse) qwBaseObject;
                if (payResponse != null) {
                    unionpay(payResponse.getTn());
                }
            }

            @Override
            public void onErrorListener(final QWBaseObject qwBaseObject) {
                // The toast is the only feedback on failure; the sheet stays open so the user can
                // tap pay again.
                UIUtil.toast(context, "获取支付信息失败");
            }
        });
    }

    /**
     * 微信支付获取信息
     */
    private void getWeixinPayInfo() {
        // The user lookup follows the same loginType rule as getUnionPayInfo.
        if (UserEngineData.isLogin() && QWStorage.getStringValue("loginType", "1").equals("1")) {
            userModel = (UserModel) QWStorage.getObjectValue(GartavioLib.CONTEXT, "userModel");
        }
        PayEngineData.getOpenWeixinSignOrderInfo(userModel == null ? "" : userModel.getUuid(), payMainNo, "3", new QWBusinessObjectListener() {
            @Override
            public void onSuccessListener(final QWBaseObject qwBaseObject) {
                PayResponse payResponse = (PayResponse) qwBaseObject;
                if (payResponse != null) {
                    // The six signed fields from the server are passed in order to the static
                    // wxPay with the "h5" tag. The WXPayUtils instance is built with the activity
                    // just beforehand and then discarded.
                    SignOrderInfoModels model = payResponse.getSignOrderInfo();
                    new WXPayUtils(context);
                    WXPayUtils.wxPay(model.getAppid(), model.getMch_id(), model.getPrepay_id(), model.getNonce_str(), model.getTimestamp(), model.getSign(), "h5");
                } else {
                    UIUtil.toast(context, "获取支付信息失败");
                }
            }

            @Override
            public void onErrorListener(final QWBaseObject qwBaseObject) {
                UIUtil.toast(context, "获取支付信息失败");
            }
        });
    }

    /**
     * 银联
     */
    private void unionpay(String tn) {
        // A null or empty tn leaves no transaction to start, so an alert asking to retry is shown
        // instead of launching the plugin.
        if (tn == null || tn.length() == 0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle("错误提示");
            builder.setMessage("网络连接失败,请重试!");
            builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.create().show();
        } else {
            String serverMode = "00";
            doStartUnionPayPlugin(context, tn, serverMode);
        }
    }

    /**
     * Launches the UnionPay plugin with the held activity. Return codes 2 and -1 open an install
     * prompt; any other code gets no further handling here.
     */
    public void doStartUnionPayPlugin(Activity activity, String tn, String mode) {
        int ret = UPPayAssistEx.startPay(context, null, null, tn, mode);
        if (ret == PLUGIN_NEED_UPGRADE || ret == PLUGIN_NOT_INSTALLED) {
            // 需要重新安装控件
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle("提示");
            builder.setMessage("完成购买需要安装银联支付控件，是否安装？");
            // The negative button, labelled 确定, runs checkWalletInstalled before closing. The
            // positive button, labelled 取消, only closes the prompt.
            builder.setNegativeButton("确定",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            UPPayAssistEx.checkWalletInstalled(context);
                            dialog.dismiss();
                        }
                    });
            builder.setPositiveButton("取消",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
            builder.create().show();
        }
    }

}
