/*
 * Exam paper model filled by Gson from single-letter JSON keys. It carries ids, type, state,
 * timing, candidate identity fields, and the questions or question groups, whose element type is
 * left to the caller as T. createPaperTime and pageIndex have no SerializedName, so Gson uses
 * their field names for them. Because the class is Serializable, a whole paper can go through Java
 * serialization, but only if every T element is serializable too. Otherwise writing it throws
 * NotSerializableException.
 */
package com.evdanix.qbankbase.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 考试类
 */
public class Paper<T> implements Serializable {
    @SerializedName("a")
    private String userPaperId;//本次考试Id

    @SerializedName("b")
    private String paperId;//试卷Id

    @SerializedName("c")
    private int paperType;//试卷类型（ 1、微考,2、阶段测试,3、月考,4、模考,5真题,6:离线做题,7:章节练习,8:刷题计划 ）

    @SerializedName("d")
    private String paperName;//试卷名称

    @SerializedName("e")
    private String rules;//考试须知

    @SerializedName("f")
    private int paperState;//考试状态（ 0:未开始；1:进行中；2:已结束 ）

    /**
     * usedTime comes from key "g". It is a long like submitTime, whereas the total time field is
     * only an int.
     */
    @SerializedName("g")
    private long usedTime;

    @SerializedName("h")
    private int titleSum;//题目数量

    @SerializedName("i")
    private int time;//总时间

    @SerializedName("k")
    private int paperModel;//组卷方式（ 0:随机组卷,1:固定组卷 ）

    @SerializedName("l")
    private long submitTime;//试卷结束时间

    @SerializedName("m")
    private String admissionTicket;//准考证号

    @SerializedName("n")
    private String identityCard;//身份证号

    @SerializedName("q")
    private String userName;//用户名

    /**
     * Key "j" is declared after "q", but Gson matches keys by name and not by position, so field
     * order has no effect.
     */
    @SerializedName("j")
    private int didTitleNum;

    /**
     * Because of type erasure, Gson can only build T when the caller passes a full type such as
     * new TypeToken<Paper<Title>>(){}.getType(). Parsing with Paper.class alone returns the
     * elements as LinkedTreeMap objects.
     */
    @SerializedName("as")
    private List<T> titleGroups;//题目和题组

    /**
     * Because this field is unannotated, writing the paper back to JSON uses the key
     * "createPaperTime". A server response without that key leaves it at 0.
     */
    private long createPaperTime;//客户端创建试卷时间

    /**
     * Also unannotated, so it is 0 after parsing unless the caller sets it.
     */
    private int pageIndex;//刷题计划界面使用

    public String getUserPaperId() {
        return userPaperId;
    }

    public void setUserPaperId(String userPaperId) {
        this.userPaperId = userPaperId;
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

    public int getPaperModel() {
        return paperModel;
    }

    public void setPaperModel(int paperModel) {
        this.paperModel = paperModel;
    }

    public long getSubmitTime() {
        return submitTime;
    }

    public void setSubmitTime(long submitTime) {
        this.submitTime = submitTime;
    }

    public String getAdmissionTicket() {
        return admissionTicket;
    }

    public void setAdmissionTicket(String admissionTicket) {
        this.admissionTicket = admissionTicket;
    }

    public String getIdentityCard() {
        return identityCard;
    }

    public void setIdentityCard(String identityCard) {
        this.identityCard = identityCard;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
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

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }
}
