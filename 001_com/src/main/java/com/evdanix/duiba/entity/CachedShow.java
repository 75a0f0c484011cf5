/*
 * Plain mutable holder for one cached video entry shown in a list, pairing a database row id with
 * the video's own id, its local video and lecture paths and a text download state, plus a toString
 * for logging.
 */
package com.evdanix.duiba.entity;

//过渡显示数据类型
public class CachedShow {
    private String userId;
    private String videoSubject;
    /**
     * The database row id is an int, while videoId is a separate string id, and the two are not
     * interchangeable.
     */
    private int db_video_id;
    private String videoId;
    private String title;
    /**
     * Size and download state are kept as strings, so callers format or compare them as text.
     */
    private String size;
    private String videoPath;
    /**
     * Stored separately from videoPath, so one file path can be set without the other.
     */
    private String lecturePath;
    private String downloadState;
    

    public String getUserId() {
        return userId;
    }
    public void setUserId(String userId) {
        this.userId = userId;
    }
    public String getVideoSubject() {
        return videoSubject;
    }
    public void setVideoSubject(String videoSubject) {
        this.videoSubject = videoSubject;
    }
    public int getDb_video_id() {
        return db_video_id;
    }
    public void setDb_video_id(int db_video_id) {
        this.db_video_id = db_video_id;
    }
    public String getVideoId() {
        return videoId;
    }
    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }
    public String getTitle() {
        return title;
    }
    public void setTitle(String title) {
        this.title = title;
    }

    public String getSize() {
        return size;
    }
    public void setSize(String size) {
        this.size = size;
    }
    public String getVideoPath() {
        return videoPath;
    }
    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }
    public String getLecturePath() {
        return lecturePath;
    }
    public void setLecturePath(String lecturePath) {
        this.lecturePath = lecturePath;
    }
    public String getDownloadState() {
        return downloadState;
    }
    public void setDownloadState(String downloadState) {
        this.downloadState = downloadState;
    }

    /**
     * String fields are wrapped in single quotes and null ones print as null, while the int row id
     * is printed bare.
     */
    @Override
    public String toString() {
        return "CachedShow{" +
                "userId='" + userId + '\'' +
                ", videoSubject='" + videoSubject + '\'' +
                ", db_video_id=" + db_video_id +
                ", videoId='" + videoId + '\'' +
                ", title='" + title + '\'' +
                ", size='" + size + '\'' +
                ", videoPath='" + videoPath + '\'' +
                ", lecturePath='" + lecturePath + '\'' +
                ", downloadState='" + downloadState + '\'' +
                '}';
    }
}
