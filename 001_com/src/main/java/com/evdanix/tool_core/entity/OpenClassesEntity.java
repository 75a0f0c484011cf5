/*
 * Holds the data of one open class entry: identifiers, title and teacher, schedule values, counts,
 * status codes and related ids, with a getter and setter for each field. Equality is based on
 * text: equals builds toString for both objects and compares the two strings. As a result, every
 * field printed by toString takes part in equality, and a field left out of toString would not
 * affect it. getPaperId is the only getter that replaces null, returning an empty string.
 */
package com.evdanix.tool_core.entity;

import unnamed.CommonUtils2;

public class OpenClassesEntity{

    private long id;
    private String title;
    private String teacherName;//讲师名称
    /**
     * Kept as a long, while the start and end times below are strings; the class does not convert
     * between them.
     */
    private long startDate;//日期
    private String startTime;//开始时间
    private String endTime;//结束时间
    private String liveId;
    private String ccliveId;
    private String recordRoomId;
    private String livePicUrl;
    private int subscribeNum;
    private int operatorCompany;
    /**
     * state and states are separate fields, each with its own getter, setter and toString entry,
     * and both take part in equals.
     */
    private int states;
    private int state;
    private long skuId;
    private String ccPlaybackId;
    private String authorityUserId;
    private String paperId;//试卷
    private String teacherOriImg;
    private int redpackNotice;//直播间红包通知

    /**
     * A null argument or an object of another type gives false. For two entries that differ only
     * in subscribeNum, 5 against 6, the strings differ after "subscribeNum=", so equals returns
     * false.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj==null){
            return false;
        }
        if (obj instanceof OpenClassesEntity){
            OpenClassesEntity otherOpenClass= (OpenClassesEntity) obj;
            return CommonUtils2.isStringSame(otherOpenClass.toString(),toString());
        }
        return false;
    }

    @Override
    public String toString() {
        // Strings are printed inside quotes and numbers without them. Because equals compares this
        // exact text, any change to the format or to the list of fields changes which entries
        // count as equal.
        return "OpenClassesEntity{" +
                "id=" + id +
                ", title='" + title + '\'' +
                ", teacherName='" + teacherName + '\'' +
                ", startDate=" + startDate +
                ", startTime='" + startTime + '\'' +
                ", endTime='" + endTime + '\'' +
                ", liveId='" + liveId + '\'' +
                ", ccliveId='" + ccliveId + '\'' +
                ", recordRoomId='" + recordRoomId + '\'' +
                ", livePicUrl='" + livePicUrl + '\'' +
                ", subscribeNum=" + subscribeNum +
                ", operatorCompany=" + operatorCompany +
                ", states=" + states +
                ", state=" + state +
                ", skuId=" + skuId +
                ", ccPlaybackId='" + ccPlaybackId + '\'' +
                ", authorityUserId='" + authorityUserId + '\'' +
                ", paperId='" + paperId + '\'' +
                ", teacherOriImg='" + teacherOriImg + '\'' +
                ", redpackNotice=" + redpackNotice +
                '}';
    }

    public String getAuthorityUserId() {
        return authorityUserId;
    }

    public String getCcPlaybackId() {
        return ccPlaybackId;
    }

    public String getCcliveId() {
        return ccliveId;
    }

    public String getEndTime() {
        return endTime;
    }

    public long getId() {
        return id;
    }

    public String getLiveId() {
        return liveId;
    }

    public String getLivePicUrl() {
        return livePicUrl;
    }

    public int getOperatorCompany() {
        return operatorCompany;
    }

    public String getPaperId() {
        // Null becomes an empty string so callers get a non-null value; the field itself stays
        // null, and toString still prints paperId='null'.
        if (paperId==null){
            return "";
        }
        return paperId;
    }

    public String getRecordRoomId() {
        return recordRoomId;
    }

    public int getRedpackNotice() {
        return redpackNotice;
    }

    public long getSkuId() {
        return skuId;
    }

    public long getStartDate() {
        return startDate;
    }

    public String getStartTime() {
        return startTime;
    }

    public int getState() {
        return state;
    }

    public int getStates() {
        return states;
    }

    public int getSubscribeNum() {
        return subscribeNum;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public String getTeacherOriImg() {
        return teacherOriImg;
    }

    public String getTitle() {
        return title;
    }

    public void setAuthorityUserId(String authorityUserId) {
        this.authorityUserId = authorityUserId;
    }

    public void setCcPlaybackId(String ccPlaybackId) {
        this.ccPlaybackId = ccPlaybackId;
    }

    public void setCcliveId(String ccliveId) {
        this.ccliveId = ccliveId;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public void setLivePicUrl(String livePicUrl) {
        this.livePicUrl = livePicUrl;
    }

    public void setOperatorCompany(int operatorCompany) {
        this.operatorCompany = operatorCompany;
    }

    public void setPaperId(String paperId) {
        this.paperId = paperId;
    }

    public void setRecordRoomId(String recordRoomId) {
        this.recordRoomId = recordRoomId;
    }

    public void setRedpackNotice(int redpackNotice) {
        this.redpackNotice = redpackNotice;
    }

    public void setSkuId(long skuId) {
        this.skuId = skuId;
    }

    public void setStartDate(long startDate) {
        this.startDate = startDate;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setStates(int states) {
        this.states = states;
    }

    public void setSubscribeNum(int subscribeNum) {
        this.subscribeNum = subscribeNum;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public void setTeacherOriImg(String teacherOriImg) {
        this.teacherOriImg = teacherOriImg;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
