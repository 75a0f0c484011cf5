/*
 * Plain data holder for one row of the cached list: a no-argument bean whose fields are set one by
 * one and read back, with no logic linking them. String ids sit beside int ids, and every field
 * keeps its Java default until its setter runs.
 */
package com.evdanix.duia_offline.ui.cet4.offlinecache.other;

/**
 * 已缓存列表的一项（班级、视频、课件、题库等）。cacheType：1 班级，2 普通视频，3 课程，4、5 题库，6 其他。
 */
public class CacheDownBean {

    /**
     * 0 when never set, which matches none of the listed types.
     */
    private int cacheType;
    /**
     * A String id, unlike classId, courseId and skuId, which are ints that default to 0.
     */
    private String itemID;
    private String itemName;
    /**
     * itemImg, itemName and skuName are null until set.
     */
    private String itemImg;
    private int classId;
    private int classType;
    private int courseId;
    private int skuId;
    private String skuName;
    /**
     * Four counters, each 0 until set; nothing here updates them from the other fields.
     */
    private int countCourse;
    private int countTextbook;
    private int countTk;
    private int countVideo;
    /**
     * False until set; its getter is named getOnCheck rather than isOnCheck.
     */
    private boolean onCheck;

    public int getCacheType() {
        return cacheType;
    }

    public void setCacheType(int cacheType) {
        this.cacheType = cacheType;
    }

    public String getItemID() {
        return itemID;
    }

    public void setItemID(String itemID) {
        this.itemID = itemID;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getItemImg() {
        return itemImg;
    }

    public void setItemImg(String itemImg) {
        this.itemImg = itemImg;
    }

    public int getClassId() {
        return classId;
    }

    public void setClassId(int classId) {
        this.classId = classId;
    }

    public int getClassType() {
        return classType;
    }

    public void setClassType(int classType) {
        this.classType = classType;
    }

    public int getCourseId() {
        return courseId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public int getSkuId() {
        return skuId;
    }

    public void setSkuId(int skuId) {
        this.skuId = skuId;
    }

    public String getSkuName() {
        return skuName;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }

    public int getCountCourse() {
        return countCourse;
    }

    public void setCountCourse(int countCourse) {
        this.countCourse = countCourse;
    }

    public int getCountTextbook() {
        return countTextbook;
    }

    public void setCountTextbook(int countTextbook) {
        this.countTextbook = countTextbook;
    }

    public int getCountTk() {
        return countTk;
    }

    public void setCountTk(int countTk) {
        this.countTk = countTk;
    }

    public int getCountVideo() {
        return countVideo;
    }

    public void setCountVideo(int countVideo) {
        this.countVideo = countVideo;
    }

    public boolean getOnCheck() {
        return onCheck;
    }

    public void setOnCheck(boolean onCheck) {
        this.onCheck = onCheck;
    }
}
