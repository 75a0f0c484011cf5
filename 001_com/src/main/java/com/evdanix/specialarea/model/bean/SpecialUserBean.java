/*
 * Carries the user's sign-in and ranking summary returned by requestUserBean. It holds weekly and
 * total diligence values; weekly live, Ti and video counts; sign-in day and total counts; rank;
 * onTop; and payTime.
 */
package com.evdanix.specialarea.model.bean;

import java.io.Serializable;

public class SpecialUserBean implements Serializable {

    /**
     * The two diligence values are doubles, while the counts, rank and onTop are ints that read 0
     * when never set.
     */
    private double diligenceValueTotal;
    private double diligenceValueWeek;
    private int liveWeekTotal;
    private int onTop;
    /**
     * Boxed Long, so payTime is null when unset. Unboxing it to long without a null check throws
     * NullPointerException.
     */
    private Long payTime;
    private int rank;
    private int signInDay;
    private int signInTotal;
    private int tiWeekTotal;
    private int videoWeekTotal;

    public double getDiligenceValueTotal() {
        return diligenceValueTotal;
    }

    public double getDiligenceValueWeek() {
        return diligenceValueWeek;
    }

    public int getLiveWeekTotal() {
        return liveWeekTotal;
    }

    public int getOnTop() {
        return onTop;
    }

    /**
     * Returns the boxed value as it is, null included.
     */
    public Long getPayTime() {
        return payTime;
    }

    public int getRank() {
        return rank;
    }

    public int getSignInDay() {
        return signInDay;
    }

    public int getSignInTotal() {
        return signInTotal;
    }

    public int getTiWeekTotal() {
        return tiWeekTotal;
    }

    public int getVideoWeekTotal() {
        return videoWeekTotal;
    }

    public void setDiligenceValueTotal(double diligenceValueTotal) {
        this.diligenceValueTotal = diligenceValueTotal;
    }

    public void setDiligenceValueWeek(double diligenceValueWeek) {
        this.diligenceValueWeek = diligenceValueWeek;
    }

    public void setLiveWeekTotal(int liveWeekTotal) {
        this.liveWeekTotal = liveWeekTotal;
    }

    public void setOnTop(int onTop) {
        this.onTop = onTop;
    }

    public void setPayTime(Long payTime) {
        this.payTime = payTime;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setSignInDay(int signInDay) {
        this.signInDay = signInDay;
    }

    public void setSignInTotal(int signInTotal) {
        this.signInTotal = signInTotal;
    }

    public void setTiWeekTotal(int tiWeekTotal) {
        this.tiWeekTotal = tiWeekTotal;
    }

    public void setVideoWeekTotal(int videoWeekTotal) {
        this.videoWeekTotal = videoWeekTotal;
    }
}
