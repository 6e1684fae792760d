/*
 * An ad item with an action type and an image URL; HomeResponse uses this one type for both its
 * secondAd and makeAds arrays.
 */
package com.gartavio.gartavio_business.HomeEngineData.Models;

public class IndexSecondAd {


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
