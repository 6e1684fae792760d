/*
 * Read-only holder: it has no setters, so only reply parsing fills it, and each getter keeps the
 * underscored name of its field. Its values are passed on exactly as they were received.
 */
package com.gartavio.gartavio_business.PayEngineData.Models;

/**
 * Signed WeChat order, field names as WeChat gives them.
 */
public class SignOrderInfoModels {

    private String appid;
    private String mch_id;
    private String prepay_id;
    private String nonce_str;
    private String timestamp;
    private String sign;

    public String getAppid() {
        return appid;
    }

    public String getMch_id() {
        return mch_id;
    }

    public String getPrepay_id() {
        return prepay_id;
    }

    public String getNonce_str() {
        return nonce_str;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }
}
