/*
 * Describes one paper or practice set shown as a row in a multi-type list from the
 * com.chad.library adapter. Gson fills the annotated fields from JSON keys a to l. The other
 * fields (doneCount, answerStatus, updateTime, pageIndex, reviewTag) have no annotation, so Gson
 * would match them by their Java names; otherwise they are set through the setters. getItemType
 * returns a fixed 2, so every instance shares one view type. Two string getters turn null into
 * "0", so callers comparing state strings never get null.
 */
package com.evdanix.qbankbase.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

public class SpecialPracticealBean implements MultiItemEntity {
    @SerializedName("a")
    private String paperNumber;
    @SerializedName("b")
    private String paperName;
    @SerializedName("c")
    private String paramC;
    @SerializedName("d")
    private int paramD;//共多少套数据
    @SerializedName("e")
    private String paperDoId;//做题id
    @SerializedName("f")
    private String chaperName;
    private int doneCount;//对于真题来说已完成的是多少页
    @SerializedName("g")
    private String pagerState = "0";
    private String answerStatus;
    private long updateTime;
    @SerializedName("h")
    private int specalTestNum;//做过的题数量
    @SerializedName("i")
    private int DoExerciseMode;//做题模式
    @SerializedName("j")
    private int specalPart;//做过的部分
    @SerializedName("k")
    private int rigthPart;//做对了部分(显示正确率)
    @SerializedName("l")
    private int chapterTestRightNum;//   做过的题里面做对了的题,用于算正确率
    private int pageIndex;
    private String reviewTag;

    public int getDoneCount() {
        return doneCount;
    }

    public void setDoneCount(int doneCount) {
        this.doneCount = doneCount;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    /**
     * Reads a never-set answerStatus as "0", the same fallback pagerState uses, so both state
     * strings can be compared without a null check.
     */
    public String getAnswerStatus() {
        return answerStatus == null ? "0" : answerStatus;
    }

    public void setAnswerStatus(String answerStatus) {
        this.answerStatus = answerStatus;
    }

    public String getReviewTag() {
        return reviewTag;
    }

    public void setReviewTag(String reviewTag) {
        this.reviewTag = reviewTag;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    @Override
    public int getItemType() {
        return 2;
    }

    public String getPaperNumber() {
        return paperNumber;
    }

    public void setPaperNumber(String paperNumber) {
        this.paperNumber = paperNumber;
    }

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

    public String getPagerState() {
        // A null stored through setPagerState is read back as "0", the same value as the field's
        // initializer.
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
        // The field name is capitalised, so the parameter does not shadow it and the assignment
        // needs no this. prefix.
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
}
