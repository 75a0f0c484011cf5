package com.evdanix.living_sdk.living.duiachat.record.chat;

/**
 * One chat line of a replay: who sent it (name and head picture), the text and the time in
 * milliseconds from the start of the class, as a string.
 */
public abstract class AbsVodChatMessage {
    private String sender;
    private String sendHeadImg;
    private String msg;
    private String time;

    public String getSender() {
        return sender;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public String getSendHeadImg() {
        return sendHeadImg;
    }

    public void setSendHeadImg(String sendHeadImg) {
        this.sendHeadImg = sendHeadImg;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
