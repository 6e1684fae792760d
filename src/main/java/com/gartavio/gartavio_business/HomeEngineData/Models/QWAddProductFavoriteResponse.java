/*
 * Base response adding the uuid of a favorite entry and a state value. Neither has a setter, so
 * both are filled reflectively or stay null.
 */
package com.gartavio.gartavio_business.HomeEngineData.Models;

import com.gartavio.gartavio_business.Base.QWBaseResponse;

public class QWAddProductFavoriteResponse extends QWBaseResponse {

    private String productFavoriteUuid;//属性说明:加入收藏表的uuid
    /**
     * Held as a string, not a boolean, so compare its text.
     */
    private String state;//属性说明:true 为收藏成功 false 为 取消收藏成功

    public String getProductFavoriteUuid() {
        return productFavoriteUuid;
    }

    public String getState() {
        return state;
    }
}
