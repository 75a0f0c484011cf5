/*
 * Carries the extra details of one course: courseware and live room identifiers, class date and
 * times, order numbers, teacher name, playback settings, and the AI schedule, chapter and lecture
 * identifiers. Its data fields are public and the class is Serializable, so an object can be
 * filled directly or through setters and passed in serialized form. Most String getters return an
 * empty string in place of null, so callers using them can skip null checks. getPlayPass,
 * getCourseLectureId, getOrderId and getExamPoints return the stored value unchanged. Int fields
 * have no such handling and read 0 when never set.
 */
package com.evdanix.ai_class.frame;

import java.io.Serializable;

/**
 * Implements Serializable without custom hooks, so every non-transient field, the public ones
 * included, takes part in default serialization.
 */
public class CourseExtraInfoBean implements Serializable {

                /**
                 * "ccLiveId" : "string",               //CC直播的ID 类型1的使用
                 * "liveRoomSignature" : "string",      //直播间签名 类型1的使用
                 * "classDate" : "2020-11-06"，         //类型1 2的使用
                 * "startTime" : "100"，                //类型1 2的使用 精确到秒
                 * "endTime" : "1200"，                 //类型1 2的使用 精确到秒
                 * "type" : 0                           //课程状态  //type 0 1 2，分别代表 未上课 进行中 已上课
                 * "playType" : 0                       //课程播放类型 //0 ccwebbroad（课程进行中播放回放，课程结束后播放视频） 1（cc网页版直播间）2（cc在线播放器）
                 *                                      //type 0和其他的时候，playType说明：
                 * "courseType":0//课程类型 1 直播 2录播
                 * "playPass"//播放口令
                 */

                //课件信息
                public int courseType;                  //1 直播 2录播

                /**
                 * Kept as a String, unlike the int schedule ids; getCourseLectureId returns it
                 * without the null-to-empty substitution.
                 */
                public String courseLectureId;          //课节id

                /**
                 * getLiveRoomSignature turns null into an empty string, so callers see "" when it
                 * was never set.
                 */
                public String liveRoomSignature;        //直播间签名、CC直播互动

                public String ccLiveId;                 //cc直播id、CC直播互动

                /**
                 * getPlayPass returns this as stored, so it may be null.
                 */
                public String playPass;                 //播放口令

                public String authorityUserId;          //cc账户id、CC直播互动

                //班级信息
                public String classType;

                /**
                 * Stored as text and never parsed here; getClassDate yields an empty string when
                 * it is null.
                 */
                public String classDate;                //直播日期

                /**
                 * Held as a String although it describes a time in seconds, so callers must parse
                 * it before doing arithmetic; getStartTime returns "" for null.
                 */
                public String startTime;                //课程开始时间

                public String endTime;                  //课程结束时间

                /**
                 * transNum and orderId differ in null handling: getTransNum returns "" for null,
                 * while getOrderId returns null as is.
                 */
                public String transNum;                 //oms的订单id

                public String orderId;                  //新商业化订单id (商业化传递)

                public String examPoints;  //知识点信息

                /**
                 * An int, so it reads 0 when unset; no default is applied in the getter.
                 */
                public int dataTransmissionDuration; //视频上报时长

                //讲师信息
                public String teacherName;


                //老师端的
                public String videoId;                  //视频id

                public int type;                        //课程状态

                public int playType;                    //课程播放类型

                /**
                 * Kept as text; getVideoLength returns "" when it is null.
                 */
                public String videoLength;

                /**
                 * Separate from playType; both are plain ints with no mapping in this class.
                 */
                public int playerType;    //播放器类型


    /*******以下是实体重新定义的字段 属于分组信息，以及当前的课件信息********************************/

                // 是否接入ai  0-否 1-是
                public int ai;

                //ai的课程的进度id
                public int scheduleId;

                //备课的课程进度id
                public int baseScheduleId;

                //ai的课件的唯一id
                public String scheduleUuid;

                //课件名称
                public String scheduleLectureName;

                //课件对应的唯一id
                public String scheduleLectureUuid;

                //备课的课件id
                public int baseScheduleLectureId;

                //ai的课件的大纲id
                public int scheduleChapterId;

                //备课的课件的大纲id
                public int baseScheduleChapterId;

                //ai的课件的大纲名称
                public String scheduleChapterName;

                //ai  userinfo
                public String extra;



