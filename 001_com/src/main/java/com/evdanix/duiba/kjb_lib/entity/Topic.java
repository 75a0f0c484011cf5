/*
 * Maps one row of the Topic2 table through xUtils annotations, with id as a primary key that the
 * database does not generate. Most fields are columns named after the field, but the userName
 * field is stored in the column username. imageList, banner and replyUsers carry no @Column
 * annotation and sit beside the columns. Each getter and setter reads or writes its field
 * directly, except getUserName, which substitutes a default for an empty name by the same rules as
 * PostsContent.getUsername. Because the class is Serializable, serializing a Topic also writes its
 * banner and reply users.
 */
package com.evdanix.duiba.kjb_lib.entity;

import android.text.TextUtils;

import com.evdanix.duiba.kjb_lib.utils.AppInfoUtils;
import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.NoAutoIncrement;
import com.lidroid.xutils.db.annotation.Table;

import java.io.Serializable;
import java.util.List;

/**
 * The table is Topic2, not Topic, so queries through this class read and write only that table.
 */
@Table(name = "Topic2")
public class Topic implements Serializable {
    @Column(column = "id")
    @Id
    @NoAutoIncrement
    private int id;
    @Column(column = "title")
    private String title;
    @Column(column = "content")
    private String content;
    @Column(column = "images")
    private List<String> images;
    /**
     * The column name differs from the field name, so raw queries must use username.
     */
    @Column(column = "username")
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
    /**
     * Present only in this entity; MyCollect and MyTopic have no category name column.
     */
    @Column(column = "categoryName")
    private String categoryName;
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
    @Column(column = "paperId")
    private int paperId;
    @Column(column = "groupName")
    private String groupName;
    @Column(column = "fullTime")
    private String fullTime;
    @Column(column = "replyType")
    private int replyType;
    /**
     * Singular sortNum here, but sortNums in MyCollect and MyTopic.
     */
    @Column(column = "sortNum")
    private int sortNum;
    @Column(column = "isCollect")
    private int isCollect;
    @Column(column = "topicType")
    private int topicType;
    private List<String> imageList;
    @Column(column = "imagesArray")
    private String imagesArray;

    @Column(column = "groupId")
    private int groupId;

    /**
     * A plain object reference with no column annotation. Java serialization writes it along with
     * the Topic, so unless it is null its class must be Serializable, or writing fails with
     * NotSerializableException.
     */
    private Banner banner;
    @Column(column = "isClass")
    private int isClass;
    @Column(column = "localType")
    private int localType;
    @Column(column = "localCategoryId")
    private int localCategoryId;

    /**
     * A list of TopicReplyUser with no column annotation; like banner, it is included when a Topic
     * is serialized.
     */
    private List<TopicReplyUser> replyUsers;

    /**
     * Returns the held list itself, so edits by the caller reach this Topic.
     */
    public List<TopicReplyUser> getReplyUsers() {
        return replyUsers;
    }

    public void setReplyUsers(List<TopicReplyUser> replyUsers) {
        this.replyUsers = replyUsers;
    }

    public int getIsClass() {
        return isClass;
    }

    public void setIsClass(int isClass) {
        this.isClass = isClass;
    }

    public int getLocalType() {
        return localType;
    }

    public void setLocalType(int localType) {
        this.localType = localType;
    }

    public int getLocalCategoryId() {
        return localCategoryId;
    }

    public void setLocalCategoryId(int localCategoryId) {
        this.localCategoryId = localCategoryId;
    }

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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public String getUserName() {
        // A non-empty userName is returned as is. A null or empty one leads to
        // AppInfoUtils.getDefaultUserName(userId) when userId is nonzero, and otherwise to the
        // fixed string "120443". For example, userName "" with userId 12 returns
        // getDefaultUserName(12), and userName null with userId 0 returns "120443".
        return TextUtils.isEmpty(userName)?getUserId()!=0?AppInfoUtils.getDefaultUserName(getUserId()):"120443":userName;
    }

    /**
     * Storing null or an empty string makes getUserName fall back to a default instead of
     * returning a blank.
     */
    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        // Picks between the two fallbacks of getUserName: 0 selects the fixed string, and any
        // other value the computed default.
        this.userId = userId;
    }

    public String getUserImage() {
        return userImage;
    }

    public void setUserImage(String userImage) {
        this.userImage = userImage;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getAudio() {
        return audio;
    }

    public void setAudio(String audio) {
        this.audio = audio;
    }

    public String getAudioSecond() {
        return audioSecond;
    }

    public void setAudioSecond(String audioSecond) {
        this.audioSecond = audioSecond;
    }

    public int getReplyNum() {
        return replyNum;
    }

    public void setReplyNum(int replyNum) {
        this.replyNum = replyNum;
    }

    public int getUpNum() {
        return upNum;
    }

    public void setUpNum(int upNum) {
        this.upNum = upNum;
    }

    public int getUpYet() {
        return upYet;
    }

    public void setUpYet(int upYet) {
        this.upYet = upYet;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public int getTop() {
        return top;
    }

    public void setTop(int top) {
        this.top = top;
    }

    public int getCollectCount() {
        return collectCount;
    }

    public void setCollectCount(int collectCount) {
        this.collectCount = collectCount;
    }

    public int getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(int isCollect) {
        this.isCollect = isCollect;
    }

    public int getVip() {
        return vip;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }

    public int getLight() {
        return light;
    }

    public void setLight(int light) {
        this.light = light;
    }

    public String getFullTime() {
        return fullTime;
    }

    public void setFullTime(String fullTime) {
        this.fullTime = fullTime;
    }

    public int getViewNum() {
        return viewNum;
    }

    public void setViewNum(int viewNum) {
        this.viewNum = viewNum;
    }

    public int getIsTeacher() {
        return isTeacher;
    }

    public void setIsTeacher(int isTeacher) {
        this.isTeacher = isTeacher;
    }

    public int getIsBangzhu() {
        return isBangzhu;
    }

    public void setIsBangzhu(int isBangzhu) {
        this.isBangzhu = isBangzhu;
    }

    public int getPaperId() {
        return paperId;
    }

    public void setPaperId(int paperId) {
        this.paperId = paperId;
    }

    public int getReplyType() {
        return replyType;
    }

    public void setReplyType(int replyType) {
        this.replyType = replyType;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public int getTopicType() {
        return topicType;
    }

    public void setTopicType(int topicType) {
        this.topicType = topicType;
    }

    /**
     * The same list object that is stored, not a copy; it has no column of its own, unlike
     * imagesArray.
     */
    public List<String> getImageList() {
        return imageList;
    }

    public void setImageList(List<String> imageList) {
        this.imageList = imageList;
    }

    public int getSortNum() {
        return sortNum;
    }

    public void setSortNum(int sortNum) {
        this.sortNum = sortNum;
    }

    public String getImagesArray() {
        return imagesArray;
    }

    public void setImagesArray(String imagesArray) {
        this.imagesArray = imagesArray;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    /**
     * Returns the stored Banner itself, so changes made through it change this Topic's banner.
     */
    public Banner getBanner() {
        return banner;
    }

    public void setBanner(Banner banner) {
        this.banner = banner;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }
}
