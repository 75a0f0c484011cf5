package com.evdanix.recruit.event;

/**
 * The user gave feedback on a recommended job in its web page (sticky, for the job recommend list).
 */
public class JobRecommendFeedbackEvent {
    private int msgId;
    private int feedbackId;

    public int getMsgId() {
        return msgId;
    }

    public void setMsgId(int msgId) {
        this.msgId = msgId;
    }

    public int getFeedbackId() {
        return feedbackId;
    }

    public void setFeedbackId(int feedbackId) {
        this.feedbackId = feedbackId;
    }
}
