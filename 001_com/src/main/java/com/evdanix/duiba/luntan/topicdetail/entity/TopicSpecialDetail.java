package com.evdanix.duiba.luntan.topicdetail.entity;

/**
 * The detail of a special topic (an activity, news or radio topic): a general topic's detail plus
 * isJoin (1 = the user joined) and activityStatus.
 */
public class TopicSpecialDetail extends TopicGeneralDetail {

    private int isJoin;
    private int activityStatus;

    public int getIsJoin() {
        return isJoin;
    }

    public int getActivityStatus() {
        return activityStatus;
    }
}
