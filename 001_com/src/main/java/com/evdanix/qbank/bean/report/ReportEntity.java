/*
 * Carries one paper report as the report pages receive it. The top level holds the attempt's
 * figures. PointInfos builds the knowledge-point tree with its counts in HasNumberMap,
 * PointInfoForAi serves the AI report's point list, PointInfo names the mock report's error-prone
 * point, and Correc is one value of the history. No method computes anything: each getter returns
 * one field and each setter replaces one.
 */
package com.evdanix.qbank.bean.report;

import com.evdanix.qbank.bean.AnswerCardEntity;

import java.util.ArrayList;

/**
 * The report of one finished paper (practice, exam, AI, mock or video answer): the paper, the score
 * or accuracy with its average/best/overcome figures, counts and time, the answer card
 * (answerSheetList), the score history (correctArr) and the knowledge-point trees.
 */
public class ReportEntity {

    /**
     * Both ids are Strings, unlike the long paper ids in the list beans, so they are passed on as
     * given.
     */
    private String id;
    private String userPaperId;
    private String name;
    private long recordTime;
    /**
     * The user's figure, set beside the best (maxCorrect) and the average (avgCorrect) so the
     * three can be shown together.
     */
    private double correct;
    /**
     * A double that defaults to 0.0 when absent, so a report without a score reads as scoring
     * nothing.
     */
    private double score;
    private double maxCorrect;
    private double avgCorrect;
    private double overcome;
    /**
     * A float here, while the list beans keep difficulty as an int.
     */
    private float difficulty;
    /**
     * Three separate fields; nothing here keeps rightCount + errorCount equal to count. For
     * example, 20 titles with 15 right and 3 wrong leaves 2 counted as neither.
     */
    private int count;
    private int rightCount;
    private int errorCount;
    private long totleTime;
    /**
     * The user's place out of totleNum takers, for example 12 of 300; both default to 0 when
     * absent.
     */
    private int ranking;
    private int totleNum;
    private int pointCount;
    private int pointLevel;
    /**
     * Three shapes of point data for different report kinds. A report may carry only some of them,
     * and the others stay null.
     */
    private ArrayList<PointInfos> pointInfos;
    private ArrayList<PointInfoForAi> pointInfosForAi;
    private PointInfo pointInfo;
    /**
     * AnswerCardEntity comes from the parent bean package; the list starts null and is returned
     * without copying.
     */
    private ArrayList<AnswerCardEntity> answerSheetList;
    /**
     * One Correc per history entry; its float correct is the value shown.
     */
    private ArrayList<Correc> correctArr;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserPaperId() {
        return userPaperId;
    }

