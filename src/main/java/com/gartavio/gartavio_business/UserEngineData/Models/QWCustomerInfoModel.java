/*
 * Holds one customer's profile as a mutable, Serializable bean made of mostly String fields, two
 * int fields, three double location fields and one nested QWCustomerStoreLevelModel. Each field
 * has a matching setter and getter that store and return the value unchanged, with no validation,
 * parsing or defaulting. Whatever a caller or deserializer writes is exactly what later readers
 * see. The nested store-level object also implements Serializable, which lets Java serialization
 * write the whole customer graph in one pass.
 */
package com.gartavio.gartavio_business.UserEngineData.Models;

import java.io.Serializable;

/**
 * No constructor is declared, so the implicit no-argument one leaves Strings and the nested model
 * null, ints at 0 and doubles at 0.0 until setters or reflection fill them.
 */
public class QWCustomerInfoModel implements Serializable{
    /**
     * String fields keep values exactly as received, so birthday, createTime or lastLoginTime hold
     * whatever text was set; this class does no date or number parsing.
     */
    private String customerLevelImg;
    private String pwdStrength;
    private String frozenTypeShowName;
    private String profession;
    private String unionid;
    private String birthday;
    private String activeState;
    private String password;
    private String customerShopLevelUuid;
    private String sex;//性别
    private String  nickName;
    private String  oper;
    private String  integral;
    private String  welcome;
    /**
     * loginErrorTimes is an int, so an unset value reads as 0 and cannot be told apart from a real
     * zero count.
     */
    private int     loginErrorTimes;
    private String  emailValidateCode;
    private String  frozenType;
    private String  messageBox;
    private String  customerLevel;
    private String  historyVirtualMoney;
    private String  selectedContent;
    private String  headImg;
    private String  email;
    private String  headImg1;
    private String  uuid;
    private String  mobile;
    private String  delFlag;
    private String  enterpriseUuid;
    private String  frozenState;
    private String  idCardNo;
    private String  qqNo;
    private String  createTime;
    private String  lastLoginTimef;
    private String  lastWrongLoginTime;
    /**
     * accountBlance is an int while integral, virtualMoney and historyVirtualMoney are Strings, so
     * code that combines them has to parse the String ones first, and a null String there would
     * fail that parsing.
     */
    private int     accountBlance;
    private String  thirdId;
    private String  customerAccount;
    private String  sortName;
    private String  wxNo;
    private String  fromAppOrPc;
    private String  invitationCode;
    /**
     * wxOpenId, qqOpenId, wbOpenId, unionid and thirdId are separate Strings, so several can be
     * set at once and none is required.
     */
    private String  wxOpenId;
    private String  customerId;
    private String  subscribe;
    private String  weiboNo;
    private String  wbOpenId;
    /**
     * lastLoginTime and lastLoginTimef are two independent fields with separate accessors, and
     * this class never derives one from the other.
     */
    private String  lastLoginTime;
    private String  atAnonymous;
    private String  customerName;
    private String  opeTime;
    private String  customerType;
    private String  qqOpenId;
    private String  virtualMoney;
    private String enterpriseName;
    /**
     * QWCustomerStoreLevelModel has getters only, so its contents come from reflective filling or
     * serialization rather than from setters.
     */
    private QWCustomerStoreLevelModel customerStoreLevelModel;
    private String authState;
    private String source;
    private String tipUser;
    private String sortType;
    private String activeCode;
    /**
     * Location fields are primitive doubles, so a customer with no location set reads as 0.0 for
     * longitude, radius and latitude. Because 0.0, 0.0 is a valid coordinate, that value alone
     * does not prove that no location was set.
     */
    private double  longitude;
    private double  radius;
    private double  latitude;
    /**
     * Returns the stored longitude without range checks; any double, including NaN, passes through
     * as set.
     */
    public double getLongitude(){
        return this.longitude;
    }
    /**
     * Stores the value with no range check, so an out-of-range value such as 200 is kept as given.
     */
    public void setLongitude(double longitude){
        this.longitude = longitude;
    }

