/*
 * Response carrying three arrays: score entries through getData and setData, and class and teacher
 * records with getters only. No method here assigns the last two, so a new instance returns null
 * for both.
 */
package com.gartavio.gartavio_business.CompanyEngineData.Models;

import com.gartavio.gartavio_business.Base.QWBaseResponse;

public class PublishInfoResponse extends QWBaseResponse{
    @Override
    public QWScoreModels[] getData() {
        return data;
    }

    public void setData(QWScoreModels[] data) {
        this.data = data;
    }

    private QWScoreModels[] data;

    public QWClassListModels[] getClassList() {
        return classList;
    }

    private QWClassListModels[] classList;

    public QWAllTeacherInfoListModels[] getTeacherList() {
        return teacherList;
    }

    private QWAllTeacherInfoListModels[] teacherList;
}
