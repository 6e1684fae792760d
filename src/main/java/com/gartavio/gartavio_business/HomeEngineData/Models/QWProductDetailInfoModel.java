/*
 * Serializable detail record for one product: display strings, purchase-visibility flags, VIP
 * display fields, a login requirement and a nested QWProductPlayModel. Most fields have getters
 * only. vipShow, vipTitle and needLogin also have setters, so only those three can be changed
 * through methods after filling.
 */
package com.gartavio.gartavio_business.HomeEngineData.Models;

import java.io.Serializable;

public class QWProductDetailInfoModel implements Serializable {
    private boolean adminCanBuy;
    private String bigImageUrl;
    private String desc;
    /**
     * Kept as a string, so the 1 and 0 values must be compared as text.
     */
    private String needLogin;//是否需要登陆观看 1需要，0不需要
    private boolean onlineBuyShow;
    private String productFavoriteUuid;
    private String productIconUrl;
    private String productName;
    /**
     * Null when no play data was filled; check it before reading chapters or divisions.
     */
    private QWProductPlayModel productPlay;
    private String productUuid;
    private String shopPrice;
    /**
     * Independent of onlineBuyShow; nothing here stops both flags being true or both false.
     */
    private boolean unlineBuyShow;
    private boolean vipShow;
    private String vipTitle;

    public String getDesc() {
        return desc;
    }

    public QWProductPlayModel getProductPlay() {
        return productPlay;
    }

    public String getProductFavoriteUuid() {
        return productFavoriteUuid;
    }

    public String getProductName() {
        return productName;
    }

    public String getBigImageUrl() {
        return bigImageUrl;
    }

    public String getShopPrice() {
        return shopPrice;
    }

    public String getProductUuid() {
        return productUuid;
    }

    public boolean isUnlineBuyShow() {
        return unlineBuyShow;
    }

    public boolean isOnlineBuyShow() {
        return onlineBuyShow;
    }

    public boolean isAdminCanBuy() {
        return adminCanBuy;
    }

    public String getProductIconUrl() {
        return productIconUrl;
    }

    public boolean getVipShow() {
        return vipShow;
    }

    public void setVipShow(boolean vipShow) {
        this.vipShow = vipShow;
    }

    public String getVipTitle() {
        return vipTitle;
    }

    public void setVipTitle(String vipTitle) {
        this.vipTitle = vipTitle;
    }

    public String getNeedLogin() {
        return needLogin;
    }

    public void setNeedLogin(String needLogin) {
        this.needLogin = needLogin;
    }
}
