/*
 * A response item bean with setters and getters for one exercise record. Scores and correctness
 * arrive as Strings and the report time as a long, so display code can show the text as it is but
 * must parse it before any arithmetic.
 */
package com.evdanix.ai_class.entity;

/**
 * 题库做题记录（getTikuRecord 接口的一项）。
 * paperType 为题库来源，doStatus 100 为已完成。
 */
public class TikuRecordBeanV3 {

    private int paperType;
    /**
     * Compare with 100 to find a finished paper; any other value, including 0 from an unset bean,
     * counts as not finished.
     */
    private int doStatus;
    /**
     * correct and userScore are Strings, so an absent value is null, not 0.
     */
    private String correct;
    private String userScore;
    private long reportTime;
    private String coureName;
    private String mockName;
    /**
     * doTitleTime is text as received, unlike reportTime, which is a long.
     */
    private String paperName;
    private String doTitleTime;
    /**
     * classId, courseId, skuId and subId are ints that default to 0 when absent, so 0 cannot be
     * told apart from a missing id.
     */
    private int classId;
    private int courseId;
    private int skuId;
    private int subId;
    /**
     * A String id, while mockId below is a long; keep both types when passing them on.
     */
    private String doUserPaperId;
    private long mockId;

    public int getPaperType() {
        return paperType;
    }

    public void setPaperType(int paperType) {
        this.paperType = paperType;
    }

    public int getDoStatus() {
        return doStatus;
    }

    public void setDoStatus(int doStatus) {
        this.doStatus = doStatus;
    }

    public String getCorrect() {
        return correct;
    }

    public void setCorrect(String correct) {
        this.correct = correct;
    }

    public String getUserScore() {
        return userScore;
    }

    public void setUserScore(String userScore) {
        this.userScore = userScore;
    }

    public long getReportTime() {
        return reportTime;
    }

    public void setReportTime(long reportTime) {
        this.reportTime = reportTime;
    }

    public String getCoureName() {
        return coureName;
    }

    public void setCoureName(String coureName) {
        this.coureName = coureName;
    }

    public String getMockName() {
        return mockName;
    }

    public void setMockName(String mockName) {
        this.mockName = mockName;
    }

    public String getPaperName() {
        return paperName;
    }

    public void setPaperName(String paperName) {
        this.paperName = paperName;
    }

    public String getDoTitleTime() {
        return doTitleTime;
    }

    public void setDoTitleTime(String doTitleTime) {
        this.doTitleTime = doTitleTime;
    }

    public int getClassId() {
        return classId;
    }

    public void setClassId(int classId) {
        this.classId = classId;
    }

    public int getCourseId() {
        return courseId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public int getSkuId() {
        return skuId;
    }

    public void setSkuId(int skuId) {
        this.skuId = skuId;
    }

    public int getSubId() {
        return subId;
    }

    public void setSubId(int subId) {
        this.subId = subId;
    }

    public String getDoUserPaperId() {
        return doUserPaperId;
    }

    public void setDoUserPaperId(String doUserPaperId) {
        this.doUserPaperId = doUserPaperId;
    }

    public long getMockId() {
        return mockId;
    }

}
