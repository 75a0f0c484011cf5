/*
 * Holds the result report for one submitted paper as Gson reads it from JSON. It covers the user's
 * score or rate, averages, rank and best score across all papers, chart points, a ranking list,
 * certificate and paper identifiers, and two lists of knowledge-point entries. Top-level fields
 * and the ChartPoint, RankEntry and UserRankInfo fields take short JSON keys from @SerializedName,
 * so their Java names can change without affecting parsing. Point has no annotations, so its JSON
 * keys are exactly its field names. Point nests through its children list, giving a tree of any
 * depth, and every accessor simply reads or writes one field.
 */
package com.evdanix.qbankbase.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Fields missing from the JSON keep Java defaults: 0 for numbers, false for booleans, and null for
 * strings, lists and nested objects.
 */
public class TitlesReport {
    /**
     * 用户成绩或正确率
     */
    @SerializedName("a")
    private double scoreOrRate;

    /**
     * Kept as a long, unlike submitTime (key l), which stays a String; this class applies no unit
     * or format to either.
     */
    @SerializedName("b")
    private long finishTime;

    /**
     * 用户全部试卷的平均正确率或得分
     */
    @SerializedName("c")
    private double allAverageScoreOrRate;

    /**
     * 用户全部试卷的排名
     */
    @SerializedName("d")
    private int allRank;

    /**
     * 用户全部试卷的平均用时
     */
    @SerializedName("e")
    private long AllAverageUseTime;

    /**
     * 用户全部试卷的最高得分
     */
    @SerializedName("f")
    private double allHighScore;

    /**
     * 用户的参考人数或者话题名称
     */
    @SerializedName("g")
    private String numberPeopleOrTopicName;

    /**
     * UserRankInfo is a private nested class, so only code inside TitlesReport can name its type
     * or call its getters on the value returned by getUserScoreInfo.
     */
    @SerializedName("h")
    private UserRankInfo userScoreInfo;

    /**
     * The capitalized field name has no effect on the JSON, which is read from key as; the setter
     * assigns without this because the parameter name differs only in case.
     */
    @SerializedName("as")
    private ArrayList<ChartPoint> ChartData;

    /**
     * Entries keep the order of the JSON array, and nothing here sorts them by rank. RankEntry is
     * private, like UserRankInfo.
     */
    @SerializedName("bs")
    private ArrayList<RankEntry> rankList;

    @SerializedName("i")
    private String certificateName;

    /**
     * certificateCode is numeric while certificateName is a String; an absent key leaves it 0.
     */
    @SerializedName("j")
    private long certificateCode;

    @SerializedName("l")
    private String submitTime;

    /**
     * userPaperId (key m) and paperId (key s) are separate strings, and this class does not link
     * them.
     */
    @SerializedName("m")
    private String userPaperId;

    @SerializedName("r")
    private String paperName;

    @SerializedName("s")
    private String paperId;

    /**
     * pointTree and pointDetails both hold Point, so either can carry nested children; the data,
     * not this class, decides how deep each one goes.
     */
    @SerializedName("t")
    private List<Point> pointTree;

    @SerializedName("u")
    private List<Point> pointDetails;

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

    public double getAllAverageScoreOrRate() {
        return allAverageScoreOrRate;
    }

    public void setAllAverageScoreOrRate(double allAverageScoreOrRate) {
        this.allAverageScoreOrRate = allAverageScoreOrRate;
    }

    public int getAllRank() {
        return allRank;
    }

    public void setAllRank(int allRank) {
        this.allRank = allRank;
    }

    public long getAllAverageUseTime() {
        return AllAverageUseTime;
    }

    public void setAllAverageUseTime(long allAverageUseTime) {
        AllAverageUseTime = allAverageUseTime;
    }

    public double getAllHighScore() {
        return allHighScore;
    }

    public void setAllHighScore(double allHighScore) {
        this.allHighScore = allHighScore;
    }

    public String getNumberPeopleOrTopicName() {
        return numberPeopleOrTopicName;
    }

    public void setNumberPeopleOrTopicName(String numberPeopleOrTopicName) {
        this.numberPeopleOrTopicName = numberPeopleOrTopicName;
    }

