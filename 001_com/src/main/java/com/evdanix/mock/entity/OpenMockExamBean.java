/*
 * Carries one opened mock exam together with its list of ClassMockExam sessions and its list of
 * ClassMockExamRecordBean results, as a serializable and cloneable bean. Most String getters turn
 * a stored null into an empty string, and the record-list getter turns null into a new empty list,
 * so readers rarely see null. classStartTime, classEndTime, coverUrl and ccLiveId are returned as
 * stored. clone makes a shallow copy, so a clone shares both lists with its source.
 */
package com.evdanix.mock.entity;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 开通模考实体类
 */
public class OpenMockExamBean implements Serializable,Cloneable {

    private int classId;
    private int id;
    private String name;
    private int type;
    private int states;
    private int openMockExamId;
    private String classStartTime;
    private String classEndTime;
    private long classDate;
    private long examStartTime;
    private long examEndTime;
    private long reportTime;
    private String teacherName;
    private int mockExamId;
    private String liveRoomSignature;
    private String pptUrl;
    private String videoId;
    private String playPass;
    private String genseeId;
    private String ccRoomId;
    private int paperId;
    private String coverUrl;

    private String ccLiveId;
    private int talkType;
    private int redpackNotice;
    private int isAppointment;
    private int appointmentNum;

    /**
     * Both lists are package-private, so classes in this package can reach them without the
     * accessors; both start as null until set.
     */
    List<ClassMockExamRecordBean> classMockExamRecord;
    List<ClassMockExam> classMockExams;

    public List<ClassMockExam> getClassMockExams() {
        return classMockExams;
    }

    public void setClassMockExams(List<ClassMockExam> classMockExams) {
        this.classMockExams = classMockExams;
    }

    /**
     * Object.clone copies every field value into a new instance of the runtime class. Ints, longs
     * and String references are copied, but the two List fields point to the same list objects, so
     * adding to classMockExams on a clone also changes the original. Implementing Cloneable is
     * what lets super.clone succeed instead of throwing CloneNotSupportedException.
     */
    @NonNull
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    public String getCcLiveId() {
        return ccLiveId;
    }

    public void setCcLiveId(String ccLiveId) {
        this.ccLiveId = ccLiveId;
    }

    public int getTalkType() {
        return talkType;
    }

    public void setTalkType(int talkType) {
        this.talkType = talkType;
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

    public long getReportTime() {
        return reportTime;
    }

    public void setReportTime(long reportTime) {
        this.reportTime = reportTime;
    }

    /**
     * When the field is null, a fresh empty ArrayList is returned but not stored back, so items
     * added to it on that path are lost. When the field is set, the stored list itself is
     * returned, and changes made to it are visible through this bean.
     */
    public List<ClassMockExamRecordBean> getClassMockExamRecord() {
        return classMockExamRecord == null ? new ArrayList<>() : classMockExamRecord;
    }

    public void setClassMockExamRecord(List<ClassMockExamRecordBean> classMockExamRecord) {
        this.classMockExamRecord = classMockExamRecord;
    }

    /**
     * Writes the id field, not mockExamId, even though the parameter is named mockExamId, so getId
     * and getMockExamId read two separate values.
     */
    public void setId(int mockExamId) {
        this.id = mockExamId;
    }

    public int getPaperId() {
        return paperId;
    }

    public void setPaperId(int paperId) {
        this.paperId = paperId;
    }

    public int getId() {
        return this.id;
    }

    /**
     * Returns "" when unset; getCcRoomId, getName, getTeacherName, getLiveRoomSignature,
     * getPptUrl, getVideoId and getPlayPass follow the same null-to-empty rule.
     */
    public String getGenseeId() {
        return genseeId == null ? "" : genseeId;
    }

    public void setGenseeId(String genseeId) {
        this.genseeId = genseeId;
    }

    public String getCcRoomId() {
        return ccRoomId == null ? "" : ccRoomId;
    }

    public void setCcRoomId(String ccRoomId) {
        this.ccRoomId = ccRoomId;
    }

    public int getClassId() {
        return classId;
    }

    public void setClassId(int classId) {
        this.classId = classId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getStates() {
        return states;
    }

    public void setStates(int states) {
        this.states = states;
    }

    public int getOpenMockExamId() {
        return openMockExamId;
    }

    /**
     * Unlike the getters that map null to "", coverUrl is returned as stored and can be null.
     */
    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setOpenMockExamId(int openMockExamId) {
        this.openMockExamId = openMockExamId;
    }

    /**
     * classStartTime and classEndTime are returned as stored, so the caller receives null when
     * they were never set.
     */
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

    public long getClassDate() {
        return classDate;
    }

    public void setClassDate(long classDate) {
        this.classDate = classDate;
    }

    public String getTeacherName() {
        return teacherName == null ? "" : teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public int getMockExamId() {
        return mockExamId;
    }

    public void setMockExamId(int mockExamId) {
        this.mockExamId = mockExamId;
    }

    public String getLiveRoomSignature() {
        return liveRoomSignature == null ? "" : liveRoomSignature;
    }

    public void setLiveRoomSignature(String liveRoomSignature) {
        this.liveRoomSignature = liveRoomSignature;
    }

    public String getPptUrl() {
        return pptUrl == null ? "" : pptUrl;
    }

    public void setPptUrl(String pptUrl) {
        this.pptUrl = pptUrl;
    }

    public String getVideoId() {
        return videoId == null ? "" : videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getPlayPass() {
        return playPass == null ? "" : playPass;
    }

    public void setPlayPass(String playPass) {
        this.playPass = playPass;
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

    public int getAuthorityUserId() {
        return authorityUserId;
    }

    public void setAuthorityUserId(int authorityUserId) {
        this.authorityUserId = authorityUserId;
    }

    /**
     * Declared after the methods, but field order has no effect on behaviour; it defaults to 0 and
     * clone copies it like the other ints.
     */
    private int authorityUserId;

}
