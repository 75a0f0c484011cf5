// Stand-in for the CC (bokecc) live SDK's replay slide animation step
// (com.bokecc.sdk.mobile.live.replay.pojo.ReplayPageAnimation; the SDK's binary is not served here): its
// time, read from the animation JSON ("time").
package com.bokecc.sdk.mobile.live.replay.pojo;

import org.json.JSONObject;

public class ReplayPageAnimation implements ReplayDrawInterface {

    private final int time;

    public ReplayPageAnimation(JSONObject json) {
        time = json.optInt("time");
    }

    @Override
    public int getTime() {
        return time;
    }
}
