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
