/*
 * Holds one item of an audio play list: the class, course, chapter and video it belongs to, its
 * playing position and length, and whether items come before and after it. It has no logic. Each
 * field has one getter and one setter, and an unset field keeps its Java default (0, false or
 * null).
 */
package com.evdanix.module_frame.ai_class;

/**
 * 音频播放列表的一项（一节课的音频）。
 */
public class AudioInfo {

    /**
     * The video id is text, unlike the int ids below, so compare it with equals rather than ==.
     */
    private String courseVideoId;
    private int chapterId;
    private String chapterName;
    private String courseName;
    private int classId;
    private int courseId;
    private int noteId;
    private String imgUrl;
    /**
     * The length is text and is kept apart from the numeric duration below. Nothing here keeps the
     * two in step.
     */
    private String videoLength;
    private int aiStatus;
    private int skuId;
    private String className;
    private int auditClassId;
    private String cs;
    private int classTypeId;
    /**
     * Position and duration share one unit, so position/duration gives the share already played.
     * For example, 30000 of 120000 is a quarter. Check for a duration of 0 before dividing.
     */
    private long position; // 播放进度（毫秒）
    private long duration; // 时长（毫秒）
    /**
     * hasLast and hasNext are plain flags set by whoever builds the list. This class does not work
     * them out from any place in a list.
     */
    private boolean hasLast;
    private boolean hasNext;

    public String getCourseVideoId() {
        return courseVideoId;
    }

    public void setCourseVideoId(String courseVideoId) {
        this.courseVideoId = courseVideoId;
    }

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

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public int getClassId() {
        return classId;
    }

    public void setClassId(int classId) {
        this.classId = classId;
    }

    public int getCourseId() {
        return courseId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public int getNoteId() {
        return noteId;
    }

    public void setNoteId(int noteId) {
        this.noteId = noteId;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getVideoLength() {
        return videoLength;
    }

    public void setVideoLength(String videoLength) {
        this.videoLength = videoLength;
    }

    public int getAiStatus() {
        return aiStatus;
    }

    public void setAiStatus(int aiStatus) {
        this.aiStatus = aiStatus;
    }

    public int getSkuId() {
        return skuId;
    }

    public void setSkuId(int skuId) {
        this.skuId = skuId;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public int getAuditClassId() {
        return auditClassId;
    }

    public void setAuditClassId(int auditClassId) {
        this.auditClassId = auditClassId;
    }

    public String getCs() {
        return cs;
    }

    public void setCs(String cs) {
        this.cs = cs;
    }

    public int getClassTypeId() {
        return classTypeId;
    }

    public void setClassTypeId(int classTypeId) {
        this.classTypeId = classTypeId;
    }

    public long getPosition() {
        return position;
    }

    public void setPosition(long position) {
        this.position = position;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public boolean isHasLast() {
        return hasLast;
    }

    public void setHasLast(boolean hasLast) {
        this.hasLast = hasLast;
    }

    public boolean isHasNext() {
        return hasNext;
    }

    public void setHasNext(boolean hasNext) {
        this.hasNext = hasNext;
    }
}
