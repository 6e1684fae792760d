package com.gartavio.gartavio_business.CompanyEngineData.Models;

/**
 * Plain data holder for one class record, storing audit details, creator and store links, customer
 * count, deletion flag, version and sort settings, with no logic of its own. Unlike the account
 * and product models it does not implement Serializable. Its first seven fields, auditNote through
 * shopUuid, have getters only, while auditState and every later field have setter and getter
 * pairs; unset Strings read as null and unset ints as 0.
 */
public class QWClassListModels {

    public String getAuditNote() {
        return auditNote;
    }

    public String getAuditTime() {
        return auditTime;
    }

    public String getAuditor() {
        return auditor;
    }

    public String getCreateOperName() {
        return createOperName;
    }

    public String getOperationNumber() {
        return operationNumber;
    }

    public String getOrgId() {
        return orgId;
    }

    public String getShopUuid() {
        return shopUuid;
    }

    /**
     * Getter-only, like the six fields after it: no method here assigns them, so a new instance
     * returns null for each.
     */
    private String auditNote;
    private String auditTime;
    private String auditor;


    /**
     * Stored apart from createOper and storeAccountName; nothing here derives one from another.
     */
    private String createOperName;
    private String operationNumber;
    private String orgId;
    private String shopUuid;
    public void setAuditState(String auditState) {
        this.auditState = auditState;
    }

    public String getAuditState() {
        return auditState;
    }

    /**
     * Any string is accepted, and changing it does not clear or update auditNote, auditTime or
     * auditor.
     */
    private String auditState;

    public void setCreateOpeTime(String createOpeTime) {
        this.createOpeTime = createOpeTime;
    }

    public String getCreateOpeTime() {
        return createOpeTime;
    }

    private String createOpeTime;

    public void setCreateOper(String createOper) {
        this.createOper = createOper;
    }

    public String getCreateOper() {
        return createOper;
    }

    private String createOper;

    public void setCustomerCount(int customerCount) {
        this.customerCount = customerCount;
    }

    public int getCustomerCount() {
        return customerCount;
    }

    /**
     * A plain int: setCustomerCount accepts any value, negatives included, and nothing here
     * recounts it from other data.
     */
    private int customerCount;

    public void setDelFlag(int delFlag) {
        this.delFlag = delFlag;
    }

    public int getDelFlag() {
        return delFlag;
    }

    private int delFlag;

    public void setOpeTime(String opeTime) {
        this.opeTime = opeTime;
    }

    public String getOpeTime() {
        return opeTime;
    }

    private String opeTime;

    public void setOper(String oper) {
        this.oper = oper;
    }

    public String getOper() {
        return oper;
    }

    private String oper;

    public void setSortName(String sortName) {
        this.sortName = sortName;
    }

    public String getSortName() {
        return sortName;
    }

    private String sortName;

    public void setSortType(String sortType) {
        this.sortType = sortType;
    }

    public String getSortType() {
        return sortType;
    }

    private String sortType;

    public void setStoreAccountName(String storeAccountName) {
        this.storeAccountName = storeAccountName;
    }

    public String getStoreAccountName() {
        return storeAccountName;
    }

    //创建老师名称
    private String storeAccountName;

    public void setStoreAccountUuid(String storeAccountUuid) {
        this.storeAccountUuid = storeAccountUuid;
    }

    public String getStoreAccountUuid() {
        return storeAccountUuid;
    }
    //创建老师ID
    private String storeAccountUuid;

    public void setStoreUuid(String storeUuid) {
        this.storeUuid = storeUuid;
    }

    public String getStoreUuid() {
        return storeUuid;
    }

    /**
     * Held independently of shopUuid above, which has no setter, so only this one can be assigned
     * by a call.
     */
    private String storeUuid;

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    //班级名称
    public String getTagName() {
        return tagName;
    }

    private String tagName;

    //班级ID
    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getUuid() {
        return uuid;
    }

    /**
     * With no equals or hashCode override, contains or remove on a list of these matches by object
     * identity, not by this uuid.
     */
    private String uuid;

    public void setVersion(int version) {
        this.version = version;
    }

    public int getVersion() {
        return version;
    }

    private int version;
}
