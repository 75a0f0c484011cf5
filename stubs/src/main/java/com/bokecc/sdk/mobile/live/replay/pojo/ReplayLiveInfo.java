// Stand-in for the CC (bokecc) live SDK's replay live times (com.bokecc.sdk.mobile.live.replay.pojo.ReplayLiveInfo;
// the SDK's binary is not served here): start and end time, read from JSON or key by key through parse()
// ("startTime", "endTime").
package com.bokecc.sdk.mobile.live.replay.pojo;

import org.json.JSONObject;

public class ReplayLiveInfo {

    private String startTime;
    private String endTime;

    public ReplayLiveInfo() {
    }

    public ReplayLiveInfo(JSONObject json) {
        startTime = json.optString("startTime");
        endTime = json.optString("endTime");
    }

    public void parse(String key, Object value) {
        if ("startTime".equals(key)) {
            startTime = String.valueOf(value);
        } else if ("endTime".equals(key)) {
            endTime = String.valueOf(value);
        }
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}
