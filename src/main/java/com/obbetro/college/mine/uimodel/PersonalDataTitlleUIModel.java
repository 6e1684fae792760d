package com.obbetro.college.mine.uimodel;

import com.gartavio.gartavio_uikit.adapter.RecyclerBaseObject;

/**
 * A section title row of the personal data list.
 */
public class PersonalDataTitlleUIModel extends RecyclerBaseObject {

    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
