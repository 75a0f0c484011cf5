/*
 * Holds one lesson's homework state: a status and a time, the test paper to take, the status and
 * id of the student's attempt, and accuracy and recite text. Each field has a plain getter/setter
 * pair, and nothing is derived.
 */
package com.evdanix.ai_class.entity;

/**
 * 一节课的作业状态。
 */
public class HomeWorkListBean {

    private int courseId;
    private int homeworkStatus;
    /**
     * An int, unlike the String ids below; its unit is not fixed in this class.
     */
    private int homeworkTime;
    /**
     * testPaperId and doTestPaperId are Strings, so either may be null when it has not been set.
     */
    private String testPaperId;
    private int doTestPaperStatus;
    private String doTestPaperId;
    /**
     * Accuracy is text, so the caller must parse it before comparing or computing with it.
     */
    private String accuracy;
    private String recite;

    public int getCourseId() {
        return courseId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public int getHomeworkStatus() {
        return homeworkStatus;
    }

    public void setHomeworkStatus(int homeworkStatus) {
        this.homeworkStatus = homeworkStatus;
    }

    public int getHomeworkTime() {
        return homeworkTime;
    }

    public void setHomeworkTime(int homeworkTime) {
        this.homeworkTime = homeworkTime;
    }

    public String getTestPaperId() {
        return testPaperId;
    }

    public void setTestPaperId(String testPaperId) {
        this.testPaperId = testPaperId;
    }

    public int getDoTestPaperStatus() {
        return doTestPaperStatus;
    }

    public void setDoTestPaperStatus(int doTestPaperStatus) {
        this.doTestPaperStatus = doTestPaperStatus;
    }

    public String getDoTestPaperId() {
        return doTestPaperId;
    }

    public void setDoTestPaperId(String doTestPaperId) {
        this.doTestPaperId = doTestPaperId;
    }

    public String getAccuracy() {
        return accuracy;
    }

    public void setAccuracy(String accuracy) {
        this.accuracy = accuracy;
    }

    public String getRecite() {
        return recite;
    }

    public void setRecite(String recite) {
        this.recite = recite;
    }

}
