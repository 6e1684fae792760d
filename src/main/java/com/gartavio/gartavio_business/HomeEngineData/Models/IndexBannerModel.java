/*
 * One banner entry on the home page: an action type string and an image URL, each held as given
 * with a plain getter and setter.
 */
package com.gartavio.gartavio_business.HomeEngineData.Models;

public class IndexBannerModel {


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
