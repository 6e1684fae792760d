// Stand-in for Tencent LiteAV's live player settings.
package com.tencent.rtmp;

import java.util.Map;

public class TXLivePlayConfig {

    // Request headers for the stream; no stream is fetched here.
    public void setHeaders(Map<String, String> headers) {
    }
}
