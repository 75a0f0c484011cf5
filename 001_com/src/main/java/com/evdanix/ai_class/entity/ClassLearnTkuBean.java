/*
 * Holds one practice record as private fields behind get/set pairs, with no parsing, checks or
 * derived values, so whatever is set is returned unchanged. On a new or partly filled instance,
 * the int, long and double fields read 0 and the strings read null. Scores and durations come in
 * mixed forms: userScore and doTitleTime are text, correct is a double and reportTime is a long,
 * so callers convert them themselves.
 */
package com.evdanix.ai_class.entity;

/**
 * 学习报告的题库做题记录（recordOfDoing 接口的一项）。
 * paperType 为题库来源（QBankConstants.QBANK_SOURCE_*），doStatus 100 为已完成。
 */
public class ClassLearnTkuBean {

    private int paperType;
    /**
     * subId has a getter but no setter, so no method of this class writes it; it stays 0 unless
     * the field is filled directly.
     */
    private int subId;

    public int getSubId() {
        return subId;
    }
    private int doStatus;
    private String doUserPaperId;
    private int mockId;
    private int skuId;
    private long reportTime;
    private String mockName;
    private String paperName;
    /**
     * Kept as a String rather than a number, so readers must parse it and must allow for null.
     */
    private String userScore;
    private double correct;
    private String doTitleTime;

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

    public String getDoUserPaperId() {
        return doUserPaperId;
    }

    public void setDoUserPaperId(String doUserPaperId) {
        this.doUserPaperId = doUserPaperId;
    }

    public int getMockId() {
        return mockId;
    }

    public void setMockId(int mockId) {
        this.mockId = mockId;
    }

    public int getSkuId() {
        return skuId;
    }

    public void setSkuId(int skuId) {
        this.skuId = skuId;
    }

    public long getReportTime() {
        return reportTime;
    }

    public void setReportTime(long reportTime) {
        this.reportTime = reportTime;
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

    public String getUserScore() {
        return userScore;
    }

    public void setUserScore(String userScore) {
        this.userScore = userScore;
    }

    public double getCorrect() {
        return correct;
    }

    public void setCorrect(double correct) {
        this.correct = correct;
    }

    public String getDoTitleTime() {
        return doTitleTime;
    }

    public void setDoTitleTime(String doTitleTime) {
        this.doTitleTime = doTitleTime;
    }

}
