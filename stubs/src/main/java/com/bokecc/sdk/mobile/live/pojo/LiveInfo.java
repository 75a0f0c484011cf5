// Stand-in for the CC (bokecc) live SDK's live record (com.bokecc.sdk.mobile.live.pojo.LiveInfo; the SDK's
// binary is not served here): kept as the JSON it was read from; no caller reads a field of it.
package com.bokecc.sdk.mobile.live.pojo;

import org.json.JSONObject;

public class LiveInfo {

    private final JSONObject json;

    public LiveInfo(JSONObject json) {
        this.json = json;
    }
}
