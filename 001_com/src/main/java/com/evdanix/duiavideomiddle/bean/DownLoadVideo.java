package com.evdanix.duiavideomiddle.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class DownLoadVideo
{
    @Id
    private long id;
    /**
     * 获取下载数据方式方式 视频 讲义 均一致
     */
    private long duiaId;
    /**
     *视频名称 章节名称
     */
    private String title;
    private int skuId;
    private long chapterId;
    /**
     * 视频顺序
     */
    private int myChapterId;
    private String chapterName;
    /**
     * 
     * 类型id
     */
    private int diccodeId;
    /**
     * 产品 id
     */
    private int courseId;
    private String videoSize;
    private String videoPath;
    /**
     * 讲义路径 方式同视频保存
     */
    private String lecturePath;
    /**
     * 下载中 已完成 已暂停 等待中
     */
    private String downloadState;
    /**
     * 用户id
     */
    private int userId  ;
    /**
     * 是否保存的SD卡
     */
    private boolean isSavedSD;
    /**
     * 文件保存路径
     */
    private String filePath;
    /**
     * 图片路径
     */
    private String coursePicPath;
    private String uu;
    private String vu;
    /**
     * 视频分类
     */
    private String diccodeName;
    /**
     * 视频时长
     */
    private String videoLength;
    /**
     * 学习人数
     */
    public int studyNum;
    /**
     * 视频是否加密 0:不加密,1:加密
     */
    public int videoType;

    public long fileLength;
    /**
     * 讲义顺序
     */
    public int lectureOrder;
    @Generated(hash = 1281199916)
    public DownLoadVideo(long id, long duiaId, String title, int skuId,
                         long chapterId, int myChapterId, String chapterName, int diccodeId,
                         int courseId, String videoSize, String videoPath, String lecturePath,
                         String downloadState, int userId, boolean isSavedSD, String filePath,
                         String coursePicPath, String uu, String vu, String diccodeName,
                         String videoLength, int studyNum, int videoType, long fileLength,
                         int lectureOrder) {
        this.id = id;
        this.duiaId = duiaId;
        this.title = title;
        this.skuId = skuId;
        this.chapterId = chapterId;
        this.myChapterId = myChapterId;
        this.chapterName = chapterName;
        this.diccodeId = diccodeId;
        this.courseId = courseId;
        this.videoSize = videoSize;
        this.videoPath = videoPath;
        this.lecturePath = lecturePath;
        this.downloadState = downloadState;
        this.userId = userId;
        this.isSavedSD = isSavedSD;
        this.filePath = filePath;
        this.coursePicPath = coursePicPath;
        this.uu = uu;
        this.vu = vu;
        this.diccodeName = diccodeName;
        this.videoLength = videoLength;
        this.studyNum = studyNum;
        this.videoType = videoType;
        this.fileLength = fileLength;
        this.lectureOrder = lectureOrder;
    }
    @Generated(hash = 286916381)
    public DownLoadVideo() {
    }
    public long getId() {
        return this.id;
    }
    public void setId(long id) {
        this.id = id;
    }
    public long getDuiaId() {
        return this.duiaId;
    }
    public void setDuiaId(long duiaId) {
        this.duiaId = duiaId;
    }
    public String getTitle() {
        return this.title;
    }
    public void setTitle(String title) {
        this.title = title;
    }
    public int getSkuId() {
        return this.skuId;
    }
    public void setSkuId(int skuId) {
        this.skuId = skuId;
    }
    public long getChapterId() {
        return this.chapterId;
    }
    public void setChapterId(long chapterId) {
        this.chapterId = chapterId;
    }
    public int getMyChapterId() {
        return this.myChapterId;
    }
    public void setMyChapterId(int myChapterId) {
        this.myChapterId = myChapterId;
    }
    public String getChapterName() {
        return this.chapterName;
    }
    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }
    public int getDiccodeId() {
        return this.diccodeId;
    }
    public void setDiccodeId(int diccodeId) {
        this.diccodeId = diccodeId;
    }
    public int getCourseId() {
        return this.courseId;
    }
    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }
    public String getVideoSize() {
        return this.videoSize;
    }
    public void setVideoSize(String videoSize) {
        this.videoSize = videoSize;
    }
    public String getVideoPath() {
        return this.videoPath;
    }
    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }
    public String getLecturePath() {
        return this.lecturePath;
    }
    public void setLecturePath(String lecturePath) {
        this.lecturePath = lecturePath;
    }
    public String getDownloadState() {
        return this.downloadState;
    }
    public void setDownloadState(String downloadState) {
        this.downloadState = downloadState;
    }
    public int getUserId() {
        return this.userId;
    }
    public void setUserId(int userId) {
        this.userId = userId;
    }
    public boolean getIsSavedSD() {
        return this.isSavedSD;
    }
    public void setIsSavedSD(boolean isSavedSD) {
        this.isSavedSD = isSavedSD;
    }
    public String getFilePath() {
        return this.filePath;
    }
    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }
    public String getCoursePicPath() {
        return this.coursePicPath;
    }
    public void setCoursePicPath(String coursePicPath) {
        this.coursePicPath = coursePicPath;
    }
    public String getUu() {
        return this.uu;
    }
    public void setUu(String uu) {
        this.uu = uu;
    }
    public String getVu() {
        return this.vu;
    }
    public void setVu(String vu) {
        this.vu = vu;
    }
    public String getDiccodeName() {
        return this.diccodeName;
    }
    public void setDiccodeName(String diccodeName) {
        this.diccodeName = diccodeName;
    }
    public String getVideoLength() {
        return this.videoLength;
    }
    public void setVideoLength(String videoLength) {
        this.videoLength = videoLength;
    }
    public int getStudyNum() {
        return this.studyNum;
    }
    public void setStudyNum(int studyNum) {
        this.studyNum = studyNum;
    }
    public int getVideoType() {
        return this.videoType;
    }
    public void setVideoType(int videoType) {
        this.videoType = videoType;
    }
    public long getFileLength() {
        return this.fileLength;
    }
    public void setFileLength(long fileLength) {
        this.fileLength = fileLength;
    }
    public int getLectureOrder() {
        return this.lectureOrder;
    }
    public void setLectureOrder(int lectureOrder) {
        this.lectureOrder = lectureOrder;
    }
}
