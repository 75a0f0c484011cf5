// Stand-in for the CC (bokecc) live SDK's replay announcement
// (com.bokecc.sdk.mobile.live.replay.pojo.ReplayBroadCastMsg; the SDK's binary is not served here): its text
// and time in seconds, read from the broadcast JSON ("content", "time").
package com.bokecc.sdk.mobile.live.replay.pojo;

import java.util.ArrayList;
import org.json.JSONArray;
import org.json.JSONObject;

public class ReplayBroadCastMsg {

    private final String content;
    private final int time;

    public ReplayBroadCastMsg(JSONObject json) {
        content = json.optString("content");
        time = json.optInt("time");
    }

    public String getContent() {
        return content;
    }

    public int getTime() {
        return time;
    }

    public static ArrayList<ReplayBroadCastMsg> toReplayBroadCastMsgList(JSONArray msgs) {
        ArrayList<ReplayBroadCastMsg> list = new ArrayList<ReplayBroadCastMsg>();
        for (int i = 0; i < msgs.length(); i++) {
            list.add(new ReplayBroadCastMsg(msgs.optJSONObject(i)));
        }
        return list;
    }
}
