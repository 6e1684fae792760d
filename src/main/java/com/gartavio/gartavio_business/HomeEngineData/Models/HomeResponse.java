/*
 * Home-page response body grouping the banner, two ad groups, the first item window, platform ads,
 * make ads and an unread-message count. Every array field is null until set, and sysCount defaults
 * to 0.
 */
package com.gartavio.gartavio_business.HomeEngineData.Models;

import com.gartavio.gartavio_business.Base.QWBaseResponse;

/**
 * 首页信息返回体
 *
 */

public class HomeResponse extends QWBaseResponse {


    private IndexBannerModel[] banner;
    private IndexFirstAdModel[] firstAd;
    private IndexFirstItemWindowModel[] firstItemWindow;
    /**
     * secondAd and makeAds share the IndexSecondAd type, so one item model serves both groups.
     */
    private IndexSecondAd[] secondAd;
    /**
     * platAd and sysCount have getters but no setters, so nothing in this class gives them a
     * value.
     */
    private PlatAdModel[] platAd;
    private IndexSecondAd[] makeAds;
    /**
     * Unread message count, from getNotReadMessageCount.
     */
    private int sysCount;

    public IndexBannerModel[] getBanner() {
        return banner;
    }

    public void setBanner(IndexBannerModel[] banner) {
        this.banner = banner;
    }

    public IndexFirstAdModel[] getFirstAd() {
        return firstAd;
    }

    public void setFirstAd(IndexFirstAdModel[] firstAd) {
        this.firstAd = firstAd;
    }

    public IndexFirstItemWindowModel[] getFirstItemWindow() {
        return firstItemWindow;
    }

    public void setFirstItemWindow(IndexFirstItemWindowModel[] firstItemWindow) {
        this.firstItemWindow = firstItemWindow;
    }

    public IndexSecondAd[] getSecondAd() {
        return secondAd;
    }

    public void setSecondAd(IndexSecondAd[] secondAd) {
        this.secondAd = secondAd;
    }

    public PlatAdModel[] getPlatAd() {
        return platAd;
    }

    public IndexSecondAd[] getMakeAds() {
        return makeAds;
    }

    public void setMakeAds(IndexSecondAd[] makeAds) {
        this.makeAds = makeAds;
    }

    public int getSysCount() {
        return sysCount;
    }
}
