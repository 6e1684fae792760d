package com.obbetro.college.company.uimodel;

import com.gartavio.gartavio_uikit.adapter.RecyclerBaseObject;

/**
 * One function row: a title, a left icon and whether the right arrow shows. imagePath is a
 * drawable resource id, not a file path.
 */
public class SchoolCompanyFunUIModel extends RecyclerBaseObject {

    private String title;
    private int imagePath;
    private boolean next;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getImagePath() {
        return imagePath;
    }

    public void setImagePath(int imagePath) {
        this.imagePath = imagePath;
    }

    public boolean isNext() {
        return next;
    }

    public void setNext(boolean next) {
        this.next = next;
    }
}
