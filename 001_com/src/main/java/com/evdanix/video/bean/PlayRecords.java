package com.evdanix.video.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * Where the user stopped in a course (the older video module's ORMLite table that PlayRecordsDao keeps, one row per
 * course or class of a sku): the lecture (id1, its LeTV uu/vu and name), the position reached, and whether it is the
 * sku's main course. The DAO queries the columns "id1" and "SkuId".
 */
@DatabaseTable(tableName = "PlayRecords")
public class PlayRecords {
    /** The class (dicCodeId) or, without one, the course the record is for. */
    @DatabaseField(id = true)
    public int id;
    @DatabaseField(columnName = "id1")
    public int id1;
    @DatabaseField(columnName = "SkuId")
    public int skuId;
    @DatabaseField
    public int dicCodeId;
    @DatabaseField
    public int courseId;
    @DatabaseField
    public String courseName;
    @DatabaseField
    public boolean isMainCourse;
    @DatabaseField
    public String lsuu;
    @DatabaseField
    public String lsvu;
    @DatabaseField
    public long play_progress;
    @DatabaseField
    public String videoName;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getId1() {
        return id1;
    }

    public void setId1(int id1) {
        this.id1 = id1;
    }

    public void setSkuId(int skuId) {
        this.skuId = skuId;
    }

    public int getDicCodeId() {
        return dicCodeId;
    }

    public void setDicCodeId(int dicCodeId) {
        this.dicCodeId = dicCodeId;
    }

    public int getCourseId() {
        return courseId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public void setIsMainCourse(boolean isMainCourse) {
        this.isMainCourse = isMainCourse;
    }

    public String getLsuu() {
        return lsuu;
    }

    public void setLsuu(String lsuu) {
        this.lsuu = lsuu;
    }

    public String getLsvu() {
        return lsvu;
    }

    public void setLsvu(String lsvu) {
        this.lsvu = lsvu;
    }

    public long getPlay_progress() {
        return play_progress;
    }

    public void setPlay_progress(long play_progress) {
        this.play_progress = play_progress;
    }

    public String getVideoName() {
        return videoName;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }
}
