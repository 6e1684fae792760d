/*
 * Response carrying a list of class records; getData is overridden to return this class's own list
 * field, which is whatever setData last stored, or null.
 */
package com.gartavio.gartavio_business.CompanyEngineData.Models;

import com.gartavio.gartavio_business.Base.QWBaseResponse;

import java.util.List;

public class MyClassResponse extends QWBaseResponse{
    @Override
    public List<QWClassListModels> getData() {
        return data;
    }

    public void setData(List<QWClassListModels> data) {
        this.data = data;
    }

    private List<QWClassListModels> data;
}
