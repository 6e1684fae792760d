package com.gartavio.gartavio_business.HomeEngineData.Models;

import com.gartavio.gartavio_sdk.Utils.JSONModel;

/**
 * Click action of a banner or ad, parsed from its actionType text. actionCode "P_0" opens the
 * product actionId, "A_0" the web page actionId, "P_L_C_0" a search for actionId.
 */
public class HomeAdModel extends JSONModel {

    private String actionCode;
    private String actionId;

    public String getActionCode() {
        return actionCode;
    }

    public String getActionId() {
        return actionId;
    }
}
