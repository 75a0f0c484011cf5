/*
 * Models one exam question that Gson reads and Java serialization can write. It holds the options,
 * the correct and user answers, grouped fenlu answers, child questions, exam points and paragraph
 * options. Answer state lives in titleState, which starts at -1. For page 0 or 2, the two-argument
 * setUserAnswers and setUserFenluAnswers work out 5 or -1 from the answers and send it through
 * setTitleState before storing the list. setTitleState takes a new value only while the current
 * one is -1 or 5. Some getters smooth over missing data: getSoldOutTag parses its string into an
 * int, getOptions returns an empty list for null, and Answer.getAnswer returns an empty string for
 * null.
 */
package com.evdanix.qbankbase.bean;

import android.text.TextUtils;

import com.evdanix.qbankbase.utils.AnswerActionHelper;
import com.evdanix.qbankbase.view.analyze.QBankAnalyzeView.AnalyzePointItem;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements Serializable, and so does each nested type; all of them are held in fields or lists
 * here, and a single non-serializable element would make writing the whole question fail.
 */
public class Title implements Serializable {
    @SerializedName("a")
    private int titleId;
    @SerializedName("b")
    private String titleDes;
    @SerializedName("c")
    private String titleAudioDes;
    @SerializedName("d")
    private String titleVideoDes;
    @SerializedName("e")
    private String titleAnalyze;
    @SerializedName("f")
    private String titleAudioAnalyze;
    @SerializedName("g")
    private String titleVideoAnalyze;
    @SerializedName("h")
    private int titleState = -1;//题目状态
    @SerializedName("i")
    private double userScore = -9999;//用户得分
    @SerializedName("j")
    private int titleTemplate;
    @SerializedName("k")
    private double titleScore;
    @SerializedName("l")
    private String soldOutTag;//题目是否下架(0:未下架,1:下架)
    @SerializedName("m")
    private String belongPaperId;//所属试卷id
    @SerializedName("n")
    private int paperType; //题目所属试卷类型
    @SerializedName("q")
    private int collect;
    @SerializedName("r")
    private int sign;//试题标记的颜色
    @SerializedName("s")
    private String allRightRate;
    @SerializedName("t")
    private String rightRate;
    @SerializedName("u")
    private int exerciseCount;
    @SerializedName("w")
    private String titleTypeName;
    @SerializedName("as")
    private List<Option> options;
    @SerializedName("bs")
    private List<Answer> rightAnswers;
    @SerializedName("ds")
    private List<Answer> userAnswers;
    @SerializedName("es")
    private List<FenluGroup> userFenluAnswers;
    @SerializedName("cs")
    private List<FenluGroup> rightFenluAnswers;
    /**
     * Child questions of the same type, which Gson reads recursively; they are serialized along
     * with the parent.
     */
    @SerializedName("fs")
    private List<Title> dataTitles;
    @SerializedName("gs")
    private List<Point> points;//考点
    @SerializedName("hs")
    private List<ParagraphOption> paragraphOptions;//长篇阅读专用
    private boolean isShowJiexi;//是否展开解析
    private int currentProgress; // 已经作答百分比
    private int totalTime;   //做题时长
    private String titleGroupName;//答题页面上的标题文案
    private String titleGroupRules;//答题页面上的规则文案
    private boolean isRemove;

