package com.gartavio.gartavio_business.Base;

import com.gartavio.gartavio_sdk.Utils.JSONModel;

/**
 * Fields every reply carries: code and return_code, where "0" means success, and a message.
 */
public class QWBaseObject extends JSONModel {

    private String code;
    private String return_code;
    private String message;
    private String captcha;

    /**
     * What an engine hands to onErrorListener when the call got no reply it can read (MKNetwork's
     * onError): code and return_code "-1" and the message 网络异常, which the screens show.
     */
    public static QWBaseObject networkError() {
        return parseModel("{\"code\":\"-1\",\"return_code\":\"-1\",\"message\":\"网络异常\"}", QWBaseObject.class);
    }

    public String getCode() {
        return code;
    }

    public String getReturn_code() {
        return return_code;
    }

    public String getMessage() {
        return message;
    }

    /**
     * 短信验证码
     */
    public String getCaptcha() {
        return captcha;
    }
}
