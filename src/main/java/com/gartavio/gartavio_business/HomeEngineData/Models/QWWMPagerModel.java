/*
 * Wraps one pager object, readable only; no setter or constructor fills it.
 */
package com.gartavio.gartavio_business.HomeEngineData.Models;

import java.io.Serializable;

public class QWWMPagerModel implements Serializable {
    private QWPagerModel pager;

    public QWPagerModel getPager() {
        return pager;
    }
}
