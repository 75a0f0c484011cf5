/*
 * Mutable holder for one chat message as it passes between the chat kits, ChatKitTools and the
 * chat listener. It carries the sender id, name and avatar, a plain and a rich form of the body,
 * the send time, an int type and a role string. ChatKitTools.onHaveMessage rewrites the avatar and
 * both body fields in place, and MessageModel fills in the rich form and a missing sender name
 * before passing the message on.
 */
package com.evdanix.living_sdk.living.duiachat.living.entity;

public class DuiaChatMessage {
    private String viewerId;
    private String sendName;
    private String headImg;
    /**
     * Both this and str_rich must be non-empty, or ChatKitTools.onHaveMessage drops the message.
     */
    private String str_text;
    private String str_rich;
    private String sendTime;
    /**
     * Holds whatever int the caller sets and is 0 until then.
     */
    private int chatType;
    private String userRole;

    public int getChatType() {
        return chatType;
    }

    public void setChatType(int chatType) {
        this.chatType = chatType;
    }

    public String getSendTime() {
        return sendTime;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    public String getViewerId() {
        return viewerId;
    }

    public void setViewerId(String viewerId) {
        this.viewerId = viewerId;
    }

    public String getSendName() {
        return sendName;
    }

    public void setSendName(String sendName) {
        this.sendName = sendName;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getStr_text() {
        return str_text;
    }

    public void setStr_text(String str_text) {
        this.str_text = str_text;
    }

    public String getStr_rich() {
        return str_rich;
    }

    public void setStr_rich(String str_rich) {
        this.str_rich = str_rich;
    }

    public String getUserRole() {
        return userRole;
    }

    public void setUserRole(String userRole) {
        this.userRole = userRole;
    }

    @Override
    public String toString() {
        return "DuiaChatMessage{" +
                "viewerId='" + viewerId + '\'' +
                ", sendName='" + sendName + '\'' +
                ", headImg='" + headImg + '\'' +
                ", str_text='" + str_text + '\'' +
                ", str_rich='" + str_rich + '\'' +
                ", sendTime='" + sendTime + '\'' +
                ", chatType=" + chatType +
                ", userRole='" + userRole + '\'' +
                '}';
    }
}
