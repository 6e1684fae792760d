package com.obbetro.college.home.uimodel;

import com.gartavio.gartavio_business.HomeEngineData.Models.QWCommentModel;
import com.gartavio.gartavio_uikit.adapter.RecyclerBaseObject;

public class DetailEvaluateContentUIModel extends RecyclerBaseObject {

    private QWCommentModel commentModel;

    public QWCommentModel getCommentModel() {
        return commentModel;
    }

    public void setCommentModel(QWCommentModel commentModel) {
        this.commentModel = commentModel;
    }
}
