/*
 * Carries one post as plain fields, filled either through setters or through a 19-argument
 * constructor. The class has a @Table annotation, but unlike the other entities here none of its
 * fields has a @Column annotation. getUsername is the only derived getter: an empty username falls
 * back to a default built from userId, or to a fixed string when userId is 0. toString prints the
 * raw fields, so it does not show that fallback. The full constructor leaves several fields for
 * the setters to fill.
 */
package com.evdanix.duiba.kjb_lib.entity;

import android.text.TextUtils;

import com.evdanix.duiba.kjb_lib.utils.AppInfoUtils;
import com.lidroid.xutils.db.annotation.Table;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

@Table(name = "PostsContent")
public class PostsContent implements Serializable {
    private int id;
    private String title;
    private String content;
    private List<String> images;
    /**
     * Named username, with getter getUsername, while Topic, MyTopic and MyCollect use userName and
     * getUserName, so code mapping between them has to match these by hand.
     */
    private String username;
    private int userId;
    /**
     * paperId, vip, viewNum, isTeacher and isBangzhu are not taken by the full constructor and
     * stay 0 until their setters run.
     */
    private int paperId;
    private String userImage;
    private String date;
    private String audio;
    private String audioSecond;
    private int replyNum;
    private int upNum;
    private int upYet;
    private int categoryId;
    private int top;
    private int groupId;
    private int type;
    private int collectCount;
    private int vip;
    private int viewNum;
    private int isTeacher;
    private int isBangzhu;
    private int isCollect;
    private int postType;
    private int gangsType;
    /**
     * A java.util.Date, separate from the string date field. Nothing keeps the two consistent, and
     * neither constructor sets it.
     */
    private Date time;

    public int getPaperId() {
        return paperId;
    }

    public void setPaperId(int paperId) {
        this.paperId = paperId;
    }

    public int getVip() {
        return vip;
    }

    public void setVip(int vip) {
        this.vip = vip;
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

    public int getPostType() {
        return postType;
    }

    public void setPostType(int postType) {
        this.postType = postType;
    }

    public int getGangsType() {
        return gangsType;
    }

    public void setGangsType(int gangsType) {
        this.gangsType = gangsType;
    }

    /**
     * Returns the stored Date itself; Date is mutable, so a caller's setTime on it alters this
     * post.
     */
    public Date getTime() {
        return time;
    }

    public void setTime(Date time) {
        this.time = time;
    }

    public int getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(int isCollect) {
        this.isCollect = isCollect;
    }

    public int getCollectCount() {
        return collectCount;
    }

    public void setCollectCount(int collectCount) {
        this.collectCount = collectCount;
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

    /**
     * The list returned is the one held here, not a copy.
     */
    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public String getUsername() {
        // Three outcomes, checked in order. A non-empty username is returned unchanged. An empty
        // one (null or "") with a nonzero userId gives AppInfoUtils.getDefaultUserName(userId). An
        // empty one with userId 0 gives the fixed string "120443". For example, username "" with
        // userId 7 returns getDefaultUserName(7), and username null with userId 0 returns
        // "120443".
        return TextUtils.isEmpty(username)?getUserId()!=0?AppInfoUtils.getDefaultUserName(getUserId()):"120443":username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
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

    /**
     * Leaves every field at its Java default: 0 for ints, and null for the strings, the list and
     * time.
     */
    public PostsContent() {
        super();
    }

    /**
     * The many adjacent int parameters, replyNum through isCollect, still compile if passed in the
     * wrong order, so call sites must match this order exactly. paperId, vip, viewNum, isTeacher,
     * isBangzhu, postType, gangsType and time are not parameters and stay at their defaults.
     */
    public PostsContent(int id,String title, String content, List<String> images, String username,
                        int userId, String userImage, String date, String audio,
                        String audioSecond, int replyNum, int upNum, int upYet, int categoryId,
                        int top, int groupId, int type,int collectCount,int isCollect) {
        super();
        this.id = id;
        this.title = title;
        this.content = content;
        // Keeps the caller's list reference, so later edits to that list show in this post.
        this.images = images;
        this.username = username;
        this.userId = userId;
        this.userImage = userImage;
        this.date = date;
        this.audio = audio;
        this.audioSecond = audioSecond;
        this.replyNum = replyNum;
        this.upNum = upNum;
        this.upYet = upYet;
        this.categoryId = categoryId;
        this.top = top;
        this.groupId = groupId;
        this.type = type;
        this.collectCount = collectCount;
        this.isCollect = isCollect;
    }

    @Override
    public String toString() {
        // Reads fields directly, so a missing username prints as null rather than the getUsername
        // fallback. paperId, vip, viewNum, isTeacher and isBangzhu are not included in the text.
        return "PostsContent{" +
                "id=" + id +
                ", title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", images=" + images +
                ", username='" + username + '\'' +
                ", userId=" + userId +
                ", userImage='" + userImage + '\'' +
                ", date='" + date + '\'' +
                ", audio='" + audio + '\'' +
                ", audioSecond='" + audioSecond + '\'' +
                ", replyNum=" + replyNum +
                ", upNum=" + upNum +
                ", upYet=" + upYet +
                ", categoryId=" + categoryId +
                ", top=" + top +
                ", groupId=" + groupId +
                ", type=" + type +
                ", collectCount=" + collectCount +
                ", isCollect=" + isCollect +
                ", time=" + time +
                ", postType=" + postType +
                ", gangsType=" + gangsType +
                '}';
    }
}
