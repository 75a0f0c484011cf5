package com.evdanix.duiba.luntan.topiclist.entity;

/**
 * One reply to the user's topics ("replies to me"): the reply's id, the topic it belongs to, its
 * text and time, and isRead 0 while unread.
 */
public class TopicGeneralRelyMe {

    private long id;
    private int topicId;
    private String replyContent;
    private String duiaTopicTime;
    private int isRead;

    public long getId() {
        return id;
    }

    public int getTopicId() {
        return topicId;
    }

    public String getReplyContent() {
        return replyContent;
    }

    public String getDuiaTopicTime() {
        return duiaTopicTime;
    }

    public int getIsRead() {
        return isRead;
    }
}
