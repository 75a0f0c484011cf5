// Stand-in for the CC (bokecc) SDK's Zego session manager (com.bokecc.stream.zego.ZegoApiManager; the SDK is not
// served here): with no Zego streaming engine the SDK cannot start, so initSDK reports failure (-1), the session is
// never initialised and logging in to a room is refused. It names the app's renamed callback types, so it lives
// with the app's sources.
package com.bokecc.stream.zego;

import android.content.Context;

import com.zego.zegoliveroom.ZegoLiveRoom;

import unnamed.InitCallback;
import unnamed.LiveEventListener3;
import unnamed.LoginCallback;
import unnamed.RoomCallback;

public final class ZegoApiManager {

    private static final ZegoApiManager INSTANCE = new ZegoApiManager();

    private final ZegoLiveRoom zegoLiveRoom = new ZegoLiveRoom();
    private RoomCallback roomCallback;
    private LiveEventListener3 liveEventCallback;

    public static ZegoApiManager getInstance() {
        return INSTANCE;
    }

    public void setupEnvironment(String userID, String logPath, String soFullPath, long logFileSize, Context context) {
    }

    public void initSDK(long appID, byte[] appSign, boolean testEnv, InitCallback callback) {
        if (callback != null) {
            callback.onInitSDK(-1);
        }
    }

    public boolean isInitSuccess() {
        return false;
    }

    public ZegoLiveRoom getZegoLiveRoom() {
        return zegoLiveRoom;
    }

    public boolean loginRoom(String token, String roomID, int role, LoginCallback callback) {
        return false;
    }

    public void setZegoRoomCallback(RoomCallback callback) {
        roomCallback = callback;
    }

    public void setLiveEventCallback(LiveEventListener3 callback) {
        liveEventCallback = callback;
    }

    public void releasePublisher() {
    }

    public void releasePlayer() {
    }

    public void releaseRoom() {
        roomCallback = null;
        liveEventCallback = null;
    }

    public void release() {
    }
}
