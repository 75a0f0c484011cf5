/*
 * Holds one student's attempt at a mock exam: the exam's id, the user's paper id, the write and
 * paper status codes, and the score.
 */
package com.evdanix.ai_class.entity;

/**
 * 学员某次模考的记录（getMockExaminations 返回的 classMockExamRecord 的一项）。
 * writeStatus 100 为考试完成；paperStatus 为试卷状态。
 */
public class MockExamRecordBean {

    private int mockId;
    private String userPaperId;
    /**
     * Compare with 100 to test for a finished exam, as the class note says; the default of 0 does
     * not count as finished.
     */
    private int writeStatus;
    private int paperStatus;
    /**
     * A double, so a fractional mark such as 87.5 fits; it is 0.0 when unset, which cannot be told
     * apart from a real score of zero.
     */
    private double score;

    public int getMockId() {
        return mockId;
    }

    public void setMockId(int mockId) {
        this.mockId = mockId;
    }

    public String getUserPaperId() {
        return userPaperId;
    }

    public void setUserPaperId(String userPaperId) {
        this.userPaperId = userPaperId;
    }

    public int getWriteStatus() {
        return writeStatus;
    }

    public void setWriteStatus(int writeStatus) {
        this.writeStatus = writeStatus;
    }

    public int getPaperStatus() {
        return paperStatus;
    }

    public void setPaperStatus(int paperStatus) {
        this.paperStatus = paperStatus;
    }

    public double getScore() {
        return score;
    }

    public void setScore(double score) {
        this.score = score;
    }

}
