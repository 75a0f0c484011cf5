/*
 * Gson model of one second-level paper entry, the type PaperList4Special items keep as children
 * and PaperList4SpecialLev2 wraps in a list. Keys "a" to "l" and the unannotated q, m, n, o and p
 * match PaperList.PaperListItem field for field. This class has no expansion state and no toString
 * override, so logging it prints Object's default text. getN and getPagerState return "0" for
 * null; the rest of the accessors are plain.
 */
package com.evdanix.qbankbase.bean;

import com.google.gson.annotations.SerializedName;

public class PaperListItemSpecialLv2 {
    @SerializedName("a")
    private String paperNumber;

    @SerializedName("b")
    private String paperName;

    @SerializedName("c")
    private String paramC;

    @SerializedName("d")
    private int paramD;

    @SerializedName("e")
    private String paperDoId;

    @SerializedName("f")
    private String chaperName;

    /**
     * Kept when "g" is absent from the JSON, because the implicit constructor sets it before Gson
     * assigns fields; a JSON null still overwrites it.
     */
    @SerializedName("g")
    private String pagerState = "0";

    @SerializedName("h")
    private int specalTestNum;
    /**
     * The wire key comes from the annotation, so the capitalised name doesn't affect parsing.
     */
    @SerializedName("i")
    private int DoExerciseMode;
    @SerializedName("j")
    private int specalPart;
    @SerializedName("k")
    private int rigthPart;
    @SerializedName("l")
    private int chapterTestRightNum;

    // serialized under their own field names
    private int q;
    private int m;
    /**
     * No initializer: null until set or present in the JSON, which getN masks.
     */
    private String n;
    private String o;
    /**
     * p is a long, unlike the int fields q and m, so values beyond the int range survive parsing.
     */
    private long p;


    public int getQ() {
        return q;
    }

    public void setQ(int q) {
        this.q = q;
    }

    public int getM() {
        return m;
    }

    public void setM(int m) {
        this.m = m;
    }

    public String getN() {
        // Example: JSON without key "n" leaves the field null, so this returns "0".
        if (n == null) {
            return "0";
        } else {
            return n;
        }
    }

    public void setN(String n) {
        this.n = n;
    }

    public String getO() {
        return o;
    }

    public void setO(String o) {
        this.o = o;
    }

    public long getP() {
        return p;
    }

    public void setP(long p) {
        this.p = p;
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
        // Same fallback as getN, so callers never receive null from either getter.
        if (pagerState == null) {
            return "0";
        } else
            return pagerState;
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
}