    /**
     * 距离
     */
    public double getRadius() {
        return radius;
    }

    /**
     * Accepts any double, negative or zero included; nothing ties it to the longitude and latitude
     * values.
     */
    public void setRadius(double radius) {
        this.radius = radius;
    }

    /**
     * Like getLongitude, returns the raw stored value; nothing keeps it within -90 to 90.
     */
    public double getLatitude(){
        return this.latitude;
    }
    public void setLatitude(double latitude){
        this.latitude = latitude;
    }


    /**
     * customerLevelImg has its getter and setter together here, while the rest of the class lists
     * all setters first and all getters after.
     */
    public String getCustomerLevelImg() {
        return customerLevelImg;
    }
    public void setCustomerLevelImg(String customerLevelImg) {
        this.customerLevelImg = customerLevelImg;
    }

    /**
     * Each setter from here on assigns its argument to the same-named field; passing null clears
     * the field, and no setter touches any other field.
     */
    public void setPwdStrength(String pwdStrength){
        this.pwdStrength = pwdStrength;
    }

    public void setFrozenTypeShowName(String frozenTypeShowName){
        this.frozenTypeShowName = frozenTypeShowName;
    }

    public void setProfession(String profession){
        this.profession = profession;
    }

    public void setUnionid(String unionid){
        this.unionid = unionid;
    }

    public void setBirthday(String birthday){
        this.birthday = birthday;
    }

    public void setActiveState(String activeState){
        this.activeState = activeState;
    }

    public void setPassword(String password){
        this.password = password;
    }

    public void setCustomerShopLevelUuid(String customerShopLevelUuid){
        this.customerShopLevelUuid = customerShopLevelUuid;
    }

    public void setNickName(String nickName){
        this.nickName = nickName;
    }

    public void setOper(String oper){
        this.oper = oper;
    }

    public void setIntegral(String integral){
        this.integral = integral;
    }

    public void setWelcome(String welcome){
        this.welcome = welcome;
    }

    /**
     * Any int is accepted, including negatives; this class never increments or resets the count
     * itself.
     */
    public void setLoginErrorTimes(int loginErrorTimes){
        this.loginErrorTimes = loginErrorTimes;
    }

    public void setEmailValidateCode(String emailValidateCode){
        this.emailValidateCode = emailValidateCode;
    }

    public void setFrozenType(String frozenType){
        this.frozenType = frozenType;
    }

    public void setMessageBox(String messageBox){
        this.messageBox = messageBox;
    }

    public void setCustomerLevel(String customerLevel){
        this.customerLevel = customerLevel;
    }

    public void setHistoryVirtualMoney(String historyVirtualMoney){
        this.historyVirtualMoney = historyVirtualMoney;
    }

    public void setSelectedContent(String selectedContent){
        this.selectedContent = selectedContent;
    }

    /**
     * headImg and headImg1 are separate fields, so setting one leaves the other unchanged.
     */
    public void setHeadImg(String headImg){
        this.headImg = headImg;
    }

    public void setEmail(String email){
        this.email = email;
    }

    public void setHeadImg1(String headImg1){
        this.headImg1 = headImg1;
    }

    public void setUuid(String uuid){
        this.uuid = uuid;
    }

    public void setMobile(String mobile){
        this.mobile = mobile;
    }

    public void setDelFlag(String delFlag){
        this.delFlag = delFlag;
    }

    public void setEnterpriseUuid(String enterpriseUuid){
        this.enterpriseUuid = enterpriseUuid;
    }

    public void setFrozenState(String frozenState){
        this.frozenState = frozenState;
    }

    public void setIdCardNo(String idCardNo){
        this.idCardNo = idCardNo;
    }

    public void setQqNo(String qqNo){
        this.qqNo = qqNo;
    }

    public void setCreateTime(String createTime){
        this.createTime = createTime;
    }


