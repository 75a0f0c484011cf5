/*
 * Carries one mock exam session as a serializable bean: int identifiers, long timestamps, String
 * clock texts, room and video identifiers, int status flags and one nested
 * ClassMockExamRecordBean. Every member is a plain getter or setter with no validation or null
 * handling, so null Strings are returned as stored. toString prints the scalar fields but leaves
 * out the nested record bean. equals is not overridden, so two instances are equal only when they
 * are the same object.
 */
package com.evdanix.mock.entity;

import java.io.Serializable;

/**
 * Implementing Serializable lets instances go through Java object serialization. Every
 * non-transient field is written, so whenever the nested record bean is non-null it must also be
 * serializable, or writing fails with NotSerializableException.
 */
public class ClassMockExam implements Serializable {

    /**
     * id, classId, paperId, openMockExamId and authorityUserId are int identifiers that default to
     * 0; none is checked for uniqueness or sign here.
     */
    private int id;
    private int classId;
    private String name;
    private int paperId;
    /**
     * examStartTime, examEndTime, classDate and reportTime are long values with no unit enforced
     * here. They default to 0 when never set, so callers see 0 for any time that was not supplied.
     */
    private long examStartTime;
    private long examEndTime;
    private long classDate;
    /**
     * The class clock times are kept as Strings rather than numbers, so this bean does no parsing
     * or range check, and any format comes from whoever fills it.
     */
    private String classStartTime;
    private String classEndTime;
    private long reportTime;
    private int authorityUserId;
    private int type;
    private String genseeId;
    private String ccRoomId;
    private String videoId;
    private String playPass;
    private String pptUrl;
    private String teacherName;
    private String liveRoomSignature;
    /**
     * classStartTimeL and classEndTimeL are a second String pair held independently of
     * classStartTime and classEndTime; nothing here keeps the two pairs in step.
     */
    private String classStartTimeL;
    private String classEndTimeL;
    private int openMockExamId;
    private int talkType;
    /**
     * states, type, talkType, redpackNotice and isAppointment are raw ints with no allowed range
     * defined in this class, and unset values read as 0.
     */
    private int states;
    private String ccLiveId;
    private String recordRoomId;
    private int redpackNotice;
    /**
     * isAppointment and appointmentNum are independent ints; setting one does not change the
     * other, so keeping them consistent is left to the caller.
     */
    private int isAppointment;
    private int appointmentNum;

    /**
     * Nested result object, null until set. toString does not print it and this class never copies
     * it, so the getter returns the same instance that was stored.
     */
    private ClassMockExamRecordBean classMockExamRecordBean;

    public ClassMockExamRecordBean getClassMockExamRecordBean() {
        return classMockExamRecordBean;
    }

