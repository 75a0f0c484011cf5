/*
 * Request body for submitting a paper's answers, written by Gson with short keys: paper-level
 * fields use "a" to "f", the per-question list uses "as", and an untyped map uses "info". Each
 * nested AnswerTitle carries one question's int id, its state and score as strings, and its chosen
 * answers under "as" and grouped answers under "bs". Both answer lists reuse nested types of
 * Title.
 */
package com.evdanix.qbankbase.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

/**
 * 描述：答案提交
 */

public class AnswerSubmit {

    @SerializedName("a")
    private String userPaperId;
    @SerializedName("b")
    private int paperType;// 试卷类型（ 1、微考,2、阶段测试,3、月考,4、模考,5真题,6:离线做题,7:章节练习,8:刷题计划 ）
    @SerializedName("c")
    private int skuId;
    @SerializedName("d")
    private int submitType;// 提交方式：（ 1:人工交卷,2:考试时间到,3:强制 ）
    @SerializedName("e")
    private long usedTime;
    /**
     * Gson reads and writes the field directly, not the isAddStar/setAddStar accessors, so
     * renaming those methods does not change the "f" key.
     */
    @SerializedName("f")
    private boolean isAddStar;
    @SerializedName("as")
    private List<AnswerTitle> answerTitles;

    /**
     * This is a raw Map, so Gson writes entries using their runtime types. When reading, it yields
     * a LinkedTreeMap whose numbers come back as Double.
     */
    @SerializedName("info")
    private Map classInfo;

    public String getUserPaperId() {
        return userPaperId;
    }

    public void setUserPaperId(String userPaperId) {
        this.userPaperId = userPaperId;
    }

    public int getPaperType() {
        return paperType;
    }

    public void setPaperType(int paperType) {
        this.paperType = paperType;
    }

    public int getSkuId() {
        return skuId;
    }

    public void setSkuId(int skuId) {
        this.skuId = skuId;
    }

    public int getSubmitType() {
        return submitType;
    }

    public void setSubmitType(int submitType) {
        this.submitType = submitType;
    }

    public long getUsedTime() {
        return usedTime;
    }

    public void setUsedTime(long usedTime) {
        this.usedTime = usedTime;
    }

    public boolean isAddStar() {
        return isAddStar;
    }

    public void setAddStar(boolean addStar) {
        isAddStar = addStar;
    }

    public List<AnswerTitle> getAnswerTitles() {
        return answerTitles;
    }

    public void setAnswerTitles(List<AnswerTitle> answerTitles) {
        this.answerTitles = answerTitles;
    }

    public Map getClassInfo() {
        return classInfo;
    }

    public void setClassInfo(Map classInfo) {
        this.classInfo = classInfo;
    }
    //单题作答
    public static class AnswerTitle {
        /**
         * The id is an int, but state and score travel as text, so a score goes out as "2.5"
         * rather than 2.5.
         */
        @SerializedName("a")
        private int titleId;
        @SerializedName("b")
        private String titleState;
        @SerializedName("c")
        private String userScore;
        /**
         * Keys are scoped to each JSON object, so this "as" does not clash with the outer list's
         * "as". With Gson's default settings, a null list is left out of the output rather than
         * sent as null.
         */
        @SerializedName("as")
        private List<Title.Answer> userAnswers;

        @SerializedName("bs")
        private List<Title.FenluGroup> userFenluAnswers;

        public int getTitleId() {
            return titleId;
        }

        public void setTitleId(int titleId) {
            this.titleId = titleId;
        }

        public String getTitleState() {
            return titleState;
        }

        public void setTitleState(String titleState) {
            this.titleState = titleState;
        }

        public String getUserScore() {
            return userScore;
        }

        public void setUserScore(String userScore) {
            this.userScore = userScore;
        }

        public List<Title.Answer> getUserAnswers() {
            return userAnswers;
        }

        public void setUserAnswers(List<Title.Answer> userAnswers) {
            this.userAnswers = userAnswers;
        }

        public List<Title.FenluGroup> getUserFenluAnswers() {
            return userFenluAnswers;
        }

        public void setUserFenluAnswers(List<Title.FenluGroup> userFenluAnswers) {
            this.userFenluAnswers = userFenluAnswers;
        }
    }

}
