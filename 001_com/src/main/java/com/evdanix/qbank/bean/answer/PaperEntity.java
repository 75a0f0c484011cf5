package com.evdanix.qbank.bean.answer;

import java.util.List;

/**
 * A paper as the answer page loads it: the user's paper id, name and status (100 finished, -1 not
 * started), its sections, the title counts, the time used in seconds, the time limit in minutes
 * and the title the user stopped at.
 */
public class PaperEntity {

    private long id;
    private String userPaperId;
    private String name;
    private int status;
    private List<TitleTypeEntity> titleTypes;
    private int totalCount;
    private int errorCount;
    private long useTime;
    private long totalTime;
    private long lastDoTitleId;
    private int modelType;
    private double totalScore;
    private List<String> typeScore;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getUserPaperId() {
        return userPaperId;
    }

    public void setUserPaperId(String userPaperId) {
        this.userPaperId = userPaperId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<TitleTypeEntity> getTitleTypes() {
        return titleTypes;
    }

    public void setTitleTypes(List<TitleTypeEntity> titleTypes) {
        this.titleTypes = titleTypes;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public int getErrorCount() {
        return errorCount;
    }

    public void setErrorCount(int errorCount) {
        this.errorCount = errorCount;
    }

    public long getUseTime() {
        return useTime;
    }

    public void setUseTime(long useTime) {
        this.useTime = useTime;
    }

    public long getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(long totalTime) {
        this.totalTime = totalTime;
    }

    public long getLastDoTitleId() {
        return lastDoTitleId;
    }

    public void setLastDoTitleId(long lastDoTitleId) {
        this.lastDoTitleId = lastDoTitleId;
    }

    public int getModelType() {
        return modelType;
    }

    public void setModelType(int modelType) {
        this.modelType = modelType;
    }

    /** The paper's full marks (the type-introduction page shows it). */
    public double getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(double totalScore) {
        this.totalScore = totalScore;
    }

    /** One text per part of the paper, describing its questions and scores. */
    public List<String> getTypeScore() {
        return typeScore;
    }

    public void setTypeScore(List<String> typeScore) {
        this.typeScore = typeScore;
    }
}
