/*
 * Extends the course extra-info bean with the per-video values that VideoPollingPost reads when it
 * builds a playback report: class and audit-class ids, lecture id, video type and total length.
 * The constructor sets these from its arguments and, when given an existing CourseExtraInfoBean,
 * copies that bean's inherited fields into the new object, so one instance carries everything
 * setData needs.
 */
package com.evdanix.module_frame.ai_class;

import com.evdanix.ai_class.frame.CourseExtraInfoBean;

public class VideoTJByCourseExtrainfoBean extends CourseExtraInfoBean {


    private int isSitInOnLesson;
    private String courseName;//课程名称
    private String chapterName;//讲次名称
    /**
     * Used to look up the class entry and always sent as defaultClassId.
     */
    private int classId;//默认班期id
    /**
     * 0 means no audit class; any other value is sent as attendClassId with isAttend 2.
     */
    private int auditClassId;//旁听班期id
    private long courseId;//课程id
    /**
     * Sent both as currentLectureId and, as a string, as videoId.
     */
    private int lectureId;//讲次id
    private int videoType;
    /**
     * Sent as videoTime in each report.
     */
    private long videoTimeByMillisecond;//视频总时长
    private int maxProgress;


    /**
     * Own fields come straight from the arguments. Inherited fields are assigned directly from the
     * source bean, so object values are shared with it rather than duplicated.
     */
    public VideoTJByCourseExtrainfoBean( int isSitInOnLesson, String courseName, String chapterName, int classId, int auditClassId, long courseId, int lectureId, int videoType, long videoTimeByMillisecond, int maxProgress, CourseExtraInfoBean courseExtraInfoBean) {
        this.isSitInOnLesson = isSitInOnLesson;
        this.courseName = courseName;
        this.chapterName = chapterName;
        this.classId = classId;
        this.auditClassId = auditClassId;
        this.courseId = courseId;
        this.lectureId = lectureId;
        this.videoType = videoType;
        this.videoTimeByMillisecond = videoTimeByMillisecond;
        this.maxProgress = maxProgress;
        // A null source skips the copy and leaves the inherited fields as the parent class
        // initializes them. Any parent field left out of this list is not carried over.
        if (courseExtraInfoBean != null) {
            this.classDate = courseExtraInfoBean.classDate;
            this.startTime = courseExtraInfoBean.startTime;
            this.endTime = courseExtraInfoBean.endTime;
            this.type = courseExtraInfoBean.type;
            this.playType = courseExtraInfoBean.playType;
            this.classType = courseExtraInfoBean.classType;
            this.courseType = courseExtraInfoBean.courseType;
            this.authorityUserId = courseExtraInfoBean.authorityUserId;
            this.teacherName = courseExtraInfoBean.teacherName;
            this.liveRoomSignature = courseExtraInfoBean.liveRoomSignature;
            this.orderId = courseExtraInfoBean.orderId;
            this.transNum = courseExtraInfoBean.transNum;
            this.ai = courseExtraInfoBean.ai;
            this.scheduleId = courseExtraInfoBean.scheduleId;
            this.baseScheduleId = courseExtraInfoBean.baseScheduleId;
            this.scheduleUuid = courseExtraInfoBean.scheduleUuid;
            this.scheduleLectureName = courseExtraInfoBean.scheduleLectureName;
            // setData sends null here as "-1".
            this.scheduleLectureUuid = courseExtraInfoBean.scheduleLectureUuid;
            this.baseScheduleLectureId = courseExtraInfoBean.baseScheduleLectureId;
            this.scheduleChapterId = courseExtraInfoBean.scheduleChapterId;
            this.baseScheduleChapterId = courseExtraInfoBean.baseScheduleChapterId;
            this.scheduleChapterName = courseExtraInfoBean.scheduleChapterName;
            this.liveRoomId = courseExtraInfoBean.liveRoomId;
            this.videoId = courseExtraInfoBean.videoId;
            this.courseLectureId = courseExtraInfoBean.courseLectureId;
            this.videoLength = courseExtraInfoBean.videoLength;
            this.playerType = courseExtraInfoBean.playerType;
            // JSON text that setData parses with getExamPointId_Old to build pointOfAI.
            this.examPoints = courseExtraInfoBean.examPoints;
            // Not used for the step value actually sent, which setData takes from the time since
            // the last response.
            this.dataTransmissionDuration = courseExtraInfoBean.dataTransmissionDuration;
            this.playPass = courseExtraInfoBean.playPass;
            this.extra = courseExtraInfoBean.extra;
            this.ccLiveId = courseExtraInfoBean.ccLiveId;

        }

    }

    public int getIsSitInOnLesson() {
        return isSitInOnLesson;
    }

    public void setIsSitInOnLesson(int isSitInOnLesson) {
        this.isSitInOnLesson = isSitInOnLesson;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getChapterName() {
        return chapterName;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public int getClassId() {
        return classId;
    }

    public void setClassId(int classId) {
        this.classId = classId;
    }

    public int getAuditClassId() {
        return auditClassId;
    }

    public void setAuditClassId(int auditClassId) {
        this.auditClassId = auditClassId;
    }

    public long getCourseId() {
        return courseId;
    }

    public void setCourseId(long courseId) {
        this.courseId = courseId;
    }

    public int getLectureId() {
        return lectureId;
    }

    public void setLectureId(int lectureId) {
        this.lectureId = lectureId;
    }

    public int getVideoType() {
        return videoType;
    }

    public void setVideoType(int videoType) {
        this.videoType = videoType;
    }

    public long getVideoTimeByMillisecond() {
        return videoTimeByMillisecond;
    }

    public void setVideoTimeByMillisecond(long videoTimeByMillisecond) {
        this.videoTimeByMillisecond = videoTimeByMillisecond;
    }


    public int getMaxProgress() {
        return maxProgress;
    }

    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
    }

}
