/*
 * Generic paper model that Gson fills from keys "a" to "j", with its title groups under "as" typed
 * by T. The class implements Serializable, so Java serialization of an instance succeeds only if
 * the list and every T element are serializable themselves; otherwise NotSerializableException is
 * thrown. All accessors store and return values directly, with no validation.
 */
package com.evdanix.qbankbase.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Paper<T> implements Serializable {

    @SerializedName("a")
    private String userPaperId;
    @SerializedName("b")
    private String paperId;
    @SerializedName("c")
    private int paperType;
    @SerializedName("d")
    private String paperName;
    @SerializedName("e")
    private String rules;
    @SerializedName("f")
    private int paperState;
    @SerializedName("g")
    private long usedTime;
    @SerializedName("h")
    private int titleSum;
    @SerializedName("i")
    private int time;
    @SerializedName("j")
    private int didTitleNum;
    /**
     * With no annotation, Gson uses the key "createPaperTime" for this field rather than a
     * one-letter key like the others.
     */
    private long createPaperTime;

    /**
     * Gson can build T elements only when the caller passes the full parameterized type, for
     * example through a TypeToken. Given the raw Paper class, elements arrive as generic maps, and
     * casting them to T fails later.
     */
    @SerializedName("as")
    private List<T> titleGroups;

    public String getUserPaperId() {
        return userPaperId;
    }

    /**
     * Stores into userPaperId; paperId changes only through setPaperId.
     */
    public void setUserPaperId(String paperId) {
        this.userPaperId = paperId;
    }

    public String getPaperId() {
        return paperId;
    }

    public void setPaperId(String paperId) {
        this.paperId = paperId;
    }

    public int getPaperType() {
        return paperType;
    }

    public void setPaperType(int paperType) {
        this.paperType = paperType;
    }

    public String getPaperName() {
        return paperName;
    }

    public void setPaperName(String paperName) {
        this.paperName = paperName;
    }

    public String getRules() {
        return rules;
    }

    public void setRules(String rules) {
        this.rules = rules;
    }

    public int getPaperState() {
        return paperState;
    }

    public void setPaperState(int paperState) {
        this.paperState = paperState;
    }

    public long getUsedTime() {
        return usedTime;
    }

    public void setUsedTime(long usedTime) {
        this.usedTime = usedTime;
    }

    public int getTitleSum() {
        return titleSum;
    }

    public void setTitleSum(int titleSum) {
        this.titleSum = titleSum;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public int getDidTitleNum() {
        return didTitleNum;
    }

    public void setDidTitleNum(int didTitleNum) {
        this.didTitleNum = didTitleNum;
    }


    public List<T> getTitleGroups() {
        return titleGroups;
    }

    public void setTitleGroups(List<T> titleGroups) {
        this.titleGroups = titleGroups;
    }

    public long getCreatePaperTime() {
        return createPaperTime;
    }

    public void setCreatePaperTime(long createPaperTime) {
        this.createPaperTime = createPaperTime;
    }
}
