/*
 * A row type for xUtils' database layer, mapped by @Table to table SelectByTime. It stores a year
 * value with group and category ids and an id marked @NoAutoIncrement, which the caller must
 * supply. All four fields are ints, default to 0, and the class is Serializable.
 */
package com.evdanix.duiba.entity;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.NoAutoIncrement;
import com.lidroid.xutils.db.annotation.Table;

import java.io.Serializable;

/**
 * 每日解题  主页面 选择时间类型的bean对象
 */
@Table(name = "SelectByTime")
public class SelectByTime implements Serializable {
    @Column(column = "dateYear")
    private int dateYear;//选择考试的年份

    @Column(column = "groupId")
    private int groupId;//考试的组id

    @Column(column = "categoryId")
    private int categoryId;//考试课程的id

    @Column(column = "id")
    @NoAutoIncrement
    private int id;//考试Year id

    public int getDateYear() {
        return dateYear;
    }

    public void setDateYear(int dateYear) {
        this.dateYear = dateYear;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * The arguments run dateYear, groupId, categoryId, id. Since all are ints, a wrong order still
     * compiles: (7, 3, 9, 1) stores dateYear 7, groupId 3, categoryId 9 and id 1.
     */
    public SelectByTime(int dateYear, int groupId, int categoryId, int id) {
        super();
        this.dateYear = dateYear;
        this.groupId = groupId;
        this.categoryId = categoryId;
        this.id = id;
    }

    /**
     * A no-argument form lets reflective code create an instance before setting columns.
     */
    public SelectByTime() {
        super();
    }

    @Override
    public String toString() {
        return "selectByTime{" +
                "dateYear=" + dateYear +
                ", groupId=" + groupId +
                ", categoryId=" + categoryId +
                ", id=" + id +
                '}';
    }

    /**
     * Takes dateYear then id and leaves groupId and categoryId at 0; it differs from the four-int
     * form only in how many ints it takes.
     */
    public SelectByTime(int dateYear, int id) {
        super();
        this.dateYear = dateYear;
        this.id = id;
    }
}
