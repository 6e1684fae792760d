/*
 * Describes one material image record as four image variants (basic, big, center, small), plus
 * record metadata and an int position. Each variant is kept as a pair of String fields, one of
 * which has a Url suffix. Every field has a plain setter and getter with no checks, so values pass
 * through unchanged. The class is Serializable, so a whole record can be passed or stored at once.
 */
package com.gartavio.gartavio_business.UserEngineData.Models;

import java.io.Serializable;

public class MaterialImageModels implements Serializable {
    /**
     * All String fields start as null and stay null until their setter runs or a deserializer
     * writes them.
     */
    private String basicImage;
    private String opeTime;
    private String bigImageUrl;
    private String materialUuid;
    private String uuid;
    private String sortName;
    private String centerImage;
    private String bigImage;
    private String centerImageUrl;
    private String smallImageUrl;
    private String delFlag;
    private String bsicImageUrl;
    private String sortType;
    private String oper;
    private String smallImage;
        /**
         * position is the only primitive field, so an unset record reports 0 rather than null, and
         * callers cannot tell an unset position from an explicit 0.
         */
        private  int position;


    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getUuid() {
        return uuid;
    }

    public void setOper(String oper) {
        this.oper = oper;
    }

    public String getOper() {
        return oper;
    }

    public void setOpeTime(String opeTime) {
        this.opeTime = opeTime;
    }

    public String getOpeTime() {
        return opeTime;
    }

    public void setDelFlag(String delFlag) {
        this.delFlag = delFlag;
    }

    public String getDelFlag() {
        return delFlag;
    }

    public void setSortName(String sortName) {
        this.sortName = sortName;
    }

    public String getSortName() {
        return sortName;
    }

    public void setSortType(String sortType) {
        this.sortType = sortType;
    }

    public String getSortType() {
        return sortType;
    }

    public void setMaterialUuid(String materialUuid) {
        this.materialUuid = materialUuid;
    }

    public String getMaterialUuid() {
        return materialUuid;
    }

    public void setBasicImage(String basicImage) {
        this.basicImage = basicImage;
    }

    public String getBasicImage() {
        return basicImage;
    }

    /**
     * Pairs with setBasicImage, but the two fields are independent: setting one does not update
     * the other.
     */
    public void setBsicImageUrl(String bsicImageUrl) {
        this.bsicImageUrl = bsicImageUrl;
    }

    public String getBsicImageUrl() {
        return bsicImageUrl;
    }

    public void setBigImage(String bigImage) {
        this.bigImage = bigImage;
    }

    public String getBigImage() {
        return bigImage;
    }

    public void setBigImageUrl(String bigImageUrl) {
        this.bigImageUrl = bigImageUrl;
    }

    public String getBigImageUrl() {
        return bigImageUrl;
    }

    public void setCenterImage(String centerImage) {
        this.centerImage = centerImage;
    }

    public String getCenterImage() {
        return centerImage;
    }

    public void setCenterImageUrl(String centerImageUrl) {
        this.centerImageUrl = centerImageUrl;
    }

    public String getCenterImageUrl() {
        return centerImageUrl;
    }

    public void setSmallImage(String smallImage) {
        this.smallImage = smallImage;
    }

    public String getSmallImage() {
        return smallImage;
    }

    public void setSmallImageUrl(String smallImageUrl) {
        this.smallImageUrl = smallImageUrl;
    }

    public String getSmallImageUrl() {
        return smallImageUrl;
    }

    /**
     * Any int is accepted, including negatives; nothing here keeps positions unique or ordered
     * across records.
     */
    public void setPosition(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
