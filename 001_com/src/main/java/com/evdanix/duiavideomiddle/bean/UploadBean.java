/*
 * Carries one lecture's viewing-progress record, together with the labels that go with it, as the
 * data needed for an upload. It is filled either field by field through setters or all at once
 * through the seventeen-argument constructor, which sets every field. The class does no checking
 * or conversion, so progress, timeProgress, videoLength and watchDate stay exactly the strings
 * that were given.
 */
package com.evdanix.duiavideomiddle.bean;

/**
 * 上传所需要的数据
 *
 */
public class UploadBean {

    /**
     * The public fields (title, chapterName, watchDate, videoLength, lectureName, chapterOrder,
     * lectureOrder, skuId) can be written directly without the setters; the rest are private and
     * are reached only through the accessors.
     */
    public String title;//课件标题
    public String chapterName;//课件章节名称
    public String watchDate;
    public String videoLength;//视频长度
    public String lectureName;//课件名称
    private int userId;
    private String progress;
    private int appType;
    private long lectureId;
    private int courseId;//课件的courseId
    private String timeProgress;//时长进度
    public int chapterOrder;
    public int lectureOrder;
    /**
     * updateTime is a long kept separate from the string watchDate; both are set independently and
     * are never checked against each other.
     */
    private long updateTime;
    /**
     * isUpdate and isFinish are ints rather than booleans, so any int is accepted; nothing here
     * limits them to 0 and 1.
     */
    private int isUpdate;//是否改变过进度
    private int isFinish;//是否更新完
    public int skuId;

    /**
     * A bean built this way holds 0 in every int and long field and null in every String until its
     * setters are called.
     */
    public UploadBean() {
    }

    /**
     * The argument order differs from the field order: timeProgress comes fourth, ahead of
     * lectureId and courseId, and watchDate precedes lectureName, videoLength, title and
     * chapterName. Positional calls must follow this list rather than the declarations, and since
     * several neighbouring arguments share a type, a swap would compile without error.
     */
    public UploadBean(int userId, String progress, int appType, String timeProgress, long lectureId, int courseId, long updateTime, int isUpdate, int isFinish, String watchDate, String lectureName, String videoLength, String title, String chapterName, int chapterOrder, int lectureOrder, int skuId) {
        this.userId = userId;
        this.progress = progress;
        this.appType = appType;
        this.timeProgress = timeProgress;
        this.lectureId = lectureId;
        this.courseId = courseId;
        this.updateTime = updateTime;
        this.isUpdate = isUpdate;
        this.isFinish = isFinish;
        this.watchDate = watchDate;
        this.lectureName = lectureName;
        this.videoLength = videoLength;
        this.title = title;
        this.chapterName = chapterName;
        this.chapterOrder = chapterOrder;
        this.lectureOrder = lectureOrder;
        this.skuId = skuId;
    }

    public int getAppType() {
        return appType;
    }

    public String getChapterName() {
        return chapterName;
    }

    public int getChapterOrder() {
        return chapterOrder;
    }

    public int getCourseId() {
        return courseId;
    }

    public int getIsFinish() {
        return isFinish;
    }

    public int getIsUpdate() {
        return isUpdate;
    }

    public long getLectureId() {
        return lectureId;
    }

    public String getLectureName() {
        return lectureName;
    }

    public int getLectureOrder() {
        return lectureOrder;
    }

    public String getProgress() {
        return progress;
    }

    public int getSkuId() {
        return skuId;
    }

    public String getTimeProgress() {
        return timeProgress;
    }

    public String getTitle() {
        return title;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public int getUserId() {
        return userId;
    }

    public String getVideoLength() {
        return videoLength;
    }

    public String getWatchDate() {
        return watchDate;
    }

    public void setAppType(int appType) {
        this.appType = appType;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public void setChapterOrder(int chapterOrder) {
        this.chapterOrder = chapterOrder;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public void setIsFinish(int isFinish) {
        this.isFinish = isFinish;
    }

    public void setIsUpdate(int isUpdate) {
        this.isUpdate = isUpdate;
    }

    public void setLectureId(long lectureId) {
        this.lectureId = lectureId;
    }

    public void setLectureName(String lectureName) {
        this.lectureName = lectureName;
    }

    public void setLectureOrder(int lectureOrder) {
        this.lectureOrder = lectureOrder;
    }

    public void setProgress(String progress) {
        this.progress = progress;
    }

    public void setSkuId(int skuId) {
        this.skuId = skuId;
    }

    public void setTimeProgress(String timeProgress) {
        this.timeProgress = timeProgress;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setVideoLength(String videoLength) {
        this.videoLength = videoLength;
    }

    public void setWatchDate(String watchDate) {
        this.watchDate = watchDate;
    }
}