    /**
     * Stores the value as text; no set of allowed values is enforced here.
     */
    public void setSex(String sex){
        this.sex = sex;
    }

    public void setLastLoginTimef(String lastLoginTimef){
        this.lastLoginTimef = lastLoginTimef;
    }

    public void setLastWrongLoginTime(String lastWrongLoginTime){
        this.lastWrongLoginTime = lastWrongLoginTime;
    }

    /**
     * Takes an int, unlike the String-typed money fields, so a caller converting from text must
     * parse before calling.
     */
    public void setAccountBlance(int accountBlance){
        this.accountBlance = accountBlance;
    }

    public void setThirdId(String thirdId){
        this.thirdId = thirdId;
    }

    public void setCustomerAccount(String customerAccount){
        this.customerAccount = customerAccount;
    }

    public void setSortName(String sortName){
        this.sortName = sortName;
    }

    public void setWxNo(String wxNo){
        this.wxNo = wxNo;
    }

    public void setFromAppOrPc(String fromAppOrPc){
        this.fromAppOrPc = fromAppOrPc;
    }

    public void setInvitationCode(String invitationCode){
        this.invitationCode = invitationCode;
    }

    public void setWxOpenId(String wxOpenId){
        this.wxOpenId = wxOpenId;
    }

    public void setCustomerId(String customerId){
        this.customerId = customerId;
    }

    public void setSubscribe(String subscribe){
        this.subscribe = subscribe;
    }

    public void setWeiboNo(String weiboNo){
        this.weiboNo = weiboNo;
    }

    public void setWbOpenId(String wbOpenId){
        this.wbOpenId = wbOpenId;
    }

    public void setLastLoginTime(String lastLoginTime){
        this.lastLoginTime = lastLoginTime;
    }

    public void setAtAnonymous(String atAnonymous){
        this.atAnonymous = atAnonymous;
    }

    public void setCustomerName(String customerName){
        this.customerName = customerName;
    }

    public void setOpeTime(String opeTime){
        this.opeTime = opeTime;
    }

    public void setCustomerType(String customerType){
        this.customerType = customerType;
    }

    public void setQqOpenId(String qqOpenId){
        this.qqOpenId = qqOpenId;
    }

    /**
     * Stores the text unchanged; it is not checked against historyVirtualMoney or accountBlance.
     */
    public void setVirtualMoney(String virtualMoney){
        this.virtualMoney = virtualMoney;
    }

    public void setEnterpriseName(String enterpriseName){
        this.enterpriseName = enterpriseName;
    }

    /**
     * Stores the given reference rather than a copy, so this customer and the caller share one
     * QWCustomerStoreLevelModel instance; null is accepted.
     */
    public void setCustomerStoreLevelModel(QWCustomerStoreLevelModel customerStoreLevelModel){
        this.customerStoreLevelModel = customerStoreLevelModel;
    }

    public void setAuthState(String authState){
        this.authState = authState;
    }

    public void setSource(String source){
        this.source = source;
    }

    public void setTipUser(String tipUser){
        this.tipUser = tipUser;
    }

    public void setSortType(String sortType){
        this.sortType = sortType;
    }

    public void setActiveCode(String activeCode){
        this.activeCode = activeCode;
    }

    /**
     * Each getter from here on returns the field as stored, so an unset String yields null, and
     * callers must handle that before using the value.
     */
    public String getIntegral(){
        return this.integral;
    }

    public String getWelcome(){
        return this.welcome;
    }

    public String getBirthday(){
        return this.birthday;
    }

    public String getPwdStrength(){
        return this.pwdStrength;
    }

    public String getFrozenTypeShowName(){
        return this.frozenTypeShowName;
    }

    public String getProfession(){
        return this.profession;
    }

    public String getUnionid(){
        return this.unionid;
    }

    public String getActiveState(){
        return this.activeState;
    }

    public String getPassword(){
        return this.password;
    }

    public String getCustomerShopLevelUuid(){
        return this.customerShopLevelUuid;
    }

