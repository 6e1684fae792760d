/*
 * Response carrying two payloads, a list-model data and a second data2 record, each with its own
 * getter and setter.
 */
package com.gartavio.gartavio_business.CompanyEngineData.Models;

import com.gartavio.gartavio_business.Base.QWBaseResponse;

public class StudentListResponse extends QWBaseResponse {
    private QWStudentListModels data;

    /**
     * The override compiles only if QWStudentListModels is a subtype of the base getData return
     * type.
     */
    @Override
    public QWStudentListModels getData() {
        return data;
    }

    public void setData(QWStudentListModels data) {
        this.data = data;
    }
    private QWStudentDataModels data2;

    public QWStudentDataModels getData2() {
        return data2;
    }

    public void setData2(QWStudentDataModels data2) {
        this.data2 = data2;
    }
}
