/*
 * Response exposing a single mobile String through a getter only, so it is null unless filled
 * reflectively.
 */
package com.gartavio.gartavio_business.UserEngineData.Models;

import com.gartavio.gartavio_business.Base.QWBaseResponse;

public class QWMobileCodeResponse extends QWBaseResponse {
    private String mobile;

    public String getMobile() {
        return mobile;
    }
}
