/*
 * Plain holder for an exam countdown, read and written through getters and setters with no checks,
 * so a negative day count or an isHide value other than 0 or 1 is stored as given.
 */
package com.evdanix.bang.entity.resentity;

public class ResExamDateBean {
    /**
     * examDaysInterval : 考试倒计时天数
     * examName : 考试name
     * isHide : 1.只显示你的考试名称和考试日期 0.显示你的考试倒计时时间 ，默认为0
     */

    private int examDaysInterval;
    private String examName;
    /**
     * Left unset, this is 0, the countdown display.
     */
    private int isHide;

    public int getExamDaysInterval() {
        return examDaysInterval;
    }

    public String getExamName() {
        return examName;
    }

    public int getIsHide() {
        return isHide;
    }

    public void setExamDaysInterval(int examDaysInterval) {
        this.examDaysInterval = examDaysInterval;
    }

    public void setExamName(String examName) {
        this.examName = examName;
    }

    public void setIsHide(int isHide) {
        this.isHide = isHide;
    }
}
