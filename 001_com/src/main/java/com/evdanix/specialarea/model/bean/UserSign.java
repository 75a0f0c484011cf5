/*
 * Holds the diligence value carried inside the ResultBean of a requestSign call.
 */
package com.evdanix.specialarea.model.bean;

public class UserSign {

    private int diligenceValue;

    public int getDiligenceValue() {
        return diligenceValue;
    }

    public void setDiligenceValue(int diligenceValue) {
        this.diligenceValue = diligenceValue;
    }
}
