/*
 * Holds one page of stock message results plus total counts kept as text; with no setters, fields
 * stay null unless written reflectively, as deserialization does.
 */
package com.gartavio.gartavio_business.CompanyEngineData.Models;

import java.io.Serializable;

public class QWStockMessagePagerModel implements Serializable {

    private String totalNum;
    private String totalPage;
    private QWStockMessageModel[] results;

    public String getTotalNum() {
        return totalNum;
    }

    public String getTotalPage() {
        return totalPage;
    }

    /**
     * Returns the stored array itself, not a copy.
     */
    public QWStockMessageModel[] getResults() {
        return results;
    }
}
