/*
 * A plain xUtils entity: each field is mapped by @Column to a column of the same name, and xUtils
 * fills and reads the rows through the getters and setters.
 */
package com.evdanix.duiba.kjb_lib.entity;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;

import java.io.Serializable;

/**
 * One replier's head shown under a forum topic; TopicDao stores the list in its own table, scoped by
 * the topic id and the topic's (localType, localCategoryId, groupId).
 */
@Table(name = "TopicReplyUser")
public class TopicReplyUser implements Serializable {
    @Column(column = "id")
    @Id
    private int id;
    @Column(column = "userImg")
    private String userImg;
    /**
     * The topic this head belongs to, not a row key, so one replier can have a row under each
     * topic they answered.
     */
    @Column(column = "replyTopicId")
    private int replyTopicId;
    /**
     * With groupId, these keep apart the copies of the same topic's heads saved for different
     * local lists.
     */
    @Column(column = "localType")
    private int localType;
    @Column(column = "localCategoryId")
    private int localCategoryId;
    @Column(column = "groupId")
    private int groupId;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUserImg() {
        return userImg;
    }

    public void setUserImg(String userImg) {
        this.userImg = userImg;
    }

    public int getReplyTopicId() {
        return replyTopicId;
    }

    public void setReplyTopicId(int replyTopicId) {
        this.replyTopicId = replyTopicId;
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

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }
}
