/*
 * Serializable pair of appraisal content and time strings with getters only; the time stays
 * unparsed text.
 */
package com.gartavio.gartavio_business.HomeEngineData.Models;

import java.io.Serializable;

public class QWProductAppraisemModel implements Serializable {
    private String appContent;
    private String appTime;

    public String getAppContent() {
        return appContent;
    }

    public String getAppTime() {
        return appTime;
    }
}
