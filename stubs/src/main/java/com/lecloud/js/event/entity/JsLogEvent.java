// Stand-in for the LeCloud SDK's JsLogEvent (com.lecloud.js.event.entity.JsLogEvent; the SDK's binary is not served here): one stored event
// log URL: its row id, the URL and when it was stored (ms).
package com.lecloud.js.event.entity;

public class JsLogEvent {

    private final int id;
    private final String url;
    private final long time;

    public JsLogEvent(int id, String url, long time) {
        this.id = id;
        this.url = url;
        this.time = time;
    }

    public int getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public long getTime() {
        return time;
    }
}
