/*
 * Holds one customer account record as a mutable bean: each private field has a public getter and
 * setter that read or write it directly. No constructor is declared, so String fields start null
 * and int fields start 0. No setter touches more than its own field, and nothing is validated or
 * computed, so paired values such as a number and its text form, or a password and its strength,
 * stay consistent only if the caller sets both.
 */
package com.gartavio.gartavio_business.CompanyEngineData.Models;

public class QWStudentInfoModels {
    /**
     * accountBlance is an int, while accountBlanceStr holds text; setAccountBlance does not
     * rewrite the text, so setting 500 leaves accountBlanceStr null or at its old value.
     */
    private int accountBlance;
    private String accountBlanceStr;
    private String activeCode;
    /**
     * activeState and activeCode are stored independently; neither setter changes the other.
     */
    private String activeState;
    private String atAnonymous;
    private String authState;
    private String createOpeTime;
    private String createOper;
    private String customerLevel;
    private String customerName;
    private String customerNo;
    private String customerType;
    private int delFlag;
    /**
     * email and mobile are kept exactly as given, with no format check, trimming or null check.
     */
    private String email;
    private String enterpriseName;
    private String frozenDesc;
    /**
     * frozenState, frozenType, frozenTypeShowName and frozenDesc are separate fields; setting
     * frozenType does not fill frozenTypeShowName, so a caller that changes the type must also set
     * the name.
     */
    private String frozenState;
    private String frozenType;
    private String frozenTypeShowName;
    private String grade;
    private String invitationCode;
    /**
     * lastLoginTime and lastLoginTimef are both plain strings; neither is formatted from the other
     * here.
     */
    private String lastLoginTime;
    private String lastLoginTimef;
    private String lastWrongLoginTime;
    /**
     * loginErrorTimes is an int defaulting to 0 and is never incremented or reset in this class;
     * setLoginErrorTimes writes the given value, negatives included.
     */
    private int loginErrorTimes;
    private String mobile;
    private String opeTime;
    private String oper;
    /**
     * password is held in whatever form the caller passes; this class applies no transformation,
     * so getPassword returns exactly that string.
     */
    private String password;
    /**
     * pwdStrength is not computed from password: setPassword leaves it unchanged, so it reflects
     * only what was last set through setPwdStrength.
     */
    private String pwdStrength;
    private String sortName;
    private String sortType;
    private String tipUser;
    private String uuid;
    /**
     * version is stored only; setVersion overwrites it with no increment or comparison.
     */
    private int version;
    /**
     * Setters store their argument unchanged, null included.
     */
    public void setAccountBlance(int accountBlance) {
        this.accountBlance = accountBlance;
    }
    public int getAccountBlance() {
        return accountBlance;
    }

    public void setAccountBlanceStr(String accountBlanceStr) {
        this.accountBlanceStr = accountBlanceStr;
    }
    public String getAccountBlanceStr() {
        return accountBlanceStr;
    }

    public void setActiveCode(String activeCode) {
        this.activeCode = activeCode;
    }
    public String getActiveCode() {
        return activeCode;
    }

    public void setActiveState(String activeState) {
        this.activeState = activeState;
    }
    public String getActiveState() {
        return activeState;
    }

    public void setAtAnonymous(String atAnonymous) {
        this.atAnonymous = atAnonymous;
    }
    public String getAtAnonymous() {
        return atAnonymous;
    }

    public void setAuthState(String authState) {
        this.authState = authState;
    }
    public String getAuthState() {
        return authState;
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

    public void setCustomerLevel(String customerLevel) {
        this.customerLevel = customerLevel;
    }
    public String getCustomerLevel() {
        return customerLevel;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }
    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerNo(String customerNo) {
        this.customerNo = customerNo;
    }
    public String getCustomerNo() {
        return customerNo;
    }

    public void setCustomerType(String customerType) {
        this.customerType = customerType;
    }
    public String getCustomerType() {
        return customerType;
    }

    public void setDelFlag(int delFlag) {
        this.delFlag = delFlag;
    }
    public int getDelFlag() {
        return delFlag;
    }

    public void setEmail(String email) {
        this.email = email;
    }
    public String getEmail() {
        return email;
    }

    public void setEnterpriseName(String enterpriseName) {
        this.enterpriseName = enterpriseName;
    }
    public String getEnterpriseName() {
        return enterpriseName;
    }

    public void setFrozenDesc(String frozenDesc) {
        this.frozenDesc = frozenDesc;
    }
    public String getFrozenDesc() {
        return frozenDesc;
    }

    public void setFrozenState(String frozenState) {
        this.frozenState = frozenState;
    }
    public String getFrozenState() {
        return frozenState;
    }

    public void setFrozenType(String frozenType) {
        this.frozenType = frozenType;
    }
    public String getFrozenType() {
        return frozenType;
    }

    public void setFrozenTypeShowName(String frozenTypeShowName) {
        this.frozenTypeShowName = frozenTypeShowName;
    }
    public String getFrozenTypeShowName() {
        return frozenTypeShowName;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }
    public String getGrade() {
        return grade;
    }

    public void setInvitationCode(String invitationCode) {
        this.invitationCode = invitationCode;
    }
    public String getInvitationCode() {
        return invitationCode;
    }

    public void setLastLoginTime(String lastLoginTime) {
        this.lastLoginTime = lastLoginTime;
    }
    public String getLastLoginTime() {
        return lastLoginTime;
    }

    public void setLastLoginTimef(String lastLoginTimef) {
        this.lastLoginTimef = lastLoginTimef;
    }
    public String getLastLoginTimef() {
        return lastLoginTimef;
    }

    public void setLastWrongLoginTime(String lastWrongLoginTime) {
        this.lastWrongLoginTime = lastWrongLoginTime;
    }
    public String getLastWrongLoginTime() {
        return lastWrongLoginTime;
    }

    public void setLoginErrorTimes(int loginErrorTimes) {
        this.loginErrorTimes = loginErrorTimes;
    }
    public int getLoginErrorTimes() {
        return loginErrorTimes;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
    public String getMobile() {
        return mobile;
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

    public void setPassword(String password) {
        this.password = password;
    }
    public String getPassword() {
        return password;
    }

    public void setPwdStrength(String pwdStrength) {
        this.pwdStrength = pwdStrength;
    }
    public String getPwdStrength() {
        return pwdStrength;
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

    public void setTipUser(String tipUser) {
        this.tipUser = tipUser;
    }
    public String getTipUser() {
        return tipUser;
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
