/*
 * Holds a paper's score summary: full, suggested and user scores as doubles, plus a list of
 * per-entry scores. All values are read from the short JSON keys given in the Gson annotations.
 */
package com.evdanix.qbankbase.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Score {
    /**
     * The short keys "a" to "c" and "as" are the JSON names; the Java names matter only in code.
     * Absent keys leave 0.0 or null.
     */
    @SerializedName("a")
    double fullScore;//试卷总分
    @SerializedName("b")
    double recScore;//建议得分
    @SerializedName("c")
    double userScore;//用户得分
    @SerializedName("as")
    List<TargetScore> targetScoreList;

    public double getFullScore() {
        return fullScore;
    }

    public void setFullScore(double fullScore) {
        this.fullScore = fullScore;
    }

    public double getRecScore() {
        return recScore;
    }

    public void setRecScore(double recScore) {
        this.recScore = recScore;
    }

    public double getUserScore() {
        return userScore;
    }

    public void setUserScore(double userScore) {
        this.userScore = userScore;
    }

    public List<TargetScore> getTargetScoreList() {
        return targetScoreList;
    }

    public void setTargetScoreList(List<TargetScore> targetScoreList) {
        this.targetScoreList = targetScoreList;
    }

    /**
     * Each entry holds one score under key "a"; the outer list is null when "as" is missing.
     */
    public static class TargetScore {
        @SerializedName("a")
        double score;

        public double getScore() {
            return score;
        }

        public void setScore(double score) {
            this.score = score;
        }
    }
}
