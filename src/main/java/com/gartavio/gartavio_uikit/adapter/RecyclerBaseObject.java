package com.gartavio.gartavio_uikit.adapter;

/**
 * A row of a RecyclerBaseAdapter; itemType is the row's view type.
 */
public class RecyclerBaseObject {

    private int itemType;

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
