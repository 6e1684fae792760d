/*
 * Mutable profile bean whose setters cover the editable fields: customerName, realName, sex,
 * companyName, education, industry and hobby. By contrast uuid, nickName, mobile and image have
 * getters only, so they keep whatever the parsed reply held and go back out unchanged when the
 * same object is edited and sent. Any field the reply lacks stays null.
 */
package com.gartavio.gartavio_business.UserEngineData.Models;

/**
 * 个人资料: read by getCustomerInfo, edited and sent back by updateCustomerInfo. sex is "1" 男,
 * "2" 女, anything else 保密.
 */
public class QWCustomerDataModel {

    private String uuid;
    private String customerName;
    private String realName;
    private String nickName;
    /**
     * Stored as text, not a number or enum, so setSex accepts any string without checking it.
     */
    private String sex;
    private String mobile;
    /**
     * No setter: a changed head image shows up here only after the profile is parsed again.
     */
    private String image;
    private String companyName;
    private String education;
    private String industry;
    private String hobby;

    public String getUuid() {
        return uuid;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getNickName() {
        return nickName;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getMobile() {
        return mobile;
    }

    public String getImage() {
        return image;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getEducation() {
        return education;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public String getIndustry() {
        return industry;
    }

    public void setIndustry(String industry) {
        this.industry = industry;
    }

    public String getHobby() {
        return hobby;
    }

    public void setHobby(String hobby) {
        this.hobby = hobby;
    }
}
