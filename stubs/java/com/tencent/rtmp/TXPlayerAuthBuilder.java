// Stand-in for Tencent LiteAV's signed on-demand source (app id, file id, signature).
package com.tencent.rtmp;

public class TXPlayerAuthBuilder {

    private int appId, exper;
    private String fileId, sign, timeout, us;

    public void setAppId(int appId) {
        this.appId = appId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public String getFileId() {
        return fileId;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setExper(int exper) {
        this.exper = exper;
    }

    public void setTimeout(String timeout) {
        this.timeout = timeout;
    }

    public void setUs(String us) {
        this.us = us;
    }
}
