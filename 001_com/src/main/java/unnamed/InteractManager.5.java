package unnamed;

import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;
import com.bokecc.sskt.base.R;
import com.bokecc.sskt.base.bean.CCCityInteractBean;
import com.bokecc.sskt.base.bean.CCCityListSet;
import com.bokecc.sskt.base.bean.CCInteractBean;
import com.bokecc.sskt.base.bean.CCUser;
import com.bokecc.sskt.base.bean.RoomContext;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

final public class InteractManager {

    public static ChangeQuickRedirect changeQuickRedirect;
    static private int defaultBitrate = 50;
    private String accountId;
    CCInteractBean interactBean;
    private CCCityListSet cityListSet;
    LiveApi liveApi;
    private MediaEngine mediaEngine;
    private int huoDePlatform;
    private boolean isAudioOnly;
    int role;
    private boolean isAudioMuted;
    private DeviceState videoControlListener;
    private CoursewareState coursewareState;
    private CoursewareCallback coursewareCallback;
    private LiveListener classStatusListener;
    private PreLiveListener classPreStatusListener;
    private DeviceErrorListener deviceErrorListener;
    private TeacherStateListener doubleTeacherHelper;
    private AuthListener authListener;
    private RoomGroupListener classOverListener;
    private PptRefreshListener2 eventHelper;
    private DocMessageListener channelHelper;
    private DocListener assistantListener;
    private DoubleTeacherDrawListener doubleTeacherDrawListener;
    private SwitchSpeakListener switchSpeakListener;
    private BreakoutController breakoutController;
    private LiveEventListener3 liveEventCallback;
    private ReportHelper audioListener;
    volatile RoomContext roomContext;
    private Map<String, CCUser> muteUserMap;
    private boolean groupActive;
    private boolean inGroup;
    private boolean audienceLoaded;
    private int audioMode;
    private int bitrateLevel;
    private int bitrate;

