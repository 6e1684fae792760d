package com.gartavio.gartavio_business.CompanyEngineData.Models;

import java.io.Serializable;

/**
 * Read-only product page: the totalNum and totalPage counts plus a results array, all getter-only,
 * so unset counts read 0 and results reads null.
 */
public class QWBoughtProductPagerMdoel implements Serializable {
    public int getTotalNum() {
        return totalNum;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public QWBoughtProductMdoel[] getResults() {
        return results;
    }

    private int totalNum;
    private int totalPage;
    private QWBoughtProductMdoel[] results;
}
