package unnamed;
import android.content.Context;
import android.text.TextUtils;
import android.view.SurfaceView;
import android.view.View;

import com.bokecc.sskt.base.R;
import com.bokecc.sskt.base.bean.CCInteractBean;
import com.bokecc.sskt.base.bean.CCUser;
import com.bokecc.sskt.base.bean.RoomContext;
import com.bokecc.sskt.base.common.exception.StreamException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import org.json.JSONException;
import org.json.JSONObject;

public final class InteractManager {
    private Context context;
    private BarleyManager chatManager;
    volatile RoomContext roomContext;
    private AuthListener authListener;
    CCInteractBean interactBean;
    private boolean isCanceled;
    private BaseLiveManager mediaEngine;

    int role;
    private final HashMap<Object, SurfaceView> surfaceViews;
    private final HashMap<Object, Callback2> callbackMap;
    CopyOnWriteArrayList<StreamInfo> activeUsers;
    CopyOnWriteArrayList<StreamInfo> inactiveUsers;
    public CopyOnWriteArrayList<StreamInfo> cachedList;
    @Deprecated
    public CopyOnWriteArrayList<RemoteStream> deprecatedUsers;
    @Deprecated
    public CopyOnWriteArrayList<RemoteStream> deprecatedTeachers;
    private boolean channelJoined = false;
    private boolean audioDisabled;
    private boolean videoDisabled;
    private boolean dualStreamEnabled;
    private ConfigHelper configHelper;
    private int defaultRole;
    private ArrayList<String> chatMessages;

    private Callback2 roleChangeCallback;

    LiveApi httpClient;

