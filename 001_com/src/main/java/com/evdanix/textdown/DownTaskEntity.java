/*
 * Mutable record for one download task, holding class, course and chapter details, file location,
 * status and start and end values. Fields are filled through the all-arguments constructor or one
 * by one through setters. toString prints every field, and equals and hashCode are both derived
 * from that text, so a task's identity is its full printed state. mustDate builds a shorter text
 * from just classID, courseId and downType.
 */
package com.evdanix.textdown;

public class DownTaskEntity {

    /**
     * Boxed Long, so it is null until an id is assigned; a null id prints as null in toString and
     * still takes part in equality.
     */
    private Long id;

    private String skuId;

    //规格
    private String skuName;
    private String classID;
    private String className;
    private String classImg;
    private String roomId;
    private String videoId;
    /**
     * chapterId and courseId are primitive longs that default to 0 with the no-argument
     * constructor, whereas the String classID defaults to null.
     */
    private long chapterId;
    private String chapterName;
    private int chapterOrder;
    private long courseId;
    private String courseName;
    private int courseOrder;
    private int downType;
    private int status;
    private String downUrl;
    private String fileName;
    private String filePath;
    private long start;
    private long end;

    private String video_videoLength;

    private String video_player_type;

    private int classArg1;

    private Boolean newAdd;
    private String column1;
    private String column2;

    /**
     * Held as an unparsed String; nothing in this class reads or checks its content, and equals
     * compares it only as plain text.
     */
    private String customJson;

    /**
     * Leaves object fields null and numbers zero; the setters then fill the task field by field.
     */
    public DownTaskEntity() {
    }

    /**
     * Takes 27 values by position and sets every field except newAdd. Neighbouring parameters
     * often share a type, such as the start and end longs or the trailing column1, column2 and
     * customJson strings, so swapping two of them still compiles and stores the values in the
     * wrong fields.
     */
    public DownTaskEntity(Long id, String skuId, String skuName, String classID, String className, String classImg, String roomId, String videoId, long chapterId, String chapterName, int chapterOrder, long courseId, String courseName, int courseOrder, int downType, int status, String downUrl, String fileName, String filePath, long start, long end, String video_videoLength, String video_player_type, int classArg1,String column1,String column2,String customJson) {
        this.id = id;
        this.skuId = skuId;
        this.skuName = skuName;
        this.classID = classID;
        this.className = className;
        this.classImg = classImg;
        this.roomId = roomId;
        this.videoId = videoId;
        this.chapterId = chapterId;
        this.chapterName = chapterName;
        this.chapterOrder = chapterOrder;
        this.courseId = courseId;
        this.courseName = courseName;
        this.courseOrder = courseOrder;
        this.downType = downType;
        this.status = status;
        this.downUrl = downUrl;
        this.fileName = fileName;
        this.filePath = filePath;
        this.start = start;
        this.end = end;
        this.video_videoLength = video_videoLength;
        this.video_player_type = video_player_type;
        this.classArg1 = classArg1;
        this.column1 = column1;
        this.column2 = column2;
        this.customJson = customJson;
    }

    /**
     * Two tasks are equal only if every field printed by toString matches, including id, status
     * and the start and end values, so the same task at a different progress is not equal.
     * hashCode is taken from the same text, so equal tasks land in the same hash bucket.
     */
    @Override
    public boolean equals(Object obj) {
        // A null obj fails the instanceof test and gives false. Because the comparison is by
        // printed text, a null String field and one holding the text null print alike and count as
        // equal.
        if (obj instanceof DownTaskEntity) {
            return this.toString().equals(obj.toString());
        }

        return false;
    }

    @Override
    public int hashCode() {
        // Any setter call changes the printed text and so the hash; a task changed while it sits
        // in a HashSet or serves as a HashMap key is no longer found under its old hash.
        return this.toString().hashCode();
    }

    public long getChapterId() {
        return this.chapterId;
    }

    public String getChapterName() {
        return this.chapterName;
    }

    public int getChapterOrder() {
        return this.chapterOrder;
    }

    public int getClassArg1() {
        return this.classArg1;
    }

    public String getClassID() {
        return this.classID;
    }

    public String getClassImg() {
        return this.classImg;
    }

    public String getClassName() {
        return this.className;
    }

