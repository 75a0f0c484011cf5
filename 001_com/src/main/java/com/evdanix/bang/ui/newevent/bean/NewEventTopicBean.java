/*
 * Holds one news-list post as the server returns it. All fields are read-only through getters. The
 * vote fields matter only when type, topicType and voteOpen together mark a vote post.
 */
package com.evdanix.bang.ui.newevent.bean;

import com.evdanix.bang.entity.resentity.TopicVote;

import java.util.List;

/**
 * 资讯列表里的帖子：标题、作者、编辑时间和服务器时间（毫秒）、图片；投票帖（type 1、topicType 7、
 * voteOpen 1）另有投票说明和投票。
 */
public class NewEventTopicBean {

    private long id;
    private String topic;
    private String userName;
    /**
     * editTime and serverTime share one clock unit (milliseconds), so an age can be shown as
     * serverTime minus editTime without reading the device clock.
     */
    private long editTime;
    private long serverTime;
    /**
     * imgs may be null when the server sends no images, so callers should check it before taking
     * its size.
     */
    private List<String> imgs;
    private int type;
    private int topicType;
    private int voteOpen;
    private String voteDescription;
    /**
     * topicVote and voteDescription are only meaningful for vote posts and may be null on other
     * posts.
     */
    private TopicVote topicVote;

    public long getId() {
        return id;
    }

    public String getTopic() {
        return topic;
    }

    public String getUserName() {
        return userName;
    }

    public long getEditTime() {
        return editTime;
    }

    public long getServerTime() {
        return serverTime;
    }

    public List<String> getImgs() {
        return imgs;
    }

    public int getType() {
        return type;
    }

    public int getTopicType() {
        return topicType;
    }

    public int getVoteOpen() {
        return voteOpen;
    }

    public String getVoteDescription() {
        return voteDescription;
    }

    public TopicVote getTopicVote() {
        return topicVote;
    }
}
