package com.evdanix.qbank_transfer.bean;

/**
 * One knowledge point of a class exam point's AI info, listed by name in the work-report dialog.
 */
public class AiInfoEntity {

    private String pointName;

    public String getPointName() {
        return pointName;
    }

    public void setPointName(String pointName) {
        this.pointName = pointName;
    }
}
