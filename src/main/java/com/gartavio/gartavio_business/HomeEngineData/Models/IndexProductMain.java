/*
 * Main record of a product as nested in the home-page product models: audit and shelf states,
 * brand, category, store and template references, timestamps, integral, market price, name, number
 * and type. It is a plain holder with one getter and one setter per field and no logic; strings
 * default to null and the two int fields to 0.
 */
package com.gartavio.gartavio_business.HomeEngineData.Models;

public class IndexProductMain {

    private String adviceNote;
    /**
     * auditState and auditStateStr are two independent strings; nothing here derives one from the
     * other, so both setters must be called if the two are to agree.
     */
    private String auditState;
    private String auditStateStr;
    /**
     * Brand, category and store each come as a name plus a uuid; every pair is stored separately
     * and never checked against each other.
     */
    private String brandName;
    private String brandUuid;
    private String categoryName;
    private String categoryUuid;
    /**
     * createOpeTime, opeTime and shelvesTime are strings, so no date parsing or time-zone handling
     * happens in this class, and comparing them as times needs conversion elsewhere.
     */
    private String createOpeTime;
    private String finishState;
    private String imageKey;
    /**
     * integral and marketPrice are ints, so they hold whole numbers only; a fraction such as 99.5
     * cannot be stored, and an unset value reads as 0.
     */
    private int integral;
    private int marketPrice;
    private String opeTime;
    private String productName;
    private String productNo;
    private String productType;
    private String shelvesTime;
    /**
     * state and stateStr form a second pair like the audit pair: separate strings with no link
     * kept between them.
     */
    private String state;
    private String stateStr;
    private String storeName;
    private String storeUuid;
    private String templateUuid;
    /**
     * Identifies this product record; the enclosing product models carry their own uuid field,
     * which nothing here ties to this one.
     */
    private String uuid;

    public void setAdviceNote(String adviceNote) {
        this.adviceNote = adviceNote;
    }

    public String getAdviceNote() {
        return adviceNote;
    }

    public void setAuditState(String auditState) {
        this.auditState = auditState;
    }

    public String getAuditState() {
        return auditState;
    }

    public void setAuditStateStr(String auditStateStr) {
        this.auditStateStr = auditStateStr;
    }

    public String getAuditStateStr() {
        return auditStateStr;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandUuid(String brandUuid) {
        this.brandUuid = brandUuid;
    }

    public String getBrandUuid() {
        return brandUuid;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryUuid(String categoryUuid) {
        this.categoryUuid = categoryUuid;
    }

    public String getCategoryUuid() {
        return categoryUuid;
    }

    public void setCreateOpeTime(String createOpeTime) {
        this.createOpeTime = createOpeTime;
    }

    public String getCreateOpeTime() {
        return createOpeTime;
    }

    public void setFinishState(String finishState) {
        this.finishState = finishState;
    }

    public String getFinishState() {
        return finishState;
    }

    public void setImageKey(String imageKey) {
        this.imageKey = imageKey;
    }

    public String getImageKey() {
        return imageKey;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }

    public int getIntegral() {
        return integral;
    }

    public void setMarketPrice(int marketPrice) {
        this.marketPrice = marketPrice;
    }

    public int getMarketPrice() {
        return marketPrice;
    }

    public void setOpeTime(String opeTime) {
        this.opeTime = opeTime;
    }

    public String getOpeTime() {
        return opeTime;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductNo(String productNo) {
        this.productNo = productNo;
    }

    public String getProductNo() {
        return productNo;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public String getProductType() {
        return productType;
    }

    public void setShelvesTime(String shelvesTime) {
        this.shelvesTime = shelvesTime;
    }

    public String getShelvesTime() {
        return shelvesTime;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getState() {
        return state;
    }

    public void setStateStr(String stateStr) {
        this.stateStr = stateStr;
    }

    public String getStateStr() {
        return stateStr;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreUuid(String storeUuid) {
        this.storeUuid = storeUuid;
    }

    public String getStoreUuid() {
        return storeUuid;
    }

    public void setTemplateUuid(String templateUuid) {
        this.templateUuid = templateUuid;
    }

    public String getTemplateUuid() {
        return templateUuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getUuid() {
        return uuid;
    }

}
