// Stand-in for the CC (bokecc) live SDK's room record (com.bokecc.sdk.mobile.live.pojo.RoomInfo; the SDK's
// binary is not served here): delay, marquee switch, encrypted id and the base record's title and
// description, read from the room JSON, or key by key through parse(), under the same names ("baseRecordInfo"
// holds "title" and "description"). The record info set on it is the project's own
// com.bokecc.sdk.mobile.live.pojo.RecordInfo, which this module compiles before and cannot name, so it is
// kept as an Object.
package com.bokecc.sdk.mobile.live.pojo;

import org.json.JSONObject;

public class RoomInfo {

    private int delayTime;
    private int openMarquee;
    private String encryptId;
    private BaseRecordInfo baseRecordInfo;
    private Object recordInfo;

    public RoomInfo() {
    }

    public RoomInfo(JSONObject json) {
        delayTime = json.optInt("delayTime");
        openMarquee = json.optInt("openMarquee");
        encryptId = json.optString("encryptId");
        JSONObject base = json.optJSONObject("baseRecordInfo");
        if (base != null) {
            baseRecordInfo = new BaseRecordInfo(base);
        }
    }

    public void parse(String key, Object value) {
        switch (key) {
            case "delayTime":
                delayTime = Integer.parseInt(String.valueOf(value));
                break;
            case "openMarquee":
                openMarquee = Integer.parseInt(String.valueOf(value));
                break;
            case "encryptId":
                encryptId = String.valueOf(value);
                break;
            case "baseRecordInfo":
                if (value instanceof JSONObject) {
                    baseRecordInfo = new BaseRecordInfo((JSONObject) value);
                }
                break;
        }
    }

    public int getDelayTime() {
        return delayTime;
    }

    public int getOpenMarquee() {
        return openMarquee;
    }

    public String getEncryptId() {
        return encryptId;
    }

    public BaseRecordInfo getBaseRecordInfo() {
        return baseRecordInfo;
    }

    public void setReCordInfo(Object recordInfo) {
        this.recordInfo = recordInfo;
    }

    public static class BaseRecordInfo {

        private final String title;
        private final String description;

        BaseRecordInfo(JSONObject json) {
            title = json.optString("title");
            description = json.optString("description");
        }

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }
    }
}
