// Stand-in for the CC (bokecc) live SDK's play record (com.bokecc.sdk.mobile.live.pojo.PlayInfo; the SDK's
// binary is not served here): filled from the "live" JSON of a play-info answer and kept as that JSON.
package com.bokecc.sdk.mobile.live.pojo;

import org.json.JSONObject;

public class PlayInfo {

    private JSONObject json;

    public void init(JSONObject json) {
        this.json = json;
    }
}
