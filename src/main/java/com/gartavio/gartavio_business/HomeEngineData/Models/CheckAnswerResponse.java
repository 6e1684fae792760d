package com.gartavio.gartavio_business.HomeEngineData.Models;

import com.gartavio.gartavio_business.Base.QWBaseResponse;

/**
 * Parsed with parseModelData, so rsp may come from data.rsp. "false" means the questions are
 * still to be answered.
 */
public class CheckAnswerResponse extends QWBaseResponse {

    private String rsp;

    public String getRsp() {
        return rsp;
    }
}
