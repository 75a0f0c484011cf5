// Stand-in for the CC (bokecc) live SDK's publish record (com.bokecc.sdk.mobile.live.pojo.PublishInfo; the
// SDK's binary is not served here): kept as the JSON it was read from; no caller reads a field of it.
package com.bokecc.sdk.mobile.live.pojo;

import org.json.JSONObject;

public class PublishInfo {

    private final JSONObject json;

    public PublishInfo(JSONObject json) {
        this.json = json;
    }
}
