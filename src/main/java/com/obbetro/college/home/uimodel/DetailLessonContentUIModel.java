package com.obbetro.college.home.uimodel;

import com.gartavio.gartavio_business.HomeEngineData.Models.QWProductDivisionModel;
import com.gartavio.gartavio_uikit.adapter.RecyclerBaseObject;

public class DetailLessonContentUIModel extends RecyclerBaseObject {

    private QWProductDivisionModel divisionModel;

    public QWProductDivisionModel getDivisionModel() {
        return divisionModel;
    }

    public void setDivisionModel(QWProductDivisionModel divisionModel) {
        this.divisionModel = divisionModel;
    }
}
