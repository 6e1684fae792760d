/*
 * Response type whose getData override returns this class's own private data field, so getData
 * hands back exactly what setData last stored, or null.
 */
package com.gartavio.gartavio_business.CompanyEngineData.Models;

import com.gartavio.gartavio_business.Base.QWBaseResponse;

public class CompanyResponse extends QWBaseResponse{
    @Override
    public QWAllTeacherListModels getData() {
        return data;
    }

    public void setData(QWAllTeacherListModels data) {
        this.data = data;
    }

    private QWAllTeacherListModels data;
}
