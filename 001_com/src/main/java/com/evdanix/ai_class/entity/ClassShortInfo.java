/*
 * Holds a class period's times and feature switches as plain fields, each set and returned
 * unchanged with no checks. The switches are ints, not booleans, so callers compare them to
 * numbers, and each reads 0 until set.
 */
package com.evdanix.ai_class.entity;

/**
 * 班期短信息（getClassShortInfo 接口）：开课/结课/服务期时间、延期、论坛、奖学金和就业协议等开关。
 */
public class ClassShortInfo {

    private String classNo;
    private String classTypeTitle;
    private int classCourseType;
    /**
     * classStartTime, classEnd, classStopTime and deadLine are separate longs passed through as
     * given; nothing here converts their unit or requires start to come before end or deadline.
     */
    private long classStartTime;
    private long classEnd;
    private long classStopTime;
    private long deadLine;
    private int allowGua;
    private int downloadInterval;
    private int classForum;
    private int burse;
    /**
     * This is an id, not a flag; it is 0 when the field was never set.
     */
    private int employmentAgreementTemplateId;
    /**
     * A single String despite the plural name; this class does no splitting, so any list of images
     * arrives packed in this text and is returned as it is.
     */
    private String studyQrImgs;
    private int userShare;

    public String getClassNo() {
        return classNo;
    }

    public void setClassNo(String classNo) {
        this.classNo = classNo;
    }

    public String getClassTypeTitle() {
        return classTypeTitle;
    }

    public void setClassTypeTitle(String classTypeTitle) {
        this.classTypeTitle = classTypeTitle;
    }

    public int getClassCourseType() {
        return classCourseType;
    }

    public void setClassCourseType(int classCourseType) {
        this.classCourseType = classCourseType;
    }

    public long getClassStartTime() {
        return classStartTime;
    }

    public void setClassStartTime(long classStartTime) {
        this.classStartTime = classStartTime;
    }

    public long getClassEnd() {
        return classEnd;
    }

    public void setClassEnd(long classEnd) {
        this.classEnd = classEnd;
    }

    public long getClassStopTime() {
        return classStopTime;
    }

    public void setClassStopTime(long classStopTime) {
        this.classStopTime = classStopTime;
    }

    public long getDeadLine() {
        return deadLine;
    }

    public void setDeadLine(long deadLine) {
        this.deadLine = deadLine;
    }

    public int getAllowGua() {
        return allowGua;
    }

    public void setAllowGua(int allowGua) {
        this.allowGua = allowGua;
    }

    public int getDownloadInterval() {
        return downloadInterval;
    }

    public void setDownloadInterval(int downloadInterval) {
        this.downloadInterval = downloadInterval;
    }

    public int getClassForum() {
        return classForum;
    }

    public void setClassForum(int classForum) {
        this.classForum = classForum;
    }

    public int getBurse() {
        return burse;
    }

    public void setBurse(int burse) {
        this.burse = burse;
    }

    public int getEmploymentAgreementTemplateId() {
        return employmentAgreementTemplateId;
    }

    public void setEmploymentAgreementTemplateId(int employmentAgreementTemplateId) {
        this.employmentAgreementTemplateId = employmentAgreementTemplateId;
    }

    public String getStudyQrImgs() {
        return studyQrImgs;
    }

    public void setStudyQrImgs(String studyQrImgs) {
        this.studyQrImgs = studyQrImgs;
    }

    public int getUserShare() {
        return userShare;
    }

    public void setUserShare(int userShare) {
        this.userShare = userShare;
    }
}