    public void setUserPaperId(String userPaperId) {
        this.userPaperId = userPaperId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getRecordTime() {
        return recordTime;
    }

    public void setRecordTime(long recordTime) {
        this.recordTime = recordTime;
    }

    public double getCorrect() {
        return correct;
    }

    public void setCorrect(double correct) {
        this.correct = correct;
    }

    public double getScore() {
        return score;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public double getMaxCorrect() {
        return maxCorrect;
    }

    public void setMaxCorrect(double maxCorrect) {
        this.maxCorrect = maxCorrect;
    }

    public double getAvgCorrect() {
        return avgCorrect;
    }

    public void setAvgCorrect(double avgCorrect) {
        this.avgCorrect = avgCorrect;
    }

    public double getOvercome() {
        return overcome;
    }

    public void setOvercome(double overcome) {
        this.overcome = overcome;
    }

    public float getDifficulty() {
        return difficulty;
    }

    public void setDifficulty(float difficulty) {
        this.difficulty = difficulty;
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

    public int getErrorCount() {
        return errorCount;
    }

    public void setErrorCount(int errorCount) {
        this.errorCount = errorCount;
    }

    public long getTotleTime() {
        return totleTime;
    }

    public void setTotleTime(long totleTime) {
        this.totleTime = totleTime;
    }

    public int getRanking() {
        return ranking;
    }

    public void setRanking(int ranking) {
        this.ranking = ranking;
    }

    public int getTotleNum() {
        return totleNum;
    }

    public void setTotleNum(int totleNum) {
        this.totleNum = totleNum;
    }

    public int getPointCount() {
        return pointCount;
    }

    public void setPointCount(int pointCount) {
        this.pointCount = pointCount;
    }

    public int getPointLevel() {
        return pointLevel;
    }

    public void setPointLevel(int pointLevel) {
        this.pointLevel = pointLevel;
    }

    public ArrayList<PointInfos> getPointInfos() {
        return pointInfos;
    }

    public void setPointInfos(ArrayList<PointInfos> pointInfos) {
        this.pointInfos = pointInfos;
    }

    public ArrayList<PointInfoForAi> getPointInfosForAi() {
        return pointInfosForAi;
    }

    public void setPointInfosForAi(ArrayList<PointInfoForAi> pointInfosForAi) {
        this.pointInfosForAi = pointInfosForAi;
    }

    public PointInfo getPointInfo() {
        return pointInfo;
    }

    public void setPointInfo(PointInfo pointInfo) {
        this.pointInfo = pointInfo;
    }

    public ArrayList<AnswerCardEntity> getAnswerSheetList() {
        return answerSheetList;
    }

    public void setAnswerSheetList(ArrayList<AnswerCardEntity> answerSheetList) {
        this.answerSheetList = answerSheetList;
    }

    public ArrayList<Correc> getCorrectArr() {
        return correctArr;
    }

    public void setCorrectArr(ArrayList<Correc> correctArr) {
        this.correctArr = correctArr;
    }

    /**
     * One knowledge point of the report tree with its counts (hasNumberMap), star rates before and after this paper, the trend (fluctuate -1/0/1) and its child points.
     */
    public static class PointInfos {

        private String pointName;
        /**
         * Despite its name this is an object with two counts, not a Map.
         */
        private HasNumberMap hasNumberMap;
        private int fluctuate;
        /**
         * The before and after rates are floats while accuracRate is a double. accuracRate has
         * only a getter, so it keeps whatever the data gave it, or 0.0 if none.
         */
        private float beforeAccuracRate;
        private float afterAccuracRate;
        private double accuracRate;
        /**
         * Uses the same type as its parent, so the tree can nest to any depth; a leaf may hold
         * null here.
         */
        private ArrayList<PointInfos> children;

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

        public int getFluctuate() {
            return fluctuate;
        }

        public void setFluctuate(int fluctuate) {
            this.fluctuate = fluctuate;
        }

        public float getBeforeAccuracRate() {
            return beforeAccuracRate;
        }

        public void setBeforeAccuracRate(float beforeAccuracRate) {
            this.beforeAccuracRate = beforeAccuracRate;
        }

        public double getAccuracRate() {
            return accuracRate;
        }

        public float getAfterAccuracRate() {
            return afterAccuracRate;
        }

        public void setAfterAccuracRate(float afterAccuracRate) {
            this.afterAccuracRate = afterAccuracRate;
        }

        public ArrayList<PointInfos> getChildren() {
            return children;
        }

        public void setChildren(ArrayList<PointInfos> children) {
            this.children = children;
        }
    }

    /**
     * Question counts of a knowledge point: all and right.
     */
    public static class HasNumberMap {

        /**
         * rightCount out of totleCount; for example, 4 of 5 is 80%. Both are ints, so that rate
         * needs floating-point division.
         */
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

    /**
     * One knowledge point of the AI report: mastery stage of portion, smile face, current and next difficulty.
     */
    public static class PointInfoForAi {

        private String pointName;
        private int smilingFace;
        /**
         * Both are ints, so a point can show a move from one level to the next, for example from 2
         * to 3.
         */
        private int difficulty;
        private int nextDifficulty;
        private int stage;
        private int portion;
        /**
         * Defaults to false, so a point read without this field counts as not fully mastered.
         */
        private boolean allMaster;

        public String getPointName() {
            return pointName;
        }

        public void setPointName(String pointName) {
            this.pointName = pointName;
        }

        public int getSmilingFace() {
            return smilingFace;
        }

        public void setSmilingFace(int smilingFace) {
            this.smilingFace = smilingFace;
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

        public int getStage() {
            return stage;
        }

        public void setStage(int stage) {
            this.stage = stage;
        }

        public int getPortion() {
            return portion;
        }

        public void setPortion(int portion) {
            this.portion = portion;
        }

        public boolean isAllMaster() {
            return allMaster;
        }

        public void setAllMaster(boolean allMaster) {
            this.allMaster = allMaster;
        }
    }

    /**
     * The error-prone point of a mock report, with the user's last practice of it.
     */
    public static class PointInfo {

        private long id;
        private String name;
        private double accuracy;
        /**
         * Same codes and attempt id as the paper lists, so the mock report can start, resume or
         * open practice of this point in the same way.
         */
        private int lastDoStatus;
        private String lastDoUserPaperId;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public double getAccuracy() {
            return accuracy;
        }

        public void setAccuracy(double accuracy) {
            this.accuracy = accuracy;
        }

        public int getLastDoStatus() {
            return lastDoStatus;
        }

        public void setLastDoStatus(int lastDoStatus) {
            this.lastDoStatus = lastDoStatus;
        }

        public String getLastDoUserPaperId() {
            return lastDoUserPaperId;
        }

        public void setLastDoUserPaperId(String lastDoUserPaperId) {
            this.lastDoUserPaperId = lastDoUserPaperId;
        }
    }

    /**
     * One entry of the score/accuracy history.
     */
    public static class Correc {

        /**
         * A float, while the report's own correct is a double.
         */
        private float correct;

        public float getCorrect() {
            return correct;
        }

        public void setCorrect(float correct) {
            this.correct = correct;
        }
    }
}
