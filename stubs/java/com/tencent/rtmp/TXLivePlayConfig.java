// Stand-in for Tencent LiteAV's live player settings.
package com.tencent.rtmp;

import java.util.Map;

public class TXLivePlayConfig {

    private Map<String, String> headers;

    public void setHeaders(Map<String, String> headers) {
        this.headers = headers;
    }
}
