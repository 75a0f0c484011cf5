// Stand-in for the CC (bokecc) live SDK's replay page turn (com.bokecc.sdk.mobile.live.replay.pojo.ReplayPageChange;
// the SDK's binary is not served here): the document, page, page image URL and time of a page turn, read from
// the page-change JSON ("encryptDocId", "pageNum", "url", "time"); toString() gives that JSON back.
package com.bokecc.sdk.mobile.live.replay.pojo;

import org.json.JSONObject;

public class ReplayPageChange implements ReplayDrawInterface {

    private final JSONObject json;
    private final String encryptDocId;
    private final int pageNum;
    private final String url;
    private final int time;

    public ReplayPageChange(JSONObject json, boolean online) {
        this.json = json;
        encryptDocId = json.optString("encryptDocId");
        pageNum = json.optInt("pageNum");
        url = json.optString("url");
        time = json.optInt("time");
    }

    public String getEncryptDocId() {
        return encryptDocId;
    }

    public int getPageNum() {
        return pageNum;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public int getTime() {
        return time;
    }

    @Override
    public String toString() {
        return json.toString();
    }
}