    public void setClassMockExamRecordBean(ClassMockExamRecordBean classMockExamRecordBean) {
        this.classMockExamRecordBean = classMockExamRecordBean;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getClassId() {
        return classId;
    }

    public void setClassId(int classId) {
        this.classId = classId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPaperId() {
        return paperId;
    }

    public void setPaperId(int paperId) {
        this.paperId = paperId;
    }

    public long getExamStartTime() {
        return examStartTime;
    }

    public void setExamStartTime(long examStartTime) {
        this.examStartTime = examStartTime;
    }

    public long getExamEndTime() {
        return examEndTime;
    }

    public void setExamEndTime(long examEndTime) {
        this.examEndTime = examEndTime;
    }

    public long getClassDate() {
        return classDate;
    }

    public void setClassDate(long classDate) {
        this.classDate = classDate;
    }

    public String getClassStartTime() {
        return classStartTime;
    }

    public void setClassStartTime(String classStartTime) {
        this.classStartTime = classStartTime;
    }

    public String getClassEndTime() {
        return classEndTime;
    }

    public void setClassEndTime(String classEndTime) {
        this.classEndTime = classEndTime;
    }

    public long getReportTime() {
        return reportTime;
    }

    public void setReportTime(long reportTime) {
        this.reportTime = reportTime;
    }

    public int getAuthorityUserId() {
        return authorityUserId;
    }

    public void setAuthorityUserId(int authorityUserId) {
        this.authorityUserId = authorityUserId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getGenseeId() {
        return genseeId;
    }

    public void setGenseeId(String genseeId) {
        this.genseeId = genseeId;
    }

    public String getCcRoomId() {
        return ccRoomId;
    }

    public void setCcRoomId(String ccRoomId) {
        this.ccRoomId = ccRoomId;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getPlayPass() {
        return playPass;
    }

    public void setPlayPass(String playPass) {
        this.playPass = playPass;
    }

    public String getPptUrl() {
        return pptUrl;
    }

    public void setPptUrl(String pptUrl) {
        this.pptUrl = pptUrl;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public String getLiveRoomSignature() {
        return liveRoomSignature;
    }

    public void setLiveRoomSignature(String liveRoomSignature) {
        this.liveRoomSignature = liveRoomSignature;
    }

    public String getClassStartTimeL() {
        return classStartTimeL;
    }

    public void setClassStartTimeL(String classStartTimeL) {
        this.classStartTimeL = classStartTimeL;
    }

    public String getClassEndTimeL() {
        return classEndTimeL;
    }

    public void setClassEndTimeL(String classEndTimeL) {
        this.classEndTimeL = classEndTimeL;
    }

    public int getOpenMockExamId() {
        return openMockExamId;
    }

    public void setOpenMockExamId(int openMockExamId) {
        this.openMockExamId = openMockExamId;
    }

    public int getTalkType() {
        return talkType;
    }

    public void setTalkType(int talkType) {
        this.talkType = talkType;
    }

    public int getStates() {
        return states;
    }

    public void setStates(int states) {
        this.states = states;
    }

    public String getCcLiveId() {
        return ccLiveId;
    }

    public void setCcLiveId(String ccLiveId) {
        this.ccLiveId = ccLiveId;
    }

    public String getRecordRoomId() {
        return recordRoomId;
    }

    public void setRecordRoomId(String recordRoomId) {
        this.recordRoomId = recordRoomId;
    }

    public int getRedpackNotice() {
        return redpackNotice;
    }

    public void setRedpackNotice(int redpackNotice) {
        this.redpackNotice = redpackNotice;
    }

    public int getIsAppointment() {
        return isAppointment;
    }

    public void setIsAppointment(int isAppointment) {
        this.isAppointment = isAppointment;
    }

    public int getAppointmentNum() {
        return appointmentNum;
    }

    public void setAppointmentNum(int appointmentNum) {
        this.appointmentNum = appointmentNum;
    }

    /**
     * Lists the fields in declaration order as name=value pairs, quoting each String field so that
     * a null prints as 'null' and an empty value as ''. classMockExamRecordBean is not included,
     * so two objects with different records can produce identical text.
     */
    @Override
    public String toString() {
        return "ClassMockExam{" +
                "id=" + id +
                ", classId=" + classId +
                ", name='" + name + '\'' +
                ", paperId=" + paperId +
                ", examStartTime=" + examStartTime +
                ", examEndTime=" + examEndTime +
                ", classDate=" + classDate +
                ", classStartTime='" + classStartTime + '\'' +
                ", classEndTime='" + classEndTime + '\'' +
                ", reportTime=" + reportTime +
                ", authorityUserId=" + authorityUserId +
                ", type=" + type +
                ", genseeId='" + genseeId + '\'' +
                ", ccRoomId='" + ccRoomId + '\'' +
                ", videoId='" + videoId + '\'' +
                ", playPass='" + playPass + '\'' +
                ", pptUrl='" + pptUrl + '\'' +
                ", teacherName='" + teacherName + '\'' +
                ", liveRoomSignature='" + liveRoomSignature + '\'' +
                ", classStartTimeL='" + classStartTimeL + '\'' +
                ", classEndTimeL='" + classEndTimeL + '\'' +
                ", openMockExamId=" + openMockExamId +
                ", talkType=" + talkType +
                ", states=" + states +
                ", ccLiveId='" + ccLiveId + '\'' +
                ", recordRoomId='" + recordRoomId + '\'' +
                ", redpackNotice=" + redpackNotice +
                ", isAppointment=" + isAppointment +
                ", appointmentNum=" + appointmentNum +
                '}';
    }
}
