/*
 * Builds a group record from a JSON object: parse reads checkGroup and groupName and hands the
 * nested "user" object to CCGroupUser.parseQuery. Both parse and toString first call
 * PatchProxy.proxy with their arguments, the instance, the shared static changeQuickRedirect and a
 * fixed number (663 for parse, 664 for toString). When the returned result reports isSupported,
 * that result is used and the normal body is skipped.
 */
package com.bokecc.sskt.base.bean;

import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * content：体验类，分组实体<br>
 */

public class CCGroupBean implements Serializable {
    /**
     * Shared by every instance; being static, it is also left out of serialization.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private int checkGroup;
    private CCGroupUser ccGroupUser;
    private String      groupName;// 任务分组key
    private int         groupType;// 任务分组类型

    public CCGroupUser getCcGroupUser() {
        return ccGroupUser;
    }

    public int getCheckGroup() {
        return checkGroup;
    }

    public String getGroupName() {
        return groupName;
    }

    public int getGroupType() {
        return groupType;
    }

    /**
     * parse never touches groupType, so that field keeps whatever setGroupType last stored, or 0.
     */
    public void parse(JSONObject jsonObject) {
        if (PatchProxy.proxy(new Object[]{jsonObject}, this, changeQuickRedirect, false, 663,
                new Class[]{JSONObject.class}, void.class).isSupported) {
            return;
        }
        // A null object returns early and leaves all the fields as they were.
        if (jsonObject == null){
            return;
        }
        // optInt yields 0 when the key is missing, so a missing checkGroup reads as 0 rather than
        // failing.
        checkGroup = jsonObject.optInt("checkGroup");
        groupName = jsonObject.optString("groupName");
        // A new CCGroupUser is made even when "user" is absent, so after a non-null parse
        // getCcGroupUser is never null, though its fields may be.
        ccGroupUser = new CCGroupUser();
        JSONObject jsonUser = jsonObject.optJSONObject("user");
        // parseQuery does not check its argument for null, so this check keeps a missing "user"
        // key from throwing.
        if (jsonUser != null){
            ccGroupUser.parseQuery(jsonUser);
        }
    }

    public void setCcGroupUser(CCGroupUser ccGroupUser) {
        this.ccGroupUser = ccGroupUser;
    }

    public void setCheckGroup(int checkGroup) {
        this.checkGroup = checkGroup;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setGroupType(int groupType) {
        this.groupType = groupType;
    }

    @Override
    public String toString() {
        // The patch hook uses number 664; if supported, its String result replaces the text built
        // below.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 664,
                new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // The nested user is printed through CCGroupUser.toString, so its role appears as the int
        // code, not the role name.
        return "CCGroupBean{" +
                "checkGroup=" + checkGroup +
                ", ccGroupUser=" + ccGroupUser +
                ", groupName='" + groupName + '\'' +
                ", groupType=" + groupType +
                '}';
    }
}
