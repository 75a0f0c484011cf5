package unnamed;
import android.content.Context;
import android.view.SurfaceView;
import android.view.View;

import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;
import com.bokecc.sskt.base.R;
import com.bokecc.sskt.base.bean.CCInteractBean;
import com.bokecc.sskt.base.bean.CCUser;
import com.bokecc.sskt.base.bean.RoomContext;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * InteractManager 直播业务类
 */
public final class InteractManager {

    public static ChangeQuickRedirect changeQuickRedirect;

    private PptRefreshListener2 eventHelper;

    private SwitchSpeakListener switchSpeakListener;

    private ConnectionStateListener connectionListener;

    private MemberList memberList;

    private ProgressListener3 audioManager;

    private RoomPreference teacherDownListener;

    private LayoutListener layoutListener;

    private DeviceState videoControlListener;

    private HandListener handListener;

    private LessonListener questionListener;

    private CoursewareState coursewareState;

    private CupListener chatController;

    private HammerListener hammerListener;

    private AnswerResultListener answerResultListener;

    private RollCallListener audioSettings;

    private PracticeListener practiceListener;
    /**
     * This starts as null until setOnSwitchOperateListener is called.
     */
    private SwitchOperateListener switchOperateListener2 = null;

    private BarleyManager chatManager;

    private CustomStatusListener customStatusListener;

    private RoomTimerListener roomTimerListener;

    private BroadcastListener broadcastListener;

    private BreakoutListener breakoutController;

    private InteractListener interactListener;

    private RoomHelper roomHelper;

    public void setOnRollCallListener(AnswerResultListener listener) {
        this.answerResultListener = listener;
    }

    public void setOnRoomTimerListener(RoomTimerListener timerListener) {
        this.roomTimerListener = timerListener;
    }

    private RtmpSyncListener rtmpListener;

    public void setOnRtmpSyncListener(RtmpSyncListener rtmpListener) {
        this.rtmpListener = rtmpListener;
    }

    public void setOnSendCupListener(CupListener cupListener) {
        this.chatController = cupListener;
    }

    public void setOnSendFlowerListener(CoursewareState listener) {
        this.coursewareState = listener;
    }

    public void setOnSendHammerListener(HammerListener hammerListener) {
        this.hammerListener = hammerListener;
    }

    public void setOnServerListener(ConnectionStateListener listener) {
        this.connectionListener = listener;
    }

    public void setOnStartNamedListener(RollCallListener audioSettings) {
        this.audioSettings = audioSettings;
    }

    @Deprecated
    public void setOnStreamNetStatsListener(NetStatsListener listener) {
    }

    @Deprecated
    public void setOnStreamStatsListener(StatsListener listener) {
    }

    public void setOnSwitchOperateListener(SwitchOperateListener listener) {
        this.switchOperateListener2 = listener;
    }

    public void setOnSwitchSpeak(SwitchSpeakListener listener) {
        this.switchSpeakListener = listener;
    }

    public void setOnTalkerAudioStatusListener(ConfigHelper listener) {
        this.configHelper = listener;
    }

    public void setOnTeacherDownListener(RoomPreference listener) {
        this.teacherDownListener = listener;
    }

    public void setOnTeacherGoListener(MemberList listener) {
        this.memberList = listener;
    }

    @Deprecated
    public void setOnTemplateTypeUpdateListener(TemplateTypeListener listener) {
    }

    public void setOnUserControlListener(PptRefreshListener2 listener) {
        this.eventHelper = listener;
    }

    public void setOnUserCountUpdateListener(ProgressListener3 listener) {
        this.audioManager = listener;
    }

    public void setOnUserHand(HandListener listener) {
        this.handListener = listener;
    }

    @Deprecated
    public void setOnUserRoomStatus(BreakoutListener listener) {
        // This setter still stores the listener, unlike the other deprecated setters, which ignore
        // their argument.
        this.breakoutController = listener;
    }

    public void setOnVideoControlListener(DeviceState listener) {
        this.videoControlListener = listener;
    }

    @Deprecated
    public void setPlayViewModeFit(boolean viewModeFit) {
    }

    public void setPracticeListener(PracticeListener practiceListener) {
        this.practiceListener = practiceListener;
    }

