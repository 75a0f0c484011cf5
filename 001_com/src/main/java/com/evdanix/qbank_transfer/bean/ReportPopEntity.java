package com.evdanix.qbank_transfer.bean;

import java.util.ArrayList;

/**
 * The short report of a class homework paper shown in the work-report dialog: accuracy, counts and the knowledge points with their difficulty now and next.
 */
public class ReportPopEntity {

    private double correct;
    private int count;
    private int rightCount;
    private ArrayList<PointInfos> pointInfos;

    public double getCorrect() {
        return correct;
    }

    public void setCorrect(double correct) {
        this.correct = correct;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getRightCount() {
        return rightCount;
    }

    public void setRightCount(int rightCount) {
        this.rightCount = rightCount;
    }

    public ArrayList<PointInfos> getPointInfos() {
        return pointInfos;
    }

    public void setPointInfos(ArrayList<PointInfos> pointInfos) {
        this.pointInfos = pointInfos;
    }

    /**
     * One knowledge point of the paper: name, question counts, difficulty (0 not done, 1 easy, 2 middle, 3 hard) and the next difficulty.
     */
    public static class PointInfos {

        private String pointName;
        private HasNumberMap hasNumberMap;
        private int difficulty;
        private int nextDifficulty;

        public String getPointName() {
            return pointName;
        }

        public void setPointName(String pointName) {
            this.pointName = pointName;
        }

        public HasNumberMap getHasNumberMap() {
            return hasNumberMap;
        }

        public void setHasNumberMap(HasNumberMap hasNumberMap) {
            this.hasNumberMap = hasNumberMap;
        }

        public int getDifficulty() {
            return difficulty;
        }

        public void setDifficulty(int difficulty) {
            this.difficulty = difficulty;
        }

        public int getNextDifficulty() {
            return nextDifficulty;
        }

        public void setNextDifficulty(int nextDifficulty) {
            this.nextDifficulty = nextDifficulty;
        }
    }

    /**
     * Question counts of a knowledge point: all and right.
     */
    public static class HasNumberMap {

        private int totleCount;
        private int rightCount;

        public int getTotleCount() {
            return totleCount;
        }

        public void setTotleCount(int totleCount) {
            this.totleCount = totleCount;
        }

        public int getRightCount() {
            return rightCount;
        }

        public void setRightCount(int rightCount) {
            this.rightCount = rightCount;
        }
    }
}
