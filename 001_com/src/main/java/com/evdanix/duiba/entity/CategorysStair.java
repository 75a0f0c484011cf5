package com.evdanix.duiba.entity;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Table;

import java.io.Serializable;

/**
 * Maps a category record to the xUtils database table "CategorysStair", one annotated column per
 * field, each with a getter and setter. CategorysSecond has identical fields and column names but
 * its own table, so rows saved through one class are never read back through the other. Being
 * Serializable, instances can be placed in an Intent or Bundle as they are.
 */
@Table (name = "CategorysStair")
public class CategorysStair implements Serializable {
    // Column names match field names throughout; renaming a column string changes the stored
    // schema, while renaming only the Java field keeps the column.
    @Column (column = "id")
    private int id;
    @Column (column = "duibaGroupId")
    private int duibaGroupId;
    @Column (column = "category")
    private String category;
    @Column (column = "categoryOrder")
    private int categoryOrder;
    @Column (column = "validSign")
    private int validSign;
    @Column (column = "categoryType")
    private int categoryType;
    // Held as a plain int, so an unset value is 0.
    @Column (column = "parentId")
    private int parentId;
    // Stored as a boolean column; its getter uses the is-prefix form, giving isHasChilds.
    @Column (column = "hasChilds")
    private boolean hasChilds;
    @Column (column = "place")
    private String place;
    // categoryImg and categoryImage are separate columns with separate accessors, so each must be
    // set on its own.
    @Column (column = "categoryImg")
    private String categoryImg;
    @Column (column = "categoryDes")
    private String categoryDes;
    @Column (column = "bindCateId")
    private int bindCateId;
    @Column (column = "groupId")
    private int groupId;
    @Column (column = "type")
    private int type;
    @Column (column = "categoryName")
    private String categoryName;
    @Column (column = "categoryShort")
    private String categoryShort;
    @Column (column = "categoryImage")
    private String categoryImage;
    // Kept as an int column, so a record that never had it set reads back 0.
    @Column (column = "topicNum")
    private int topicNum;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getDuibaGroupId() {
        return duibaGroupId;
    }

    public void setDuibaGroupId(int duibaGroupId) {
        this.duibaGroupId = duibaGroupId;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public int getCategoryOrder() {
        return categoryOrder;
    }

    public void setCategoryOrder(int categoryOrder) {
        this.categoryOrder = categoryOrder;
    }

    public int getValidSign() {
        return validSign;
    }

    public void setValidSign(int validSign) {
        this.validSign = validSign;
    }

    public int getCategoryType() {
        return categoryType;
    }

    public void setCategoryType(int categoryType) {
        this.categoryType = categoryType;
    }

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public boolean isHasChilds() {
        return hasChilds;
    }

    public void setHasChilds(boolean hasChilds) {
        this.hasChilds = hasChilds;
    }

    public String getPlace() {
        return place;
    }

    public void setPlace(String place) {
        this.place = place;
    }

    public String getCategoryImg() {
        return categoryImg;
    }

    public void setCategoryImg(String categoryImg) {
        this.categoryImg = categoryImg;
    }

    public String getCategoryDes() {
        return categoryDes;
    }

    public void setCategoryDes(String categoryDes) {
        this.categoryDes = categoryDes;
    }

    public int getBindCateId() {
        return bindCateId;
    }

    public void setBindCateId(int bindCateId) {
        this.bindCateId = bindCateId;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getCategoryShort() {
        return categoryShort;
    }

    public void setCategoryShort(String categoryShort) {
        this.categoryShort = categoryShort;
    }

    public String getCategoryImage() {
        return categoryImage;
    }

    public void setCategoryImage(String categoryImage) {
        this.categoryImage = categoryImage;
    }

    public int getTopicNum() {
        return topicNum;
    }

    public void setTopicNum(int topicNum) {
        this.topicNum = topicNum;
    }
}
