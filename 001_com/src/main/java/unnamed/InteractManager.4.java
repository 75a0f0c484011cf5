package unnamed;

import android.view.SurfaceView;

import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.sskt.base.R;
import com.bokecc.sskt.base.bean.CCInteractBean;
import com.bokecc.sskt.base.bean.CCUser;
import com.bokecc.sskt.base.bean.RoomContext;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Coordinates the interactive room session: reacts to room-context pushes, tracks who joined or
 * left, and drives publish, unpublish and platform switches. Most methods first ask PatchProxy
 * whether a registered patch handles the call, and return at once when it does.
 */
public final class InteractManager {

    public static ChangeQuickRedirect changeQuickRedirect;
    public RoomListener routeOptimizationListener;
    private BreakoutController breakoutController;
    private LiveEventListener3 liveEventCallback;
    private TeacherBarListener notifyMaiStatusListener;
    private RoomRequestHelper inOutSoundListener;

    private String accessToken;
    CCInteractBean interactBean;
    private ChatManager chatManager;
    private LessonListener questionListener;
    private ClassSessionListener classSessionListener;
    AssistantApi httpClient;
    volatile RoomContext roomContext;
    private boolean audioDisabled;
    private ProgressListener3 audioManager;
    private MemberList memberList;
    private ReportHelper audioListener;
    private int bitrate;
    private boolean isHandRaised;
    private int huoDePlatform;
    private String accountId;
    private String joinToken;
    private int audioMode;
    private boolean isInitialized;
    private String currentRoomId;
    private volatile boolean isUpdating;
    private DocMessageListener channelHelper;
    private DocListener assistantListener;
    private static int defaultBitrate = 50;
    private RoomEventListener authListener;
    private MediaEngine mediaEngine;
    private SwitchSpeakListener switchSpeakListener;

    int role;
    private volatile ArrayList<CCUser> latestUsers;
    private volatile ArrayList<CCUser> pendingUsers;
    ArrayList<CCUser> disconnectedUsers;

    /**
     * Keyed by Object, so any key type the callers pick works. It is emptied after a platform
     * switch stops publishing, so the views get rebuilt for the new platform.
     */
    private final HashMap<Object, SurfaceView> surfaceViews;
    /**
     * Collects in-flight ApiCall handles. createToken appends to it, so it must be created before
     * that is called.
     */
    List<ApiCall> pendingCalls;

