package com.gartavio.gartavio_business.HomeEngineData.Models;

import com.gartavio.gartavio_business.Base.QWBaseResponse;

import java.util.List;

/**
 * 直播页: product groups, each with the title of the same index in productTitles.
 */
public class HomeLiveResponse extends QWBaseResponse {

    private List<List<IndexProductsModel>> products;
    private List<String> productTitles;

    public List<List<IndexProductsModel>> getProducts() {
        return products;
    }

    public List<String> getProductTitles() {
        return productTitles;
    }
}
