package com.gartavio.gartavio_business.HomeEngineData.Models;

import com.gartavio.gartavio_business.Base.QWBaseResponse;

/**
 * 课件详情. getProductSaleDetail reuses it for the sale counts, which arrive as strings.
 */
public class ProductDetailResponse extends QWBaseResponse {

    private QWProductDetailInfoModel productDetailInfo;
    /**
     * Prefix for productIconUrl, which is a key here.
     */
    private String imagePrefix;
    private String todaySaleCount;
    private String monthSaleCount;
    private String totalSaleCount;

    public QWProductDetailInfoModel getProductDetailInfo() {
        return productDetailInfo;
    }

    public String getImagePrefix() {
        return imagePrefix;
    }

    public String getTodaySaleCount() {
        return todaySaleCount;
    }

    public String getMonthSaleCount() {
        return monthSaleCount;
    }

    public String getTotalSaleCount() {
        return totalSaleCount;
    }
}
