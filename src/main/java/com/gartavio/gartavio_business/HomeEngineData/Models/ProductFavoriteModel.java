/*
 * Read-only holder for one favorited item. It has seven string fields and getters only, so values
 * arrive only through reflective filling, and any unset field reads as null.
 */
package com.gartavio.gartavio_business.HomeEngineData.Models;

import java.io.Serializable;

public class ProductFavoriteModel implements Serializable {
    private String brandName;//属性说明:品牌名称
    private String imageUrl;//属性说明:图片地址
    private String productUuid;//属性说明:课程的uuid
    private String name;//属性说明:课程名称
    private String uuid;//属性说明:商品收藏表uuid
    private String saleCount;//属性说明:销售量
    /**
     * Sale count and price are kept as text, so parse them before doing any arithmetic.
     */
    private String price;//属性说明:价格

    public String getBrandName() {
        return brandName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getProductUuid() {
        return productUuid;
    }

    public String getName() {
        return name;
    }

    public String getUuid() {
        return uuid;
    }

    public String getSaleCount() {
        return saleCount;
    }

    public String getPrice() {
        return price;
    }
}
