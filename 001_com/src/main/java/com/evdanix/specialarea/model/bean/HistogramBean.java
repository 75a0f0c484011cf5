package com.evdanix.specialarea.model.bean;

/**
 * One day's column of the special area's five-day histogram: the day of the month, the weekday
 * (Calendar.DAY_OF_WEEK, Sunday 1), which kinds of study the day had and how many kinds (0 to 3).
 */
public class HistogramBean {
    private int week;
    private String day;
    private boolean liveFlag;
    private boolean questionFlag;
    private boolean videoFlag;
    private int value;

    public int getWeek() {
        return week;
    }

    public void setWeek(int week) {
        this.week = week;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public boolean isLiveFlag() {
        return liveFlag;
    }

    public void setLiveFlag(boolean liveFlag) {
        this.liveFlag = liveFlag;
    }

    public boolean isQuestionFlag() {
        return questionFlag;
    }

    public void setQuestionFlag(boolean questionFlag) {
        this.questionFlag = questionFlag;
    }

    public boolean isVideoFlag() {
        return videoFlag;
    }

    public void setVideoFlag(boolean videoFlag) {
        this.videoFlag = videoFlag;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
