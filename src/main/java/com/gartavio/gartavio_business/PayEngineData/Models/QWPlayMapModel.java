/*
 * Plain holder for playback values: an int exper, three strings named sign, t and us, and three
 * stream addresses named RTMP, FLV and HLS. Each setter stores its argument unchanged and each
 * getter returns it, with no checks.
 */
package com.gartavio.gartavio_business.PayEngineData.Models;

public class QWPlayMapModel {

    private int exper;
    private String sign;
    private String t;
    private String us;

    public void setExper(int value) {
        this.exper = value;
    }

    public int getExper() {
        return this.exper;
    }

    public void setSign(String value) {
        this.sign = value;
    }

    public String getSign() {
        return this.sign;
    }

    public void setT(String value) {
        this.t = value;
    }

    public String getT() {
        return this.t;
    }

    public void setUs(String value) {
        this.us = value;
    }

    public String getUs() {
        return this.us;
    }

    /**
     * The upper-case field names give the accessors getRTMP, getFLV and getHLS. The HLS field is
     * declared last but works the same as the other two.
     */
    private String RTMP;
    private String FLV;

    public String getRTMP() {
        return RTMP;
    }

    public void setRTMP(String RTMP) {
        this.RTMP = RTMP;
    }

    public String getFLV() {
        return FLV;
    }

    public void setFLV(String FLV) {
        this.FLV = FLV;
    }

    public String getHLS() {
        return HLS;
    }

    public void setHLS(String HLS) {
        this.HLS = HLS;
    }

    private String HLS;
}
