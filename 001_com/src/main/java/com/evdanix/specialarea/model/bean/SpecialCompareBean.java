/*
 * Holds raw integer totals comparing the user (my fields) with the average (avg fields) for
 * sign-in, MakeTitle, ErrorTitle and video. requestDataCompare returns it, and
 * SpecialCompareBean2.setDataConversion turns it into scaled chart values.
 */
package com.evdanix.specialarea.model.bean;

public class SpecialCompareBean {

    /**
     * Each avg field pairs with the my field of the same suffix. A 0 on either side makes
     * setDataConversion skip the ratio for that pair, so 0 changes the result rather than acting
     * as a plain default.
     */
    private int avgErrorTitleTotal;
    private int avgMakeTitleTotal;
    private int avgSignInTotal;
    private int avgVideoTotal;
    private int myErrorTitleTotal;
    private int myMakeTitleTotal;
    private int mySignInTotal;
    private int myVideoTotal;

    public int getAvgErrorTitleTotal() {
        return avgErrorTitleTotal;
    }

    public int getAvgMakeTitleTotal() {
        return avgMakeTitleTotal;
    }

    public int getAvgSignInTotal() {
        return avgSignInTotal;
    }

    public int getAvgVideoTotal() {
        return avgVideoTotal;
    }

    public int getMyErrorTitleTotal() {
        return myErrorTitleTotal;
    }

    public int getMyMakeTitleTotal() {
        return myMakeTitleTotal;
    }

    public int getMySignInTotal() {
        return mySignInTotal;
    }

    public int getMyVideoTotal() {
        return myVideoTotal;
    }

    public void setAvgErrorTitleTotal(int avgErrorTitleTotal) {
        this.avgErrorTitleTotal = avgErrorTitleTotal;
    }

    public void setAvgMakeTitleTotal(int avgMakeTitleTotal) {
        this.avgMakeTitleTotal = avgMakeTitleTotal;
    }

    public void setAvgSignInTotal(int avgSignInTotal) {
        this.avgSignInTotal = avgSignInTotal;
    }

    public void setAvgVideoTotal(int avgVideoTotal) {
        this.avgVideoTotal = avgVideoTotal;
    }

    public void setMyErrorTitleTotal(int myErrorTitleTotal) {
        this.myErrorTitleTotal = myErrorTitleTotal;
    }

    public void setMyMakeTitleTotal(int myMakeTitleTotal) {
        this.myMakeTitleTotal = myMakeTitleTotal;
    }

    public void setMySignInTotal(int mySignInTotal) {
        this.mySignInTotal = mySignInTotal;
    }

    public void setMyVideoTotal(int myVideoTotal) {
        this.myVideoTotal = myVideoTotal;
    }
}
