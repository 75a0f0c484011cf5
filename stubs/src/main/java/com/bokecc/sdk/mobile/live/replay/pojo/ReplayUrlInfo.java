// Stand-in for the CC (bokecc) live SDK's ReplayUrlInfo (com.bokecc.sdk.mobile.live.replay.pojo.ReplayUrlInfo;
// the SDK's binary is not served here): kept as the JSON it was read from; no caller reads a field of it.
package com.bokecc.sdk.mobile.live.replay.pojo;

import org.json.JSONObject;

public class ReplayUrlInfo {

    private final JSONObject json;

    public ReplayUrlInfo(JSONObject json) {
        this.json = json;
    }
}
