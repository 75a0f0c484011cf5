package com.evdanix.video.bean;

/**
 * The server's timestamp (HttpServer's getTimestamp/getLeTimestamp), used to sign the play address of a lecture.
 */
public class TimestampBean {

    private long timestamp;

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
