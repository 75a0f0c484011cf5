/*
 * Holds one finished offline cache entry. It records the kind of download; its class, sku, chapter
 * and course with their names and order numbers; where the file is stored and where it came from;
 * playback details; and extra JSON. It is a plain data holder with a getter and setter per field
 * and no checks, so any field may be null or 0 until set.
 */
package com.evdanix.module_frame.offline;

/**
 * 已下载完成的一条班级缓存（视频、音频或课件），取自下载任务 DownTaskEntity。
 */
public class ClassDownedBean {

    /**
     * Only the codes in the note have a stated meaning. This class accepts any int.
     */
    private int downType; // 10/20 回放，30 音频，40 模考回放，99 视频
    /**
     * The status is kept exactly as given; this class defines no values for it.
     */
    private int status;
    /**
     * The class id is a String while the sku, chapter and course ids are longs, so compare each
     * with the matching type.
     */
    private String classID;
    private String className;
    private int classArg1;
    private long skuId;
    private String skuName;
    private String roomId;
    private String videoId;
    private long chapterId;
    private String chapterName;
    /**
     * The chapter and course order numbers are ints kept beside the long ids. This class does no
     * sorting by them.
     */
    private int chapterOrder;
    private long courseId;
    private String courseName;
    private int courseOrder;
    /**
     * fileName and filePath name the local file and downUrl the place it was fetched from. Nothing
     * here checks that the path exists.
     */
    private String fileName;
    private String filePath;
    private String downUrl;
    /**
     * The length is held as a String, so it must be parsed before any arithmetic.
     */
    private String video_length; // 视频时长
    private String video_playertype;
    private String teacherName; // 名师对话的老师
    private String groupId;
    /**
     * The extra information stays a raw string here. Parsing it is left to whoever reads it.
     */
    private String customJson; // 课节附加信息（json）

    public int getDownType() {
        return downType;
    }

    public void setDownType(int downType) {
        this.downType = downType;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getClassID() {
        return classID;
    }

    public void setClassID(String classID) {
        this.classID = classID;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public int getClassArg1() {
        return classArg1;
    }

    public void setClassArg1(int classArg1) {
        this.classArg1 = classArg1;
    }

    public long getSkuId() {
        return skuId;
    }

    public void setSkuId(long skuId) {
        this.skuId = skuId;
    }

    public String getSkuName() {
        return skuName;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public long getChapterId() {
        return chapterId;
    }

    public void setChapterId(long chapterId) {
        this.chapterId = chapterId;
    }

    public String getChapterName() {
        return chapterName;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public int getChapterOrder() {
        return chapterOrder;
    }

    public void setChapterOrder(int chapterOrder) {
        this.chapterOrder = chapterOrder;
    }

    public long getCourseId() {
        return courseId;
    }

    public void setCourseId(long courseId) {
        this.courseId = courseId;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public int getCourseOrder() {
        return courseOrder;
    }

    public void setCourseOrder(int courseOrder) {
        this.courseOrder = courseOrder;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getDownUrl() {
        return downUrl;
    }

    public void setDownUrl(String downUrl) {
        this.downUrl = downUrl;
    }

    public String getVideo_length() {
        return video_length;
    }

    public void setVideo_length(String video_length) {
        this.video_length = video_length;
    }

    public String getVideo_playertype() {
        return video_playertype;
    }

    public void setVideo_playertype(String video_playertype) {
        this.video_playertype = video_playertype;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getCustomJson() {
        return customJson;
    }

    public void setCustomJson(String customJson) {
        this.customJson = customJson;
    }
}
