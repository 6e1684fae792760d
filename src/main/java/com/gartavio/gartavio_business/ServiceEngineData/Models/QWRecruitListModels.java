/*
 * Has no setters; results stays null and totalPage 0 unless the parsed reply supplies them.
 */
package com.gartavio.gartavio_business.ServiceEngineData.Models;

/**
 * One page of a recruitment list.
 */
public class QWRecruitListModels {

    private int totalPage;
    private QWRecruitInfoListModels[] results;

    public int getTotalPage() {
        return totalPage;
    }

    public QWRecruitInfoListModels[] getResults() {
        return results;
    }
}
