package com.obbetro.college.home.uimodel;

import com.gartavio.gartavio_uikit.adapter.RecyclerBaseObject;

/**
 * A chapter row of the lesson list; uuid is the key of the chapter's divisions.
 */
public class DetailLessonTitleUIModel extends RecyclerBaseObject {

    private String name;
    private String uuid;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
