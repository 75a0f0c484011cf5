/*
 * Holds a reduced result report that Gson parses with the same short keys as TitlesReport, but
 * without keys e, h, bs, i, j, r and s. Two shared keys differ in type: c is read as a String here
 * instead of a double, and g as a long instead of a String. ChartPoint and Point are separate
 * nested copies, so TitlesReportAI.Point and TitlesReport.Point are unrelated types. Values cannot
 * pass between the two reports without copying them field by field. Every accessor reads or writes
 * one field directly.
 */
package com.evdanix.qbankbase.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TitlesReportAI {
    /**
     * 用户成绩或正确率
     */
    @SerializedName("a")
    private double scoreOrRate;

    /**
     * Same key and long type as in TitlesReport; an absent key leaves 0.
     */
    @SerializedName("b")
    private long finishTime;

    /**
     * 用户全部试卷的平均正确率或得分
     */
    @SerializedName("c")
    private String allAverageScoreOrRate;

    /**
     * 用户全部试卷的排名
     */
    @SerializedName("d")
    private int allRank;


    /**
     * 用户全部试卷的最高得分
     */
    @SerializedName("f")
    private double allHighScore;

    /**
     * 用户的参考人数
     */
    @SerializedName("g")
    private long numberPeopleOrTopicName;

    /**
     * Elements are this class's own ChartPoint, read from key as; the capitalized Java name does
     * not affect the key.
     */
    @SerializedName("as")
    private ArrayList<ChartPoint> ChartData;



    @SerializedName("l")
    private String submitTime;

    @SerializedName("m")
    private String userPaperId;


    @SerializedName("t")
    private List<Point> pointTree;

    @SerializedName("u")
    private List<Point> pointDetails;

    /**
     * Returns the key c value as received, with no number parsing; it is null when the key is
     * absent, where TitlesReport would give 0.0.
     */
    public String getAllAverageScoreOrRate() {
        return allAverageScoreOrRate;
    }

    public void setAllAverageScoreOrRate(String allAverageScoreOrRate) {
        this.allAverageScoreOrRate = allAverageScoreOrRate;
    }

    /**
     * Despite the name, this returns a long read from key g, not text; it is 0 when the key is
     * absent.
     */
    public long getNumberPeopleOrTopicName() {
        return numberPeopleOrTopicName;
    }

    public void setNumberPeopleOrTopicName(long numberPeopleOrTopicName) {
        this.numberPeopleOrTopicName = numberPeopleOrTopicName;
    }

    public double getScoreOrRate() {
        return scoreOrRate;
    }

    public void setScoreOrRate(double scoreOrRate) {
        this.scoreOrRate = scoreOrRate;
    }

    public long getFinishTime() {
        return finishTime;

    }

    public void setFinishTime(long finishTime) {
        this.finishTime = finishTime;
    }

    public int getAllRank() {
        return allRank;
    }

    public void setAllRank(int allRank) {
        this.allRank = allRank;
    }

    public double getAllHighScore() {
        return allHighScore;
    }

    public void setAllHighScore(double allHighScore) {
        this.allHighScore = allHighScore;
    }

    /**
     * Returns the stored list, not a copy; pointTree and pointDetails are handed out the same way.
     */
    public ArrayList<ChartPoint> getChartData() {
        return ChartData;
    }

    public void setChartData(ArrayList<ChartPoint> chartData) {
        ChartData = chartData;
    }

    public String getSubmitTime() {
        return submitTime;
    }

    public void setSubmitTime(String submitTime) {
        this.submitTime = submitTime;
    }

    public String getUserPaperId() {
        return userPaperId;
    }

    public void setUserPaperId(String userPaperId) {
        this.userPaperId = userPaperId;
    }

    public List<Point> getPointTree() {
        return pointTree;
    }

    public void setPointTree(List<Point> pointTree) {
        this.pointTree = pointTree;
    }

    public List<Point> getPointDetails() {
        return pointDetails;
    }

    public void setPointDetails(List<Point> pointDetails) {
        this.pointDetails = pointDetails;
    }

    /**
     * Same shape and keys as TitlesReport.ChartPoint but a distinct type; as a non-static inner
     * class it is created through an enclosing report instance.
     */
    public class ChartPoint {
        //得分或者正确率
        @SerializedName("a")
        private double rightRateOrScore;

        //用时
        @SerializedName("b")
        private long useTime;

        public double getRightRateOrScore() {
            return rightRateOrScore;
        }

        public void setRightRateOrScore(double rightRateOrScore) {
            this.rightRateOrScore = rightRateOrScore;
        }

        public long getUseTime() {
            return useTime;
        }

        public void setUseTime(long useTime) {
            this.useTime = useTime;
        }
    }


    //章节知识点得分率实体
    public class Point {

        /**
         * Point takes its JSON keys from its field names because no field is annotated, so
         * renaming a field changes what Gson reads.
         */
        private long id;

        private String pointName;
        //该知识点的正确率
        private String accuracRate;
        //该知识点和总的正确率差值
        private String differAccuracRate;
        private int increaseOrDecline;
        private int difficulty;
        private int level;
        /**
         * parentId is not checked against the children list; the two are filled separately from
         * the JSON.
         */
        private long parentId;

        /**
         * Gson chooses the Map implementation because only the interface is declared.
         */
        private Map<String, Integer> hasNumberMap;

        //阶段
        private int stage;
        private int portion;

        private boolean allMaster;

        //下一阶段难度的数据
        private int nextDifficulty;

        private int smilingFace;

        /**
         * Null when the JSON lacks children, so check it before descending; an empty array yields
         * an empty list.
         */
        private List<Point> children;

        /**
         * Read from the key isExpand whatever the accessor names are; false when absent.
         */
        private boolean isExpand;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getPointName() {
            return pointName;
        }

        public void setPointName(String pointName) {
            this.pointName = pointName;
        }

        public String getAccuracRate() {
            return accuracRate;
        }

        public void setAccuracRate(String accuracRate) {
            this.accuracRate = accuracRate;
        }

        public String getDifferAccuracRate() {
            return differAccuracRate;
        }

        public void setDifferAccuracRate(String differAccuracRate) {
            this.differAccuracRate = differAccuracRate;
        }

        public int getIncreaseOrDecline() {
            return increaseOrDecline;
        }

        public void setIncreaseOrDecline(int increaseOrDecline) {
            this.increaseOrDecline = increaseOrDecline;
        }

        public int getDifficulty() {
            return difficulty;
        }

        public void setDifficulty(int difficulty) {
            this.difficulty = difficulty;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public long getParentId() {
            return parentId;
        }

        public void setParentId(long parentId) {
            this.parentId = parentId;
        }

        public Map<String, Integer> getHasNumberMap() {
            return hasNumberMap;
        }

        public void setHasNumberMap(Map<String, Integer> hasNumberMap) {
            this.hasNumberMap = hasNumberMap;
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

        public int getNextDifficulty() {
            return nextDifficulty;
        }

        public void setNextDifficulty(int nextDifficulty) {
            this.nextDifficulty = nextDifficulty;
        }

        public int getSmilingFace() {
            return smilingFace;
        }

        public void setSmilingFace(int smilingFace) {
            this.smilingFace = smilingFace;
        }

        public List<Point> getChildren() {
            return children;
        }

        public void setChildren(List<Point> children) {
            this.children = children;
        }

        public boolean isExpand() {
            return isExpand;
        }

        public void setExpand(boolean isExpand) {
            this.isExpand = isExpand;
        }
    }
}
