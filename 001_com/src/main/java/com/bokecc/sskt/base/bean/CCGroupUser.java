/*
 * Reads a group user's room id, user id, session id and role from JSON; getRoleStr turns the role
 * string into an int code. parseQuery, toString and getRoleStr each first call PatchProxy.proxy
 * with fixed numbers 667, 668 and 669; a supported result is returned in place of the normal body.
 */
package com.bokecc.sskt.base.bean;

import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * content：体验类，分组用户实体<br>
 */

public class CCGroupUser implements Serializable{
    public static ChangeQuickRedirect changeQuickRedirect;
    private String roomId;// 房间id
    private String userId;// 用户ID
    private String sessionId;// 用户session_id
    /**
     * Holds an int role code from getRoleStr, not the role string from the JSON.
     */
    private int role;// 用户角色

    /**
     * Maps role names to codes: presenter 0, auditor 2, inspector 3, assistant 4, aul 7, aum 8,
     * auh 9. Anything else gives 1, including a missing role, since optString then supplies an
     * empty string. For example, "auditor" yields 2 and "teacher" yields 1. Codes 5 and 6 are
     * never produced here.
     */
    private int getRoleStr(String str){
        PatchProxyResult result = PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 669,
                new Class[]{String.class}, int.class);
        if (result.isSupported) {
            // The patched result is unboxed from Integer, so a patch must supply an Integer here.
            return (Integer) result.result;
        }
        switch (str){
            case "presenter":
                return  0;
            case "auditor":
                return  2;
            case "inspector":
                return  3;
            case "assistant":
                return  4;
            case "aul":
                return  7;
            case "aum":
                return  8;
            case "auh":
                return  9;
            default:
                return 1;
        }

    }



    public int getRole() {
        return role;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * There is no null check, so the caller must pass a non-null object; CCGroupBean.parse checks
     * this before calling.
     */
    public void parseQuery(JSONObject jsonObject) {
        if (PatchProxy.proxy(new Object[]{jsonObject}, this, changeQuickRedirect, false, 667,
                new Class[]{JSONObject.class}, void.class).isSupported) {
            return;
        }
        roomId = jsonObject.optString("roomId");
        userId = jsonObject.optString("userId");
        sessionId = jsonObject.optString("sessionId");
        // The role string is converted here, so only the int code is kept, never the original
        // string.
        role = getRoleStr(jsonObject.optString("role"));
    }

    public void setRole(int role) {
        this.role = role;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 668,
                new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Prints role as its int code wrapped in quotes.
        return "CCGroupUser{" +
                "roomId='" + roomId + '\'' +
                ", userId='" + userId + '\'' +
                ", sessionId='" + sessionId + '\'' +
                ", role='" + role + '\'' +
                '}';
    }
}
