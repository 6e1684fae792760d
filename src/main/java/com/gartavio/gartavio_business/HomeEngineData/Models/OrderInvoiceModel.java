/*
 * Mutable bean serving two directions: the setters cover the form fields a screen fills before
 * sending, while uuid, taxpayerIdCode, address, addressName, reciveman and recivemanmobile have
 * getters only, so they can be filled only when a reply is parsed into it. Every field is a
 * string, and any field not set stays null. A screen that reuses a parsed profile as the form
 * therefore keeps those read-only values alongside the ones it edits.
 */
package com.gartavio.gartavio_business.HomeEngineData.Models;

/**
 * 发票信息: the form sent by saveCustomerOrderInvoice, and the saved invoice profile that
 * getCustomerAddInvoice returns (taxpayerIdCode, reciveman ... come only from there).
 */
public class OrderInvoiceModel {

    /**
     * Identifies the saved profile; no setter exists, so a freshly built form always has it null.
     */
    private String uuid;
    private String orderId;
    private String invoiceType;
    private String customerName;
    private String companyName;
    private String taxNo;
    /**
     * Separate from taxNo: the form sets taxNo, whereas this one can't be set here and is present
     * only in a parsed profile.
     */
    private String taxpayerIdCode;
    private String registerAddress;
    private String registerMobile;
    private String bank;
    private String bankAccount;
    private String mobile;
    /**
     * province, city, region and place make up the editable address; the combined address below
     * has no setter.
     */
    private String province;
    private String city;
    private String region;
    private String place;
    /**
     * Read-only, like addressName, reciveman and recivemanmobile; editing the address means
     * setting the four parts above, not this field.
     */
    private String address;
    private String addressName;
    private String reciveman;
    private String recivemanmobile;

    public String getUuid() {
        return uuid;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getInvoiceType() {
        return invoiceType;
    }

    public void setInvoiceType(String invoiceType) {
        this.invoiceType = invoiceType;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getTaxNo() {
        return taxNo;
    }

    public void setTaxNo(String taxNo) {
        this.taxNo = taxNo;
    }

    public String getTaxpayerIdCode() {
        return taxpayerIdCode;
    }

    public String getRegisterAddress() {
        return registerAddress;
    }

    public void setRegisterAddress(String registerAddress) {
        this.registerAddress = registerAddress;
    }

    public String getRegisterMobile() {
        return registerMobile;
    }

    public void setRegisterMobile(String registerMobile) {
        this.registerMobile = registerMobile;
    }

    public String getBank() {
        return bank;
    }

    public void setBank(String bank) {
        this.bank = bank;
    }

    public String getBankAccount() {
        return bankAccount;
    }

    public void setBankAccount(String bankAccount) {
        this.bankAccount = bankAccount;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getPlace() {
        return place;
    }

    public void setPlace(String place) {
        this.place = place;
    }

    public String getAddress() {
        return address;
    }

    public String getAddressName() {
        return addressName;
    }

    public String getReciveman() {
        return reciveman;
    }

    public String getRecivemanmobile() {
        return recivemanmobile;
    }
}
