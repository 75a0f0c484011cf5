// Stand-in for the CC (bokecc) live SDK's viewer record (com.bokecc.sdk.mobile.live.pojo.Viewer; the SDK's
// binary is not served here): the viewer's id, name and socket key read from the login JSON, and the marquee.
package com.bokecc.sdk.mobile.live.pojo;

import org.json.JSONObject;

public class Viewer {

    private String id;
    private String name;
    private String key;
    private Marquee marquee;

    public Viewer(JSONObject json) {
        id = json.optString("id");
        name = json.optString("name");
        key = json.optString("key");
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getKey() {
        return key;
    }

    public Marquee getMarquee() {
        return marquee;
    }

    public void setMarquee(Marquee marquee) {
        this.marquee = marquee;
    }
}
