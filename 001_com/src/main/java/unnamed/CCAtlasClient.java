package unnamed;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.bokecc.sskt.base.bean.CCInteractBean;
import com.bokecc.sskt.base.bean.CCUser;
import com.bokecc.sskt.base.bean.RoomContext;
import com.bokecc.sskt.base.common.exception.StreamException;
import java.util.concurrent.CopyOnWriteArrayList;
import org.json.JSONException;

public final class CCAtlasClient {

    private static int defaultBitrate = 50;
    private RollCallInfo nameInfo;
    private RoomHandler roomHandler;
    private StreamHandler streamHandler;
    private UserHandler userHandler;
    private ChatHandler chatHandler;
    private SocketHandler socketHandler;
    CCInteractBean interactBean;
    private MediaEngine mediaEngine;
    private BarleyManager barleyManager;
    int role;
    volatile RoomContext roomContext;
    CopyOnWriteArrayList<StreamInfo> activeUsers;
    CopyOnWriteArrayList<StreamInfo> inactiveUsers;
    private int audioMode;
    private int bitrate;
    private int bitrateDefinition;
    private boolean isOnS;
    @Deprecated
    private boolean isAllocatedVss;
    StreamHttpClient httpClient;

    private static class InstanceHolder {
        private static CCAtlasClient instance = new CCAtlasClient(AppRuntime.getInstance().getContext());
    }

    //是否是点名学生
    public boolean studentNamed() {
        Logger3.log("CCAtlasClient", "studentNamed");
        boolean b = false;
        // Only role 1 can be named, and only once roll-call info and a user id and name are
        // present; otherwise this returns false.
        if (role == 1 && nameInfo != null && interactBean != null) {
            if (!TextUtils.isEmpty(interactBean.getUserId()) && !TextUtils.isEmpty(interactBean.getUserName())) {
                b = InteractSocketManager.getInstance().studentNamed(nameInfo.getPublisherId(), nameInfo.getRollcallId(), interactBean.getUserId(), interactBean.getUserName());
            }
        }
        return b;
    }