    /**
     * Runs when this client shows up in the online list again. It only acts if a matching entry
     * exists in disconnectedUsers, compared by user id. A custom status above zero is resent, and
     * a user whose mic status was 1, 2 or 4 when it dropped gets that status patched back to the
     * server. Status 3 is left as it is.
     */
    private void handleUserDisconnect(CCUser newUser) {
        if (PatchProxy.proxy(new Object[]{newUser}, this, changeQuickRedirect, false, 235, new Class[]{CCUser.class},
                void.class).isSupported) {
            return;
        }
        if (disconnectedUsers != null) {
            for (CCUser dcUser : disconnectedUsers) {
                if (dcUser.getUserId().equals(newUser.getUserId())) {
                    if (dcUser.getCustom() > 0) {
                        updateCustomStatus(dcUser.getCustom(), newUser.getUserId(), new ResultCallback2<String>() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void onFailure(int code, String msg) {
                                if (PatchProxy.proxy(new Object[]{new Integer(code), msg}, this, changeQuickRedirect,
                                        false, 502, new Class[]{int.class, String.class}, void.class).isSupported) {
                                    return;
                                }
                                LogUtil.log("CCAtlasClient","updateSpeakStatusToDisconnect---->onFailure"+msg);
                            }

                            @Override
                            public void onSuccess(String data) {
                                if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 501,
                                        new Class[]{String.class}, void.class).isSupported) {
                                    return;
                                }
                                LogUtil.log("CCAtlasClient","updateSpeakStatusToDisconnect---->onSuccess: ");
                            }
                        });
                    }
                    //或者断开连接时状态为连麦中，上麦中，下麦中则要通知后台并且取消断开连接
                    if (dcUser.getLianmaiStatus() == 3) {

                    } else if (dcUser.getLianmaiStatus() == 1 || dcUser.getLianmaiStatus() == 2 ||
                            dcUser.getLianmaiStatus() == 4) {
                        // The server is given the room and our own user id with the old status.
                        // The list is cleared only when a response arrives, so after a failure the
                        // next room-context push tries again.
                        httpClient.patchSpeak(interactBean.getRoom().getRoomId(), interactBean.getUserId(), dcUser.getLianmaiStatus(), null, new ApiCallback() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void onFailure(ApiCall apiCall, Throwable throwable) {

                            }

                            @Override
                            public void onResponse(ApiCall apiCall, HttpResponse2 httpResponse) {
                                disconnectedUsers = null;
                            }
                        });
                    }
                }
            }
        }
    }

    /**
     * Applies a remote audio change. For this client's own user it turns the local microphone on
     * or off to match the allowAudio setting. The listener is told about every user, including
     * this one.
     */
    private void dealAudio(RemoteUser mRemoteUser, boolean mAudioOpen) {
        if (PatchProxy.proxy(new Object[]{mRemoteUser, new Byte(mAudioOpen ? (byte) 1 : (byte) 0)}, this,
                changeQuickRedirect, false, 238, new Class[]{RemoteUser.class, boolean.class}, void.class).isSupported) {
            return;
        }
        try {
            // A null user id on either side, or a missing user setting, throws here. The catch
            // below only logs it, so the listener is not told in that case.
            if (interactBean.getUserId().equals(mRemoteUser.getUserId())) {
                // 判断是否为自己
                if (audioDisabled) {
                    LogUtil.log("CCAtlasClient", "dealAudio :isSelfAudio");
                    audioDisabled = false;
                    return;
                }
                if (mediaEngine != null) {
                    if (mRemoteUser.getUserSetting().isAllowAudio()) {
                        mediaEngine.enableLocalAudio(true);
                    } else {
                        mediaEngine.enableLocalAudio(false);
                    }
                }
            }
            if (audioListener != null) {
                audioListener.onAudio(mRemoteUser.getUserId(), mRemoteUser.getUserSetting().isAllowAudio(), mAudioOpen);
            }
        } catch (Exception e) {
            LogUtil.handleException("CCAtlasClient", e);
        }
    }

    /**
     * Asks the server for a token for the room. Failures reach the callback on the UI thread with
     * code 1004, and a result other than "OK" does too. The callback's onSuccess is never called
     * here.
     */
    @Deprecated
    final void createToken(String userId, int role, String avatar, final ResultCallback2<String> getTokenCallback) {
        // A null userId is rejected before any request is sent.
        ObjectsUtil.requireNonNull(userId, "region == null");

        ApiCall apiCall = httpClient.createToken(interactBean.getRoom().getRoomId(), accountId, userId, role, avatar, new ApiCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onFailure(ApiCall apiCall, Throwable throwable) {
                if (PatchProxy.proxy(new Object[]{apiCall, throwable}, this, changeQuickRedirect, false, 556,
                        new Class[]{ApiCall.class, Throwable.class}, void.class).isSupported) {
                    return;
                }
                LogFileWriter.getInstance().writeTxtToFile("CCApi.log", "[" + getTime(System.currentTimeMillis()) + "]: createToken: " + throwable.getMessage());

                failOnUiThread(1004, throwable.getMessage(), getTokenCallback);
            }

            @Override
            public void onResponse(ApiCall apiCall, HttpResponse2 httpResponse) {
                if (PatchProxy.proxy(new Object[]{apiCall, httpResponse}, this, changeQuickRedirect, false, 555,
                        new Class[]{ApiCall.class, HttpResponse2.class}, void.class).isSupported) {
                    return;
                }
                String responseStr = httpResponse.string();
                try {
                    JSONObject json = new JSONObject(responseStr);
                    String result = json.getString("result");
                    if (!result.equals("OK")) {
                        failOnUiThread(1004, LogUtil.getString(R.string.cc_error_get_token), getTokenCallback);
                    }
                    LogFileWriter.getInstance().writeTxtToFile("CCApi.log", "[" + getTime(System.currentTimeMillis()) + "]: createToken: " + httpResponse.string());

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        // The call is kept so it can be reached later.
        pendingCalls.add(apiCall);
    }

    /**
     * Re-routes a live teacher to another media platform. The steps are: stop publishing, clear
     * the preview and views, tell the room, join again, then after a 1 s delay restart live and
     * publish if we had been publishing. Every failure goes to onRouteOptimizationError, and no
     * later step runs after one.
     */
    private void teacherSwitchPlatform(String huodePlatform, String progressPlatform) {
        if (PatchProxy.proxy(new Object[]{huodePlatform, progressPlatform}, this, changeQuickRedirect, false, 144,
                new Class[]{String.class, String.class}, void.class).isSupported) {
            return;
        }
        //非老师禁止执行
        if (role != 0) {
            return;
        }
        // Only role 0 (teacher) gets here.
        LogUtil.log("CCAtlasClient", "teacherSwitchPlatform:start");
        if (routeOptimizationListener != null) {
            routeOptimizationListener.onStartRouteOptimization();
        }

        //采集数据 进入房间 切换平台
        JoinReporter.teacherSwitchPlatform();

        //是否发布完成（上过麦）
        isInitialized = isHandRaised;
        // isInitialized takes the value isHandRaised has now, before stopPublishSafely changes it.
        // So the choice to republish after the rejoin depends on the state at the moment of the
        // switch.
        stopPublishSafely(new ResultCallback2<Void>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onFailure(int code, String error) {
                if (PatchProxy.proxy(new Object[]{new Integer(code), error}, this, changeQuickRedirect, false, 402,
                        new Class[]{int.class, String.class}, void.class).isSupported) {
                    return;
                }
                LogUtil.log("CCAtlasClient", "onChangePlatform: unpublish:" + error);
                if (routeOptimizationListener != null) {
                    routeOptimizationListener.onRouteOptimizationError(error);
                }
            }

            @Override
            public void onSuccess(Void o) {
                if (PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 401, new Class[]{Void.class},
                        void.class).isSupported) {
                    return;
                }
                // The old preview and surfaces have to go before the rejoin, or stale views would
                // stay bound to the old platform's streams.
                stopPreview();
                surfaceViews.clear();
                //通知用户平台切换
                HandupManager.getInstance().sendSwitchPlatform(huodePlatform, accountId, interactBean.getRoom().getRoomId(), progressPlatform);
                join(accessToken, accountId, joinToken, false, new ResultCallback2<CCInteractBean>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onFailure(int code, String error) {
                        if (PatchProxy.proxy(new Object[]{new Integer(code), error}, this, changeQuickRedirect, false,
                                404, new Class[]{int.class, String.class}, void.class).isSupported) {
                            return;
                        }
                        LogUtil.log("CCAtlasClient", "onChangePlatform: join:" + error);
                        if (routeOptimizationListener != null) {
                            routeOptimizationListener.onRouteOptimizationError(error);
                        }
                    }

                    @Override
                    public void onSuccess(CCInteractBean data) {
                        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 403,
                                new Class[]{CCInteractBean.class}, void.class).isSupported) {
                            return;
                        }
                        // A new Timer thread is made for each switch. The 1000 ms delay gives the
                        // rejoined session time to settle before the preview reloads. The work is
                        // then posted to the UI thread, because listeners and views are touched
                        // there.
                        Timer timer = new Timer();
                        timer.schedule(new TimerTask() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void run() {
                                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 405, new Class[0],
                                        void.class).isSupported) {
                                    return;
                                }
                                runOnUiThread(new Runnable() {
                                    public static ChangeQuickRedirect changeQuickRedirect;

                                    @Override
                                    public void run() {
                                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 406,
                                                new Class[0], void.class).isSupported) {
                                            return;
                                        }
                                        if (routeOptimizationListener != null) {
                                            routeOptimizationListener.onReloadPreview();
                                        }
                                        if (isInitialized) {
                                            // Only a teacher who was publishing before the switch
                                            // restarts live. Audio is turned on first, then
                                            // publish runs, and video is turned on only once
                                            // publish has succeeded.
                                            switchPlatform(1, new ResultCallback2<Void>() {
                                                public static ChangeQuickRedirect changeQuickRedirect;

                                                @Override
                                                public void onFailure(int code, String error) {
                                                    if (PatchProxy.proxy(new Object[]{new Integer(code), error}, this,
                                                            changeQuickRedirect, false, 408,
                                                            new Class[]{int.class, String.class}, void.class).isSupported) {
                                                        return;
                                                    }
                                                    LogUtil.log("CCAtlasClient", "onChangePlatform: switchPlatformToStartLive:" + error);
                                                    if (routeOptimizationListener != null) {
                                                        routeOptimizationListener.onRouteOptimizationError(error);
                                                    }
                                                }

                                                @Override
                                                public void onSuccess(Void aVoid) {
                                                    if (PatchProxy.proxy(new Object[]{aVoid}, this, changeQuickRedirect,
                                                            false, 407, new Class[]{Void.class}, void.class).isSupported) {
                                                        return;
                                                    }
                                                    enableAudio(true);
                                                    //重发布拉去流
                                                    publish(new ResultCallback2<Void>() {
                                                        public static ChangeQuickRedirect changeQuickRedirect;

                                                        @Override
                                                        public void onFailure(int code, String error) {
                                                            if (PatchProxy.proxy(new Object[]{new Integer(code), error},
                                                                    this, changeQuickRedirect, false, 410,
                                                                    new Class[]{int.class, String.class}, void.class).isSupported) {
                                                                return;
                                                            }
                                                            LogUtil.log("CCAtlasClient", "onChangePlatform: publish:" + error);
                                                            if (routeOptimizationListener != null) {
                                                                routeOptimizationListener.onRouteOptimizationError(error);
                                                            }
                                                        }

                                                        @Override
                                                        public void onSuccess(Void aVoid) {
                                                            if (PatchProxy.proxy(new Object[]{aVoid}, this,
                                                                    changeQuickRedirect, false, 409,
                                                                    new Class[]{Void.class}, void.class).isSupported) {
                                                                return;
                                                            }
                                                            enableVideo(true);
                                                            if (routeOptimizationListener != null) {
                                                                routeOptimizationListener.onStopRouteOptimization();
                                                            }
                                                        }
                                                    });
                                                }
                                            });
                                        } else {
                                            if (routeOptimizationListener != null) {
                                                routeOptimizationListener.onStopRouteOptimization();
                                            }
                                        }
                                    }
                                });
                            }
                        }, 1000);
                    }
                });
            }
        });
    }

    /**
     * Takes a user off the mic. A null userId means this client. The server is called first. After
     * a response, the local stream is removed according to audioMode.
     */
    @Deprecated
    private void unpublishUser(final String userId, final ResultCallback2<Void> resultCallback) {
        httpClient.presenterDown(userId == null ? interactBean.getUserId() : userId, interactBean.getRoom().getRoomId(),
                new ApiCallback() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onFailure(ApiCall apiCall, Throwable throwable) {
                        if (PatchProxy.proxy(new Object[]{apiCall, throwable}, this, changeQuickRedirect, false, 568,
                                new Class[]{ApiCall.class, Throwable.class}, void.class).isSupported) {
                            return;
                        }
                        if (resultCallback != null) {
                            failOnUiThread(1004, throwable.getMessage(), resultCallback);
                        }
                    }

                    @Override
                    public void onResponse(ApiCall apiCall, HttpResponse2 httpResponse) {
                        if (PatchProxy.proxy(new Object[]{apiCall, httpResponse}, this, changeQuickRedirect, false, 567,
                                new Class[]{ApiCall.class, HttpResponse2.class}, void.class).isSupported) {
                            return;
                        }
                        // If no callback is passed, none of the cleanup below runs, not even
                        // unLocalPublish.
                        if (resultCallback != null) {
                            deliverResult(resultCallback, null);
                            // Mode 1 reports the removed stream by aid and restores the
                            // resolution. Mode 2 reports it by the zego stream id. Any other mode
                            // only unpublishes locally. Modes 1 and 2 act only when the id
                            // contains our own user id.
                            if (audioMode == 1) {
                                if (userId != null && userId.contains(interactBean.getUserId())) {
                                    setResolution(huoDePlatform);
                                    httpClient.removeStream(interactBean.getRoom().getRoomId(),
                                            interactBean.getUserId(), String.valueOf(interactBean.getAid()), bitrate, defaultBitrate, System.currentTimeMillis(), null);
                                    if (switchSpeakListener == null) return;
                                    switchSpeakListener.OnSwitchSpeakOff();
                                }
                            } else if (audioMode == 2) {
                                if (userId != null && userId.contains(interactBean.getUserId())) {
                                    httpClient.removeStream(interactBean.getRoom().getRoomId(),
                                            interactBean.getUserId(), interactBean.getZegoStreamId(), bitrate, defaultBitrate, System.currentTimeMillis(), null);
                                    if (switchSpeakListener == null) return;
                                    switchSpeakListener.OnSwitchSpeakOff();
                                }
                            } else {
                                unLocalPublish(null);
                            }
                        }
                    }
                });
    }

    /**
     * Handles a room-context push. It fixes the live time once, refreshes roomContext, applies our
     * own audio and video permissions, fires join and leave notices, and sends teacher and student
     * mic states to the listeners.
     */
    private void refreshRoomContext(String message, boolean getUser) throws JSONException {
        if (PatchProxy.proxy(new Object[]{message, new Byte(getUser ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect,
                false, 93, new Class[]{String.class, boolean.class}, void.class).isSupported) {
            return;
        }
        // Done only once per session, guarded by isUpdating. The server timestamp and the current
        // clock give the elapsed delay, which is added to liveTime. Example: liveTime 5000 with a
        // message 300 ms old gives 5300.
        if (interactBean != null && interactBean.getLiveTime() != null && !isUpdating) {
            long xxx = JsonUtils.parseTimestamp(message);
            long yyy = System.currentTimeMillis() - xxx;

            try {
                interactBean.setLiveTime(String.valueOf(Long.valueOf(interactBean.getLiveTime()) + yyy));
            } catch (Exception e) {
                e.printStackTrace();
            }

            isUpdating = true;
        }

        if (questionListener != null) {
            questionListener.isAllowAskQuestion(JsonUtils.parseAllowQuestion(message));
        }
        // The user list from before this push is kept so a larger new list can be read as someone
        // joining.
        ArrayList<CCUser> previousUser = null;
        if (roomContext != null) {
            previousUser = roomContext.getOnLineUsers();
        }

        // latestUsers holds the list from the previous push, since pendingUsers is filled at the
        // end of this method. A smaller list now counts as someone leaving.
        if (pendingUsers != null) {
            latestUsers = pendingUsers;
        }
        roomContext = JsonUtils.parseRoomContext(message, roomContext, interactBean);

        // This calls getInteractBean() without a null check, even though interactBean is checked
        // for null above.
        UserSetting userSetting = getInteractBean().getUserSetting();
        if (userSetting != null && mediaEngine != null) {
            mediaEngine.enableLocalAudio(userSetting.isAllowAudio());
            mediaEngine.enableLocalVideo(userSetting.isAllowVideo());
        }
        if (previousUser != null && roomContext != null && roomContext.getOnLineUsers().size() > previousUser.size()) {
            updateInOutSound(previousUser);
        }
        if (latestUsers != null && roomContext != null && roomContext.getOnLineUsers().size() < latestUsers.size()) {
            notifyUsersExit(latestUsers);
        }
        if (roomContext != null) {
            pendingUsers = roomContext.getOnLineUsers();
        }

        boolean teacherGone = true;
        int teacherMaiStatus = 0;
        CCUser teacher = null;
        ArrayList<Boolean> studentMaiStatues = new ArrayList<>();

        // roomContext is not null-checked here, so a failed parse that leaves it null would throw.
        for (CCUser user : roomContext.getOnLineUsers()) {
            if (interactBean != null && user.getUserId().equals(interactBean.getUserId())) {
                if (role == 0 || role == 1) {
                    handleUserDisconnect(user);
                } else if (role == 7 || role == 8 || role == 9) {
                    changeToTalkerSuccess();
                }

                if (isRoomLive()) {
                    if (user.getUserSetting() != null) {
                        if (classSessionListener != null) {
                            classSessionListener.isAllowDraw(user.getUserId(), user.getUserSetting().isAllowDraw());
                        }
                    }
                }
            }

            // Role 0 is the teacher. If there are several, the last one in the list wins.
            // currentRoomId actually holds the teacher's stream id.
            if (user.getUserRole() == 0) {
                //记录一下老师的streamId
                currentRoomId = user.getStreamId();
                teacherGone = false;
                teacherMaiStatus = user.getLianmaiStatus();
                teacher = user;
            }
            if (user.getUserRole() == 1) {
                // Role 1 is a student. true means mic status 0, which is read as idle.
                Boolean b = user.getLianmaiStatus() == 0 ? true : false;
                studentMaiStatues.add(b);
            }
        }

        if (notifyMaiStatusListener != null) {
            // No students counts as not all idle, so isAllStudentIdel(true) needs at least one
            // student and every one of them idle.
            if (studentMaiStatues.size() == 0 || studentMaiStatues.contains(false)) {
                notifyMaiStatusListener.isAllStudentIdel(false);
            } else {
                notifyMaiStatusListener.isAllStudentIdel(true);
            }
            notifyMaiStatusListener.onTeacherMaiStatus(teacherMaiStatus, teacher);
        }
        if (memberList != null) {
            memberList.OnTeacherGo(teacherGone);
        }
        if (chatManager != null) {
            chatManager.onRoomContext(message);
        }
    }

    /**
     * Finds the first user who is new since the last list, tells the breakout controller, and
     * decides whether the join sound should play. The sound is checked only when there was a
     * previous list with at least one user.
     */
    private void updateInOutSound(ArrayList<CCUser> previousUser) {
        if (PatchProxy.proxy(new Object[]{previousUser}, this, changeQuickRedirect, false, 236,
                new Class[]{ArrayList.class}, void.class).isSupported) {
            return;
        }
        if (roomContext != null && roomContext.getOnLineUsers() != null && previousUser != null && previousUser.size() > 0) {
            CCUser inUser = null;
            int countUser = 0;
            // The loop stops at the first newcomer, so countUser counts only the users before that
            // point, not the whole room.
            for (CCUser user : roomContext.getOnLineUsers()) {
                if (user.getUserRole() != 0 && user.getUserRole() != 4 && user.getUserRole() != 0) {
                    countUser++;
                }
                if (!previousUser.contains(user)) {
                    inUser = user;
                    if (breakoutController != null) {
                        UserInfo4 roomInfoBean = new UserInfo4();
                        roomInfoBean.setUserId(user.getUserId());
                        roomInfoBean.setUserName(user.getUserName());
                        breakoutController.OnJoinRoomUser(roomInfoBean);
                    }
                    break;
                }
            }
            // Viewed as role 0 or 4: the sound plays for a newcomer who is not role 0, 3 or 4
            // while countUser is under 6, or for a role 4 newcomer when assistant stealth is 0.
            // Other viewers, except role 3, hear it only for a teacher or a visible role 4
            // newcomer. The room's in_out_sound setting must not be 0.
            if (inOutSoundListener != null) {
                if ((getRole() == 0 || getRole() == 4)
                        && inUser != null
                        && getInteractBean() != null
                        && getInteractBean().getIn_out_sound() != 0
                        && ((countUser < 6
                        && inUser.getUserRole() != 0
                        && inUser.getUserRole() != 3
                        && inUser.getUserRole() != 4)
                        || (inUser.getUserRole() == 4 && getInstance().getInteractBean().getAssistant_stealth() == 0))) {
                    inOutSoundListener.isShowInOutSound(true);
                } else if (getRole() != 0 && getRole() != 4
                        && getRole() != 3
                        && getInteractBean() != null
                        && getInteractBean().getIn_out_sound() != 0
                        && inUser != null
                        && ((inUser.getUserRole() == 4 && getInstance().getInteractBean().getAssistant_stealth() == 0)
                        || (inUser.getUserRole() == 0))) {
                    inOutSoundListener.isShowInOutSound(true);
                } else {
                    inOutSoundListener.isShowInOutSound(false);
                }
            }
        }
    }

    /**
     * 房间设置
     */
    private void sendRoomRequest(Map<String, Object> params, StringCallback<Void> stringCallback) {
        if (PatchProxy.proxy(new Object[]{params, stringCallback}, this, changeQuickRedirect, false, 271,
                new Class[]{Map.class, StringCallback.class}, void.class).isSupported) {
            return;
        }
        // Writes into the caller's map, so the caller's params object is changed.
        params.put("userid", getAccountId());
        params.put("live_roomid", getRoomId());
        new RoomSettingRequest(params, new HttpCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onFailure(int code, String msg) {
                if (PatchProxy.proxy(new Object[]{new Integer(code), msg}, this, changeQuickRedirect, false, 518,
                        new Class[]{int.class, String.class}, void.class).isSupported) {
                    return;
                }
                if (stringCallback != null) {
                    stringCallback.onFailure(msg);
                }
            }

            @Override
            public void onSuccess(Object object) {
                if (PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 517,
                        new Class[]{Object.class}, void.class).isSupported) {
                    return;
                }
                if (stringCallback != null) {
                    stringCallback.onSuccess(null);
                }
            }
        });
    }

    /**
     * Stops publishing before a switch. If interactBean is null it returns without ever calling
     * the callback, so the caller would wait forever. A teacher ends live on the platform first.
     * Others only unpublish locally.
     */
    private void stopPublishSafely(final ResultCallback2<Void> callback) {
        if (PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 145,
                new Class[]{ResultCallback2.class}, void.class).isSupported) {
            return;
        }
        if (interactBean == null) {
            return;
        }
        if (role == 0) {
            stopLiveOnPlatform(new ResultCallback2<Void>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onFailure(int code, String error) {
                    if (PatchProxy.proxy(new Object[]{new Integer(code), error}, this, changeQuickRedirect, false, 412,
                            new Class[]{int.class, String.class}, void.class).isSupported) {
                        return;
                    }
                    // isHandRaised is set only when a callback is present. It is false after a
                    // failed stop and true after a successful one. teacherSwitchPlatform reads it
                    // before this runs.
                    if (callback != null) {
                        isHandRaised = false;
                        callback.onFailure(code, error);
                    }
                }

                @Override
                public void onSuccess(Void aVoid) {
                    if (PatchProxy.proxy(new Object[]{aVoid}, this, changeQuickRedirect, false, 411,
                            new Class[]{Void.class}, void.class).isSupported) {
                        return;
                    }
                    if (callback != null) {
                        isHandRaised = true;
                        unLocalPublish(callback);
                    }
                }
            });
        } else {
            // With a null callback nothing is unpublished here.
            if (callback != null) {
                unLocalPublish(callback);
            }
        }
    }
}
