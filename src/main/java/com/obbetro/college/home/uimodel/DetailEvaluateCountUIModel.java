package com.obbetro.college.home.uimodel;

import com.gartavio.gartavio_uikit.adapter.RecyclerBaseObject;

public class DetailEvaluateCountUIModel extends RecyclerBaseObject {

    private String allCount;

    public String getAllCount() {
        return allCount;
    }

    public void setAllCount(String allCount) {
        this.allCount = allCount;
    }
}
