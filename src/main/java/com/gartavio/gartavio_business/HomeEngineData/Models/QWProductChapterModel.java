/*
 * Serializable chapter record with its own uuid and name, a productUuid link and an int playRatio
 * that defaults to 0 when absent.
 */
package com.gartavio.gartavio_business.HomeEngineData.Models;

import java.io.Serializable;

public class QWProductChapterModel implements Serializable {
    private String productUuid;
    private String uuid;
    private String name;
    private int playRatio;

    public String getProductUuid() {
        return productUuid;
    }

    public String getUuid() {
        return uuid;
    }

    public String getName() {
        return name;
    }

    public int getPlayRatio() {
        return playRatio;
    }
}
