/*
 * Serializable paging state of four ints with getters only. None of them is computed from the
 * others here, and unset values read as 0.
 */
package com.gartavio.gartavio_business.HomeEngineData.Models;

import java.io.Serializable;

public class QWPagerModel implements Serializable {
    private int nowPage;
    private int pageShow;
    private int totalNum;
    private int totalPage;

    public int getNowPage() {
        return nowPage;
    }

    public int getPageShow() {
        return pageShow;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public int getTotalPage() {
        return totalPage;
    }

}
