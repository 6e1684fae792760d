/*
 * Home-page product data: six separate arrays of IndexProductsModel, products01 through
 * products06, plus a list of product title strings. Each field has a plain getter and setter;
 * nothing in the class links a title to an array, checks lengths or fills defaults, so any field
 * left unset is null.
 */
package com.gartavio.gartavio_business.HomeEngineData.Models;

import com.gartavio.gartavio_business.Base.QWBaseResponse;

import java.util.List;

/**
 * 首页产品信息
 *
 */
public class HomeProductResponse extends QWBaseResponse {

    /**
     * All six arrays share one element type; setters store the array reference given, without
     * copying, so later changes by the caller show through the getter.
     */
    private IndexProductsModel[] products01;
    private IndexProductsModel[] products02;
    private IndexProductsModel[] products03;
    private IndexProductsModel[] products04;
    private IndexProductsModel[] products05;
    private IndexProductsModel[] products06;
    /**
     * When unset this is null rather than an empty list, so callers must check before iterating.
     */
    private List<String> productTitles;



    public IndexProductsModel[] getProducts01() {
        return products01;
    }

    public void setProducts01(IndexProductsModel[] products01) {
        this.products01 = products01;
    }

    public IndexProductsModel[] getProducts02() {
        return products02;
    }

    public void setProducts02(IndexProductsModel[] products02) {
        this.products02 = products02;
    }

    public IndexProductsModel[] getProducts03() {
        return products03;
    }

    public void setProducts03(IndexProductsModel[] products03) {
        this.products03 = products03;
    }

    public IndexProductsModel[] getProducts04() {
        return products04;
    }

    public void setProducts04(IndexProductsModel[] products04) {
        this.products04 = products04;
    }

    public IndexProductsModel[] getProducts05() {
        return products05;
    }

    public void setProducts05(IndexProductsModel[] products05) {
        this.products05 = products05;
    }

    public IndexProductsModel[] getProducts06() {
        return products06;
    }

    public void setProducts06(IndexProductsModel[] products06) {
        this.products06 = products06;
    }

    public List<String> getProductTitles() {
        return productTitles;
    }

    public void setProductTitles(List<String> productTitles) {
        this.productTitles = productTitles;
    }
}
