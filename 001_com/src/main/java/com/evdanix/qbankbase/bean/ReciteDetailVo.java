/*
 * One recite entry read by Gson: its id, text, a list of strings, two int status fields and the id
 * of the point it belongs to. btnState has no SerializedName, so Gson fills it only from a
 * "btnState" key, and it otherwise starts false.
 */
package com.evdanix.qbankbase.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ReciteDetailVo implements Serializable{
    @SerializedName("a")
    private int entryId;

    @SerializedName("b")
    private String entryInfo;

    /**
     * Holds the "c" strings in JSON array order. A missing key leaves null, not an empty list.
     */
    @SerializedName("c")
    private List<String> filInfo;

    /**
     * Declared as an int rather than a boolean, so Gson expects a JSON number here, and a
     * true/false value fails parsing.
     */
    @SerializedName("d")
    private int whetherRember;

    @SerializedName("e")
    private int examPointId;

    /**
     * Same as the field above: this is an int read from "f", so a boolean in the JSON fails
     * parsing.
     */
    @SerializedName("f")
    private int whetherCollect;

    private boolean btnState;//是否置灰提交题目按钮


    public boolean isBtnState() {
        return btnState;
    }

    public void setBtnState(boolean btnState) {
        this.btnState = btnState;
    }

    public int getWhetherCollect() {
        return whetherCollect;
    }

    public void setWhetherCollect(int whetherCollect) {
        this.whetherCollect = whetherCollect;
    }

    public int getEntryId() {
        return entryId;
    }

    public void setEntryId(int entryId) {
        this.entryId = entryId;
    }

    public String getEntryInfo() {
        return entryInfo;
    }

    public void setEntryInfo(String entryInfo) {
        this.entryInfo = entryInfo;
    }

    public List<String> getFilInfo() {
        return filInfo;
    }

    public void setFilInfo(List<String> filInfo) {
        this.filInfo = filInfo;
    }

    public int getWhetherRember() {
        return whetherRember;
    }

    public void setWhetherRember(int whetherRember) {
        this.whetherRember = whetherRember;
    }

    public int getExamPointId() {
        return examPointId;
    }

    public void setExamPointId(int examPointId) {
        this.examPointId = examPointId;
    }
}
