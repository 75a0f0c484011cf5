// Stand-in for the CC (bokecc) live SDK's replay page entry (com.bokecc.sdk.mobile.live.replay.pojo.ReplayPageInfo;
// the SDK's binary is not served here): a document page with its time, title, watermark sign and image URL,
// read from the page-change JSON ("encryptDocId", "pageNum", "pageTitle", "time", "sign", "url").
package com.bokecc.sdk.mobile.live.replay.pojo;

import org.json.JSONObject;

public class ReplayPageInfo {

    private final String encryptDocId;
    private final int pageNum;
    private final String pageTitle;
    private final int time;
    private final int sign;
    private String url;

    public ReplayPageInfo(JSONObject json) {
        encryptDocId = json.optString("encryptDocId");
        pageNum = json.optInt("pageNum");
        pageTitle = json.optString("pageTitle");
        time = json.optInt("time");
        sign = json.optInt("sign");
        url = json.optString("url");
    }

    public String getEncryptDocId() {
        return encryptDocId;
    }

    public int getPageNum() {
        return pageNum;
    }

    public String getPageTitle() {
        return pageTitle;
    }

    public int getTime() {
        return time;
    }

    public int getSign() {
        return sign;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
