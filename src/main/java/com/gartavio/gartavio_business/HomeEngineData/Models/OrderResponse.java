/*
 * Order response body with two pager fields, an OrderPagerModel and a QWPagerModer, each exposed
 * by a getter and null unless set.
 */
package com.gartavio.gartavio_business.HomeEngineData.Models;

import com.gartavio.gartavio_business.Base.QWBaseResponse;
import com.gartavio.gartavio_business.CompanyEngineData.Models.QWPagerModer;

/**
 * 订单返回类型
 *
 */
public class OrderResponse extends QWBaseResponse {

    private OrderPagerModel pager;
    private QWPagerModer pPager;


    public OrderPagerModel getPager() {
        return pager;
    }

    public QWPagerModer getpPager() {
        return pPager;
    }
}
