/*
 * Bundles what a lesson list needs about one class: ids for the class, the audit class, the
 * schedule, the user, the student and the payment, plus the class name, images and flags. Because
 * it is Serializable, it travels whole between screens, and any field added must be serializable
 * as well. Each field has a plain getter/setter pair, with no validation.
 */
package com.evdanix.ai_class.entity;

import java.io.Serializable;

/**
 * The class a lesson list is opened for (see AiClassHelper.getLearnParamBean): ids of the
 * class, the audit class and the user, and the class's name and pictures. Passed between
 * screens as a Serializable extra.
 */
public class LearnParamBean implements Serializable {

    /** 旁听班级 id，0 为不是旁听 */
    private int auditClassId;
    /**
     * Each int id here defaults to 0 when never set, so a 0 should be read as absent rather than
     * as a real id.
     */
    private int classId;
    private String classNo;
    private int classScheduleId;
    /**
     * A String schedule uuid next to the int classScheduleId; it is null when unset.
     */
    private String baseScheduleUuid;
    private int userId;
    private int studentId;
    private int skuId;
    private int classStudentId;
    /**
     * A payment terms state kept as an int code whose values this class does not define; it is 0
     * when unset.
     */
    private int payTermsStatus;
    private int classTypeId;
    private String className;
    private String classImg;
    private String classTypeCoverWebUrl;
    /**
     * An int tag rather than a boolean, so more than two values fit; it is 0 when unset.
     */
    private int interviewTag;
    /** 课件下载间隔，99999 为不能下载 */
    private int downloadInterval;

    public int getAuditClassId() {
        return auditClassId;
    }

    public void setAuditClassId(int auditClassId) {
        this.auditClassId = auditClassId;
    }

    public int getClassId() {
        return classId;
    }

    public void setClassId(int classId) {
        this.classId = classId;
    }

    public String getClassNo() {
        return classNo;
    }

    public void setClassNo(String classNo) {
        this.classNo = classNo;
    }

    public int getClassScheduleId() {
        return classScheduleId;
    }

    public void setClassScheduleId(int classScheduleId) {
        this.classScheduleId = classScheduleId;
    }

    public String getBaseScheduleUuid() {
        return baseScheduleUuid;
    }

    public void setBaseScheduleUuid(String baseScheduleUuid) {
        this.baseScheduleUuid = baseScheduleUuid;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getStudentId() {
        return studentId;
    }

    public void setStudentId(int studentId) {
        this.studentId = studentId;
    }

    public int getSkuId() {
        return skuId;
    }

    public void setSkuId(int skuId) {
        this.skuId = skuId;
    }

    public int getClassStudentId() {
        return classStudentId;
    }

    public void setClassStudentId(int classStudentId) {
        this.classStudentId = classStudentId;
    }

    public int getPayTermsStatus() {
        return payTermsStatus;
    }

    public void setPayTermsStatus(int payTermsStatus) {
        this.payTermsStatus = payTermsStatus;
    }

    public int getClassTypeId() {
        return classTypeId;
    }

    public void setClassTypeId(int classTypeId) {
        this.classTypeId = classTypeId;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getClassImg() {
        return classImg;
    }

    public void setClassImg(String classImg) {
        this.classImg = classImg;
    }

    public String getClassTypeCoverWebUrl() {
        return classTypeCoverWebUrl;
    }

    public void setClassTypeCoverWebUrl(String classTypeCoverWebUrl) {
        this.classTypeCoverWebUrl = classTypeCoverWebUrl;
    }

    public int getInterviewTag() {
        return interviewTag;
    }

    public void setInterviewTag(int interviewTag) {
        this.interviewTag = interviewTag;
    }

    /**
     * Callers compare the value with 99999 exactly. A bean that was never given an interval holds
     * 0, which is not 99999, so by this rule it does not block downloads.
     */
    public int getDownloadInterval() {
        return downloadInterval;
    }

    public void setDownloadInterval(int downloadInterval) {
        this.downloadInterval = downloadInterval;
    }
}
