/*
 * One page of orders: the OrderModel array plus total item and page counts, read-only through
 * getters and serializable along with its entries.
 */
package com.gartavio.gartavio_business.HomeEngineData.Models;

import java.io.Serializable;

public class OrderPagerModel implements Serializable {


    private OrderModel[] results;
    private int totalNum;
    private int totalPage;

    public OrderModel[] getResults() {
        return results;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public int getTotalPage() {
        return totalPage;
    }

}
