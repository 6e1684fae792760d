/*
 * Serializable record for one product entry, exposing category, identifier, name, item number,
 * brand and image key through getters only. With no setters and only the default constructor, no
 * method here assigns these fields, so a new instance returns null for each.
 */
package com.gartavio.gartavio_business.CompanyEngineData.Models;

import java.io.Serializable;

public class QWBoughtProductMdoel implements Serializable {
    public String getCategoryName() {
        return categoryName;
    }

    public String getUuid() {
        return uuid;
    }

    public String getProductName() {
        return productName;
    }

    public String getSkuNo() {
        return skuNo;
    }

    public String getBrandName() {
        return brandName;
    }

    public String getImageKey() {
        return imageKey;
    }

    private String categoryName;

    //商品UUID
    private String uuid;
    //商品名称
    private String productName;
    //商品编号
    private String skuNo;
    //品牌名称
    private String brandName;
    //图片Key
    private String imageKey;
}
