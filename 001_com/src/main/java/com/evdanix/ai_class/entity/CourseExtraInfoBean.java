/*
 * Holds one course session's descriptive data as a mutable, serializable bean: schedule and
 * lecture identifiers, live-room and video identifiers, start and end times as text, display names
 * and several integer codes. Every field is public and also has a getter and setter, so code that
 * reads a field directly sees the raw value while the getter may substitute another. Most string
 * getters turn a null field into an empty string, but getOrderId, getPlayPass, getCourseLectureId
 * and getExamPoints return the field as stored, including null. Integer fields hold 0 until set.
 */
package com.evdanix.ai_class.entity;

import java.io.Serializable;

/**
 * Implements Serializable with no declared serialVersionUID, so Java derives the stream identifier
 * from the class shape; adding, removing or retyping a field or method changes that identifier,
 * and previously serialized instances then fail to deserialize with InvalidClassException.
 */
public class CourseExtraInfoBean implements Serializable {
    /**
     * orderId : ""
     * scheduleUuid : "scheduleUuid"
     * scheduleLectureUuid : "scheduleLectureUuid"
     * authorityUserId : "authorityUserId"
     * playPass : "playPass"
     * endTime : "2019-07-19 19:00:00"
     * startTime : "2019-07-19 18:30:00"
     * courseLectureId : "courseLectureId"
     * liveRoomSignature : "liveRoomSignature"
     * liveRoomId : "liveRoomId"
     * classType : "classType"
     * ai : 1
     * dataTransmissionDuration : 3
     * examPoints : "0,1,2,3"
     * classDate : "2019-07-19"
     * playType : 1
     * scheduleId : 10000
     * scheduleChapterId : 0
     * baseScheduleId : 10000
     * baseScheduleChapterId : 1000
     * baseScheduleLectureId : 1000
     * ccLiveId : "ccLiveId"
     * videoId : "videoId"
     * type : 2
     * playerType : 3
     * scheduleLectureName : "scheduleLectureName"
     * teacherName : "teacherName"
     * scheduleChapterName : "scheduleChapterName"
     * courseType : 1
     * transNum : "transNum"
     * videoLength : "01:24:21"
     */

    public String orderId;
    /**
     * Direct reads of these public fields skip the null-to-empty substitution that the matching
     * getters apply, so callers that need a non-null string should go through the getter.
     */
    public String scheduleUuid;
    public String scheduleLectureUuid;
    public String authorityUserId;
    public String playPass;
    /**
     * endTime and startTime are plain text with no parsing or ordering check here, so nothing
     * forces the end to come after the start.
     */
    public String endTime;
    public String startTime;
    public String courseLectureId;
    public String liveRoomSignature;
    public String liveRoomId;
    public String classType;
    /**
     * ai, dataTransmissionDuration and the other int fields default to 0 when never set, so a
     * stored 0 cannot be told apart from an absent value.
     */
    public int ai;
    public int dataTransmissionDuration;
    /**
     * examPoints is kept as a single string; no splitting or parsing into separate values happens
     * in this class.
     */
    public String examPoints;
    public String classDate;
    public int playType;
    public int scheduleId;
    public int scheduleChapterId;
    public int baseScheduleId;
    public int baseScheduleChapterId;
    public int baseScheduleLectureId;
    public String ccLiveId;
    public String videoId;
    public int type;
    public int playerType;
    public String scheduleLectureName;
    public String teacherName;
    public String scheduleChapterName;
    public int courseType;
    public String transNum;
    public String videoLength;

    /**
     * Returns null when orderId was never set, unlike the guarded getters such as getScheduleUuid
     * below.
     */
    public String getOrderId() {
        return orderId;
    }

    public String getScheduleUuid() {
        // Null becomes an empty string so callers can concatenate or compare without a null check;
        // the field itself still holds null.
        return scheduleUuid == null ? "" : scheduleUuid;
    }

    public String getScheduleLectureUuid() {
        return scheduleLectureUuid == null ? "" : scheduleLectureUuid;
    }

    public String getAuthorityUserId() {
        return authorityUserId == null ? "" : authorityUserId;
    }

    /**
     * playPass is returned as stored, null included.
     */
    public String getPlayPass() {
        return playPass;
    }

    public String getEndTime() {
        return endTime == null ? "" : endTime;
    }

    public String getStartTime() {
        return startTime == null ? "" : startTime;
    }

    /**
     * courseLectureId is returned as stored, so a null value reaches the caller unchanged.
     */
    public String getCourseLectureId() {
        return courseLectureId;
    }

    public String getLiveRoomSignature() {
        return liveRoomSignature == null ? "" : liveRoomSignature;
    }

    public String getLiveRoomId() {
        return liveRoomId == null ? "" : liveRoomId;
    }

