package com.evdanix.qbankbase.bean;

/**
 * An exam point of the older question bank's exam-point lists (ExampointListVo): its name, how many
 * points sit under it, how many users practise it (the "hot" count) and its importance in stars.
 */
public class ExamPointVo {

    private String pointName;
    private int childCount;
    private Integer fireNum;
    private Integer starLevel;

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
