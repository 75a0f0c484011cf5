// Stand-in for the CC (bokecc) live SDK's replay chat message
// (com.bokecc.sdk.mobile.live.replay.pojo.ReplayChatMsg; the SDK's binary is not served here): sender, text and
// time read from the chat JSON ("userId", "userName", "userRole", "userAvatar", "content", "groupId", "time",
// "userCustomMark"). An empty one serves as the comparator of the sorted chat sets: by time, then by order of
// arrival, so messages at the same second are all kept.
package com.bokecc.sdk.mobile.live.replay.pojo;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.concurrent.atomic.AtomicLong;
import org.json.JSONArray;
import org.json.JSONObject;

public class ReplayChatMsg implements Comparator<ReplayChatMsg> {

    private static final AtomicLong SEQUENCE = new AtomicLong();

    private final long sequence = SEQUENCE.incrementAndGet();
    private String userId;
    private String userName;
    private String userRole;
    private String avatar;
    private String content;
    private String groupId;
    private String userCustomMark;
    private int time;

    public ReplayChatMsg() {
    }

    public ReplayChatMsg(JSONObject json) {
        userId = json.optString("userId");
        userName = json.optString("userName");
        userRole = json.optString("userRole");
        avatar = json.optString("userAvatar");
        content = json.optString("content");
        groupId = json.optString("groupId");
        userCustomMark = json.optString("userCustomMark");
        time = json.optInt("time");
    }

    @Override
    public int compare(ReplayChatMsg a, ReplayChatMsg b) {
        if (a.time != b.time) {
            return a.time < b.time ? -1 : 1;
        }
        return Long.compare(a.sequence, b.sequence);
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserRole() {
        return userRole;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getContent() {
        return content;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getUserCustomMark() {
        return userCustomMark;
    }

    public int getTime() {
        return time;
    }

    public static ArrayList<ReplayChatMsg> toReplayChatMsgList(JSONArray msgs) {
        ArrayList<ReplayChatMsg> list = new ArrayList<ReplayChatMsg>();
        for (int i = 0; i < msgs.length(); i++) {
            list.add(new ReplayChatMsg(msgs.optJSONObject(i)));
        }
        return list;
    }
}
