/*
 * Response body carrying one string, appTalentService, with a getter only; nothing in this class
 * assigns it.
 */
package com.gartavio.gartavio_business.HomeEngineData.Models;

import com.gartavio.gartavio_business.Base.QWBaseResponse;

/**
 * 人才服务返回体
 *
 */

public class AppTalentServiceResponse extends QWBaseResponse {

    private String appTalentService;


    public String getAppTalentService() {
        return appTalentService;
    }
}
