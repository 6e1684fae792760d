package com.obbetro.college.utils.pay;

import android.content.Context;

import com.gartavio.gartavio_common.utils.UIUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付。The sign data comes from the server, so the API is created and registered with its
 * appid at pay time. wxPay is static; the constructor only keeps the context it uses.
 */
public class WXPayUtils {

    private static Context mContext;

    public WXPayUtils(Context context) {
        mContext = context.getApplicationContext();
    }

    /**
     * @param from "app" or "h5", passed on as the request's extData so the result handler knows
     *             where the payment started
     */
    public static void wxPay(String appId, String partnerId, String prepayId, String nonceStr,
                             String timeStamp, String sign, String from) {
        Context context = mContext;
        IWXAPI api = WXAPIFactory.createWXAPI(context, appId);
        api.registerApp(appId);
        PayReq req = new PayReq();
        req.appId = appId;
        req.partnerId = partnerId;
        req.prepayId = prepayId;
        req.nonceStr = nonceStr;
        req.timeStamp = timeStamp;
        req.packageValue = "Sign=WXPay";
        req.sign = sign;
        req.extData = from;
        if (!api.sendReq(req)) {
            UIUtil.toast(context, "未安装微信，支付未完成");
        }
    }
}
