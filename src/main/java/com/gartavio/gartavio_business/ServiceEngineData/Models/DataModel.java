/*
 * Holds two permission flags, iurPower and recruitPower, which are false until set. The getters
 * use get rather than is and return the fields unchanged.
 */
package com.gartavio.gartavio_business.ServiceEngineData.Models;

public class DataModel {

    private boolean iurPower;
    private boolean recruitPower;

    public void setIurPower(boolean iurPower) {
        this.iurPower = iurPower;
    }

    public boolean getIurPower() {
        return this.iurPower;
    }

    public void setRecruitPower(boolean recruitPower) {
        this.recruitPower = recruitPower;
    }

    public boolean getRecruitPower() {
        return this.recruitPower;
    }
}
