/*
 * Mutable bean of nineteen fields: identifiers, image and link values in single and plural forms,
 * creator and last-operator audit fields, a delete flag, a position, a version and sort
 * parameters. Every field has a plain setter and getter with no validation or conversion. Callers
 * may set any subset in any order, and unset fields keep Java defaults: null for strings and 0 for
 * the ints.
 */
package com.gartavio.gartavio_business.HomeEngineData.Models;

public class PlatAdModel {
    private String adUuid;
    private String createOpeTime;
    private String createOper;
    /**
     * Primitive int, so a flag that was never set reads as 0, and callers cannot tell "not set"
     * from an explicit 0.
     */
    private int delFlag;
    private String imageKey;
    /**
     * Separate from imageKey, and nothing here keeps the two in step: setting one leaves the other
     * unchanged.
     */
    private String imageKeys;
    private String imageUuid;
    /**
     * Both time values are raw strings; no parsing or format check happens in this class.
     */
    private String opeTime;
    private String oper;
    private String operationNumber;//操作流水号
    private String orgId;
    /**
     * Defaults to 0 when unset; this class does no sorting by it.
     */
    private int position;
    private String sortName;//排序字段
    private String sortType;//排序方式
    private String url;
    /**
     * Independent of url; neither setter touches the other field.
     */
    private String urls;
    private String uuid;
    /**
     * Independent of uuid in the same way; any combination of null and non-null is accepted.
     */
    private String uuids;
    /**
     * Stored and returned unchanged; this class never increments or compares it.
     */
    private int version;

    /**
     * Stores the argument as given, null included; the other setters in this class behave the same
     * way.
     */
    public void setAdUuid(String adUuid) {
        this.adUuid = adUuid;
    }

    public String getAdUuid() {
        return adUuid;
    }

    public void setCreateOpeTime(String createOpeTime) {
        this.createOpeTime = createOpeTime;
    }

    public String getCreateOpeTime() {
        return createOpeTime;
    }

    public void setCreateOper(String createOper) {
        this.createOper = createOper;
    }

    public String getCreateOper() {
        return createOper;
    }

    public void setDelFlag(int delFlag) {
        this.delFlag = delFlag;
    }

    public int getDelFlag() {
        return delFlag;
    }

    public void setImageKey(String imageKey) {
        this.imageKey = imageKey;
    }

    public String getImageKey() {
        return imageKey;
    }

    public void setImageKeys(String imageKeys) {
        this.imageKeys = imageKeys;
    }

    public String getImageKeys() {
        return imageKeys;
    }

    public void setImageUuid(String imageUuid) {
        this.imageUuid = imageUuid;
    }

    public String getImageUuid() {
        return imageUuid;
    }

    public void setOpeTime(String opeTime) {
        this.opeTime = opeTime;
    }

    public String getOpeTime() {
        return opeTime;
    }

    public void setOper(String oper) {
        this.oper = oper;
    }

    public String getOper() {
        return oper;
    }

    /**
     * 设置：操作流水号
     */
    public void setOperationNumber(String operationNumber) {
        this.operationNumber = operationNumber;
    }

    /**
     * 获取：操作流水号
     */
    public String getOperationNumber() {
        return operationNumber;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

    /**
     * 设置：排序字段
     */
    public void setSortName(String sortName) {
        this.sortName = sortName;
    }

    /**
     * 获取：排序字段
     */
    public String getSortName() {
        return sortName;
    }

    /**
     * 设置：排序方式
     */
    public void setSortType(String sortType) {
        this.sortType = sortType;
    }

    /**
     * 获取：排序方式
     */
    public String getSortType() {
        return sortType;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public void setUrls(String urls) {
        this.urls = urls;
    }

    public String getUrls() {
        return urls;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuids(String uuids) {
        this.uuids = uuids;
    }

    public String getUuids() {
        return uuids;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public int getVersion() {
        return version;
    }

}
