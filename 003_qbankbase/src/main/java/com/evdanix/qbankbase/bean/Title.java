/*
 * Question model holding text, audio and video stems and explanations, scores, options, right and
 * user answers (plain and Fenlu groups), points, paragraph options and nested sub-questions, all
 * read from short JSON keys through Gson. Besides the plain accessors, overloads of setUserAnswers
 * and setUserFenluAnswers derive titleState from the answers passed in, but only for showType 0 or
 * 2. They write 5 when something counts as answered and -1 otherwise. Progress, time and the
 * explanation toggle carry no @SerializedName and hold local values. Every nested type is
 * Serializable, so a whole Title, lists included, can pass through Java serialization.
 */
package com.evdanix.qbankbase.bean;

import android.text.TextUtils;

import com.evdanix.qbankbase.utils.FilterRepository;
import com.evdanix.qbankbase.view.analyze.QBankAnalyzeView;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Title implements Serializable {

    /**
     * Java field names are not the JSON names; each value is read from its short key. Renaming a
     * field is therefore harmless, but changing a key string breaks decoding.
     */
    @SerializedName("a")
    private int titleId;//试题Id
    @SerializedName("b")
    private String titleDes;//试题描述
    @SerializedName("c")
    private String titleAudioDes;//音频试题描述
    @SerializedName("d")
    private String titleVideoDes;//视频试题描述

    @SerializedName("e")
    private String titleAnalyze;//全部解析
    @SerializedName("f")
    private String titleAudioAnalyze;//音频解析
    @SerializedName("g")
    private String titleVideoAnalyze;//视频解析

    /**
     * Starts at -1, the same value the showType-aware setters write when nothing counts as
     * answered. Because the class has a no-argument constructor, Gson keeps this initial value
     * when key "h" is absent.
     */
    @SerializedName("h")
    private int titleState = -1;//试题作答状态
    @SerializedName("w")
    private String titleTypeName;

    /**
     * -9999 marks a score never supplied, distinct from a real 0. A missing "i" key leaves it in
     * place, so any code treating it as a number would see -9999.
     */
    @SerializedName("i")
    private double userScore = -9999;//得分
    @SerializedName("j")
    private int titleTemplate;
    /**
     * 该题总分
     */
    @SerializedName("k")
    private double titleScore;
    /**
     *
     * ｓ:该题全对率；
     * t:个人正确率；
     * u:该题累计做题数；
     */
    @SerializedName("q")
    private int collect;//收藏
    @SerializedName("r")
    private int sign;//标记
    /**
     * Both rates arrive as strings, not numbers, so any arithmetic needs parsing first.
     */
    @SerializedName("s")
    private String allRightRate;
    @SerializedName("t")
    private String rightRate;
    @SerializedName("u")
    private int exerciseCount;//该题累计做题数
    @SerializedName("as")
    private List<Option> options;

    @SerializedName("bs")
    private List<Answer> rightAnswers;//正确答案
    @SerializedName("cs")
    private List<FenluGroup> rightFenluAnswers;//分录答案

    @SerializedName("ds")
    private List<Answer> userAnswers;//用户答案
    @SerializedName("es")
    private List<FenluGroup> userFenluAnswers;//分录答案

    /**
     * Sub-questions use the same Title type, so a question can nest others as deep as the data
     * goes; each nested Title keeps its own state and answers.
     */
    @SerializedName("fs")
    private List<Title> dataTitles;

    @SerializedName("gs")
    private List<Point> points;//考点

    @SerializedName("hs")
    private List<ParagraphOption> paragraphOptions;//段落衔接

    /**
     * 本地数据
     */
    /**
     * 当前页的进度
     */
    private int currentProgress;
    /**
     * 当前页的总耗时
     */
    private int totalTime;
    /**
     * 是否需要监听解析的打开与关闭结果
     */
    private boolean isShowJiexi;


    public int getTitleId() {
        return titleId;
    }

    public void setTitleId(int titleId) {
        this.titleId = titleId;
    }

    /**
     * The stored text passes through FilterRepository.filter on every read, while setTitleDes
     * stores it raw. A get right after a set may therefore not return the same string.
     */
    public String getTitleDes() {
        return FilterRepository.filter(titleDes);
    }

    public void setTitleDes(String titleDes) {
        this.titleDes = titleDes;
    }

    public String getTitleAudioDes() {
        return titleAudioDes;
    }

    public void setTitleAudioDes(String titleAudioDes) {
        this.titleAudioDes = titleAudioDes;
    }

    public String getTitleVideoDes() {
        return titleVideoDes;
    }

    public void setTitleVideoDes(String titleVideoDes) {
        this.titleVideoDes = titleVideoDes;
    }

    public String getTitleAnalyze() {
        return titleAnalyze;
    }

    public void setTitleAnalyze(String titleAnalyze) {
        this.titleAnalyze = titleAnalyze;
    }

    public String getTitleAudioAnalyze() {
        return titleAudioAnalyze;
    }

    public void setTitleAudioAnalyze(String titleAudioAnalyze) {
        this.titleAudioAnalyze = titleAudioAnalyze;
    }

    public String getTitleVideoAnalyze() {
        return titleVideoAnalyze;
    }

    public void setTitleVideoAnalyze(String titleVideoAnalyze) {
        this.titleVideoAnalyze = titleVideoAnalyze;
    }

    public int getTitleState() {
        return titleState;
    }

    public void setTitleState(int titleState) {
        this.titleState = titleState;
    }

    public double getUserScore() {
        return userScore;
    }

    public void setUserScore(double userScore) {
        this.userScore = userScore;
    }

    public int getTitleTemplate() {
        return titleTemplate;
    }

    public void setTitleTemplate(int titleTemplate) {
        this.titleTemplate = titleTemplate;
    }

    public double getTitleScore() {
        return titleScore;
    }

    public void setTitleScore(double titleScore) {
        this.titleScore = titleScore;
    }

    public int getCollect() {
        return collect;
    }

    public void setCollect(int collect) {
        this.collect = collect;
    }

    public int getSign() {
        return sign;
    }

    public void setSign(int sign) {
        this.sign = sign;
    }

    public String getAllRightRate() {
        return allRightRate;
    }

    public void setAllRightRate(String allRightRate) {
        this.allRightRate = allRightRate;
    }

    public String getRightRate() {
        return rightRate;
    }

    public void setRightRate(String rightRate) {
        this.rightRate = rightRate;
    }

    public int getExerciseCount() {
        return exerciseCount;
    }

    public void setExerciseCount(int exerciseCount) {
        this.exerciseCount = exerciseCount;
    }

    public String getTitleTypeName() {
        return titleTypeName;
    }

    public void setTitleTypeName(String titleTypeName) {
        this.titleTypeName = titleTypeName;
    }

    public List<Option> getOptions() {
        return options;
    }

    public void setOptions(List<Option> options) {
        this.options = options;
    }

    public List<Answer> getRightAnswers() {
        return rightAnswers;
    }

    public void setRightAnswers(List<Answer> rightAnswers) {
        this.rightAnswers = rightAnswers;
    }

    public List<FenluGroup> getRightFenluAnswers() {
        return rightFenluAnswers;
    }

    public void setRightFenluAnswers(List<FenluGroup> rightFenluAnswers) {
        this.rightFenluAnswers = rightFenluAnswers;
    }

    public List<Answer> getUserAnswers() {
        return userAnswers;
    }

    public void setUserAnswers(List<Answer> userAnswers) {
        this.userAnswers = userAnswers;
    }

    /**
     * When showType is 0 or 2, titleState is recomputed from the list argument before the list is
     * stored: -1 for a null or empty list, otherwise 5 as soon as one answer counts. For other
     * showType values the state is left unchanged and only the list is replaced.
     */
    public void setUserAnswers(List<Answer> userAnswers, int showType) {
        if (showType == 0 || showType == 2) {
            int state = -1;
            int size = userAnswers != null ? userAnswers.size() : 0;
            if (size > 0) {
                // For template 9, an answer counts only if its text is non-empty, and getAnswer
                // turns null into "", so null counts as empty too. Example: template 9 with
                // answers "" and null ends at -1, while template 3 with a single "" ends at 5.
                for (Answer answer : userAnswers) {
                    //模板9中空答案不算作答
                    if (getTitleTemplate() == 9 && TextUtils.isEmpty(answer.getAnswer())) {
                        continue;
                    }
                    // The first counting answer decides the state, so the loop stops here and
                    // later answers are never checked.
                    state = 5;
                    break;
                }
            }
            setTitleState(state);
        }
        // The list is stored after the state, through the one-argument setter, so both overloads
        // store it the same way.
        setUserAnswers(userAnswers);
    }

    public List<FenluGroup> getUserFenluAnswers() {
        return userFenluAnswers;
    }

    public void setUserFenluAnswers(List<FenluGroup> userFenluAnswers) {
        this.userFenluAnswers = userFenluAnswers;
    }

    /**
     * Unlike setUserAnswers, any non-empty list marks the question answered (5), with no check of
     * the groups' contents. A null or empty list gives -1, and only showType 0 or 2 touch the
     * state.
     */
    public void setUserFenluAnswers(List<FenluGroup> userFenluAnswers, int showType) {
        if (showType == 0 || showType == 2) {
            int size = userFenluAnswers != null ? userFenluAnswers.size() : 0;
            setTitleState(size > 0 ? 5 : -1);
        }
        setUserFenluAnswers(userFenluAnswers);
    }

    public List<Title> getDataTitles() {
        return dataTitles;
    }

    public void setDataTitles(List<Title> dataTitles) {
        this.dataTitles = dataTitles;
    }

    public List<Point> getPoints() {
        return points;
    }

    public void setPoints(List<Point> points) {
        this.points = points;
    }

    public List<ParagraphOption> getParagraphOptions() {
        return paragraphOptions;
    }

    public void setParagraphOptions(List<ParagraphOption> paragraphOptions) {
        this.paragraphOptions = paragraphOptions;
    }

    public boolean isShowJiexi() {
        return isShowJiexi;
    }

    public void setShowJiexi(boolean showJiexi) {
        isShowJiexi = showJiexi;
    }

    /**
     * Progress and total time default to 0 and change only through these setters.
     */
    public int getCurrentProgress() {
        return currentProgress;
    }

    public void setCurrentProgress(int currentProgress) {
        this.currentProgress = currentProgress;
    }

    public int getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(int totalTime) {
        this.totalTime = totalTime;
    }

    /**
     * Implements QBankAnalyzeView.AnalyzePoint, so code working with that interface can read these
     * points through getPointName and getPointType.
     */
    public static class Point implements QBankAnalyzeView.AnalyzePoint, Serializable {
        @SerializedName("a")
        private String pointName;
        @SerializedName("b")
        private int pointType;

        @Override
        public String getPointName() {
            return pointName;
        }

        public void setPointName(String pointName) {
            this.pointName = pointName;
        }

        @Override
        public int getPointType() {
            return pointType;
        }

        public void setPointType(int pointType) {
            this.pointType = pointType;
        }
    }

    public static class Option implements Serializable {
        @SerializedName("a")
        private int optionId;
        @SerializedName("b")
        private String optionDes;
        @SerializedName("c")
        private int fallibility;//易错比率

        public int getOptionId() {
            return optionId;
        }

        public void setOptionId(int optionId) {
            this.optionId = optionId;
        }

        public String getOptionDes() {
            return optionDes;
        }

        public void setOptionDes(String optionDes) {
            this.optionDes = optionDes;
        }

        public int getFallibility() {
            return fallibility;
        }

        public void setFallibility(int fallibility) {
            this.fallibility = fallibility;
        }
    }

    public static class Answer implements Serializable {
        @SerializedName("a")
        private String answer;

        /**
         * Never returns null: a missing answer reads as "", which the template-9 check in
         * setUserAnswers relies on.
         */
        public String getAnswer() {
            return answer == null ? "" : answer;
        }

        public void setAnswer(String answer) {
            this.answer = answer;
        }
    }

    /**
     * Groups Fenlu answers under a groupId; both the right and the user Fenlu lists use this
     * shape.
     */
    public static class FenluGroup implements Serializable {
        @SerializedName("a")
        private int groupId;
        @SerializedName("as")
        private List<FenluAnswer> fenluAnswers;

        public int getGroupId() {
            return groupId;
        }

        public void setGroupId(int groupId) {
            this.groupId = groupId;
        }

        public List<FenluAnswer> getFenluAnswers() {
            return fenluAnswers;
        }

        public void setFenluAnswers(List<FenluAnswer> fenluAnswers) {
            this.fenluAnswers = fenluAnswers;
        }
    }

    public static class FenluAnswer implements Serializable {
        @SerializedName("a")
        private int fenluAnswerId;//顺序
        @SerializedName("b")
        private String fenluAnswerType;//类型
        @SerializedName("c")
        private String fenluAnswerSubject;//科目
        /**
         * Starts at -9999, like userScore, so an amount never supplied differs from an amount of
         * 0.
         */
        @SerializedName("d")
        private double fenluAnswerMoney = -9999;//金额

        public int getFenluAnswerId() {
            return fenluAnswerId;
        }

        public void setFenluAnswerId(int fenluAnswerId) {
            this.fenluAnswerId = fenluAnswerId;
        }

        public String getFenluAnswerType() {
            return fenluAnswerType;
        }

        public void setFenluAnswerType(String fenluAnswerType) {
            this.fenluAnswerType = fenluAnswerType;
        }

        public String getFenluAnswerSubject() {
            return fenluAnswerSubject;
        }

        public void setFenluAnswerSubject(String fenluAnswerSubject) {
            this.fenluAnswerSubject = fenluAnswerSubject;
        }

        public double getFenluAnswerMoney() {
            return fenluAnswerMoney;
        }

        public void setFenluAnswerMoney(double fenluAnswerMoney) {
            this.fenluAnswerMoney = fenluAnswerMoney;
        }
    }

    /**
     * Holds one paragraph's text under key "a".
     */
    public static class ParagraphOption implements Serializable {
        @SerializedName("a")
        private String paragraphOption;//段落内容

        public String getParagraphOption() {
            return paragraphOption;
        }

        public void setParagraphOption(String paragraphOption) {
            this.paragraphOption = paragraphOption;
        }
    }
}
