/*
 * Response holding two independent paging objects of the same type, pPager and data, each with its
 * own getter and setter; setting one never changes the other.
 */
package com.gartavio.gartavio_business.CompanyEngineData.Models;

import com.gartavio.gartavio_business.Base.QWBaseResponse;

public class MyVerifyResponse extends QWBaseResponse{
    public QWPagerModer getpPager() {
        return pPager;
    }

    public void setpPager(QWPagerModer pPager) {
        this.pPager = pPager;
    }

    //分页
    private QWPagerModer pPager;

    @Override
    public QWPagerModer getData() {
        return data;
    }

    public void setData(QWPagerModer data) {
        this.data = data;
    }

    private QWPagerModer data;
}
