/*
 * Serializable play data: a chapter array plus two string-keyed maps, one to QWButtonShowModel
 * flags and one to arrays of divisions. It has getters only.
 */
package com.gartavio.gartavio_business.HomeEngineData.Models;

import java.io.Serializable;
import java.util.Map;

public class QWProductPlayModel implements Serializable {
    private Map<String,QWButtonShowModel> buttonShowMap;

    /**
     * Each key maps to an array, so one key can hold several divisions. The maps and arrays are
     * returned by reference.
     */
    private Map<String,QWProductDivisionModel[]> productDivisions;

    private QWProductChapterModel[] productChapters;

    public Map<String,QWButtonShowModel> getButtonShowMap() {
        return buttonShowMap;
    }

    public Map<String,QWProductDivisionModel[]> getProductDivisions() {
        return productDivisions;
    }

    public QWProductChapterModel[] getProductChapters() {
        return productChapters;
    }
}
