/*
 * A product shown in the home page's first item window, with brand, description, image, name,
 * price, privilege lists, icon, nested image and main-record objects, a sales count and a uuid.
 * Its fields match those of IndexProductsModel except that price is a String here and a double
 * there. All setters store values as given, with no checks or copies.
 */
package com.gartavio.gartavio_business.HomeEngineData.Models;

import java.util.List;

public class IndexFirstItemWindowModel {

    private String brandName;
    private String desc;
    private String imageUrl;
    private String name;
    /**
     * Held as text, so no numeric parsing or rounding happens here; a value such as "19.90" keeps
     * its trailing zero.
     */
    private String price;
    /**
     * privilegeNames and privilegeTypes are two separate lists; nothing here keeps them the same
     * length or pairs their entries by index.
     */
    private List<String> privilegeNames;
    private List<String> privilegeTypes;
    private String productIconUrl;
    /**
     * productImage holds only a center image URL, while productMain holds the full product record;
     * either stays null until set.
     */
    private IndexProductImage productImage;
    private IndexProductMain productMain;
    /**
     * An int, so it reads 0 when unset, which cannot be told apart from a real count of zero.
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

    public void setPrice(String price) {
        this.price = price;
    }
    public String getPrice() {
        return price;
    }

    /**
     * The list reference itself is stored, so changes the caller later makes to it show through
     * getPrivilegeNames.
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

    public IndexProductImage getProductImage() {
        return productImage;
    }

    public void setProductImage(IndexProductImage productImage) {
        this.productImage = productImage;
    }

    public IndexProductMain getProductMain() {
        return productMain;
    }

    public void setProductMain(IndexProductMain productMain) {
        this.productMain = productMain;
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
