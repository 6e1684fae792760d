// Stand-in for Tencent LiteAV's TXLiveBase.
package com.tencent.rtmp;

public class TXLiveBase {

    private static String appId;

    public static String getSDKVersionStr() {
        return "stand-in";
    }

    public static void setAppID(String id) {
        appId = id;
    }
}
