/*
 * Has no setters, so its two fields are filled only by parsing a reply; until then totalPage is 0
 * and list is null.
 */
package com.gartavio.gartavio_business.CompanyEngineData.Models;

/**
 * One page of the store's teachers.
 */
public class QWAllTeacherListModels {

    private int totalPage;
    private QWAllTeacherInfoListModels[] list;

    public int getTotalPage() {
        return totalPage;
    }

    public QWAllTeacherInfoListModels[] getList() {
        return list;
    }
}
