/*
 * Has no setters, so only reply parsing fills it; results stays null and totalPage 0 when the
 * reply lacks them.
 */
package com.gartavio.gartavio_business.CompanyEngineData.Models;

/**
 * One page of a class's students.
 */
public class QWStudentListModels {

    private int totalPage;
    private QWStudentInfoModels[] results;

    public int getTotalPage() {
        return totalPage;
    }

    public QWStudentInfoModels[] getResults() {
        return results;
    }
}
