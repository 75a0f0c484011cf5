/*
 * Holds one question of a paper. It carries both the data the server sends and the answer page's
 * working state: the stem and its audio, the options, the right answers beside the user's answers,
 * the analysis text, voice and video id, testing points, scores, counts and child titles.
 * OptionEntity holds the option rows and PointsEntity the point tree. Every method only reads or
 * writes one field, so any rule about the values is kept by the code that calls them.
 */
package com.evdanix.qbank.bean.answer;

import java.util.ArrayList;
import java.util.List;

/**
 * One title (question) of a paper. typeModel is the question kind (4 and 9 carry childTitles; the
 * answer page adds rows with titleId -8 for the end page and -9 for a section header). status -1
 * means not answered. remove, analysisState and currentProgress (the material audio's progress,
 * 0-1000) are the answer page's own state; paragraphMatchs is only handed on (its JSON kept as
 * Gson reads it).
 */
public class TitleEntity {

    /**
     * Holds server ids and also the answer page's marker values -8 and -9, so checking this id is
     * how an added row is told apart from a real question.
     */
    private long titleId;
    private int typeModel;
    private String typeName;
    /**
     * Holds the section rule text here as well, just as TitleTypeEntity keeps one per section.
     */
    private String tiJudge;
    /**
     * An int with no initializer starts at 0, so a title made with new does not read as unanswered
     * until status is set to -1.
     */
    private int status;
    private String des;
    private String desAudio;
    /**
     * A 0-1000 scale rather than a time, so 500 means halfway through the audio whatever its
     * length.
     */
    private int currentProgress;
    private List<OptionEntity> options;
    /**
     * answers and userAnswers hold option letters, for example ["A","C"] when two options are
     * picked. These lists and options all start null until they are set.
     */
    private List<String> answers;
    private List<String> userAnswers;
    private List<String> analyzeTexts;
    private String analyzeVoiceUrl;
    private String letvVuId;
    private List<PointsEntity> points;
    private int diffcultyLevel;
    /**
     * Typed Object, so its shape is whatever the JSON reader built; this class never looks inside
     * it.
     */
    private Object paragraphMatchs;
    /**
     * Both are primitives that default to 0.0. Unlike the nullable score sent in SubmitEntity, a 0
     * here cannot tell an unscored title from one scored zero.
     */
    private double score;
    private double userScore;
    private long useTime;
    private long errorCount;
    private long doCount;
    private int hadCollected;
    /**
     * Starts as an empty list, so a title made with new has no null here. Each child is itself a
     * full TitleEntity, so code that walks a composite title may need to recurse.
     */
    private List<TitleEntity> childTitles = new ArrayList<>();
    /**
     * Both start false on a new object, and nothing in this class changes them.
     */
    private boolean remove;
    private boolean analysisState;
    private String didTime;
    /**
     * Stays 0 until it is set, so 0 here means the voice length is not known yet.
     */
    private int totalTime;

    /** When the user did the question (shown in the wrong-question lists). */
    public String getDidTime() {
        return didTime;
    }

    public void setDidTime(String didTime) {
        this.didTime = didTime;
    }

    /** Length of the question's voice in seconds, set by the voice player once it is prepared. */
    public int getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(int totalTime) {
        this.totalTime = totalTime;
    }

    public long getTitleId() {
        return titleId;
    }

    public void setTitleId(long titleId) {
        this.titleId = titleId;
    }

    public int getTypeModel() {
        return typeModel;
    }

