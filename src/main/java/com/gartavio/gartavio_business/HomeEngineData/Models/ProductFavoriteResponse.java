/*
 * Base response with an array of favorite items and paging totals. It has getters only, so unset
 * fields stay null or 0.
 */
package com.gartavio.gartavio_business.HomeEngineData.Models;

import com.gartavio.gartavio_business.Base.QWBaseResponse;

public class ProductFavoriteResponse extends QWBaseResponse {
    private ProductFavoriteModel[] products;
    /**
     * A string here, while totalPage is an int.
     */
    private String totalNum;
    private int totalPage;

    public ProductFavoriteModel[] getProducts() {
        return products;
    }

    public String getTotalNum() {
        return totalNum;
    }

    public int getTotalPage() {
        return totalPage;
    }

}
