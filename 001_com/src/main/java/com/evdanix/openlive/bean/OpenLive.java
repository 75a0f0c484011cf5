/*
 * Mutable Serializable bean for one live session. It keeps the server fields as given, with plain
 * accessors and no logic, so it can be passed whole in an Intent or Bundle. Booking appears twice,
 * as state and as subscribe, each with its own setter and nothing linking them, so code that
 * changes one must also set the other it reads. It uses the default computed serial version id,
 * which changes whenever the field set changes.
 */
package com.evdanix.openlive.bean;

import java.io.Serializable;

/**
 * 公开课直播条目：列表接口返回的一场直播，字段同 tool_core 的 OpenClassesEntity，另有预约状态 subscribe。
 */
public class OpenLive implements Serializable {

    private int id;
    private String title;
    private String teacherName;//讲师名称
    /**
     * A long for the day, paired with the separate time strings startTime and endTime, which this
     * class never parses or combines.
     */
    private long startDate;//日期
    private String startTime;//开始时间
    private String endTime;//结束时间
    /**
     * Room and replay identifiers are kept as opaque strings; which one a caller uses is decided
     * outside this class.
     */
    private String liveId;
    private String ccliveId;
    private String recordRoomId;
    private String livePicUrl;
    private String teacherOriImg;
    /**
     * A count that only setSubscribeNum changes; the bean never adjusts it when subscribe or state
     * changes.
     */
    private int subscribeNum;
    /**
     * An integer code kept as sent; its values are not interpreted here.
     */
    private int operatorCompany;
    /**
     * Unset fields keep Java defaults, so a missing states reads 0, the not-started value, and a
     * missing subscribe reads false.
     */
    private int states;//0 未开始，1 直播中，2 已结束
    private int state;//1 已预约
    private boolean subscribe;//是否已预约
    private String ccPlaybackId;
    private String authorityUserId;
    private String paperId;//试卷

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public long getStartDate() {
        return startDate;
    }

    public void setStartDate(long startDate) {
        this.startDate = startDate;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getLiveId() {
        return liveId;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public String getCcliveId() {
        return ccliveId;
    }

    public void setCcliveId(String ccliveId) {
        this.ccliveId = ccliveId;
    }

    public String getRecordRoomId() {
        return recordRoomId;
    }

    public void setRecordRoomId(String recordRoomId) {
        this.recordRoomId = recordRoomId;
    }

    public String getLivePicUrl() {
        return livePicUrl;
    }

    public void setLivePicUrl(String livePicUrl) {
        this.livePicUrl = livePicUrl;
    }

    public String getTeacherOriImg() {
        return teacherOriImg;
    }

    public void setTeacherOriImg(String teacherOriImg) {
        this.teacherOriImg = teacherOriImg;
    }

    public int getSubscribeNum() {
        return subscribeNum;
    }

    public void setSubscribeNum(int subscribeNum) {
        this.subscribeNum = subscribeNum;
    }

    public int getOperatorCompany() {
        return operatorCompany;
    }

    public void setOperatorCompany(int operatorCompany) {
        this.operatorCompany = operatorCompany;
    }

    public int getStates() {
        return states;
    }

    public void setStates(int states) {
        this.states = states;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public boolean isSubscribe() {
        return subscribe;
    }

    public void setSubscribe(boolean subscribe) {
        this.subscribe = subscribe;
    }

    public String getCcPlaybackId() {
        return ccPlaybackId;
    }

    public void setCcPlaybackId(String ccPlaybackId) {
        this.ccPlaybackId = ccPlaybackId;
    }

    public String getAuthorityUserId() {
        return authorityUserId;
    }

    public void setAuthorityUserId(String authorityUserId) {
        this.authorityUserId = authorityUserId;
    }

    public String getPaperId() {
        return paperId;
    }

    public void setPaperId(String paperId) {
        this.paperId = paperId;
    }
}
