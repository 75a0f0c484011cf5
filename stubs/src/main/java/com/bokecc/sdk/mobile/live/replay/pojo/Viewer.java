// Stand-in for the CC (bokecc) live SDK's replay viewer (com.bokecc.sdk.mobile.live.replay.pojo.Viewer; the SDK's
// binary is not served here): the viewer's name read from the login JSON ("name"), and the marquee.
package com.bokecc.sdk.mobile.live.replay.pojo;

import com.bokecc.sdk.mobile.live.pojo.Marquee;
import org.json.JSONObject;

public class Viewer {

    private final String name;
    private Marquee marquee;

    public Viewer(JSONObject json) {
        name = json.optString("name");
    }

    public String getName() {
        return name;
    }

    public Marquee getMarquee() {
        return marquee;
    }

    public void setMarquee(Marquee marquee) {
        this.marquee = marquee;
    }
}
