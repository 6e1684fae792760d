/*
 * Serializable record of one playable division, linked by chapterUuid and productUuid. It holds
 * free-access and login flags, start and end strings, VIP access, playback position values and a
 * QWButtonShowModel. productType, name, chapterUuid, productUuid and classTime have no setters, so
 * they come only from reflective filling; the other fields can also be changed through setters.
 */
package com.gartavio.gartavio_business.HomeEngineData.Models;

import java.io.Serializable;

public class QWProductDivisionModel implements Serializable {
    private String uuid;
    /**
     * 是否免费,1:免费
     */
    private String canFree;
    private String productType;
    private String name;
    private String chapterUuid;
    private String productUuid;
    private String classTime;
    private String needLogin;//是否需要登陆观看 1需要，0不需要

    private String startTime;
    private String endTime;

    /**
     * Defaults to false when absent.
     */
    private boolean vipProduct;//是否有vip权限

    /**
     * A string here, while QWProductChapterModel holds playRatio as an int, so moving a value
     * between them needs conversion.
     */
    private String playRatio;//播放位置

    /**
     * duration and currentTime are doubles that default to 0.0. No check keeps currentTime within
     * duration.
     */
    private double duration;

    private double currentTime;

    public double getDuration() {
        return duration;
    }

    public void setDuration(double duration) {
        this.duration = duration;
    }

    public double getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(double currentTime) {
        this.currentTime = currentTime;
    }

    public void setCanFree(String canFree) {
        this.canFree = canFree;
    }

    /**
     * An ordinary instance field despite its place among the methods; it is null until set.
     */
    private QWButtonShowModel showModel;

    public QWButtonShowModel getShowModel() {
        return showModel;
    }

    public void setShowModel(QWButtonShowModel showModel) {
        this.showModel = showModel;
    }



    public String getUuid() {
        return uuid;
    }

    public String getCanFree() {
        return canFree;
    }

    public String getProductType() {
        return productType;
    }

    public String getName() {
        return name;
    }

    public String getChapterUuid() {
        return chapterUuid;
    }

    public String getProductUuid() {
        return productUuid;
    }

    public String getClassTime() {
        return classTime;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public boolean getVipProduct() {
        return vipProduct;
    }

    public void setVipProduct(boolean vipProduct) {
        this.vipProduct = vipProduct;
    }

    public String getPlayRatio() {
        return playRatio;
    }

    public void setPlayRatio(String playRatio) {
        this.playRatio = playRatio;
    }

    public String getNeedLogin() {
        return needLogin;
    }

    public void setNeedLogin(String needLogin) {
        this.needLogin = needLogin;
    }
}
