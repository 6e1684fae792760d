/*
 * Holds one search result from the backend: an array of products, a paging wrapper, a list of
 * sub-category entries and a total count, on top of what QWBaseResponse carries. Every member is a
 * plain field with a getter and setter that store or return the value as is, with no checks or
 * copies.
 */
package com.gartavio.gartavio_business.HomeEngineData.Models;

import com.gartavio.gartavio_business.Base.QWBaseResponse;

import java.util.List;

public class QWSearchResponse extends QWBaseResponse {
    private QWProductModel[] products;

    public QWProductModel[] getProducts() {
        return products;
    }

    public void setProducts(QWProductModel[] products) {
        this.products = products;
    }

    private QWWMPagerModel wm;

    public QWWMPagerModel getWm() {
        return wm;
    }

    public void setWm(QWWMPagerModel wm) {
        this.wm = wm;
    }


    private List<QWubCateMode> subCate;

    public List<QWubCateMode> getSubCate() {
        return subCate;
    }


    public void setSubCate(List<QWubCateMode> subCate) {
        this.subCate = subCate;
    }


    /**
     * A primitive int, so a response without this value reads as 0.
     */
    private int totalNum;

    public int getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }
}
