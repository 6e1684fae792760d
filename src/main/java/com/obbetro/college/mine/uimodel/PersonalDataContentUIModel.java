package com.obbetro.college.mine.uimodel;

import com.gartavio.gartavio_uikit.adapter.RecyclerBaseObject;

/**
 * A label and value row of the personal data list. edit marks a row whose value is chosen from a
 * picker instead of typed.
 */
public class PersonalDataContentUIModel extends RecyclerBaseObject {

    private String name;
    private String content;
    private boolean edit;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isEdit() {
        return edit;
    }

    public void setEdit(boolean edit) {
        this.edit = edit;
    }
}