    public void setQuestionListener(LessonListener questionListener) {
        this.questionListener = questionListener;
    }

    @Deprecated
    public void setRegion(String streamId, Callback2<Void> callback) {
        // Only the first cached stream whose id matches is sent. If no stream matches, nothing is
        // sent and the callback is never called.
        for (RemoteStream info : deprecatedTeachers) {
            if (info.getRemoteStream().getStreamId().equals(streamId)) {
                HttpCall call = httpClient.replaceStream(interactBean.getRoom().getRoomId(), accountId, info.getRemoteStream().getStreamId(), role, new HttpCallback2() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onFailure(HttpCall call, Throwable t) {
                        if (PatchProxy.proxy(new Object[]{call, t}, this, changeQuickRedirect, false, 593,
                                new Class[]{HttpCall.class, Throwable.class}, void.class).isSupported) {
                            return;
                        }
                        failOnUiThread(1001, t.getMessage(), callback);
                    }

                    @Override
                    public void onResponse(HttpCall call, HttpResponse3 response) {
                        if (PatchProxy.proxy(new Object[]{call, response}, this, changeQuickRedirect, false, 592,
                                new Class[]{HttpCall.class, HttpResponse3.class}, void.class).isSupported) {
                            return;
                        }
                        deliverResult(callback, null);
                    }
                });
                // The call is kept in pendingCalls, so it can still be reached after this method
                // returns.
                pendingCalls.add(call);
                break;
            }
        }
    }

    public void setResolution(int resolution) {
        if (PatchProxy.proxy(new Object[]{new Integer(resolution)}, this, changeQuickRedirect, false, 107,
                new Class[]{int.class}, void.class).isSupported) {
            return;
        }
        setResolution(resolution, true);
    }

    public void setResolution(int resolution, boolean isVideoRenderPortrait) {
        if (PatchProxy.proxy(new Object[]{new Integer(resolution), new Byte(isVideoRenderPortrait ? (byte) 1 : (byte) 0)}, this,
                changeQuickRedirect, false, 108, new Class[]{int.class, boolean.class}, void.class).isSupported) {
            return;
        }
        // Any resolution other than 240, 480, 720 or 1080 is replaced by the default, so the room
        // cap below only ever sees one of those four values.
        Logger3.log("CCAtlasClient", "1-5/setResolution?resolution=" + resolution + "&isVideoRenderPortrait=" + isVideoRenderPortrait);
        if (resolution != 240
                && resolution != 480
                && resolution != 720
                && resolution != 1080) {
            resolution = getDefaultResolution();
        }
        // The room's default resolution is the upper limit
        try {
            // The cap lowers a request and never raises it. With a room default of 480, a request
            // of 1080 becomes 480 while 240 stays 240. A default outside the four cases leaves the
            // request as it is, and any exception here is only printed, so the method carries on
            // with the uncapped value.
            switch (interactBean.getDefault_resolution()) {
                case 240:
                    if (resolution > 240) {
                        resolution = 240;
                    }
                    break;
                case 480:
                    if (resolution > 480) {
                        resolution = 480;
                    }
                    break;
                case 720:
                    if (resolution > 720) {
                        resolution = 720;
                    }
                    break;
                case 1080:
                    if (resolution > 1080) {
                        resolution = 1080;
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The capped resolution is kept in audioMode, and bitrate follows it by step: up to 240
        // gives 250, up to 480 gives 500, up to 720 gives 800, anything above gives 2000. For
        // example, a request of 720 in a room capped at 480 ends at 500.
        audioMode = resolution;
        if (resolution <= 240) {
            bitrate = 250;
        } else if (resolution <= 480) {
            bitrate = 500;
        } else if (resolution <= 720) {
            bitrate = 800;
        } else {
            bitrate = 2000;
        }
        // The stored values are updated even with no media engine, so a later engine reads the
        // chosen resolution from these fields rather than from this call.
        if (mediaEngine != null) {
            mediaEngine.setResolution(resolution, isVideoRenderPortrait);
        }
    }

    public void setRole(final int role, final Callback2 callBack) {
        if (PatchProxy.proxy(new Object[]{new Integer(role), callBack}, this, changeQuickRedirect, false, 151,
                new Class[]{int.class, Callback2.class}, void.class).isSupported) {
            return;
        }
        ObjectUtil.requireNonNull(callBack, "callBack == null");
        Logger3.log("CCAtlasClient", "1-11/setRole?role=" + role + "&mRole=" + this.role);
        // The new role must be 7, 8 or 9. Any other value fails at once with code 101 before the
        // current role is looked at.
        if (role == 7
                || role == 8
                || role == 9) {

        } else {
            callBack.onFailure(101, Logger3.getString(R.string.cc_change_role_fail));
            return;
        }

        // The current role must also be 7, 8 or 9, so changing roles is only possible between
        // these three.
        if (!(this.role == 7
                || this.role == 8
                || this.role == 9)) {
            callBack.onFailure(101, Logger3.getString(R.string.cc_change_role_fail));
        } else {
            // Asking for the role already held is reported as a success without sending anything.
            if (role == this.role) {
                callBack.onSuccess(Logger3.getString(R.string.cc_change_role_no_same));
                return;
            }
            // The callback and the target role are kept until the server answers the socket
            // request. A second call before that answer replaces both.
            roleChangeCallback = callBack;
            insteadRole = role;
            InteractSocketManager.getInstance().sendChangeRole(getRoleName(this.role), getRoleName(role));
        }
    }

    @Deprecated
    public void setRoomBroadcastListener(final BroadcastListener listener) {
        this.broadcastListener = listener;
    }

    @Deprecated
    public void setServiceDomain() {

    }

    @Deprecated
    public boolean setSpeakMode(final int viewLayout, final ActionCallback<Void> callback) {
        if (chatManager != null) {
            return chatManager.setSpeakMode(viewLayout, callback);
        }
        return false;
    }

    public SurfaceView setSubRender(Context context, StreamInfo info, int zOrderOnTop) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, info, new Integer(zOrderOnTop)}, this,
                changeQuickRedirect, false, 130, new Class[]{Context.class, StreamInfo.class, int.class}, SurfaceView.class);
        if (result.isSupported) {
            return (SurfaceView) result.result;
        }
        return setSubRender(context, info, zOrderOnTop, false);
    }

    public SurfaceView setSubRender(Context context, StreamInfo info, int zOrderOnTop, boolean isMirror) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, info, new Integer(zOrderOnTop),
                new Byte(isMirror ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 131,
                new Class[]{Context.class, StreamInfo.class, int.class, boolean.class}, SurfaceView.class);
        if (result.isSupported) {
            return (SurfaceView) result.result;
        }
        Logger3.log("CCAtlasClient", "1-6/setSubRender?streamId" + (info == null ? "null" : info.getStreamId()) + "&renderMode=" + zOrderOnTop + "&mirror=" + isMirror);
        // A null info means the local preview. Any other info renders that remote stream.
        checkInit();
        if (interactBean == null) return null;

        if (info == null) {
            if (mediaEngine != null) {
                return mediaEngine.startPreview(context, zOrderOnTop);
            }
        } else {
            if (mediaEngine != null) {
                return mediaEngine.setupRemoteVideo(context, info, zOrderOnTop, isMirror);
            }
        }
        // Only reached when there is no media engine
        muteStream(info);
        return null;
    }

    @Deprecated
    public SurfaceView setSubRender(SurfaceView surfaceView, StreamInfo streamdInfo) {
        return setSubRender(context, streamdInfo, 2);
    }

    public View setSubRender2(Context context, StreamInfo info, int zOrderOnTop, boolean isMirror) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, info, new Integer(zOrderOnTop),
                new Byte(isMirror ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 127,
                new Class[]{Context.class, StreamInfo.class, int.class, boolean.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        Logger3.log("CCAtlasClient", "1-6/setSubRender2?streamId" + (info == null ? "null" : info.getStreamId()) + "&renderMode=" + zOrderOnTop + "&mirror=" + isMirror);
        checkInit();
        // Unlike setSubRender, this version always calls muteStream, whether or not a view was
        // created.
        if (interactBean == null) return null;
        View videoCanvas = null;
        if (info == null) {
            videoCanvas = mediaEngine != null ? mediaEngine.startPreview2(context, zOrderOnTop) : null;
        } else {
            videoCanvas = mediaEngine != null ? mediaEngine.setupRemoteVideo2(context, info, zOrderOnTop, isMirror) : null;
        }
        // When there is no media engine, videoCanvas stays null and muteStream still runs.
        muteStream(info);
        return videoCanvas;
    }

    public void setSubStreamAudio(boolean enable) {
        if (PatchProxy.proxy(new Object[]{new Byte(enable ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 242,
                new Class[]{boolean.class}, void.class).isSupported) {
            return;
        }
        // Nothing happens until a room context exists.
        if (roomContext == null) return;
        // Turning this on mutes every cached stream that has user info. Local audio is then
        // enabled only if the current user is online and their own setting does not allow audio;
        // in every other case it is disabled.
        if (enable) {
            for (int i = 0; i < cachedList.size(); i++) {
                if (cachedList.get(i).getUserInfo() != null) {
                    if (mediaEngine != null) {
                        mediaEngine.muteRemoteAudioStream(cachedList.get(i), true);
                    }
                }
            }
            // isBarLeyOpen records whether local audio was turned on by this call. It is cleared
            // first so a stale true from an earlier call cannot keep the microphone on.
            isBarLeyOpen = false;
            for (CCUser use : roomContext.getOnLineUsers()) {

                // If the current user is not in the online list, isBarLeyOpen stays false and
                // local audio is disabled below.
                if (use.getUserId().equals(interactBean.getUserId())) {
                    if (!use.getUserSetting().isAllowAudio()) {
                        if (mediaEngine != null) {
                            mediaEngine.enableLocalAudio(true);
                            isBarLeyOpen = true;
                        }
                    }
                }
            }
            if (!isBarLeyOpen) {
                if (mediaEngine != null) {
                    mediaEngine.enableLocalAudio(false);
                }

            }
        } else {
            for (int i = 0; i < cachedList.size(); i++) {
                if (cachedList.get(i).getUserInfo() != null) {
                    if (mediaEngine != null) {
                        mediaEngine.muteRemoteAudioStream(cachedList.get(i), false);
                    }
                }
            }
            if (mediaEngine != null) {
                mediaEngine.enableLocalAudio(true);
            }
        }
    }

    @Deprecated
    public void setSubscribeRemoteStreams() {
        Logger3.log("AltasLiveManager", " 获取可以被订阅的流集合" + cachedList.size());
    }

    public void setSwitchLayoutListener(LayoutListener listener) {
        this.layoutListener = listener;
    }

    @Deprecated
    public void setTalkerAudio(int audioCount) {
        if (interactBean == null) {
            return;
        }
        httpClient.updateRoom(interactBean.getUserId(), interactBean.getRoom().getRoomId(), audioCount, new HttpCallback2() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onFailure(HttpCall call, Throwable t) {
            }

            @Override
            public void onResponse(HttpCall call, HttpResponse3 response) {
            }
        });
    }

    @Deprecated
    public void setTimeOut(int sec, int reConnectSec, int delayLeaveTimeOut) {

    }

    public void setUpdateCustomStatus(final CustomStatusListener listener) {
        this.customStatusListener = listener;
    }

    public void setVideoMirrorMode(int mode) {
        if (PatchProxy.proxy(new Object[]{new Integer(mode)}, this, changeQuickRedirect, false, 138,
                new Class[]{int.class}, void.class).isSupported) {
            return;
        }
        Logger3.log("CCAtlasClient", "1-6/setVideoMirrorMode?mode" + mode);
        if (mediaEngine != null) {
            mediaEngine.setVideoMirrorMode(mode);
        }
    }

    public View setViewCorner(View view, final int corner) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view, new Integer(corner)}, this, changeQuickRedirect,
                false, 121, new Class[]{View.class, int.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        if (mediaEngine != null) {
            mediaEngine.setViewCorner(view, corner);
        }
        return null;
    }

    public void setVolume(int volume) {
        if (PatchProxy.proxy(new Object[]{new Integer(volume)}, this, changeQuickRedirect, false, 189,
                new Class[]{int.class}, void.class).isSupported) {
            return;
        }
        if (mediaEngine != null) {
            mediaEngine.setVolume(volume);
        }
    }

    public void socketHandleEventData(String msg) {
        if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 231, new Class[]{String.class},
                void.class).isSupported) {
            return;
        }
        // Socket events are dropped while the room is not live.
        if (isRoomLive()) {
            InteractSocketManager.getInstance().socketHandleEventData(msg);
        }
    }

    public void startLive(int recordType, final Callback2<Void> callback) {
        if (PatchProxy.proxy(new Object[]{new Integer(recordType), callback}, this, changeQuickRedirect, false, 99,
                new Class[]{int.class, Callback2.class}, void.class).isSupported) {
            return;
        }
        startLive(recordType, null, callback);
    }

    public void startLive(final int recordType, final String callbackData, final Callback2<Void> callback) {
        if (PatchProxy.proxy(new Object[]{new Integer(recordType), callbackData, callback}, this, changeQuickRedirect, false, 100,
                new Class[]{int.class, String.class, Callback2.class}, void.class).isSupported) {
            return;
        }
        Logger3.log("CCAtlasClient", "1-5/startLive?isRecord=" + recordType + "&callbackData=" + callbackData);
        // With no room data, the callback fails with 1009 and no request is made. The callback
        // itself must not be null.
        if (interactBean == null) {

            callback.onFailure(1009, "ERR_NO_InteractBean");
            return;
        }
        // The start time is recorded before the request, so the log reports it for both success
        // and failure.
        final long time = System.currentTimeMillis();
        new LiveStartRequest(interactBean.getRoom().getRoomId(), accountId, recordType, callbackData, new ResultCallback5() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onFailure(int failCode, String message) {
                if (PatchProxy.proxy(new Object[]{new Integer(failCode), message}, this, changeQuickRedirect, false, 390,
                        new Class[]{int.class, String.class}, void.class).isSupported) {
                    return;
                }
                callback.onFailure(failCode, message);
                LiveLogReporter.streamStartLiveFailLog(groupId, accountId, recordType, failCode, message, time);
            }

            @Override
            public void onSuccess(Object object) {
                if (PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 389, new Class[]{Object.class},
                        void.class).isSupported) {
                    return;
                }
                // On success the result object is treated as a String live id, and live status is
                // set to 1. stopLive sets it back to 0.
                String liveId = (String) object;
                interactBean.setLiveId(liveId);
                interactBean.setLiveStatus(1);
                callback.onSuccess(null);
                LiveLogReporter.streamStartLiveLog(interactBean.getRoom().getRoomId(), accountId, recordType, time);
            }
        });
    }

    public boolean startNamed(long seconds) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Long(seconds)}, this, changeQuickRedirect, false, 172,
                new Class[]{long.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Only roles 0 and 4 can start a roll call. All other roles get false and nothing is sent.
        if (role != 0 && role != 4) {
            return false;
        }
        return InteractSocketManager.getInstance().startNamed(interactBean.getUserId(), seconds);
    }

    public void startPlay(final View video, final String streamdId, final boolean isAudioOnly, PlayConfig config) {
        if (PatchProxy.proxy(new Object[]{video, streamdId, new Byte(isAudioOnly ? (byte) 1 : (byte) 0), config}, this, changeQuickRedirect,
                false, 184, new Class[]{View.class, String.class, boolean.class, PlayConfig.class}, void.class).isSupported) {
            return;
        }
        if (mediaEngine != null) {
            mediaEngine.startPlay(video, streamdId, isAudioOnly, config);
        }
    }

    public SurfaceView startPreview(Context context, int zOrderOnTop) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, new Integer(zOrderOnTop)}, this, changeQuickRedirect,
                false, 95, new Class[]{Context.class, int.class}, SurfaceView.class);
        if (result.isSupported) {
            return (SurfaceView) result.result;
        }
        Logger3.log("CCAtlasClient", "1-5/startPreview?renderMode=" + zOrderOnTop);
        if (mediaEngine != null) {
            SurfaceView videoCanvas = mediaEngine.startPreview(context, zOrderOnTop);
            // The preview is stored under key 0. startPreview2 does not store its view here.
            surfaceViews.put(0, videoCanvas);
            // For roles 1 and 3, starting the preview may turn things off at once. Video is
            // disabled and announced when the media mode is 0, and audio is disabled and announced
            // when the room does not allow audio for everyone.
            if (role == 1 || role == 3) {
                if (getMediaMode() == 0) {
                    if (mediaEngine != null) {
                        mediaEngine.enableLocalVideo(false);
                    }
                    // The order matters: the engine is changed first, then the local media state,
                    // then the socket notice, so each step reflects what was already applied.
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
            return videoCanvas;
        }
        return null;
    }

    public View startPreview2(Context context, int zOrderOnTop) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, new Integer(zOrderOnTop)}, this, changeQuickRedirect,
                false, 96, new Class[]{Context.class, int.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        Logger3.log("CCAtlasClient", "1-5/startPreview2?renderMode=" + zOrderOnTop);
        if (mediaEngine != null) {
            View videoCanvas = mediaEngine.startPreview2(context, zOrderOnTop);
            if (role == 1 || role == 3) {
                if (getMediaMode() == 0) {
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
            return videoCanvas;
        }
        return null;
    }

    public void stopLive(final Callback2<Void> callback) {
        if (PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 101, new Class[]{Callback2.class}, void.class).isSupported) {
            return;
        }
        Logger3.log("CCAtlasClient", "1-5/stopLive");
        if (interactBean == null) {
            callback.onFailure(1009, "ERR_NO_InteractBean");
            return;
        }
        new LiveStopRequest(interactBean.getRoom().getRoomId(), accountId, new ResultCallback5() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onFailure(int failCode, String message) {
                if (PatchProxy.proxy(new Object[]{new Integer(failCode), message}, this, changeQuickRedirect, false, 392,
                        new Class[]{int.class, String.class}, void.class).isSupported) {
                    return;
                }
                callback.onFailure(failCode, message);
                LiveLogReporter.stopLiveLog(false);
            }

            @Override
            public void onSuccess(Object object) {
                if (PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 391, new Class[]{Object.class},
                        void.class).isSupported) {
                    return;
                }
                // Online users are cleared only after the server confirms the stop. On failure
                // they are left as they are.
                interactBean.setLiveStatus(0);
                clearOnlineUsers();
                callback.onSuccess(null);
                LiveLogReporter.stopLiveLog(true);
            }
        });
    }

    public void stopPlay() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 185, new Class[0], void.class).isSupported) {
            return;
        }
        if (mediaEngine != null) {
            mediaEngine.stopPlay();
        }
    }

    public void stopPreview() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 97, new Class[0], void.class).isSupported) {
            return;
        }
        Logger3.log("CCAtlasClient", "1-5/stopPreview");
        if (mediaEngine != null) {
            mediaEngine.stopPreview();
        }
    }

    @Deprecated
    public void streamServerReConnect(Callback2<String> callback) {

        // When huoDePlatform is 1, the callback is told "otherLive" and no reconnect task is
        // scheduled.
        if (huoDePlatform == 1) {
            deliverResult(callback, "otherLive");
        } else {
            // The null check is on cachedList, but the loop removes entries from joinedStreams.
            // Removing by rising index shifts the entries that follow, so this loop clears roughly
            // every other entry, not the whole list.
            if (cachedList != null) {
                for (int i = 0; i < joinedStreams.size(); i++) {
                    joinedStreams.remove(i);
                }
            }
            // The reset task runs on a new Timer thread after 100 ms, not on the calling thread.
            new Timer().schedule(new ResetTask(callback), 100);
        }
    }

    /**
     * These copy-on-write lists let other threads iterate them while they are changed here without
     * a ConcurrentModificationException.
     */
    CopyOnWriteArrayList<StreamInfo> joinedStreams;

    int role;
    private int insteadRole;
    private int huoDePlatform;
    private String accountId;
    private String groupId;

    private int bitrate;
    private int audioMode;

    private Context context;
    LiveApi httpClient;
    List<HttpCall> pendingCalls;

    private Callback2 roleChangeCallback;

    CCInteractBean interactBean;

    /**
     * roomContext is volatile so that a room context set on one thread is seen by the audio
     * toggling on another thread.
     */
    volatile RoomContext roomContext;

    private BaseLiveManager mediaEngine;
    private ConfigHelper configHelper;

    public CopyOnWriteArrayList<StreamInfo> cachedList;
    private boolean isBarLeyOpen;
    @Deprecated
    public CopyOnWriteArrayList<RemoteStream> deprecatedTeachers;

    /**
     * This holds views by key. Key 0 is the local preview from startPreview.
     */
    private final HashMap<Object, SurfaceView> surfaceViews;
}
