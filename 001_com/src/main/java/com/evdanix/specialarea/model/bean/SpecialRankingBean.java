/*
 * A ranking row with getters only, so its rank, name and value cannot be changed through its
 * public methods. Being Serializable, it can pass as one object.
 */
package com.evdanix.specialarea.model.bean;

import java.io.Serializable;

/**
 * One row of the special area's diligence ranking.
 */
public class SpecialRankingBean implements Serializable {
    private int rank;
    private String userName;
    private double diligenceValue;

    public int getRank() {
        return rank;
    }

    public String getUserName() {
        return userName;
    }

    public double getDiligenceValue() {
        return diligenceValue;
    }
}
