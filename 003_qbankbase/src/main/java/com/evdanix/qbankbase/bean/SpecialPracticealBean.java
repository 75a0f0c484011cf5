/*
 * Row model for a paper in a self-test list. It carries the paper number, name, duration, question
 * counts, done state and right counts, decoded from one-letter JSON keys. Totals, a section code,
 * a title and an update time carry no @SerializedName, so Gson would match those by their own
 * field names. getItemType always returns 2, which a BaseRecyclerViewAdapterHelper multi-item
 * adapter uses to choose this row's view type. Two getters replace null with "0", so callers
 * comparing those strings never get null.
 */
package com.evdanix.qbankbase.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

/**
 * 试题自测的paperList实体
 */
public class SpecialPracticealBean implements MultiItemEntity{

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    private int totalCount;

    public int getDoneCount() {
        return doneCount;
    }

    public void setDoneCount(int doneCount) {
        this.doneCount = doneCount;
    }

    private int doneCount;

    /**
     * Returns "0" when no code has been set, so a row without a code still yields a comparable
     * string instead of null.
     */
    public String getSectionCode() {
        return sectionCode == null ? "0" : sectionCode;
    }

    public void setSectionCode(String sectionCode) {
        this.sectionCode = sectionCode;
    }

    private String sectionCode;//组件之间相互区分


    public String getPaperTitle() {
        return paperTitle;
    }

    public void setPaperTitle(String paperTitle) {
        this.paperTitle = paperTitle;
    }

    private String paperTitle;

    /**
     * Defaults to 0 when the source gives no value; only the setter changes it.
     */
    private long updateTime;

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public String getPaperNumber() {
        return paperNumber;
    }

    public void setPaperNumber(String paperNumber) {
        this.paperNumber = paperNumber;
    }

    /**
     * Keys "a" through "l" are the JSON names. paramC is a String while paramD is an int, so the
     * duration arrives as text and the question count as a number.
     */
    @SerializedName("a")
    private String paperNumber;


    /**
     * 自测表名称
     */
    @SerializedName("b")
    private String paperName;


    /**
     * 答题时长
     */
    @SerializedName("c")
    private String paramC;

    /**
     * 试题数量
     */
    @SerializedName("d")
    private int paramD;


    @SerializedName("e")
    private String paperDoId;

    @SerializedName("f")
    private String chaperName;

    /**
     * 自测表做题状态(0:未完成  1:已完成)
     */
    @SerializedName("g")
    private String pagerState = "0";

    /**
     * 自测表题数(做题记录 题数  即选中的试题数)
     */
    @SerializedName("h")
    private int specalTestNum;


    /**
     * The capitalised field name exists only on the Java side; Gson reads it from key "i". The
     * setter assigns it without "this" because the parameter name differs in case.
     */
    @SerializedName("i")
    private int DoExerciseMode;


    @SerializedName("j")
    private int specalPart;

    /**
     * 正确题数
     */
    @SerializedName("k")
    private int rigthPart;


    /**
     * 累积做题数(规定多少题数为顶端章节)
     */
    @SerializedName("l")
    private int chapterTestRightNum;


    public String getPaperName() {
        return paperName;
    }

    public void setPaperName(String paperName) {
        this.paperName = paperName;
    }

    public String getParamC() {
        return paramC;
    }

    public void setParamC(String paramC) {
        this.paramC = paramC;
    }

    public int getParamD() {
        return paramD;
    }

    public void setParamD(int paramD) {
        this.paramD = paramD;
    }

    public String getPaperDoId() {
        return paperDoId;
    }

    public void setPaperDoId(String paperDoId) {
        this.paperDoId = paperDoId;
    }

    public String getChaperName() {
        return chaperName;
    }

    public void setChaperName(String chaperName) {
        this.chaperName = chaperName;
    }

    /**
     * The field starts at "0", and the getter falls back to "0" if a JSON null or a setter call
     * clears it, so this never returns null.
     */
    public String getPagerState() {
        return pagerState == null ? "0" : pagerState;
    }

    public void setPagerState(String pagerState) {
        this.pagerState = pagerState;
    }

    public int getSpecalTestNum() {
        return specalTestNum;
    }

    public void setSpecalTestNum(int specalTestNum) {
        this.specalTestNum = specalTestNum;
    }

    public int getDoExerciseMode() {
        return DoExerciseMode;
    }

    public void setDoExerciseMode(int doExerciseMode) {
        DoExerciseMode = doExerciseMode;
    }

    public int getSpecalPart() {
        return specalPart;
    }

    public void setSpecalPart(int specalPart) {
        this.specalPart = specalPart;
    }

    public int getRigthPart() {
        return rigthPart;
    }

    public void setRigthPart(int rigthPart) {
        this.rigthPart = rigthPart;
    }

    public int getChapterTestRightNum() {
        return chapterTestRightNum;
    }

    public void setChapterTestRightNum(int chapterTestRightNum) {
        this.chapterTestRightNum = chapterTestRightNum;
    }

    /**
     * A constant 2 for every instance. A multi-type adapter maps this value to the layout
     * registered for type 2, so changing it moves these rows to another layout.
     */
    @Override
    public int getItemType() {
        return 2;
    }
}
