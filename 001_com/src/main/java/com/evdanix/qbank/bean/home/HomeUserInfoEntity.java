package com.evdanix.qbank.bean.home;

/**
 * The user's question-bank totals on the home page: questions done and accuracy; on a 550
 * (maintenance) failure the data carries the maintenance window startTime~endTime.
 */
public class HomeUserInfoEntity {

    private int doTitleCount;
    private double accuracy;
    private String startTime;
    private String endTime;

    public int getDoTitleCount() {
        return doTitleCount;
    }

    public void setDoTitleCount(int doTitleCount) {
        this.doTitleCount = doTitleCount;
    }

    public double getAccuracy() {
        return accuracy;
    }

    public void setAccuracy(double accuracy) {
        this.accuracy = accuracy;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}
