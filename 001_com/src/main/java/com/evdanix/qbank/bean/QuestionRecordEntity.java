/*
 * Holds one record as plain fields, each with a getter and setter and no checks. Unset numbers
 * read 0 and unset strings read null.
 */
package com.evdanix.qbank.bean;

/**
 * One entry of the question record list: the paper (id, source type, model type, names), when it
 * was done, its state (0 and 2 unfinished, 100 finished), the user paper to continue and the
 * title and wrong counts.
 */
public class QuestionRecordEntity {

    private long id;
    private int type;
    private int modelType;
    private String paperName;
    private String paperTypeName;
    private String doTime;
    /**
     * An unset status reads 0, which the class doc counts as unfinished.
     */
    private int doStatus;
    /**
     * Unlike the long id, the user paper id is a String.
     */
    private String doUserPaperId;
    /**
     * Nothing ties errorNums to totalNums; each holds whatever was set.
     */
    private int totalNums;
    private int errorNums;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getModelType() {
        return modelType;
    }

    public void setModelType(int modelType) {
        this.modelType = modelType;
    }

    public String getPaperName() {
        return paperName;
    }

    public void setPaperName(String paperName) {
        this.paperName = paperName;
    }

    public String getPaperTypeName() {
        return paperTypeName;
    }

    public void setPaperTypeName(String paperTypeName) {
        this.paperTypeName = paperTypeName;
    }

    public String getDoTime() {
        return doTime;
    }

    public void setDoTime(String doTime) {
        this.doTime = doTime;
    }

    public int getDoStatus() {
        return doStatus;
    }

    public void setDoStatus(int doStatus) {
        this.doStatus = doStatus;
    }

    public String getDoUserPaperId() {
        return doUserPaperId;
    }

    public void setDoUserPaperId(String doUserPaperId) {
        this.doUserPaperId = doUserPaperId;
    }

    public int getTotalNums() {
        return totalNums;
    }

    public void setTotalNums(int totalNums) {
        this.totalNums = totalNums;
    }

    public int getErrorNums() {
        return errorNums;
    }

    public void setErrorNums(int errorNums) {
        this.errorNums = errorNums;
    }
}
