/*
 * Wrapper for one product image URL, centerImageUrl, nested in both home-page product models.
 */
package com.gartavio.gartavio_business.HomeEngineData.Models;

public class IndexProductImage {


    private String centerImageUrl;

    public void setCenterImageUrl(String centerImageUrl) {
        this.centerImageUrl = centerImageUrl;
    }

    public String getCenterImageUrl() {
        return centerImageUrl;
    }

}
