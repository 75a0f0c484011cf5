/*
 * Holds one practice report parsed by Gson: each top-level field is read from the short JSON key
 * named in its @SerializedName annotation, so renaming a Java field is harmless but changing an
 * annotation string breaks parsing. Three nested types carry the repeated parts: UserScoreInfo
 * sits under key h, a list of RankEntry under bs and a list of ChartPoint under as. Nothing is
 * computed here; each getter returns the stored value, each setter overwrites it, and a key
 * missing from the JSON leaves its field at 0, 0.0 or null.
 */
package com.evdanix.qbankbase.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * 练习报告的数据
 */
public class TitlesReport
{


    /**
     * a : 55.0
     * b : 1469332003000
     * c : 72.15
     * d : 56
     * e : 109000
     * f : 75.0
     * j : 23
     * k : 24
     */

    /**
     * 成绩
     */
    @SerializedName("a")
    private double scoreOrRate;
    /**
     * 完成时间
     */
    @SerializedName("b")
    private long finishTime;
    /**
     * 所有人平均分
     */
    @SerializedName("c")
    private double allAverageScoreOrRate;
    /**
     * 所有人排名
     */
    @SerializedName("d")
    private int allRank;
    /**
     * 所有人平均用时
     */
    @SerializedName("e")
    private long AllAverageUseTime;
    /**
     * 所有人最高分
     */
    @SerializedName("f")
    private double allHighScore;


    /**
     * 参与练习人数(专项)，/专项名称(模拟)
     */
    @SerializedName("g")
    private String numberPeopleOrTopicName;

    /**
     * 用户当前记录
     */
    @SerializedName("h")
    private UserScoreInfo userScoreInfo;

    /*作答记录，专项和模拟没有使用这个字段*/
    @SerializedName("j")
    private String uniqueExamId;
    @SerializedName("k")
    private String paperId;
    /**
     * Read as a String from key l, unlike finishTime which arrives as a number, so callers that
     * compare or format the two must convert one of them.
     */
    @SerializedName("l")
    private String submitTime;

    public double getScoreOrRate()
    {
        return scoreOrRate;
    }

    public void setScoreOrRate(double scoreOrRate)
    {
        this.scoreOrRate = scoreOrRate;
    }

    public long getFinishTime()
    {
        return finishTime;
    }

    public void setFinishTime(long finishTime)
    {
        this.finishTime = finishTime;
    }

    public double getAllAverageScoreOrRate()
    {
        return allAverageScoreOrRate;
    }

    public void setAllAverageScoreOrRate(double allAverageScoreOrRate)
    {
        this.allAverageScoreOrRate = allAverageScoreOrRate;
    }

    public int getAllRank()
    {
        return allRank;
    }

    public void setAllRank(int allRank)
    {
        this.allRank = allRank;
    }

    /**
     * The backing field starts with a capital letter while the accessors do not; Gson maps it
     * through key e, so the spelling of the field itself never reaches the JSON.
     */
    public long getAllAverageUseTime()
    {
        return AllAverageUseTime;
    }

    public void setAllAverageUseTime(long allAverageUseTime)
    {
        AllAverageUseTime = allAverageUseTime;
    }

    public double getAllHighScore()
    {
        return allHighScore;
    }

    public void setAllHighScore(double allHighScore)
    {
        this.allHighScore = allHighScore;
    }

    /**
     * Kept as a String because the same key carries different content per report kind, so parse it
     * as a number only when the caller knows it holds a count.
     */
    public String getNumberPeopleOrTopicName()
    {
        return numberPeopleOrTopicName;
    }

    public void setNumberPeopleOrTopicName(String numberPeopleOrTopicName)
    {
        this.numberPeopleOrTopicName = numberPeopleOrTopicName;
    }

    public UserScoreInfo getUserScoreInfo()
    {
        return userScoreInfo;
    }

    public void setUserScoreInfo(UserScoreInfo userScoreInfo)
    {
        this.userScoreInfo = userScoreInfo;
    }

