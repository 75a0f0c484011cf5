package com.evdanix.duiavideomiddle.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * 本地课件放入数据库的实体类
 *
 */
@Entity
public class LectureNotes {

    /**
     * 课程讲义id
     */
    @Id
    private long id;
    //课件的下载链接
    private String url;
    //课件名称
    public String lectureName;
    //课程id
    private int courseId;
    //判断课件是否被存入缓存中
    private boolean isCache;
    //判断课件是否被存入存储卡中
    private boolean isSave;
    //chapterId
    private int chapterid;
    //本地课件存放到cache中的路径
    private String cachPath;
    //本地课件存放到图库中的路径
    private String savePath;
    @Generated(hash = 1219031820)
    public LectureNotes(long id, int courseId, int chapterid, String lectureName,
            String url, String cachPath, String savePath, boolean isCache,
            boolean isSave) {
        this.id = id;
        this.courseId = courseId;
        this.chapterid = chapterid;
        this.lectureName = lectureName;
        this.url = url;
        this.cachPath = cachPath;
        this.savePath = savePath;
        this.isCache = isCache;
        this.isSave = isSave;
    }
    @Generated(hash = 1706064829)
    public LectureNotes() {
    }
    public long getId() {
        return this.id;
    }
    public void setId(long id) {
        this.id = id;
    }
    public String getUrl() {
        return this.url;
    }
    public void setUrl(String url) {
        this.url = url;
    }
    public String getLectureName() {
        return this.lectureName;
    }
    public void setLectureName(String lectureName) {
        this.lectureName = lectureName;
    }
    public int getCourseId() {
        return this.courseId;
    }
    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }
    public boolean getIsCache() {
        return this.isCache;
    }
    public void setIsCache(boolean isCache) {
        this.isCache = isCache;
    }
    public boolean getIsSave() {
        return this.isSave;
    }
    public void setIsSave(boolean isSave) {
        this.isSave = isSave;
    }
    public int getChapterid() {
        return this.chapterid;
    }
    public void setChapterid(int chapterid) {
        this.chapterid = chapterid;
    }
    public String getCachPath() {
        return this.cachPath;
    }
    public void setCachPath(String cachPath) {
        this.cachPath = cachPath;
    }
    public String getSavePath() {
        return this.savePath;
    }
    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }

}