    //学生进行点名签到
    public boolean studentSign(final Callback2<String> callback) {
        Logger3.log("CCAtlasClient", "studentSign");
        // interactBean is read without a null check here, unlike in studentNamed.
        if (nameInfo != null) {
            if (!TextUtils.isEmpty(interactBean.getLiveId())) {
                new RollCallReplyRequest(getRoomId(), interactBean.getLiveId(), nameInfo.getRollcallId(), new ResultCallback5() {
                    @Override
                    public void onSuccess(Object arg) {
                        if (callback != null) {
                            callback.onSuccess("");
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        if (callback != null) {
                            callback.onFailure(code, msg);
                        }
                    }
                });
            }
        }
        // The return value is always false, whether or not the request went out; the outcome comes
        // only through the callback.
        return false;
    }

    //举手
    public void studenthandup(boolean handUp, ActionCallback<Void> actionCallback) {
        if (barleyManager != null) {
            barleyManager.Studenthandup(handUp, actionCallback);
        }
    }

    /**
     * 订阅远程流
     */
    public synchronized View subscribeRemoteStream(Context context, StreamInfo remoteStream, int renderMode, boolean userPrivate) throws StreamException {
        Logger3.log("CCAtlasClient", "1-6/SubscribeRemoteStream?remoteStreamId" + (remoteStream != null ? remoteStream.getStreamId() : "null") + "&renderMode=" + renderMode + "&mirror=" + userPrivate);
        if (interactBean == null) {
            throw new StreamException("InteractBean is null");
        }
        if (remoteStream == null) {
            throw new StreamException("remoteStream is null");
        } else if (activeUsers.contains(remoteStream)) {
            throw new StreamException("Can not subscribe to a stream that has been subscribed");
        } else if (inactiveUsers.contains(remoteStream)) {
            throw new StreamException("Can not subscribe to a stream that has been removed");
        }
       // The stream is muted before the view is set up, so nothing plays before the view exists.
       // The checks above reject a stream already in activeUsers or in inactiveUsers.
       muteStream(remoteStream);
        View v = mediaEngine.setupRemoteVideo2(context, remoteStream, renderMode, userPrivate);
        // A null view means the subscribe failed; the stream then keeps no view and the caller
        // gets null, not an exception.
        if (v != null) {
            Logger3.log("CCAtlasClient", "subscribe:success!");
            remoteStream.setView(v);
            return v;
        }
        Logger3.log("CCAtlasClient", "subscribe:fail!");
        return null;
    }

    /**
     * 授权开启/关闭其他人白板
     */
    public boolean switchAuthUserDraw(final boolean open, final String userId) {
        // Only roles 0 and 4 may grant drawing rights. A target that is in the online user list is
        // sent as "talker", any other as "audience".
        if (role == 0 || role == 4) {
            if (!TextUtils.isEmpty(userId) && roomContext != null && roomContext.getOnLineUsers() != null) {
                // This local role shadows the int field role, which was checked just above.
                String role = "audience";
                for (CCUser ccUser : roomContext.getOnLineUsers()) {
                    // getUserId() is called on each online user, so a user with a null id makes
                    // this throw.
                    if (ccUser.getUserId().equals(userId)) {
                        role = "talker";
                    }
                }
                return InteractSocketManager.getInstance().switchAuthDraw(open, userId, role);
            }
        }

        return false;
    }

    //切换摄像头
    @Deprecated
    public void switchCamera(Callback2<Boolean> callback) {
        switchCamera();
    }

    public boolean switchCamera() {
        boolean success = false;
        Logger3.log("CCAtlasClient", "1-5/switchCamera");
        // With no media engine this returns false and no switch is attempted.
        return mediaEngine != null ? mediaEngine.switchCamera() : success;
    }

    //切换推流
    @Deprecated
    public void switchOnPublish(final Callback2<Void> callback) {
        getLiveStatus(new Callback2<LiveState>() {
            @Override
            public void onSuccess(LiveState liveState) {
                try {
                    if (liveState.getStart()) {
                        if (role == 0 || role == 4) {
                            setResolution(audioMode);
                            // The stream is registered over HTTP only while the live session has
                            // started and the role is 0 or 4. isOnS is set right after, without
                            // waiting for the speak-status reply.
                            httpClient.addStream(interactBean.getRoom().getRoomId(), interactBean.getUserId(), String.valueOf(interactBean.getAid()), bitrate, defaultBitrate, bitrateDefinition, System.currentTimeMillis(), null);
                            assistantUpdateSpeakStatus(interactBean.getUserId(), interactBean.getRoom().getRoomId(), "1", String.valueOf(interactBean.getAid()), new Callback2<Void>() {
                                @Override
                                public void onSuccess(Void aVoid) {
                                    if (callback != null) {
                                        callback.onSuccess(null);
                                    }
                                }

                                @Override
                                public void onFailure(int code, String msg) {

                                }
                            });
                            isOnS = true;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(int code, String msg) {

            }
        });
    }

    //切换发言
    @Deprecated
    public void switchSpeak() {
        if (isRoomLive()) {
            if (getInteractBean().getAssistantSwitch() == 1) {
                // Only the entry for the current user is acted on. Role 0 with mic status 3 is
                // unpublished, and each other online role-4 user is then sent a request. Role 4
                // with status 3 changes speak status, and each other role-0 user is then sent a
                // request. Other roles are skipped.
                for (final CCUser dbbean : roomContext.getOnLineUsers()) {
                    if (dbbean.getUserId().equals(interactBean.getUserId())) {
                        if (dbbean.getUserRole() == 0) {
                            if (dbbean.getLianmaiStatus() == 3) {
                                unpublishUser(dbbean.getUserId(), new Callback2<Void>() {
                                    @Override
                                    public void onSuccess(Void aVoid) {
                                        for (CCUser assistant : roomContext.getOnLineUsers()) {
                                            if (!assistant.getUserId().equals(dbbean.getUserId())) {
                                                if (assistant.getUserRole() == 4) {
                                                    sendRequestWithCallback(assistant.getUserId(), null);
                                                }
                                            }
                                        }
                                    }

                                    @Override
                                    public void onFailure(int code, String msg) {

                                    }
                                });

                                continue;
                            }

                        } else if (dbbean.getUserRole() == 4) {
                            if (dbbean.getLianmaiStatus() == 3) {
                                changeSpeakStatus(dbbean.getUserId(), new Callback2<Void>() {

                                    @Override
                                    public void onSuccess(Void aVoid) {
                                        for (CCUser talker : roomContext.getOnLineUsers()) {
                                            if (!talker.getUserId().equals(dbbean.getUserId())) {
                                                if (talker.getUserRole() == 0) {
                                                    sendRequestWithCallback(talker.getUserId(), null);
                                                }
                                            }
                                        }
                                    }

                                    @Override
                                    public void onFailure(int code, String msg) {

                                    }
                                });
                                continue;
                            }
                        } else {
                            continue;
                        }
                        // This runs only for role 0 or 4 when the mic status is not 3.
                        updateUserSpeakStatus(dbbean);
                    }
                }
            }
        }


    }

    @Deprecated
    public synchronized void switchSpeakUnpublish(Callback2<Void> callback) {
        setResolution(audioMode);
        isOnS = false;
        // isOnS is cleared before the stream is removed; the callback then gets its result at
        // once, without waiting for the HTTP call.
        httpClient.removeStream(interactBean.getRoom().getRoomId(), interactBean.getUserId(), String.valueOf(interactBean.getAid()), bitrate, defaultBitrate, System.currentTimeMillis(), null);
        deliverResult(callback, null);
    }

    //获取老师正在跟随谁的画笔
    public String teacherFollowUserID() {
        if (interactBean != null) {
            // Returns an empty string rather than null when there is no interactBean.
            return interactBean.getFollowId();
        } else {
            return "";
        }
    }

    public boolean tiggerOne(final boolean open, String userId) {
        if (role == 0 || role == 4) {
            if (roomContext != null) {
                if (roomContext.getOnLineUsers() != null) {
                    //判断目标用户的角色
                    String role = "audience";
                    for (CCUser user : roomContext.getOnLineUsers()) {
                        if (user.getUserId().equals(userId)) {
                            role = "talker";
                        }
                    }
                    // The socket call gets !open, so the value sent is the opposite of the open
                    // argument passed in here.
                    if (InteractSocketManager.getInstance().tiggerOne(!open, userId, role)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * 授权或者禁用上课人员的语音
     *
     * @param open   是否开启
     * @param userId 用户Id
     * @return 是否发送成功
     */
    public boolean toggleAudio(final boolean open, final String userId) {

        if (role == 0 || role == 4) {
            return InteractSocketManager.getInstance().sockettoggleAudio(open, userId);
        }
        return false;
    }

    /**
     * 授权或者禁用上课人员的视频
     *
     * @param open   是否开启
     * @param userId 用户Id
     * @return 是否发送成功
     */
    public boolean toggleVideo(final boolean open, final String userId) {

        // Because && binds tighter than ||, role 0 may always send, while role 4 may send only
        // when getMediaMode() is not 0.
        if (role == 0 || role == 4 && getMediaMode() != 0) {
            return InteractSocketManager.getInstance().sockettoggleVideo(open, userId);
        }
        return false;
    }


    /**
     * 转换图片消息
     */
    public String transformPicMsg(String docId) {
        // A document id of "42" gives "[img_42]".
        return "[img_" + docId + "]";
    }

    @Deprecated
    public synchronized void unLocalPublish(Callback2<Void> callback) {
        unPublish(callback);
    }

    @Deprecated
    public void unMuteLocalStream() {

    }

    /**
     * 停止并删除推流
     */
    public synchronized void unPublish(Callback2<Void> callback) {
        Logger3.log("CCAtlasClient", "1-5/unPublish");
        if (mediaEngine != null) {
            mediaEngine.stopPreview();
            // Publishing is stopped only when it was started; the preview is always stopped. isOnS
            // ends false whatever its prior value.
            if (isOnS) {
                mediaEngine.stopPublish();
            }
        }
        // The exit log is reported only when a publish was active.
        if (isOnS) {
            reportExitLog();
        }
        isOnS = false;
        deliverResult(callback, null);
    }

    /**
     * 取消订阅远程流
     */
    public synchronized void unSubscribeStream(StreamInfo streamInfo, Callback2<Void> callback) throws StreamException {
        Logger3.log("CCAtlasClient", "1-6/unSubscribeStream?remoteStreamId" + (streamInfo != null ? streamInfo.getStreamId() : "null"));
        // With no interactBean this returns at once: no exception, and the callback is never
        // called.
        if (interactBean == null) {
            return;
        }
        if (streamInfo == null) {
            throw new StreamException("remoteStream is null");
        }
        // Both remote tracks are handled and rendering stops before the stream leaves activeUsers,
        // so no stream is left playing after it has left the list.
        mediaEngine.muteRemoteAudioStream(streamInfo, false);
        mediaEngine.muteRemoteVideoStream(streamInfo, false);
        mediaEngine.stopRemoteVideo(streamInfo);
        activeUsers.remove(streamInfo);
        deliverResult(callback, null);
        Logger3.log("CCAtlasClient", "unSubscribeStream:success!");
    }

    //撤销操作
    public void undo(String drawKeyString, int pageId, String drawType, String docID) {
        try {
            InteractSocketManager.getInstance().undo(interactBean.getUserId(), drawKeyString, pageId, drawType, docID, interactBean.getLiveTime());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Deprecated
    public synchronized void unpublish(final Callback2<Void> callback) {
        // When the room is live, role 0 stops the live session first and tears down the local
        // stream only after that succeeds. With a null callback, nothing is torn down.
        if (role == 0) {//老师下麦 要判断是否在直播
            if (isRoomLive()) {
                stopLive(new Callback2<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        if (callback != null) {
                            // isOnS is forced true so that unPublish also stops publishing and
                            // reports the exit log.
                            isOnS = true;
                            unLocalPublish(callback);
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        if (callback != null) {
                            isOnS = false;
                            callback.onFailure(code, msg);
                        }
                    }
                });
                return;
            } else {
                if (callback == null) {
                    return;
                }
            }
        } else if (null == callback) {

            return;
        }
        unLocalPublish(callback);
    }

    /**
     * 老师视角下，主动选择用户发起连麦
     *
     * @param userId   定向用户
     * @param callback 回调
     */
    public synchronized void upMaiForTeacher(String userId, final Callback2<Void> callback) {
        new PreSpeakRequest(getRoomId(), userId, new ResultCallback5<String>() {
            @Override
            public void onSuccess(String s) {
                // The callback is used without a null check, so a null callback throws once the
                // request returns.
                callback.onSuccess(null);
            }

            @Override
            public void onFailure(int code, String msg) {
                callback.onFailure(code, msg);
            }
        });
    }

    /**
     * 更新自定义状态
     */
    public void updateCustomStatus(int status, String desc, final Callback2<String> callBack) {
        // A null callback fails fast here, before the room id is read.
        ObjectUtil.requireNonNull(callBack, "callBack == null");
        if (interactBean == null) {
            // Code 1004 reports that interactBean is missing, and no request is sent.
            callBack.onFailure(1004, "mInteractBean == null");
            return;
        }
        new CustomStatusRequest(desc, interactBean.getRoom().getRoomId(), status, new ResultCallback5<String>() {
            @Override
            public void onSuccess(String arg) {
                callBack.onSuccess(null);
            }

            @Override
            public void onFailure(int code, String msg) {
                callBack.onFailure(code, msg);
            }
        });
    }

    public void updateLianmaiStatusRequest(String streamId, String res) {
        Logger3.log("CCAtlasClient", "1-5/updateLianmaiStatusRequest?streamId=" + streamId + "&publishResult=" + res);
        if (interactBean == null) {
            return;
        }
        // The start time is taken before the request, so the reported result covers the full round
        // trip.
        final long startTime = System.currentTimeMillis();
        new LianmaiStatusRequest(role, interactBean.getRoom().getRoomId(), interactBean.getLiveId(), interactBean.getUserId(), streamId, res, new ResultCallback5<Object>() {
            @Override
            public void onSuccess(Object arg) {
                // The flag records whether the last status report succeeded; it is set before the
                // null check, so it changes even after interactBean is cleared.
                isAllocatedVss = true;
                if (interactBean != null) {
                    //发布订阅统计上报
                    LiveLogReporter.updateMicResult(interactBean.getRoom().getRoomId(), interactBean.getUserId(), interactBean.getAid(), 200, "", startTime);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                isAllocatedVss = false;
                if (isOnS) {
                    // A failed status update while publishing takes this client off the mic. It
                    // passes a null callback, so unpublish returns early for every role other than
                    // 0 outside a live room.
                    unpublish(null);
                }
                if (interactBean == null) {
                    return;
                }
                // When the room is gone, the failure is not reported to the log.
                if (interactBean.getRoom() == null) {
                    return;
                }
                //发布订阅统计上报
                LiveLogReporter.updateMicResult(interactBean.getRoom().getRoomId(), interactBean.getUserId(), interactBean.getAid(), 400, msg, startTime);
            }
        });
    }

}
