package com.gartavio.gartavio_business.Base;

import android.text.TextUtils;

import com.gartavio.gartavio_sdk.Utils.JSONModel;

/**
 * Fields every reply carries. The code may come as code or as return_code, so each getter falls
 * back to the other when its own field is empty; "0" means success.
 */
public class QWBaseObject extends JSONModel {

    private String code;
    private String return_code;
    private String message;
    private String captcha;

    public String getCode() {
        return TextUtils.isEmpty(code) ? return_code : code;
    }

    public String getReturn_code() {
        return TextUtils.isEmpty(return_code) ? code : return_code;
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
