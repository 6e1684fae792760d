/*
 * Describes one category entry with the same scalar fields as QWSubCategoryListChildModel, plus an
 * array of those child entries. Each field sits behind a setter/getter pair that stores or returns
 * the value unchanged. Unlike the child class it does not implement Serializable, so a parent
 * instance can't go through Java serialization even though its children can.
 */
package com.gartavio.gartavio_business.HomeEngineData.Models;

import java.util.List;

public class QWSubCategoryListModel {
    private String cateUrl;

    public void setCateUrl(String cateUrl){
        this.cateUrl = cateUrl;
    }

    public String getCateUrl(){
        return this.cateUrl;
    }

    private String categoryName;

    public void setCategoryName(String categoryName){
        this.categoryName = categoryName;
    }

    public String getCategoryName(){
        return this.categoryName;
    }

    private String categoryNo;

    public void setCategoryNo(String categoryNo){
        this.categoryNo = categoryNo;
    }

    public String getCategoryNo(){
        return this.categoryNo;
    }

    private String categoryNote;

    public void setCategoryNote(String categoryNote){
        this.categoryNote = categoryNote;
    }

    public String getCategoryNote(){
        return this.categoryNote;
    }

    /**
     * The setter stores the caller's list reference rather than a copy, so changes made to the
     * list afterwards are visible here, and null stays null.
     */
    private List<String> categoryPrice;

    public void setCategoryPrice(List<String> categoryPrice){
        this.categoryPrice = categoryPrice;
    }

    public List<String> getCategoryPrice(){
        return this.categoryPrice;
    }

    private String enCategoryName;

    public void setEnCategoryName(String enCategoryName){
        this.enCategoryName = enCategoryName;
    }

    public String getEnCategoryName(){
        return this.enCategoryName;
    }

    private String fullpath;

    public void setFullpath(String fullpath){
        this.fullpath = fullpath;
    }

    public String getFullpath(){
        return this.fullpath;
    }

    private String icon;

    public void setIcon(String icon){
        this.icon = icon;
    }

    public String getIcon(){
        return this.icon;
    }

    private String iconPath;

    public void setIconPath(String iconPath){
        this.iconPath = iconPath;
    }

    public String getIconPath(){
        return this.iconPath;
    }

    private String parentUuid;

    public void setParentUuid(String parentUuid){
        this.parentUuid = parentUuid;
    }

    public String getParentUuid(){
        return this.parentUuid;
    }
    /**
     * A primitive int, so an unset position reads as 0, the same as an explicit 0.
     */
    private int position;

    public void setPosition(int position){
        this.position = position;
    }

    public int getPosition(){
        return this.position;
    }
    private String priceSpace;

    public void setPriceSpace(String priceSpace){
        this.priceSpace = priceSpace;
    }

    public String getPriceSpace(){
        return this.priceSpace;
    }
    private String seoDescription;

    public void setSeoDescription(String seoDescription){
        this.seoDescription = seoDescription;
    }

    public String getSeoDescription(){
        return this.seoDescription;
    }
    private String seoKeyWords;

    public void setSeoKeyWords(String seoKeyWords){
        this.seoKeyWords = seoKeyWords;
    }

    public String getSeoKeyWords(){
        return this.seoKeyWords;
    }
    private String state;

    public void setState(String state){
        this.state = state;
    }

    public String getState(){
        return this.state;
    }
    private String uuid;

    public void setUuid(String uuid){
        this.uuid = uuid;
    }

    public String getUuid(){
        return this.uuid;
    }

    /**
     * The field is named subCategoryList while its accessors use childModels. A mapper that binds
     * by field name fills this from a subCategoryList key, while one that binds through bean
     * properties looks for childModels, so renaming either side can leave the array null.
     */
    private QWSubCategoryListChildModel[] subCategoryList;

    /**
     * Returns the stored array itself: a caller that changes an element changes this model, and
     * the result is null when no children were set.
     */
    public QWSubCategoryListChildModel[] getChildModels() {
        return subCategoryList;
    }

    public void setChildModels(QWSubCategoryListChildModel[] subCategoryList) {
        this.subCategoryList = subCategoryList;
    }
}
