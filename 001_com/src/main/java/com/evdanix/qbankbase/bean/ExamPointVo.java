package com.evdanix.qbankbase.bean;

import com.google.gson.annotations.SerializedName;

/**
 * An exam point of the older question bank's exam-point lists (ExampointListVo): its id, its name, how many
 * points sit under it, how many users practise it (the "hot" count) and its importance in stars.
 */
public class ExamPointVo {

    @SerializedName("a")
    private long pointId;
    @SerializedName("b")
    private String pointName;
    @SerializedName("c")
    private int childCount;
    @SerializedName("f")
    private Integer fireNum;
    @SerializedName("e")
    private Integer starLevel;

    public long getPointId() {
        return pointId;
    }

    public String getPointName() {
        return pointName;
    }

    public void setPointName(String pointName) {
        this.pointName = pointName;
    }

    public int getChildCount() {
        return childCount;
    }

    public void setChildCount(int childCount) {
        this.childCount = childCount;
    }

    public Integer getFireNum() {
        return fireNum;
    }

    public void setFireNum(Integer fireNum) {
        this.fireNum = fireNum;
    }

    public Integer getStarLevel() {
        return starLevel;
    }

    public void setStarLevel(Integer starLevel) {
        this.starLevel = starLevel;
    }
}
