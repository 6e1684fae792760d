/*
 * Holds the fields of a version-check result as plain strings, each with a setter and a getter.
 * The object can be built field by field, or filled reflectively, and then read back. It is
 * Serializable, so it can be passed around whole, for example inside a CheckVersionResponse.
 */
package com.gartavio.gartavio_business.UserEngineData.Models;

import java.io.Serializable;

public class CheckVersionData implements Serializable {
    private String showMassage;
    /**
     * isUpgrade and isInit are Strings, not booleans, so callers compare their text, and every
     * field is null until it is set.
     */
    private String isUpgrade;
    private String iosNextUrl;
    private String checkResult;
    private String isInit;
    private String androidNextUrl;

    public void setShowMassage(String showMassage) {
        this.showMassage = showMassage;
    }

    public String getShowMassage() {
        return showMassage;
    }

    public void setIsUpgrade(String isUpgrade) {
        this.isUpgrade = isUpgrade;
    }

    public String getIsUpgrade() {
        return isUpgrade;
    }

    public void setIosNextUrl(String iosNextUrl) {
        this.iosNextUrl = iosNextUrl;
    }

    public String getIosNextUrl() {
        return iosNextUrl;
    }

    public void setCheckResult(String checkResult) {
        this.checkResult = checkResult;
    }

    public String getCheckResult() {
        return checkResult;
    }

    public void setIsInit(String isInit) {
        this.isInit = isInit;
    }

    public String getIsInit() {
        return isInit;
    }

    public void setAndroidNextUrl(String androidNextUrl) {
        this.androidNextUrl = androidNextUrl;
    }

    public String getAndroidNextUrl() {
        return androidNextUrl;
    }
}
