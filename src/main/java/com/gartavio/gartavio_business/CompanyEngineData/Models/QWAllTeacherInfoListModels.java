/*
 * Plain data holder for one teacher account record, with identity, contact, store and department
 * links, login-error tracking and sort settings kept in private fields behind accessors. It
 * implements Serializable and has no logic, so each getter returns exactly what was stored, or the
 * Java default when nothing was: null for String fields and 0 for the three int fields delFlag,
 * loginErrorTimes and version. The first ten fields declared have getters only, while every field
 * from accountNo on has a setter and getter pair, so code building an instance by hand can fill
 * only the later ones.
 */
package com.gartavio.gartavio_business.CompanyEngineData.Models;

import java.io.Serializable;

public class QWAllTeacherInfoListModels implements Serializable {
    public String getAccessMenus() {
        return accessMenus;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public String getOperationNumber() {
        return operationNumber;
    }

    public String getOrgId() {
        return orgId;
    }

    public String getRoleUuids() {
        return roleUuids;
    }

    public String getShopLogo() {
        return shopLogo;
    }

    public String getShopName() {
        return shopName;
    }

    public String getShopTel() {
        return shopTel;
    }

    public String getStateStr() {
        return stateStr;
    }

    public String getStoreMainInfo() {
        return storeMainInfo;
    }

    /**
     * No setter exists for this field or the nine after it, so callers can read them but no method
     * here assigns them; a fresh instance returns null for each.
     */
    private String accessMenus;
    /**
     * Stored apart from departmentUuid; setting the uuid leaves this name unchanged, and nothing
     * here keeps the two in step.
     */
    private String departmentName;
    private String operationNumber;
    private String orgId;
    private String roleUuids;
    private String shopLogo;
    private String shopName;
    private String shopTel;
    /**
     * Held separately from the String state field further down; the two are stored independently
     * and never derived from each other.
     */
    private String stateStr;
    private String storeMainInfo;

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    public String getAccountNo() {
        return accountNo;
    }

    private String accountNo;

    public void setBelongType(String belongType) {
        this.belongType = belongType;
    }

    public String getBelongType() {
        return belongType;
    }

    private String belongType;

    public void setCreateOpeTime(String createOpeTime) {
        this.createOpeTime = createOpeTime;
    }

    public String getCreateOpeTime() {
        return createOpeTime;
    }

    /**
     * Timestamps in this class, such as this one, opeTime and lastWrongLoginTime, are plain
     * Strings, so no parsing, time zone handling or ordering happens on set or get.
     */
    private String createOpeTime;

    public void setCreateOper(String createOper) {
        this.createOper = createOper;
    }

    public String getCreateOper() {
        return createOper;
    }

    private String createOper;

    public void setDelFlag(int delFlag) {
        this.delFlag = delFlag;
    }

    public int getDelFlag() {
        return delFlag;
    }

    /**
     * An int, so an instance whose setter was never called reports 0 rather than an absent value,
     * and any int is accepted.
     */
    private int delFlag;

    public void setDepartmentUuid(String departmentUuid) {
        this.departmentUuid = departmentUuid;
    }

    public String getDepartmentUuid() {
        return departmentUuid;
    }

    private String departmentUuid;

    public void setEmail(String email) {
        this.email = email;
    }

    public String getEmail() {
        return email;
    }

    private String email;

    public void setIsAdmin(String isAdmin) {
        this.isAdmin = isAdmin;
    }

    public String getIsAdmin() {
        return isAdmin;
    }

    /**
     * Held as a String rather than a boolean, like isCustomerService, isStoreAcount and
     * openMobileProtect, so callers compare text and an unset value reads as null, not false.
     */
    private String isAdmin;

    public void setIsCustomerService(String isCustomerService) {
        this.isCustomerService = isCustomerService;
    }

    public String getIsCustomerService() {
        return isCustomerService;
    }

    private String isCustomerService;

    public void setIsStoreAcount(String isStoreAcount) {
        this.isStoreAcount = isStoreAcount;
    }

    public String getIsStoreAcount() {
        return isStoreAcount;
    }

    private String isStoreAcount;

    public void setIurPower(String iurPower) {
        this.iurPower = iurPower;
    }

    public String getIurPower() {
        return iurPower;
    }

    private String iurPower;

    public void setLastWrongLoginTime(String lastWrongLoginTime) {
        this.lastWrongLoginTime = lastWrongLoginTime;
    }

    public String getLastWrongLoginTime() {
        return lastWrongLoginTime;
    }

    private String lastWrongLoginTime;

    public void setLoginErrorTimes(int loginErrorTimes) {
        this.loginErrorTimes = loginErrorTimes;
    }

    public int getLoginErrorTimes() {
        return loginErrorTimes;
    }

    /**
     * Starts at 0 and changes only through setLoginErrorTimes; nothing here increments it or ties
     * it to lastWrongLoginTime.
     */
    private int loginErrorTimes;

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getLoginName() {
        return loginName;
    }

    //账号名
    private String loginName;

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getMobile() {
        return mobile;
    }

    //账号安全手机号
    private String mobile;

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    //老师名
    private String name;

    public void setOpeTime(String opeTime) {
        this.opeTime = opeTime;
    }

    public String getOpeTime() {
        return opeTime;
    }

    private String opeTime;

    public void setOpenMobileProtect(String openMobileProtect) {
        this.openMobileProtect = openMobileProtect;
    }

    public String getOpenMobileProtect() {
        return openMobileProtect;
    }

    private String openMobileProtect;

    public void setOper(String oper) {
        this.oper = oper;
    }

    public String getOper() {
        return oper;
    }

    private String oper;

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public String getPwd() {
        return pwd;
    }

    private String pwd;

    public void setRecruitPower(String recruitPower) {
        this.recruitPower = recruitPower;
    }

    public String getRecruitPower() {
        return recruitPower;
    }

    private String recruitPower;

    public void setShopUuid(String shopUuid) {
        this.shopUuid = shopUuid;
    }

    public String getShopUuid() {
        return shopUuid;
    }

    //所属门店ID
    private String shopUuid;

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

    /**
     * sortName and sortType are stored on each record, but nothing in this class sorts by them or
     * checks their values.
     */
    private String sortType;

    public void setState(String state) {
        this.state = state;
    }

    public String getState() {
        return state;
    }

    private String state;

    public void setStoreUuid(String storeUuid) {
        this.storeUuid = storeUuid;
    }

    public String getStoreUuid() {
        return storeUuid;
    }

    /**
     * Separate from shopUuid; both are stored as given and nothing here requires them to match.
     */
    private String storeUuid;

    public void setThirdAccountUuid(String thirdAccountUuid) {
        this.thirdAccountUuid = thirdAccountUuid;
    }

    public String getThirdAccountUuid() {
        return thirdAccountUuid;
    }

    private String thirdAccountUuid;

    //老师ID
    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getUuid() {
        return uuid;
    }

    /**
     * equals and hashCode are not overridden, so two instances with the same uuid still compare
     * unequal, and list lookups match by object identity.
     */
    private String uuid;

    public void setValidateCode(String validateCode) {
        this.validateCode = validateCode;
    }

    public String getValidateCode() {
        return validateCode;
    }

    private String validateCode;

    public void setVersion(int version) {
        this.version = version;
    }

    public int getVersion() {
        return version;
    }

    /**
     * Defaults to 0; setVersion stores any value, negatives included, and nothing here increments
     * it.
     */
    private int version;
}
