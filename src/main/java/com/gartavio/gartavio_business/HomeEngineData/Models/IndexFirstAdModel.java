/*
 * One entry of the first ad group, with the same two fields as the banner and second-ad models: an
 * action type and an image URL, stored unchecked.
 */
package com.gartavio.gartavio_business.HomeEngineData.Models;

/**
 * 首页第一组广告模型
 *
 */
public class IndexFirstAdModel {

    private String actionType;
    private String imageUrl;

    public void setActionType(String actionType) {
        this.actionType = actionType;
    }

    public String getActionType() {
        return actionType;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
