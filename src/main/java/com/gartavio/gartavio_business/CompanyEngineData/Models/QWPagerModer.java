package com.gartavio.gartavio_business.CompanyEngineData.Models;

/**
 * Mutable paging holder pairing the fromNum, nowPage, pageShow, totalNum and totalPage numbers
 * with an array of result rows. Every field has a setter and getter, and nothing here derives one
 * from another, so totalPage is never computed from totalNum and pageShow. Any agreement between
 * them is up to whoever sets them, and an unset results array reads as null.
 */
public class QWPagerModer {
    public void setFromNum(int fromNum) {
        this.fromNum = fromNum;
    }

    public int getFromNum() {
        return fromNum;
    }

    private int fromNum;

    public void setNowPage(int nowPage) {
        this.nowPage = nowPage;
    }

    public int getNowPage() {
        return nowPage;
    }

    private int nowPage;

    public void setPageShow(int pageShow) {
        this.pageShow = pageShow;
    }

    public int getPageShow() {
        return pageShow;
    }

    private int pageShow;

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public int getTotalNum() {
        return totalNum;
    }

    private int totalNum;

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public QWResultsMoel[] getResults() {
        return results;
    }

    public void setResults(QWResultsMoel[] results) {
        this.results = results;
    }

    private int totalPage;
    private QWResultsMoel[] results;
}