    public String getClassType() {
        return classType == null ? "" : classType;
    }

    public int getAi() {
        return ai;
    }

    public int getDataTransmissionDuration() {
        return dataTransmissionDuration;
    }

    /**
     * Like getCourseLectureId, this passes null through rather than substituting an empty string.
     */
    public String getExamPoints() {
        return examPoints;
    }

    public String getClassDate() {
        return classDate == null ? "" : classDate;
    }

    public int getPlayType() {
        return playType;
    }

    public int getScheduleId() {
        return scheduleId;
    }

    public int getScheduleChapterId() {
        return scheduleChapterId;
    }

    public int getBaseScheduleId() {
        return baseScheduleId;
    }

    public int getBaseScheduleChapterId() {
        return baseScheduleChapterId;
    }

    public int getBaseScheduleLectureId() {
        return baseScheduleLectureId;
    }

    /**
     * From here through getVideoLength, every string getter applies the same null-to-empty rule.
     */
    public String getCcLiveId() {
        return ccLiveId==null?"":ccLiveId;
    }

    public String getVideoId() {
        return videoId==null?"":videoId;
    }

    public int getType() {
        return type;
    }

    public int getPlayerType() {
        return playerType;
    }

    public String getScheduleLectureName() {
        return scheduleLectureName==null?"":scheduleLectureName;
    }

    public String getTeacherName() {
        return teacherName==null?"":teacherName;
    }

    public String getScheduleChapterName() {
        return scheduleChapterName==null?"":scheduleChapterName;
    }

    public int getCourseType() {
        return courseType;
    }

    public String getTransNum() {
        return transNum==null?"":transNum;
    }

    /**
     * videoLength is returned as text; any conversion into a numeric duration is left to the
     * caller.
     */
    public String getVideoLength() {
        return videoLength==null?"":videoLength;
    }

    /**
     * Setters store their argument as is, null included; a null stored through them later comes
     * back as an empty string from the guarded getters but as null from the unguarded ones and
     * from direct field reads.
     */
    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setScheduleUuid(String scheduleUuid) {
        this.scheduleUuid = scheduleUuid;
    }

    public void setScheduleLectureUuid(String scheduleLectureUuid) {
        this.scheduleLectureUuid = scheduleLectureUuid;
    }

    public void setAuthorityUserId(String authorityUserId) {
        this.authorityUserId = authorityUserId;
    }

    public void setPlayPass(String playPass) {
        this.playPass = playPass;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setCourseLectureId(String courseLectureId) {
        this.courseLectureId = courseLectureId;
    }

    public void setLiveRoomSignature(String liveRoomSignature) {
        this.liveRoomSignature = liveRoomSignature;
    }

    public void setLiveRoomId(String liveRoomId) {
        this.liveRoomId = liveRoomId;
    }

    public void setClassType(String classType) {
        this.classType = classType;
    }

    public void setAi(int ai) {
        this.ai = ai;
    }

    public void setDataTransmissionDuration(int dataTransmissionDuration) {
        this.dataTransmissionDuration = dataTransmissionDuration;
    }

    public void setExamPoints(String examPoints) {
        this.examPoints = examPoints;
    }

    /**
     * The parameter name differs from the field, but the value is assigned to classDate.
     */
    public void setClassDate(String class_date) {
        this.classDate = class_date;
    }

    public void setPlayType(int playType) {
        this.playType = playType;
    }

    public void setScheduleId(int scheduleId) {
        this.scheduleId = scheduleId;
    }

    public void setScheduleChapterId(int scheduleChapterId) {
        this.scheduleChapterId = scheduleChapterId;
    }

    public void setBaseScheduleId(int baseScheduleId) {
        this.baseScheduleId = baseScheduleId;
    }

    public void setBaseScheduleChapterId(int baseScheduleChapterId) {
        this.baseScheduleChapterId = baseScheduleChapterId;
    }

    public void setBaseScheduleLectureId(int baseScheduleLectureId) {
        this.baseScheduleLectureId = baseScheduleLectureId;
    }

    public void setCcLiveId(String ccLiveId) {
        this.ccLiveId = ccLiveId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setPlayerType(int playerType) {
        this.playerType = playerType;
    }

    public void setScheduleLectureName(String scheduleLectureName) {
        this.scheduleLectureName = scheduleLectureName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public void setScheduleChapterName(String scheduleChapterName) {
        this.scheduleChapterName = scheduleChapterName;
    }

    public void setCourseType(int courseType) {
        this.courseType = courseType;
    }

    public void setTransNum(String transNum) {
        this.transNum = transNum;
    }

    /**
     * Setting null here makes getVideoLength return an empty string rather than null.
     */
    public void setVideoLength(String videoLength) {
        this.videoLength = videoLength;
    }
}
