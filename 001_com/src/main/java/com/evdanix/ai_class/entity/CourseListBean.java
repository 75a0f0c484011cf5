/*
 * Holds one lesson as sent in a chapter listing, as plain fields with getters and setters and no
 * logic. It has no row id, class id, homework or watch-progress fields, so a CourseBean made from
 * it must get those values from another source or keep their defaults. Several fields it shares
 * with CourseBean differ in type or accessor name, as marked below, so copying between the two is
 * not a plain field-for-field assignment.
 */
package com.evdanix.ai_class.entity;

import java.util.List;

/**
 * 章节列表接口里的一节课；AiClassHelper.handleCourseData 把它转成 CourseBean。
 */
public class CourseListBean {

    /**
     * Primitive ints and booleans here can never be null; values that were never set read 0 or
     * false.
     */
    private int chapterId;
    private String chapterName;
    private int courseId;
    private String courseName;
    private String courseDate;
    private String courseStartTime;
    private String courseEndTime;
    private String classroomType;
    private int courseStatus;
    private int type;
    private int playType;
    private int exampointStatus;
    private String examPoints;
    private int examPointsNum;
    private int aiStatus;
    /**
     * Read through isCourseIsBuy, while CourseBean names the same flag getCourseIsBuy; the other
     * booleans here (isHasReplayCourseVideo, isHasPdf, isHasBigClassData) show the same is/get
     * split.
     */
    private boolean courseIsBuy;
    /**
     * An int here but a String in CourseBean, so a copy needs a conversion; for example, 1 becomes
     * "1" through String.valueOf.
     */
    private int courseUnlock;
    private int classOrder;
    private boolean hasReplayCourseVideo;
    private String courseUUID;
    private boolean hasPdf;
    private String pdfUrl;
    /**
     * A primitive boolean, so unlike CourseBean's boxed Boolean it is never null; copying it into
     * CourseBean always sets true or false.
     */
    private boolean hasBigClassData;
    /**
     * Same element type as CourseBean's list, so it can be handed over without converting items;
     * if it is handed over as it is, both beans share one list and an edit through either shows in
     * both.
     */
    private List<CoursewareDownloadEntity> bigClassDataList;
    private String courseVideoId;
    private int lectureId;
    /**
     * Kept as text, matching CourseBean's videoLength, so it copies across without conversion.
     */
    private String videoLength;
    private int baseClassScheduleCourseId;
    private String liveRoomId;
    private int playerType;
    private int chapterOrder;
    /**
     * extra is free text whose structure is not checked here; it is passed through unchanged.
     */
    private String extra;

    public int getChapterId() {
        return chapterId;
    }

    public void setChapterId(int chapterId) {
        this.chapterId = chapterId;
    }

    public String getChapterName() {
        return chapterName;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public int getCourseId() {
        return courseId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getCourseDate() {
        return courseDate;
    }

    public void setCourseDate(String courseDate) {
        this.courseDate = courseDate;
    }

    public String getCourseStartTime() {
        return courseStartTime;
    }

    public void setCourseStartTime(String courseStartTime) {
        this.courseStartTime = courseStartTime;
    }

    public String getCourseEndTime() {
        return courseEndTime;
    }

    public void setCourseEndTime(String courseEndTime) {
        this.courseEndTime = courseEndTime;
    }

    public String getClassroomType() {
        return classroomType;
    }

    public void setClassroomType(String classroomType) {
        this.classroomType = classroomType;
    }

    public int getCourseStatus() {
        return courseStatus;
    }

    public void setCourseStatus(int courseStatus) {
        this.courseStatus = courseStatus;
    }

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

    public int getExampointStatus() {
        return exampointStatus;
    }

    public void setExampointStatus(int exampointStatus) {
        this.exampointStatus = exampointStatus;
    }

    public String getExamPoints() {
        return examPoints;
    }

    public void setExamPoints(String examPoints) {
        this.examPoints = examPoints;
    }

    public int getExamPointsNum() {
        return examPointsNum;
    }

    public void setExamPointsNum(int examPointsNum) {
        this.examPointsNum = examPointsNum;
    }

    public int getAiStatus() {
        return aiStatus;
    }

    public void setAiStatus(int aiStatus) {
        this.aiStatus = aiStatus;
    }

    public boolean isCourseIsBuy() {
        return courseIsBuy;
    }

    public void setCourseIsBuy(boolean courseIsBuy) {
        this.courseIsBuy = courseIsBuy;
    }

    public int getCourseUnlock() {
        return courseUnlock;
    }

    public void setCourseUnlock(int courseUnlock) {
        this.courseUnlock = courseUnlock;
    }

    public int getClassOrder() {
        return classOrder;
    }

    public void setClassOrder(int classOrder) {
        this.classOrder = classOrder;
    }

    public boolean isHasReplayCourseVideo() {
        return hasReplayCourseVideo;
    }

    public void setHasReplayCourseVideo(boolean hasReplayCourseVideo) {
        this.hasReplayCourseVideo = hasReplayCourseVideo;
    }

    public String getCourseUUID() {
        return courseUUID;
    }

    public void setCourseUUID(String courseUUID) {
        this.courseUUID = courseUUID;
    }

    public boolean isHasPdf() {
        return hasPdf;
    }

    public void setHasPdf(boolean hasPdf) {
        this.hasPdf = hasPdf;
    }

    public String getPdfUrl() {
        return pdfUrl;
    }

    public void setPdfUrl(String pdfUrl) {
        this.pdfUrl = pdfUrl;
    }

    public boolean isHasBigClassData() {
        return hasBigClassData;
    }

    public void setHasBigClassData(boolean hasBigClassData) {
        this.hasBigClassData = hasBigClassData;
    }

    /**
     * Returns the stored list itself, or null when it was never set, so callers must check for
     * null before iterating.
     */
    public List<CoursewareDownloadEntity> getBigClassDataList() {
        return bigClassDataList;
    }

    public void setBigClassDataList(List<CoursewareDownloadEntity> bigClassDataList) {
        this.bigClassDataList = bigClassDataList;
    }

    public String getCourseVideoId() {
        return courseVideoId;
    }

    public void setCourseVideoId(String courseVideoId) {
        this.courseVideoId = courseVideoId;
    }

    public int getLectureId() {
        return lectureId;
    }

    public void setLectureId(int lectureId) {
        this.lectureId = lectureId;
    }

    public String getVideoLength() {
        return videoLength;
    }

    public void setVideoLength(String videoLength) {
        this.videoLength = videoLength;
    }

    public int getBaseClassScheduleCourseId() {
        return baseClassScheduleCourseId;
    }

    public void setBaseClassScheduleCourseId(int baseClassScheduleCourseId) {
        this.baseClassScheduleCourseId = baseClassScheduleCourseId;
    }

    public String getLiveRoomId() {
        return liveRoomId;
    }

    public void setLiveRoomId(String liveRoomId) {
        this.liveRoomId = liveRoomId;
    }

    /**
     * playerType, chapterOrder and the other ints read 0 when never set, so a lesson with no order
     * value reads as order 0.
     */
    public int getPlayerType() {
        return playerType;
    }

    public void setPlayerType(int playerType) {
        this.playerType = playerType;
    }

    public int getChapterOrder() {
        return chapterOrder;
    }

    public void setChapterOrder(int chapterOrder) {
        this.chapterOrder = chapterOrder;
    }

    public String getExtra() {
        return extra;
    }

    /**
     * Stores the given text as it is, null included.
     */
    public void setExtra(String extra) {
        this.extra = extra;
    }
}
