// Stand-in for the Gensee SDK's chat message (com.gensee.entity.ChatMsg; the SDK's binary is not served here): text, rich text, sender and the
// sender's role flags.
package com.gensee.entity;

public class ChatMsg {

    private final String content;
    private final String richText;
    private final int chatMsgType;
    private final String id;
    private String sender;
    private long senderId;
    private int senderRole;

    public ChatMsg(String content, String richText, int chatMsgType, String id) {
        this.content = content;
        this.richText = richText;
        this.chatMsgType = chatMsgType;
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public String getRichText() {
        return richText;
    }

    public String getSender() {
        return sender;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public String getSenderid() {
        return String.valueOf(senderId);
    }

    public void setSenderId(long senderId) {
        this.senderId = senderId;
    }

    public int getSenderRole() {
        return senderRole;
    }
}
