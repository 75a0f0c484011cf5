/*
 * Carries one mock exam entry with the scalar fields of ClassMockExam except classStartTimeL,
 * classEndTimeL, recordRoomId, isAppointment and appointmentNum, plus the nested result record and
 * a list of PosterBean ads. Setters store values as given. Three String getters, for pptUrl,
 * teacherName and liveRoomSignature, turn a stored null into an empty string, while every other
 * getter returns the field as stored. No toString or equals is defined, so logging shows the
 * default identity text and equality is by reference.
 */
package com.evdanix.mock.entity;

import com.evdanix.posters.model.PosterBean;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable, so the ads list and the nested record bean are written along with the scalars;
 * their types must be serializable for that to succeed when they are non-null.
 */
public class ClassMockExamsBean implements Serializable {

    private int id;
    private int classId;
    private String name;
    private int paperId;
    /**
     * Times are stored as long and read as 0 when absent; the class start and end clock values
     * beside them are Strings and are not parsed here.
     */
    private long examStartTime;
    private long examEndTime;
    private long classDate;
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
    private int openMockExamId;
    private int talkType;
    private int states;
    private String ccLiveId;
    private int redpackNotice;
    /**
     * 模拟考试结果
     */
    private ClassMockExamRecordBean classMockExamRecordBean;
    /**
     * Package-private rather than private, so classes in com.evdanix.mock.entity can read or
     * replace the list directly without going through setAdDate. It is null until set, and the
     * getter does not replace null with an empty list.
     */
    List<PosterBean> adDate;

    public List<PosterBean> getAdDate() {
            return adDate;
        }

    public void setAdDate(List<PosterBean> adDate) {
        this.adDate = adDate;
    }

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

    /**
     * The videoId, playPass, genseeId, ccRoomId and ccLiveId getters return null when unset,
     * unlike the three String getters further down that map null to "", so callers see null for
     * these.
     */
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

    /**
     * Returns an empty string instead of null, so callers can use String methods on the result
     * without a null check; for example, a pptUrl that was never set yields "" with length() 0.
     * The field itself keeps null, and setPptUrl(null) restores that state.
     */
    public String getPptUrl() {
        return pptUrl== null?"":pptUrl;
    }

    public void setPptUrl(String pptUrl) {
        this.pptUrl = pptUrl;
    }

    /**
     * Same null-to-empty rule as getPptUrl; the stored field is left untouched.
     */
    public String getTeacherName() {
        return teacherName== null?"":teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public String getLiveRoomSignature() {
        return liveRoomSignature== null?"":liveRoomSignature;
    }

    public void setLiveRoomSignature(String liveRoomSignature) {
        this.liveRoomSignature = liveRoomSignature;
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

    public int getRedpackNotice() {
        return redpackNotice;
    }

    public void setRedpackNotice(int redpackNotice) {
        this.redpackNotice = redpackNotice;
    }
}