    public void setTypeModel(int typeModel) {
        this.typeModel = typeModel;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getTiJudge() {
        return tiJudge;
    }

    public void setTiJudge(String tiJudge) {
        this.tiJudge = tiJudge;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public String getDesAudio() {
        return desAudio;
    }

    public void setDesAudio(String desAudio) {
        this.desAudio = desAudio;
    }

    public int getCurrentProgress() {
        return currentProgress;
    }

    /**
     * Stores any int without a check; the 0-1000 range is kept only by the code that scales the
     * audio position before calling this.
     */
    public void setCurrentProgress(int currentProgress) {
        this.currentProgress = currentProgress;
    }

    public List<OptionEntity> getOptions() {
        return options;
    }

    public void setOptions(List<OptionEntity> options) {
        this.options = options;
    }

    public List<String> getAnswers() {
        return answers;
    }

    public void setAnswers(List<String> answers) {
        this.answers = answers;
    }

    public List<String> getUserAnswers() {
        return userAnswers;
    }

    public void setUserAnswers(List<String> userAnswers) {
        this.userAnswers = userAnswers;
    }

    public List<String> getAnalyzeTexts() {
        return analyzeTexts;
    }

    public void setAnalyzeTexts(List<String> analyzeTexts) {
        this.analyzeTexts = analyzeTexts;
    }

    public String getAnalyzeVoiceUrl() {
        return analyzeVoiceUrl;
    }

    public void setAnalyzeVoiceUrl(String analyzeVoiceUrl) {
        this.analyzeVoiceUrl = analyzeVoiceUrl;
    }

    public String getLetvVuId() {
        return letvVuId;
    }

    public void setLetvVuId(String letvVuId) {
        this.letvVuId = letvVuId;
    }

    public List<PointsEntity> getPoints() {
        return points;
    }

    public void setPoints(List<PointsEntity> points) {
        this.points = points;
    }

    public int getDiffcultyLevel() {
        return diffcultyLevel;
    }

    public void setDiffcultyLevel(int diffcultyLevel) {
        this.diffcultyLevel = diffcultyLevel;
    }

    public Object getParagraphMatchs() {
        return paragraphMatchs;
    }

    public void setParagraphMatchs(Object paragraphMatchs) {
        this.paragraphMatchs = paragraphMatchs;
    }

    public double getScore() {
        return score;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public double getUserScore() {
        return userScore;
    }

    public void setUserScore(double userScore) {
        this.userScore = userScore;
    }

    public long getUseTime() {
        return useTime;
    }

    public void setUseTime(long useTime) {
        this.useTime = useTime;
    }

    public long getErrorCount() {
        return errorCount;
    }

    public void setErrorCount(long errorCount) {
        this.errorCount = errorCount;
    }

    public long getDoCount() {
        return doCount;
    }

    public void setDoCount(long doCount) {
        this.doCount = doCount;
    }

    public int getHadCollected() {
        return hadCollected;
    }

    public void setHadCollected(int hadCollected) {
        this.hadCollected = hadCollected;
    }

    /**
     * Returns the stored list itself, not a copy, so adding to it changes this title's children.
     */
    public List<TitleEntity> getChildTitles() {
        return childTitles;
    }

    /**
     * Keeps the caller's list itself, so the caller's later changes show through here. Passing
     * null replaces the empty-list default.
     */
    public void setChildTitles(List<TitleEntity> childTitles) {
        this.childTitles = childTitles;
    }

    public boolean isRemove() {
        return remove;
    }

    public void setRemove(boolean remove) {
        this.remove = remove;
    }

    public boolean isAnalysisState() {
        return analysisState;
    }

    public void setAnalysisState(boolean analysisState) {
        this.analysisState = analysisState;
    }

    /**
     * One option: its letter (sortStr, the value kept in answers) and its content.
     */
    public static class OptionEntity {

        private String sortStr;
        private String optionContent;

        public String getSortStr() {
            return sortStr;
        }

        public void setSortStr(String sortStr) {
            this.sortStr = sortStr;
        }

        public String getOptionContent() {
            return optionContent;
        }

        public void setOptionContent(String optionContent) {
            this.optionContent = optionContent;
        }
    }

    /**
     * A testing point of the title, with its chain of child points.
     */
    public static class PointsEntity {

        private String epName;
        /**
         * An int count that defaults to 0.
         */
        private int frequence;
        /**
         * Starts null, so a leaf point may hold null rather than an empty list; code that walks
         * the chain needs a null check.
         */
        private List<PointsEntity> childrenPoints;

        public String getEpName() {
            return epName;
        }

        public void setEpName(String epName) {
            this.epName = epName;
        }

        public int getFrequence() {
            return frequence;
        }

        public void setFrequence(int frequence) {
            this.frequence = frequence;
        }

        public List<PointsEntity> getChildrenPoints() {
            return childrenPoints;
        }

        public void setChildrenPoints(List<PointsEntity> childrenPoints) {
            this.childrenPoints = childrenPoints;
        }
    }
}
