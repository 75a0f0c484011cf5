/*
 * Models one replay answer message parsed from a JSONObject, holding user details and a time value
 * used for ordering. The JSON constructor fills the required fields strictly and the optional ones
 * only when present. Both compare and compareTo order messages by time, so a list can be sorted
 * directly or with an instance used as a Comparator. getUserRoleString turns the numeric role into
 * a label, and toString gives a short text form that PatchProxy may replace.
 */
package com.bokecc.sdk.mobile.live.replay.pojo;

import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.Comparator;

import org.json.JSONException;
import org.json.JSONObject;

public class ReplayStaticAnswerMsg implements Comparator<ReplayStaticAnswerMsg>, Comparable<ReplayStaticAnswerMsg>, Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String id;
    private String content;
    private int time;
    private String userName;
    private String userId;
    private String userAvatar;
    private int userRole;
    /**
     * Starts as an empty string, so a message without a groupId key yields "" rather than null,
     * unlike userAvatar and triggerTime.
     */
    private String groupId = "";
    private int isPrivate;
    private String triggerTime;

    public ReplayStaticAnswerMsg() {
    }

    /**
     * The keys id, content, time, userName and userId are read with getString/getInt, so a missing
     * or wrongly typed one throws JSONException and no object is built. The other keys are read
     * only when has() finds them; otherwise the field keeps its default.
     */
    public ReplayStaticAnswerMsg(JSONObject jsonObject) throws JSONException {
        this.id = jsonObject.getString("id");
        this.content = jsonObject.getString("content");
        this.time = jsonObject.getInt("time");
        this.userName = jsonObject.getString("userName");
        this.userId = jsonObject.getString("userId");
        if (jsonObject.has("userAvatar"))
            this.userAvatar = jsonObject.getString("userAvatar");
        if (jsonObject.has("userRole"))
            this.userRole = jsonObject.getInt("userRole");
        if (jsonObject.has("groupId"))
            this.groupId = jsonObject.getString("groupId");
        if (jsonObject.has("isPrivate")) {
            this.isPrivate = jsonObject.getInt("isPrivate");
        }
        if (jsonObject.has("triggerTime")) {
            this.triggerTime = jsonObject.getString("triggerTime");
        }
    }

    @Override
    public int compare(ReplayStaticAnswerMsg o1, ReplayStaticAnswerMsg o2) {
        // If PatchProxy reports the call as supported, its result is returned and the time
        // comparison below is skipped.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{o1, o2}, this, changeQuickRedirect, false, 1505, new Class[]{ReplayStaticAnswerMsg.class, ReplayStaticAnswerMsg.class}, Integer.TYPE);
        if (patchProxyResult.isSupported) {
            return (Integer) patchProxyResult.result;
        }
        Integer time1 = o1.getTime();
        Integer time2 = o2.getTime();
        // Equal times give 0; otherwise compareTo on the boxed values gives the sign. For example,
        // times 30 and 45 give a negative result, placing o1 first.
        return time1.equals(time2) ? 0 : time1.compareTo(time2);
    }

    @Override
    public int compareTo(ReplayStaticAnswerMsg o) {
        // Returns the raw difference of the times, so only the sign matters to sorting: 120
        // against 45 gives 75.
        return time - o.time;
    }

    public String getContent() {
        return content;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getId() {
        return id;
    }

    public int getIsPrivate() {
        return isPrivate;
    }

    public int getTime() {
        return time;
    }

    public String getTriggerTime() {
        return triggerTime;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public int getUserRole() {
        return userRole;
    }

    public String getUserRoleString() {
        // Roles 1 to 4 map to fixed labels; any other value gives "unknow", including 0 when the
        // JSON had no userRole.
        if (userRole == 1)
            return "publisher";
        else if (userRole == 2)
            return "teacher";
        else if (userRole == 3)
            return "host";
        else if (userRole == 4)
            return "student";
        else
            return "unknow";
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsPrivate(int isPrivate) {
        this.isPrivate = isPrivate;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public void setTriggerTime(String triggerTime) {
        this.triggerTime = triggerTime;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserRole(int userRole) {
        this.userRole = userRole;
    }

    @Override
    public String toString() {
        // A supported PatchProxy result replaces the text. Otherwise the output lists only
        // content, time, userName, userId, userRole and isPrivate, leaving out id, groupId,
        // userAvatar and triggerTime.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1506, new Class[0], String.class);
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        }
        return "回答{" +
                "content='" + content + '\'' +
                ", time=" + time +
                ", userName='" + userName + '\'' +
                ", userId='" + userId + '\'' +
                ", userRole=" + userRole +
                ", isPrivate=" + isPrivate +
                '}';
    }
}
