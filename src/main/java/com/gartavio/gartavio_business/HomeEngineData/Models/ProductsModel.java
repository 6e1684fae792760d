/*
 * Mutable holder of four separate IndexProductsModel arrays, three numbered and one unnumbered,
 * each with its own getter and setter.
 */
package com.gartavio.gartavio_business.HomeEngineData.Models;

public class ProductsModel {
    private IndexProductsModel[] liveProduct01;
    private IndexProductsModel[] liveProduct02;
    private IndexProductsModel[] liveProduct03;
    /**
     * Independent of the three numbered arrays; setting it neither merges nor copies them.
     */
    private IndexProductsModel[] liveProduct;

    public IndexProductsModel[] getLiveProduct01() {
        return liveProduct01;
    }

    /**
     * Stores the array reference itself, so later writes to the caller's array show through every
     * getter. The other setters do the same.
     */
    public void setLiveProduct01(IndexProductsModel[] liveProduct01) {
        this.liveProduct01 = liveProduct01;
    }

    public IndexProductsModel[] getLiveProduct02() {
        return liveProduct02;
    }

    public void setLiveProduct02(IndexProductsModel[] liveProduct02) {
        this.liveProduct02 = liveProduct02;
    }

    public IndexProductsModel[] getLiveProduct03() {
        return liveProduct03;
    }

    public void setLiveProduct03(IndexProductsModel[] liveProduct03) {
        this.liveProduct03 = liveProduct03;
    }

    public IndexProductsModel[] getLiveProduct() {
        return liveProduct;
    }

    public void setLiveProduct(IndexProductsModel[] liveProduct) {
        this.liveProduct = liveProduct;
    }
}
