// Stand-in for the CC (bokecc) live SDK's replay page image
// (com.bokecc.sdk.mobile.live.replay.pojo.ReplayStaticPageInfo; the SDK's binary is not served here): a page
// read from its JSON, whose image URL the caller sets ("url").
package com.bokecc.sdk.mobile.live.replay.pojo;

import org.json.JSONObject;

public class ReplayStaticPageInfo {

    private String url;

    public ReplayStaticPageInfo(JSONObject json) {
        url = json.optString("url");
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
