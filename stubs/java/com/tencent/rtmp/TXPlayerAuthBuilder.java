// Stand-in for Tencent LiteAV's signed on-demand source (app id, file id, signature).
package com.tencent.rtmp;

public class TXPlayerAuthBuilder {

    private String fileId;

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public String getFileId() {
        return fileId;
    }

    // The signature parts; no signature is checked here.
    public void setAppId(int appId) {
    }

    public void setSign(String sign) {
    }

    public void setExper(int exper) {
    }

    public void setTimeout(String timeout) {
    }

    public void setUs(String us) {
    }
}
