package com.gartavio.gartavio_business.Base;

import com.gartavio.gartavio_sdk.Utils.QWStorage;

import java.util.HashMap;
import java.util.Map;

public class ApiUtils {

    /**
     * token and sessionId saved at login; they identify the caller. Logged out both are "".
     */
    public static Map<String, String> getCommonParams() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("token", QWStorage.getStringValue("token", ""));
        map.put("sessionId", QWStorage.getStringValue("sessionId", ""));
        return map;
    }
}
