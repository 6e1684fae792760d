// Stand-in for Tencent LiteAV's TXLiveBase.
package com.tencent.rtmp;

public class TXLiveBase {

    public static String getSDKVersionStr() {
        return "stand-in";
    }

    // The licence app id; nothing here asks for it.
    public static void setAppID(String id) {
    }
}