    /**
     * The callback is always run on the UI thread, even when the caller is already on it. A null
     * callback is checked only inside the posted task, so the post still happens.
     */
    private <T> void deliverResult(final ResultCallback2<T> callback, final T result) {
        // If a hot patch takes over this method, the patch runs instead and the body below is
        // skipped; every method here starts with the same check.
        if (PatchProxy.proxy(new Object[]{callback, result}, this, changeQuickRedirect, false, 213, new Class[]{ResultCallback2.class, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        runOnUiThread(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 497, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                ResultCallback2 resultCallback2 = callback;
                if (resultCallback2 != null) {
                    resultCallback2.onSuccess(result);
                }
            }
        });
    }

    private void startLive2(boolean isPreStart) {
        if (PatchProxy.proxy(new Object[]{new Byte(isPreStart ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 92, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The live time is stored as a millisecond epoch string.
        interactBean.setLiveTime("" + System.currentTimeMillis());
        interactBean.setLiveStatus(1);
        // Roles 0, 8 and 9 start the live state without joining the media channel; every other
        // role joins before the listeners are told.
        if (role != 0 && role != 8 && role != 9) {
            mediaEngine.joinChannel();
        }
        if (classStatusListener != null) {
            classStatusListener.onStart();
        }
        if (classPreStatusListener != null) {
            classPreStatusListener.onPreStart(isPreStart);
        }
        JoinReporter.onLiveStartLog();
    }

    private void updateLocalMedia(boolean allow, int type) {
        if (PatchProxy.proxy(new Object[]{new Byte(allow ? (byte) 1 : 0), new Integer(type)}, this, changeQuickRedirect, false, 234, new Class[]{Boolean.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        try {
            if (type == 0) {
                interactBean.getUserSetting().setAllowAudio(allow);
                if (audioListener != null) {
                    // The third argument is true unless the session is audio-only.
                    audioListener.onAudio(interactBean.getUserId(), allow, !isAudioOnly);
                }
            } else {
                interactBean.getUserSetting().setAllowVideo(allow);
                if (audioListener != null) {
                    audioListener.onVideo(interactBean.getUserId(), allow, !isAudioOnly);
                }
            }
            // The cached online entry for the local user is updated to match. The method returns
            // after the first id match, so duplicate entries beyond the first are not touched. Any
            // exception, such as a missing user setting, is logged rather than thrown.
            if (roomContext != null && roomContext.getOnLineUsers() != null) {
                for (CCUser user : roomContext.getOnLineUsers()) {
                    if (user.getUserId().equals(interactBean.getUserId())) {
                        if (type == 0) {
                            user.getUserSetting().setAllowAudio(allow);
                            return;
                        } else {
                            user.getUserSetting().setAllowVideo(allow);
                            return;
                        }
                    }
                }
            }
        } catch (Exception e) {
            LogUtil.handleException(e);
        }
    }

    /**
     * Users are compared by user id, not by object identity. Null ids in the list would throw.
     */
    private boolean containsUser(ArrayList<CCUser> onlineUsers, CCUser user) {
        boolean contains = false;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{onlineUsers, user}, this, changeQuickRedirect, false, 94, new Class[]{ArrayList.class, CCUser.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        Iterator<CCUser> it = onlineUsers.iterator();
        while (true) {
            if (it.hasNext()) {
                CCUser onlineUser = it.next();
                if (onlineUser.getUserId().equals(user.getUserId())) {
                    contains = true;
                    break;
                }
            } else {
                break;
            }
        }
        return contains;
    }

    private void changeRoomGroup(final int type) {
        if (PatchProxy.proxy(new Object[]{new Integer(type)}, this, changeQuickRedirect, false, 196, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Type 0 leaves the group locally, with no request: online users are cleared and the
        // listener is told at once. Every other type fetches the group layout first and notifies
        // only on success; a failed request is dropped silently, with no callback.
        if (type == 0) {
            clearOnlineUsers();
            if (classOverListener != null) {
                classOverListener.roomGroup(type);
            }
            return;
        }
        new RoomGroupRequest(getRoomId(), accountId, new ResultCallback5() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onFailure(int arg0, String arg1) {
            }

            public void onSuccess(Object roomGroupData) {
                handleGroups((RoomGroupData) roomGroupData);
            }

            public void handleGroups(RoomGroupData data) {
                int n;
                if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 470, new Class[]{RoomGroupData.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The map is rebuilt from scratch on every group update, so users dropped from all
                // groups lose their previous mute entry.
                muteUserMap.clear();
                int type2 = data.getGroupdType();
                List<GroupData> groupDataList = data.getGroups();
                String userIdInPusher = getUserIdInPusher();
                // index of the group that holds the local user, -1 if none
                int index = -1;
                for (int i = 0; i < groupDataList.size(); i++) {
                    GroupData groupData = groupDataList.get(i);
                    for (int j = 0; j < groupData.getUserIds().size(); j++) {
                        if (groupData.getUserIds().get(j).equals(userIdInPusher)) {
                            index = i;
                        }
                    }
                }
                if (index != -1) {
                    inGroup = true;
                    // The local user counts as loaded as an audience only when the group type is
                    // 2; any other type, or not being in any group, clears the flag.
                    if (type2 == 2) {
                        audienceLoaded = true;
                    } else {
                        audienceLoaded = false;
                    }
                } else {
                    inGroup = false;
                    audienceLoaded = false;
                }
                for (int i2 = 0; i2 < groupDataList.size(); i2++) {
                    GroupData groupData2 = groupDataList.get(i2);
                    int j2 = 0;
                    while (true) {
                        n = j2;
                        if (n >= groupData2.getUserIds().size()) {
                            break;
                        }
                        CCUser user = new CCUser();
                        user.setGroupName(groupData2.getGroupName() + LogUtil.getString(R.string.cc_group_name_icon));
                        // The group index is computed before any user is built, because every
                        // user's mute flags depend on whether it shares the local user's group; if
                        // the local user id appears in several groups, the last matching group
                        // wins.
                        if (index == -1 || index != i2) {
                            user.setMuteAudio(true);
                            if (type2 == 2) {
                                user.setMuteVideo(true);
                            } else {
                                user.setMuteVideo(false);
                            }
                        } else {
                            user.setMuteVideo(false);
                            user.setMuteAudio(false);
                        }
                        // Keys are user ids, so an id listed in two groups keeps only the entry
                        // from the later group.
                        muteUserMap.put((String) groupData2.getUserIds().get(n), user);
                        j2 = n + 1;
                    }
                }
                // The group is marked active only after the map and flags are filled, so the
                // listener below sees the finished state.
                groupActive = true;
                if (classOverListener != null) {
                    classOverListener.roomGroup(type);
                }
            }
        });
    }

    @Deprecated
    private void updateUserSpeakStatus(CCUser changeUser) {
        // Only users other than the changed one are handled. Role 0 users are unpublished, and
        // role 4 users are sent down. On success, the local user is then brought back on stage
        // according to the platform.
        for (final CCUser user : roomContext.getOnLineUsers()) {
            if (!user.getUserId().equals(changeUser.getUserId())) {
                if (user.getUserRole() == 0) {
                    unpublishUser(user.getUserId(), new ResultCallback2<Void>() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        public void onSuccess(Void aVoid) {
                            handleResult(aVoid);
                        }

                        public void handleResult(Void aVoid) {
                            if (PatchProxy.proxy(new Object[]{aVoid}, this, changeQuickRedirect, false, 561, new Class[]{Void.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            ResultCallback2<Void> callback = null;
                            // On platforms 1 and 2, the stream is added first and the speak status
                            // is then set to "1". That callback fires the speak-on notice.
                            // Platform 1 also reapplies the resolution and keys the stream by aid,
                            // while platform 2 keys it by stream id. Any other platform just
                            // publishes.
                            if (huoDePlatform == 1) {
                                setResolution(audioMode);
                                liveApi.addStream(interactBean.getRoom().getRoomId(), interactBean.getUserId(), interactBean.getAid() + "", bitrate, defaultBitrate, bitrateLevel, System.currentTimeMillis(), null);
                                String userId = interactBean.getUserId();
                                String roomId = interactBean.getRoom().getRoomId();
                                String aid = interactBean.getAid() + "";
                                callback = new ResultCallback2<Void>() {
                                    public static ChangeQuickRedirect changeQuickRedirect;

                                    public void onSuccess(Void aVoid) {
                                        handleResult(aVoid);
                                    }

                                    public void handleResult(Void aVoid) {
                                        if (PatchProxy.proxy(new Object[]{aVoid}, this, changeQuickRedirect, false, 562, new Class[]{Void.class}, Void.TYPE).isSupported) {
                                            return;
                                        }
                                        if (switchSpeakListener != null) {
                                            switchSpeakListener.OnSwitchSpeakOn();
                                        }
                                    }

                                    public void onFailure(int errorCode, String msg) {
                                    }
                                };
                                assistantUpdateSpeakStatus(userId, roomId, "1", aid, callback);
                            } else if (huoDePlatform == 2) {
                                liveApi.addStream(interactBean.getRoom().getRoomId(), interactBean.getUserId(), interactBean.getZegoStreamId(), bitrate, defaultBitrate, bitrateLevel, System.currentTimeMillis(), null);
                                String userId2 = interactBean.getUserId();
                                String roomId2 = interactBean.getRoom().getRoomId();
                                String zegoStreamId = interactBean.getZegoStreamId();
                                callback = new ResultCallback2<Void>() {
                                    public static ChangeQuickRedirect changeQuickRedirect;

                                    public void onSuccess(Void aVoid) {
                                        handleResult(aVoid);
                                    }

                                    public void handleResult(Void aVoid) {
                                        if (PatchProxy.proxy(new Object[]{aVoid}, this, changeQuickRedirect, false, 563, new Class[]{Void.class}, Void.TYPE).isSupported) {
                                            return;
                                        }
                                        if (switchSpeakListener != null) {
                                            switchSpeakListener.OnSwitchSpeakOn();
                                        }
                                    }

                                    public void onFailure(int errorCode, String msg) {
                                    }
                                };
                                assistantUpdateSpeakStatus(userId2, roomId2, "1", zegoStreamId, callback);
                            } else {
                                publish(new ResultCallback2<Void>() {
                                    public static ChangeQuickRedirect changeQuickRedirect;

                                    public void onSuccess(Void aVoid) {
                                        handleResult(aVoid);
                                    }

                                    public void handleResult(Void result) {
                                    }

                                    public void onFailure(int errorCode, String msg) {
                                    }
                                });
                            }
                        }

                        public void onFailure(int errorCode, String msg) {
                        }
                    });
                } else if (user.getUserRole() == 4) {
                    changeSpeakStatus(user.getUserId(), new ResultCallback2<Void>() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        public void onSuccess(Void aVoid) {
                            handleResult(aVoid);
                        }

                        public void handleResult(Void aVoid) {
                            if (PatchProxy.proxy(new Object[]{aVoid}, this, changeQuickRedirect, false, 564, new Class[]{Void.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            ResultCallback2<Void> callback = null;
                            if (huoDePlatform == 1) {
                                setResolution(audioMode);
                                liveApi.addStream(interactBean.getRoom().getRoomId(), interactBean.getUserId(), interactBean.getAid() + "", bitrate, defaultBitrate, bitrateLevel, System.currentTimeMillis(), null);
                                String userId = interactBean.getUserId();
                                String roomId = interactBean.getRoom().getRoomId();
                                String aid = interactBean.getAid() + "";
                                callback = new ResultCallback2<Void>() {
                                    public static ChangeQuickRedirect changeQuickRedirect;

                                    public void onSuccess(Void aVoid) {
                                        handleResult(aVoid);
                                    }

                                    public void handleResult(Void aVoid) {
                                        if (PatchProxy.proxy(new Object[]{aVoid}, this, changeQuickRedirect, false, 565, new Class[]{Void.class}, Void.TYPE).isSupported) {
                                            return;
                                        }
                                        if (switchSpeakListener != null) {
                                            switchSpeakListener.OnSwitchSpeakOn();
                                        }
                                    }

                                    public void onFailure(int errorCode, String msg) {
                                    }
                                };
                                assistantUpdateSpeakStatus(userId, roomId, "1", aid, callback);
                            } else if (huoDePlatform == 2) {
                                liveApi.addStream(interactBean.getRoom().getRoomId(), interactBean.getUserId(), interactBean.getZegoStreamId(), bitrate, defaultBitrate, bitrateLevel, System.currentTimeMillis(), null);
                                String userId2 = interactBean.getUserId();
                                String roomId2 = interactBean.getRoom().getRoomId();
                                String zegoStreamId = interactBean.getZegoStreamId();
                                callback = new ResultCallback2<Void>() {
                                    public static ChangeQuickRedirect changeQuickRedirect;

                                    public void onSuccess(Void aVoid) {
                                        handleResult(aVoid);
                                    }

                                    public void handleResult(Void aVoid) {
                                        if (PatchProxy.proxy(new Object[]{aVoid}, this, changeQuickRedirect, false, 566, new Class[]{Void.class}, Void.TYPE).isSupported) {
                                            return;
                                        }
                                        if (switchSpeakListener != null) {
                                            switchSpeakListener.OnSwitchSpeakOn();
                                        }
                                    }

                                    public void onFailure(int errorCode, String msg) {
                                    }
                                };
                                assistantUpdateSpeakStatus(userId2, roomId2, "1", zegoStreamId, callback);
                            } else {
                                publish(new ResultCallback2<Void>() {
                                    public static ChangeQuickRedirect changeQuickRedirect;

                                    public void onSuccess(Void aVoid) {
                                        handleResult(aVoid);
                                    }

                                    public void handleResult(Void result) {
                                    }

                                    public void onFailure(int errorCode, String msg) {
                                    }
                                });
                            }
                        }

                        public void onFailure(int errorCode, String msg) {
                        }
                    });
                }
            }
        }
    }

    private void handleVideoChange(RemoteUser remoteUser, boolean isOnCall) {
        if (PatchProxy.proxy(new Object[]{remoteUser, new Byte(isOnCall ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 239, new Class[]{RemoteUser.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // This branch runs only for the local user's own video change. One pending audio-mute flag
        // swallows exactly one such event and resets itself, leaving the local camera untouched.
        // Otherwise local video follows the user's allow-video setting. Remote users only reach
        // the listener below.
        if (interactBean != null && interactBean.getUserId() != null && interactBean.getUserId().equals(remoteUser.getUserId())) {
            if (isAudioMuted) {
                LogUtil.log("CCAtlasClient", "dealVideo :isSelfVideo");
                isAudioMuted = false;
                return;
            } else if (mediaEngine != null) {
                if (remoteUser.getUserSetting().isAllowVideo()) {
                    mediaEngine.enableLocalVideo(true);
                } else {
                    mediaEngine.enableLocalVideo(false);
                }
            }
        }
        if (audioListener != null) {
            audioListener.onVideo(remoteUser.getUserId(), remoteUser.getUserSetting().isAllowVideo(), isOnCall);
        }
    }

    private void operateHdb(String userId, String roomId) {
        if (PatchProxy.proxy(new Object[]{userId, roomId}, this, changeQuickRedirect, false, 168, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        new HdbOperateRequest(userId, roomId, new ResultCallback5() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onFailure(int errorCode, String msg) {
                if (PatchProxy.proxy(new Object[]{new Integer(errorCode), msg}, this, changeQuickRedirect, false, 425, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                LogUtil.log("CCAtlasClient", "CCGetMqttTokenRequest onFailure:" + msg + ",errorCode:" + errorCode);
            }

            public void onSuccess(Object data) {
                sendHdbMessage((MqttTokenResponse) data);
            }

            public void sendHdbMessage(MqttTokenResponse mqttTokenResponse) {
                if (PatchProxy.proxy(new Object[]{mqttTokenResponse}, this, changeQuickRedirect, false, 424, new Class[]{MqttTokenResponse.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The hdb action message is sent with the fetched token, and listeners are
                // registered only after that. If the token request fails, neither happens and the
                // failure is only logged.
                ClassicIMManager.getInstance().sendActionMessage(mqttTokenResponse.getToken(), interactBean.getUserId(), "", "", "class-hdb", "hdb_operate", new JSONArray(), coursewareCallback);
                InteractManager.this.registerListeners();
            }
        });
    }

    @Deprecated
    private void changeSpeakStatus(String userId, final ResultCallback2<Void> callback) {
        final ResultCallback2<Void> resultCallback2 = callback;
        // A null user id means the local user is the one sent down.
        liveApi.assistDown(userId == null ? interactBean.getUserId() : userId, interactBean.getRoom().getRoomId(), new HttpCallback2() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onFailure(HttpCall httpCall, Throwable throwable) {
                if (PatchProxy.proxy(new Object[]{httpCall, throwable}, this, changeQuickRedirect, false, 588, new Class[]{HttpCall.class, Throwable.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (callback != null) {
                    // The failure reaches the callback with code 1004 and the throwable's message.
                    failOnUiThread(1004, throwable.getMessage(), callback);
                }
            }

            public void onResponse(HttpCall httpCall, HttpResponse3 response) {
                if (PatchProxy.proxy(new Object[]{httpCall, response}, this, changeQuickRedirect, false, 587, new Class[]{HttpCall.class, HttpResponse3.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Stream removal and the speak-off notice run only when a callback was passed, and
                // only after that callback is queued on the UI thread. Platforms 1 and 2 remove a
                // stream by aid or by stream id; any other platform unpublishes locally.
                if (resultCallback2 != null) {
                    deliverResult(resultCallback2, null);
                    if (huoDePlatform == 1) {
                        setResolution(audioMode);
                        liveApi.removeStream(interactBean.getRoom().getRoomId(), interactBean.getUserId(), interactBean.getAid() + "", bitrate, defaultBitrate, System.currentTimeMillis(), null);
                        if (switchSpeakListener != null) {
                            switchSpeakListener.OnSwitchSpeakOff();
                        }
                    } else if (huoDePlatform == 2) {
                        liveApi.removeStream(interactBean.getRoom().getRoomId(), interactBean.getUserId(), interactBean.getZegoStreamId(), bitrate, defaultBitrate, System.currentTimeMillis(), null);
                        if (switchSpeakListener != null) {
                            switchSpeakListener.OnSwitchSpeakOff();
                        }
                    } else {
                        unLocalPublish(null);
                    }
                }
            }
        });
    }

    private void notifyUsersExit(ArrayList<CCUser> remoteUsers) {
        // A hot patch that takes over this method skips it, as does a missing room context, a
        // missing online list, or an empty or null input list.
        if (PatchProxy.proxy(new Object[]{remoteUsers}, this, changeQuickRedirect, false, 237, new Class[]{ArrayList.class}, Void.TYPE).isSupported || roomContext == null || roomContext.getOnLineUsers() == null || remoteUsers == null || remoteUsers.size() <= 0) {
            return;
        }
        // only the first user who is no longer online is reported
        for (CCUser offlineUser : remoteUsers) {
            if (!containsUser(roomContext.getOnLineUsers(), offlineUser)) {
                if (breakoutController != null) {
                    UserInfo4 userInfo = new UserInfo4();
                    userInfo.setUserId(offlineUser.getUserId());
                    userInfo.setUserName(offlineUser.getUserName());
                    breakoutController.OnExitRoomUser(userInfo);
                }
                return;
            }
        }
    }

    private void stopLiveOnPlatform(final ResultCallback2<Void> callback) {
        if (PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 146, new Class[]{ResultCallback2.class}, Void.TYPE).isSupported) {
            return;
        }
        new LiveSwitchStopRequest(interactBean.getRoom().getRoomId(), accountId, new ResultCallback5() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onFailure(int statusCode, String message) {
                if (!PatchProxy.proxy(new Object[]{new Integer(statusCode), message}, this, changeQuickRedirect, false, 414, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                    // The callback must not be null, since both paths call it without a check.
                    callback.onFailure(statusCode, message);
                    LogUtil.log("CCAtlasClient", "switchPlatformToStopLive: " + message);
                }
            }

            public void onSuccess(Object result) {
                if (!PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 413, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    callback.onSuccess(null);
                    LogUtil.log("CCAtlasClient", "switchPlatformToStopLive: " + result);
                }
            }
        });
    }

    private void updateDomainByArea(String defaultArea) {
        // Without a city list nothing changes. A null area falls back to the list's own area code.
        if (!PatchProxy.proxy(new Object[]{defaultArea}, this, changeQuickRedirect, false, 65, new Class[]{String.class}, Void.TYPE).isSupported && cityListSet != null) {
            if (defaultArea == null) {
                defaultArea = cityListSet.getareacode();
            }
            ArrayList<CCCityInteractBean> cityInteractBeans = cityListSet.getLiveListSet();
            // The first city whose area code matches sets the base URL to https plus its domain.
            // If none match, the current base URL is kept.
            for (int index = 0; index < cityInteractBeans.size(); index++) {
                CCCityInteractBean interactBean = cityInteractBeans.get(index);
                if (interactBean.getdataareacode().equals(defaultArea)) {
                    ApiConfig.baseUrl = "https://" + interactBean.getDomain();
                    return;
                }
            }
        }
    }
}