    @Deprecated
    public synchronized void StreamExceptionUnpublish(Callback2<Void> callback) {
        // Only runs while the room is live. On failure the caller's callback is not notified; the
        // failure is only logged.
        if (!isRoomLive()) {
            return;
        }
        unLocalPublish(new Callback2<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                // The outer callback may be null; success is still logged.
                if (callback != null) {
                    callback.onSuccess(null);
                }
                Logger3.log("CCAtlasClient", "---->onSuccess: StreamExceptionUnpublish");
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                Logger3.log("CCAtlasClient", "---->onFailure: StreamExceptionUnpublish");
            }
        });
    }

    /**
     * Subscribes without mirroring.
     */
    public synchronized void SubscribeStream(StreamInfo remoteStream, int mode, Callback2<StreamInfo> callBack) throws StreamException {
        SubscribeStream(remoteStream, mode, callBack, false);
    }

    public synchronized void SubscribeStream(StreamInfo remoteStream, int mode, Callback2<StreamInfo> callBack, boolean mirror) throws StreamException {
        Logger3.log("CCAtlasClient", "1-6/SubscribeStream?renderMode=" + mode + "&mirror=" + mirror);
        if (interactBean == null) {
            throw new StreamException("InteractBean is null");
        }
        if (remoteStream == null) {
            throw new StreamException("remoteStream is null");
        }
        //判断是否已订阅
        if (activeUsers.contains(remoteStream)) {
            throw new StreamException("Can not subscribe to a stream that has been subscribed");
        }
        //判断是否已取消订阅
        if (inactiveUsers.contains(remoteStream)) {
            throw new StreamException("Can not subscribe to a stream that has been removed");
        }
        // Both remote tracks are muted before the view is set up, so nothing from this stream
        // plays until it is explicitly unmuted later.
        mediaEngine.muteRemoteVideoStream(remoteStream, true);
        mediaEngine.muteRemoteAudioStream(remoteStream, true);
        final SurfaceView surfaceView;
        surfaceView = mediaEngine.setupRemoteVideo(context, remoteStream, mode, mirror);
        String result;
        if (surfaceView != null) {
            // The surface view, the active list and the callback are recorded only when setup
            // returned a view. On failure nothing is tracked and the callback is never called, so
            // a caller waiting on it gets no answer.
            surfaceViews.put(remoteStream.getStreamId(), surfaceView);
            remoteStream.setSurfaceView(surfaceView);
            activeUsers.add(remoteStream);
            callbackMap.put(remoteStream.getStreamId(), callBack);
            deliverResult(callBack, remoteStream);
            result = "subscribe:success!";
        } else {
            result = "subscribe:fail!";
        }
        Logger3.log("CCAtlasClient", result);
    }


    /**
     * Subscribes to the large stream by default (smallStream = false).
     */
    public synchronized void SubscribeStream2(Context context, StreamInfo remoteStream, int mode, boolean mirror, Callback2<StreamInfo> callBack) throws StreamException {
        SubscribeStream2(context, remoteStream, mode, mirror, false, callBack);
    }

    public synchronized void SubscribeStream2(Context context, StreamInfo remoteStream, int mode, boolean mirror, boolean smallStream, Callback2<StreamInfo> callBack) throws StreamException {
        Logger3.log("CCAtlasClient", "1-6/SubscribeStream2?renderMode=" + mode + "&mirror=" + mirror + "&isLowStream=" + dualStreamEnabled + "&isSubscribeLowStream=" + smallStream);
        if (interactBean == null) {
            throw new StreamException("InteractBean is null");
        }
        if (remoteStream == null) {
            throw new StreamException("remoteStream is null");
        }
        //判断是否已订阅
        if (activeUsers.contains(remoteStream)) {
            throw new StreamException("Can not subscribe to a stream that has been subscribed");
        }
        //判断是否已取消订阅
        if (inactiveUsers.contains(remoteStream)) {
            throw new StreamException("Can not subscribe to a stream that has been removed");
        }
        muteStream(remoteStream);
        // Choosing between the small and large stream only happens when dual streams are enabled;
        // otherwise smallStream has no effect. The engine gets 1 for the small stream and 0 for
        // the large one.
        if (dualStreamEnabled) {
            Logger3.log("CCAtlasClient", "setRemoteVideoStream?uid=" + remoteStream.getUserid() + "&isSubscribeLowStream=" + smallStream);
            mediaEngine.setRemoteVideoStream(remoteStream.getUserid(), smallStream ? 1 : 0);
        }
        final View view;
        view = mediaEngine.setupRemoteVideo2(context, remoteStream, mode, mirror);
        String result;
        // Unlike SubscribeStream, this path never adds the stream to activeUsers, surfaceViews or
        // callbackMap, so the duplicate checks above do not catch a second call for the same
        // stream.
        if (view != null) {
            remoteStream.setView(view);
            deliverResult(callBack, remoteStream);
            result = "subscribe:success!";
        } else {
            result = "subscribe:fail!";
        }
        Logger3.log("CCAtlasClient", result);
    }

    public void acceptTeacherInvite(ActionCallback<Void> callback) {
        if (chatManager != null) {
            chatManager.acceptTeacherInvite(callback);
        }
    }


    /**
     * Sends allow_speak = "false" to the whole room with no role check in this method.
     */
    public void allKickDownMai(VoidCallback<Void> callback) {
        Map<String, Object> content = new ConcurrentHashMap<>();
        content.put("allow_speak", String.valueOf(false));
        sendRoomRequest(content, callback);
    }


    public void allowChat(boolean allow, VoidCallback<Void> callback) {
        // Only roles 0 and 4 may change chat permission, and only once both an account id and a
        // room id are known.
        if (role == 0 || role == 4) {
            if (TextUtils.isEmpty(getAccountId()) || TextUtils.isEmpty(getRoomId())) {
                if (callback != null) {
                    callback.onFailure(Logger3.getString(R.string.cc_barley_no_permission));
                }
                return;
            }
            Map<String, Object> content = new ConcurrentHashMap<>();
            content.put("allow_chat", String.valueOf(allow));
            sendRoomRequest(content, callback);
        } else {
            if (callback != null) {
                callback.onFailure(Logger3.getString(R.string.cc_barley_no_permission));
            }
        }
    }


    /**
     * Failures are swallowed, so the callback is called only when a response arrives.
     */
    public void assistantUpdateSpeakStatus(String roomId,String userId,String status,String pathname, Callback2<Void> callback) {
        httpClient.assistResult(roomId,userId,status,pathname, new HttpCallback2() {
            @Override
            public void onFailure(HttpCall httpCall, Throwable error) {

            }

            @Override
            public void onResponse(HttpCall httpCall, HttpResponse3 response) {
                if (callback != null) {
                    callback.onSuccess(null);
                }
            }
        });
    }

    @Deprecated
    public void attachLocalCameraStram(SurfaceView surfaceView) throws StreamException {
        startPreview(context, 2);
    }

    public void cancelGagAll(VoidCallback<Void> callback) {
        allowChat(true, callback);
    }

    public void cancelGroupHelp(String userId, String bigRoomId, ResultCallback5 result) {
        new GroupHelpRequest(userId, bigRoomId, result);
    }

    public void cancelInviteUserSpeak(String userId, ActionCallback<Void> callback) {
        if (chatManager != null) {
            chatManager.cancelInviteUserSpeak(userId, callback);
        }
    }

    public boolean ccSendCupData(String cupId, String cupName) {
        // Cups can be sent only by roles 0 and 4, only while live, and only with a non-empty cup
        // id.
        if (isRoomLive() && (role == 0 || role == 4)) {
            if (TextUtils.isEmpty(cupId)) {
                return false;
            }
            if (roomContext == null) {
                return false;
            }
            if (roomContext.getOnLineUsers() == null) {
                return false;
            }
            // The online-user list is checked for null but is not otherwise used here.
            return InteractSocketManager.getInstance().sendCupData(cupId, cupName, interactBean.getUserId());
        }
        return false;
    }
    public boolean ccSendFlowerData() {
        boolean isSuccess = false;
        if (!isRoomLive()) {
            return isSuccess;
        }
        // Only role 1 can send flowers, and only while the room is live.
        if (role != 1) {
            return isSuccess;
        }
        if (roomContext == null) {
            return isSuccess;
        }
        if (roomContext.getOnLineUsers()==null) {
            return isSuccess;
        }
        String teacherId=null;
        String teacherName=null;
        // If several online users have role 0, the last one in the list wins. If there is none,
        // the id and name stay null and are passed on as null.
        for (CCUser user: roomContext.getOnLineUsers()) {
            if (user.getUserRole()==0) {
                teacherId = user.getUserId();
                teacherName = user.getUserName();
            }
        }
        isSuccess = InteractSocketManager.getInstance().sendFlowerData(teacherId,teacherName,interactBean.getUserId());
        return isSuccess;
    }

    public void certainHandup(String handupMsgId, ActionCallback<Void> callback) {
        if (chatManager != null) {
            chatManager.certainHandup(handupMsgId, callback);
        }
    }

    /**
     * Clears all stream lists, chat messages and room state, and releases both socket singletons.
     * Afterwards interactBean is null, and the subscribe methods throw until it is set again.
     */
    @Deprecated
    public void changeDomainRelease() {
        deprecatedUsers.clear();
        activeUsers.clear();
        inactiveUsers.clear();
        deprecatedTeachers.clear();
        cachedList.clear();
        roomContext = null;
        interactBean = null;
        chatMessages.clear();
        InteractSocketManager.getInstance().release();
        ClassicIMManager.getInstance().release();
    }

    public void changeMainStreamInSigleTemplate(String type, ActionCallback<Void> callback) {
        if (chatManager != null) {
            chatManager.changeMainStreamInSigleTemplate(type, callback);
        }
    }


    /**
     * No role check here; the flag is sent as the string "true" or "false".
     */
    public void changeRoomAudioState(boolean allow, VoidCallback<Void> callback) {
        Map<String, Object> content = new ConcurrentHashMap<>();
        content.put("allow_audio", String.valueOf(allow));
        sendRoomRequest(content, callback);
    }


    /**
     * Bitrate changes are refused while the room is live; otherwise only roles 0 and 4 may make
     * them. The value is sent as a decimal string.
     */
    public void changeRoomStudentBitrate(int studentBitrate, VoidCallback<Void> callback) {
        if (isRoomLive()) {
            if (callback != null) {
                callback.onFailure(Logger3.getString(R.string.cc_barley_not_support));
            }
            return;
        }
        if (role == 0 || role == 4) {
            Map<String, Object> content = new ConcurrentHashMap<>();
            content.put("talker_bitrate", String.valueOf(studentBitrate));
            sendRoomRequest(content, callback);
        } else {
            if (callback != null) {
                callback.onFailure(Logger3.getString(R.string.cc_barley_no_permission));
            }
        }
    }


    public void changeRoomTeacherBitrate(int teacherBitrate, VoidCallback<Void> callback) {
        if (isRoomLive()) {
            if (callback != null) {
                callback.onFailure(Logger3.getString(R.string.cc_barley_not_support));
            }
            return;
        }
        if (getRole() == 0 || getRole() == 4) {
            Map<String, Object> content = new ConcurrentHashMap<>();
            content.put("publisher_bitrate", String.valueOf(teacherBitrate));
            sendRoomRequest(content, callback);
        } else {
            if (callback != null) {
                callback.onFailure(Logger3.getString(R.string.cc_barley_no_permission));
            }
        }
    }

    @Deprecated
    public void changeServerDomain(String serverDomain, String areaIndex, String roomToken, Callback2<Void> callback) {

    }

    /**
     * The callback must not be null; this is checked before any state changes.
     */
    public synchronized void changeToDefaultRole(Callback2 callBack) {
        ObjectUtil.requireNonNull(callBack, "callBack == null");
        Logger3.log("CCAtlasClient", "1-11/changeToDefaultRole?mRole=" + role + "&defalutRole=" + defaultRole);
        // Only a talker (role 1) can return to the default role; every other role fails with code
        // 101.
        if (role != 1) {
            callBack.onFailure(101, Logger3.getString(R.string.cc_change_role_no_talker));
            return;
        }
        // The stored callback is cleared before the role is sent, so a pending changeToTalker
        // callback is dropped and never completes.
        roleChangeCallback = null;
        InteractSocketManager.getInstance().sendChangeRole(getRoleName(role), getRoleName(defaultRole));
        // The local role switches right away without waiting for any server reply; the socket
        // message is sent just before.
        role = defaultRole;
        // The channel is left and chat is destroyed only when the default role is 8 or 9. Any
        // other default role keeps both.
        if (mediaEngine != null && (role == 8 || role == 9)) {
            mediaEngine.leaveChannel();
            channelJoined = false;
        }
        if (chatManager != null && (role == 8 || role == 9)) {
            chatManager.destroy();
        }
        // Both auth and PPT permissions are revoked for the local user when stepping down from
        // talker.
        if (authListener != null && interactBean != null) {
            authListener.onAuth(interactBean.getUserId(), false);
        }
        if (authListener != null && interactBean != null) {
            authListener.onPPTTigger(interactBean.getUserId(), false);
        }
        if (callBack != null) {
            callBack.onSuccess("");
        }
    }

    public synchronized void changeToTalker(Callback2 callBack) {
        ObjectUtil.requireNonNull(callBack, "callBack == null");
        Logger3.log("CCAtlasClient", "1-11/changeToTalker?mRole=" + role);
        // Already being a talker counts as success with no socket traffic.
        if (role == 1) {
            callBack.onSuccess("");
            return;
        }
        // Only roles 7, 8 and 9 may ask to become a talker.
        if (role != 7 && role != 8 && role != 9) {
            callBack.onFailure(101, Logger3.getString(R.string.cc_change_role_fail));
            return;
        }
        // The callback is kept rather than called here; it completes later, when the role change
        // is handled asynchronously.
        roleChangeCallback = callBack;
        InteractSocketManager.getInstance().sendChangeRole(getRoleName(role), getRoleName(1));
    }

    public void clear(String userId, int type, String streamId, String msg) {
        try {
            // Exceptions from the socket clear are caught and printed, so callers never see a
            // failure.
            if (interactBean != null) {
                InteractSocketManager.getInstance().clear(interactBean.getUserId(), userId, type, streamId, msg, interactBean.getLiveTime());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Deprecated
    public void closeLocalCameraStream() {
        deprecatedNoOp();
    }

    /**
     * This only records the flag; nothing is closed here.
     */
    public void closeMqttAndIM(boolean isMqttClose) {
        this.isCanceled = isMqttClose;
    }

    public void closePlayer() {
        if (mediaEngine != null) {
            mediaEngine.closePlayer();
        }
    }

    @Deprecated
    public void createLocalStream(int streamType) {
        try {
            if (interactBean == null) {
                return;
            }
            // Only roles 1 and 3 are affected. Stream type 0 turns local video off and broadcasts
            // it. Audio is turned off whenever the room does not allow audio for everyone,
            // whatever the stream type.
            if (role == 1 || role == 3) {
                if (streamType == 0) {
                    if (mediaEngine != null) {
                        mediaEngine.enableLocalVideo(false);
                    }
                    updateLocalMedia(false, 1);
                    InteractSocketManager.getInstance().sockettoggleVideo(false, interactBean.getUserId());
                }
                if (!interactBean.isAllAllowAudio()) {
                    if (mediaEngine != null) {
                        mediaEngine.enableLocalAudio(false);
                    }
                    updateLocalMedia(false, 0);
                    InteractSocketManager.getInstance().sockettoggleAudio(false, interactBean.getUserId());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Deprecated
    public void createLocalStream(Context context1, int streamType, boolean autoPublish) throws StreamException {
        createLocalStream(streamType);
    }

    @Deprecated
    public void dealDocSync(String userid, String pageData, long timestamp) {
        JSONObject json = new JSONObject();
        JSONObject data = new JSONObject();
        try {
            json.put("time", System.currentTimeMillis());
            json.put("type", "doc_sync");
            data.put("userid", userid);
            data.put("timestamp", timestamp);
            data.put("pageData", pageData);
            json.put("data", data);
            // This reads interactBean without a null check. A JSONException is caught here, but
            // other exceptions are not.
            MqttManager.getInstance().publish2(interactBean.getRoom().getRoomId(), json.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Deprecated
    public void dealUserSync(long timestamp) {
        JSONObject json = new JSONObject();
        JSONObject data = new JSONObject();
        try {
            json.put("time", System.currentTimeMillis());
            json.put("type", "list_sync");
            // getInteractBean() is read before the null check below.
            data.put("userid", getInteractBean().getUserId());
            data.put("timestamp", timestamp);
            json.put("data", data);
            // Publishing happens only when interactBean is set.
            if (interactBean != null) {
                MqttManager.getInstance().publish2(interactBean.getRoom().getRoomId(), json.toString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Deprecated
    public void detachLocalCameraStram(SurfaceView surfaceView) throws StreamException {
        stopPreview();
    }

    /**
     * The engine track is disabled and the flag is set even when nothing is broadcast. The state
     * is sent to others only when isDoBroadcast is true and interactBean exists. Type 0 means
     * audio.
     */
    public void disableAudio(boolean isDoBroadcast) {
        Logger3.log("CCAtlasClient", "1-5/disableAudio?isDoBroadcast=" + isDoBroadcast);
        if (mediaEngine != null) {
            mediaEngine.enableLocalAudio(false);
        }
        audioDisabled = true;
        if (isDoBroadcast && interactBean != null) {
            updateLocalMedia(false, 0);
            InteractSocketManager.getInstance().sockettoggleAudio(false, interactBean.getUserId());
        }
    }

    @Deprecated
    public void disableLocalVideo() {
        if (mediaEngine != null) {
            mediaEngine.enableLocalVideo(false);
        }
    }

    /**
     * Same as disableAudio, but for video, which is media type 1.
     */
    public void disableVideo(boolean isDoBroadcast) {
        Logger3.log("CCAtlasClient", "1-5/disableVideo?isDoBroadcast=" + isDoBroadcast);
        if (mediaEngine != null) {
            mediaEngine.enableLocalVideo(false);
        }
        videoDisabled = true;
        if (isDoBroadcast && interactBean != null) {
            updateLocalMedia(false, 1);
            InteractSocketManager.getInstance().sockettoggleVideo(false, interactBean.getUserId());
        }
    }
}
