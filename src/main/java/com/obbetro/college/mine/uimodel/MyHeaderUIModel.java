/*
 * RecyclerBaseObject subclass that adds no fields or methods of its own.
 */
package com.obbetro.college.mine.uimodel;

import com.gartavio.gartavio_uikit.adapter.RecyclerBaseObject;

public class MyHeaderUIModel extends RecyclerBaseObject {
}
