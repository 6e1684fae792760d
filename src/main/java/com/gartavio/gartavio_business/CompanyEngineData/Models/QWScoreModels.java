/*
 * Holds one record of exam-paper and customer values as a mutable bean: each private field has a
 * public getter and setter that simply read or write it. No constructor is declared, so String
 * fields start null and int fields start 0. Nothing in the class derives, checks or relates one
 * field to another, so callers must set every value they rely on.
 */
package com.gartavio.gartavio_business.CompanyEngineData.Models;

public class QWScoreModels {
    private String comment;
    private String createOpeTime;
    private String customerName;
    private String customerUuid;
    /**
     * delFlag is a plain int defaulting to 0; the class stores it without reading or acting on it.
     */
    private int delFlag;
    private String examPaperNo;
    private String examinationName;
    private String examinationPaperName;
    private String examinationPaperUuid;
    private String examinationUuid;
    private String opeTime;
    private String oper;
    /**
     * paperScore is an int, so fractional scores cannot be held; an unset score reads 0, the same
     * as a real score of 0.
     */
    private int paperScore;
    /**
     * paperState is free text, and setPaperScore does not change it, so a score and a state can
     * disagree unless the caller sets both.
     */
    private String paperState;
    private String sortName;
    private String sortType;
    private String storeUuid;
    private String uuid;
    /**
     * version is only stored; setVersion overwrites it as given, with no increment.
     */
    private int version;
    /**
     * examCustomerRelUuid is declared last, with its accessors at the end, and behaves like every
     * other field: null until set.
     */
    private String examCustomerRelUuid;
    /**
     * Each setter stores its argument unchanged, including null, with no validation.
     */
    public void setComment(String comment) {
        this.comment = comment;
    }
    public String getComment() {
        return comment;
    }

    public void setCreateOpeTime(String createOpeTime) {
        this.createOpeTime = createOpeTime;
    }
    public String getCreateOpeTime() {
        return createOpeTime;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }
    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerUuid(String customerUuid) {
        this.customerUuid = customerUuid;
    }
    public String getCustomerUuid() {
        return customerUuid;
    }

    public void setDelFlag(int delFlag) {
        this.delFlag = delFlag;
    }
    public int getDelFlag() {
        return delFlag;
    }

    public void setExamPaperNo(String examPaperNo) {
        this.examPaperNo = examPaperNo;
    }
    public String getExamPaperNo() {
        return examPaperNo;
    }

    public void setExaminationName(String examinationName) {
        this.examinationName = examinationName;
    }
    public String getExaminationName() {
        return examinationName;
    }

    public void setExaminationPaperName(String examinationPaperName) {
        this.examinationPaperName = examinationPaperName;
    }
    public String getExaminationPaperName() {
        return examinationPaperName;
    }

    public void setExaminationPaperUuid(String examinationPaperUuid) {
        this.examinationPaperUuid = examinationPaperUuid;
    }
    public String getExaminationPaperUuid() {
        return examinationPaperUuid;
    }

    public void setExaminationUuid(String examinationUuid) {
        this.examinationUuid = examinationUuid;
    }
    public String getExaminationUuid() {
        return examinationUuid;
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

    public void setPaperScore(int paperScore) {
        this.paperScore = paperScore;
    }
    public int getPaperScore() {
        return paperScore;
    }

    public void setPaperState(String paperState) {
        this.paperState = paperState;
    }
    public String getPaperState() {
        return paperState;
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

    public void setStoreUuid(String storeUuid) {
        this.storeUuid = storeUuid;
    }
    public String getStoreUuid() {
        return storeUuid;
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

    public String getExamCustomerRelUuid() {
        return examCustomerRelUuid;
    }

    public void setExamCustomerRelUuid(String examCustomerRelUuid) {
        this.examCustomerRelUuid = examCustomerRelUuid;
    }
}
