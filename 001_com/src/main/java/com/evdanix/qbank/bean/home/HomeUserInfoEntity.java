package com.evdanix.qbank.bean.home;

/**
 * The user's question-bank totals on the home page: questions done and accuracy.
 */
public class HomeUserInfoEntity {

    private int doTitleCount;
    private double accuracy;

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
}