    /**
     * Gson fills this from the object under key h; its keys a to d are looked up inside that
     * object, so they do not clash with the outer a to d. rank is a String here, while RankEntry
     * reads the same key a as an int.
     */
    private class UserScoreInfo
    {

        @SerializedName("a")
        private String rank;
        @SerializedName("b")
        private String nickName;
        @SerializedName("c")
        private double achievement;
        @SerializedName("d")
        private long userTime;


        public String getRank()
        {
            return rank;
        }

        public void setRank(String rank)
        {
            this.rank = rank;
        }

        public String getNickName()
        {
            return nickName;
        }

        public void setNickName(String nickName)
        {
            this.nickName = nickName;
        }

        public double getAchievement()
        {
            return achievement;
        }

        public void setAchievement(double achievement)
        {
            this.achievement = achievement;
        }

        public long getUserTime()
        {
            return userTime;
        }

        public void setUserTime(long userTime)
        {
            this.userTime = userTime;
        }

    }

    @SerializedName("as")
    private ArrayList<ChartPoint> ChartData;

    // Field names are used as JSON keys
    private ArrayList<RankEntry> bs;
    /**
     * Like bs, it has no annotation, so Gson reads the JSON key i; the int stays 0 when that key
     * is missing.
     */
    private int i;  // 参与模拟的人数

    /**
     * Returns the stored list itself, not a copy, so changes made by the caller show up in this
     * report; it is null if the JSON had no as key.
     */
    public ArrayList<ChartPoint> getChartData()
    {
        return ChartData;
    }

    public void setChartData(ArrayList<ChartPoint> chartData)
    {
        ChartData = chartData;
    }

    public ArrayList<RankEntry> getBs()
    {
        return bs;
    }

    public void setBs(ArrayList<RankEntry> bs)
    {
        this.bs = bs;
    }

    public int getI()
    {
        return i;
    }

    public void setI(int i)
    {
        this.i = i;
    }

    /**
     * One row of the list under bs. The sample above shows no b key, so nickName can be null for a
     * row while rank, score and useTime are read from a, c and d.
     */
    private class RankEntry
    {

        /**
         * a : 1
         * c : 100.0
         * d : 145000
         */


        @SerializedName("a")
        private int rank;
        @SerializedName("b")
        private String nickName;
        @SerializedName("c")
        private double score;
        @SerializedName("d")
        private long useTime;

        public int getRank()
        {
            return rank;
        }

        public void setRank(int rank)
        {
            this.rank = rank;
        }

        public String getNickName()
        {
            return nickName;
        }

        public void setNickName(String nickName)
        {
            this.nickName = nickName;
        }

        public double getScore()
        {
            return score;
        }

        public void setScore(double score)
        {
            this.score = score;
        }

        public long getUseTime()
        {
            return useTime;
        }

        public void setUseTime(long useTime)
        {
            this.useTime = useTime;
        }
    }

    /**
     * One point of the list under key as, pairing a double from a with a long from b; the sample
     * shows a value with many decimal places, so display code has to round it itself.
     */
    public class ChartPoint
    {

        /**
         * a : 32.097756879807326
         * b : 4954000
         */

        @SerializedName("a")
        private double rightRateOrScore;
        @SerializedName("b")
        private long useTime;

        public double getRightRateOrScore()
        {
            return rightRateOrScore;
        }

        public void setRightRateOrScore(double rightRateOrScore)
        {
            this.rightRateOrScore = rightRateOrScore;
        }

        public long getUseTime()
        {
            return useTime;
        }

        public void setUseTime(long useTime)
        {
            this.useTime = useTime;
        }
    }

    public String getUniqueExamId() {
        return uniqueExamId;
    }

    public void setUniqueExamId(String uniqueExamId) {
        this.uniqueExamId = uniqueExamId;
    }

    public String getPaperId() {
        return paperId;
    }

    public void setPaperId(String paperId) {
        this.paperId = paperId;
    }

    public String getSubmitTime() {
        return submitTime;
    }

    public void setSubmitTime(String submitTime) {
        this.submitTime = submitTime;
    }
}
