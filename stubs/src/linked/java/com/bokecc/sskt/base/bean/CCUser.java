// Stand-in for the CC (bokecc) small-class SDK's user record (com.bokecc.sskt.base.bean.CCUser; the SDK's binary
// is not served here): the user's ids, name, role, avatar and room state (stream, mic link, lock, mute, cups,
// flowers, hand-up, group) and its setting, the project's own unnamed.UserSetting (so it is in stubs/src/linked, with
// ChatPublic and RoomContext, which name it).
package com.bokecc.sskt.base.bean;

import unnamed.UserSetting;

/**
 * Holds one user's fields as private values behind plain getters and setters, with no checks and
 * no copying; every field starts at Java's default, and no setter changes any other field.
 */
public class CCUser {
    private String userId;
    private String userName;
    private int userRole;
    private String userAvatar;
    private String uid;
    private String userIp;
    private String streamId;
    private int platForm;
    private int lianmaiStatus;
    private int lianmaiStatusPre;
    private String requestTime;
    private String publishTime;
    private String joinTime;
    private String socketId;
    private boolean upmai;
    private boolean downmai;
    private int custom;
    private boolean lock;
    private boolean muteAudio;
    private boolean muteVideo;
    private boolean sendCup;
    private int cupIndex;
    private boolean sendFlower;
    private int flowerIndex;
    private boolean handup;
    private long handUpTime;
    private String groupName;
    private UserSetting userSetting;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getUserRole() {
        return userRole;
    }

    public void setUserRole(int userRole) {
        this.userRole = userRole;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public String getUID() {
        return uid;
    }

    public void setUID(String uid) {
        this.uid = uid;
    }

    public void setUserIp(String userIp) {
        this.userIp = userIp;
    }

    public String getStreamId() {
        return streamId;
    }

    public void setStreamId(String streamId) {
        this.streamId = streamId;
    }

    public void setPlatForm(int platForm) {
        this.platForm = platForm;
    }

    public int getLianmaiStatus() {
        return lianmaiStatus;
    }

    public void setLianmaiStatus(int lianmaiStatus) {
        this.lianmaiStatus = lianmaiStatus;
    }

    public int getLianmaiStatusPre() {
        return lianmaiStatusPre;
    }

    public void setLianmaiStatusPre(int lianmaiStatusPre) {
        this.lianmaiStatusPre = lianmaiStatusPre;
    }

    public void setRequestTime(String requestTime) {
        this.requestTime = requestTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public String getJoinTime() {
        return joinTime;
    }

    public void setJoinTime(String joinTime) {
        this.joinTime = joinTime;
    }

    public void setSocketId(String socketId) {
        this.socketId = socketId;
    }

    public boolean isUpmai() {
        return upmai;
    }

    public void setUpmai(boolean upmai) {
        this.upmai = upmai;
    }

    public void setDownmai(boolean downmai) {
        this.downmai = downmai;
    }

    public int getCustom() {
        return custom;
    }

    public void setCustom(int custom) {
        this.custom = custom;
    }

    public boolean isLock() {
        return lock;
    }

    public void setLock(boolean lock) {
        this.lock = lock;
    }

    public boolean isMuteAudio() {
        return muteAudio;
    }

    public void setMuteAudio(boolean muteAudio) {
        this.muteAudio = muteAudio;
    }

    public boolean isMuteVideo() {
        return muteVideo;
    }

    public void setMuteVideo(boolean muteVideo) {
        this.muteVideo = muteVideo;
    }

    public void setSendCup(boolean sendCup) {
        this.sendCup = sendCup;
    }

    public void setCupIndex(int cupIndex) {
        this.cupIndex = cupIndex;
    }

    public void setSendFlower(boolean sendFlower) {
        this.sendFlower = sendFlower;
    }

    public void setFlowerIndex(int flowerIndex) {
        this.flowerIndex = flowerIndex;
    }

    public void setHandup(boolean handup) {
        this.handup = handup;
    }

    public void setHandUpTime(long handUpTime) {
        this.handUpTime = handUpTime;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public UserSetting getUserSetting() {
        return userSetting;
    }

    public void setUserSetting(UserSetting userSetting) {
        this.userSetting = userSetting;
    }
}
