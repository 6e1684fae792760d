/*
 * Callbacks for expanding or collapsing the children of a CourseBean row.
 */
package com.obbetro.college.play.viewholder;

import com.obbetro.college.play.CourseBean;

public interface ItemClickListener {
    void onExpandChildren (CourseBean courseBean);
    void onHideChildren(CourseBean courseBean);
}
