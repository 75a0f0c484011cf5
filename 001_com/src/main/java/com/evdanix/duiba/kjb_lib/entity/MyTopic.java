/*
 * Holds one record of the MyTopic table and matches MyCollect field for field, column for column
 * and method for method; only the table name differs. Each annotated field maps to a same-named
 * column and is read and written by a plain getter and setter. getUserName is the only derived
 * value: an empty stored name is replaced by a default computed from userId, so the result depends
 * on both setUserName and setUserId. The images list and the imageList string are stored
 * independently.
 */
package com.evdanix.duiba.kjb_lib.entity;

import android.text.TextUtils;

import com.evdanix.duiba.kjb_lib.utils.AppInfoUtils;
import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.NoAutoIncrement;
import com.lidroid.xutils.db.annotation.Table;

import java.io.Serializable;
import java.util.List;

/**
 * xUtils uses this name for the table, so MyTopic and MyCollect rows stay in separate tables even
 * though their columns match.
 */
@Table(name = "MyTopic")
public class MyTopic implements Serializable {
    @Column(column = "id")
    @NoAutoIncrement
    private int id;
    @Column(column = "title")
    private String title;
    @Column(column = "content")
    private String content;
    /**
     * Stored independently of imageList below; neither setter touches the other field.
     */
    @Column(column = "images")
    private List<String> images;
    @Column(column = "userName")
    private String userName;
    @Column(column = "userId")
    private int userId;
    @Column(column = "userImage")
    private String userImage;
    @Column(column = "date")
    private String date;
    @Column(column = "audio")
    private String audio;
    @Column(column = "audioSecond")
    private String audioSecond;
    /**
     * replyNum, viewNum and upNum accept any int through their setters, and nothing checks for
     * negative values.
     */
    @Column(column = "replyNum")
    private int replyNum;
    @Column(column = "viewNum")
    private int viewNum;
    @Column(column = "upNum")
    private int upNum;
    @Column(column = "upYet")
    private int upYet;
    @Column(column = "categoryId")
    private int categoryId;
    @Column(column = "top")
    private int top;
    @Column(column = "light")
    private int light;
    @Column(column = "collectCount")
    private int collectCount;
    @Column(column = "vip")
    private int vip;
    @Column(column = "isBangzhu")
    private int isBangzhu;
    @Column(column = "isTeacher")
    private int isTeacher;
    @Column(column = "groupName")
    private String groupName;
    @Column(column = "fullTime")
    private String fullTime;
    @Column(column = "replyType")
    private int replyType;
    /**
     * The sortNums column matches MyCollect but not Topic, whose column is sortNum.
     */
    @Column(column = "sortNums")
    private int sortNums;
    @Column(column = "isCollect")
    private int isCollect;
    @Column(column = "imageList")
    private String imageList;

    public int getSortNums() {
        return sortNums;
    }

    public void setSortNums(int sortNums) {
        this.sortNums = sortNums;
    }

    public int getIsBangzhu() {
        return isBangzhu;
    }

    public void setIsBangzhu(int isBangzhu) {
        this.isBangzhu = isBangzhu;
    }

    public int getIsTeacher() {
        return isTeacher;
    }

    public void setIsTeacher(int isTeacher) {
        this.isTeacher = isTeacher;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getUserName() {
        // TextUtils.isEmpty counts both null and "" as empty, and either one triggers
        // AppInfoUtils.getDefaultUserName(getUserId()). For example, stored name "" with userId 9
        // gives getDefaultUserName(9), while any non-empty name is returned unchanged. userId 0
        // gets no special branch here.
        return TextUtils.isEmpty(userName)?AppInfoUtils.getDefaultUserName(getUserId()):userName;
    }

    /**
     * Null or empty input leaves getUserName returning the default rather than a blank.
     */
    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getVip() {
        return vip;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getUserId() {
        return userId;
    }

    /**
     * getUserName reads this when the name is empty, so the returned name follows later changes to
     * the id.
     */
    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public int getReplyNum() {
        return replyNum;
    }

    public void setReplyNum(int replyNum) {
        this.replyNum = replyNum;
    }

    public int getViewNum() {
        return viewNum;
    }

    public void setViewNum(int viewNum) {
        this.viewNum = viewNum;
    }

    public String getAudio() {
        return audio;
    }

    public void setAudio(String audio) {
        this.audio = audio;
    }

    public int getUpNum() {
        return upNum;
    }

    public void setUpNum(int upNum) {
        this.upNum = upNum;
    }

    public String getAudioSecond() {
        return audioSecond;
    }

    public void setAudioSecond(String audioSecond) {
        this.audioSecond = audioSecond;
    }

    public String getUserImage() {
        return userImage;
    }

    public void setUserImage(String userImage) {
        this.userImage = userImage;
    }

    public int getTop() {
        return top;
    }

    public void setTop(int top) {
        this.top = top;
    }

    public int getUpYet() {
        return upYet;
    }

    public void setUpYet(int upYet) {
        this.upYet = upYet;
    }

    public int getCollectCount() {
        return collectCount;
    }

    public void setCollectCount(int collectCount) {
        this.collectCount = collectCount;
    }

    public int getLight() {
        return light;
    }

    public void setLight(int light) {
        this.light = light;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public int getReplyType() {
        return replyType;
    }

    public void setReplyType(int replyType) {
        this.replyType = replyType;
    }

    public String getFullTime() {
        return fullTime;
    }

    public void setFullTime(String fullTime) {
        this.fullTime = fullTime;
    }

    /**
     * The list returned is the same object held here, so changing it changes this record.
     */
    public List<String> getImages() {
        return images;
    }

    /**
     * Stores the reference without copying, so the caller and this record share one list.
     */
    public void setImages(List<String> images) {
        this.images = images;
    }

    public int getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(int isCollect) {
        this.isCollect = isCollect;
    }

    /**
     * Independent of the images list; no method derives one from the other.
     */
    public String getImageList() {
        return imageList;
    }

    public void setImageList(String imageList) {
        this.imageList = imageList;
    }
}
