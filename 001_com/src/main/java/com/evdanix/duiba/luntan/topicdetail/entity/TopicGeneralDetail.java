package com.evdanix.duiba.luntan.topicdetail.entity;

/**
 * The detail of a general (non-special) topic: its creator's user id, title, text, counts, the
 * user's praise/collect flags (1 = yes) and replyStatus (1 = replies allowed).
 */
public class TopicGeneralDetail {

    private long creator;
    private String title;
    private String content;
    private int upNum;
    private int replyNum;
    private int viewNum;
    private int isPraise;
    private int isCollect;
    private int replyStatus;

    public long getCreator() {
        return creator;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public int getUpNum() {
        return upNum;
    }

    public int getReplyNum() {
        return replyNum;
    }

    public int getViewNum() {
        return viewNum;
    }

    public int getIsPraise() {
        return isPraise;
    }

    public int getIsCollect() {
        return isCollect;
    }

    public int getReplyStatus() {
        return replyStatus;
    }
}