    /**
     * Parses the string tag. A null, empty or non-numeric value makes Integer.parseInt throw
     * NumberFormatException, which is caught and printed, and the method returns 0; for example
     * "1" gives 1 while null or "x" gives 0.
     */
    public int getSoldOutTag() {
        int tag = 0;
        try {
            tag = Integer.parseInt(soldOutTag);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return tag;
    }

    public void setSoldOutTag(String soldOutTag) {
        this.soldOutTag = soldOutTag;
    }

    public String getBelongPaperId() {
        return belongPaperId;
    }

    public void setBelongPaperId(String belongPaperId) {
        this.belongPaperId = belongPaperId;
    }

    public int getPaperType() {
        return paperType;
    }

    public void setPaperType(int paperType) {
        this.paperType = paperType;
    }

    public int getTitleId() {
        return titleId;
    }

    public void setTitleId(int titleId) {
        this.titleId = titleId;
    }

    /**
     * Returns the output of AnswerActionHelper.formatText, not the raw field, so no getter returns
     * exactly what setTitleDes stored.
     */
    public String getTitleDes() {
        return AnswerActionHelper.formatText(titleDes);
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

    /**
     * Overwrites only when the current state is -1 or 5. Starting from -1, a call with 5 sets 5;
     * starting from 5, a call with -1 resets to -1; once the state holds another value, such as 3,
     * every later call is ignored.
     */
    public void setTitleState(int titleState) {
        if (this.titleState == -1 || this.titleState == 5) {
            this.titleState = titleState;
        }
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
        // For a null field this returns a new empty list that is not stored, so items added to it
        // are lost; keeping options means calling setOptions.
        return options == null ? new ArrayList<>() : options;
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
     * For page 0 or 2 the state is recomputed before the list is stored; for any other page only
     * the list is stored and titleState is left as it was. The recomputed value still passes the
     * guard in setTitleState, so it is dropped while the state holds something other than -1 or 5.
     */
    public void setUserAnswers(List<Answer> answers, int page) {
        if (page == 0 || page == 2) {
            // answered once any answer counts; for template 9 empty answers are skipped
            int state = -1;
            if (answers != null && answers.size() > 0) {
                for (Answer answer : answers) {
                    // Example trace: template 9 with answers "" and "B" skips the first, reaches
                    // "B" and gives 5, while "" and "" leave -1. Any other template gives 5 for
                    // any non-empty list, even if every answer is empty. getAnswer returns "" for
                    // null, so a null answer counts as empty here.
                    if (getTitleTemplate() == 9 && TextUtils.isEmpty(answer.getAnswer())) {
                        continue;
                    }
                    state = 5;
                    break;
                }
            }
            setTitleState(state);
        }
        setUserAnswers(answers);
    }

    public List<FenluGroup> getUserFenluAnswers() {
        return userFenluAnswers;
    }

    public void setUserFenluAnswers(List<FenluGroup> userFenluAnswers) {
        this.userFenluAnswers = userFenluAnswers;
    }

    /**
     * Same page rule as setUserAnswers, but any non-empty group list gives 5 without looking
     * inside the groups, and a null or empty list gives -1, both subject to the guard in
     * setTitleState.
     */
    public void setUserFenluAnswers(List<FenluGroup> answers, int page) {
        if (page == 0 || page == 2) {
            setTitleState(answers != null && answers.size() > 0 ? 5 : -1);
        }
        setUserFenluAnswers(answers);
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

    public static class Option implements Serializable {
        @SerializedName("a")
        private int optionId;
        @SerializedName("b")
        private String optionDes;
        @SerializedName("c")
        private String fallibility;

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

        public String getFallibility() {
            return fallibility;
        }

        public void setFallibility(String fallibility) {
            this.fallibility = fallibility;
        }
    }

    public static class Answer implements Serializable {
        @SerializedName("a")
        private String answer;

        /**
         * Returns "" for a null answer, so callers always get a string.
         */
        public String getAnswer() {
            return answer == null ? "" : answer;
        }

        public void setAnswer(String answer) {
            this.answer = answer;
        }
    }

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
        private int fenluAnswerId;
        @SerializedName("b")
        private String fenluAnswerType;
        @SerializedName("c")
        private String fenluAnswerSubject;
        /**
         * Like userScore, keeps -9999 when key d is absent, so a missing amount can be told apart
         * from 0.
         */
        @SerializedName("d")
        private double fenluAnswerMoney = -9999;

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
     * getPointName and getPointType fulfil AnalyzePointItem, so a list of points can be passed
     * straight to code that takes that interface.
     */
    public static class Point implements AnalyzePointItem, Serializable {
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

    public static class ParagraphOption implements Serializable {
        @SerializedName("a")
        private String paragraphOption;

        public String getParagraphOption() {
            return paragraphOption;
        }

        public void setParagraphOption(String paragraphOption) {
            this.paragraphOption = paragraphOption;
        }
    }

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

    public String getTitleGroupName() {
        return titleGroupName;
    }

    public void setTitleGroupName(String titleGroupName) {
        this.titleGroupName = titleGroupName;
    }

    public String getTitleGroupRules() {
        return titleGroupRules;
    }

    public void setTitleGroupRules(String titleGroupRules) {
        this.titleGroupRules = titleGroupRules;
    }

    public boolean isRemove() {
        return isRemove;
    }

    public void setRemove(boolean remove) {
        isRemove = remove;
    }
}
