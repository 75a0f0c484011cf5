/*
 * Models one reply: the replying user, the user it answers, its text, optional audio, image and
 * quote, and int type and flag fields. getReplyUserName and getForUserName replace an empty stored
 * name with a default derived from the matching user id, or with a fixed string literal when that
 * id is 0. toString prints raw fields, so it can show null where those getters return a fallback.
 * isBangzhu, isTeacher, titleId and titleOrder are set only through setters.
 */
package com.evdanix.duiba.entity;

import android.text.TextUtils;

import com.evdanix.duiba.kjb_lib.utils.AppInfoUtils;

import java.io.Serializable;

/**
 * Description :每条帖子对应的回复的实体
 */
public class Replay implements Serializable{
    /**
     * Ints default to 0 and Strings to null, which is what the two name getters test for.
     */
    private int id;
    private int topicId;
    private int replyUserId;
    private String replyUserName;
    private String replyUserImage;
    private String replyContent;
    private int forCount;
    private int forUserId;
    private String forUserName;
    private String date;
    private String audio;
    /**
     * audioSecond is kept as a String, so it must be parsed before any arithmetic.
     */
    private String audioSecond;
    private String image;
    private String quote;
    private int replyType;
    private int delType;
    private int isBangzhu;
    private int isTeacher;

    /**
     * The sixteen-argument constructor does not assign titleId, titleOrder, isBangzhu or
     * isTeacher, and toString omits them, so they stay 0 unless their setters are called.
     */
    private int titleId;
    private int titleOrder;

    public int getTitleOrder() {
        return titleOrder;
    }

    public void setTitleOrder(int titleOrder) {
        this.titleOrder = titleOrder;
    }

    public int getTitleId() {
        return titleId;
    }

    public void setTitleId(int titleId) {
        this.titleId = titleId;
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

    /**
     * Static values 0, 1 and 2; they are not final, so an assignment anywhere is seen by every
     * reader. Nothing in this class compares replyType against them.
     */
    public static int TYPE_LOUZHU = 0;
    public static int TYPE_SOMEONE = 1;
    public static int TYPE_YINYONG = 2;


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getTopicId() {
        return topicId;
    }

    public void setTopicId(int topicId) {
        this.topicId = topicId;
    }

    public int getReplyUserId() {
        return replyUserId;
    }

    public void setReplyUserId(int replyUserId) {
        this.replyUserId = replyUserId;
    }

    public String getReplyUserName() {
        // Traced: a non-empty name is returned as is; an empty name with replyUserId 7 gives
        // getDefaultUserName(7); an empty name with id 0 gives the literal. Only 0 is tested, so a
        // negative id still goes to getDefaultUserName.
        return TextUtils.isEmpty(replyUserName)? ( getReplyUserId() != 0 ?  AppInfoUtils.getDefaultUserName(getReplyUserId()) : "163943") : replyUserName;
    }

    public void setReplyUserName(String replyUserName) {
        this.replyUserName = replyUserName;
    }

    public String getReplyUserImage() {
        return replyUserImage;
    }

    public void setReplyUserImage(String replyUserImage) {
        this.replyUserImage = replyUserImage;
    }

    public String getReplyContent() {
        return replyContent;
    }

    public void setReplyContent(String replyContent) {
        this.replyContent = replyContent;
    }

    public int getForCount() {
        return forCount;
    }

    public void setForCount(int forCount) {
        this.forCount = forCount;
    }

    public int getForUserId() {
        return forUserId;
    }

    public void setForUserId(int forUserId) {
        this.forUserId = forUserId;
    }

    public String getForUserName() {
        // Same rule for the addressed user, with its own literal: a reply whose forUserId is 0 and
        // whose forUserName is empty returns that literal, never null.
        return TextUtils.isEmpty(forUserName)? ( getForUserId() != 0 ?  AppInfoUtils.getDefaultUserName(getForUserId()) : "59235") : forUserName;
    }

    public void setForUserName(String forUserName) {
        this.forUserName = forUserName;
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

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getQuote() {
        return quote;
    }

    public void setQuote(String quote) {
        this.quote = quote;
    }

    public int getReplyType() {
        return replyType;
    }

    public void setReplyType(int replyType) {
        this.replyType = replyType;
    }

    public int getDelType() {
        return delType;
    }

    public void setDelType(int delType) {
        this.delType = delType;
    }

    /**
     * Leaves every field at its default, so both name getters return their literals until ids or
     * names are set.
     */
    public Replay(){}

    /**
     * Copies each of the sixteen arguments into the field of the same name; adjacent ints such as
     * forCount and forUserId, and the long run of Strings, compile even when swapped.
     */
    public Replay(int id, int topicId, int replyUserId, String replyUserName, String replyUserImage, String replyContent, int forCount, int forUserId, String forUserName, String date, String audio, String audioSecond, String image, String quote, int replyType, int delType) {
        this.id = id;
        this.topicId = topicId;
        this.replyUserId = replyUserId;
        this.replyUserName = replyUserName;
        this.replyUserImage = replyUserImage;
        this.replyContent = replyContent;
        this.forCount = forCount;
        this.forUserId = forUserId;
        this.forUserName = forUserName;
        this.date = date;
        this.audio = audio;
        this.audioSecond = audioSecond;
        this.image = image;
        this.quote = quote;
        this.replyType = replyType;
        this.delType = delType;
    }

    @Override
    public String toString() {
        // Builds the text from the stored fields, not the getters, so empty names appear as null
        // or "" here.
        return "Replay{" +
                "id=" + id +
                ", topicId=" + topicId +
                ", replyUserId=" + replyUserId +
                ", replyUserName='" + replyUserName + '\'' +
                ", replyUserImage='" + replyUserImage + '\'' +
                ", replyContent='" + replyContent + '\'' +
                ", forCount=" + forCount +
                ", forUserId=" + forUserId +
                ", forUserName='" + forUserName + '\'' +
                ", date='" + date + '\'' +
                ", audio='" + audio + '\'' +
                ", audioSecond='" + audioSecond + '\'' +
                ", image='" + image + '\'' +
                ", quote='" + quote + '\'' +
                ", replyType=" + replyType +
                ", delType=" + delType +
                '}';
    }
}
