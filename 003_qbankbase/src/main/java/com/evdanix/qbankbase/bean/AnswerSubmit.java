/*
 * Data holder that Gson maps to JSON: each field goes under the one-letter key in its
 * @SerializedName, and per-title results go in a nested list under key "as". Each AnswerTitle
 * entry pairs a title id, state and score with the user's choices as Title.Answer items and, under
 * key "bs", Title.FenluGroup items. Callers fill an instance through the setters. Nothing here
 * checks or derives values, so unset fields go out as Java defaults (0, false). Null fields are
 * left out under Gson's default settings.
 */
package com.evdanix.qbankbase.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AnswerSubmit {
    @SerializedName("a")
    private String userPaperId;
    @SerializedName("b")
    private int paperType;
    @SerializedName("c")
    private int skuId;
    @SerializedName("d")
    private int submitType;
    /**
     * usedTime is a long, so the JSON number under key "e" may exceed the int range that
     * paperType, skuId and submitType are limited to.
     */
    @SerializedName("e")
    private long usedTime;
    /**
     * Gson binds the field itself, so key "f" stays tied to this field whatever the accessors are
     * named. Renaming the field alone does not change the wire key; removing the annotation would.
     */
    @SerializedName("f")
    private boolean isAddStar;
    /**
     * Null by default; with default Gson settings a null list is left out of the output rather
     * than sent as an empty array.
     */
    @SerializedName("as")
    private List<AnswerTitle> answerTitles;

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

    public static class AnswerTitle {
        @SerializedName("a")
        private int titleId;
        /**
         * titleState and userScore are strings, so whatever text the caller sets is sent verbatim,
         * for example a score such as "2.5".
         */
        @SerializedName("b")
        private String titleState;
        @SerializedName("c")
        private String userScore;
        /**
         * Both lists reuse nested types of Title, so changes to the fields of Title.Answer or
         * Title.FenluGroup change what is sent here.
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