    public String getColumn1() {
        return this.column1;
    }

    public String getColumn2() {
        return this.column2;
    }

    public long getCourseId() {
        return this.courseId;
    }

    public String getCourseName() {
        return this.courseName;
    }

    public int getCourseOrder() {
        return this.courseOrder;
    }

    public String getCustomJson() {
        return customJson;
    }

    public int getDownType() {
        return this.downType;
    }

    public String getDownUrl() {
        return this.downUrl;
    }

    public long getEnd() {
        return this.end;
    }

    public String getFileName() {
        return this.fileName;
    }

    public String getFilePath() {
        return this.filePath;
    }

    public Long getId() {
        return this.id;
    }

    public String getRoomId() {
        return this.roomId;
    }

    public String getSkuId() {
        return skuId;
    }

    public String getSkuName() {
        return skuName;
    }

    public long getStart() {
        return this.start;
    }

    public int getStatus() {
        return this.status;
    }

    public String getVideoId() {
        return this.videoId;
    }

    public String getVideo_player_type() {
        return video_player_type;
    }

    public String getVideo_videoLength() {
        return video_videoLength;
    }

    /**
     * 判定必须要的数据
     */
    public String mustDate() {
        // Builds text from only classID, courseId and downType; with classID "12", courseId 3 and
        // downType 1 it gives classID=12, courseId=3, downType=1, and a null classID appears as
        // null.
        return "classID=" + classID + ", courseId=" + courseId + ", downType=" + downType;
    }

    public void setChapterId(long chapterId) {
        this.chapterId = chapterId;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public void setChapterOrder(int chapterOrder) {
        this.chapterOrder = chapterOrder;
    }

    public void setClassArg1(int classArg1) {
        this.classArg1 = classArg1;
    }

    public void setClassID(String classID) {
        this.classID = classID;
    }

    public void setClassImg(String classImg) {
        this.classImg = classImg;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public void setColumn1(String column1) {
        this.column1 = column1;
    }

    public void setColumn2(String column2) {
        this.column2 = column2;
    }

    public void setCourseId(long courseId) {
        this.courseId = courseId;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public void setCourseOrder(int courseOrder) {
        this.courseOrder = courseOrder;
    }

    public void setCustomJson(String customJson) {
        this.customJson = customJson;
    }

    public void setDownType(int downType) {
        this.downType = downType;
    }

    public void setDownUrl(String downUrl) {
        this.downUrl = downUrl;
    }

    public void setEnd(long end) {
        this.end = end;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }

    public void setStart(long start) {
        this.start = start;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public void setVideo_player_type(String video_player_type) {
        this.video_player_type = video_player_type;
    }

    public void setVideo_videoLength(String video_videoLength) {
        this.video_videoLength = video_videoLength;
    }

    @Override
    public String toString() {
        // This field list decides equals and hashCode: adding, removing or reordering an entry
        // changes which tasks compare equal and what hash they get, and a field added to the class
        // but left out here is ignored by equality.
        return "DownTaskEntity{" +
                "id=" + id +
                ", skuId='" + skuId + '\'' +
                ", skuName='" + skuName + '\'' +
                ", classID='" + classID + '\'' +
                ", className='" + className + '\'' +
                ", classImg='" + classImg + '\'' +
                ", roomId='" + roomId + '\'' +
                ", videoId='" + videoId + '\'' +
                ", chapterId=" + chapterId +
                ", chapterName='" + chapterName + '\'' +
                ", chapterOrder=" + chapterOrder +
                ", courseId=" + courseId +
                ", courseName='" + courseName + '\'' +
                ", courseOrder=" + courseOrder +
                ", downType=" + downType +
                ", status=" + status +
                ", downUrl='" + downUrl + '\'' +
                ", fileName='" + fileName + '\'' +
                ", filePath='" + filePath + '\'' +
                ", start=" + start +
                ", end=" + end +
                ", video_videoLength='" + video_videoLength + '\'' +
                ", video_player_type='" + video_player_type + '\'' +
                ", classArg1=" + classArg1 +
                ", newAdd=" + newAdd +
                ", column1='" + column1 + '\'' +
                ", column2='" + column2 + '\'' +
                ", customJson='" + customJson + '\'' +
                '}';
    }
}
