/*
 * Adds a page field to the base response; with only a getter, it stays null unless filled
 * reflectively.
 */
package com.gartavio.gartavio_business.CompanyEngineData.Models;

import com.gartavio.gartavio_business.Base.QWBaseResponse;

public class QWStockMessageResponse extends QWBaseResponse {
    private QWStockMessagePagerModel page;

    public QWStockMessagePagerModel getPage() {
        return page;
    }
}
