/*
 * Holds one AI exam point as Gson reads it from JSON: the point's id and name, two counts and a
 * list of ReciteDetailVo items for extra reading. Every field is bound to a short JSON key through
 * @SerializedName, so renaming a Java field is harmless but changing a key breaks parsing.
 */
package com.evdanix.qbankbase.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ReciteEntryListVo {
    @SerializedName("a")
    private int aiPointId;//人工智能考点id
    @SerializedName("b")
    private String aiPointName;//人工智能考点名称
    /**
     * chidEntryNum and chidEntryRemberNum are plain ints, so a payload without key c or d leaves
     * them at 0 rather than null.
     */
    @SerializedName("c")
    private int chidEntryNum;
    @SerializedName("d")
    private int chidEntryRemberNum;
    @SerializedName("ds")
    private List<ReciteDetailVo> reciteDetailList;//人工智能考点额外阅读材料

    public int getAiPointId() {
        return aiPointId;
    }

    public void setAiPointId(int aiPointId) {
        this.aiPointId = aiPointId;
    }

    public String getAiPointName() {
        return aiPointName;
    }

    public void setAiPointName(String aiPointName) {
        this.aiPointName = aiPointName;
    }

    public int getChidEntryNum() {
        return chidEntryNum;
    }

    public void setChidEntryNum(int chidEntryNum) {
        this.chidEntryNum = chidEntryNum;
    }

    public int getChidEntryRemberNum() {
        return chidEntryRemberNum;
    }

    public void setChidEntryRemberNum(int chidEntryRemberNum) {
        this.chidEntryRemberNum = chidEntryRemberNum;
    }

    public List<ReciteDetailVo> getReciteDetailList() {
        return reciteDetailList;
    }

    public void setReciteDetailList(List<ReciteDetailVo> reciteDetailList) {
        this.reciteDetailList = reciteDetailList;
    }
}
