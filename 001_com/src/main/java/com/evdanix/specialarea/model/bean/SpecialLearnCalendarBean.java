/*
 * Holds one day's learning data for the calendar returned by getLearnCalendar: the day text, the
 * learn time, per-day live, Ti and video counts, and a sign-in diligence value.
 */
package com.evdanix.specialarea.model.bean;

import java.io.Serializable;

public class SpecialLearnCalendarBean implements Serializable {

    /**
     * Attributes and day are package-private, and Attributes starts at 0. The other fields are
     * private and default to 0 or null.
     */
    int Attributes = 0;
    String day;
    private String learnTime;
    private int liveTotal;
    private int signInDiligence;
    private int tiTotal;
    private int videoTotal;

    public int getAttributes() {
        return Attributes;
    }

    public String getDay() {
        return day;
    }

    public String getLearnTime() {
        return learnTime;
    }

    /**
     * Accessor names differ from the fields they read: getLiveDayTotal, getTiDayTotal and
     * getVideoDayTotal read liveTotal, tiTotal and videoTotal.
     */
    public int getLiveDayTotal() {
        return liveTotal;
    }

    public int getSignInDiligence() {
        return signInDiligence;
    }

    public int getTiDayTotal() {
        return tiTotal;
    }

    public int getVideoDayTotal() {
        return videoTotal;
    }

    public void setAttributes(int Attributes) {
        this.Attributes = Attributes;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public void setLearnTime(String learnTime) {
        this.learnTime = learnTime;
    }

    public void setLiveDayTotal(int liveTotal) {
        this.liveTotal = liveTotal;
    }

    public void setSignInDiligence(int signInDiligence) {
        this.signInDiligence = signInDiligence;
    }

    public void setTiDayTotal(int tiTotal) {
        this.tiTotal = tiTotal;
    }

    public void setVideoDayTotal(int videoTotal) {
        this.videoTotal = videoTotal;
    }
}