    /**
     * Returns "" rather than null, so the result can be used directly in string operations.
     */
    public String getExtra() {
        return extra == null ? "" : extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getCcLiveId() {
        return ccLiveId == null ? "" : ccLiveId;
    }

    public void setCcLiveId(String ccLiveId) {
        this.ccLiveId = ccLiveId;
    }

    /**
     * No null substitution here, unlike most String getters in this class.
     */
    public String getPlayPass() {
        return playPass;
    }

    public void setPlayPass(String playPass) {
        this.playPass = playPass;
    }

    public String getLiveRoomSignature() {
        return liveRoomSignature == null ? "" : liveRoomSignature;
    }

    public void setLiveRoomSignature(String liveRoomSignature) {
        this.liveRoomSignature = liveRoomSignature;
    }

    public String getClassDate() {
        return classDate == null ? "" : classDate;
    }

    public void setClassDate(String classDate) {
        this.classDate = classDate;
    }

    public String getStartTime() {
        return startTime == null ? "" : startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime == null ? "" : endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    /**
     * type and playType are returned as raw ints with no check against the 0 to 2 values described
     * for them.
     */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getPlayType() {
        return playType;
    }

    public void setPlayType(int playType) {
        this.playType = playType;
    }

    public String getClassType() {
        return classType == null ? "" : classType;
    }

    public void setClassType(String classType) {
        this.classType = classType;
    }

    public int getCourseType() {
        return courseType;
    }

    public void setCourseType(int courseType) {
        this.courseType = courseType;
    }

    public String getAuthorityUserId() {
        return authorityUserId == null ? "" : authorityUserId;
    }

    public void setAuthorityUserId(String authorityUserId) {
        this.authorityUserId = authorityUserId;
    }

    public String getTeacherName() {
        return teacherName == null ? "" : teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public String getTransNum() {
        return transNum == null ? "" : transNum;
    }

    public void setTransNum(String transNum) {
        this.transNum = transNum;
    }

    /**
     * The documented 0 or 1 is not enforced; any int set here is returned as stored.
     */
    public int getAi() {
        return ai;
    }

    public void setAi(int ai) {
        this.ai = ai;
    }

    /**
     * scheduleId and baseScheduleId are separate ints; setting one leaves the other untouched.
     */
    public int getScheduleId() {
        return scheduleId;
    }

    public void setScheduleId(int scheduleId) {
        this.scheduleId = scheduleId;
    }

    public int getBaseScheduleId() {
        return baseScheduleId;
    }

    public void setBaseScheduleId(int baseScheduleId) {
        this.baseScheduleId = baseScheduleId;
    }

    public String getScheduleUuid() {
        return scheduleUuid == null ? "" : scheduleUuid;
    }

    public void setScheduleUuid(String scheduleUuid) {
        this.scheduleUuid = scheduleUuid;
    }

    public String getScheduleLectureName() {
        return scheduleLectureName == null ? "" : scheduleLectureName;
    }

    public void setScheduleLectureName(String scheduleLectureName) {
        this.scheduleLectureName = scheduleLectureName;
    }

    public String getScheduleLectureUuid() {
        return scheduleLectureUuid == null ? "" : scheduleLectureUuid;
    }

    public void setScheduleLectureUuid(String scheduleLectureUuid) {
        this.scheduleLectureUuid = scheduleLectureUuid;
    }

    public int getBaseScheduleLectureId() {
        return baseScheduleLectureId;
    }

    public void setBaseScheduleLectureId(int baseScheduleLectureId) {
        this.baseScheduleLectureId = baseScheduleLectureId;
    }

    public int getScheduleChapterId() {
        return scheduleChapterId;
    }

    public void setScheduleChapterId(int scheduleChapterId) {
        this.scheduleChapterId = scheduleChapterId;
    }

    public int getBaseScheduleChapterId() {
        return baseScheduleChapterId;
    }

    public void setBaseScheduleChapterId(int baseScheduleChapterId) {
        this.baseScheduleChapterId = baseScheduleChapterId;
    }

    public String getScheduleChapterName() {
        return scheduleChapterName == null ? "" : scheduleChapterName;
    }

    public void setScheduleChapterName(String scheduleChapterName) {
        this.scheduleChapterName = scheduleChapterName;
    }

    /**
     * Reads liveRoomId, which is declared just below this pair of methods; Java allows a field to
     * be declared after the methods that use it.
     */
    public String getLiveRoomId() {
        return liveRoomId == null ? "" : liveRoomId;
    }

    public void setLiveRoomId(String liveRoomId) {
        this.liveRoomId = liveRoomId;
    }

    //直播间id
    public String liveRoomId;

    public String getVideoId() {
        return videoId == null ? "" : videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getCourseLectureId() {
        return courseLectureId;
    }

    public void setCourseLectureId(String courseLectureId) {
        this.courseLectureId = courseLectureId;
    }

    public String getVideoLength() {
        return videoLength == null ? "" : videoLength;
    }

    public void setVideoLength(String videoLength) {
        this.videoLength = videoLength;
    }

    public int getPlayerType() {
        return playerType;
    }

    public void setPlayerType(int playerType) {
        this.playerType = playerType;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    /**
     * Returns examPoints as stored, possibly null, in the same way as getOrderId and getPlayPass.
     */
    public String getExamPoints() {
        return examPoints;
    }

    public void setExamPoints(String examPoints) {
        this.examPoints = examPoints;
    }

    /**
     * A plain int read, which is 0 when never set.
     */
    public int getDataTransmissionDuration() {
        return dataTransmissionDuration;
    }

    public void setDataTransmissionDuration(int dataTransmissionDuration) {
        this.dataTransmissionDuration = dataTransmissionDuration;
    }
}
