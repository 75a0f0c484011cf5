package unnamed;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.SurfaceView;

import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;
import com.bokecc.sskt.base.R$string;
import com.bokecc.sskt.base.bean.CCGroupBean;
import com.bokecc.sskt.base.bean.CCInteractBean;
import com.bokecc.sskt.base.bean.CCUser;
import com.bokecc.sskt.base.bean.ChatPublic;
import com.bokecc.sskt.base.bean.Count;
import com.bokecc.sskt.base.bean.RoomContext;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class InteractManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    // msgids of user setting messages that were already handled
    private static ArrayList<String> handledSettingMsgIds = new ArrayList<>();
    private LayoutListener layoutListener;
    private CollectionIssueListener collectionIssueListener;
    private ChatListener ccChatListener;
    private NamedResultListener namedResultListener;
    private Callback2<CCInteractBean> joinCallback;
    private RollCallListener rollCallListener;
    private NamedAnswerListener namedAnswerListener;
    private RoomTimerListener roomTimerListener;
    private AnswerListener answerListener;
    private BrainstormListener brainstormListener;
    private VoteListener voteListener;
    private CupListener cupListener;
    private FlowerListener flowerListener;
    private InteractionListener interactionListener;
    private HammerListener hammerListener;
    private AudienceListener audienceListener;
    private HandUpListener handUpListener;
    private RtmpSyncListener rtmpSyncListener;
    private CustomStatusListener customStatusListener;
    private CoursewareListener coursewareListener;
    private BroadcastListener broadcastListener;
    private PublishMessageListener publishMessageListener;
    private RollCallInfo rollCallInfo;
    private DocDomListener docDomListener;
    private DrawAuthListener drawAuthListener;
    private QuestionListener questionListener;
    private DocSyncListener channelHelper;
    private GroupListener groupListener;
    private ClassListener classListener;
    private volatile int settingSeq;
    private RoomUserCountListener roomUserCountListener;
    private volatile int usersSeq;
    private LiveListener classStatusListener;
    private PreLiveListener classPreStatusListener;
    private MediaSettingListener mediaSettingListener;
    private TeacherDownListener teacherDownListener;
    CCInteractBean interactBean;
    private DeviceErrorListener deviceErrorListener;
    private LiveApi liveApi;
    private StreamManager mediaEngine;
    private ChatApi chatApi;
    private BarleyManager chatManager;
    private String pusherHost;
    private ConnectionStateListener connectionListener;
    private QualityInfo publishQuality;
    public RoomListener routeOptimizationListener;
    int role;
    private QualityInfo playQuality;
    private LiveEventListener3 liveEventCallback;
    volatile RoomContext roomContext;
    private BarleyListener barleyListener;
    private PptRefreshListener pptRefreshListener;
    private VideoControlListener videoControlListener;
    private LockListener lockListener;
    private FollowListener followListener;
    private WarmUpListener warmUpListener;
    private InterludeListener bannerManager;
    private MediaSyncListener mediaSyncListener;
    private TalkerAudioListener talkerAudioListener;
    private String lastPptDocRoomId;
    private SubscribeListener subscribeListener;
    private SwitchOperateListener switchOperateListener = null;
    private boolean channelJoined = false;
    private final int codeRoomCreate;
    private final int levelLow;
    private final int levelHigh;
    private int huoDePlatform;
    HashMap cupCounts;
    HashMap flowerCounts;
    private boolean isMuted;
    private boolean isLocked;
    CopyOnWriteArrayList<StreamInfo> activeUsers;
    CopyOnWriteArrayList<StreamInfo> inactiveUsers;
    CopyOnWriteArrayList<StreamInfo> joinedStreams;
    private ConcurrentHashMap<String, String> publishStreamIds;
    public CopyOnWriteArrayList<StreamInfo> cachedList;
    @Deprecated
    public CopyOnWriteArrayList<RemoteStream> deprecatedUsers;
    @Deprecated
    public CopyOnWriteArrayList<RemoteStream> deprecatedTeachers;
    @Deprecated
    public ConcurrentHashMap<String, RemoteStream> deprecatedUserMap;
    @Deprecated
    private boolean legacyFlag;
    private boolean isSwitchOn;
    private boolean isAudioOnly;
    private boolean isAudioMuted;
    // true while the all-allow-audio setting is being applied
    private boolean applyingAllowAudio;
    private String resolution;
    private int audioMode;
    private int bitrate;
    private int bitrateLevel;
    private boolean isHandRaised;
    List<HttpCall> pendingCalls;
    private ArrayList<String> chatMessages;
    private boolean doubleTeacherDraw;
    private boolean doubleTeacherSetUpTeacher;
    private boolean isAllowPpt;
    private String cameraAngle;
    private ArrayList<String> answeredIds;
    private int fontSize;
    private CopyOnWriteArrayList<SubStream> subStreams;
    @Deprecated
    private boolean isLegacyVideo;
    private final HashMap<Object, SurfaceView> surfaceViews;
    private final HashMap<Object, Callback2> callbackMap;
    private boolean clearUserCache;
    private boolean dualStreamEnabled;
    private boolean isInitialized;
    private LiveEventListener2 liveManagerListener;
    private CoursewareSyncListener coursewareSyncListener;
    private ChatMessageListener chatMessageListener;
    private RoomSocketListener roomSocketListener;
    private String currentRoomId;
    private InteractSocketListener interactSocketListener;
    private RoomEventSocketListener roomEventSocketListener;
    private PusherConnectionListener pusherConnectionListener;
    // msgids of page/animation messages that were already handled
    private ArrayList<String> pptMsgIds;
    private PptSocketListener pptSocketListener;
    private DomSocketListener domSocketListener;
    private SwitchOperateSocketListener switchOperateSocketListener;
    private PptRefreshSocketListener pptRefreshSocketListener;
    private LayoutListener layoutCallbackListener;
    private QuestionSocketListener questionSocketListener;
    private GroupSocketListener groupSocketListener;
    private PptSyncListener pptSyncListener;
    private DomSyncListener domSyncListener;
    private PptTriggerListener pptTriggerListener;
    private boolean isBarLeyOpen;
    private final int requestIntervalMs;
    private final int requestLimit;
    private long requestSeq;
    private int currentPage;
    private int lastLiveStatus;
    private GroupIdCallback groupIdCallback;
    private CoursewareMessageListener coursewareMessageListener;
    private final int statusIdle;
    private final int statusActive;
    private final int modeSingle;
    private final int modeDouble;
    private boolean audienceLoaded;
    private Map<String, CCUser> muteUserMap;
    private boolean inGroup;
    private boolean groupActive;
    private BarleyDelegate barleyDelegate;
    private boolean disconnected;
    ArrayList<CCUser> disconnectedUsers;
    private volatile boolean isUpdating;
    private volatile ArrayList<CCUser> pendingUsers;
    private volatile ArrayList<CCUser> latestUsers;
    private boolean isCanceled;
    private boolean isRefreshing;
    private int speakStatus;
    private Context context;
    private Handler mainHandler;
    SocketClientManager socketManager;

    /**
     * All collections and listeners are built before init() runs, so init can register them. Any
     * exception from setup is swallowed, which can leave the context, handler or socket manager
     * unset.
     */
    private InteractManager(Context context) {
        codeRoomCreate = 101;
        levelLow = 1;
        levelHigh = 2;
        huoDePlatform = 4;
        cupCounts = new HashMap<>();
        flowerCounts = new HashMap<>();
        isMuted = false;
        isLocked = false;
        activeUsers = new CopyOnWriteArrayList<>();
        inactiveUsers = new CopyOnWriteArrayList<>();
        joinedStreams = new CopyOnWriteArrayList<>();
        publishStreamIds = new ConcurrentHashMap<>();
        cachedList = new CopyOnWriteArrayList<>();
        deprecatedUsers = new CopyOnWriteArrayList<>();
        deprecatedTeachers = new CopyOnWriteArrayList<>();
        deprecatedUserMap = new ConcurrentHashMap<>();
        legacyFlag = false;
        isSwitchOn = false;
        isAudioOnly = false;
        isAudioMuted = false;
        applyingAllowAudio = false;
        // Defaults are "640x480" resolution and bitrate 250. fontSize -1 and lastLiveStatus -1
        // mark "not yet set".
        resolution = "640x480";
        audioMode = 240;
        bitrate = 250;
        bitrateLevel = 240;
        isHandRaised = false;
        pendingCalls = new ArrayList<>();
        chatMessages = new ArrayList<>();
        doubleTeacherDraw = false;
        doubleTeacherSetUpTeacher = false;
        isAllowPpt = false;
        cameraAngle = "0";
        answeredIds = new ArrayList<>();
        fontSize = -1;
        subStreams = new CopyOnWriteArrayList<>();
        isLegacyVideo = false;
        surfaceViews = new HashMap<>();
        callbackMap = new HashMap<>();
        clearUserCache = true;
        dualStreamEnabled = false;
        isInitialized = false;
        liveManagerListener = new LiveEventListener2() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onInitSuccess() {
                // When the proxy reports isSupported, the substituted behaviour replaces this
                // body. Every method here opens with the same guard.
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 569,
                        new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                Logger3.log("CCAtlasClient", "liveManagerListener/onInitSuccess");
                LiveLogReporter.streamInitLog();
                // When init succeeds, roles 1, 3, 4 and 7 join the channel only if the room is
                // already live. Other roles join later, from the class start message.
                if (role == 1 || role == 3
                        || role == 7 || role == 4) {
                    if (interactBean != null && interactBean.getLiveStatus() == 1) {
                        mediaEngine.joinChannel();
                    }
                }
            }

            @Override
            public void onInitFailure(int errCode) {
                if (PatchProxy.proxy(new Object[]{new Integer(errCode)}, this, changeQuickRedirect,
                        false, 570, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                Logger3.log("CCAtlasClient", "liveManagerListener/onInitFailure?errCode=" + errCode);
                LiveLogReporter.streamInitFailLog(errCode);
                if (routeOptimizationListener != null) {
                    routeOptimizationListener.onServerInitFail();
                }
            }

            @Override
            public void onJoinChannelSuccess() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 571,
                        new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                channelJoined = true;
                Logger3.log("CCAtlasClient", "liveManagerListener/onJoinChannelSuccess");
                LiveLogReporter.streamJoinLog();
                if (routeOptimizationListener != null) {
                    routeOptimizationListener.onServerConnected();
                }
                // Only role 0 starts publishing as soon as the channel is joined.
                if (role == 0) {
                    mediaEngine.startPublish();
                }
            }

            @Override
            public void onJoinFailure(int errorCode) {
                if (PatchProxy.proxy(new Object[]{new Integer(errorCode)}, this,
                        changeQuickRedirect, false, 572, new Class[]{Integer.TYPE},
                        Void.TYPE).isSupported) {
                    return;
                }
                Logger3.log("CCAtlasClient",
                        "liveManagerListener/onJoinFailure?errorCode=" + errorCode);
                LiveLogReporter.streamJoinFailLog(errorCode);
                if (routeOptimizationListener != null) {
                    routeOptimizationListener.onStreamError();
                }
            }

            @Override
            public void onPublishSuccess(String streamId) {
                if (PatchProxy.proxy(new Object[]{streamId}, this, changeQuickRedirect, false, 573,
                        new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }
                try {
                    Logger3.log("CCAtlasClient", "liveManagerListener/onPublishSuccess?streamId=" + streamId);
                    // Stream ids containing "-2-" or "-3-" do not update the bean's stream id or
                    // lianmai status. The enter log, the isHandRaised flag and the listener still
                    // fire for every id.
                    if (!streamId.contains("-2-") && !streamId.contains("-3-")) {
                        if (interactBean != null) {
                            interactBean.setZegoStreamId(streamId);
                        }
                        updateLianmaiStatusRequest(streamId, "1");
                    }
                    reportEnterLog();
                    isHandRaised = true;

                    if (routeOptimizationListener != null) {
                        routeOptimizationListener.onServerPublishSuc();
                    }
                    LiveLogReporter.streamPublishLog(huoDePlatform, streamId);
                } catch (Exception e) {
                    Logger3.log("CCAtlasClient", "liveManagerListener/onPublishSuccess?fail&streamId=" + streamId);
                    e.printStackTrace();
                    Logger3.handleException(e);
                }
            }

            @Override
            public void onPublishFailure(String streamId, int code, String errorMsg) {
                if (PatchProxy.proxy(new Object[]{streamId, new Integer(code), errorMsg}, this,
                        changeQuickRedirect, false, 574, new Class[]{String.class, Integer.TYPE, String.class},
                        Void.TYPE).isSupported) {
                    return;
                }
                Logger3.log("CCAtlasClient", "liveManagerListener/onPublishFailure?code=" + code + ",errorMsg=" + errorMsg);
                // A failed publish always reports status "0" for that stream id, with no "-2-" or
                // "-3-" filtering, unlike the success path.
                updateLianmaiStatusRequest(streamId, "0");
                if (routeOptimizationListener != null) {
                    routeOptimizationListener.onServerPublishFail();
                }
                LiveLogReporter.streamPublishFailLog(huoDePlatform, streamId, code, errorMsg);
            }

            @Override
            public void onRemoteStreamSuccess(String streamId) {
                if (PatchProxy.proxy(new Object[]{streamId}, this, changeQuickRedirect, false, 575,
                        new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }
                try {
                    Logger3.log("CCAtlasClient", "liveManagerListener/onRemoteStreamSuccess?streamId=" + streamId);
                    // Every cached entry with this id is logged, so duplicates in cachedList
                    // produce duplicate logs.
                    for (StreamInfo streamInfo : cachedList) {
                        if (streamInfo.getStreamId().equals(streamId)) {
                            LiveLogReporter.streamRemoteLog(
                                    streamInfo.isInterCutAudio() ? 1 : (streamInfo.isInterCutVideo() ? 2 :
                                            (streamInfo.isScreenStream() ? 3 : 0)),
                                    streamInfo.getUserid(), streamId, getRoleName(streamInfo.getRole()));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onRemoteStreamFailure(String streamId, int errCode, String errorMsg) {
                if (PatchProxy.proxy(new Object[]{streamId, new Integer(errCode), errorMsg}, this,
                        changeQuickRedirect, false, 576, new Class[]{String.class, Integer.TYPE, String.class},
                        Void.TYPE).isSupported) {
                    return;
                }
                try {
                    Logger3.log("CCAtlasClient", "liveManagerListener/onRemoteStreamFailure?streamId=" +
                            streamId + "&errCode=" + errCode + "&errorMsg=" + errorMsg);
                    for (StreamInfo streamInfo : cachedList) {
                        if (streamInfo.getStreamId().equals(streamId)) {
                            LiveLogReporter.streamRemoteFailLog(
                                    streamInfo.isInterCutAudio() ? 1 : (streamInfo.isInterCutVideo() ? 2 :
                                            (streamInfo.isScreenStream() ? 3 : 0)),
                                    streamInfo.getUserid(), streamId, getRoleName(streamInfo.getRole()), errCode, errorMsg);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onUserJoined(StreamInfo streamInfo) {
                if (PatchProxy.proxy(new Object[]{streamInfo}, this, changeQuickRedirect, false, 585,
                        new Class[]{StreamInfo.class}, Void.TYPE).isSupported) {
                    return;
                }
                try {
                    Logger3.log("CCAtlasClient", "liveManagerListener/onUserJoined?stream=" + (streamInfo != null ? streamInfo.getStreamId() : "null") + "&MyRole=" + role);
                    // Roles 8 and 9 skip all stream bookkeeping, so cachedList and joinedStreams
                    // stay empty for them.
                    if (role == 8 || role == 9) {
                        return;
                    }
                    cachedList.add(streamInfo);
                    joinedStreams.add(streamInfo);
                    if (chatManager != null) {
                        // This reads interactBean without a null check. If it throws, the catch
                        // logs a join failure, but the stream has already been added to both
                        // lists.
                        chatManager.addStream(streamInfo, interactBean.getPresenter_stream_sub());
                    }
                    Logger3.log("CCAtlasClient", "liveManagerListener/onUserJoined?success");
                    LiveLogReporter.streamUserJoinLog(streamInfo);
                } catch (Exception e) {
                    Logger3.log("CCAtlasClient", "liveManagerListener/onUserJoined?fail=" + e.getMessage());
                    e.printStackTrace();
                    Logger3.handleException(e);
                    LiveLogReporter.streamUserJoinFailLog(streamInfo);
                }
            }

            @Override
            public void onUserOffline(StreamInfo streamInfo, boolean selfQuit) {
                if (PatchProxy.proxy(new Object[]{streamInfo, new Byte((byte) (selfQuit ? 1 : 0))}, this,
                        changeQuickRedirect, false, 586, new Class[]{StreamInfo.class, Boolean.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                Logger3.log("CCAtlasClient","liveManagerListener/onUserOffline?stream=" + (streamInfo != null ? streamInfo.getStreamId() : "null")  + "&MyRole=" + role);
                // For roles 8 and 9, offline users are not recorded.
                if (role == 8 || role == 9) {
                    return;
                }
                // Offline streams go into inactiveUsers, but nothing here removes them from
                // cachedList or joinedStreams.
                inactiveUsers.add(streamInfo);
                if (chatManager != null) {
                    chatManager.onStreamRemoved(streamInfo);
                }

                if (selfQuit) {
                    reportExitLog();
                }

                LiveLogReporter.streamUserOfflineLog(streamInfo);
            }

            @Override
            public void onSoundLevelUpdate(List<SoundLevelInfo> soundLevelInfoList) {
                if (PatchProxy.proxy(new Object[]{soundLevelInfoList}, this, changeQuickRedirect, false, 583,
                        new Class[]{List.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (routeOptimizationListener != null) {
                    routeOptimizationListener.onSoundLevelUpdate(soundLevelInfoList);
                }
            }

            @Override
            public void onCaptureSoundLevelUpdate(SoundLevelInfo info) {
                if (PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 584,
                        new Class[]{SoundLevelInfo.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (routeOptimizationListener != null) {
                    routeOptimizationListener.onCaptureSoundLevelUpdate(info);
                }
            }

            @Override
            public void onPlayQuality(String streamId, QualityInfo info) {
                if (PatchProxy.proxy(new Object[]{streamId, info}, this, changeQuickRedirect, false, 582,
                        new Class[]{String.class, QualityInfo.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Play quality is forwarded only while the room is live, but it is recorded
                // whenever the stream id equals currentRoomId.
                if (routeOptimizationListener != null && isRoomLive()) {
                    routeOptimizationListener.onPlayQuality(streamId, info);
                }
                if (streamId != null && currentRoomId != null && streamId.equals(currentRoomId)) {
                    playQuality = info;
                }
            }

            @Override
            public void onPublishQuality(QualityInfo info) {
                if (PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 581,
                        new Class[]{QualityInfo.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (routeOptimizationListener != null && isRoomLive()) {
                    routeOptimizationListener.onPublishQuality(info);
                }
                // Publish quality is always stored, even when it is not forwarded.
                publishQuality = info;
            }

            @Override
            public void onTryToConnection() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 578,
                        new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                Logger3.log("CCAtlasClient", "liveManagerListener/onTryToConnection");
                if (routeOptimizationListener != null) {
                    routeOptimizationListener.onTryToConnection();
                }
            }

            @Override
            public void onReconnect() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 580,
                        new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                Logger3.log("CCAtlasClient", "liveManagerListener/onReconnect");
                if (routeOptimizationListener != null) {
                    routeOptimizationListener.onServerConnected();
                }
                LiveLogReporter.streamSocketLog(201);
            }

            @Override
            public void onDisconnect() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 579,
                        new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                Logger3.log("CCAtlasClient", "liveManagerListener/onDisconnect");
                if (routeOptimizationListener != null) {
                    routeOptimizationListener.onServerDisconnected();
                }
                LiveLogReporter.streamSocketLog(400);
            }

            @Override
            public void onCameraOpen(int result, int cameraId) {

            }

            @Override
            public void onFirstRemoteVideoDecoded(int eventCode, int event2, int statusCode, int size) {

            }

            @Override
            public void onWebrtcSendIceCandidate(String streamId, String sdpMid, int sdpMLineIndex, String candidate) {

            }

            @Override
            public void onWebrtcSendSdp(String sdp, String type, String data) {

            }

            @Override
            public void onLiveEvent(int eventKey, HashMap<String, String> data) {
                if (PatchProxy.proxy(new Object[]{new Integer(eventKey), data}, this, changeQuickRedirect,
                        false, 577, new Class[]{Integer.TYPE, HashMap.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (liveEventCallback != null) {
                    liveEventCallback.onLiveEvent(eventKey, data);
                }
            }
        };
        coursewareSyncListener = new CoursewareSyncListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onDelay(long delay) {
                if (PatchProxy.proxy(new Object[]{new Long(delay)}, this, changeQuickRedirect, false, 282, new Class[]{Long.TYPE}, Void.TYPE).isSupported) {
                    return;
                }

                if (chatManager != null) {
                    chatManager.scheduleDelay(delay);
                }
            }

            @Override
            public void onDocSync(JSONObject data) {
                if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 283, new Class[]{JSONObject.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (channelHelper != null) {
                    channelHelper.OnDocSyncMessageReceived(data);
                }
            }

            @Override
            public void onInterlude(JSONObject data) {
                if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 284, new Class[]{JSONObject.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Interlude, media sync and avMedia events are ignored when the local role is 0.
                if (bannerManager != null && InteractManager.getInstance().getRole() != 0) {
                    bannerManager.onInterlude(data);
                }
            }

            @Override
            public void onDocSyncArray(JSONArray data) {
                if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 285, new Class[]{JSONArray.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (channelHelper != null) {
                    channelHelper.OnDocSyncMessageReceived(data);
                }
            }

            @Override
            public void onDocDomOperationSync(JSONArray data) {
                if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 286, new Class[]{JSONArray.class}, Void.TYPE).isSupported) {
                    return;
                }
                // filterDuplicateMsgs returns null for data it treats as already seen. Only
                // non-null results are dispatched, and that dispatch happens on the UI thread.
                final Object tempData = filterDuplicateMsgs(data);
                if (tempData != null) {
                    runOnUiThread(new Runnable() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void run() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 289, new Class[0], Void.TYPE).isSupported) {
                                return;
                            }
                            Logger3.log("CCAtlasClient", "onDocDomOperationSync mqtt message data is latest");
                            if (docDomListener != null) {
                                docDomListener.onDocDomOperationSync((JSONArray) tempData);
                            }
                        }
                    });
                } else {
                    Logger3.logw("CCAtlasClient", "onDocDomOperationSync same data");
                }

            }


            @Override
            public void onClassSyncMessage(JSONObject data) {
                if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 287, new Class[]{JSONObject.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (data == null) {
                    return;
                }
                int tempUsersSeq = data.optInt("usersSeq");
                int tempSettingSeq = data.optInt("settingSeq");
                // A sync message only triggers a full HTTP reload when either counter is strictly
                // ahead of the local one. An equal or older pair is ignored, so replaying the same
                // message costs nothing.
                if (tempUsersSeq > usersSeq || tempSettingSeq > settingSeq) {
                    Logger3.log("CCAtlasClient", "request requestAllRoomData  http");
                    requestAllRoomData();
                } else {
                    Logger3.log("CCAtlasClient", "onClassSyncMessage  not latest data");
                }

            }


            @Override
            public void onCourseware(String type, JSONObject json) {
                if (PatchProxy.proxy(new Object[]{type, json}, this, changeQuickRedirect, false, 288, new Class[]{String.class, JSONObject.class}, Void.TYPE).isSupported) {
                    return;
                }
                Logger3.log("CCAtlasClient", "onCourseware?type=" + type + "&data=" + json);
                if (json != null) {
                    String pathId = json.optString("pathId");
                    if (!TextUtils.isEmpty(pathId)) {
                        // Shapes whose pathId starts with this user's pusher id were drawn
                        // locally, so they are dropped to avoid drawing them twice. An empty
                        // pathId is never treated as local.
                        if (pathId.startsWith(getUserIdInPusher())) {
                            Logger3.log("CCAtlasClient", "current user draw");
                            return;
                        }
                    }
                }
                // The element is built on the socket thread but delivered on the UI thread. The
                // listener is re-checked there because it may be cleared in between.
                final ShapeElement element = new ShapeElement(type, json);
                runOnUiThread(new Runnable() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 290, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        if (coursewareListener != null) {
                            coursewareListener.receiveCoursewareItem(element);
                        }
                    }
                });

            }
        };

        chatMessageListener = new ChatMessageListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void chatmessagelistener(String paramString) {
                if (PatchProxy.proxy(new Object[]{paramString}, this, changeQuickRedirect, false, 291, new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }

                try {
                    if (ccChatListener != null) {
                        ChatPublic cp;
                        if (paramString.contains("[img_https")) {
                            cp = LiveJsonParser.parseChatMessageWithImage(paramString);
                        } else {
                            cp = LiveJsonParser.parseChatPublic(paramString);
                        }
                        // The sender is compared with the local user by id to set the "is self"
                        // flag. Messages containing "[img_https" are parsed with the image-aware
                        // parser.
                        ccChatListener.onReceived(cp.getFrom(), cp.getmToUser(), cp.getMsg(), cp.getFrom().getUserId().equals(getInteractBean().getUserId()));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (ccChatListener != null) {
                        ccChatListener.onError(e.getMessage());
                    }
                }
            }

            @Override
            public void chatimagelistener(String paramString) {
                if (PatchProxy.proxy(new Object[]{paramString}, this, changeQuickRedirect, false, 292, new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }

                try {
                    ChatPublic cp = LiveJsonParser.parseChatImageMessage(paramString);
                    if (ccChatListener != null) {
                        ccChatListener.onReceived(cp.getFrom(), cp.getmToUser(), cp.getMsg(), cp.getFrom().getUserId().equals(getInteractBean().getUserId()));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (ccChatListener != null) {
                        ccChatListener.onError(e.getMessage());
                    }
                }

            }
        };
        roomSocketListener = new RoomSocketListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void KickOutListener(String data) {
                if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 299, new Class[]{String.class},
                        void.class).isSupported) {
                    return;
                }
                if (chatManager != null) {
                    chatManager.onKickOut(data);
                }
            }

            @Override
            public void OnTalkerAudioStatus(int status) {
                if (PatchProxy.proxy(new Object[]{new Integer(status)}, this, changeQuickRedirect, false, 309,
                        new Class[]{int.class}, void.class).isSupported) {
                    return;
                }
                if (interactBean != null) {
                    interactBean.setTalkerOpenAudio(status);
                }
                if (talkerAudioListener != null) {
                    talkerAudioListener.OnTalkerAudioStatus(status);
                }
            }

            @Override
            public void RoomContextListener(String data) {
                if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 296, new Class[]{String.class},
                        void.class).isSupported) {
                    return;
                }
                try {
                    Logger3.log("CCAtlasClient", "RoomContextListener ");
                    JSONObject object = new JSONObject(data);
                    // The sequence check applies only when both counters are present. A message
                    // missing either one skips the check and is always handed to
                    // handleRoomContext.
                    if (object.has("usersSeq") && object.has("settingSeq")) {
                        int newUsersSeq = object.optInt("usersSeq");
                        int newSettingSeq = object.optInt("settingSeq");
                        Logger3.log("CCAtlasClient",
                                "RoomContextListener usersSeq:" + newUsersSeq + ", mUsersSeq:" + usersSeq + ", settingSeq:"
                                + newSettingSeq + ", mSettingSeq:" + settingSeq);
                        // The room context is dropped only when both counters are no newer than
                        // the local ones. If either one advances, both local counters are
                        // overwritten, even if the other one arrived lower. For example, local
                        // usersSeq=5, settingSeq=9 and incoming 6 and 3 give local 6 and 3.
                        if (newUsersSeq <= usersSeq && newSettingSeq <= settingSeq) {
                            Logger3.log("CCAtlasClient", "RoomContextListener data not latest");
                            return;
                        }
                        usersSeq = newUsersSeq;
                        settingSeq = newSettingSeq;
                    }
                    handleRoomContext(data, false);
                } catch (Exception e) {
                    e.printStackTrace();
                    Logger3.handleException("CCAtlasClient", e);
                }
            }

            @Override
            public void audienceUserChange() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 315, new Class[0], void.class).isSupported) {
                    return;
                }
                if (audienceListener != null) {
                    audienceListener.audienceUserChange();
                }
            }

            @Override
            public void audienceUserNumber(Count count) {
                if (PatchProxy.proxy(new Object[]{count}, this, changeQuickRedirect, false, 316,
                        new Class[]{Count.class}, void.class).isSupported) {
                    return;
                }
                if (audienceListener != null) {
                    audienceListener.audienceUserNumber(count);
                }
            }

            @Override
            public void changeToAuLow() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 318, new Class[0], void.class).isSupported) {
                    return;
                }
                if (audienceListener != null) {
                    audienceListener.changeToAuLow();
                }
            }

            @Override
            public void changeToTalk() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 317, new Class[0], void.class).isSupported) {
                    return;
                }
                if (audienceListener != null) {
                    audienceListener.changeToTalk();
                }
            }

            @Override
            public void devicefaillistener(String data) {
                if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 301, new Class[]{String.class},
                        void.class).isSupported) {
                    return;
                }
                try {
                    JSONObject object = new JSONObject(data);
                    if (deviceErrorListener != null) {
                        deviceErrorListener.onError(object.getString("userid"), object.getString("name"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void locklistener(String data) {
                if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 300, new Class[]{String.class},
                        void.class).isSupported) {
                    return;
                }
                try {
                    JSONObject object = RoomDataParser.parseLockData(data);
                    String userId = object.getString("id");
                    boolean lock = object.getBoolean("lock");
                    if (lockListener != null) {
                        lockListener.onLock(userId, lock);
                    }
                    // interactBean and roomContext are both dereferenced without null checks. A
                    // lock message arriving before either exists throws NullPointerException,
                    // which the JSONException catch does not handle.
                    if (interactBean.getUserId().equals(userId)) {
                        interactBean.setLock(lock);
                    }
                    for (CCUser user : roomContext.getOnLineUsers()) {
                        if (user.getUserId().equals(userId)) {
                            user.setLock(lock);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAllowAudio(boolean allow) {
                if (PatchProxy.proxy(new Object[]{new Byte(allow ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false,
                        307, new Class[]{boolean.class}, void.class).isSupported) {
                    return;
                }
                if (interactBean != null) {
                    interactBean.setAllAllowAudio(allow);
                }
                // Only roles other than 0 and 4 apply the setting to their own audio. Roles 0 and
                // 4 just forward it to the interaction listener and log it.
                if (role != 0 && role != 4) {
                    // applyingAllowAudio is set around enableAudio and disableAudio so that code
                    // can tell a room-wide allow-audio change from a per-user one. It is reset
                    // only on normal return; an exception would leave it true.
                    applyingAllowAudio = true;
                    // The decision reads the bean, not the allow argument. This is the same value,
                    // since it was just stored, unless interactBean was null, in which case this
                    // line throws.
                    if (interactBean.isAllAllowAudio()) {
                        enableAudio(true);
                    } else {
                        disableAudio(true);
                    }
                    applyingAllowAudio = false;
                    return;
                }
                if (interactionListener != null) {
                    interactionListener.onAllowAudio(allow);
                    LiveLogReporter.onOpenAllMuteLog(allow);
                }
            }

            @Override
            public void onAllowKickOut() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 308, new Class[0], void.class).isSupported) {
                    return;
                }
                if (chatManager != null) {
                    chatManager.onAllowKickOut();
                }
            }

            @Override
            public void onCollectionIssue() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 319, new Class[0], void.class).isSupported) {
                    return;
                }
                if (collectionIssueListener != null) {
                    collectionIssueListener.onCollectionIssue();
                }
            }

            @Override
            public void onDownMaiStudySelf(int allowSubscribe) {
                if (PatchProxy.proxy(new Object[]{new Integer(allowSubscribe)}, this, changeQuickRedirect, false, 310,
                        new Class[]{int.class}, void.class).isSupported) {
                    return;
                }
                if (interactBean != null) {
                    interactBean.setAllowSubscribe(allowSubscribe);
                }
                if (subscribeListener != null) {
                    subscribeListener.onAllowSubscribe(allowSubscribe);
                }
            }

            @Override
            public void onFollow(String followId) {
                if (PatchProxy.proxy(new Object[]{followId}, this, changeQuickRedirect, false, 306, new Class[]{String.class},
                        void.class).isSupported) {
                    return;
                }
                if (interactBean != null) {
                    interactBean.setFollowId(followId);
                }
                if (followListener != null) {
                    followListener.onFollow(followId);
                }
            }

            @Override
            public void onGag(boolean allowChat) {
                if (PatchProxy.proxy(new Object[]{new Byte(allowChat ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false,
                        304, new Class[]{boolean.class}, void.class).isSupported) {
                    return;
                }
                if (interactBean != null) {
                    interactBean.setAollowChat(allowChat);
                }
                if (ccChatListener != null) {
                    ccChatListener.onChatGagAll(allowChat);
                }
            }

            @Override
            public void onTalkerSwitchPlatform() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 313, new Class[0], void.class).isSupported) {
                    return;
                }
                handleTalkerSwitchPlatform();
            }

            @Override
            public void onTeacherSwitchPlatform(String first, String second) {
                if (PatchProxy.proxy(new Object[]{first, second}, this, changeQuickRedirect, false, 312,
                        new Class[]{String.class, String.class}, void.class).isSupported) {
                    return;
                }
                handleTeacherSwitchPlatform(first, second);
            }

            @Override
            public void onUpdate(int mode) {
                if (PatchProxy.proxy(new Object[]{new Integer(mode)}, this, changeQuickRedirect, false, 303,
                        new Class[]{int.class}, void.class).isSupported) {
                    return;
                }
                if (interactBean != null) {
                    interactBean.setMediaMode(mode);
                }
                if (barleyListener != null) {
                    barleyListener.onBarLeyMode(mode);
                }
            }

            @Override
            public void onUpdateLianmaiMode(int mode) {
                if (PatchProxy.proxy(new Object[]{new Integer(mode)}, this, changeQuickRedirect, false, 305,
                        new Class[]{int.class}, void.class).isSupported) {
                    return;
                }
                if (interactBean != null) {
                    interactBean.setLianmaiMode(mode);
                }
                if (barleyListener != null) {
                    barleyListener.onBarLeyMode(mode);
                }
            }

            @Override
            public void roomusercountlistener(Count count) {
                if (PatchProxy.proxy(new Object[]{count}, this, changeQuickRedirect, false, 295,
                        new Class[]{Count.class}, void.class).isSupported) {
                    return;
                }
                if (roomUserCountListener != null) {
                    // count is dereferenced directly, so a null count throws.
                    roomUserCountListener.onUpdate(count.getClassCount(), count.getAudienceCount());
                }
            }

            @Override
            public void speakContextListener(String data) {
                if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 297, new Class[]{String.class},
                        void.class).isSupported) {
                    return;
                }
                try {
                    JSONObject object = new JSONObject(data);
                    // A speak context without usersSeq skips the staleness check and is always
                    // applied.
                    if (object.has("usersSeq")) {
                        int newUsersSeq = object.optInt("usersSeq");
                        Logger3.log("CCAtlasClient",
                                "speakContextListener : data usersSeq:" + newUsersSeq + ", loacal mUsersSeq:" + usersSeq);
                        // This uses a strict less-than, unlike the room context check. An equal
                        // usersSeq is still applied, so a repeated speak context message is
                        // processed again.
                        if (newUsersSeq < usersSeq) {
                            Logger3.log("CCAtlasClient", "speakContextListener : data not latest");
                            return;
                        }
                        usersSeq = newUsersSeq;
                    }
                    if (roomContext == null || roomContext.getOnLineUsers() == null) {
                        return;
                    }
                    ArrayList<CCUser> users = RoomDataParser.parseOnLineUsers(data, roomContext.getOnLineUsers());
                    roomContext.setOnLineUsers(users);
                    if (chatManager != null) {
                        chatManager.onSpeakContext(data);
                    }
                    CCUser teacher = null;
                    ArrayList<Boolean> idleFlags = new ArrayList<>();
                    Iterator<CCUser> iterator = users.iterator();
                    int teacherMaiStatus = 0;
                    while (iterator.hasNext()) {
                        CCUser user = iterator.next();
                        // A hand-up is reported only in lianmai mode 1, and only for users whose
                        // status just went from 0 to 1 in this update.
                        if (interactBean != null && interactBean.getLianmaiMode() == 1 && user.getLianmaiStatusPre() == 0
                                && user.getLianmaiStatus() == 1 && handUpListener != null) {
                            handUpListener.UserHand(user);
                        }
                        if (user.getUserRole() == 4) {
                            Boolean idle;
                            // speakStatus is overwritten for each role 4 user in turn, so with
                            // several of them the last one in list order decides the value.
                            if (user.getLianmaiStatus() == 0) {
                                speakStatus = 0;
                                idle = Boolean.TRUE;
                            } else {
                                speakStatus = 1;
                                idle = Boolean.FALSE;
                            }
                            idleFlags.add(idle);
                        }
                        // If several role 0 users are present, the last one in the list wins. If
                        // there are none, teacher stays null and the status stays 0.
                        if (user.getUserRole() == 0) {
                            teacherMaiStatus = user.getLianmaiStatus();
                            teacher = user;
                        }
                        if (user.getUserRole() == 1) {
                            idleFlags.add(user.getLianmaiStatus() == 0 ? Boolean.TRUE : Boolean.FALSE);
                        }
                    }
                    if (barleyListener != null) {
                        // "All idle" needs at least one role 1 or role 4 user and none of them off
                        // status 0. An empty list reports false, not true.
                        if (idleFlags.size() != 0 && !idleFlags.contains(Boolean.FALSE)) {
                            barleyListener.isAllStudentIdel(true);
                        } else {
                            barleyListener.isAllStudentIdel(false);
                        }
                        barleyListener.onTeacherMaiStatus(teacherMaiStatus, teacher);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Logger3.handleException(e);
                }
            }

            @Override
            public void speakUserContextListener(String data) {
                if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 314, new Class[]{String.class},
                        void.class).isSupported) {
                    return;
                }
                try {
                    JSONObject object = new JSONObject(data);
                    // The counter check and the per-user update run only when an online-user list
                    // already exists. Otherwise the whole message is ignored and usersSeq is left
                    // unchanged.
                    if (roomContext != null && roomContext.getOnLineUsers() != null) {
                        if (object.has("usersSeq")) {
                            int newUsersSeq = object.optInt("usersSeq");
                            Logger3.log("CCAtlasClient",
                                    "speakContextListener : data usersSeq:" + newUsersSeq + ", loacal mUsersSeq:"
                                    + usersSeq);
                            // This follows the same rule as speakContextListener. Only an older
                            // usersSeq is rejected, and an equal one passes.
                            if (newUsersSeq < usersSeq) {
                                Logger3.log("CCAtlasClient", "speakContextListener : data not latest");
                                return;
                            }
                            usersSeq = newUsersSeq;
                        }
                        ArrayList<CCUser> onLineUsers = roomContext.getOnLineUsers();
                        // The message must carry a "data" object. If it is absent, userData is
                        // null, the dereference throws, and the catch below swallows the message.
                        JSONObject userData = object.optJSONObject("data");
                        String userId = userData.optString("id");
                        String status = userData.optString("status");
                        String streamId = userData.optString("streamId");
                        for (int i = 0; i < onLineUsers.size(); i++) {
                            CCUser user = onLineUsers.get(i);
                            if (user != null) {
                                Logger3.log("CCAtlasClient",
                                        "speakContextListener?userId=" + user.getUserId() + "&uId=" + userId);
                                if (user.getUserId().equals(userId)) {
                                    // The previous status is saved before the overwrite so the
                                    // hand-up check below can detect a 0 to 1 transition.
                                    user.setLianmaiStatusPre(user.getLianmaiStatus());
                                    // A non-numeric status throws NumberFormatException. The outer
                                    // catch then discards the whole update, including the listener
                                    // notifications below.
                                    user.setLianmaiStatus(Integer.parseInt(status));
                                    user.setStreamId(streamId);
                                    break;
                                }
                            }
                        }
                        roomContext.setOnLineUsers(onLineUsers);
                        if (chatManager != null) {
                            chatManager.onUsersUpdated(onLineUsers);
                        }
                        for (CCUser user : onLineUsers) {
                            if (interactBean != null && interactBean.getLianmaiMode() == 1
                                    && user.getLianmaiStatusPre() == 0 && user.getLianmaiStatus() == 1
                                    && handUpListener != null) {
                                handUpListener.UserHand(user);
                            }
                            if (user.getUserRole() == 4) {
                                if (user.getLianmaiStatus() == 0) {
                                    speakStatus = 0;
                                    continue;
                                }
                                speakStatus = 1;
                            }
                        }
                    }
                } catch (Exception e) {
                    Logger3.handleException(e);
                }
            }

            @Override
            public void startlivelistener(String data) {
                if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 293, new Class[]{String.class},
                        void.class).isSupported) {
                    return;
                }
                boolean livingMode = false;
                try {
                    // A start message arriving while the bean already reports live only fills in a
                    // missing or blank live time, so repeated start messages do not re-run the
                    // start sequence.
                    if (interactBean.getLiveStatus() == 1) {
                        // A single space counts as "no live time" here, as does null or empty.
                        if (TextUtils.isEmpty(interactBean.getLiveTime()) || " ".equals(interactBean.getLiveTime())) {
                            interactBean.setLiveTime("" + System.currentTimeMillis());
                        }
                        return;
                    }
                    Logger3.log("CCAtlasClient", "startlivelistener ->" + data);
                    if (!TextUtils.isEmpty(data)) {
                        JSONObject object = new JSONObject(data);
                        int mode = object.optInt("livingMode");
                        String liveId = object.optString("liveId");
                        if (interactBean != null) {
                            interactBean.setLiveId(liveId);
                        }
                        if (mode == 1) {
                            livingMode = true;
                        }
                    }
                    // handleLiveStart runs before the status is set to 1, so it still sees the
                    // room as not live.
                    handleLiveStart(livingMode);
                    interactBean.setLiveTime("" + System.currentTimeMillis());
                    interactBean.setLiveStatus(1);
                    // Roles 0, 8 and 9 do not join the media channel when the class starts.
                    if (role != 0 && role != 8 && role != 9) {
                        mediaEngine.joinChannel();
                    }
                    if (classStatusListener != null) {
                        classStatusListener.onStart();
                    }
                    if (classPreStatusListener != null) {
                        classPreStatusListener.onPreStart(livingMode);
                    }
                    LiveLogReporter.onLiveStartLog();
                } catch (Exception e) {
                    e.printStackTrace();
                    Logger3.log("CCAtlasClient", "startlivelistener:" + e.getMessage());
                }
            }

            @Override
            public void stoplistener(String data) {
                if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 294, new Class[]{String.class},
                        void.class).isSupported) {
                    return;
                }
                try {
                    // A stop message while already stopped is ignored. The status is set to 0
                    // first, so a second stop arriving mid-way also returns early.
                    if (interactBean.getLiveStatus() == 0) {
                        return;
                    }
                    interactBean.setLiveStatus(0);
                    isSwitchOn = false;
                    Logger3.log("CCAtlasClient", "startlivelistener ->" + data);
                    boolean livingMode;
                    if (!TextUtils.isEmpty(data)) {
                        JSONObject object = new JSONObject(data);
                        int mode = object.optInt("livingMode");
                        // The liveId from a stop message is read but not stored.
                        object.optString("liveId");
                        livingMode = mode == 1;
                    } else {
                        livingMode = false;
                    }
                    if (classPreStatusListener != null) {
                        classPreStatusListener.onPreStop(livingMode);
                    }
                    // Role 0 keeps its channel and channelJoined flag on stop, and every other
                    // role leaves.
                    if (role != 0) {
                        mediaEngine.leaveChannel();
                        channelJoined = false;
                    }
                    if (classStatusListener != null) {
                        classStatusListener.onStop();
                        // chatManager is dereferenced without a null check here, and only when a
                        // class status listener is registered.
                        chatManager.onLiveStopped();
                    }
                    LiveLogReporter.onLiveEndLog();
                    subStreams.clear();
                    if (interactBean != null) {
                        interactBean.getUserSetting().setAllowAudio(true);
                        interactBean.getUserSetting().setAllowVideo(true);
                        interactBean.setLiveTime("0");
                        interactBean.setLiveStatus(0);
                    }
                    if (roomContext == null || roomContext.getOnLineUsers() == null) {
                        return;
                    }
                    // After a stop, every online user gets audio and video allowed again. Only the
                    // local user's devices are re-enabled and reported to the media listener.
                    for (CCUser user : roomContext.getOnLineUsers()) {
                        user.getUserSetting().setAllowAudio(true);
                        user.getUserSetting().setAllowVideo(true);
                        if (interactBean != null && user.getUserId().equals(interactBean.getUserId())) {
                            if (mediaEngine != null) {
                                mediaEngine.enableLocalVideo(true);
                                mediaEngine.enableLocalAudio(true);
                            }
                            if (mediaSettingListener != null) {
                                mediaSettingListener.onAudio(user.getUserId(), true, true);
                            }
                            if (mediaSettingListener != null) {
                                mediaSettingListener.onVideo(user.getUserId(), true, true);
                            }
                        }
                    }
                    if (cupCounts != null) {
                        cupCounts.clear();
                    }
                    // Cup counts are cleared on stop, but flower counts are not.
                    resetAfterLiveStop();
                } catch (Exception e) {
                    e.printStackTrace();
                    Logger3.log("stoplistener:" + e.getMessage());
                }
            }

            @Override
            public void teatcherdownlistener() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 302, new Class[0], void.class).isSupported) {
                    return;
                }
                if (teacherDownListener != null) {
                    teacherDownListener.onTeacherDown();
                }
            }

            @Override
            public void usersettinglistener(String data) {
                if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 298, new Class[]{String.class},
                        void.class).isSupported) {
                    return;
                }
                try {
                    JSONObject object = new JSONObject(data);
                    // The msgid is recorded before parsing. A message that later fails to parse is
                    // still marked as handled and will not be retried.
                    if (object.has("msgid")) {
                        String msgId = object.optString("msgid");
                        // Setting messages are de-duplicated by msgid across all instances,
                        // because the list is static. The list is never trimmed, so it grows with
                        // every distinct msgid received. Messages without a msgid are never
                        // de-duplicated.
                        if (handledSettingMsgIds.contains(msgId)) {
                            return;
                        }
                        handledSettingMsgIds.add(msgId);
                    }
                    UserSettingEvent setting = RoomDataParser.parseUserSetting(object);
                    Logger3.log("CCAtlasClient",
                            "speakContextListener : data settingSeq:" + setting.getSettingSeq() + ", loacal mSettingSeq:"
                            + settingSeq);
                    if (chatManager != null) {
                        chatManager.switchSetting(setting);
                    }
                    if (roomContext != null && roomContext.getOnLineUsers() != null) {
                        for (CCUser user : roomContext.getOnLineUsers()) {
                            if (user.getUserId().equals(setting.getUserId())) {
                                user.setUserSetting(setting.getUserSetting());
                                break;
                            }
                        }
                    }
                    if (interactBean != null && interactBean.getUserId().equals(setting.getUserId())) {
                        interactBean.setUserSetting(setting.getUserSetting());
                    }
                    // This switch relies on Java string switching. A null from getChanged() would
                    // throw NullPointerException, which is caught and logged below, while unknown
                    // values fall to default. The room and user state above is updated before this
                    // switch in every case.
                    switch (setting.getChanged()) {
                        case "reset":
                            handleAudioSetting(setting, true);
                            handleVideoSetting(setting, true);
                            break;
                        case "hand_up":
                            if (barleyListener != null) {
                                barleyListener.onHandupStatus(setting.getUserId(), setting.getUserSetting().isHandUp());
                            }
                            break;
                        // Each chat permission change is both forwarded and logged, as either an
                        // allow or a ban.
                        case "allow_chat":
                            if (ccChatListener != null) {
                                ccChatListener.onChatGagOne(setting.getUserId(), setting.getUserSetting().isAllowChat());
                            }
                            if (setting.getUserSetting().isAllowChat()) {
                                LiveLogReporter.onAllowChatLog();
                            } else {
                                LiveLogReporter.onBanChatLog();
                            }
                            break;
                        case "allow_video":
                            handleVideoSetting(setting, false);
                            if (setting.getUserId().equals(getUserIdInPusher())) {
                                LiveLogReporter.onOpenCameraLog(setting.getUserSetting().isAllowVideo());
                            }
                            break;
                        case "allow_audio":
                            handleAudioSetting(setting, false);
                            if (setting.getUserId().equals(getUserIdInPusher())) {
                                LiveLogReporter.onOpenMicPhoneLog(setting.getUserSetting().isAllowAudio());
                            }
                            break;
                        case "allow_draw":
                            if (setting.getUserId().equals(getUserIdInPusher())) {
                                doubleTeacherDraw = setting.getUserSetting().isAllowDraw();
                                if (doubleTeacherDraw) {
                                    LiveLogReporter.onAuthDrawLog();
                                } else {
                                    LiveLogReporter.onCancelAuthDrawLog();
                                }
                            }
                            // Draw authorisation callbacks are suppressed while isSwitchOn is
                            // true, but the local doubleTeacherDraw flag is still updated.
                            if (drawAuthListener != null && !isSwitchOn) {
                                drawAuthListener.onAuth(setting.getUserId(), setting.getUserSetting().isAllowDraw());
                            }
                            break;
                        case "device_status":
                            if (setting.getUserId().equals(getUserIdInPusher())) {
                                // For device_status, both local flags change only when the setting
                                // targets this pusher user. The listener is called only when the
                                // permission is granted, so a revoke is logged but not forwarded.
                                doubleTeacherDraw = setting.getUserSetting().isAllowDraw();
                                isAllowPpt = setting.getUserSetting().isAllowPPT();
                                if (doubleTeacherDraw) {
                                    LiveLogReporter.onAuthDrawLog();
                                    if (drawAuthListener != null && !isSwitchOn) {
                                        drawAuthListener.onAuth(setting.getUserId(), setting.getUserSetting().isAllowDraw());
                                    }
                                } else {
                                    LiveLogReporter.onCancelAuthDrawLog();
                                }
                                if (isAllowPpt) {
                                    LiveLogReporter.onAuthPPTLog();
                                    if (drawAuthListener != null && !isSwitchOn) {
                                        drawAuthListener.onPPTTigger(setting.getUserId(), setting.getUserSetting().isAllowPPT());
                                    }
                                } else {
                                    LiveLogReporter.onCancelAuthPPTLog();
                                }
                            }
                            break;
                        case "allow_assistant":
                            doubleTeacherSetUpTeacher = setting.getUserSetting().isSetupTeacher();
                            if (drawAuthListener != null && !isSwitchOn) {
                                drawAuthListener.onSetTeacherStatus(setting.getUserId(), setting.getUserSetting().isSetupTeacher());
                            }
                            break;
                        case "allow_trigger":
                            // Unlike allow_draw, isAllowPpt is overwritten here even when the
                            // setting targets another user.
                            isAllowPpt = setting.getUserSetting().isAllowPPT();
                            if (setting.getUserId().equals(getUserIdInPusher())) {
                                if (isAllowPpt) {
                                    LiveLogReporter.onAuthPPTLog();
                                } else {
                                    LiveLogReporter.onCancelAuthPPTLog();
                                }
                            }
                            if (drawAuthListener != null && !isSwitchOn) {
                                drawAuthListener.onPPTTigger(setting.getUserId(), isAllowPpt);
                            }
                            break;
                        case "allow_share":
                            boolean allowShare = setting.getUserSetting().isAllowShare();
                            if (mediaSettingListener != null) {
                                mediaSettingListener.onScreenShare(setting.getUserId(), allowShare);
                            }
                            break;
                        case "camera_angle":
                            cameraAngle = setting.getUserSetting().getCameraAngle();
                            if (mediaSettingListener != null) {
                                mediaSettingListener.onCameraAngle(setting.getUserId(), cameraAngle);
                            }
                            break;
                        default:
                            break;
                    }
                } catch (Exception e) {
                    Logger3.handleException(e);
                }
            }

            @Override
            public void videoScale(String first, String second) {
                if (PatchProxy.proxy(new Object[]{first, second}, this, changeQuickRedirect, false, 311,
                        new Class[]{String.class, String.class}, void.class).isSupported) {
                    return;
                }
                if (videoControlListener != null) {
                    videoControlListener.OnVideoControl(first, second);
                }
            }
        };
        currentRoomId = "";
        interactSocketListener = new InteractSocketListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void AnswerRollCallListener(String userId) {
                if (PatchProxy.proxy(new Object[]{userId}, this, changeQuickRedirect, false, 323, new Class[]{String.class},
                        void.class).isSupported) {
                    return;
                }
                // Each user's roll call answer is reported once per roll call. The listener sees
                // the answered list before this user is added to it.
                if (role != 7 && role != 8 && role != 9 && !answeredIds.contains(userId)) {
                    if (namedAnswerListener != null) {
                        namedAnswerListener.onAnswered(userId, answeredIds);
                    }
                    answeredIds.add(userId);
                }
            }

            @Override
            public void RollCallListListener(RollCallResult result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 322, new Class[]{RollCallResult.class},
                        void.class).isSupported) {
                    return;
                }
                if (role != 7 && role != 8 && role != 9) {
                    // A new roll call result resets the answered set for every role except 7, 8
                    // and 9. Only roles 0 and 4 are notified.
                    answeredIds.clear();
                    if ((role == 0 || role == 4) && namedResultListener != null) {
                        namedResultListener.onStartNamedResult(result.isAllow(), result.getNamedids());
                    }
                }
            }

            @Override
            public void StartRollCallListener(RollCallInfo info) {
                if (PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 321, new Class[]{RollCallInfo.class},
                        void.class).isSupported) {
                    return;
                }
                rollCallInfo = info;
                if (rollCallListener != null) {
                    rollCallListener.onReceived(rollCallInfo.getDuration());
                }
            }

            @Override
            public void answerresultlistener(AnswerResultInfo result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 326, new Class[]{AnswerResultInfo.class},
                        void.class).isSupported) {
                    return;
                }
                if (answerListener != null) {
                    answerListener.onResult(result);
                }
            }

            @Override
            public void cup(RewardInfo reward) {
                if (PatchProxy.proxy(new Object[]{reward}, this, changeQuickRedirect, false, 331, new Class[]{RewardInfo.class},
                        void.class).isSupported) {
                    return;
                }
                // Cup counts increase on every message, even when the room is not live or the user
                // is not online. Only the per-user flag and the listener depend on those
                // conditions.
                int cupNum = getCupNum(reward.getUserId()) + 1;
                cupCounts.put(reward.getUserId(), cupNum);
                if (roomContext != null && roomContext.getOnLineUsers() != null && isRoomLive()) {
                    for (CCUser user : roomContext.getOnLineUsers()) {
                        if (user.getUserId().equals(reward.getUserId())) {
                            user.setSendCup(true);
                            user.setCupIndex(0);
                            if (cupListener != null) {
                                cupListener.onSendCup(reward);
                            }
                            break;
                        }
                    }
                }
            }

            @Override
            public void cups(List<RewardInfo> rewards) {
                if (PatchProxy.proxy(new Object[]{rewards}, this, changeQuickRedirect, false, 332, new Class[]{List.class},
                        void.class).isSupported) {
                    return;
                }
                // A batch is counted per entry, so two rewards for the same user add 2.
                for (int i = 0; i < rewards.size(); i++) {
                    RewardInfo reward = rewards.get(i);
                    int cupNum = getCupNum(reward.getUserId()) + 1;
                    cupCounts.put(reward.getUserId(), cupNum);
                    if (roomContext != null && roomContext.getOnLineUsers() != null && isRoomLive()) {
                        for (CCUser user : roomContext.getOnLineUsers()) {
                            if (user.getUserId().equals(reward.getUserId())) {
                                user.setSendCup(true);
                                user.setCupIndex(0);
                                if (cupListener != null) {
                                    cupListener.onSendCups(reward);
                                }
                                break;
                            }
                        }
                    }
                }
            }

            @Override
            public void endBrainstom(String data) {
                if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 328, new Class[]{String.class},
                        void.class).isSupported) {
                    return;
                }
                if (brainstormListener != null) {
                    brainstormListener.onStop(data);
                }
            }

            @Override
            public void endVote(VoteResult result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 330, new Class[]{VoteResult.class},
                        void.class).isSupported) {
                    return;
                }
                if (voteListener != null) {
                    voteListener.onResult(result);
                }
            }

            @Override
            public void flower(RewardInfo reward) {
                if (PatchProxy.proxy(new Object[]{reward}, this, changeQuickRedirect, false, 333, new Class[]{RewardInfo.class},
                        void.class).isSupported) {
                    return;
                }
                // Flowers are counted for any user id, but the flag and callback apply only to a
                // role 0 user.
                int flowerNum = getFlowerNum(reward.getUserId()) + 1;
                flowerCounts.put(reward.getUserId(), flowerNum);
                if (roomContext != null && roomContext.getOnLineUsers() != null && isRoomLive()) {
                    for (CCUser user : roomContext.getOnLineUsers()) {
                        if (user.getUserRole() == 0 && user.getUserId().equals(reward.getUserId())) {
                            user.setSendFlower(true);
                            user.setFlowerIndex(0);
                            if (flowerListener != null) {
                                flowerListener.onSendFlower(reward);
                            }
                            break;
                        }
                    }
                }
            }

            @Override
            public void hammer(RewardInfo reward) {
                if (PatchProxy.proxy(new Object[]{reward}, this, changeQuickRedirect, false, 335, new Class[]{RewardInfo.class},
                        void.class).isSupported) {
                    return;
                }
                if (roomContext != null && roomContext.getOnLineUsers() != null && isRoomLive()) {
                    for (CCUser user : roomContext.getOnLineUsers()) {
                        if (user.getUserId().equals(reward.getUserId())) {
                            if (hammerListener != null) {
                                hammerListener.onSendHammer(reward);
                            }
                            break;
                        }
                    }
                }
            }

            @Override
            public void onDiceResult(DiceInfo dice) {
                if (PatchProxy.proxy(new Object[]{dice}, this, changeQuickRedirect, false, 339, new Class[]{DiceInfo.class},
                        void.class).isSupported) {
                    return;
                }
                if (interactionListener != null) {
                    interactionListener.onDiceResult(dice);
                }
            }

            @Override
            public void onDiceStart(DiceInfo dice) {
                if (PatchProxy.proxy(new Object[]{dice}, this, changeQuickRedirect, false, 338, new Class[]{DiceInfo.class},
                        void.class).isSupported) {
                    return;
                }
                if (interactionListener != null) {
                    interactionListener.onDiceStart(dice);
                }
            }

            @Override
            public void practice(int first, String data, int second) {
                if (PatchProxy.proxy(new Object[]{new Integer(first), data, new Integer(second)}, this, changeQuickRedirect,
                        false, 336, new Class[]{int.class, String.class, int.class}, void.class).isSupported) {
                    return;
                }
                if (interactionListener != null) {
                    interactionListener.practice(first, data, second);
                }
            }

            @Override
            public void practiceSub(String first, String second) {
                if (PatchProxy.proxy(new Object[]{first, second}, this, changeQuickRedirect, false, 337,
                        new Class[]{String.class, String.class}, void.class).isSupported) {
                    return;
                }
                if (interactionListener != null) {
                    interactionListener.practiceSub(first, second);
                }
            }

            @Override
            public void raiseHands(String userId) {
                if (PatchProxy.proxy(new Object[]{userId}, this, changeQuickRedirect, false, 334, new Class[]{String.class},
                        void.class).isSupported) {
                    return;
                }
                // This reads the online users without a null check. The first user with a matching
                // id is marked with a hand-up time, and later duplicates are left alone.
                for (CCUser user : roomContext.getOnLineUsers()) {
                    if (!user.getUserId().equals(userId)) {
                        continue;
                    }
                    user.setHandup(true);
                    user.setHandUpTime(Logger3.getCurrentTimeMillis());
                    if (interactionListener != null) {
                        interactionListener.raiseHands(userId);
                    }
                    break;
                }
            }

            @Override
            public void roomtimerlistener(long[] times) {
                if (PatchProxy.proxy(new Object[]{times}, this, changeQuickRedirect, false, 320,
                        new Class[]{long[].class}, void.class).isSupported) {
                    return;
                }
                if (roomTimerListener != null) {
                    // a negative second value means the timer was stopped
                    if (times[1] < 0L) {
                        roomTimerListener.onStop();
                    } else {
                        roomTimerListener.onTimer(times[0], times[1]);
                    }
                }
            }

            @Override
            public void sendBrainstom(BrainstormInfo info) {
                if (PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 327, new Class[]{BrainstormInfo.class},
                        void.class).isSupported) {
                    return;
                }
                if (brainstormListener != null) {
                    brainstormListener.onStart(info);
                }
            }

            @Override
            public void sendVote(VoteInfo vote) {
                if (PatchProxy.proxy(new Object[]{vote}, this, changeQuickRedirect, false, 329, new Class[]{VoteInfo.class},
                        void.class).isSupported) {
                    return;
                }
                if (voteListener != null) {
                    voteListener.onStart(vote);
                }
            }

            @Override
            public void startanswerlistener(AnswerStartInfo info) {
                if (PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 324, new Class[]{AnswerStartInfo.class},
                        void.class).isSupported) {
                    return;
                }
                if (answerListener != null) {
                    answerListener.onStart(info);
                }
            }

            @Override
            public void stopanswerlister(String data) {
                if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 325, new Class[]{String.class},
                        void.class).isSupported) {
                    return;
                }
                if (answerListener != null) {
                    answerListener.onStop(data);
                }
            }
        };
        roomEventSocketListener = new RoomEventSocketListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void AnnouncementListener(String data) {}

            @Override
            public void audioSync(JSONObject object) {
                if (PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 342,
                        new Class[]{JSONObject.class}, void.class).isSupported) {
                    return;
                }
                if (mediaSyncListener != null && InteractManager.getInstance().getRole() != 0) {
                    mediaSyncListener.OnMediaSync(object);
                }
            }

            @Override
            public void avMedia(JSONObject object) {
                if (PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 340,
                        new Class[]{JSONObject.class}, void.class).isSupported) {
                    return;
                }
                if (bannerManager != null && InteractManager.getInstance().getRole() != 0) {
                    bannerManager.onInterlude(object);
                }
            }

            @Override
            public void changeRole() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 354, new Class[0], void.class).isSupported) {
                    return;
                }
                handleChangeRole();
            }

            @Override
            public void information(CustomStatusInfo info) {
                if (PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 347, new Class[]{CustomStatusInfo.class},
                        void.class).isSupported) {
                    return;
                }
                if (roomContext != null) {
                    // Every matching user is updated and notified, so duplicate ids notify more
                    // than once.
                    for (CCUser user : roomContext.getOnLineUsers()) {
                        if (user.getUserId().equals(info.getUserId())) {
                            user.setCustom(info.getCustom());
                            if (customStatusListener != null) {
                                customStatusListener.customStatusUpdated(info);
                            }
                        }
                    }
                }
            }

            @Override
            public void mediaSync(JSONObject object) {
                if (PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 341,
                        new Class[]{JSONObject.class}, void.class).isSupported) {
                    return;
                }
                if (mediaSyncListener != null && InteractManager.getInstance().getRole() != 0) {
                    mediaSyncListener.OnMediaSync(object);
                }
            }

            @Override
            public void onGroupRequetHelp(GroupHelpRequest request) {
                if (PatchProxy.proxy(new Object[]{request}, this, changeQuickRedirect, false, 356, new Class[]{GroupHelpRequest.class},
                        void.class).isSupported) {
                    return;
                }
                if (interactionListener != null) {
                    interactionListener.onGroupRequetHelp(request);
                }
            }

            @Override
            public void onRushAnswerListener(RushAnswerInfo info) {
                if (PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 355, new Class[]{RushAnswerInfo.class},
                        void.class).isSupported) {
                    return;
                }
                if (interactionListener != null) {
                    interactionListener.onRushAnswer(info);
                }
            }

            @Override
            public void publishMessage(JSONObject object) {
                if (PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 345,
                        new Class[]{JSONObject.class}, void.class).isSupported) {
                    return;
                }
                if (publishMessageListener != null) {
                    publishMessageListener.onPublishMessage(object);
                }
            }

            @Override
            public void publishStreamEvent(String key, String value) {
                if (PatchProxy.proxy(new Object[]{key, value}, this, changeQuickRedirect, false, 350,
                        new Class[]{String.class, String.class}, void.class).isSupported) {
                    return;
                }
                if (value != null && key != null) {
                    // The first value seen for a key is kept, and later events for the same key
                    // are ignored.
                    publishStreamIds.putIfAbsent(key, value);
                }
            }

            @Override
            public void roomGroup(int group) {
                if (PatchProxy.proxy(new Object[]{new Integer(group)}, this, changeQuickRedirect, false, 352,
                        new Class[]{int.class}, void.class).isSupported) {
                    return;
                }
                handleRoomGroup(group);
            }

            @Override
            public void roombroadcastlistener(String content) {
                if (PatchProxy.proxy(new Object[]{content}, this, changeQuickRedirect, false, 351, new Class[]{String.class},
                        void.class).isSupported) {
                    return;
                }
                if (broadcastListener != null) {
                    broadcastListener.onReceiveContent(content);
                }
            }

            @Override
            public void rtmp_sync(boolean sync) {
                if (PatchProxy.proxy(new Object[]{new Byte(sync ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false,
                        346, new Class[]{boolean.class}, void.class).isSupported) {
                    return;
                }
                if (rtmpSyncListener != null) {
                    rtmpSyncListener.onRtmpSync(sync);
                }
            }

            @Override
            public void speakRotate(int rotate) {
                if (PatchProxy.proxy(new Object[]{new Integer(rotate)}, this, changeQuickRedirect, false, 353,
                        new Class[]{int.class}, void.class).isSupported) {
                    return;
                }
                if (interactionListener != null) {
                    interactionListener.speakRotate(rotate);
                }
            }

            @Override
            public void switchOff() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 349, new Class[0], void.class).isSupported) {
                    return;
                }
                isSwitchOn = false;
                handleSwitchOff();
            }

            @Override
            public void switchOn() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 348, new Class[0], void.class).isSupported) {
                    return;
                }
                isSwitchOn = true;
                handleSwitchOn();
            }

            @Override
            public void warmClose(String data) {
                if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 344, new Class[]{String.class},
                        void.class).isSupported) {
                    return;
                }
                if (warmUpListener != null) {
                    warmUpListener.onInterWram(data);
                }
            }

            @Override
            public void warmOpen(String data) {
                if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 343, new Class[]{String.class},
                        void.class).isSupported) {
                    return;
                }
                if (warmUpListener != null) {
                    warmUpListener.onInterWram(data);
                }
            }
        };
        pusherConnectionListener = new PusherConnectionListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onConnect() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 357, new Class[0], void.class).isSupported) {
                    return;
                }
                // On every pusher (re)connect, the live status is fetched again. Roles other than
                // 0 are told the class started if the server reports it live.
                getLiveStatus(new Callback2() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    public void handleLiveStatus(LiveStatusInfo info) {
                        if (PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 362,
                                new Class[]{LiveStatusInfo.class}, void.class).isSupported) {
                            return;
                        }
                        if (role != 0 && info.getStart() && classStatusListener != null) {
                            classStatusListener.onStart();
                        }
                    }

                    @Override
                    public void onFailure(int code, String message) {}

                    @Override
                    public void onSuccess(Object result) {
                        handleLiveStatus((LiveStatusInfo) result);
                    }
                });
                if (joinCallback != null) {
                    runOnUiThread(new Runnable() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void run() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 363, new Class[0],
                                    void.class).isSupported) {
                                return;
                            }
                            // The join callback fires at most once. It is cleared after success,
                            // and the check is repeated on the UI thread because a failure may
                            // have consumed it first.
                            if (joinCallback != null) {
                                joinCallback.onSuccess(interactBean);
                                joinCallback = null;
                            }
                        }
                    });
                }
                if (connectionListener != null) {
                    connectionListener.onConnect();
                }
                LiveLogReporter.pusherLog(200, pusherHost, interactBean == null ? "" : interactBean.getChatURL());
            }

            @Override
            public void onDisconnect() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 360, new Class[0], void.class).isSupported) {
                    return;
                }
                if (connectionListener != null) {
                    connectionListener.onDisconnect();
                }
                LiveLogReporter.pusherLog(400, pusherHost, interactBean == null ? "" : interactBean.getChatURL());
            }

            @Override
            public void onReconnect() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 359, new Class[0], void.class).isSupported) {
                    return;
                }
                if (connectionListener != null) {
                    connectionListener.onReconnect();
                }
                LiveLogReporter.pusherLog(201, pusherHost, interactBean == null ? "" : interactBean.getChatURL());
            }

            @Override
            public void onReconnectFailed() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 361, new Class[0], void.class).isSupported) {
                    return;
                }
                if (connectionListener != null) {
                    // A final reconnect failure is also reported as a disconnect with reason 3
                    // before the failure callback.
                    connectionListener.onDisconnect(3);
                    connectionListener.onReconnectFailed();
                }
                if (joinCallback != null) {
                    runOnUiThread(new Runnable() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void run() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 364, new Class[0],
                                    void.class).isSupported) {
                                return;
                            }
                            // A join still pending when reconnection gives up fails with code
                            // 8003. This runs on the UI thread without re-checking for null, so an
                            // earlier success that cleared it would cause a NullPointerException.
                            joinCallback.onFailure(8003, Logger3.getString(R$string.cc_join_error_socket));
                            joinCallback = null;
                        }
                    });
                }
                LiveLogReporter.pusherLog(401, pusherHost, interactBean == null ? "" : interactBean.getChatURL());
            }

            @Override
            public void onReconnecting() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 358, new Class[0], void.class).isSupported) {
                    return;
                }
                if (connectionListener != null) {
                    connectionListener.onReconnecting();
                }
                LiveLogReporter.pusherLog(402, pusherHost, interactBean == null ? "" : interactBean.getChatURL());
            }
        };
        pptMsgIds = new ArrayList<>();
        pptSocketListener = new PptSocketListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void PPtAnimationListener(String data) {
                if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 367, new Class[]{String.class},
                        void.class).isSupported) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(data).getJSONObject("value");
                    String msgId = jsonObject.optString("msgid");
                    // An animation message without a msgid is ignored entirely, so every reported
                    // animation is keyed by a non-empty msgid.
                    if (msgId == null || msgId.length() == 0) {
                        return;
                    }
                    // Duplicates are filtered by msgid. The list is never cleared in this code, so
                    // it grows with each page or animation message for the life of the instance.
                    if (!TextUtils.isEmpty(msgId) && pptMsgIds.contains(msgId)) {
                        return;
                    }
                    pptMsgIds.add(msgId);
                    String docId = jsonObject.optString("docid");
                    String fileName = jsonObject.optString("fileName");
                    int page = jsonObject.optInt("page");
                    int step = jsonObject.optInt("step");
                    String roomId = jsonObject.optString("roomId");
                    String reportRoomId = TextUtils.isEmpty(roomId) ? "" : roomId;
                    // Animations always report mode 2 and the code "212", while page changes
                    // report the derived mode and "211".
                    InteractManager.getInstance().pptReport(msgId, docId, fileName, page, 2, step, reportRoomId, "212", "");
                    LiveLogReporter.receiveAnimationChangeLog();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void PageChangeListener(String data) {
                if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 366, new Class[]{String.class},
                        void.class).isSupported) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(data).getJSONObject("value");
                    String msgId = jsonObject.optString("msgid");
                    if (msgId == null || msgId.length() == 0) {
                        return;
                    }
                    if (!TextUtils.isEmpty(msgId) && pptMsgIds.contains(msgId)) {
                        return;
                    }
                    pptMsgIds.add(msgId);
                    String docId = jsonObject.optString("docid");
                    String fileName = jsonObject.optString("fileName");
                    int page = jsonObject.optInt("page");
                    // Any mode other than 2, including a missing one (optInt gives 0), is reported
                    // as mode 1.
                    int mode = jsonObject.optInt("mode") == 2 ? 2 : 1;
                    int step = jsonObject.optInt("step");
                    String roomId = jsonObject.optString("roomId");
                    String reportRoomId = TextUtils.isEmpty(roomId) ? "" : roomId;
                    // Only page changes record the room id. Animation messages never update
                    // lastPptDocRoomId.
                    lastPptDocRoomId = reportRoomId;
                    pptReport(msgId, docId, fileName, page, mode, step, reportRoomId, "211", "");
                    LiveLogReporter.receivePageChangeLog();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCCPPTTriggerListener(String data) {
                if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 365, new Class[]{String.class},
                        void.class).isSupported) {
                    return;
                }
                try {
                    // Triggers sent by this same pusher user are ignored, so a user does not
                    // replay their own trigger. A missing "viewerid" throws, and the error is
                    // logged.
                    if (new JSONObject(data).getJSONObject("value").getString("viewerid")
                            .equals(InteractManager.getInstance().getUserIdInPusher())) {
                        return;
                    }
                    if (pptTriggerListener != null) {
                        pptTriggerListener.onPPTTrigger(data);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Logger3.log("PPT trigger data is error!");
                }
            }
        };
        domSocketListener = new DomSocketListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onDomOperateMessage(String data) {
                if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 368, new Class[]{String.class},
                        void.class).isSupported) {
                    return;
                }
                Object latest = null;
                try {
                    // A body that is not valid JSON leaves latest null, so it is logged as "same
                    // data" rather than dispatched.
                    latest = filterDuplicateMsgs(new JSONObject(data));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (latest != null) {
                    if (domSyncListener != null) {
                        // The raw string is forwarded, not the filtered object, so listeners
                        // receive exactly what arrived.
                        domSyncListener.onOnDomSync(data);
                    }
                } else {
                    Logger3.logw("CCAtlasClient", "CCDomSocketListener same data");
                }
            }
        };
        switchOperateSocketListener = new SwitchOperateSocketListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSWitchOperateSetting(String data) {
                if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 369, new Class[]{String.class},
                        void.class).isSupported) {
                    return;
                }
                try {
                    if (switchOperateListener != null) {
                        switchOperateListener.onSwitchOperate(data);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Logger3.log("PPT trigger data is error!");
                }
            }
        };
        pptRefreshSocketListener = new PptRefreshSocketListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void refreshPPT(PptRefreshInfo info) {
                if (PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 370, new Class[]{PptRefreshInfo.class},
                        void.class).isSupported) {
                    return;
                }
                if (pptRefreshListener != null) {
                    pptRefreshListener.onRefreshPPt(info);
                }
            }
        };
        layoutCallbackListener = new LayoutListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onPreStartLive(boolean start, String data) {
                if (PatchProxy.proxy(new Object[]{new Byte(start ? (byte) 1 : (byte) 0), data}, this, changeQuickRedirect,
                        false, 375, new Class[]{boolean.class, String.class}, void.class).isSupported) {
                    return;
                }
                if (layoutListener != null) {
                    layoutListener.onPreStartLive(start, data);
                }
            }

            @Override
            public void onSetMainVideo(MainVideoInfo info) {
                if (PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 374, new Class[]{MainVideoInfo.class},
                        void.class).isSupported) {
                    return;
                }
                if (layoutListener != null) {
                    layoutListener.onSetMainVideo(info);
                }
            }

            @Override
            public void onSwitchLayout(int layout) {
                if (PatchProxy.proxy(new Object[]{new Integer(layout)}, this, changeQuickRedirect, false, 373,
                        new Class[]{int.class}, void.class).isSupported) {
                    return;
                }
                if (layoutListener != null) {
                    layoutListener.onSwitchLayout(layout);
                }
            }
        };
        questionSocketListener = new QuestionSocketListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void receiveAllowQuestion(boolean allow) {
                if (PatchProxy.proxy(new Object[]{new Byte(allow ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false,
                        379, new Class[]{boolean.class}, void.class).isSupported) {
                    return;
                }
                if (questionListener != null) {
                    questionListener.onReceiveAllowQuestion(allow);
                }
            }

            @Override
            public void receiverQuestionAnswerBean(QuestionAnswer answer) {
                if (PatchProxy.proxy(new Object[]{answer}, this, changeQuickRedirect, false, 377, new Class[]{QuestionAnswer.class},
                        void.class).isSupported) {
                    return;
                }
                if (questionListener != null) {
                    questionListener.onReceiverAnswerQuestion(answer);
                }
            }

            @Override
            public void receiverQuestionAskBean(QuestionAsk ask) {
                if (PatchProxy.proxy(new Object[]{ask}, this, changeQuickRedirect, false, 376, new Class[]{QuestionAsk.class},
                        void.class).isSupported) {
                    return;
                }
                if (questionListener != null) {
                    questionListener.onReceviceAskQuestion(ask);
                }
            }

            @Override
            public void reciverQuestionPublish(String data) {
                if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 378, new Class[]{String.class},
                        void.class).isSupported) {
                    return;
                }
                if (questionListener != null) {
                    questionListener.onReceiverPublisQuestion(data);
                }
            }
        };
        groupSocketListener = new GroupSocketListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onGroupAdd(int groupId, int count) {
                if (PatchProxy.proxy(new Object[]{new Integer(groupId), new Integer(count)}, this, changeQuickRedirect,
                        false, 384, new Class[]{int.class, int.class}, void.class).isSupported) {
                    return;
                }
                if (groupListener != null) {
                    groupListener.onGroupAdd(groupId, count);
                }
            }

            @Override
            public void onGroupChangedUsers(int groupId, ArrayList<GroupUser> users) {
                if (PatchProxy.proxy(new Object[]{new Integer(groupId), users}, this, changeQuickRedirect, false, 383,
                        new Class[]{int.class, ArrayList.class}, void.class).isSupported) {
                    return;
                }
                if (groupListener != null) {
                    groupListener.onGroupChangedUsers(groupId, users);
                }
            }

            @Override
            public void onGroupClose(int groupId) {
                if (PatchProxy.proxy(new Object[]{new Integer(groupId)}, this, changeQuickRedirect, false, 386,
                        new Class[]{int.class}, void.class).isSupported) {
                    return;
                }
                if (groupListener != null) {
                    groupListener.onGroupClose(groupId);
                }
            }

            @Override
            public void onGroupCreate(int groupId, int count, String data) {
                if (PatchProxy.proxy(new Object[]{new Integer(groupId), new Integer(count), data}, this, changeQuickRedirect,
                        false, 382, new Class[]{int.class, int.class, String.class}, void.class).isSupported) {
                    return;
                }
                if (groupListener != null) {
                    groupListener.onGroupCreate(groupId, count, data);
                }
            }

            @Override
            public void onGroupUserRemove(int groupId, int count, String data) {
                if (PatchProxy.proxy(new Object[]{new Integer(groupId), new Integer(count), data}, this, changeQuickRedirect,
                        false, 385, new Class[]{int.class, int.class, String.class}, void.class).isSupported) {
                    return;
                }
                if (groupListener != null) {
                    groupListener.onGroupUserRemove(groupId, count, data);
                }
            }

            @Override
            public void onStop(int groupId) {
                if (PatchProxy.proxy(new Object[]{new Integer(groupId)}, this, changeQuickRedirect, false, 381,
                        new Class[]{int.class}, void.class).isSupported) {
                    return;
                }
                if (groupListener != null) {
                    groupListener.onStop(groupId);
                }
            }

            @Override
            public void onstart(CCGroupBean bean) {
                if (PatchProxy.proxy(new Object[]{bean}, this, changeQuickRedirect, false, 380,
                        new Class[]{CCGroupBean.class}, void.class).isSupported) {
                    return;
                }
                if (groupListener != null) {
                    groupListener.onstart(bean);
                }
            }
        };
        pptSyncListener = null;
        domSyncListener = null;
        pptTriggerListener = null;
        isBarLeyOpen = false;
        // Requests are spaced at 3000 ms with a limit of 20, and requestSeq and currentPage both
        // start at 1.
        requestIntervalMs = 3000;
        requestLimit = 20;
        requestSeq = 1L;
        currentPage = 1;
        lastLiveStatus = -1;
        groupIdCallback = new GroupIdCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onFailure(int code, String message) {
                if (PatchProxy.proxy(new Object[]{new Integer(code), message}, this, changeQuickRedirect, false, 427,
                        new Class[]{int.class, String.class}, void.class).isSupported) {
                    return;
                }
                Logger3.log("CCAtlasClient", "CCCoursewareIM:onFailure");
            }

            @Override
            public void onSuccess(Object result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 426, new Class[]{Object.class},
                        void.class).isSupported) {
                    return;
                }
                // The result is cast to String, and this assumes interactBean is already set when
                // the group id arrives.
                interactBean.setmGroupId((String) result);
                Logger3.log("CCAtlasClient", "CCCoursewareIM:onSuccess");
            }
        };
        coursewareMessageListener = new CoursewareMessageListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onMessage(String data) {
                if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 453, new Class[]{String.class},
                        void.class).isSupported) {
                    return;
                }
                try {
                    JSONObject object = new JSONObject(data).optJSONObject("value");
                    if (object != null) {
                        String type = object.optString("type");
                        JSONObject itemData = object.optJSONObject("data");
                        // A "detail" message loads a whole courseware item, and any other type is
                        // treated as a single shape. isclean equal to 2 means clean, and any other
                        // value, including a missing one, means not clean.
                        if (type.equals("detail")) {
                            String courseId = object.optString("courseid");
                            String nonce = object.optString("nonce");
                            int isClean = object.optInt("isclean");
                            runOnUiThread(new Runnable() {
                                public static ChangeQuickRedirect changeQuickRedirect;

                                @Override
                                public void run() {
                                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 454,
                                            new Class[0], void.class).isSupported) {
                                        return;
                                    }
                                    if (coursewareListener != null) {
                                        boolean clean = isClean == 2;
                                        coursewareListener.loadCourseware(courseId, nonce, clean);
                                    }
                                }
                            });
                        } else {
                            ShapeElement element = new ShapeElement(type, itemData);
                            runOnUiThread(new Runnable() {
                                public static ChangeQuickRedirect changeQuickRedirect;

                                @Override
                                public void run() {
                                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 455,
                                            new Class[0], void.class).isSupported) {
                                        return;
                                    }
                                    if (coursewareListener != null) {
                                        coursewareListener.receiveCoursewareItem(element);
                                    }
                                }
                            });
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String message) {}
        };
        statusIdle = 0;
        statusActive = 1;
        modeSingle = 1;
        modeDouble = 2;
        audienceLoaded = false;
        muteUserMap = new HashMap<>();
        inGroup = false;
        groupActive = false;
        barleyDelegate = new BarleyDelegate() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public CCInteractBean getInteractBean() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 477,
                        new Class[0], CCInteractBean.class);
                if (result.isSupported) {
                    return (CCInteractBean) result.result;
                }
                // When the proxy does not intercept, each delegate getter falls through to the
                // outer manager, so the barley module sees the same bean, role and ids.
                return InteractManager.this.getInteractBean();
            }

            @Override
            public int getRole() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 478,
                        new Class[0], int.class);
                if (result.isSupported) {
                    return (Integer) result.result;
                }
                return InteractManager.this.getRole();
            }

            @Override
            public boolean isRoomLive() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 479,
                        new Class[0], boolean.class);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                return InteractManager.this.isRoomLive();
            }

            @Override
            public String getUserIdInPusher() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 480,
                        new Class[0], String.class);
                if (result.isSupported) {
                    return (String) result.result;
                }
                return InteractManager.this.getUserIdInPusher();
            }

            @Override
            public void onKickOut() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 489, new Class[0], void.class).isSupported) {
                    return;
                }
                Logger3.log("CCAtlasClient", "2-7/kickOut");
                if (barleyListener != null) {
                    barleyListener.onKickOut();
                }
            }

            @Override
            public void onForceOut() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 490, new Class[0], void.class).isSupported) {
                    return;
                }
                Logger3.log("CCAtlasClient", "2-7/kickOut");
                if (barleyListener != null) {
                    barleyListener.onForceOut();
                }
            }

            @Override
            public void OnCancelHandUp(String userId, String userName) {
                if (PatchProxy.proxy(new Object[]{userId, userName}, this, changeQuickRedirect, false, 486,
                        new Class[]{String.class, String.class}, void.class).isSupported) {
                    return;
                }
                Logger3.log("CCAtlasClient", "2-7/OnCancelHandUp?userId=" + userId + "&userName=" + userName);
                if (barleyListener != null) {
                    barleyListener.OnCancelHandUp(userId, userName);
                }
            }

            @Override
            public void onErrorEvent(int first, int second, String third, String fourth) {
                if (PatchProxy.proxy(new Object[]{new Integer(first), new Integer(second), third, fourth}, this,
                        changeQuickRedirect, false, 488, new Class[]{int.class, int.class, String.class, String.class},
                        void.class).isSupported) {
                    return;
                }
                errorEventUpload(first, second, third, fourth);
            }

            @Override
            public void onAddPlaceHolderView(CCUser user) {
                if (PatchProxy.proxy(new Object[]{user}, this, changeQuickRedirect, false, 475,
                        new Class[]{CCUser.class}, void.class).isSupported) {
                    return;
                }
                Logger3.log("CCAtlasClient", "2-7/onAddPlaceHolderView");
                if (barleyListener != null) {
                    barleyListener.onAddPlaceHolderView(user);
                }
            }

            @Override
            public void leave(Callback2<Void> callback) {
                if (PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 491, new Class[]{Callback2.class},
                        void.class).isSupported) {
                    return;
                }
                InteractManager.this.leave(callback);
            }

            @Override
            public void onRemovePlaceHolderView(CCUser user) {
                if (PatchProxy.proxy(new Object[]{user}, this, changeQuickRedirect, false, 476,
                        new Class[]{CCUser.class}, void.class).isSupported) {
                    return;
                }
                Logger3.log("CCAtlasClient", "2-7/onRemovePlaceHolderView");
                if (barleyListener != null) {
                    barleyListener.onRemovePlaceHolderView(user);
                }
            }

            @Override
            public void onCancel() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 485, new Class[0], void.class).isSupported) {
                    return;
                }
                Logger3.log("CCAtlasClient", "2-7/onCancel");
                if (barleyListener != null) {
                    barleyListener.onCancel();
                }
            }

            @Override
            public void onDownMai() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 482, new Class[0], void.class).isSupported) {
                    return;
                }
                Logger3.log("CCAtlasClient", "2-7/onDownMai");
                if (barleyListener != null) {
                    barleyListener.onDownMai();
                }
            }

            @Override
            public void onInvite() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 484, new Class[0], void.class).isSupported) {
                    return;
                }
                Logger3.log("CCAtlasClient", "2-7/onInvite");
                if (barleyListener != null) {
                    barleyListener.onInvite();
                }
            }

            @Override
            public void onStreamAllowSub(RemoteStream stream) {
                if (PatchProxy.proxy(new Object[]{stream}, this, changeQuickRedirect, false, 473, new Class[]{RemoteStream.class},
                        void.class).isSupported) {
                    return;
                }
                Logger3.log("CCAtlasClient", "2-7/onStreamAllowSub");
                RoomListener listener = routeOptimizationListener;
                if (listener != null) {
                    listener.onStreamAllowSub(stream);
                }
                // The stream is logged as a screen share first. Intercut media is logged only when
                // it is not a screen stream.
                if (stream.getRemoteStream().isScreenStream()) {
                    LiveLogReporter.onScreenStreamLog(stream.getRemoteStream().getStreamId());
                } else if (stream.getRemoteStream().isInterCutVideo() || stream.getRemoteStream().isInterCutAudio()) {
                    LiveLogReporter.onOpenMediaLog(stream.getRemoteStream().getStreamId());
                }
            }

            @Override
            public void onStreamRemoved(RemoteStream stream) {
                if (PatchProxy.proxy(new Object[]{stream}, this, changeQuickRedirect, false, 474, new Class[]{RemoteStream.class},
                        void.class).isSupported) {
                    return;
                }
                try {
                    String streamId = "";
                    if (stream != null) {
                        StreamInfo remoteStream = stream.getRemoteStream();
                        if (remoteStream != null) {
                            streamId = remoteStream.getStreamId();
                        }
                    }
                    Logger3.log("CCAtlasClient", "2-7/onStreamRemoved?streamId=" + streamId);
                    // Unsubscribing happens before the listener is told. An exception here is
                    // swallowed so the removal is still forwarded.
                    if (stream != null) {
                        unSubscribeStream(stream.getRemoteStream(), null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                RoomListener listener = routeOptimizationListener;
                if (listener != null) {
                    listener.onStreamRemoved(stream);
                    // stream is dereferenced here without the null check made above. A null stream
                    // with a listener registered will throw at this line.
                    StreamInfo remoteStream = stream.getRemoteStream();
                    int streamType;
                    if (remoteStream != null) {
                        if (remoteStream.isInterCutAudio()) {
                            streamType = 1;
                        } else if (remoteStream.isInterCutVideo()) {
                            streamType = 2;
                        } else if (remoteStream.isScreenStream()) {
                            streamType = 3;
                        } else {
                            streamType = 0;
                        }
                    } else {
                        streamType = 0;
                    }
                    LiveLogReporter.unstreamRemoteLog(true, streamType, stream.getUserName(), stream.getStreamId(),
                            getRoleName(stream.getUserRole()), "");
                }
            }

            @Override
            public void onUpMai(int oldStatus) {
                if (PatchProxy.proxy(new Object[]{new Integer(oldStatus)}, this, changeQuickRedirect, false, 481,
                        new Class[]{int.class}, void.class).isSupported) {
                    return;
                }
                Logger3.log("CCAtlasClient", "2-7/onUpMai?oldStatus=" + oldStatus);
                // When the bean is not live yet, going up on the mic triggers a status fetch and
                // handleLiveStart(false) instead of the barley callback. The fetched status is not
                // inspected.
                if (interactBean.getLiveStatus() == 1) {
                    if (barleyListener != null) {
                        barleyListener.onUpMai(oldStatus);
                    }
                } else {
                    getLiveStatus(new Callback2() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        public void handleLiveStatus(LiveStatusInfo info) {
                            if (PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 492,
                                    new Class[]{LiveStatusInfo.class}, void.class).isSupported) {
                                return;
                            }
                            handleLiveStart(false);
                        }

                        @Override
                        public void onFailure(int code, String message) {}

                        @Override
                        public void onSuccess(Object result) {
                            handleLiveStatus((LiveStatusInfo) result);
                        }
                    });
                }
            }

            @Override
            public void onUpdateBarLeyStatus(ArrayList<CCUser> users) {
                if (PatchProxy.proxy(new Object[]{users}, this, changeQuickRedirect, false, 487,
                        new Class[]{ArrayList.class}, void.class).isSupported) {
                    return;
                }
                Logger3.log("CCAtlasClient", "2-7/onUpdateBarLeyStatus");
                if (barleyListener != null) {
                    barleyListener.onUpdateBarLeyStatus(users);
                }
            }

            @Override
            public void onUpdateUserList(ArrayList<CCUser> users) {
                if (PatchProxy.proxy(new Object[]{users}, this, changeQuickRedirect, false, 483,
                        new Class[]{ArrayList.class}, void.class).isSupported) {
                    return;
                }
                Logger3.log("CCAtlasClient", "2-7/onUpdateUserList");
                if (barleyListener != null) {
                    barleyListener.onUpdateUserList(users);
                }
            }
        };
        disconnected = false;
        disconnectedUsers = null;
        isUpdating = false;
        pendingUsers = null;
        latestUsers = null;
        isCanceled = false;
        isRefreshing = false;
        speakStatus = 0;
        try {
            this.context = context;
            // The handler is bound to the main looper, so posted UI callbacks run on the main
            // thread whatever thread the socket events arrive on.
            mainHandler = new Handler(Looper.getMainLooper());
            SharedPrefsManager.getInstance().setCCSharePBaseUtil(context);
            socketManager = SocketClientManager.getInstance();
            init();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
