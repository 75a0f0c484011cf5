/*
 * Holds one record of plain values and a nested StudyEverydayPriceTikuBean. Each field has a
 * getter and a setter that assign without any check, and toString prints them all. Fields that are
 * never set keep Java defaults: 0 for the numbers and null for title and data.
 */
package com.evdanix.bang.ui.learn.bean;

public class StudyEverydayPriceBean {

    private int id;
    private int grouId;
    private String title;
    private int paperId;
    private int mon;
    /**
     * The three long fields beginDate, beginTime and reportTime are stored exactly as given; no
     * unit, time zone or ordering between them is applied here.
     */
    private long beginDate;
    private long beginTime;
    private long reportTime;
    private int topicId;
    private int finishNum;
    /**
     * Held by reference: getData returns the same instance that was passed to setData, so changes
     * made through it show here too.
     */
    private StudyEverydayPriceTikuBean data;

    public long getBeginDate() {
        return beginDate;
    }

    public long getBeginTime() {
        return beginTime;
    }

    public StudyEverydayPriceTikuBean getData() {
        return data;
    }

    public int getFinishNum() {
        return finishNum;
    }

    public int getGrouId() {
        return grouId;
    }

    public int getId() {
        return id;
    }

    public int getMon() {
        return mon;
    }

    public int getPaperId() {
        return paperId;
    }

    public long getReportTime() {
        return reportTime;
    }

    public String getTitle() {
        return title;
    }

    public int getTopicId() {
        return topicId;
    }

    public void setBeginDate(long beginDate) {
        this.beginDate = beginDate;
    }

    public void setBeginTime(long beginTime) {
        this.beginTime = beginTime;
    }

    public void setData(StudyEverydayPriceTikuBean data) {
        this.data = data;
    }

    public void setFinishNum(int finishNum) {
        this.finishNum = finishNum;
    }

    public void setGrouId(int grouId) {
        this.grouId = grouId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMon(int mon) {
        this.mon = mon;
    }

    public void setPaperId(int paperId) {
        this.paperId = paperId;
    }

    public void setReportTime(long reportTime) {
        this.reportTime = reportTime;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTopicId(int topicId) {
        this.topicId = topicId;
    }

    @Override
    public String toString() {
        // Concatenation turns a null title or data into the text null and otherwise calls data's
        // own toString, so the nested bean's output appears inside these braces.
        return "StudyEverydayPriceBean{" +
                "id=" + id +
                ", grouId=" + grouId +
                ", title='" + title + '\'' +
                ", paperId=" + paperId +
                ", mon=" + mon +
                ", beginDate=" + beginDate +
                ", beginTime=" + beginTime +
                ", reportTime=" + reportTime +
                ", topicId=" + topicId +
                ", finishNum=" + finishNum +
                ", data=" + data +
                '}';
    }
}
