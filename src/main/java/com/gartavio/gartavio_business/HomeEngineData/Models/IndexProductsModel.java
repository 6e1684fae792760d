/*
 * One product in the home-page product arrays of HomeProductResponse, holding display text,
 * images, a numeric price, privilege lists, a sales count, an id and nested image and main-record
 * objects. It mirrors IndexFirstItemWindowModel field for field, except that price here is a
 * double. Getters and setters pass values straight through with no validation or copying.
 */
package com.gartavio.gartavio_business.HomeEngineData.Models;

import java.util.List;

public class IndexProductsModel {
    private String brandName;
    private String desc;
    private String imageUrl;
    private String name;
    /**
     * A double, so it reads 0.0 when unset and holds binary approximations; 0.1 + 0.2, for
     * example, gives 0.30000000000000004, so display formatting needs rounding.
     */
    private double price;
    /**
     * The two lists are independent; nothing keeps privilegeNames and privilegeTypes the same
     * length or aligned by index.
     */
    private List<String> privilegeNames;
    private List<String> privilegeTypes;
    private String productIconUrl;
    private IndexProductImage productImage;
    private IndexProductMain productMain;
    /**
     * Reads 0 when unset, the same value as a real zero-sales product.
     */
    private int saleCount;
    private String uuid;
    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }
    public String getBrandName() {
        return brandName;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
    public String getDesc() {
        return desc;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
    public String getImageUrl() {
        return imageUrl;
    }

    public void setName(String name) {
        this.name = name;
    }
    public String getName() {
        return name;
    }

    public void setPrice(double price) {
        this.price = price;
    }
    public double getPrice() {
        return price;
    }

    /**
     * Stores the caller's list itself, not a copy.
     */
    public void setPrivilegeNames(List<String> privilegeNames) {
        this.privilegeNames = privilegeNames;
    }
    public List<String> getPrivilegeNames() {
        return privilegeNames;
    }

    public void setPrivilegeTypes(List<String> privilegeTypes) {
        this.privilegeTypes = privilegeTypes;
    }
    public List<String> getPrivilegeTypes() {
        return privilegeTypes;
    }

    public void setProductIconUrl(String productIconUrl) {
        this.productIconUrl = productIconUrl;
    }
    public String getProductIconUrl() {
        return productIconUrl;
    }

    public void setProductImage(IndexProductImage productImage) {
        this.productImage = productImage;
    }
    public IndexProductImage getProductImage() {
        return productImage;
    }

    public void setProductMain(IndexProductMain productMain) {
        this.productMain = productMain;
    }
    public IndexProductMain getProductMain() {
        return productMain;
    }

    public void setSaleCount(int saleCount) {
        this.saleCount = saleCount;
    }
    public int getSaleCount() {
        return saleCount;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
    public String getUuid() {
        return uuid;
    }

}
