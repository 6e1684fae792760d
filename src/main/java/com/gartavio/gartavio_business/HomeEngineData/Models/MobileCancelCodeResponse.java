/*
 * Response body holding a mobile number string with a getter only; nothing in this class assigns
 * it.
 */
package com.gartavio.gartavio_business.HomeEngineData.Models;

import com.gartavio.gartavio_business.Base.QWBaseResponse;

/**
 * 注销的时候验证
 *
 */
public class MobileCancelCodeResponse extends QWBaseResponse {

    private String mobile;

    public String getMobile() {
        return mobile;
    }


}
