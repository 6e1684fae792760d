/*
 * Serializable record for one recruitment posting, holding location, job terms, contact details,
 * audit data, a store link and bookkeeping fields such as delFlag and version. Almost every field
 * has a plain setter and getter. The fields qualifications, postRequired and appJobInfo have
 * getters only. All text, including times and pay, is held as a String with no parsing or
 * checking, so values pass through exactly as stored.
 */
package com.gartavio.gartavio_business.ServiceEngineData.Models;

import java.io.Serializable;

/**
 * Java serialization works here because every field is a String or an int. A field of a
 * non-serializable type would make writing an instance fail with NotSerializableException.
 */
public class QWRecruitDetailModels implements Serializable {

    /**
     * Unset String fields are null, not empty strings.
     */
    private String addressName;
    private String ageRequired;
    private String appJobInfo;
    private String auditNote;
    /**
     * auditTime, createOpeTime and opeTime are plain strings. No date parsing happens here, so
     * their format is whatever was stored.
     */
    private String auditTime;
    private String auditor;
    private String city;
    private String contactMobile;
    private String createOpeTime;
    private String createOper;
    /**
     * delFlag and version are ints, so they read 0, never null, when not set, and an absent value
     * cannot be told apart from an explicit 0.
     */
    private int delFlag;
    private String deliverEmail;
    private String genderRequired;
    private String jobInfo;
    private String jobNumber;
    private String jobPost;
    private String jobYear;
    /**
     * monthlyPay is kept as text, so any format passes through unchanged, and comparing amounts
     * requires parsing first.
     */
    private String monthlyPay;
    private String opeTime;
    private String oper;
    private String place;
    private String postRequired;
    private String province;
    private String qualifications;
    private String region;
    private String sortName;
    private String sortType;
    /**
     * state and stateName are stored independently. Setting one does not update the other, so both
     * must be set together to stay consistent.
     */
    private String state;
    private String stateName;
    private String storeName;
    /**
     * storeUuid and uuid are separate identifiers. The service methods send a storeUuid when
     * listing with filters or when creating a posting.
     */
    private String storeUuid;
    private String uuid;
    private int version;

    /**
     * There is no setter for qualifications. addRecruit sends its postRequired argument under the
     * key qualifications, which matches this field's name rather than postRequired's.
     */
    public String getQualifications() {
        return qualifications;
    }

    /**
     * postRequired has only a getter, so it stays null unless the field is written directly.
     */
    public String getPostRequired() {
        return postRequired;
    }

    public void setAddressName(String value) {
        this.addressName = value;
    }

    public String getAddressName() {
        return this.addressName;
    }

    public void setAgeRequired(String value) {
        this.ageRequired = value;
    }

    public String getAgeRequired() {
        return this.ageRequired;
    }

    public void setAuditNote(String value) {
        this.auditNote = value;
    }

    public String getAuditNote() {
        return this.auditNote;
    }

    public void setAuditTime(String value) {
        this.auditTime = value;
    }

    public String getAuditTime() {
        return this.auditTime;
    }

    public void setAuditor(String value) {
        this.auditor = value;
    }

    public String getAuditor() {
        return this.auditor;
    }

    public void setCity(String value) {
        this.city = value;
    }

    public String getCity() {
        return this.city;
    }

    public void setContactMobile(String value) {
        this.contactMobile = value;
    }

    public String getContactMobile() {
        return this.contactMobile;
    }

    public void setCreateOpeTime(String value) {
        this.createOpeTime = value;
    }

    public String getCreateOpeTime() {
        return this.createOpeTime;
    }

    public void setCreateOper(String value) {
        this.createOper = value;
    }

    public String getCreateOper() {
        return this.createOper;
    }

    public void setDelFlag(int value) {
        this.delFlag = value;
    }

    public int getDelFlag() {
        return this.delFlag;
    }

    public void setDeliverEmail(String value) {
        this.deliverEmail = value;
    }

    public String getDeliverEmail() {
        return this.deliverEmail;
    }

    public void setGenderRequired(String value) {
        this.genderRequired = value;
    }

    public String getGenderRequired() {
        return this.genderRequired;
    }

    public void setJobInfo(String value) {
        this.jobInfo = value;
    }

    public String getJobInfo() {
        return this.jobInfo;
    }

    public void setJobNumber(String value) {
        this.jobNumber = value;
    }

    public String getJobNumber() {
        return this.jobNumber;
    }

    public void setJobPost(String value) {
        this.jobPost = value;
    }

    public String getJobPost() {
        return this.jobPost;
    }

    public void setJobYear(String value) {
        this.jobYear = value;
    }

    public String getJobYear() {
        return this.jobYear;
    }

    public void setMonthlyPay(String value) {
        this.monthlyPay = value;
    }

    public String getMonthlyPay() {
        return this.monthlyPay;
    }

    public void setOpeTime(String value) {
        this.opeTime = value;
    }

    public String getOpeTime() {
        return this.opeTime;
    }

    public void setOper(String value) {
        this.oper = value;
    }

    public String getOper() {
        return this.oper;
    }

    public void setPlace(String value) {
        this.place = value;
    }

    public String getPlace() {
        return this.place;
    }

    public void setProvince(String value) {
        this.province = value;
    }

    public String getProvince() {
        return this.province;
    }

    public void setRegion(String value) {
        this.region = value;
    }

    public String getRegion() {
        return this.region;
    }

    public void setSortName(String value) {
        this.sortName = value;
    }

    public String getSortName() {
        return this.sortName;
    }

    public void setSortType(String value) {
        this.sortType = value;
    }

    public String getSortType() {
        return this.sortType;
    }

    public void setState(String value) {
        this.state = value;
    }

    public String getState() {
        return this.state;
    }

    public void setStateName(String value) {
        this.stateName = value;
    }

    public String getStateName() {
        return this.stateName;
    }

    public void setStoreName(String value) {
        this.storeName = value;
    }

    public String getStoreName() {
        return this.storeName;
    }

    public void setStoreUuid(String value) {
        this.storeUuid = value;
    }

    public String getStoreUuid() {
        return this.storeUuid;
    }

    public void setUuid(String value) {
        this.uuid = value;
    }

    public String getUuid() {
        return this.uuid;
    }

    /**
     * Stores the value as given; nothing here increments or compares versions.
     */
    public void setVersion(int value) {
        this.version = value;
    }

    public int getVersion() {
        return this.version;
    }

    /**
     * appJobInfo is a field separate from jobInfo and, like postRequired, has no setter.
     */
    public String getAppJobInfo() {
        return appJobInfo;
    }
}
