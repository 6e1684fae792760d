/*
 * Shows the customer's orders for order state "1" in a paged, pull-to-refresh list and lets each
 * order be cancelled or paid. The list flow matches the paid-orders screen: the refresh, load-more
 * and retry handlers all call getOrderListsByCustomerUuid, and PageUtil callbacks copy the shared
 * response into the adapter. Paying has its own order of calls. toOrderPayApp fetches the order
 * number, payment key and amount into fields, and showDialog builds a bottom sheet from them and
 * rebinds the dialog view fields. The shared click listener then records the chosen payType and
 * starts either the "unionpay" plugin flow or the "wechat" flow. The plugin's result comes back
 * through onActivityResult as a message dialog.
 */
package com.obbetro.college.mine.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obbetro.college.R;
import com.obbetro.college.base.BaseFragment;
import com.obbetro.college.mine.adapter.MyOrderAdapter;
import com.obbetro.college.utils.PageUtil;
import com.obbetro.college.utils.pay.WXPayUtils;
import com.gartavio.gartavio_business.Base.QWBaseObject;
import com.gartavio.gartavio_business.Base.QWBusinessObjectListener;
import com.gartavio.gartavio_business.HomeEngineData.HomeEngineData;
import com.gartavio.gartavio_business.HomeEngineData.Models.OrderModel;
import com.gartavio.gartavio_business.HomeEngineData.Models.OrderResponse;
import com.gartavio.gartavio_business.HomeEngineData.Models.QWSaveProductOrderResponse;
import com.gartavio.gartavio_business.PayEngineData.Models.PayResponse;
import com.gartavio.gartavio_business.PayEngineData.Models.SignOrderInfoModels;
import com.gartavio.gartavio_business.PayEngineData.PayEngineData;
import com.gartavio.gartavio_business.UserEngineData.Models.UserModel;
import com.gartavio.gartavio_business.UserEngineData.UserEngineData;
import com.gartavio.gartavio_common.utils.UIUtil;
import com.gartavio.gartavio_sdk.Base.GartavioLib;
import com.gartavio.gartavio_sdk.Utils.QWStorage;
import com.gartavio.gartavio_uikit.widget.StatusLayout;
import com.gartavio.gartavio_uikit.widget.loading.LoadingDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.unionpay.UPPayAssistEx;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderUnPayFrag extends BaseFragment {
    private RecyclerView rv_order;
    private SmartRefreshLayout srLayout;
    private StatusLayout statusLayout;
    private MyOrderAdapter adapter;
    /**
     * Sent as the state filter on every list request and passed to the adapter, and it stays
     * fixed.
     */
    private String orderState = "1";//订单状态
    private PageUtil pageUtil;
    private OrderResponse response;

    /**
     * These are first looked up in the fragment root, but showDialog reassigns them to the views
     * of each new payment dialog, so the click listener always works on the latest dialog.
     */
    private TextView tv_dialog_orderid, tv_dialog_tishi, tv_money, tv_pay;
    private ImageView iv_wechat, iv_unionpay, iv_close;
    private LinearLayout ll_unionpay, ll_wechat;

    /**
     * Holds the most recently shown payment dialog, so onPause and the close icon can dismiss it.
     */
    Dialog dialog;

    /**
     * Starts as "wechat". tv_pay sends any value other than "unionpay" down the wechat path, and
     * opening a new dialog does not reset it.
     */
    private String payType = "wechat";
    /**
     * orderId, payMainNo and totalMoney are filled by toOrderPayApp's success callback. showDialog
     * and both pay-info requests read them afterwards.
     */
    private String orderId;
    private String payMainNo;
    private String totalMoney;
    /**
     * Set only when the user is logged in and the stored loginType is "1" (which is also the
     * default when none is stored). While it is null, the pay requests send an empty string as the
     * user id.
     */
    private UserModel userModel;

    private String tn;

    /**
     * Shared by the payment dialog's two method rows and its pay button. The rows flip the
     * selected and unselected icons and record payType, and the pay button starts the request for
     * the recorded method.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                //微信
                case R.id.ll_wechat:
                    payType = "wechat";
                    iv_wechat.setImageResource(R.mipmap.ic_select);
                    iv_unionpay.setImageResource(R.mipmap.ic_unselect);
                    break;
                //银联
                case R.id.ll_unionpay:
                    payType = "unionpay";
                    iv_wechat.setImageResource(R.mipmap.ic_unselect);
                    iv_unionpay.setImageResource(R.mipmap.ic_select);
                    break;
                case R.id.tv_pay:
                    if (payType.equals("unionpay")) {
                        getUnionPayInfo();
                    } else {
                        getWeixinPayInfo();
                    }
                    break;
            }
        }
    };

    @Override
    protected int getLayoutResID() {
        return R.layout.frag_oder;
    }

    @Override
    protected void assignViews(View root) {
        super.assignViews(root);
        rv_order = root.findViewById(R.id.rv_order);
        srLayout = root.findViewById(R.id.srLayout);
        statusLayout = root.findViewById(R.id.statusLayout);
        rv_order = root.findViewById(R.id.rv_order);

        pageUtil = new PageUtil(srLayout);

        tv_money = root.findViewById(R.id.tv_money);
        tv_pay = root.findViewById(R.id.tv_pay);
        iv_wechat = root.findViewById(R.id.iv_wechat);
        iv_unionpay = root.findViewById(R.id.iv_unionpay);
        iv_close = root.findViewById(R.id.iv_close);
        ll_wechat = root.findViewById(R.id.ll_wechat);
        ll_unionpay = root.findViewById(R.id.ll_unionpay);

        // Read once when the views are assigned, so a login that happens later does not fill
        // userModel until the views are assigned again.
        if (UserEngineData.isLogin()) {
            if (QWStorage.getStringValue("loginType", "1").equals("1")) {
                userModel = (UserModel) QWStorage.getObjectValue(GartavioLib.CONTEXT, "userModel");
            }
        }

        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        rv_order.setLayoutManager(layoutManager);
        adapter = new MyOrderAdapter(getContext(), orderState);
        rv_order.setAdapter(adapter);

        // Retry keeps the current page index and shows the loading state until the request
        // answers.
        statusLayout.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                statusLayout.showLoading();
                getOrderListsByCustomerUuid();
            }
        });

        srLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getOrderListsByCustomerUuid();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull resets the page index first, while load more uses the index PageUtil
                // already holds.
                pageUtil.resetNowPage();
                getOrderListsByCustomerUuid();
            }
        });

        pageUtil.setPageUtilListener(new PageUtil.PageUtilListener() {
            @Override
            public void onPagePullDataFinish() {
                // Replaces the adapter's data with this page's results after a pull.
                ArrayList<OrderModel> orderModels = new ArrayList<>();
                Collections.addAll(orderModels, response.getPager().getResults());
                adapter.setOrderModels(orderModels);
                adapter.notifyDataSetChanged();
                refreshNoDataView();
            }

            @Override
            public void onPageLoadMoreDataFinish() {
                List<OrderModel> orderModels = new ArrayList<>();
                Collections.addAll(orderModels, response.getPager().getResults());
                // Appends this page's results to the adapter's existing list after a load more.
                adapter.getOrderModels().addAll(orderModels);
                adapter.notifyDataSetChanged();
                refreshNoDataView();
            }
        });
    }

    /**
     * Chooses the content view when the adapter holds at least one order, and the empty view
     * otherwise.
     */
    private void refreshNoDataView() {
        if (adapter.getOrderModels().size() > 0) {
            statusLayout.showContent();
        } else {
            statusLayout.showEmpty();
        }
    }

    @Override
    protected void doAction() {
        // Cancel and pay actions on an order row are routed to the methods that contact the
        // server.
        adapter.setOnCancelOrderClickListener(new MyOrderAdapter.OnCancelOrderClickListener() {
            @Override
            public void onCancelOrderClickListener(String uuid) {
                cancelOrder(uuid);
            }
        });

        adapter.setOnPaylOrderClickListener(new MyOrderAdapter.OnPayOrderClickListener() {
            @Override
            public void onPayOrderClickListener(String id) {
                toOrderPayApp(id);
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Dismissing here keeps the payment sheet from staying open over the paused screen. dialog
        // stays null until the first showDialog call, hence the check.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // autoRefresh runs onRefresh, so the list reloads from a reset page on every resume, for
        // example after returning from a payment app.
        srLayout.autoRefresh();
    }


    private void getOrderListsByCustomerUuid() {
        HomeEngineData.getOrderListsByCustomerUuid(
                orderState,
                pageUtil.getNowPage(),
                pageUtil.getPageShow(),
                new QWBusinessObjectListener() {
                    @Override
                    public void onSuccessListener(QWBaseObject qwBaseObject) {
                        // Stored for the page listener callbacks, which read the results from this
                        // field.
                        response = (OrderResponse) qwBaseObject;
                        if (response != null) {
                            pageUtil.setTotalPage(response.getPager().getTotalPage());
                            refreshNoDataView();
                        }
                    }

                    @Override
                    public void onErrorListener(QWBaseObject qwBaseObject) {
                        // Failure shows the server message as a toast and in the error view, and
                        // stops the refresh spinner.
                        UIUtil.toast(getContext(), qwBaseObject.getMessage());
                        srLayout.finishRefresh();
                        statusLayout.setErrorText(qwBaseObject.getMessage());
                        statusLayout.showError();
                    }
                });
    }

    //取消订单
    private void cancelOrder(String orderUuid) {
        // A blocking loading dialog is shown until either callback dismisses it.
        LoadingDialog.showDialog(getContext(), "提交中");
        HomeEngineData.cancelOrder(orderUuid, new QWBusinessObjectListener() {
            @Override
            public void onSuccessListener(QWBaseObject qwBaseObject) {
                LoadingDialog.dismiss();
                UIUtil.toast(getContext(), "取消订单成功");
                // After a successful cancel the list reloads from a reset page, so it matches the
                // server's current set of unpaid orders.
                pageUtil.resetNowPage();
                getOrderListsByCustomerUuid();
            }

            @Override
            public void onErrorListener(QWBaseObject qwBaseObject) {
                LoadingDialog.dismiss();
                UIUtil.toast(getContext(), qwBaseObject.getMessage());
            }
        });
    }

    /**
     * Asks the server for the payment data of one order number and stores it in the fields that
     * showDialog and the pay requests read.
     */
    private void toOrderPayApp(String orderNO) {
        LoadingDialog.showDialog(getContext(), "请求中....");

        HomeEngineData.toOrderPayApp(orderNO, new QWBusinessObjectListener() {
            @Override
            public void onSuccessListener(QWBaseObject qwBaseObject) {
                QWSaveProductOrderResponse response = (QWSaveProductOrderResponse) qwBaseObject;
                LoadingDialog.dismiss();

                orderId = response.getOrderNo();
                payMainNo = response.getPayMainNo(); //转发支付主键
                totalMoney = response.getTotalMoney();  //支付金额

                // The payment sheet opens only when a payment key came back. An empty key leaves
                // the screen unchanged after the loading dialog closes.
                if (!payMainNo.isEmpty()) {
                    showDialog(getContext(), R.layout.dialog_pay);
                }
            }

            @Override
            public void onErrorListener(QWBaseObject qwBaseObject) {
                LoadingDialog.dismiss();
                UIUtil.toast(getContext(), qwBaseObject.getMessage());
            }
        });

    }

    /**
     * Builds the payment sheet as a full-width dialog anchored to the bottom of the window. It is
     * shown first and then filled in, since the fields bound here are the ones the shared click
     * listener updates.
     */
    private void showDialog(Context context, int layoutID) {
        View view = View.inflate(context, layoutID, null);
        dialog = new Dialog(context, R.style.dialog);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM); // 此处可以设置dialog显示的位置
        window.setWindowAnimations(R.style.AnimBottom); //添加动画
        dialog.show();

        // These assignments replace the root-view references, so icon toggles and the amount apply
        // to this dialog.
        tv_money = view.findViewById(R.id.tv_money);
        iv_wechat = view.findViewById(R.id.iv_wechat);
        iv_close = view.findViewById(R.id.iv_close);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tv_dialog_orderid = view.findViewById(R.id.tv_dialog_orderid);
        tv_dialog_tishi = view.findViewById(R.id.tv_dialog_tishi);
        tv_pay = view.findViewById(R.id.tv_pay);
        tv_pay.setOnClickListener(onClickListener);
        iv_unionpay = view.findViewById(R.id.iv_unionpay);
        ll_wechat = view.findViewById(R.id.ll_wechat);
        ll_wechat.setOnClickListener(onClickListener);
        ll_unionpay = view.findViewById(R.id.ll_unionpay);
        ll_unionpay.setOnClickListener(onClickListener);

        tv_dialog_orderid.setText("订单号: " + orderId);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // The amount is shown as the currency sign, two spaces and totalMoney; for "99.00" the
        // text is "￥  99.00".
        builder.append("￥  " + totalMoney);
        // The 30 px size covers only index 0 to 1, the currency sign, so the digits keep the
        // TextView's size.
        AbsoluteSizeSpan span = new AbsoluteSizeSpan(30);
        builder.setSpan(span, 0, 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        tv_money.setText(builder);
        SpannableString string = new SpannableString("请在24小时内完成支付，否则订单会被自动取消");
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#FF8D0F"));
        // Indices 2 to 6 of the notice cover the four characters "24小时", which are colored orange.
        string.setSpan(foregroundColorSpan, 2, 6, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        tv_dialog_tishi.setText(string);
    }

    /**
     * Sends the user id (or an empty string), payMainNo and two fixed arguments. On success the
     * returned tn goes to unionpay, which checks it before starting the plugin; on failure a fixed
     * toast is shown.
     */
    private void getUnionPayInfo() {
        PayEngineData.getUnionPayAppPayInfo(
                userModel == null ? "" : userModel.getUuid(),
                payMainNo,
                "1",
                "",
                new QWBusinessObjectListener() {
                    @Override
                    public void onSuccessListener(QWBaseObject qwBaseObject) {
                        PayResponse payResponse = (PayResponse) qwBaseObject;
                        if (payResponse != null) {
                            unionpay(payResponse.getTn());
                        }
                    }

                    @Override
                    public void onErrorListener(QWBaseObject qwBaseObject) {
                        UIUtil.toast(getContext(), "获取支付信息失败");
                    }
                });
    }

    /**
     * Shows a loading dialog and requests signed order data for payMainNo. On success the returned
     * appid, merchant id, prepay id, nonce, timestamp and sign are handed to WXPayUtils with the
     * "app" package value.
     */
    private void getWeixinPayInfo() {
        LoadingDialog.showDialog(getContext(), "请求中....");
        PayEngineData.getOpenWeixinSignOrderInfo(
                userModel == null ? "" : userModel.getUuid(),
                payMainNo,
                "1",
                new QWBusinessObjectListener() {
                    @Override
                    public void onSuccessListener(QWBaseObject qwBaseObject) {
                        PayResponse payResponse = (PayResponse) qwBaseObject;
                        LoadingDialog.dismiss();
                        if (payResponse != null) {
                            SignOrderInfoModels models = payResponse.getSignOrderInfo();
                            WXPayUtils wxPayUtils = new WXPayUtils(getActivity());
                            wxPayUtils.wxPay(
                                    models.getAppid(),
                                    models.getMch_id(),
                                    models.getPrepay_id(),
                                    models.getNonce_str(),
                                    models.getTimestamp(),
                                    models.getSign(),
                                    "app");

                        }
                    }

                    @Override
                    public void onErrorListener(QWBaseObject qwBaseObject) {
                        LoadingDialog.dismiss();
                    }
                });
    }

    private void unionpay(String mTn) {
        // A null or empty tn means no payment can start, so an alert asks the user to retry
        // instead of launching the plugin.
        if (mTn == null || mTn.length() == 0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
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
            doStartUnionPayPlugin(getActivity(), mTn, "00");
        }
    }

    public void doStartUnionPayPlugin(Activity activity, String mTn, String serverMode) {
        // startPay's return code is compared with the two constants below. Any other value skips
        // the install prompt.
        int ret = UPPayAssistEx.startPay(getContext(), null, null, mTn, serverMode);
        if (ret == PLUGIN_NEED_UPGRADE || ret == PLUGIN_NOT_INSTALLED) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setTitle("提示");
            builder.setMessage("完成购买需要安装银联支付控件，是否安装？");
            builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The "确定" button asks UPPayAssistEx to check for the payment wallet; the
                    // other button only closes the prompt.
                    UPPayAssistEx.checkWalletInstalled(getContext());
                    dialog.dismiss();
                }
            });

            builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.create().show();
        }
    }

    /**
     * Return codes of startPay that trigger the install prompt: -1 when the plugin is absent and 2
     * when it needs an upgrade.
     */
    public static final int PLUGIN_NOT_INSTALLED = -1;
    public static final int PLUGIN_NEED_UPGRADE = 2;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result with no Intent is ignored, so no result dialog is shown.
        if (data == null) {
            return;
        }
        String msg = "";
        String str = data.getExtras().getString("pay_result");
        // The pay_result extra is matched without regard to case. On "success" the optional
        // result_data JSON is parsed for its sign and data and passed to verify; a JSON parse
        // error is swallowed and the success message is still shown.
        if (str.equalsIgnoreCase("success")) {
            if (data.hasExtra("result_data")) {
                String result = data.getExtras().getString("result_data");
                try {
                    JSONObject resultJson = new JSONObject(result);
                    String sign = resultJson.getString("sign");
                    String dataOrg = resultJson.getString("data");
                    String mode = "00";
                    verify(dataOrg, sign, mode);
                } catch (JSONException e) {
                }
            }
            msg = "支付成功！";
        } else if (str.equalsIgnoreCase("fail")) {
            msg = "支付失败！";
        } else if (str.equalsIgnoreCase("cancel")) {
            msg = "用户取消了支付";
        }
        // A value other than success, fail or cancel leaves msg empty, so the result dialog then
        // opens with no message.
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("支付结果通知");
        builder.setMessage(msg);
        builder.setInverseBackgroundForced(true);
        builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * 银联支付签名校验，目前不做校验，直接返回 true
     */
    private boolean verify(String msg, String sign64, String mode) {
        return true;
    }

}
