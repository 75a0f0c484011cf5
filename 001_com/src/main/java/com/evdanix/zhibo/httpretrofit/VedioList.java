package com.evdanix.zhibo.httpretrofit;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * One live-show session as the zhibo.db table keeps it (SQLiteHelperOrm creates this table): the
 * day of the show as epoch millis in text, its "HH:mm" start, the live room id, teacher, SKU and
 * whether the user booked it. Passed between the alarm service and its receiver as a Serializable.
 */
@DatabaseTable(tableName = "VedioList")
public class VedioList implements Serializable {

    @DatabaseField(id = true)
    private int id;
    @DatabaseField
    private String title;
    @DatabaseField
    private String rightDate;
    @DatabaseField
    private String startTime;
    @DatabaseField
    private String liveId;
    @DatabaseField
    private int teacherId;
    @DatabaseField
    private int skuId;
    @DatabaseField
    private boolean isyuyue;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getRightDate() {
        return rightDate;
    }

    public void setRightDate(String rightDate) {
        this.rightDate = rightDate;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getLiveId() {
        return liveId;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public int getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(int teacherId) {
        this.teacherId = teacherId;
    }

    public int getSkuId() {
        return skuId;
    }

    public void setSkuId(int skuId) {
        this.skuId = skuId;
    }

    public boolean Getisyuyue() {
        return isyuyue;
    }

    public void setIsyuyue(boolean isyuyue) {
        this.isyuyue = isyuyue;
    }
}
