/*
 * Holds practice statistics parsed by Gson, with counts and rates kept as Strings and a generic
 * list of items under key as. Because T is erased at runtime, the caller must pass the full
 * parameterised type, for example through a TypeToken, or Gson fills the list with plain maps
 * instead of T objects.
 */
package com.evdanix.qbankbase.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 题目统计
 */
public class TitlesStatistic<T>
{
    @SerializedName("a")
    private String userPaperNumber;//做过的试卷数量

    @SerializedName("b") // 竞争人数
    private String PaperNumber;

    public String getPaperNumber()
    {
        return PaperNumber;
    }

    public void setPaperNumber(String paperNumber)
    {
        PaperNumber = paperNumber;
    }

    @SerializedName("f")
    private String scoreStatus;//用户等级状态

    /**
     * No annotation, so Gson uses the field name g as the JSON key; it stays 0 when the key is
     * absent.
     */
    private int g;//模拟考试次数

    @SerializedName("as")
    private List<T> items;

    @SerializedName("h")
    private String titleSum;//试题总数

    /**
     * Kept as text, as are titleSum and wrongNumber, so any arithmetic on them needs an explicit
     * parse that can fail on an empty or non-numeric value.
     */
    @SerializedName("i")
    private String rightNumber;//正确率


    @SerializedName("j")
    private String wrongNumber;//错误率

    /**
     * Prints every field except PaperNumber, and labels the item list by its JSON key as rather
     * than by the field name.
     */
    @Override
    public String toString() {
        return "TitlesStatistic{" +
                "userPaperNumber='" + userPaperNumber + '\'' +
                ", scoreStatus='" + scoreStatus + '\'' +
                ", g=" + g +
                ", as=" + items +
                ", titleSum='" + titleSum + '\'' +
                ", rightNumber='" + rightNumber + '\'' +
                ", wrongNumber='" + wrongNumber + '\'' +
                '}';
    }

    public String getUserPaperNumber()
    {
        return userPaperNumber;
    }

    public void setUserPaperNumber(String userPaperNumber)
    {
        this.userPaperNumber = userPaperNumber;
    }

    public String getScoreStatus()
    {
        return scoreStatus;
    }

    public void setScoreStatus(String scoreStatus)
    {
        this.scoreStatus = scoreStatus;
    }

    public int getG()
    {
        return g;
    }

    public void setG(int g)
    {
        this.g = g;
    }

    public List<T> getAs()
    {
        return items;
    }

    public void setAs(List<T> items)
    {
        this.items = items;
    }

    public String getTitleSum()
    {
        return titleSum;
    }

    public void setTitleSum(String titleSum)
    {
        this.titleSum = titleSum;
    }

    public String getRightNumber()
    {
        return rightNumber;
    }

    public void setRightNumber(String rightNumber)
    {
        this.rightNumber = rightNumber;
    }

    public String getWrongNumber()
    {
        return wrongNumber;
    }

    public void setWrongNumber(String wrongNumber)
    {
        this.wrongNumber = wrongNumber;
    }
}