    public UserRankInfo getUserScoreInfo() {
        return userScoreInfo;
    }

    public void setUserScoreInfo(UserRankInfo userScoreInfo) {
        this.userScoreInfo = userScoreInfo;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller's edits change this report; the
     * other list getters behave the same way.
     */
    public ArrayList<ChartPoint> getChartData() {
        return ChartData;
    }

    public void setChartData(ArrayList<ChartPoint> chartData) {
        ChartData = chartData;
    }

    public ArrayList<RankEntry> getRankList() {
        return rankList;
    }

    public void setRankList(ArrayList<RankEntry> rankList) {
        this.rankList = rankList;
    }

    public String getSubmitTime() {
        return submitTime;
    }

    public void setSubmitTime(String submitTime) {
        this.submitTime = submitTime;
    }

    public String getCertificateName() {
        return certificateName;
    }

    public void setCertificateName(String certificateName) {
        this.certificateName = certificateName;
    }

    public long getCertificateCode() {
        return certificateCode;
    }

    public void setCertificateCode(long certificateCode) {
        this.certificateCode = certificateCode;
    }

    public String getUserPaperId() {
        return userPaperId;
    }

    public void setUserPaperId(String userPaperId) {
        this.userPaperId = userPaperId;
    }

    public String getPaperName() {
        return paperName;
    }

    public void setPaperName(String paperName) {
        this.paperName = paperName;
    }

    public String getPaperId() {
        return paperId;
    }

    public void setPaperId(String paperId) {
        this.paperId = paperId;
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
     * A non-static inner class: code outside TitlesReport creates one with report.new
     * ChartPoint(), not with new ChartPoint().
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


    /**
     * rank here is an int, while UserRankInfo.rank is a String, so code comparing the two must
     * convert one side.
     */
    private class RankEntry {
        /** 排名 */
        @SerializedName("a")
        private int rank;
        /** 用户昵称 */
        @SerializedName("b")
        private String nickName;
        /** 得分 */
        @SerializedName("c")
        private double score;
        /** 用时 */
        @SerializedName("d")
        private long useTime;

        public int getRank() {
            return rank;
        }

        public void setRank(int rank) {
            this.rank = rank;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public double getScore() {
            return score;
        }

        public void setScore(double score) {
            this.score = score;
        }

        public long getUseTime() {
            return useTime;
        }

        public void setUseTime(long useTime) {
            this.useTime = useTime;
        }
    }

    private class UserRankInfo {
        //用户排名
        @SerializedName("a")
        private String rank;

        //用户昵称
        @SerializedName("b")

        private String nickName;

        //用户得分
        @SerializedName("c")

        private double achievement;

        //用户用时
        @SerializedName("d")

        private long userTime;

        /**
         * Returns the rank as the raw string from key a, with no parsing.
         */
        public String getRank() {
            return rank;
        }

        public void setRank(String rank) {
            this.rank = rank;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public double getAchievement() {
            return achievement;
        }

        public void setAchievement(double achievement) {
            this.achievement = achievement;
        }

        public long getUserTime() {
            return userTime;
        }

        public void setUserTime(long userTime) {
            this.userTime = userTime;
        }
    }


    //章节知识点得分率实体
    public class Point {

        private long id;

        private String pointName;
        //该知识点的正确率
        private String accuracRate;
        //该知识点和总的正确率差值
        private String differAccuracRate;
        /**
         * increaseOrDecline, difficulty, level and the other int fields stay 0 when their keys are
         * absent, so a 0 cannot be told apart from a missing value.
         */
        private int increaseOrDecline;
        private int difficulty;
        private int level;
        /**
         * parentId and children are set independently; this class does not check that a node's
         * children name it as their parent.
         */
        private long parentId;

        /**
         * Declared as the Map interface, so Gson supplies the implementation; keys are the JSON
         * object's property names and values are read as Integer.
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
         * Null, not an empty list, when the JSON has no children key, so a tree walk must check
         * for null before recursing; an empty JSON array gives an empty list.
         */
        private List<Point> children;

        /**
         * Read from the JSON key isExpand because the field name is used; the accessor names
         * isExpand and setExpand do not change that key. Defaults to false.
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
