/*
 * A single message record: raw and display content, title, type, sender and receiver identities,
 * read status, a delete status for each side, timestamps, sort fields, order and organisation
 * references, an avatar image, a version and a welfare type. It is a plain holder; each field has
 * one getter and one setter that store and return values unchanged. MessageResponse uses it both
 * for array entries and for a single inner message.
 */
package com.gartavio.gartavio_business.HomeEngineData.Models;

/**
 * 消息模型
 *
 */

public class MessageListModel {
    private String accountType;
    /**
     * content and showContent are stored separately; nothing here derives the shown text from the
     * raw content.
     */
    private String content;
    private String createOpeTime;
    private String createOper;
    /**
     * An int, so an unset value reads as 0; no meaning is given to its values in this class.
     */
    private int delFlag;
    private String messageType;
    private String opeTime;
    private String oper;
    private String operationNumber;
    /**
     * orderMainUuid and orgId are references kept as plain strings, with no lookup or check
     * against other records.
     */
    private String orderMainUuid;
    private String orgId;
    /**
     * readStatus and readStatusName are independent strings; updating one through its setter
     * leaves the other unchanged.
     */
    private String readStatus;
    private String readStatusName;
    /**
     * Receiver and sender each have their own delete status field, so the two can hold different
     * values for the same message.
     */
    private String receiveDelStatus;
    /**
     * Each side is described by an id string and a separate display name; the class never checks
     * that they agree.
     */
    private String receiveUser;
    private String receiveUserName;
    private String sendDelStatus;
    /**
     * sendTime, createOpeTime and opeTime are kept as text with no parsing, so comparing or
     * sorting messages by time needs conversion outside this class.
     */
    private String sendTime;
    private String sendUser;
    private String sendUserName;
    private String showContent;
    /**
     * sortName and sortType are stored on the message itself as plain strings; no sorting happens
     * in this class.
     */
    private String sortName;
    private String sortType;
    private String title;
    private String userImage;
    private String uuid;
    /**
     * Reads 0 when unset, like delFlag.
     */
    private int version;
    private String welfareType;
    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }
    public String getAccountType() {
        return accountType;
    }

    public void setContent(String content) {
        this.content = content;
    }
    public String getContent() {
        return content;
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

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }
    public String getMessageType() {
        return messageType;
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

    public void setOperationNumber(String operationNumber) {
        this.operationNumber = operationNumber;
    }
    public String getOperationNumber() {
        return operationNumber;
    }

    public void setOrderMainUuid(String orderMainUuid) {
        this.orderMainUuid = orderMainUuid;
    }
    public String getOrderMainUuid() {
        return orderMainUuid;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }
    public String getOrgId() {
        return orgId;
    }

    public void setReadStatus(String readStatus) {
        this.readStatus = readStatus;
    }
    public String getReadStatus() {
        return readStatus;
    }

    public void setReadStatusName(String readStatusName) {
        this.readStatusName = readStatusName;
    }
    public String getReadStatusName() {
        return readStatusName;
    }

    public void setReceiveDelStatus(String receiveDelStatus) {
        this.receiveDelStatus = receiveDelStatus;
    }
    public String getReceiveDelStatus() {
        return receiveDelStatus;
    }

    public void setReceiveUser(String receiveUser) {
        this.receiveUser = receiveUser;
    }
    public String getReceiveUser() {
        return receiveUser;
    }

    public void setReceiveUserName(String receiveUserName) {
        this.receiveUserName = receiveUserName;
    }
    public String getReceiveUserName() {
        return receiveUserName;
    }

    public void setSendDelStatus(String sendDelStatus) {
        this.sendDelStatus = sendDelStatus;
    }
    public String getSendDelStatus() {
        return sendDelStatus;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }
    public String getSendTime() {
        return sendTime;
    }

    public void setSendUser(String sendUser) {
        this.sendUser = sendUser;
    }
    public String getSendUser() {
        return sendUser;
    }

    public void setSendUserName(String sendUserName) {
        this.sendUserName = sendUserName;
    }
    public String getSendUserName() {
        return sendUserName;
    }

    public void setShowContent(String showContent) {
        this.showContent = showContent;
    }
    public String getShowContent() {
        return showContent;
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

    public void setTitle(String title) {
        this.title = title;
    }
    public String getTitle() {
        return title;
    }

    public void setUserImage(String userImage) {
        this.userImage = userImage;
    }
    public String getUserImage() {
        return userImage;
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

    public void setWelfareType(String welfareType) {
        this.welfareType = welfareType;
    }
    public String getWelfareType() {
        return welfareType;
    }
}
