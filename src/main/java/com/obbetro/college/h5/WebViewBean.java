/*
 * Read-only holder for the values a page sends: every field has a getter and none has a setter or
 * constructor, so the values come in only through whatever fills the fields directly.
 */
package com.obbetro.college.h5;

/**
 * The JSON a page hands to AndroidInterface. businessType "01"–"07" picks the target page and
 * dataFile1..3 carry its arguments.
 */
public class WebViewBean {

    private String businessType;
    private String dataFile1;
    private String dataFile2;
    private String dataFile3;
    /**
     * These four sit beside the three data fields; any field not filled reads as null.
     */
    private String caUuid;
    private String comeUrl;
    private String productUuid;
    private String title;

    public String getBusinessType() {
        return businessType;
    }

    public String getDataFile1() {
        return dataFile1;
    }

    public String getDataFile2() {
        return dataFile2;
    }

    public String getDataFile3() {
        return dataFile3;
    }

    public String getCaUuid() {
        return caUuid;
    }

    public String getComeUrl() {
        return comeUrl;
    }

    public String getProductUuid() {
        return productUuid;
    }

    public String getTitle() {
        return title;
    }
}
