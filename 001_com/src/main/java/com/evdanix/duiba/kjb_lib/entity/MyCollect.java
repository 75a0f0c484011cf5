/*
 * Holds one record of the MyCollect table through xUtils database annotations. Each annotated
 * field maps to a column of the same name, and each getter and setter reads or writes its field
 * directly. The one derived value is the user name: when the stored name is null or empty, a
 * default built from userId is used instead, so what getUserName returns depends on both
 * setUserName and setUserId. Images appear twice, as a list column and as a separate string
 * column, and no method keeps the two in step.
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
 * xUtils finds the table by this name rather than by the class name, so changing it points the
 * class at a different table.
 */
@Table(name = "MyCollect")
public class MyCollect implements Serializable {
    @Column(column = "id")
    @NoAutoIncrement
    private int id;
    @Column(column = "title")
    private String title;
    @Column(column = "content")
    private String content;
    /**
     * A list-typed column kept beside the string imageList column further down; setting one never
     * updates the other.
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
     * Counters such as this one, viewNum and upNum are plain ints with no range check, so setters
     * store any value, negatives included.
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
     * Named sortNums here and in MyTopic but sortNum in Topic, so copying between these classes
     * has to map the field by hand.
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
        // TextUtils.isEmpty treats null and "" alike, so either one makes this return
        // AppInfoUtils.getDefaultUserName for the current userId. For example, name null with
        // userId 42 yields getDefaultUserName(42), while name "Ann" yields "Ann". Unlike
        // Topic.getUserName, there is no separate branch for userId 0.
        return TextUtils.isEmpty(userName)?AppInfoUtils.getDefaultUserName(getUserId()):userName;
    }

    /**
     * Passing null or an empty string does not blank the name callers see, because getUserName
     * then substitutes the default.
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
     * Also feeds the fallback in getUserName, so changing the id while the name is empty changes
     * the name returned.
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
     * Returns the stored list itself, not a copy, so edits by the caller change this record.
     */
    public List<String> getImages() {
        return images;
    }

    /**
     * Keeps the caller's reference as given, so later edits to that list show through getImages.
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
     * A plain string column with no tie to the images list; reading it never consults that list.
     */
    public String getImageList() {
        return imageList;
    }

    public void setImageList(String imageList) {
        this.imageList = imageList;
    }
}
