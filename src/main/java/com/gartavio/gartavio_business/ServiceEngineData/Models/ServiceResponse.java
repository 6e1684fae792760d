/*
 * Response wrapper whose getData override returns the recruitment pager, not the field named data.
 * That DataModel field is reached only through getDataModel and setDataModel, and the posting
 * detail through getRecruit.
 */
package com.gartavio.gartavio_business.ServiceEngineData.Models;

import com.gartavio.gartavio_business.Base.QWBaseResponse;

public class ServiceResponse extends QWBaseResponse {

    private QWRecruitListModels pager;
    private QWRecruitDetailModels recruit;
    private DataModel data;
    @Override
    public QWRecruitListModels getData() {
        return pager;
    }

    public void setData(QWRecruitListModels data) {
        this.pager = data;
    }

    public QWRecruitDetailModels getRecruit() {
        return recruit;
    }

    public void setRecruit(QWRecruitDetailModels recruit) {
        this.recruit = recruit;
    }

    public void setDataModel(DataModel data) {
        this.data = data;
    }

    public DataModel getDataModel() {
        return data;
    }

}
