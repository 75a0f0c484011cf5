// Stand-in for the Gensee SDK's announcement (com.gensee.entity.BroadCastMsg; the SDK's binary is not served here): its text and time. No
// announcement arrives in this build.
package com.gensee.entity;

public class BroadCastMsg {

    private String content;
    private long time;

    public String getContent() {
        return content;
    }

    public long getTime() {
        return time;
    }
}
