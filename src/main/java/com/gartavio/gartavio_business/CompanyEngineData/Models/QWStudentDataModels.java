/*
 * Holds one record of store, account and tag values as a mutable bean whose fields are each read
 * and written by a plain getter and setter. No constructor is declared, so String fields start
 * null and int fields start 0. The class derives nothing and checks nothing, so values come back
 * exactly as last set, in whatever order the setters ran.
 */
package com.gartavio.gartavio_business.CompanyEngineData.Models;

public class QWStudentDataModels {
    private String auditState;
    private String createOpeTime;
    private String createOper;
    /**
     * customerCount is an int defaulting to 0, so an unset count reads the same as a real count of
     * zero; the setter takes negatives too.
     */
    private int customerCount;
    /**
     * delFlag is stored only; nothing in this class reads it.
     */
    private int delFlag;
    private String opeTime;
    private String oper;
    private String sortName;
    private String sortType;
    /**
     * storeAccountName and storeAccountUuid are set separately, so changing one does not update
     * the other.
     */
    private String storeAccountName;
    private String storeAccountUuid;
    private String storeUuid;
    private String tagName;
    private String uuid;
    /**
     * version is never incremented here; setVersion overwrites it with the argument.
     */
    private int version;
    /**
     * Setters store their argument unchanged, null included.
     */
    public void setAuditState(String auditState) {
        this.auditState = auditState;
    }
    public String getAuditState() {
        return auditState;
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
    public void setCustomerCount(int customerCount) {
        this.customerCount = customerCount;
    }
    public int getCustomerCount() {
        return customerCount;
    }
    public void setDelFlag(int delFlag) {
        this.delFlag = delFlag;
    }
    public int getDelFlag() {
        return delFlag;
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
    public void setStoreAccountName(String storeAccountName) {
        this.storeAccountName = storeAccountName;
    }
    public String getStoreAccountName() {
        return storeAccountName;
    }
    public void setStoreAccountUuid(String storeAccountUuid) {
        this.storeAccountUuid = storeAccountUuid;
    }
    public String getStoreAccountUuid() {
        return storeAccountUuid;
    }
    public void setStoreUuid(String storeUuid) {
        this.storeUuid = storeUuid;
    }
    public String getStoreUuid() {
        return storeUuid;
    }
    public void setTagName(String tagName) {
        this.tagName = tagName;
    }
    public String getTagName() {
        return tagName;
    }
    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
    public String getUuid() {
        return uuid;
    }
    public void setVersion(int version) {
        this.version = version;
    }
    public int getVersion() {
        return version;
    }

}
