package com.obbetro.college.company.uimodel;

import com.gartavio.gartavio_uikit.adapter.RecyclerBaseObject;

/**
 * The tile block of the dashboard. type "0" gives the teacher tiles and "1" the chancellor tiles
 * (see SchoolCompanyCateListAdapter).
 */
public class SchoolCompanyCateUIModel extends RecyclerBaseObject {

    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
