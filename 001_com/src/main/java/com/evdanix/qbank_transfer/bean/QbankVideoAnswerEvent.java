package com.evdanix.qbank_transfer.bean;

/**
 * Posted on EventBus by the in-video question pages when they close: 1 goes back to the video
 * (the paper was the last point), 2 the page was closed.
 */
public class QbankVideoAnswerEvent {

    private final int type;

    public QbankVideoAnswerEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
