package unnamed;

import android.app.Application;
import android.content.Context;

import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;
import com.bokecc.sskt.base.R;
import com.bokecc.sskt.base.bean.CCCityListSet;
import com.bokecc.sskt.base.bean.CCInteractBean;
import com.bokecc.sskt.base.bean.CCRoomConfig;
import com.bokecc.sskt.base.bean.CCUser;
import com.bokecc.sskt.base.bean.CCVersionInfo;
import java.util.HashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import org.json.JSONObject;

public final class InteractManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String accessToken;
    int role;
    private GroupQueryRequest groupController;
    private MediaEngine mediaEngine;
    private ReportHelper audioListener;
    private ProgressListener3 audioManager;
    private String groupId;
    private RoomEventListener authListener;
    private RoomPreference teacherDownListener;
    private DeviceState videoControlListener;
    private DeviceErrorListener deviceErrorListener;
    private ChatManager chatManager;
    private ConnectionStateListener connectionListener;
    private int fontSize;

    HashMap flowerCounts;

    private String accountId;
    private boolean joining;
    private boolean channelJoined = false;
    CCInteractBean interactBean;

    private MemberList memberList;
    CopyOnWriteArrayList<RemoteStream> activeUsers;

    private boolean clearUserCache;
    private Context context;

    private NamedInfo rollCallInfo;
    HashMap cupCounts;
    private ClassOverInfo classConfig;

    private boolean isMuted;
    private JSONObject previewDocJson;
    private boolean isLocked;
    private boolean isHandRaised;

    public boolean isRoomAutoUpMic() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 90, new Class[0], boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Roles 0, 4, 1 and 2 can auto-raise the mic; any other role, or no room data yet, gives
        // false.
        if ((this.role != 0 && this.role != 4 && this.role != 1 && this.role != 2) || this.interactBean == null) {
            return false;
        }
        return this.interactBean.isRoomAutoUpMic();
    }

    public boolean isRoomGag() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 260, new Class[0], boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        LogUtil.log("CCAtlasClient", "isRoomGag");
        // Reads the room data through getInteractBean with no null check here, so calling this
        // before a successful join depends on what that getter returns.
        return !getInteractBean().isAollowChat();
    }

    public boolean isRoomLive() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 76, new Class[0], boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // A live status of 1 means live; no room data counts as not live.
        return this.interactBean != null && this.interactBean.getLiveStatus() == 1;
    }

    public boolean isSubscribeStream(RemoteStream remoteStream) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{remoteStream}, this, changeQuickRedirect, false, 133, new Class[]{RemoteStream.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("1-6/isSubscribeStream?remoteStreamId");
        sb.append(remoteStream == null ? "null" : remoteStream.getStreamId());
        LogUtil.log("CCAtlasClient", sb.toString());
        for (int i = 0; i < this.activeUsers.size(); i++) {
            // Compares stream ids with ==, so the result depends on what getStreamId returns; for
            // object ids this is a reference check, not a content check. A null remoteStream is
            // logged above but throws here when activeUsers is non-empty.
            if (this.activeUsers.get(i).getStreamId() == remoteStream.getStreamId()) {
                return true;
            }
        }
        return false;
    }

    public synchronized void join(Application application, String roomId, String sessionId, String accountId, String areaCode, ResultCallback2<CCInteractBean> callback) {
        if (!PatchProxy.proxy(new Object[]{application, roomId, sessionId, accountId, areaCode, callback}, this, changeQuickRedirect, false, 68, new Class[]{Application.class, String.class, String.class, String.class, String.class, ResultCallback2.class}, void.class).isSupported) {
            join(application, roomId, sessionId, accountId, areaCode, false, callback);
        }
    }

    /**
     * Asynchronous: the synchronized lock covers only starting the config request, not its
     * callback, which runs later without holding this monitor. roomId, sessionId and accountId
     * must be non-null; callback is called without a null check.
     */
    public synchronized void join(final Context joinContext, final String roomId, final String sessionId, final String accountId, final String areaCode, final boolean isUpdateRtmpLayout, final ResultCallback2<CCInteractBean> callback) {
        if (PatchProxy.proxy(new Object[]{joinContext, roomId, sessionId, accountId, areaCode, new Byte(isUpdateRtmpLayout ? (byte) 1 : (byte) 0), callback}, this, changeQuickRedirect, false, 69, new Class[]{Context.class, String.class, String.class, String.class, String.class, boolean.class, ResultCallback2.class}, void.class).isSupported) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("1-2/join?roomId=");
        sb.append(roomId);
        sb.append("&sessionId=");
        sb.append(sessionId);
        sb.append("&appId=");
        sb.append(accountId);
        sb.append("&areaCode=");
        sb.append(areaCode);
        sb.append("&isUpdateRtmpLayout=");
        sb.append(isUpdateRtmpLayout);
        LogUtil.log("CCAtlasClient", sb.toString());
        ObjectsUtil.requireNonNull(roomId, "roomId == null");
        ObjectsUtil.requireNonNull(sessionId, "sessionId == null");
        ObjectsUtil.requireNonNull(accountId, "accountId == null");
        // Only one room-config request may be in flight; a second join before the first callback
        // fires fails at once with 8005 and leaves the first request running.
        if (this.joining) {
            callback.onFailure(8005, LogUtil.getString(R.string.cc_join_fail_repeat));
            return;
        }
        this.joining = true;
        this.groupId = roomId;
        new RoomConfigRequest(this.groupId, new HttpCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void handleRoomConfig(CCRoomConfig config) {
                if (PatchProxy.proxy(new Object[]{config}, this, changeQuickRedirect, false, 466, new Class[]{CCRoomConfig.class}, void.class).isSupported) {
                    return;
                }
                // The flag is cleared before any checks so that a null config or a forced version
                // update still lets the caller try join again.
                InteractManager.this.joining = false;
                if (config != null) {
                    CCVersionInfo versionInfo = config.getVersionInfo();
                    // A version check of 1 stops the join and reports 8004 with the server's
                    // update text instead of entering the room.
                    if (versionInfo.getVersionCheck() == 1) {
                        callback.onFailure(8004, versionInfo.getUpdateDesc());
                        return;
                    }
                    // joinRoom runs before the fields below are copied from config, so anything
                    // joinRoom reads synchronously still sees the previous room's class, mute,
                    // preview, lock, roll-call and font values.
                    InteractManager.this.joinRoom(joinContext, sessionId, accountId, areaCode, callback, isUpdateRtmpLayout, config);
                    InteractManager.this.classConfig = config.getCcCountClassOverInfo();
                    InteractManager.this.isMuted = config.isTranslate();
                    InteractManager.this.previewDocJson = config.getPreview_document();
                    InteractManager.this.isLocked = config.isPage_change_switch();
                    InteractManager.this.rollCallInfo = config.getNamedInfo();
                    InteractManager.this.fontSize = config.getFont_size();
                }
            }

            @Override
            public void onFailure(int code, String message) {
                if (PatchProxy.proxy(new Object[]{new Integer(code), message}, this, changeQuickRedirect, false, 467, new Class[]{int.class, String.class}, void.class).isSupported) {
                    return;
                }
                // Cleared before the caller is notified so a retry from inside onFailure is not
                // rejected as a repeat join.
                InteractManager.this.joining = false;
                callback.onFailure(code, message);
                JoinReporter.joinFailLog(accountId, sessionId, -1, code, "room/config:" + message, System.currentTimeMillis());
            }

            @Override
            public void onSuccess(Object data) {
                handleRoomConfig((CCRoomConfig) data);
            }
        });
    }

    @Deprecated
    public synchronized void join(String roomId, String sessionId, String accountId, String areaCode, ResultCallback2<CCInteractBean> callback) {
        join(this.context, roomId, sessionId, accountId, areaCode, false, callback);
    }

    @Deprecated
    public synchronized void join(String roomId, String sessionId, String accountId, String areaCode, boolean isUpdateRtmpLayout, ResultCallback2<CCInteractBean> callback) {
        join(this.context, roomId, sessionId, accountId, areaCode, isUpdateRtmpLayout, callback);
    }

    /**
     * Rejoins the room id kept from the last join, which is null if join has never run.
     */
    @Deprecated
    public void join(String sessionId, String accountId, String areaCode, boolean isUpdateRtmpLayout, ResultCallback2<CCInteractBean> callback) {
        join(this.groupId, sessionId, accountId, areaCode, isUpdateRtmpLayout, callback);
    }

    public boolean kickUserFromRoom(String userId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{userId}, this, changeQuickRedirect, false, 212, new Class[]{String.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Only roles 0 and 4 may kick; every other role gets false without a request.
        if (getRole() == 0 || getRole() == 4) {
            return HandupManager.getInstance().kickOut(userId);
        }
        return false;
    }

    public void kickUserFromSpeak(String userId, ResultCallback<Void> callback) {
        if (!PatchProxy.proxy(new Object[]{userId, callback}, this, changeQuickRedirect, false, 205, new Class[]{String.class, ResultCallback.class}, void.class).isSupported && this.chatManager != null) {
            this.chatManager.kickUserFromSpeak(userId, callback);
        }
    }

    /**
     * Teardown order: pending group queries are cancelled and local publishing stopped before the
     * media engine is destroyed, and the engine goes before the connection and heartbeat. Any
     * exception is swallowed and printed, so callback.onSuccess is then skipped and the caller is
     * never told.
     */
    public synchronized void leave(ResultCallback2<Void> callback) {
        if (!PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 139, new Class[]{ResultCallback2.class}, void.class).isSupported) {
            try {
                LogUtil.log("CCAtlasClient", "1-7/leave");
                reportLog();
                if (this.groupController != null) {
                    this.groupController.cancleRequest();
                    this.groupController = null;
                }
                unLocalPublish(null);
                // User cache is cleared only when clearUserCache is set; otherwise the login
                // survives leave.
                if (this.clearUserCache) {
                    logOut();
                }
                closePlayer();
                if (this.mediaEngine != null) {
                    this.mediaEngine.destroy();
                    this.mediaEngine = null;
                }
                disconnect();
                stopHeartbeatTimer();
                if (this.cupCounts != null) {
                    this.cupCounts.clear();
                }
                if (this.flowerCounts != null) {
                    this.flowerCounts.clear();
                }
                clearOnlineUsers();
                if (this.chatManager != null) {
                    this.chatManager.destroy();
                    this.chatManager = null;
                }
                if (callback != null) {
                    callback.onSuccess(null);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Both branches of the dispatch result run the same room-auth request, so a failed city-list
     * lookup does not block login; only the auth result reaches the caller. The password is masked
     * in the log line, the other fields are logged as given.
     */
    public synchronized void login(final String roomId, final String userId, final int userRole, final String nickname, final String password, final String customInfo, final ResultCallback2<String> callback) {
        if (PatchProxy.proxy(new Object[]{roomId, userId, new Integer(userRole), nickname, password, customInfo, callback}, this, changeQuickRedirect, false, 67, new Class[]{String.class, String.class, int.class, String.class, String.class, String.class, ResultCallback2.class}, void.class).isSupported) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("1-2/login?roomId=");
        sb.append(roomId);
        sb.append("&userId=");
        sb.append(userId);
        sb.append("&role=");
        sb.append(userRole);
        sb.append("&nickname=");
        sb.append(nickname);
        sb.append("&password=");
        sb.append(password == null ? "null" : "***");
        sb.append("&custominfo=");
        sb.append(customInfo);
        LogUtil.log("CCAtlasClient", sb.toString());
        ObjectsUtil.requireNonNull(roomId, "roomid == null");
        ObjectsUtil.requireNonNull(userId, "userid == null");
        ObjectsUtil.requireNonNull(nickname, "nickname == null");
        dispatch(userId, new ResultCallback2() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void handleCityList(CCCityListSet cityListSet) {
                if (PatchProxy.proxy(new Object[]{cityListSet}, this, changeQuickRedirect, false, 428, new Class[]{CCCityListSet.class}, void.class).isSupported) {
                    return;
                }
                new RoomAuthRequest(roomId, userId, userRole, nickname, password, customInfo, new HttpCallback() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    public void onTokenSuccess(String token) {
                        if (PatchProxy.proxy(new Object[]{token}, this, changeQuickRedirect, false, 430, new Class[]{String.class}, void.class).isSupported) {
                            return;
                        }
                        // The caller is notified before the token is stored, so code run inside
                        // onSuccess that reads accessToken still sees the previous value.
                        callback.onSuccess(token);
                        InteractManager.this.accessToken = token;
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        if (!PatchProxy.proxy(new Object[]{new Integer(code), message}, this, changeQuickRedirect, false, 431, new Class[]{int.class, String.class}, void.class).isSupported) {
                            callback.onFailure(code, message);
                        }
                    }

                    @Override
                    public void onSuccess(Object data) {
                        onTokenSuccess((String) data);
                    }
                });
            }

            @Override
            public void onFailure(int code, String message) {
                if (PatchProxy.proxy(new Object[]{new Integer(code), message}, this, changeQuickRedirect, false, 429, new Class[]{int.class, String.class}, void.class).isSupported) {
                    return;
                }
                new RoomAuthRequest(roomId, userId, userRole, nickname, password, customInfo, new HttpCallback() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    public void onTokenSuccess(String token) {
                        if (PatchProxy.proxy(new Object[]{token}, this, changeQuickRedirect, false, 432, new Class[]{String.class}, void.class).isSupported) {
                            return;
                        }
                        callback.onSuccess(token);
                        InteractManager.this.accessToken = token;
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMessage) {
                        if (!PatchProxy.proxy(new Object[]{new Integer(errorCode), errorMessage}, this, changeQuickRedirect, false, 433, new Class[]{int.class, String.class}, void.class).isSupported) {
                            callback.onFailure(errorCode, errorMessage);
                        }
                    }

                    @Override
                    public void onSuccess(Object data) {
                        onTokenSuccess((String) data);
                    }
                });
            }

            @Override
            public void onSuccess(Object data) {
                handleCityList((CCCityListSet) data);
            }
        });
    }

    public void login(String roomId, String userId, int userRole, String nickname, String password, ResultCallback2<String> callback) {
        synchronized (this) {
            if (!PatchProxy.proxy(new Object[]{roomId, userId, new Integer(userRole), nickname, password, callback}, this, changeQuickRedirect, false, 66, new Class[]{String.class, String.class, int.class, String.class, String.class, ResultCallback2.class}, void.class).isSupported) {
                // An empty custom-info string is passed instead of null.
                login(roomId, userId, userRole, nickname, password, "", callback);
            }
        }
    }

    public long mediaPlayerCurrentPosition() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 192, new Class[0], long.class);
        if (result.isSupported) {
            return (Long) result.result;
        } else if (this.mediaEngine != null) {
            return this.mediaEngine.mediaPlayerCurrentPosition();
        } else {
            // -1 signals that no media engine exists, e.g. before join or after leave.
            return -1;
        }
    }

    public long mediaPlayerDuration() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 191, new Class[0], long.class);
        if (result.isSupported) {
            return (Long) result.result;
        } else if (this.mediaEngine != null) {
            return this.mediaEngine.mediaPlayerDuration();
        } else {
            return -1;
        }
    }

    @Deprecated
    public void mediaSwitchAudioUserid(boolean enable, String userId, int userRole, final ResultCallback2<String> callback) {
        // Throws if called before join, since interactBean is read without a null check. Every
        // failure is reported as 1004, whatever the server code.
        new AudioSwitchRequest(getRoomId(), userId, this.interactBean.getLiveId(), true, enable ? "true" : "false", JsonUtils.parseRole(userRole), getRoleName(this.role), new HttpCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void handleSuccess(String data) {
                if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 557, new Class[]{String.class}, void.class).isSupported) {
                    return;
                }
                // No null check here, unlike onFailure, so a null callback throws on success.
                callback.onSuccess(null);
            }

            @Override
            public void onFailure(int code, String message) {
                if (PatchProxy.proxy(new Object[]{new Integer(code), message}, this, changeQuickRedirect, false, 558, new Class[]{int.class, String.class}, void.class).isSupported) {
                    return;
                }
                if (callback != null) {
                    callback.onFailure(1004, message);
                }
            }

            @Override
            public void onSuccess(Object data) {
                handleSuccess((String) data);
            }
        });
    }

    @Deprecated
    public void muteLocalStream() {
    }

    public void muteStream(RemoteStream remoteStream) {
        if (PatchProxy.proxy(new Object[]{remoteStream}, this, changeQuickRedirect, false, 132, new Class[]{RemoteStream.class}, void.class).isSupported) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("1-6/muteStream?streamId");
        sb.append(remoteStream == null ? "null" : remoteStream.getStreamId());
        LogUtil.log("CCAtlasClient", sb.toString());
        // Applies the stored per-user mute flags to this stream; a user with no entry gets both
        // video and audio played.
        if (remoteStream != null) {
            CCUser muteUserMap = getMuteUserMap(remoteStream.getUserid());
            if (muteUserMap != null) {
                if (muteUserMap.isMuteVideo()) {
                    pauseVideo(remoteStream);
                } else {
                    playVideo(remoteStream);
                }
                if (muteUserMap.isMuteAudio()) {
                    pauseAudio(remoteStream);
                } else {
                    playAudio(remoteStream);
                }
            } else {
                playVideo(remoteStream);
                playAudio(remoteStream);
            }
        }
    }

    @Deprecated
    public void pauseAudio(RemoteStream remoteStream, ResultCallback2<Void> callback) {
        pauseAudio(remoteStream);
    }

    public boolean pauseAudio(RemoteStream remoteStream) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{remoteStream}, this, changeQuickRedirect, false, 134, new Class[]{RemoteStream.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("1-6/pauseAudio?streamId");
        sb.append(remoteStream == null ? "null" : remoteStream.getStreamId());
        LogUtil.log("CCAtlasClient", sb.toString());
        if (this.mediaEngine != null && remoteStream != null) {
            // false is passed to mute the remote audio and true to play it, as in playAudio; the
            // boolean selects play rather than mute.
            this.mediaEngine.muteRemoteAudioStream(remoteStream, false);
        }
        return true;
    }

    public void pausePlay() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 186, new Class[0], void.class).isSupported && this.mediaEngine != null) {
            this.mediaEngine.pausePlay();
        }
    }

    @Deprecated
    public void pauseVideo(RemoteStream remoteStream, ResultCallback2<Void> callback) {
        pauseVideo(remoteStream);
    }

    public boolean pauseVideo(RemoteStream remoteStream) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{remoteStream}, this, changeQuickRedirect, false, 136, new Class[]{RemoteStream.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("1-6/pauseVideo?streamId");
        sb.append(remoteStream == null ? "null" : remoteStream.getStreamId());
        LogUtil.log("CCAtlasClient", sb.toString());
        if (this.mediaEngine != null && remoteStream != null) {
            this.mediaEngine.muteRemoteVideoStream(remoteStream, false);
        }
        // Returns false whether or not the stream was paused, as playVideo does; pauseAudio and
        // playAudio return true.
        return false;
    }

    @Deprecated
    public void playAudio(RemoteStream remoteStream, ResultCallback2<Void> callback) {
        playAudio(remoteStream);
    }

    public boolean playAudio(RemoteStream remoteStream) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{remoteStream}, this, changeQuickRedirect, false, 135, new Class[]{RemoteStream.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("1-6/playAudio?streamId");
        sb.append(remoteStream == null ? "null" : remoteStream.getStreamId());
        LogUtil.log("CCAtlasClient", sb.toString());
        if (this.mediaEngine != null && remoteStream != null) {
            this.mediaEngine.muteRemoteAudioStream(remoteStream, true);
        }
        return true;
    }

    @Deprecated
    public void playVideo(RemoteStream remoteStream, ResultCallback2<Void> callback) {
        playVideo(remoteStream);
    }

    public boolean playVideo(RemoteStream remoteStream) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{remoteStream}, this, changeQuickRedirect, false, 137, new Class[]{RemoteStream.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("1-6/playVideo?streamId=");
        sb.append(remoteStream == null ? "null" : remoteStream.getStreamId());
        LogUtil.log("CCAtlasClient", sb.toString());
        if (this.mediaEngine != null && remoteStream != null) {
            this.mediaEngine.muteRemoteVideoStream(remoteStream, true);
        }
        return false;
    }

    public void pptReport(String docId, String docName, String pageUrl, int pageIndex, int pageCount, int step, String type, String detail, String time) {
        Object[] args = {docId, docName, pageUrl, new Integer(pageIndex), new Integer(pageCount), new Integer(step), type, detail, time};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class[] argTypes = {String.class, String.class, String.class, int.class, int.class, int.class, String.class, String.class, String.class};
        if (PatchProxy.proxy(args, this, redirect, false, 249, argTypes, void.class).isSupported) {
            return;
        }
        if (this.interactBean == null) {
            return;
        }
        // Page reports are sent only while isLocked is set from the room config's page-change
        // switch; the results are ignored.
        if (!this.isLocked) {
            return;
        }
        new PptReportRequest(this.accountId, this.groupId, this.interactBean.getLiveId(), this.interactBean.getUserId(), getRoleName(this.role), this.interactBean.getUserName(), docId, docName, pageUrl, pageIndex, pageCount, step, type, detail, time, new HttpCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onFailure(int code, String message) {
            }

            @Override
            public void onSuccess(Object data) {
            }
        });
    }

    /**
     * The lock covers only starting the live-status lookup; the callback runs later without it.
     */
    public synchronized void publish(final ResultCallback2<Void> callback) {
        if (PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 102, new Class[]{ResultCallback2.class}, void.class).isSupported) {
            return;
        }
        LogUtil.log("CCAtlasClient", "1-5/publish");
        getLiveStatus(new ResultCallback2() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onFailure(int code, String message) {
                if (PatchProxy.proxy(new Object[]{new Integer(code), message}, this, changeQuickRedirect, false, 394, new Class[]{int.class, String.class}, void.class).isSupported) {
                    return;
                }
                callback.onFailure(code, message);
            }

            public void onLiveStatus(LiveStatus liveStatus) {
                if (PatchProxy.proxy(new Object[]{liveStatus}, this, changeQuickRedirect, false, 393, new Class[]{LiveStatus.class}, void.class).isSupported) {
                    return;
                } else if (!InteractManager.this.isHandRaised) {
                    // Publishing requires the live session to have started; otherwise 1008.
                    if (!liveStatus.getStart()) {
                        callback.onFailure(1008, "Live does not start");
                    } else if (InteractManager.this.mediaEngine == null) {
                        callback.onFailure(1006, "joinChannel:streamManager=null!");
                    } else {
                        // Role 0 only joins the channel and never starts a publish here; other
                        // roles join only if not already joined, then publish.
                        if (InteractManager.this.role == 0) {
                            InteractManager.this.mediaEngine.joinChannel();
                        } else {
                            if (!InteractManager.this.channelJoined) {
                                InteractManager.this.mediaEngine.joinChannel();
                            }
                            InteractManager.this.mediaEngine.startPublish();
                        }
                        callback.onSuccess(null);
                    }
                } else if (callback != null) {
                    callback.onSuccess(null);
                }
            }

            @Override
            public void onSuccess(Object data) {
                onLiveStatus((LiveStatus) data);
            }
        });
    }

    @Deprecated
    public synchronized void publish(boolean isUpdateRtmpLayout, ResultCallback2<Void> callback) {
        publish(callback);
    }
}