    public String getNickName(){
        return this.nickName;
    }

    public String getOper(){
        return this.oper;
    }

    /**
     * Returns 0 when never set, the int default.
     */
    public int getLoginErrorTimes(){
        return this.loginErrorTimes;
    }

    public String getEmailValidateCode(){
        return this.emailValidateCode;
    }

    public String getFrozenType(){
        return this.frozenType;
    }

    public String getMessageBox(){
        return this.messageBox;
    }

    public String getCustomerLevel(){
        return this.customerLevel;
    }

    public String getHistoryVirtualMoney(){
        return this.historyVirtualMoney;
    }

    public String getSelectedContent(){
        return this.selectedContent;
    }

    public String getHeadImg(){
        return this.headImg;
    }

    public String getEmail(){
        return this.email;
    }

    public String getHeadImg1(){
        return this.headImg1;
    }

    public String getUuid(){
        return this.uuid;
    }

    public String getMobile(){
        return this.mobile;
    }

    public String getDelFlag(){
        return this.delFlag;
    }

    public String getEnterpriseUuid(){
        return this.enterpriseUuid;
    }

    public String getFrozenState(){
        return this.frozenState;
    }

    public String getIdCardNo(){
        return this.idCardNo;
    }

    public String getQqNo(){
        return this.qqNo;
    }

    public String getCreateTime(){
        return this.createTime;
    }

    public String getSex(){
        return this.sex;
    }

    /**
     * Returns lastLoginTimef, not lastLoginTime; the two getters read different fields.
     */
    public String getLastLoginTimef(){
        return this.lastLoginTimef;
    }

    public String getLastWrongLoginTime(){
        return this.lastWrongLoginTime;
    }

    /**
     * Returns accountBlance as stored, or 0 when it was never set.
     */
    public int getAccountBlance(){
        return this.accountBlance;
    }

    public String getThirdId(){
        return this.thirdId;
    }

    public String getCustomerAccount(){
        return this.customerAccount;
    }

    public String getSortName(){
        return this.sortName;
    }

    public String getWxNo(){
        return this.wxNo;
    }

    public String getFromAppOrPc(){
        return this.fromAppOrPc;
    }

    public String getInvitationCode(){
        return this.invitationCode;
    }

    public String getWxOpenId(){
        return this.wxOpenId;
    }

    public String getCustomerId(){
        return this.customerId;
    }

    public String getSubscribe(){
        return this.subscribe;
    }

    public String getWeiboNo(){
        return this.weiboNo;
    }

    public String getWbOpenId(){
        return this.wbOpenId;
    }

    public String getLastLoginTime(){
        return this.lastLoginTime;
    }

    public String getAtAnonymous(){
        return this.atAnonymous;
    }

    public String getCustomerName(){
        return this.customerName;
    }

    public String getOpeTime(){
        return this.opeTime;
    }

    public String getCustomerType(){
        return this.customerType;
    }

    public String getQqOpenId(){
        return this.qqOpenId;
    }

    public String getVirtualMoney(){
        return this.virtualMoney;
    }

    public String getEnterpriseName(){
        return this.enterpriseName;
    }

    /**
     * Returns null when no level was set, so callers reading its fields should check first.
     */
    public QWCustomerStoreLevelModel getCustomerStoreLevelModel(){
        return this.customerStoreLevelModel;
    }

    public String getAuthState(){
        return this.authState;
    }

    public String getSource(){
        return this.source;
    }

    public String getTipUser(){
        return this.tipUser;
    }

    public String getSortType(){
        return this.sortType;
    }

    public String getActiveCode(){
        return this.activeCode;
    }

    //支付密码
    private String secondPassword;

    /**
     * Declared after the other getters but behaves the same way: it returns null until
     * setSecondPassword runs.
     */
    public String getSecondPassword() {
        return secondPassword;
    }

    /**
     * Assigns the argument as is; null clears it.
     */
    public void setSecondPassword(String secondPassword) {
        this.secondPassword = secondPassword;
    }
}
