/*
 * Base response carrying comments, a paging model, a total count string and a category array.
 */
package com.gartavio.gartavio_business.HomeEngineData.Models;

import com.gartavio.gartavio_business.Base.QWBaseResponse;

public class QWCommentsResponse extends QWBaseResponse {
    private String allCount;
    /**
     * Unlike the other fields, this one is public and has a setter, so code can read or replace it
     * directly without the accessors.
     */
    public QWCategoryListModel[] categoryList;
    private QWCommentModel[] list;
    private QWWMPagerModel wm;

    public String getAllCount() {
        return allCount;
    }

    public QWCommentModel[] getList() {
        return list;
    }

    public QWWMPagerModel getWm() {
        return wm;
    }

    public QWCategoryListModel[] getCategoryList(){
        return categoryList;
    }

    public void setCategoryList(QWCategoryListModel[] categoryList) {
        this.categoryList = categoryList;
    }
}
