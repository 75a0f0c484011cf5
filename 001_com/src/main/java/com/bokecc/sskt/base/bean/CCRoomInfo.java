/*
 * Turns one room JSON object into a mutable bean of room settings. The constructor reads every key
 * first with optInt or optString and only then stores the values through the setters, so either
 * all nineteen fields are filled or, if reading throws, none are. After construction the setters
 * can change any field freely, and no method validates a value.
 */
package com.bokecc.sskt.base.bean;

import com.bokecc.robust.ChangeQuickRedirect;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * DESC：房间信息
 */
public class CCRoomInfo implements Serializable{
    public static ChangeQuickRedirect changeQuickRedirect;
    private int videoMode;// 视频模式
    private int platform;
    private int classType;// 课程类型
    private int presenterBitrate;// 主讲流码率
    private int talkerBitrate;// 连麦观众的流码率
    private int maxStreams;// 支持的最大连麦观众数目
    private int maxUsers;// 支持的最大用户数
    private int layoutMode;// 布局模式
    private int roomType;
    private int templateType;
    private String name;
    private String desc;
    private String userid;
    /**
     * Filled from the is_follow key, not from a key named followid.
     */
    private String followid;
    /**
     * Filled from live_roomid. optString leaves it as an empty string, not null, when that key is
     * missing.
     */
    private String roomId;

    /**
     * The four auth types come from authtype, inspector_authtype, talker_authtype and
     * audience_authtype. The last three are stored in m-prefixed fields reached through accessors
     * without the prefix.
     */
    private int authtype;
    private int mInspectorAuthtype;
    private int mTalkerAuthtype;
    private int mAudienceAuthtype;

    /**
     * Missing keys do not throw: optInt gives 0 and optString gives an empty string. optInt also
     * converts numeric strings and truncates decimals, so "max_users":"200" yields 200 and
     * "video_mode":2.9 yields 2.
     */
    public CCRoomInfo(JSONObject jsonObjectData) {
        // With a null argument, the first optInt call throws NullPointerException before any
        // setter runs. The catch below prints it and every field keeps its default of 0 or null,
        // so the caller gets an object rather than an exception.
        try {
            int videoMode=jsonObjectData.optInt("video_mode");
            int platform=jsonObjectData.optInt("platform");
            String followid=jsonObjectData.optString("is_follow");
            String desc=jsonObjectData.optString("desc");
            String userid=jsonObjectData.optString("userid");
            // Keys and fields do not always share names: classtype fills classType and
            // publisher_bitrate fills presenterBitrate.
            int classType=jsonObjectData.optInt("classtype");
            int roomType=jsonObjectData.optInt("room_type");
            int presenterBitrate=jsonObjectData.optInt("publisher_bitrate");
            int  templateType=jsonObjectData.optInt("templatetype");
            String name=jsonObjectData.optString("name");
            int maxUsers=jsonObjectData.optInt("max_users");
            int talkerBitrate=jsonObjectData.optInt("talker_bitrate");
            int maxStreams=jsonObjectData.optInt("max_streams");
            int authtype=jsonObjectData.optInt("authtype");
            int inspectorAuthtype=jsonObjectData.optInt("inspector_authtype");
            int audienceAuthtype=jsonObjectData.optInt("audience_authtype");
            int talkerAuthtype=jsonObjectData.optInt("talker_authtype");
            int layoutMode=jsonObjectData.optInt("layout_mode");

            String roomId=jsonObjectData.optString("live_roomid");
            // The setters run in a different order from the reads, which is harmless because each
            // one only assigns its own field.
            setVideoMode(videoMode);
            setPlatform(platform);
            setFollowid(followid);
            setDesc(desc);
            setUserid(userid);
            setClassType(classType);
            setRoomType(roomType);
            setPresenterBitrate(presenterBitrate);
            setTemplateType(templateType);
            setName(name);
            setMaxUsers(maxUsers);
            setTalkerBitrate(talkerBitrate);
            setMaxStreams(maxStreams);
            setAuthtype(authtype);
            setInspectorAuthtype(inspectorAuthtype);
            setAudienceAuthtype(audienceAuthtype);
            setTalkerAuthtype(talkerAuthtype);
            setLayoutMode(layoutMode);
            setRoomId(roomId);
        } catch (Exception e) {
            // Errors are only printed, not rethrown, so a failed parse is not visible to the
            // caller except through default field values.
            e.printStackTrace();
        }
    }

    public int getAudienceAuthtype() {
        return mAudienceAuthtype;
    }

    public void setAudienceAuthtype(int audience_authtype) {
        this.mAudienceAuthtype = audience_authtype;
    }

    public int getTalkerAuthtype() {
        return mTalkerAuthtype;
    }

    public void setTalkerAuthtype(int talker_authtype) {
        this.mTalkerAuthtype = talker_authtype;
    }


    public int getInspectorAuthtype() {
        return mInspectorAuthtype;
    }

    public void setInspectorAuthtype(int inspector_authtype) {
        this.mInspectorAuthtype = inspector_authtype;
    }

    public int getAuthtype() {
        return authtype;
    }

    public void setAuthtype(int authtype) {
        this.authtype = authtype;
    }

    /**
     * Getters return exactly what the constructor or a later setter stored; nothing is recomputed
     * from the JSON after construction.
     */
    public int getVideoMode() {
        return videoMode;
    }

    public void setVideoMode(int videoMode) {
        this.videoMode = videoMode;
    }

    public int getPlatform() {
        return platform;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    public String getFollowid() {
        return followid;
    }

    public void setFollowid(String followid) {
        this.followid = followid;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public int getClassType() {
        return classType;
    }

    public void setClassType(int classType) {
        this.classType = classType;
    }

    public int getRoomType() {
        return roomType;
    }

    public void setRoomType(int roomType) {
        this.roomType = roomType;
    }

    public int getPresenterBitrate() {
        return presenterBitrate;
    }

    public void setPresenterBitrate(int presenterBitrate) {
        this.presenterBitrate = presenterBitrate;
    }

    public int getTemplateType() {
        return templateType;
    }

    public void setTemplateType(int templateType) {
        this.templateType = templateType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getMaxUsers() {
        return maxUsers;
    }

    public void setMaxUsers(int maxUsers) {
        this.maxUsers = maxUsers;
    }

    public int getTalkerBitrate() {
        return talkerBitrate;
    }

    public void setTalkerBitrate(int talkerBitrate) {
        this.talkerBitrate = talkerBitrate;
    }

    public int getMaxStreams() {
        return maxStreams;
    }

    public void setMaxStreams(int maxStreams) {
        this.maxStreams = maxStreams;
    }

    public int getLayoutMode() {
        return layoutMode;
    }

    public void setLayoutMode(int layoutMode) {
        this.layoutMode = layoutMode;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }
}
