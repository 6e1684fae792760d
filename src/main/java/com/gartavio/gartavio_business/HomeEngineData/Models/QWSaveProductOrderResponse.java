/*
 * Base response for a saved order, with order and payment numbers, a total amount and a nested
 * OrderInvoiceModel; it has getters only.
 */
package com.gartavio.gartavio_business.HomeEngineData.Models;

import com.gartavio.gartavio_business.Base.QWBaseResponse;

public class QWSaveProductOrderResponse extends QWBaseResponse {
    private String orderNo;//订单号
    private String payMainNo;
    /**
     * The total is text, so parse it before any arithmetic; it is null when absent.
     */
    private String totalMoney;
    private OrderInvoiceModel customerAndInvoiceModel;

    public String getOrderNo() {
        return orderNo;
    }

    public String getPayMainNo() {
        return payMainNo;
    }

    public String getTotalMoney() {
        return totalMoney;
    }

    public OrderInvoiceModel getCustomerAndInvoiceModel() {
        return customerAndInvoiceModel;
    }

}
