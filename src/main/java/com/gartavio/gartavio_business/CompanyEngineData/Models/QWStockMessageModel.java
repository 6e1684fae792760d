package com.gartavio.gartavio_business.CompanyEngineData.Models;

import java.io.Serializable;

/**
 * One notice of a to-do list. Serializable because its pager is.
 */
public class QWStockMessageModel implements Serializable {

    private String title;

    public String getTitle() {
        return title;
    }
}
