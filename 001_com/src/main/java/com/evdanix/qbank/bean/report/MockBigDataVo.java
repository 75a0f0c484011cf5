package com.evdanix.qbank.bean.report;

/**
 * The mock exam's data report that the ranking web page hands over for sharing
 * (setMockBigDataShareData): the mock, the user's score and how it stands among all takers.
 */
public class MockBigDataVo {
    private String mockName;
    private double userScore;
    private double avgScore;
    private double maxScore;
    private int joinNum;
    private int ranking;
    private double overcome;

    public String getMockName() {
        return mockName;
    }

    public double getUserScore() {
        return userScore;
    }

    public double getAvgScore() {
        return avgScore;
    }

    public double getMaxScore() {
        return maxScore;
    }

    public int getJoinNum() {
        return joinNum;
    }

    public int getRanking() {
        return ranking;
    }

    public double getOvercome() {
        return overcome;
    }
}
