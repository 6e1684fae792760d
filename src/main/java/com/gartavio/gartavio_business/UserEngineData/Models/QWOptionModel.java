package com.gartavio.gartavio_business.UserEngineData.Models;

/**
 * One choice of education, interest or position.
 */
public class QWOptionModel {

    private String value;

    public String getValue() {
        return value;
    }
}
