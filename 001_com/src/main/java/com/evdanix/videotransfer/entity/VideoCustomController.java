/*
 * Carries one video's course, lecture, download and playback details as a Parcelable, so it can be
 * written to and rebuilt from an Android Parcel. Each constructor fills a different subset of
 * fields and leaves the rest at Java defaults, except playType, which starts at -1. writeToParcel,
 * the Parcel constructor and readFromParcel must all handle the eleven fields in the same order.
 */
package com.evdanix.videotransfer.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class VideoCustomController implements Parcelable {
    // 视频数据传递标签
    public static final String EXTRASTAG = "videoData";

    // 下载状态
    private int downloadState;

    // 课程id
    private long courseId;

    // 课程讲座id
    private long lectureId;

    // 学科类型
    private int courseType;

    // 课程讲座名称
    private String lectureName;

    // 视频长度
    private int videoLength;

    // 观看进度
    private long watchProgress;

    // 播放类型
    private int playType = -1;

    // 播放数据
    private String playData;

    // 播放的资源url
    private String videoUrl;

    // 自定数据（由客户自定义数据结构，封装json格式）
    private String customJson;

    // 初始下载初始化
    public VideoCustomController(long courseId, int courseType, int downloadState) {
        // Only these three fields are set: lectureId and the other numbers stay 0, the strings
        // stay null and playType stays -1.
        this.courseId = courseId;
        this.courseType = courseType;
        this.downloadState = downloadState;
    }

    // 下载完成初始化
    public VideoCustomController(long courseId, long lectureId, int courseType, int downloadState) {
        // Same as the three-argument form plus lectureId; the playback fields remain unset.
        this.courseId = courseId;
        this.lectureId = lectureId;
        this.courseType = courseType;
        this.downloadState = downloadState;
    }

    // 视频编辑参数信息
    public VideoCustomController(long courseId, String lectureName, int videoLength, long watchProgress, int playType, String playData, String videoUrl, String customJson) {
        // Fills the playback fields but not lectureId, courseType or downloadState, which stay 0.
        this.courseId = courseId;
        this.lectureName = lectureName;
        this.videoLength = videoLength;
        this.watchProgress = watchProgress;
        this.playType = playType;
        this.playData = playData;
        this.videoUrl = videoUrl;
        this.customJson = customJson;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them (int, long, long, int, String,
     * int, long, int, then three Strings); any mismatch would shift every later value.
     */
    protected VideoCustomController(Parcel in) {
        downloadState = in.readInt();
        courseId = in.readLong();
        lectureId = in.readLong();
        courseType = in.readInt();
        lectureName = in.readString();
        videoLength = in.readInt();
        watchProgress = in.readLong();
        playType = in.readInt();
        playData = in.readString();
        videoUrl = in.readString();
        customJson = in.readString();
    }

    public static final Creator<VideoCustomController> CREATOR = new Creator<VideoCustomController>() {
        @Override
        public VideoCustomController createFromParcel(Parcel in) {
            // Delegates to the Parcel constructor, so a rebuilt object takes every field from the
            // parcel, including playType.
            return new VideoCustomController(in);
        }

        @Override
        public VideoCustomController[] newArray(int size) {
            return new VideoCustomController[size];
        }
    };

    /**
     * Returns the same constant as EXTRASTAG, the label under which this video data is passed.
     */
    public static String getEXTRASTAG() {
        return EXTRASTAG;
    }

    public long getCourseId() {
        return courseId;
    }

    public int getCourseType() {
        return courseType;
    }

    public String getCustomJson() {
        return customJson;
    }

    public int getDownloadState() {
        return downloadState;
    }

    public long getLectureId() {
        return lectureId;
    }

    public String getLectureName() {
        return lectureName;
    }

    public String getPlayData() {
        return playData;
    }

    public int getPlayType() {
        return playType;
    }

    public int getVideoLength() {
        return videoLength;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public long getWatchProgress() {
        return watchProgress;
    }

    /**
     * Leaves every field at its default: zeros, null strings and playType -1.
     */
    public VideoCustomController() {
    }

    public void setCourseId(long courseId) {
        this.courseId = courseId;
    }

    public void setCourseType(int courseType) {
        this.courseType = courseType;
    }

    public void setCustomJson(String customJson) {
        this.customJson = customJson;
    }

    public void setDownloadState(int downloadState) {
        this.downloadState = downloadState;
    }

    public void setLectureId(long lectureId) {
        this.lectureId = lectureId;
    }

    public void setLectureName(String lectureName) {
        this.lectureName = lectureName;
    }

    public void setPlayData(String playData) {
        this.playData = playData;
    }

    /**
     * There is no range check; -1 is the value an object starts with when no constructor sets it.
     */
    public void setPlayType(int playType) {
        this.playType = playType;
    }

    public void setVideoLength(int videoLength) {
        this.videoLength = videoLength;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setWatchProgress(long watchProgress) {
        this.watchProgress = watchProgress;
    }

    @Override
    public int describeContents() {
        // 0 marks the parcel contents as holding no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Adding or reordering a field here needs the same change in the Parcel constructor and in
        // readFromParcel.
        dest.writeInt(downloadState);
        dest.writeLong(courseId);
        dest.writeLong(lectureId);
        dest.writeInt(courseType);
        dest.writeString(lectureName);
        dest.writeInt(videoLength);
        dest.writeLong(watchProgress);
        dest.writeInt(playType);
        dest.writeString(playData);
        dest.writeString(videoUrl);
        dest.writeString(customJson);
    }

    /**
     * Overwrites every field of this existing instance from the parcel, using the same order as
     * the Parcel constructor.
     */
    public void readFromParcel(Parcel in) {
        downloadState = in.readInt();
        courseId = in.readLong();
        lectureId = in.readLong();
        courseType = in.readInt();
        lectureName = in.readString();
        videoLength = in.readInt();
        watchProgress = in.readLong();
        playType = in.readInt();
        playData = in.readString();
        videoUrl = in.readString();
        customJson = in.readString();
    }
}
