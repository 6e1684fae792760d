/*
 * Mutable category node with descriptive, icon, SEO, price and ordering fields, a parentUuid link
 * upward and an array of QWSubCategoryListModel children. Every field has a plain setter and
 * getter without validation. Nothing here checks that parentUuid names an existing node or that
 * the child array is non-null. Unset strings and collections read as null, and position reads as
 * 0.
 */
package com.gartavio.gartavio_business.HomeEngineData.Models;

import java.util.List;

/**
 * 认证类型列表
 */
public class QWCategoryListModel {
    /**
     * Stored as given; no URL format check is made.
     */
    private String cateUrl;
    private String categoryName;
    private String categoryNo;
    private String categoryNote;
    /**
     * Held as a List reference: the setter stores the caller's list and the getter returns that
     * same object, so edits on either side are visible to the other.
     */
    private List<String> categoryPrice;
    private String enCategoryName;
    /**
     * Kept independently of parentUuid and uuid; changing one never updates the others.
     */
    private String fullpath;
    private String icon;
    /**
     * Separate from icon, and the two are not linked in any way.
     */
    private String iconPath;
    private String parentUuid;
    /**
     * Defaults to 0; this class does no ordering by it.
     */
    private int position;
    private String priceSpace;
    private String seoDescription;
    private String seoKeyWords;
    /**
     * Free text with no allowed values enforced here.
     */
    private String state;
    /**
     * Shared by reference the same way as categoryPrice; null when no children were set.
     */
    private QWSubCategoryListModel[] subCategoryList;
    private String uuid;

    public void setCateUrl(String cateUrl) {
        this.cateUrl = cateUrl;
    }

    public String getCateUrl() {
        return cateUrl;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryNo(String categoryNo) {
        this.categoryNo = categoryNo;
    }

    public String getCategoryNo() {
        return categoryNo;
    }

    public void setCategoryNote(String categoryNote) {
        this.categoryNote = categoryNote;
    }

    public String getCategoryNote() {
        return categoryNote;
    }

    public void setCategoryPrice(List<String> categoryPrice) {
        this.categoryPrice = categoryPrice;
    }

    public List<String> getCategoryPrice() {
        return categoryPrice;
    }

    public void setEnCategoryName(String enCategoryName) {
        this.enCategoryName = enCategoryName;
    }

    public String getEnCategoryName() {
        return enCategoryName;
    }

    public void setFullpath(String fullpath) {
        this.fullpath = fullpath;
    }

    public String getFullpath() {
        return fullpath;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getIcon() {
        return icon;
    }

    public void setIconPath(String iconPath) {
        this.iconPath = iconPath;
    }

    public String getIconPath() {
        return iconPath;
    }

    public void setParentUuid(String parentUuid) {
        this.parentUuid = parentUuid;
    }

    public String getParentUuid() {
        return parentUuid;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

    public void setPriceSpace(String priceSpace) {
        this.priceSpace = priceSpace;
    }

    public String getPriceSpace() {
        return priceSpace;
    }

    public void setSeoDescription(String seoDescription) {
        this.seoDescription = seoDescription;
    }

    public String getSeoDescription() {
        return seoDescription;
    }

    public void setSeoKeyWords(String seoKeyWords) {
        this.seoKeyWords = seoKeyWords;
    }

    public String getSeoKeyWords() {
        return seoKeyWords;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getState() {
        return state;
    }

    public void setSubCategoryList(QWSubCategoryListModel[] subCategoryList) {
        this.subCategoryList = subCategoryList;
    }

    public QWSubCategoryListModel[] getSubCategoryList() {
        return subCategoryList;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getUuid() {
        return uuid;
    }

}
