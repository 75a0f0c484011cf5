/*
 * Describes one mock exam of a class: its date and times, the live room, CC and video fields, the
 * teacher, the paper and the exam window, and an attached record of the student's attempt. type
 * and states are int codes whose values are given in the class note. The attached
 * MockExamRecordBean is null until set. Every method is a getter or setter for a single field.
 */
package com.evdanix.ai_class.entity;

/**
 * 班级模考（getMockExaminations 返回的 classMockExams 的一项，或 getMockplay 的返回）。
 * type 为直播平台（1 CC，2 展示互动）；states 为直播状态（0 未开始，1 进行中，2 已结束）。
 */
public class MockExamBean {

    private int id;
    private int classId;
    private String name;
    /**
     * An int code, not an enum, so a value outside the note still loads; any switch on it needs a
     * default branch.
     */
    private int type;
    /**
     * A live-state code: by the class note the session is over only when states is 2, and the
     * default of 0 reads as not started.
     */
    private int states;
    /**
     * The class day is a long, while the start and end times are Strings, so the two need
     * different handling when they are compared or shown.
     */
    private long classDate;
    private String classStartTime;
    private String classEndTime;
    /**
     * The room, live, video, pass and signature fields are all Strings, and each one is null when
     * it was not set.
     */
    private String ccRoomId;
    private String ccLiveId;
    private String liveRoomId;
    private String genseeId;
    private String videoId;
    private String playPass;
    private String liveRoomSignature;
    /**
     * An int user id, which is 0 when unset.
     */
    private int authorityUserId;
    private String teacherName;
    /**
     * An int flag whose values this class does not define; it is 0 when unset.
     */
    private int redpackNotice;
    private String pptUrl;
    /**
     * The paper id here is an int, while MockExamRecordBean keeps the user's paper id as a String.
     */
    private int paperId;
    /**
     * The exam window bounds are long times: a time t lies inside the window when examStartTime <=
     * t <= examEndTime. Both are 0 when unset.
     */
    private long examStartTime;
    private long examEndTime;
    private long reportTime;
    /**
     * The student's record for this exam is null until set, so check it before reading it.
     * MockExamPackBean instead carries its records in a separate list, each one with a mockId.
     */
    private MockExamRecordBean classMockExamRecordBean;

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

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getStates() {
        return states;
    }

    public void setStates(int states) {
        this.states = states;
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

    public String getCcRoomId() {
        return ccRoomId;
    }

    public void setCcRoomId(String ccRoomId) {
        this.ccRoomId = ccRoomId;
    }

    public String getCcLiveId() {
        return ccLiveId;
    }

    public void setCcLiveId(String ccLiveId) {
        this.ccLiveId = ccLiveId;
    }

    public String getLiveRoomId() {
        return liveRoomId;
    }

    public void setLiveRoomId(String liveRoomId) {
        this.liveRoomId = liveRoomId;
    }

    public String getGenseeId() {
        return genseeId;
    }

    public void setGenseeId(String genseeId) {
        this.genseeId = genseeId;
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

    public String getLiveRoomSignature() {
        return liveRoomSignature;
    }

    public void setLiveRoomSignature(String liveRoomSignature) {
        this.liveRoomSignature = liveRoomSignature;
    }

    public int getAuthorityUserId() {
        return authorityUserId;
    }

    public void setAuthorityUserId(int authorityUserId) {
        this.authorityUserId = authorityUserId;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public int getRedpackNotice() {
        return redpackNotice;
    }

    public void setRedpackNotice(int redpackNotice) {
        this.redpackNotice = redpackNotice;
    }

    public String getPptUrl() {
        return pptUrl;
    }

    public void setPptUrl(String pptUrl) {
        this.pptUrl = pptUrl;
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

    public long getReportTime() {
        return reportTime;
    }

    public void setReportTime(long reportTime) {
        this.reportTime = reportTime;
    }

    public MockExamRecordBean getClassMockExamRecordBean() {
        return classMockExamRecordBean;
    }

    public void setClassMockExamRecordBean(MockExamRecordBean classMockExamRecordBean) {
        this.classMockExamRecordBean = classMockExamRecordBean;
    }

}
