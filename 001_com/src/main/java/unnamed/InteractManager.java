package unnamed;
import android.content.Context;
import android.os.Handler;
import android.view.SurfaceView;
import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.sskt.base.bean.CCCityListSet;
import com.bokecc.sskt.base.bean.CCInteractBean;
import com.bokecc.sskt.base.bean.CCUser;
import com.bokecc.sskt.base.bean.RoomContext;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import org.json.JSONObject;
import android.app.Application;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;
import com.bokecc.sskt.base.R;
import com.bokecc.sskt.base.R;
import com.bokecc.sskt.base.bean.CCCityInteractBean;
import com.bokecc.sskt.base.bean.CCGroupBean;
import com.bokecc.sskt.base.bean.CCLowStream;
import com.bokecc.sskt.base.bean.CCRoomConfig;
import com.bokecc.sskt.base.bean.CCRoomInfo;
import com.bokecc.sskt.base.bean.CCSendDrawBean;
import com.bokecc.sskt.base.bean.CCSendPageChangeBean;
import com.bokecc.sskt.base.bean.CCVersionInfo;
import com.bokecc.sskt.base.bean.ChatPublic;
import com.bokecc.sskt.base.bean.Count;
import com.bokecc.sskt.base.bean.Room;
import com.bokecc.sskt.base.common.exception.ApiException;
import com.bokecc.sskt.base.common.exception.SdkException;
import com.bokecc.sskt.base.common.exception.StreamException;
import com.bokecc.stream.ali.AliCCPlayer;
import com.bokecc.stream.ali.CCBasePlayer;
import com.bokecc.stream.ali.IjkStreamPlayer;
import com.bokecc.stream.ali.PlayerListener;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.Objects;
import org.json.JSONArray;
import org.json.JSONException;

/**
 * Coordinates the interactive room session: reacts to room-context pushes, tracks who joined or
 * left, and drives publish, unpublish and platform switches. Most methods first ask PatchProxy
 * whether a registered patch handles the call, and return at once when it does.
 *
 * Client-side state for one interactive room session. Most public methods first offer the call to
 * PatchProxy with a fixed method index; when the proxy reports isSupported, its result replaces
 * the body entirely, so each index must stay unique and unchanged.
 *
 * SDK核心类
 *
 * Facade over room state for group discussion, recording, the whiteboard and player control. Most
 * methods first offer the call to a Robust patch through PatchProxy, and run their own body only
 * when no patch handles it.
 *
 * This holds the room state, namely interactBean and role, and one slot for each kind of event
 * listener. Most setters simply replace the stored listener.
 *
 * InteractManager 直播业务类
 */
public final class InteractManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static int defaultBitrate = 50;
    private NamedInfo nameInfo;
    private RoomHandler roomHandler;
    private StreamHandler streamHandler;
    private UserHandler userHandler;
    private ChatHandler chatHandler;
    private SocketHandler socketHandler;
    private int bitrateDefinition;
    private boolean isOnS;
    @Deprecated
    private boolean isAllocatedVss;
    /**
     * Static, so these lists are shared by every instance in the process rather than reset per
     * room.
     */
    private static ArrayList<String> msgIds = new ArrayList<>();
    private static ArrayList<String> messageIds = new ArrayList<>();
    private LayoutListener layoutListener;
    private LiveEventListener3 liveEventCallback;
    private MediaHelper audioController;
    private QuestionListener lessonListener;
    private ResultCallback2<CCInteractBean> joinCallback;
    private InterludeListener bannerManager;
    private String currentUserId;
    private LogHelper allowSubscribeListener;
    private String currentRoomId;
    private ChatMessageListener chatMessageListener;
    private String lastPptDocRoomId;
    private ClientCallback coursewareMessageListener;
    private QuestionEventListener questionEventListener;
    private ReportHelper audioListener;
    private Timer heartbeatTimer;
    private HandListener handListener;
    private TimerTask heartbeatTask;
    private PptTriggerListener2 pptTriggerListener;
    private PlaceHolderListener chatListener;
    private CoursewareListener coursewareListener;
    private AnswerListener answerListener;
    private BrainstormListener brainStomListener;
    private RollCallListener rollCallListener;
    private ResultCallback2 roleChangeCallback;
    private BallotListener ballotListener;
    private int settingSeq;
    private LiveManagerListener liveManagerListener;
    private RoomEventListener roomEventListener;
    private QuestionListener questionListener;
    private LiveListener classStatusListener;
    private InteractionListener classOverListener;
    private PreLiveListener classPreStatusListener;
    private SwitchSpeakListener switchSpeakListener;
    private BaseLiveManager mediaEngine;
    private PublishMessageListener publishMessageListener;
    private CupListener cupListener;
    private GroupListener groupEventListener;
    private AudienceListener audienceListener;
    private ChatListener ccChatListener;
    private SwitchSettingListener switchOperateListener;
    private DeviceState deviceStateListener;
    /**
     * Volatile so a write from one thread is seen by readers on other threads without locking.
     * This does not make read-then-write updates atomic.
     */
    private volatile int usersSeq;
    private TeacherStateListener teacherStateListener;
    /**
     * Volatile for the same cross-thread visibility as usersSeq. A compound update still needs
     * outside ordering.
     */
    private volatile int pendingRole;
    private PptRefreshListener pptRefreshListener;
    private BroadcastListener broadcastListener;
    private CustomStatusListener customStatusListener;
    private ClassOverInfo classConfig;
    private DeviceErrorListener deviceErrorListener;
    private JSONObject previewDocJson;
    private HammerListener hammerListener;
    CCInteractBean interactBean;
    private RoomTimerListener roomTimerListener;
    private CCCityListSet cityListSet;
    private FollowListener followListener;
    private ConfigHelper configHelper;
    private MediaSyncListener mediaSyncListener;
    private LiveApi httpClient;
    private String accessToken;
    private GroupListener2 groupEventListener2;
    private String groupId;
    private QualityInfo playQuality;
    private CoursewareCallback coursewareCallback;
    public RoomListener routeOptimizationListener;
    int role;
    private QualityInfo publishQuality;
    private RoomPreference roomPreference;
    /**
     * Volatile so a replaced room context is visible to other threads at once. Readers should copy
     * it to a local before several uses, since it can change between reads.
     */
    volatile RoomContext roomContext;
    private ConnectionStateListener connectionListener;
    private PusherListener pusherListener;
    private InteractSocketListener interactSocketListener;
    private DocDomListener docDomListener;
    private LockListener lockListener;
    private ProgressListener3 progressListener;
    private DomSocketListener domSocketListener;
    private DomSyncListener domSyncListener;
    private CoursewareState coursewareState;
    private String joinToken;
    private CoursewareSyncListener coursewareSyncListener;
    private LiveSocketListener chatSocketListener;
    private RtmpSyncListener rtmpListener = null;
    private boolean channelJoined = false;
    private final int maxUsersPerRow;
    private final int maxAudios;
    private final int minVideos;
    private int speakStatus;
    HashMap cupCounts;
    HashMap flowerCounts;
    private boolean isMuted;
    private boolean isAudioMuted;
    /**
     * Copy-on-write lists let readers iterate without locking while another thread adds or removes
     * entries. Each write copies the whole array, so these suit frequent reads and rare changes.
     */
    CopyOnWriteArrayList<StreamInfo> activeUsers;
    CopyOnWriteArrayList<StreamInfo> inactiveUsers;
    CopyOnWriteArrayList<StreamInfo> remoteStreams;
    /**
     * Concurrent map, so lookups and updates from several threads need no outer lock.
     */
    private ConcurrentHashMap<String, String> publishStreamIds;
    public CopyOnWriteArrayList<StreamInfo> cachedList;
    @Deprecated
    public CopyOnWriteArrayList<RemoteStream> deprecatedUsers;
    @Deprecated
    public CopyOnWriteArrayList<RemoteStream> deprecatedTeachers;
    @Deprecated
    public ConcurrentHashMap<String, RemoteStream> deprecatedUserMap;
    @Deprecated
    private boolean clearUserCache;
    private boolean isLocked;
    private boolean doubleTeacherDraw;
    private boolean doubleTeacherSetUpTeacher;
    private boolean audioDisabled;
    private String cameraAngle;
    private int fontSize;
    private int bitrate;
    private int bitrateLevel;
    private boolean isAudioOnly;
    List<HttpCall> pendingCalls;
    private ArrayList<String> chatMessages;
    private boolean dualStreamEnabled;
    private boolean groupActive;
    private boolean isAllowPpt;
    private String spiderId;
    private ArrayList<String> answeredIds;
    private int huoDePlatform;
    private CopyOnWriteArrayList<SubStream> subStreams;
    @Deprecated
    private boolean isCanceled;
    /**
     * Plain HashMap, not thread-safe. Access from more than one thread needs outside
     * synchronization.
     */
    private final HashMap<Object, SurfaceView> surfaceViews;
    /**
     * Plain HashMap with the same thread-safety limit as surfaceViews.
     */
    private final HashMap<Object, ResultCallback2> callbackMap;
    private boolean inGroup;
    private boolean audienceLoaded;
    private boolean isUpdating;
    private AnswerResultListener answerResultListener;
    private IMConnectionListener imConnectionListener;
    private DoubleTeacherDrawListener doubleTeacherDrawListener;
    private GroupQueryRequest groupQueryRequest;
    private String chatSessionId;
    private BarleyManager barleyManager;
    private PptRefreshListener2 pptRefreshListener2;
    private MediaQualityListener mediaQualityListener;
    private ArrayList<String> cachedKeys;
    private NamedInfo rollCallInfo;
    private StreamController streamController;
    private WhiteboardListener whiteboardListener;
    private RouteListener routeListener;
    private LayoutListener layoutCallbackListener;
    private PublishListener publishListener;
    private SubscribeListener subscribeListener;
    private VideoListener videoListener;
    private NetworkListener networkListener;
    private RecordListener recordListener;
    private boolean isBarLeyOpen;
    /**
     * Final and not set here, so every constructor must assign it exactly once.
     */
    private final int codeRoomCreate;
    private final int maxRetryCount;
    private long heartbeatSeq;
    private int retryCount;
    private int reconnectCount;
    private StreamSession streamSession;
    private PushEngine pushEngine;
    private final int maxVideos;
    private final int minUsers;
    private final int gridRows;
    private final int gridColumns;
    private boolean isAllStudentIdle;
    private Map<String, CCUser> muteUserMap;
    private boolean isLegacyVideo;
    private boolean disconnected;
    private PlayerEngine playerEngine;
    private boolean isInitialized;
    ArrayList<CCUser> disconnectedUsers;
    /**
     * Volatile flag, so a change made on one thread is seen by others.
     */
    private volatile boolean legacyFlag;
    /**
     * Volatile only covers the reference. Swapping in a whole new list is seen at once, but
     * changing the list in place gives no such visibility.
     */
    private volatile ArrayList<CCUser> latestUsers;
    private volatile ArrayList<CCUser> pendingUsers;
    private boolean isLocked1;
    private boolean isMuted1;
    private int joinState;
    /**
     * Held for the lifetime of this manager. An activity context here would keep that activity
     * alive as long as the manager is alive.
     */
    private Context context;
    private Handler mainHandler;
    LiveManager liveManager;
    // msgids of user setting messages that were already handled
    private static ArrayList<String> handledSettingMsgIds = new ArrayList<>();
    private CollectionIssueListener collectionIssueListener;
    private NamedResultListener namedResultListener;
    private NamedAnswerListener namedAnswerListener;
    private BrainstormListener brainstormListener;
    private VoteListener voteListener;
    private FlowerListener flowerListener;
    private InteractionListener interactionListener;
    private HandUpListener handUpListener;
    private RtmpSyncListener rtmpSyncListener;
    private DrawAuthListener drawAuthListener;
    private GroupListener groupListener;
    private ClassListener classListener;
    private RoomUserCountListener roomUserCountListener;
    private MediaSettingListener mediaSettingListener;
    private LiveApi liveApi;
    private ChatApi chatApi;
    private BarleyManager chatManager;
    private String pusherHost;
    private BarleyListener barleyListener;
    private WarmUpListener warmUpListener;
    private TalkerAudioListener talkerAudioListener;
    private final int levelLow;
    private final int levelHigh;
    CopyOnWriteArrayList<StreamInfo> joinedStreams;
    private boolean isSwitchOn;
    // true while the all-allow-audio setting is being applied
    private boolean applyingAllowAudio;
    private String resolution;
    private int audioMode;
    private boolean isHandRaised;
    private RoomSocketListener roomSocketListener;
    private RoomEventSocketListener roomEventSocketListener;
    private PusherConnectionListener pusherConnectionListener;
    // msgids of page/animation messages that were already handled
    private ArrayList<String> pptMsgIds;
    private PptSocketListener pptSocketListener;
    private SwitchOperateSocketListener switchOperateSocketListener;
    private PptRefreshSocketListener pptRefreshSocketListener;
    private QuestionSocketListener questionSocketListener;
    private GroupSocketListener groupSocketListener;
    private PptSyncListener pptSyncListener;
    private final int requestIntervalMs;
    private final int requestLimit;
    private long requestSeq;
    private int currentPage;
    private int lastLiveStatus;
    private GroupIdCallback groupIdCallback;
    private final int statusIdle;
    private final int statusActive;
    private final int modeSingle;
    private final int modeDouble;
    private BarleyDelegate barleyDelegate;
    private boolean isRefreshing;
    InteractSocketManager socketManager;
    private String accountId;
    private boolean joining;
    private FollowListener cameraController;
    private AuthListener authListener;
    private DocMessageListener channelHelper;
    private TeacherStateListener doubleTeacherHelper;
    private RoomRequestHelper inOutSoundListener;
    private TeacherBarListener notifyMaiStatusListener;
    private ClassSessionListener classSessionListener;
    private ProgressListener3 audioManager;
    private MemberList memberList;
    private DocListener assistantListener;
    private DeviceState videoControlListener;
    private PptRefreshListener2 eventHelper;
    private AnnotationListener annotationListener;
    private int defaultRole;
    private PracticeListener practiceListener;
    private AudienceListener annotationController;
    private RoomPreference teacherDownListener;
    private boolean connected;
    private LiveSocketListener liveSocketListener;
    private OtherSocketListener otherSocketListener;
    private SocketListener socketListener;
    private UserControlListener userControlListener;
    private int heartbeatCount;
    private IMConnectionListener cityListController;
    private RoomRequestHelper requestHelper;
    private boolean videoDisabled;
    private LiveCore liveCore;
    private MessageChannel messageChannel;
    private StatsReporter statsReporter;
    private CopyOnWriteArrayList<SubscribeInfo> drawingStrokes;
    private UploadProgressListener notifyRollCallWarmvirationListener;
    private int platformType;
    private GroupQueryRequest groupController;
    private InteractionListener roomGroupListener;
    private DocMessageListener docMessageListener;
    private DocListener docListener;
    private LiveListener liveListener;
    private RoomRequestHelper roomRequestHelper;
    public RoomListener roomListener;//房间监听器
    private CountdownListener countdownListener; // 签到监听
    private QuestionListener boardHolder;
    private CupListener chatController;
    private RollCallListener audioSettings;
    /**
     * This starts as null until setOnSwitchOperateListener is called.
     */
    private SwitchOperateListener switchOperateListener2 = null;
    private BreakoutListener breakoutController;
    private InteractListener interactListener;
    private RoomHelper roomHelper;
    private int insteadRole;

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
        liveManagerListener = new LiveManagerListener() {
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
                    JSONObject object = RoomJsonParser.parseLockData(data);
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
                    ArrayList<CCUser> users = RoomJsonParser.parseOnLineUsers(data, roomContext.getOnLineUsers());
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
                    UserSettingRecord setting = RoomJsonParser.parseUserSetting(object);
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
            public void RollCallListListener(NamedIdFilter result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 322, new Class[]{NamedIdFilter.class},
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
            public void StartRollCallListener(NamedInfo info) {
                if (PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 321, new Class[]{NamedInfo.class},
                        void.class).isSupported) {
                    return;
                }
                rollCallInfo = info;
                if (rollCallListener != null) {
                    rollCallListener.onReceived(rollCallInfo.getDuration());
                }
            }

            @Override
            public void answerresultlistener(VoteResult result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 326, new Class[]{VoteResult.class},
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
            public void sendBrainstom(BrainStomData info) {
                if (PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 327, new Class[]{BrainStomData.class},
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
            public void startanswerlistener(VoteInfo info) {
                if (PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 324, new Class[]{VoteInfo.class},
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
                getLiveStatus(new ResultCallback2() {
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
                            joinCallback.onFailure(8003, Logger3.getString(R.string.cc_join_error_socket));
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
            public void onSetMainVideo(MainVideoBean info) {
                if (PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 374, new Class[]{MainVideoBean.class},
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
            public void onGroupChangedUsers(int groupId, ArrayList<GroupMember> users) {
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
        coursewareMessageListener = new ClientCallback() {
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
            public void leave(ResultCallback2<Void> callback) {
                if (PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 491, new Class[]{ResultCallback2.class},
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
                    getLiveStatus(new ResultCallback2() {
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
            socketManager = InteractSocketManager.getInstance();
            init();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills each group with the matching CCUser objects and sets the users left over on info. Ids
     * absent from the user list are skipped, and a user placed in one group is removed from the
     * map, so a second group naming the same id does not get that user.
     */
    private AuthInfo assignGroupUsers(AuthInfo info) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 197, new Class[]{AuthInfo.class}, AuthInfo.class);
        if (result.isSupported) {
            return (AuthInfo) result.result;
        }
        ArrayList<CCUser> allUserList = getUserList();
        // Keyed by user id, so with duplicate ids in the user list the last entry wins.
        Map<String, CCUser> allUserMap = new HashMap<>();

        // 使用 HashMap 来优化
        for (int i = 0; i < allUserList.size(); i++) {
            CCUser user = allUserList.get(i);
            allUserMap.put(user.getUserId(), user);
        }

        // Role 0 and role 4 map to "presenter" and "assistant" in getRoleName, so the total counts
        // every other role, auditors and inspectors included. With 1 presenter, 1 assistant and 30
        // others the total is 30.
        int studentCount = 0;
        for (int i = 0; i < allUserList.size(); i++) {
            CCUser ccUser = allUserList.get(i);
            if (ccUser.getUserRole() != 0 && ccUser.getUserRole() != 4) {
                studentCount++;
            }
        }

        info.setTotalUser(studentCount);

        for (int i = 0; i < info.getGroups().size(); i++) {
            GroupItem group = info.getGroups().get(i);
            List<CCUser> list = new ArrayList<>();

            for (int j = 0; j < group.getUserIds().size(); j++) {
                String userId = group.getUserIds().get(j);
                CCUser user = allUserMap.get(userId);

                if (user != null) {
                    list.add(user);
                    // Removing here is what leaves allUserMap holding only the users placed in no
                    // group when the loop ends.
                    allUserMap.remove(userId);
                }
            }

            group.setUserList(list);
        }

        // The leftover users include presenters and assistants that no group listed, and their
        // order follows the HashMap, not the user list.
        Collection<CCUser> exceptList = allUserMap.values();
        ArrayList<CCUser> list = new ArrayList<>(exceptList);
        info.setUserList(list);
        return info;
    }

    /**
     * 去除重复的消息
     */
    private synchronized static Object filterDuplicateMsgs(Object msgs) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{msgs}, null, changeQuickRedirect, true, 278, new Class[]{Object.class}, Object.class);
        if (result.isSupported) {
            return result.result;
        }
        if (msgs instanceof JSONObject) {
            JSONObject msg = (JSONObject) msgs;
            JSONObject value = msg.optJSONObject("value");
            if (value.has("msgid")) {
                // A repeated msgid returns null, so the caller drops the whole message; a message
                // without "msgid" always passes through and is never recorded.
                String id = value.optString("msgid");
                // msgIds is a static list that only grows, so a lookup costs time proportional to
                // every id seen so far in the process, across instances.
                if (msgIds.contains(id)) {
                    return null;
                }
                msgIds.add(id);
            }
            return msgs;
        } else if (msgs instanceof JSONArray) {
            // Only the messages not seen before are copied into the new array, in their original
            // order.
            JSONArray newMsgs = new JSONArray();
            JSONArray msgsArr = (JSONArray) msgs;
            for (int i = 0; i < msgsArr.length(); i++) {
                JSONObject msg = msgsArr.optJSONObject(i);
                JSONObject value = msg.optJSONObject("value");
                if (value.has("msgid")) {
                    String id = value.optString("msgid");
                    if (msgIds.contains(id)) {
                        continue;
                    }
                    msgIds.add(id);
                }
                newMsgs.put(msg);
            }

            // An array whose messages were all duplicates comes back as null rather than as an
            // empty array, so callers need only one null check.
            if (newMsgs.length() == 0) {
                return null;
            }
            return newMsgs;
        }
        // 既不是 JSONObject 也不是 JSONArray，返回 null
        return null;
    }

    /**
     * Maps the numeric role to its server name; this is the reverse of the switch in joinRoom,
     * where "auditor" (2) has no case. Any unmapped number gives "".
     */
    private String getRoleName(int role) {
        switch (role) {
            case 0:
                return "presenter";

            case 1:
                return "talker";

            case 2:
                return "auditor";

            case 3:
                return "inspector";

            case 4:
                return "assistant";

            case 7:
                return "aul";

            case 8:
                return "aum";

            case 9:
                return "auh";

            default:
                break;
        }
        return "";
    }

    /**
     * Posts the failure to the UI thread so callers can update views inside onFailure; a null
     * callback is ignored.
     */
    final <T> void failOnUiThread(final int code, final String message, final ResultCallback2<T> callback) {
        if (PatchProxy.proxy(new Object[]{code, message, callback}, this, changeQuickRedirect, false, 214, new Class[]{int.class, String.class, ResultCallback2.class}, Void.TYPE).isSupported) {
            return;
        }
        runOnUiThread(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 498, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                if (callback != null) {
                    callback.onFailure(code, message);
                }
            }
        });
    }

    /**
     * 切换直播平台
     */
    private void switchPlatform(final int platform, final ResultCallback2<Void> callback) {
        if (PatchProxy.proxy(new Object[]{platform, callback}, this, changeQuickRedirect, false, 147,
                new Class[]{int.class, ResultCallback2.class}, Void.TYPE).isSupported) {
            return;
        }
        // interactBean must already be set by a successful join, because the room id is read
        // before the request is sent.
        new SwitchPlatformRequest(interactBean.getRoom().getRoomId(), accountId, platform, new CCRequestCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(Object result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 415,
                        new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (interactBean != null) {
                    // The result is cast to String, so the request is expected to deliver the new
                    // live id as a string.
                    interactBean.setLiveId((String) result);
                    interactBean.setLiveStatus(1);
                }
                Logger3.log("CCAtlasClient", "startLive: " + result.toString());
                callback.onSuccess(null);
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                if (PatchProxy.proxy(new Object[]{errorCode, errorMsg}, this, changeQuickRedirect, false, 416,
                        new Class[]{int.class, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                callback.onFailure(errorCode, errorMsg);
                Logger3.log("CCAtlasClient", "switchPlatformToStopLive: " + errorMsg);
            }
        });
    }

    /**
     * 1-2 加入房间
     */
    private void joinRoom(final Context context, final String userName, final String user, final String roomId2, final ResultCallback2<CCInteractBean> callback, final boolean isLandscape, final CCRoomConfig config) {
        if (PatchProxy.proxy(new Object[]{context, userName, user, roomId2, callback, new Byte(isLandscape ? (byte) 1 : (byte) 0), config}, this, changeQuickRedirect, false, 70, new Class[]{Context.class, String.class, String.class, String.class, ResultCallback2.class, Boolean.TYPE, CCRoomConfig.class}, Void.TYPE).isSupported) {
            return;
        }
        final long start = System.currentTimeMillis();
        joinCallback = callback;
        accessToken = userName;
        accountId = user;
        joinToken = roomId2;
        updateDomainByArea(roomId2); //更新域名
        // joining stays true until either callback runs, and channelJoined is reset so that state
        // from an earlier join does not carry over.
        joining = true;
        channelJoined = false;
        new RoomJoinRequest(user, userName, roomId2, new CCRequestCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(Object result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 503,
                        new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                joining = false;
                // A new join starts both sequence counters from zero, because they belong to the
                // session that is being replaced.
                settingSeq = 0;
                usersSeq = 0;
                interactBean = (CCInteractBean) result;

                interactBean.setPrivate_chat(config.isPrivate_chat());
                interactBean.setQuestion_answer(config.isQuestion_answer());
                interactBean.setSwitch_background(config.isSwitch_background());
                interactBean.setPracticeInfo(config.getPracticeInfo());
                interactBean.setVersionInfo(config.getVersionInfo());
                interactBean.setRoomBackgroundUrl(config.getBackground_url());
                interactBean.setRoomBackgroundColor(config.getBackground_color());
                interactBean.setRoomMirror(config.isMirror());
                interactBean.setAssistCamera(config.getAssistCamera());
                interactBean.setPipPermison(config.getPipPermission());
                interactBean.setRoomAutoUpMic(config.isAutoUpMic());
                interactBean.setWhiteboardType(config.getWhiteboardType());
                interactBean.setWhiteboardPage(config.getWhiteboard_page());
                interactBean.setCameraAngle(config.getCameraAngle());
                interactBean.setmCCInteractiveInfo(config.getcCInteractiveInfo());
                interactBean.setWheat_condition(config.getWheat_condition());
                interactBean.setGroupConfig(config.getGroupConfig());
                interactBean.setSetMain(config.getSetMain());
                interactBean.setPage_layout(config.getPage_layout());
                interactBean.setStartLive(config.isStartLive());
                interactBean.setDp_renderer_timeout(config.isDp_renderer_timeout());
                interactBean.setRushAnswerInfo(config.getRushAnswerInfo());
                interactBean.setRushViewCutDownDuration(config.getRushViewDuration());
                interactBean.setWhiteBoardInfo(config.getWhiteBoardInfo());
                interactBean.setWhiteBoardCutDownDuration(config.getWhiteBoardCutDownDuration());
                interactBean.setDisabled_talker_audio(config.isDisabled_talker_audio());
                interactBean.setDisabled_talker_video(config.isDisabled_talker_video());
                interactBean.setRoom_mode(config.getRoom_mode());
                interactBean.setShowCallNameDialog(config.isShowCallNameDialog());
                interactBean.setRollCallCutDownDuration(config.getRollCallCutDownDuration());
                // rollCallInfo is read without a null check, so it must be set before a join
                // succeeds.
                interactBean.setRollCallId(rollCallInfo.getRollcallId());
                interactBean.setAllow_page_switch(config.isAllow_page_switch());
                interactBean.setAllow_hands(config.isAllow_hands());
                interactBean.setAllow_feedback(config.isAllow_feedback());
                interactBean.setCustomFeedBackInfo(config.getCustomFeedBackInfo());

                //一个平台sdk,可以适应多个平台init.
                huoDePlatform = interactBean.getPlatform();
                Logger3.log("CCAtlasClient", "1-2/join?huoDePlatform=" + huoDePlatform);
                String role2 = interactBean.getUserRole();
                // A role string missing from this switch, including "auditor", fails the join with
                // code 8002 before any media engine is created.
                switch (role2) {
                    case "presenter":
                        role = 0;
                        break;

                    case "talker":
                        role = 1;
                        break;

                    case "inspector":
                        role = 3;
                        break;

                    case "assistant":
                        role = 4;
                        break;

                    case "aul":
                        role = 7;
                        break;

                    case "aum":
                        role = 8;
                        break;

                    case "auh":
                        role = 9;
                        break;

                    default:
                        int errorCode = 8002;
                        int errorString = R.string.cc_join_error_role;
                        callback.onFailure(errorCode, Logger3.getString(errorString));
                        Logger3.log("CCAtlasClient", errorCode + Logger3.getString(errorString));
                        LiveLogReporter.joinFailLog(user, userName, interactBean.getAid(), errorCode, Logger3.getString(errorString), start);
                        return;
                }

                // 第一步, 判断身份并且初始化LiveManager.
                if (role == 4) {
                    // An assistant always joins with stealth 0; the configured value applies only
                    // to other roles.
                    interactBean.setAssistant_stealth(0);
                } else {
                    interactBean.setAssistant_stealth(config.getAssistant_stealth());
                }
                interactBean.setIn_out_sound(config.getIn_out_sound());

                Logger3.log("CCAtlasClient", "1-2/join?step=2");
                try {
                    CCLowStream lowStream = config.getLowStream();
                    if (lowStream != null) {
                        String widthStr = lowStream.getWidth();
                        // Dual stream is enabled only when the configured low-stream width differs
                        // from the room's maximum resolution. A width that is not a number throws,
                        // and the catch below reports that as error 8006.
                        if (widthStr != null && Integer.parseInt(widthStr) != interactBean.getMax_resolution()) {
                            dualStreamEnabled = true;
                        }
                    }
                    // Any earlier engine is destroyed before a new one is made, so that two
                    // engines never hold the devices at once.
                    if (mediaEngine != null) {
                        mediaEngine.destroy();
                    }

                    // The platform number picks the engine: 1 gives AgoraLiveManager, 2 gives
                    // ZegoLiveManager, and 6, 7 or 8 give TrtcLiveManager. Any other number fails
                    // the join with code 8001.
                    if (huoDePlatform == 1) {
                        LiveConfig liveConfig = new LiveConfig();
                        liveConfig.setRoomId(interactBean.getRoom().getRoomId());
                        liveConfig.setRole(role);
                        liveConfig.setPlatform(interactBean.getPlatform());
                        liveConfig.setAudio_quality_music(config.isSound_quality());

                        AgoraInfo agoraInfo = new AgoraInfo();
                        agoraInfo.setAgoraAppId(interactBean.getAgoAppId());
                        agoraInfo.setAgoraUid(interactBean.getAid());
                        agoraInfo.setAgoraToken(interactBean.getAgoToken());
                        agoraInfo.setPubCdnSwitch(interactBean.getPubCdnSwitch());
                        agoraInfo.setAgoRtmpCdn(interactBean.getAgoRtmpCdn());
                        agoraInfo.setUpdateRtmpLayout(isLandscape);
                        liveConfig.setAgoraInfo(agoraInfo);

                        mediaEngine = new AgoraLiveManager(context, liveConfig, liveManagerListener);
                    } else if (huoDePlatform == 2) {
                        LiveConfig liveConfig = new LiveConfig();
                        liveConfig.setRoomId(interactBean.getRoom().getRoomId());
                        liveConfig.setRole(role);
                        liveConfig.setPlatform(interactBean.getPlatform());
                        liveConfig.setUserId(interactBean.getUserId());
                        liveConfig.setAudio_quality_music(config.isSound_quality());

                        ZegoInfo zegoInfo = new ZegoInfo();
                        zegoInfo.setZegoAppId(interactBean.getmZegoAppId());
                        zegoInfo.setZegoAppSign(interactBean.getmZegoAppsign());
                        zegoInfo.setZegoToken(interactBean.getmZegoToken());
                        zegoInfo.setZegoStreamId(interactBean.getZegoStreamId());
                        liveConfig.setZegoInfo(zegoInfo);

                        mediaEngine = new ZegoLiveManager(context, liveConfig, liveManagerListener);
                    } else if (huoDePlatform == 6 || huoDePlatform == 7 ||
                               huoDePlatform == 8) {
                        LiveConfig liveConfig = new LiveConfig();
                        liveConfig.setRoomId(interactBean.getRoom().getRoomId());
                        liveConfig.setRole(role);
                        liveConfig.setUserId(interactBean.getTrtc_user_id());
                        liveConfig.setAudio_quality_music(config.isSound_quality());

                        SdkConfig sdkConfig = new SdkConfig();
                        sdkConfig.setSdkAppId(interactBean.getTrtc_appid());
                        sdkConfig.setSecretkey(interactBean.getTrtc_user_sig());
                        liveConfig.setTrtcInfo(sdkConfig);

                        mediaEngine = new TrtcLiveManager(context, liveConfig, config.getStream_separate(), liveManagerListener, new LiveIdentifiable() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public String getLiveid() {
                                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 505,
                                        new Class[0], String.class);
                                if (proxyResult.isSupported) {
                                    return (String) proxyResult.result;
                                }
                                // The live id is read at call time, so a later change made by
                                // switchPlatform is seen here.
                                return interactBean.getLiveId();
                            }
                        });
                    } else {
                        int errorCode = 8001;
                        int errorString = R.string.cc_join_error_platform;
                        callback.onFailure(errorCode, Logger3.getString(errorString));
                        Logger3.log("CCAtlasClient", errorCode + Logger3.getString(errorString));
                        LiveLogReporter.joinFailLog(user, userName, interactBean.getAid(), errorCode, Logger3.getString(errorString), start);
                        return;
                    }
                    Logger3.log("CCAtlasClient", "1-2/join?step=3");
                    // init runs inside the try, so an exception from engine setup is reported as
                    // 8006 instead of escaping the callback.
                    mediaEngine.init();
                } catch (Exception e) {
                    e.printStackTrace();
                    String msg = e.getMessage();
                    int errorCode = 8006;
                    int errorString = R.string.cc_join_error_stream;
                    callback.onFailure(errorCode, Logger3.getString(errorString));
                    Logger3.log("CCAtlasClient", errorCode + Logger3.getString(errorString) + "&" + msg);
                    LiveLogReporter.joinFailLog(user, userName, interactBean.getAid(), errorCode, Logger3.getString(errorString) + "&" + msg, start);
                    return;
                }
                Logger3.log("CCAtlasClient", "1-2/join?step=4");
                // The old chat manager is destroyed before it is replaced, so that a rejoin does
                // not leave two of them receiving messages.
                if (chatManager != null) {
                    chatManager.destroy();
                    chatManager = null;
                }
                chatManager = new BarleyManager(barleyDelegate);

                Logger3.log("CCAtlasClient", "1-2/join?step=5");
                // The socket manager must be set up with this id before the MQTT connection and
                // the heartbeat below are started.
                currentUserId = buildChatUrl();

                // 一：创建SocketManager
                InteractSocketManager.getInstance().init(currentUserId);

                // A join cancelled while the request was in flight still builds the media and chat
                // state but skips the MQTT connection and operateHdb.
                if (!isCanceled) {
                    MqttManager.getInstance().createConnection(interactBean.getNewMqServer(), interactBean.getRoom().getRoomId(), interactBean.getMqServerToken(), coursewareSyncListener);

                    operateHdb(accountId, getRoomId());
                }

                Logger3.log("CCAtlasClient", "1-2/join?step=8");
                if (doubleTeacherHelper != null) {
                    doubleTeacherHelper.isDoubleTeacher(interactBean.getDoubleTechSwitch() == 1);
                }
                // disconnected mirrors the double-teacher switch, being true only when the switch
                // is 1.
                disconnected = interactBean.getDoubleTechSwitch() == 1;

                Logger3.log("CCAtlasClient", "1-2/join?step=9");
                LiveLogReporter.setBaseInfo(user, interactBean.getUserRole(), interactBean.getRoom().getRoomId(),
                                                    interactBean.getUserId(), interactBean.getUserName(),
                                                    interactBean.getPlatform(), roomId2);

                LiveLogReporter.joinLog(user, userName, interactBean.getAid(), start);
                Logger3.log("CCAtlasClient", "1-2/join?step=10");
                LiveLogReporter.setCCCrashManagerInfo(interactBean.getRoom().getRoomId(), user, interactBean.getUserRole(),
                                                              interactBean.getUserId(), interactBean.getUserName(),
                                                              interactBean.getPlatform(), roomId2);
                Logger3.log("CCAtlasClient", "1-2/join?step=11");
                // Stopping first keeps exactly one heartbeat timer running after a rejoin.
                stopHeartbeatTimer();
                startHeartbeatTimer();

                getRewardHistory(new ResultCallback2<ArrayList<CCUser>>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    public void onSuccess(ArrayList<CCUser> result2) {
                        if (PatchProxy.proxy(new Object[]{result2}, this, changeQuickRedirect, false, 506,
                                new Class[]{ArrayList.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        if (classOverListener != null) {
                            classOverListener.updateUserData();
                        }
                    }

                    public void onFailure(int code, String error) {

                    }
                });

                if (config.getGroup_status() == 1) {
                    //加入房间的时候，如果分组直播开启，调用切换分组
                    changeRoomGroup(1);
                }
                // Only a room whose big_room value is 2 loads all of its room data at join time.
                if (interactBean != null && interactBean.getBig_room() == 2) {
                    requestAllRoomData();
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                if (PatchProxy.proxy(new Object[]{errorCode, errorMsg}, this, changeQuickRedirect, false, 504,
                        new Class[]{int.class, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                // A failed request reports -1 as the user id in the failure log, because no
                // interactBean exists yet.
                joining = false;
                callback.onFailure(errorCode, errorMsg);
                LiveLogReporter.joinFailLog(user, userName, -1, errorCode, errorMsg, start);
            }
        });
    }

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
                            public void onFailure(HttpCall apiCall, Throwable throwable) {

                            }

                            @Override
                            public void onResponse(HttpCall apiCall, HttpResponse2 httpResponse) {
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
        ObjectUtil.requireNonNull(userId, "region == null");

        HttpCall apiCall = httpClient.createToken(interactBean.getRoom().getRoomId(), accountId, userId, role, avatar, new ApiCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onFailure(HttpCall apiCall, Throwable throwable) {
                if (PatchProxy.proxy(new Object[]{apiCall, throwable}, this, changeQuickRedirect, false, 556,
                        new Class[]{HttpCall.class, Throwable.class}, void.class).isSupported) {
                    return;
                }
                LogFileWriter.getInstance().writeTxtToFile("CCApi.log", "[" + getTime(System.currentTimeMillis()) + "]: createToken: " + throwable.getMessage());

                failOnUiThread(1004, throwable.getMessage(), getTokenCallback);
            }

            @Override
            public void onResponse(HttpCall apiCall, HttpResponse2 httpResponse) {
                if (PatchProxy.proxy(new Object[]{apiCall, httpResponse}, this, changeQuickRedirect, false, 555,
                        new Class[]{HttpCall.class, HttpResponse2.class}, void.class).isSupported) {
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
        LiveLogReporter.teacherSwitchPlatform();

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
                InteractSocketManager.getInstance().sendSwitchPlatform(huodePlatform, accountId, interactBean.getRoom().getRoomId(), progressPlatform);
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
                    public void onFailure(HttpCall apiCall, Throwable throwable) {
                        if (PatchProxy.proxy(new Object[]{apiCall, throwable}, this, changeQuickRedirect, false, 568,
                                new Class[]{HttpCall.class, Throwable.class}, void.class).isSupported) {
                            return;
                        }
                        if (resultCallback != null) {
                            failOnUiThread(1004, throwable.getMessage(), resultCallback);
                        }
                    }

                    @Override
                    public void onResponse(HttpCall apiCall, HttpResponse2 httpResponse) {
                        if (PatchProxy.proxy(new Object[]{apiCall, httpResponse}, this, changeQuickRedirect, false, 567,
                                new Class[]{HttpCall.class, HttpResponse2.class}, void.class).isSupported) {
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
            long xxx = RoomJsonParser.parseTimestamp(message);
            long yyy = System.currentTimeMillis() - xxx;

            try {
                interactBean.setLiveTime(String.valueOf(Long.valueOf(interactBean.getLiveTime()) + yyy));
            } catch (Exception e) {
                e.printStackTrace();
            }

            isUpdating = true;
        }

        if (questionListener != null) {
            questionListener.isAllowAskQuestion(RoomJsonParser.parseAllowQuestion(message));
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
        roomContext = RoomJsonParser.parseRoomContext(message, roomContext, interactBean);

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
                        BreakoutRoomUser roomInfoBean = new BreakoutRoomUser();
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
    private void sendRoomRequest(Map<String, Object> params, ActionCallback<Void> stringCallback) {
        if (PatchProxy.proxy(new Object[]{params, stringCallback}, this, changeQuickRedirect, false, 271,
                new Class[]{Map.class, ActionCallback.class}, void.class).isSupported) {
            return;
        }
        // Writes into the caller's map, so the caller's params object is changed.
        params.put("userid", getAccountId());
        params.put("live_roomid", getRoomId());
        new RoomSettingRequest(params, new CCRequestCallback() {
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
        LiveLogReporter.onLiveStartLog();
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
        new RoomGroupRequest(getRoomId(), accountId, new CCRequestCallback() {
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
        new HdbOperateRequest(userId, roomId, new CCRequestCallback() {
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
        liveApi.assistDown(userId == null ? interactBean.getUserId() : userId, interactBean.getRoom().getRoomId(), new ClassroomHttpCallback() {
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
                    BreakoutRoomUser userInfo = new BreakoutRoomUser();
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
        new LiveSwitchStopRequest(interactBean.getRoom().getRoomId(), accountId, new CCRequestCallback() {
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

    private static class InstanceHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * The instance is made the first time getInstance reaches the holder, so the SDK manager
         * must already hold a context by then.
         */
        private static InteractManager instance = new InteractManager(SdkManager.getInstance().getContext());
    }

    @Deprecated
    private void sendRequestWithCallback(String s, final ResultCallback2<Void> callback) {
        httpClient.prespeak(s, interactBean.getRoom().getRoomId(), new ClassroomHttpCallback() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onFailure(HttpCall httpCall, Throwable throwable) {
                if (PatchProxy.proxy(new Object[] { httpCall, throwable }, this, changeQuickRedirect, false, 591, new Class[] { HttpCall.class, Throwable.class }, Void.TYPE).isSupported) {
                    return;
                }
                if (callback != null) {
                    // Error code 1004 is passed on with the throwable's message; both results are
                    // sent to the UI thread only when a callback was given.
                    InteractManager.this.failOnUiThread(1004, throwable.getMessage(), callback);
                }
            }

            @Override
            public void onResponse(HttpCall httpCall, HttpResponse3 response) {
                if (PatchProxy.proxy(new Object[] { httpCall, response }, this, changeQuickRedirect, false, 590, new Class[] { HttpCall.class, HttpResponse3.class }, Void.TYPE).isSupported) {
                    return;
                }
                if (callback != null) {
                    InteractManager.this.successOnUiThread(callback, null);
                }
            }
        });
    }

    private void checkInit() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 60, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // A missing SDK manager only prints a stack trace; the exception is caught here and the
        // caller goes on.
        if (SdkManager.getInstance() == null) {
            try {
                throw new SdkException(Logger3.getString(R.string.cc_error_no_init));
            } catch (SdkException e) {
                e.printStackTrace();
            }
        }
    }

    private void setSocketListeners() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 61, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        InteractSocketManager.getInstance().setLiveSocketListener(liveSocketListener);
        // 直播间聊天
        InteractSocketManager.getInstance().setChatSocketListener(chatSocketListener);
        // 直播间互动socket状态监听
        InteractSocketManager.getInstance().setInteractSocketListener(interactSocketListener);
        // 公共类监听
        InteractSocketManager.getInstance().setSocketListener(socketListener);
        InteractSocketManager.getInstance().setOtherSocketListener(otherSocketListener);
        InteractSocketManager.getInstance().setCCDomSocketListener(domSocketListener);
        InteractSocketManager.getInstance().setCCPPTTriggerListener(pptTriggerListener);
        InteractSocketManager.getInstance().setCCSWitchOperateSettingListener(switchOperateListener);
        InteractSocketManager.getInstance().setUserControlSocketListener(userControlListener);
        // 题目相关socket
        InteractSocketManager.getInstance().setQuestionEventListener(questionEventListener);
        // 分组相关socket
        InteractSocketManager.getInstance().setGroupEventListener(groupEventListener);
        // 布局相关socket
        InteractSocketManager.getInstance().setSwitchLayoutListener(layoutListener);
    }

    private void reportEnterLog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 104, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // interactBean is null before a join and after disconnect, so no log is sent then.
        if (interactBean == null) {
            return;
        }
        // The request is built with the current bitrate and audio mode; nothing is kept from it.
        // mediaEngine must not be null once interactBean is set.
        new EnterLogRequest(interactBean.getRoom().getRoomId(), interactBean.getUserId(), mediaEngine.getStreamId(), interactBean.getLiveId(), bitrate, defaultBitrate, audioMode);
    }

    private void reportExitLog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 105, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (interactBean == null) {
            return;
        }
        new ExitLogRequest(interactBean.getRoom().getRoomId(), interactBean.getUserId(), mediaEngine.getStreamId(), interactBean.getLiveId(), bitrate, defaultBitrate, audioMode);
    }

    public static InteractManager getInstance() {
        // A patch, when present, may return another instance in place of the holder's.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 59, new Class[0], InteractManager.class);
        if (proxy.isSupported) {
            return (InteractManager) proxy.result;
        }
        return InstanceHolder.instance;
    }

    public static int getRoleInt(String roleString) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[] { roleString }, null, changeQuickRedirect, true, 58, new Class[] { String.class }, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        // Maps server role names to role codes; any unknown name gives -1. A null roleString
        // throws from the switch before any case is tested.
        switch(roleString) {
            case "presenter":
                return 0;
            case "talker":
                return 1;
            case "inspector":
                return 3;
            case "auh":
                return 9;
            case "aul":
                return 7;
            case "aum":
                return 8;
            default:
                return -1;
        }
    }

    @Deprecated
    private String getTime(long time) {
        // A new formatter is built on each call because SimpleDateFormat is not thread-safe; the
        // time is shown in the device's default time zone.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss");
        return simpleDateFormat.format(new Date(time));
    }

    private void disconnect() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 140, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Logger3.log("CCAtlasClient", "1-7/disconnectSocket");
        // Everything owned by the room session is cleared and listeners dropped before the socket,
        // MQTT and IM managers are released, so late callbacks find null listeners and empty
        // lists.
        surfaceViews.clear();
        callbackMap.clear();
        cachedKeys.clear();
        deprecatedUsers.clear();
        activeUsers.clear();
        inactiveUsers.clear();
        deprecatedTeachers.clear();
        deprecatedUserMap.clear();
        cachedList.clear();
        joinedStreams.clear();
        // msgIds and messageIds are static, so clearing them here also affects any later instance.
        msgIds.clear();
        messageIds.clear();
        routeOptimizationListener = null;
        roomContext = null;
        interactBean = null;
        classStatusListener = null;
        deviceErrorListener = null;
        connected = false;
        chatMessageListener = null;
        ccChatListener = null;
        classOverListener = null;
        lockListener = null;
        answerListener = null;
        ballotListener = null;
        joinCallback = null;
        practiceListener = null;
        annotationListener = null;
        brainstormListener = null;
        mediaSyncListener = null;
        customStatusListener = null;
        classSessionListener = null;
        notifyMaiStatusListener = null;
        authListener = null;
        chatMessages.clear();
        pptRefreshListener = null;
        docDomListener = null;
        classPreStatusListener = null;
        InteractSocketManager.getInstance().release();
        MqttManager.getInstance().release();
        MqttClientManager.getInstance().disconnect();
        ClassicIMManager.getInstance().release();
    }

    private void reportLog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 141, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        String roomId = getRoomId();
        String userIdInPusher = getUserIdInPusher();
        // Both ids are needed to build the "roomId_userId" log key; an empty or null one only logs
        // and skips the report.
        if (roomId == null || roomId.length() == 0) {
            Logger3.log("reportLog?roomId == null");
            return;
        }
        if (userIdInPusher == null || userIdInPusher.length() == 0) {
            Logger3.log("reportLog?userid == null");
            return;
        }
        LogService.getInstance().reportLogInfo(roomId + "_" + userIdInPusher, new LogCallback<String>() {

            public static ChangeQuickRedirect changeQuickRedirect;

            public void handleSuccess(String str) {
                if (PatchProxy.proxy(new Object[] { str }, this, changeQuickRedirect, false, 397, new Class[] { String.class }, Void.TYPE).isSupported) {
                    return;
                }
                Logger3.log("reportLog?response");
            }

            @Override
            public void onFailure(int i, String str) {
                if (PatchProxy.proxy(new Object[] { new Integer(i), str }, this, changeQuickRedirect, false, 398, new Class[] { Integer.TYPE, String.class }, Void.TYPE).isSupported) {
                    return;
                }
                Logger3.log("reportLog?errorCode=" + i + "&errorMsg=" + str);
            }

            @Override
            public void onSuccess(String str) {
                handleSuccess(str);
            }
        });
    }

    private void logOut() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 142, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Logger3.log("CCAtlasClient", "logOut");
        new LogoutRequest(accessToken, new CCRequestCallback<String>() {

            public static ChangeQuickRedirect changeQuickRedirect;

            public void handleSuccess(String str) {
            }

            @Override
            public void onFailure(int i, String str) {
            }

            @Override
            public void onSuccess(String str) {
                handleSuccess(str);
            }
        });
    }

    private void studentSwitchPlatform() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 148, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The presenter (role 0) never switches platform; only other roles leave the mic and
        // rejoin.
        if (role == 0) {
            return;
        }
        try {
            // routeOptimizationListener may be null at this point; the exception from that is
            // caught and printed, and the switch goes on.
            routeOptimizationListener.onStudentDownMai();
        } catch (Exception e) {
            e.printStackTrace();
        }
        LiveLogReporter.studentSwitchPlatform();
        Logger3.log("CCAtlasClient", "talkerSwitchPlatform");
        // Rejoins with the saved tokens and account id, so these must still hold the values from
        // the earlier join.
        join(accessToken, accountId, joinToken, false, new ResultCallback2<CCInteractBean>() {

            public static ChangeQuickRedirect changeQuickRedirect;

            public void handleJoinSuccess(CCInteractBean ccInteractBean) {
                if (PatchProxy.proxy(new Object[] { ccInteractBean }, this, changeQuickRedirect, false, 417, new Class[] { CCInteractBean.class }, Void.TYPE).isSupported) {
                    return;
                }
                Logger3.log("CCAtlasClient", "studentSwitchPlatform: join:success");
                // Stream lists are cleared only after the rejoin succeeds; on failure they are
                // kept and the listener gets the error text.
                cachedList.clear();
                joinedStreams.clear();
                if (routeOptimizationListener != null) {
                    routeOptimizationListener.onStopRouteOptimization();
                }
            }

            @Override
            public void onFailure(int i, String s) {
                if (PatchProxy.proxy(new Object[] { new Integer(i), s }, this, changeQuickRedirect, false, 418, new Class[] { Integer.TYPE, String.class }, Void.TYPE).isSupported) {
                    return;
                }
                Logger3.log("CCAtlasClient", "studentSwitchPlatform: join:" + s);
                if (routeOptimizationListener != null) {
                    routeOptimizationListener.onRouteOptimizationError(s);
                }
            }

            @Override
            public void onSuccess(CCInteractBean ccInteractBean) {
                handleJoinSuccess(ccInteractBean);
            }
        });
    }

    private void startHeartbeatTimer() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 149, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        heartbeatSeq = 1L;
        heartbeatCount = 1;
        heartbeatTimer = new Timer();
        heartbeatTask = new TimerTask() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 419, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // stopHeartbeatTimer sets heartbeatTimer to null before it cancels the task, so a
                // run already in progress returns here instead of doing work after the stop.
                if (heartbeatTimer == null) {
                    return;
                }
                InteractSocketManager.getInstance().getRoomCount();
                if (classOverListener != null && classConfig != null && classConfig.isClassover_time_open()) {
                    // Minutes in the config are turned into milliseconds: a classover_time of 5
                    // gives 5 × 60 × 1000 = 300000 ms before the end time.
                    long classOverTime = classConfig.getClassover_time() * 60 * 1000;
                    long endTime = classConfig.getEnd_time() - Logger3.getCurrentTimeMillis();
                    // The tip fires on every tick inside the warning window, not once, and stops
                    // once endTime drops to zero or below.
                    if (endTime <= classOverTime && endTime > 0) {
                        classOverListener.classOverTip(classConfig);
                    }
                }
                heartbeatCount++;
                // heartbeatCount is reset to 1 on the 20th count, so the log step runs on ticks
                // 19, 38, 57, and so on; heartbeatSeq is increased only when a log is sent.
                if (heartbeatCount >= 20) {
                    heartbeatCount = 1;
                    boolean isPresenter = getRole() == 0;
                    // A presenter reports the quality of its own published stream; every other
                    // role reports the quality of the stream it plays.
                    QualityInfo mPlayQuality = isPresenter ? publishQuality : playQuality;
                    LiveLogReporter.heartLog(heartbeatSeq++, interactBean != null ? interactBean.getLiveTime() : "", isPresenter, mPlayQuality, buildChatUrl());
                }
            }
        };
        // First tick fires after 1 s, then every 3 s; run() counts ticks and sends a heart log
        // only every 19th tick, so roughly once a minute (19 × 3 s = 57 s).
        heartbeatTimer.schedule(heartbeatTask, 1000, 3L * 1000);
    }

    private void stopHeartbeatTimer() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 150, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // heartbeatTask is cancelled only inside this check, which relies on heartbeatTimer and
        // heartbeatTask always being set and cleared together as in startHeartbeatTimer.
        if (heartbeatTimer != null) {
            heartbeatTimer.cancel();
            heartbeatTimer = null;
            heartbeatTask.cancel();
            heartbeatTask = null;
            heartbeatSeq = 1L;
        }
    }

    private void setRoleSuccess() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 152, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Logger3.log("CCAtlasClient", "1-11/setRoleSuc?changeRole=" + pendingRole);
        // pendingRole of -1 means no role change is waiting; it is reset to -1 here so a second
        // success for the same change does nothing.
        if (pendingRole == -1) {
            return;
        }
        role = pendingRole;
        pendingRole = -1;
        // Role 7 ("aul" in getRoleInt) joins the media channel; any other target role leaves it
        // and clears channelJoined.
        if (role == 7) {
            mediaEngine.joinChannel();
        } else {
            mediaEngine.leaveChannel();
            channelJoined = false;
        }
        if (roleChangeCallback != null) {
            roleChangeCallback.onSuccess("");
        }
    }

    private void changeToTalkerSuccess() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 154, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Logger3.log("CCAtlasClient", "1-11/changeToTalkerSuc?mRole=" + role);
        // Nothing changes unless a role-change callback is waiting, so a repeated success does not
        // overwrite defaultRole with talker.
        if (roleChangeCallback == null) {
            return;
        }
        // Only roles 8 ("aum") and 9 ("auh") join the media channel here; the role held before the
        // switch is kept in defaultRole before role becomes talker (1).
        if (mediaEngine != null && (role == 8 || role == 9)) {
            mediaEngine.joinChannel();
        }
        defaultRole = role;
        role = 1;
        if (roleChangeCallback != null) {
            roleChangeCallback.onSuccess("");
            // The callback is cleared after one use, so later calls return early at the null check
            // above.
            roleChangeCallback = null;
        }
    }

    private String createUniqueKey() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 161, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // The key is liveId, pusher user id and current time joined by "_"; it is null when no
        // room is joined.
        return interactBean != null ? (interactBean.getLiveId() + "_" + getUserIdInPusher() + "_" + System.currentTimeMillis()) : null;
    }

    private void registerListeners() {
        // Every method starts with this guard. When the patch redirect reports the call as
        // supported, the redirect has already handled it, and the body below is skipped. For
        // methods with a return value, the redirect's result is returned in its place.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 169, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Incoming courseware IM messages are parsed on the main thread. The payload is a JSON
        // string whose "data" field is itself a JSON string holding a "value" object with a
        // "type".
        ClassicIMManager.getInstance().listen(new IMResponseCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onResponse(final Object response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 434, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                InteractManager.this.runOnUiThread(new Runnable() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 435, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        try {
                            String data = new JSONObject(response.toString()).optString("data");
                            Logger3.log("CCAtlasClient", "CCCoursewareIM:" + data + "\n");
                            if (data == null) {
                                return;
                            }
                            JSONObject value = new JSONObject(data).optJSONObject("value");
                            if (value != null) {
                                String type = value.optString("type");
                                JSONObject itemData = value.optJSONObject("data");
                                // The "detail" type loads a whole courseware. Fields are captured
                                // into finals before posting again, because the inner Runnable
                                // runs later.
                                if (type.equals("detail")) {
                                    final String courseId = value.optString("courseid");
                                    final String nonce = value.optString("nonce");
                                    // isclean is read as an int, and only the value 2 is passed on
                                    // as a clean load. Any other value, or a missing key, counts
                                    // as false.
                                    final int isClean = value.optInt("isclean");
                                    InteractManager.this.runOnUiThread(new Runnable() {
                                        public static ChangeQuickRedirect changeQuickRedirect;

                                        @Override
                                        public void run() {
                                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 436, new Class[0], Void.TYPE).isSupported) {
                                                return;
                                            }
                                            if (InteractManager.this.coursewareListener != null) {
                                                InteractManager.this.coursewareListener.loadCourseware(courseId, nonce, isClean == 2);
                                            }
                                        }
                                    });
                                } else if (type.equals("wheel")) {
                                    // The wheel value is forwarded at once from this main-thread
                                    // Runnable rather than posted again. Unlike the other
                                    // branches, it has no null check on the listener.
                                    double windowPage = itemData.optJSONObject("wheel").optDouble("window_page");
                                    InteractManager.this.coursewareListener.receiveWheel(windowPage);
                                } else {
                                    // Any type other than detail or wheel is wrapped as a generic
                                    // courseware item with its raw "data" object.
                                    final ShapeElement item = new ShapeElement(type, itemData);
                                    InteractManager.this.runOnUiThread(new Runnable() {
                                        public static ChangeQuickRedirect changeQuickRedirect;

                                        @Override
                                        public void run() {
                                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 437, new Class[0], Void.TYPE).isSupported) {
                                                return;
                                            }
                                            if (InteractManager.this.coursewareListener != null) {
                                                InteractManager.this.coursewareListener.receiveCoursewareItem(item);
                                            }
                                        }
                                    });
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
        // IM connection state is relayed to the connection listener when one is set. Each state is
        // also reported with its own code: 200 connect, 201 reconnect, 402 reconnecting, 401
        // disconnect.
        ClassicIMManager.getInstance().setConnectionListener(new ConnectionListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onConnect() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 438, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                Logger3.log("CCAtlasClient", "CCCoursewareIM:onConnect");
                if (InteractManager.this.cityListController != null) {
                    InteractManager.this.cityListController.onIMConnect();
                }
                LiveLogReporter.imLog(200, "", "");
            }

            @Override
            public void onReconnect() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 439, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                Logger3.log("CCAtlasClient", "CCCoursewareIM:onReconnect");
                if (InteractManager.this.cityListController != null) {
                    InteractManager.this.cityListController.onIMReconnect();
                }
                LiveLogReporter.imLog(201, "", "");
            }

            @Override
            public void onReconnecting() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 440, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                Logger3.log("CCAtlasClient", "CCCoursewareIM:onReconnecting");
                if (InteractManager.this.cityListController != null) {
                    InteractManager.this.cityListController.onIMReconnecting();
                }
                LiveLogReporter.imLog(402, "", "");
            }

            @Override
            public void onDisconnect() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 441, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                Logger3.log("CCAtlasClient", "CCCoursewareIM:onDisconnect" + (InteractManager.this.cityListController != null));
                if (InteractManager.this.cityListController != null) {
                    InteractManager.this.cityListController.onIMDisconnect();
                }
                LiveLogReporter.imLog(401, "", "");
            }
        });
        // Practice drawing and page events go through the main thread. Dice events are passed
        // straight to the interaction listener on the calling thread.
        ClassicIMManager.getInstance().setPracticeListener(new PracticeListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onDraw(final String data) {
                if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 442, new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }
                InteractManager.this.runOnUiThread(new Runnable() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 446, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        if (InteractManager.this.practiceListener != null) {
                            InteractManager.this.practiceListener.onDraw(data);
                        }
                    }
                });
            }

            @Override
            public void pageChange(final String page) {
                if (PatchProxy.proxy(new Object[]{page}, this, changeQuickRedirect, false, 443, new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }
                InteractManager.this.runOnUiThread(new Runnable() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 447, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        if (InteractManager.this.practiceListener != null) {
                            InteractManager.this.practiceListener.pageChange(page);
                        }
                    }
                });
            }

            @Override
            public void onDiceStart(DiceInfo diceBean) {
                if (PatchProxy.proxy(new Object[]{diceBean}, this, changeQuickRedirect, false, 444, new Class[]{DiceInfo.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (InteractManager.this.classOverListener != null) {
                    InteractManager.this.classOverListener.onDiceStart(diceBean);
                }
            }

            @Override
            public void onDiceResult(DiceInfo diceBean) {
                if (PatchProxy.proxy(new Object[]{diceBean}, this, changeQuickRedirect, false, 445, new Class[]{DiceInfo.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (InteractManager.this.classOverListener != null) {
                    InteractManager.this.classOverListener.onDiceResult(diceBean);
                }
            }
        });
        // Whiteboard events are forwarded unchanged on the calling thread and are dropped when no
        // interaction listener is set.
        ClassicIMManager.getInstance().setWhiteBoardListener(new WhiteBoardListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void openLitterBoardEvent(String id, int width) {
                if (PatchProxy.proxy(new Object[]{id, new Integer(width)}, this, changeQuickRedirect, false, 448, new Class[]{String.class, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                if (InteractManager.this.classOverListener != null) {
                    InteractManager.this.classOverListener.onWhiteBoardActivityId(id, width);
                }
            }

            @Override
            public void collectLitterBoardEvent(String id) {
                if (PatchProxy.proxy(new Object[]{id}, this, changeQuickRedirect, false, 449, new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (InteractManager.this.classOverListener != null) {
                    InteractManager.this.classOverListener.onWhiteBoardCollection(id);
                }
            }

            @Override
            public void publishLitterBoardEvent(String id, final String path, final String s) {
                if (PatchProxy.proxy(new Object[]{id, path, s}, this, changeQuickRedirect, false, 450, new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (InteractManager.this.classOverListener != null) {
                    InteractManager.this.classOverListener.onWhiteBoardPublish(id, path, s);
                }
            }

            @Override
            public void closeWhiteBoardEvent(String id) {
                if (PatchProxy.proxy(new Object[]{id}, this, changeQuickRedirect, false, 451, new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (InteractManager.this.classOverListener != null) {
                    InteractManager.this.classOverListener.onWhiteBoardClose(id);
                }
            }

            @Override
            public void reopenWhiteBoardEvent(String id) {
                if (PatchProxy.proxy(new Object[]{id}, this, changeQuickRedirect, false, 452, new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (InteractManager.this.classOverListener != null) {
                    InteractManager.this.classOverListener.onReopenBoard(id);
                }
            }
        });
    }

    private void clearOnlineUsers() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 195, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The online user map and the group and audience flags are reset together. When the map
        // was never created, the flags are left as they are.
        Map<String, CCUser> map = this.muteUserMap;
        if (map != null) {
            map.clear();
            this.groupActive = false;
            this.inGroup = false;
            this.audienceLoaded = false;
        }
    }

    /**
     * All posted work goes through the main handler, so listener callbacks reach the UI in posting
     * order.
     */
    private void runOnUiThread(Runnable runnable) {
        if (PatchProxy.proxy(new Object[]{runnable}, this, changeQuickRedirect, false, 215, new Class[]{Runnable.class}, Void.TYPE).isSupported) {
            return;
        }
        this.mainHandler.post(runnable);
    }

    /**
     * Only one room data request runs at a time. The flag is set here and cleared in both
     * onFailure and the success handler, so a later call can start a new request once the previous
     * one has finished either way.
     */
    private synchronized void requestAllRoomData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 232, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (this.isAllStudentIdle) {
            return;
        }
        this.isAllStudentIdle = true;
        // The callback type gets onSuccess; it casts to JSONObject and forwards to handleSuccess,
        // which holds the real logic.
        new RoomContextRequest(getRoomId(), new CCRequestCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void handleSuccess(JSONObject result) {
                if (!PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 499, new Class[]{JSONObject.class}, Void.TYPE).isSupported) {
                    try {
                        int newUsersSeq = result.optInt("usersSeq");
                        int newSettingSeq = result.optInt("settingSeq");
                        Logger3.log("CCAtlasClient", "requestAllRoomData onSuccess: data settingSeq:" + newSettingSeq + ", loacal mSettingSeq:" + InteractManager.this.settingSeq + ",  data usersSeq:" + newUsersSeq + ", loacal mUsersSeq:" + InteractManager.this.usersSeq);
                        // Only apply data that is newer than what is held locally
                        if (newUsersSeq > InteractManager.this.usersSeq || newSettingSeq > InteractManager.this.settingSeq) {
                            InteractManager.this.usersSeq = newUsersSeq;
                            InteractManager.this.settingSeq = newSettingSeq;
                            String resp = result.toString();
                            Logger3.log("CCAtlasClient", "requestAllRoomData onSuccess  result" + resp);
                            InteractManager.this.refreshRoomContext(resp, true);
                        } else {
                            Logger3.log("CCAtlasClient", "requestAllRoomData onSuccess data not latest");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Logger3.handleException("CCAtlasClient", e);
                    }
                    // This runs after the try/catch, so the in-flight flag is released even when
                    // parsing or refreshRoomContext throws.
                    InteractManager.this.isAllStudentIdle = false;
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                if (!PatchProxy.proxy(new Object[]{new Integer(errorCode), errorMsg}, this, changeQuickRedirect, false, 500, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                    InteractManager.this.isAllStudentIdle = false;
                    Logger3.log("CCAtlasClient", "requestAllRoomData onFailure  errorMsg:" + errorMsg);
                }
            }

            @Override
            public void onSuccess(Object result) {
                handleSuccess((JSONObject) result);
            }
        });
    }

    private String buildChatUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 233, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Without an interact bean there is no chat address, and null is returned. Otherwise the
        // form is <chatURL>/<roomId>?sessionid=<userSessionId>&platform=2&terminal=1.
        CCInteractBean cCInteractBean = this.interactBean;
        if (cCInteractBean == null) {
            return null;
        }
        return cCInteractBean.getChatURL() + "/" + this.interactBean.getRoom().getRoomId() + "?sessionid=" + this.interactBean.getUserSessionId() + "&platform=2&terminal=1";
    }

    /**
     * Switching into double-teacher mode: streams with template 8 are offered for subscription,
     * and the document view moves to the tech room when one is known.
     */
    private void notifyDoubleTeacherEnabled() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 240, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        for (RemoteStream remoteStream : getSubscribeRemoteStreams()) {
            if (this.routeOptimizationListener != null && remoteStream.getRemoteStream().getTemplate() == 8) {
                this.routeOptimizationListener.onStreamAllowSub(remoteStream);
            }
        }
        CCInteractBean cCInteractBean = this.interactBean;
        if (cCInteractBean != null && cCInteractBean.getTechRoomId() != null && this.assistantListener != null) {
            this.assistantListener.doubleTeacherToDoc(this.interactBean.getTechRoomId());
        }
        if (this.doubleTeacherDrawListener != null) {
            // Each permission flag that is set is sent negated, which means false here. The
            // disabled path sends the same flags un-negated, which means true. Flags that are
            // clear send nothing in either direction.
            if (this.doubleTeacherDraw) {
                this.doubleTeacherDrawListener.DoubleTeacherIsDraw(!this.doubleTeacherDraw);
            }
            if (this.doubleTeacherSetUpTeacher) {
                this.doubleTeacherDrawListener.DoubleTeacherIsSetUpTeacher(!this.doubleTeacherSetUpTeacher);
            }
        }
        TeacherStateListener teacherStateListener = this.doubleTeacherHelper;
        if (teacherStateListener != null) {
            // Both mode changes pass the disconnected field, not a fixed value for the mode.
            teacherStateListener.isDoubleTeacher(this.disconnected);
        }
        BarleyManager barleyManager = this.chatManager;
        if (barleyManager != null) {
            barleyManager.doubleTeacherSpeakDown();
        }
    }

    /**
     * Leaving double-teacher mode reverses the enabled path. Template 8 streams are removed and
     * the document view goes back to the room's own id. This path does not call the speaking
     * manager.
     */
    private void notifyDoubleTeacherDisabled() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 241, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        for (RemoteStream remoteStream : getSubscribeRemoteStreams()) {
            if (this.routeOptimizationListener != null && remoteStream.getRemoteStream().getTemplate() == 8) {
                this.routeOptimizationListener.onStreamRemoved(remoteStream);
            }
        }
        CCInteractBean cCInteractBean = this.interactBean;
        if (cCInteractBean != null) {
            this.assistantListener.doubleTeacherToDoc(cCInteractBean.getRoom().getRoomId());
        }
        if (this.doubleTeacherDrawListener != null) {
            if (this.doubleTeacherDraw) {
                this.doubleTeacherDrawListener.DoubleTeacherIsDraw(this.doubleTeacherDraw);
            }
            if (this.doubleTeacherSetUpTeacher) {
                this.doubleTeacherDrawListener.DoubleTeacherIsSetUpTeacher(this.doubleTeacherSetUpTeacher);
            }
        }
        TeacherStateListener teacherStateListener = this.doubleTeacherHelper;
        if (teacherStateListener != null) {
            teacherStateListener.isDoubleTeacher(this.disconnected);
        }
    }

    private void checkChatAllowed() throws com.bokecc.sskt.base.common.exception.b {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 259, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Only role 1 is blocked, and only when the whole room or this user is gagged. Other roles
        // can always send.
        if (getRole() == 1 && (isRoomGag() || isGag())) {
            throw new com.bokecc.sskt.base.common.exception.b(Logger3.getString(R.string.cc_chat_error_tip));
        }
    }

    @Deprecated
    final void deprecatedNoOp() {
    }

    @Deprecated
    private void reportRoomInfo() {
        // The request is built and its result is never kept, so nothing here observes its outcome.
        new BasicInfoRequest(this.interactBean.getRoom().getRoomId(), this.interactBean.getUserId(), this.interactBean.getLiveId(), this.interactBean.getIsp(), this.chatSessionId, this.interactBean.getPresenterBitrate() + "", DeviceInfo2.getSystemInfo(), this.interactBean.getChatURL(), true, DeviceInfo2.checkAudioPermission(this.context), DeviceInfo2.getVerName(this.context), getRoleName(this.role));
    }

    public boolean AuthTeacherToTalker(boolean isChooseTalker, String touserid) {
        // The boolean is boxed as a Byte, 1 or 0, for the patch argument array, while the declared
        // parameter type stays boolean.
        Object[] objArr = {new Byte(isChooseTalker ? (byte) 1 : (byte) 0), touserid};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class cls = Boolean.TYPE;
        Class[] clsArr = new Class[2];
        clsArr[0] = cls;
        clsArr[1] = String.class;
        PatchProxyResult proxy = PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 218, clsArr, cls);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // Only roles 0 and 4 may assign this permission. Every other role gets false without any
        // socket call.
        int i = this.role;
        if (i != 0 && i != 4) {
            return false;
        }
        if (TextUtils.isEmpty(touserid)) {
            return false;
        }
        // Without a room context or an online user list, the target's role cannot be decided, so
        // the request is refused.
        if (this.roomContext == null || this.roomContext.getOnLineUsers() == null) {
            return false;
        }
        // The target is sent as "talker" when it appears among the online users and as "audience"
        // otherwise. The loop has no early exit, but the outcome is the same either way.
        String to_role = "audience";
        for (CCUser cCUser : this.roomContext.getOnLineUsers()) {
            if (cCUser.getUserId().equals(touserid)) {
                to_role = "talker";
            }
        }
        return InteractSocketManager.getInstance().SetupTeacher(isChooseTalker, touserid, to_role);
    }

    public void DomSynEvent(String docid, String docName, int width, int height, ResultCallback2<String> callback2) {
        // The lock only serialises issuing the requests. The callbacks arrive later, outside it.
        synchronized (this) {
            Object[] objArr = {docid, docName, new Integer(width), new Integer(height), callback2};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            Class cls = Integer.TYPE;
            if (!PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 243, new Class[]{String.class, String.class, cls, cls, ResultCallback2.class}, Void.TYPE).isSupported) {
                // The messages name userId and streamId, but the checks apply to docid and
                // docName.
                ObjectUtil.requireNonNull(docid, "userId == null");
                ObjectUtil.requireNonNull(docName, "streamId == null");
                ObjectUtil.requireNonNull(callback2, "callBack == null");
                // The position is pushed over the socket first and then persisted over HTTP. The
                // caller's callback reflects only the HTTP result.
                InteractSocketManager.getInstance().sendVideoToDoc(docid, docName, width, height);
                new VideoSyncRequest(docid, docName, width, height, new CCRequestCallback() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    public void handleSuccess(JSONObject result) {
                        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 507, new Class[]{JSONObject.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        callback2.onSuccess(Logger3.getString(R.string.cc_dom_sync_suc));
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMsg) {
                        if (PatchProxy.proxy(new Object[]{new Integer(errorCode), errorMsg}, this, changeQuickRedirect, false, 508, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        callback2.onFailure(errorCode, errorMsg);
                    }

                    @Override
                    public void onSuccess(Object result) {
                        handleSuccess((JSONObject) result);
                    }
                });
            }
        }
    }

    public void InsertMediaRequest(String roomId, String insertUserId, int mediaType, long startTime, int show, String fileName, long fileId, String docId, int pageWidth, int pageHeight, ResultCallback2<String> callback2) {
        synchronized (this) {
            Object[] objArr = {roomId, insertUserId, new Integer(mediaType), new Long(startTime), new Integer(show), fileName, new Long(fileId), docId, new Integer(pageWidth), new Integer(pageHeight), callback2};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            Class cls = Integer.TYPE;
            Class cls2 = Long.TYPE;
            if (!PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 183, new Class[]{String.class, String.class, cls, cls2, cls, String.class, cls2, String.class, cls, cls, ResultCallback2.class}, Void.TYPE).isSupported) {
                ObjectUtil.requireNonNull(roomId, "roomid == null");
                ObjectUtil.requireNonNull(fileName, "filename == null");
                ObjectUtil.requireNonNull(docId, "mediaid == null");
                // Only roomId, fileName and docId are checked for null. A null insertUserId is
                // passed on as it is.
                new InsertMediaRequest(roomId, insertUserId, mediaType, startTime, show, fileName, fileId, docId, pageWidth, pageHeight, new CCRequestCallback() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    public void handleSuccess(JSONObject result) {
                        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 464, new Class[]{JSONObject.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // Success reports a fixed localized string, not the server response.
                        callback2.onSuccess(Logger3.getString(R.string.cc_inter_video_title));
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMsg) {
                        if (PatchProxy.proxy(new Object[]{new Integer(errorCode), errorMsg}, this, changeQuickRedirect, false, 465, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        callback2.onFailure(errorCode, errorMsg);
                    }

                    @Override
                    public void onSuccess(Object result) {
                        handleSuccess((JSONObject) result);
                    }
                });
            }
        }
    }

    public void OneKeyReward(String userId, String roomId, ResultCallback2<String> callback2) {
        synchronized (this) {
            if (!PatchProxy.proxy(new Object[]{userId, roomId, callback2}, this, changeQuickRedirect, false, 181, new Class[]{String.class, String.class, ResultCallback2.class}, Void.TYPE).isSupported) {
                ObjectUtil.requireNonNull(userId, "sendUserId == null");
                ObjectUtil.requireNonNull(roomId, "roomId == null");
                // Each call sends one reward request, and callers are not stopped from repeating
                // it. Success yields a fixed localized message, and failure passes the server's
                // code and message through unchanged.
                new RewardRequest(userId, roomId, new CCRequestCallback() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    public void handleSuccess(JSONObject result) {
                        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 462, new Class[]{JSONObject.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        callback2.onSuccess(Logger3.getString(R.string.cc_award_suc));
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMsg) {
                        if (PatchProxy.proxy(new Object[]{new Integer(errorCode), errorMsg}, this, changeQuickRedirect, false, 463, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        callback2.onFailure(errorCode, errorMsg);
                    }

                    @Override
                    public void onSuccess(Object result) {
                        handleSuccess((JSONObject) result);
                    }
                });
            }
        }
    }

    @Deprecated
    public synchronized void StreamExceptionUnpublish(ResultCallback2<Void> callback) {
        // Only runs while the room is live. On failure the caller's callback is not notified; the
        // failure is only logged.
        if (!isRoomLive()) {
            return;
        }
        unLocalPublish(new ResultCallback2<Void>() {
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
    public synchronized void SubscribeStream(StreamInfo remoteStream, int mode, ResultCallback2<StreamInfo> callBack) throws StreamException {
        SubscribeStream(remoteStream, mode, callBack, false);
    }

    public synchronized void SubscribeStream(StreamInfo remoteStream, int mode, ResultCallback2<StreamInfo> callBack, boolean mirror) throws StreamException {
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
    public synchronized void SubscribeStream2(Context context, StreamInfo remoteStream, int mode, boolean mirror, ResultCallback2<StreamInfo> callBack) throws StreamException {
        SubscribeStream2(context, remoteStream, mode, mirror, false, callBack);
    }

    public synchronized void SubscribeStream2(Context context, StreamInfo remoteStream, int mode, boolean mirror, boolean smallStream, ResultCallback2<StreamInfo> callBack) throws StreamException {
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
    public void allKickDownMai(ActionCallback<Void> callback) {
        Map<String, Object> content = new ConcurrentHashMap<>();
        content.put("allow_speak", String.valueOf(false));
        sendRoomRequest(content, callback);
    }

    public void allowChat(boolean allow, ActionCallback<Void> callback) {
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
    public void assistantUpdateSpeakStatus(String roomId,String userId,String status,String pathname, ResultCallback2<Void> callback) {
        httpClient.assistResult(roomId,userId,status,pathname, new ClassroomHttpCallback() {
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

    public void cancelGagAll(ActionCallback<Void> callback) {
        allowChat(true, callback);
    }

    public void cancelGroupHelp(String userId, String bigRoomId, CCRequestCallback result) {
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
    public void changeRoomAudioState(boolean allow, ActionCallback<Void> callback) {
        Map<String, Object> content = new ConcurrentHashMap<>();
        content.put("allow_audio", String.valueOf(allow));
        sendRoomRequest(content, callback);
    }

    /**
     * Bitrate changes are refused while the room is live; otherwise only roles 0 and 4 may make
     * them. The value is sent as a decimal string.
     */
    public void changeRoomStudentBitrate(int studentBitrate, ActionCallback<Void> callback) {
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

    public void changeRoomTeacherBitrate(int teacherBitrate, ActionCallback<Void> callback) {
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
    public void changeServerDomain(String serverDomain, String areaIndex, String roomToken, ResultCallback2<Void> callback) {

    }

    /**
     * The callback must not be null; this is checked before any state changes.
     */
    public synchronized void changeToDefaultRole(ResultCallback2 callBack) {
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

    public synchronized void changeToTalker(ResultCallback2 callBack) {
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

    public synchronized void dispatch(String userid, final ResultCallback2<CCCityListSet> callback) {
        if (PatchProxy.proxy(new Object[]{userid, callback}, this, changeQuickRedirect, false, 64, new Class[]{String.class, ResultCallback2.class}, Void.TYPE).isSupported) {
            return;
        }
        LogUtil.log("CCAtlasClient", "1-2/dispatch?userid=" + userid);
        // userid is checked after it has already been logged, so a null id is logged before the
        // check throws.
        ObjectUtil.requireNonNull(userid, "userid == null");
        new CityListRequest(userid, new CCRequestCallback<CCCityListSet>() {
            @Override
            public void onSuccess(CCCityListSet data) {
                if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 399, new Class[]{CCCityListSet.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The city list is cached before the caller is notified, so code run from the
                // callback already sees the new value.
                cityListSet = data;
                callback.onSuccess(data);
            }

            @Override
            public void onFailure(int code, String msg) {
                if (PatchProxy.proxy(new Object[]{Integer.valueOf(code), msg}, this, changeQuickRedirect, false, 400, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                callback.onFailure(code, msg);
            }
        });
    }

    public synchronized void downMaiForTeacher(String userId, final ResultCallback2<Void> callback) {
        if (PatchProxy.proxy(new Object[]{userId, callback}, this, changeQuickRedirect, false, 200, new Class[]{String.class, ResultCallback2.class}, Void.TYPE).isSupported) {
            return;
        }
        new DownMaiRequest(getRoomId(), userId, new CCRequestCallback<String>() {
            @Override
            public void onSuccess(String data) {
                if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 495, new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }
                callback.onSuccess(null);
            }

            @Override
            public void onFailure(int code, String msg) {
                if (PatchProxy.proxy(new Object[]{Integer.valueOf(code), msg}, this, changeQuickRedirect, false, 496, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                callback.onFailure(code, msg);
            }
        });
    }

    public void enableAudio(boolean isDoBroadcast) {
        if (PatchProxy.proxy(new Object[]{new Byte(isDoBroadcast ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 118, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        LogUtil.log("CCAtlasClient", "1-5/enableAudio?isDoBroadcast=" + isDoBroadcast);
        if (mediaEngine != null) {
            mediaEngine.enableLocalAudio(true);
        }
        // audioDisabled is set to true after local audio has been enabled, and it is set whether
        // or not mediaEngine exists.
        audioDisabled = true;
        // The broadcast happens only when a bean exists, because the socket message carries the
        // bean's user id. Type 0 here is audio, matching 1 for video in enableVideo.
        if (isDoBroadcast && interactBean != null) {
            updateLocalMedia(true, 0);
            InteractSocketManager.getInstance().sockettoggleAudio(true, interactBean.getUserId());
        }
    }

    @Deprecated
    public void enableAudioNotUpdate(boolean isDoBroadcast) {
        // Unlike enableAudio, this turns local audio off. It also reads interactBean without a
        // null check when broadcasting.
        if (mediaEngine != null) {
            mediaEngine.enableLocalAudio(false);
        }
        audioDisabled = true;
        if (isDoBroadcast) {
            updateLocalMedia(true, 0);
            InteractSocketManager.getInstance().sockettoggleAudio(true, interactBean.getUserId());
        }
    }

    public void enableDualStreamMode(boolean enabled) {
        if (PatchProxy.proxy(new Object[]{new Byte(enabled ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 120, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The request is ignored unless dualStreamEnabled is already set, and also when
        // mediaEngine is null.
        if (dualStreamEnabled) {
            if (mediaEngine != null) {
                mediaEngine.enableDualStreamMode(enabled);
            }
        }
    }

    @Deprecated
    public void enableLocalVideo() {
        if (mediaEngine != null) {
            mediaEngine.enableLocalVideo(true);
        }
    }

    public void enableVideo(boolean isDoBroadcast) {
        if (PatchProxy.proxy(new Object[]{new Byte(isDoBroadcast ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 116, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        LogUtil.log("CCAtlasClient", "1-5/enableVideo?isDoBroadcast=" + isDoBroadcast);
        if (mediaEngine != null) {
            mediaEngine.enableLocalVideo(true);
        }
        // enableVideo sets isAudioMuted, not a video flag.
        isAudioMuted = true;
        // The broadcast happens only when a bean exists, because the socket message carries the
        // bean's user id. Type 1 here is video.
        if (isDoBroadcast && interactBean != null) {
            updateLocalMedia(true, 1);
            InteractSocketManager.getInstance().sockettoggleVideo(true, interactBean.getUserId());
        }
    }

    @Deprecated
    public void enableVideoNotUpdate(boolean isDoBroadcast) {
        if (mediaEngine != null) {
            mediaEngine.enableLocalVideo(false);
        }
        isAudioMuted = true;
        if (isDoBroadcast) {
            updateLocalMedia(true, 1);
            InteractSocketManager.getInstance().sockettoggleVideo(true, interactBean.getUserId());
        }
    }

    public void errorEventUpload(int mediaMode, int errCode, String errMsg, String videoSize) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(mediaMode), Integer.valueOf(errCode), errMsg, videoSize}, this, changeQuickRedirect, false, 279, new Class[]{Integer.TYPE, Integer.TYPE, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Both null and "" are normalised to "", so the server never receives null.
        if (TextUtils.isEmpty(errMsg)) {
            errMsg = "";
            // 传空到服务端 避免 null
        }
        // The request is only constructed. Any sending happens inside the ErrorEventRequest
        // constructor.
        new ErrorEventRequest(getUserId(), getRoomId(), mediaMode, errCode, errMsg, videoSize);
    }

    public void exitGroup(final ResultCallback2<Object> callback) {
        if (PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 275, new Class[]{ResultCallback2.class}, Void.TYPE).isSupported) {
            return;
        }
        // Uses the current groupId, which may be null if no group was joined.
        new ExitGroupRequest(groupId, new CCRequestCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 521, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                // callback may be null here; both results are then dropped silently.
                if (callback != null) {
                    callback.onSuccess(data);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if (PatchProxy.proxy(new Object[]{Integer.valueOf(code), msg}, this, changeQuickRedirect, false, 522, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (callback != null) {
                    callback.onFailure(code, msg);
                }
            }
        });
    }

    public void gagAll(ActionCallback<Void> callback) {
        if (PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 262, new Class[]{ActionCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // Muting everyone is done by disabling chat for the whole room.
        allowChat(false, callback);
    }

    public boolean gagOne(boolean isGag, String userId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(isGag ? (byte) 1 : (byte) 0), userId}, this, changeQuickRedirect, false, 220, new Class[]{Boolean.TYPE, String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // Only role 0 or 4 may gag, and only once roomContext and its online-user list exist.
        // Otherwise the method returns false without sending anything.
        if ((this.role == 0 || this.role == 4) && roomContext != null && roomContext.getOnLineUsers() != null) {
            // A user in the online-user list is gagged as "talker"; anyone else, including an
            // unknown id, as "audience".
            String role = "audience";
            for (CCUser user : roomContext.getOnLineUsers()) {
                if (user.getUserId().equals(userId)) {
                    role = "talker";
                }
            }
            // The socket call receives the inverse of isGag. chatMessages is updated only when
            // that call reports success, so the local list follows what was actually sent. Adding
            // an id that is already present leaves a duplicate, and remove drops only one copy.
            if (InteractSocketManager.getInstance().gagOne(!isGag, userId, role)) {
                if (isGag) {
                    this.chatMessages.add(userId);
                } else {
                    this.chatMessages.remove(userId);
                }
                return true;
            }
        }
        return false;
    }

    public String getAccountId() {
        return accountId;
    }

    public void getAllQuestionListData(CCRequestCallback<ArrayList<Question2>> callback) {
        if (PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 250, new Class[]{CCRequestCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // Both groupId and accessToken are passed as they stand and may be null.
        new QuestionListRequest(this.accountId, this.groupId, this.accessToken, callback);
    }

    public synchronized void getAuditList(final CCRequestCallback<JSONObject> callback) {
        if (PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 252, new Class[]{CCRequestCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // synchronized like dispatch and downMaiForTeacher. The callback itself runs whenever the
        // request completes, outside this lock.
        new AuditListRequest(getRoomId(), callback);
    }

    public String getBaseUrl() {
        return ApiConfig.baseUrl;
    }

    @Deprecated
    public String getCameraStreamId() {
        return "";
    }

    public void getChatHistory(final ResultCallback2<ChatHistory> callback) {
        if (PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 244, new Class[]{ResultCallback2.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null callback fails here, before any request is made, rather than later inside the
        // response handler.
        ObjectUtil.requireNonNull(callback, "callBack == null");
        new ViewInfoRequest(accountId, getRoomId(), accessToken, new CCRequestCallback<ChatHistory>() {
            @Override
            public void onSuccess(ChatHistory data) {
                if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 509, new Class[]{ChatHistory.class}, Void.TYPE).isSupported) {
                    return;
                }
                callback.onSuccess(data);
            }

            @Override
            public void onFailure(int code, String msg) {
                if (PatchProxy.proxy(new Object[]{Integer.valueOf(code), msg}, this, changeQuickRedirect, false, 510, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                callback.onFailure(code, msg);
            }
        });
    }

    @Deprecated
    public void getConnectionSubStats(StreamInfo info, ResultCallback2<Object> callback) {
        // The stream ids are compared but nothing is done on a match, and the callback is never
        // invoked.
        if (this.drawingStrokes.size() > 0) {
            for (int i = 0; i < this.drawingStrokes.size(); i++) {
                if (this.drawingStrokes.get(i).getStream().getStreamId().equals(info.getStreamId())) {
                }
            }
        }
    }

    public int getCupNum(String userId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{userId}, this, changeQuickRedirect, false, 178, new Class[]{String.class}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        // A user with no entry counts as 0. The map is raw, so a value that is not an Integer
        // fails at this cast.
        Integer cupCount = (Integer) this.cupCounts.get(userId);
        if (cupCount == null) {
            return 0;
        }
        return cupCount.intValue();
    }

    public int getDefaultResolution() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 110, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        LogUtil.log("CCAtlasClient", "1-5/getDefaultResolution");
        // 240 is returned only while interactBean is null. Once the bean exists, its configured
        // value (after clamping) always wins.
        int defaultResolution = 240;
        if (interactBean != null) {
            defaultResolution = interactBean.getDefault_resolution();
            // Only 240, 480, 720 and 1080 are accepted. Any other configured value is clamped:
            // above 720 becomes 720, anything else becomes 240. For example, 900 gives 720, and
            // 360 or 0 gives 240.
            if (defaultResolution != 240 && defaultResolution != 480 && defaultResolution != 720 && defaultResolution != 1080) {
                // 当配置默认分辨量 不是期望值 则降低
                if (defaultResolution > 720) {
                    return 720;
                } else {
                    return 240;
                }
            }
        }
        return defaultResolution;
    }

    public String getDomainUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 87, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return DomainSettings.getInstance().getString("severUrl");
    }

    public int getFlowerNum(String userId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{userId}, this, changeQuickRedirect, false, 179, new Class[]{String.class}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        // This reads the same cupCounts map as getCupNum, so for any user both methods return the
        // same number.
        Integer flowerCount = (Integer) this.cupCounts.get(userId);
        if (flowerCount == null) {
            return 0;
        }
        return flowerCount.intValue();
    }

    public int getFontSize() {
        return fontSize;
    }

    public void getGroupInfo(final ResultCallback2<AuthInfo> callback) {
        if (PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 193, new Class[]{ResultCallback2.class}, Void.TYPE).isSupported) {
            return;
        }
        new GroupInfoRequest(getRoomId(), accountId, new CCRequestCallback<AuthInfo>() {
            @Override
            public void onSuccess(AuthInfo data) {
                if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 468, new Class[]{AuthInfo.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The server response goes through assignGroupUsers before the caller sees it, on
                // both this path and the 2006 fallback.
                AuthInfo dataService = assignGroupUsers(data);
                callback.onSuccess(dataService);
            }

            @Override
            public void onFailure(int code, String msg) {
                if (PatchProxy.proxy(new Object[]{Integer.valueOf(code), msg}, this, changeQuickRedirect, false, 469, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Code 2006 is treated as success, not failure. The caller receives an AuthInfo
                // holding a single group named 1, passed through assignGroupUsers like a real
                // server response.
                if (code == 2006) {
                    // 没有分组信息 默认进入分组1
                    AuthInfo authInfo = new AuthInfo();
                    GroupItem groupItem = new GroupItem();
                    groupItem.setGroupName(1);
                    authInfo.getGroups().add(groupItem);
                    AuthInfo dataService = assignGroupUsers(authInfo);
                    callback.onSuccess(dataService);
                } else {
                    callback.onFailure(code, msg);
                }
            }
        });
    }

    @Deprecated
    public int getHuoDePlatform() {
        return huoDePlatform;
    }

    public boolean getInsertMediaType() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 182, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // This reads interactBean without a null check, unlike most getters here. With insert type
        // 1 the result is true only for platforms 1, 6, 7 and 8; any other insert type always
        // returns true.
        if (interactBean.getInsertMediaType() == 1) {
            if (huoDePlatform == 1 || huoDePlatform == 6 || huoDePlatform == 7 || huoDePlatform == 8) {
                return true;
            }
            return false;
        } else {
            return true;
        }
    }

    public CCInteractBean getInteractBean() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 73, new Class[0], CCInteractBean.class);
        if (result.isSupported) {
            return (CCInteractBean) result.result;
        }
        checkInit();
        // After checkInit, a missing bean gives a fresh empty CCInteractBean, so callers never
        // receive null. Changes made to that fresh bean are not kept.
        if (interactBean == null) {
            return new CCInteractBean();
        }
        return interactBean;
    }

    public String getIntercutAudioUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 74, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // null means no intercut media of this kind. A present media object without "src" gives
        // "", because optString returns an empty string rather than null.
        if (interactBean == null || !interactBean.getHasAudioMedia()) {
            return null;
        }
        return interactBean.getAudio().optString("src");
    }

    public String getIntercutVideoUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 75, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (interactBean == null || !interactBean.getHasVideoMedia()) {
            return null;
        }
        return interactBean.getVideo().optString("src");
    }

    public String getLastPPtDocRoomId() {
        return this.lastPptDocRoomId;
    }

    public String getLastPPtMsgId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 248, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // An empty cache returns "" rather than null; otherwise the most recently appended key is
        // returned.
        if (cachedKeys.size() == 0) {
            return "";
        }
        return cachedKeys.get(cachedKeys.size() - 1);
    }

    public void getLiveStatus(final ResultCallback2<LiveState> callback) {
        if (PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 98, new Class[]{ResultCallback2.class}, Void.TYPE).isSupported) {
            return;
        }
        LogUtil.log("CCAtlasClient", "1-5/getLiveStatus");
        // Fails at once with 1009 when there is no bean, because the room id is read from it.
        if (interactBean == null) {
            callback.onFailure(1009, "ERR_NO_InteractBean");
            return;
        }
        new LiveStatusRequest(interactBean.getRoom().getRoomId(), new CCRequestCallback<LiveState>() {
            @Override
            public void onSuccess(LiveState data) {
                if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 387, new Class[]{LiveState.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The bean is checked again here because the response arrives later, and the field
                // may have been cleared since the request started.
                if (interactBean != null) {
                    interactBean.setLiveId(data.getLiveId());
                }
                callback.onSuccess(data);
            }

            @Override
            public void onFailure(int code, String msg) {
                if (PatchProxy.proxy(new Object[]{Integer.valueOf(code), msg}, this, changeQuickRedirect, false, 388, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                callback.onFailure(code, msg);
            }
        });
    }

    public String getLiveTime() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 81, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Without a bean, the current epoch time in milliseconds is returned as a string; for
        // example, 1700000000000 becomes "1700000000000". It is not stored, so each call gives a
        // new value.
        if (interactBean == null) {
            CCInteractBean bean = new CCInteractBean();
            bean.setLiveTime(System.currentTimeMillis() + "");
            return bean.getLiveTime();
        }
        return interactBean.getLiveTime();
    }

    @Deprecated
    public String getLocalStreamId() {
        return "";
    }

    public int getMediaMode() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 86, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        checkInit();
        // Without a bean the media mode is 1.
        if (interactBean == null) {
            return 1;
        }
        return interactBean.getMediaMode();
    }

    public void getMediaVideoUrl(String videoId, int mediaType, final ResultCallback2<String> callback) {
        if (PatchProxy.proxy(new Object[]{videoId, Integer.valueOf(mediaType), callback}, this, changeQuickRedirect, false, 72, new Class[]{String.class, Integer.TYPE, ResultCallback2.class}, Void.TYPE).isSupported) {
            return;
        }
        LogUtil.log("CCAtlasClient", "1-2/getMediaVideoUrl?videoId=" + videoId + "&mediaType=" + mediaType);
        // Code 9002 is reported even though the request itself does not use the bean.
        if (interactBean == null) {
            callback.onFailure(9002, "mInteractBean==null");
            return;
        }
        new WarmVideoRequest(accountId, videoId, mediaType, new CCRequestCallback<String>() {
            @Override
            public void onSuccess(String data) {
                if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 546, new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }
                callback.onSuccess(data);
            }

            @Override
            public void onFailure(int code, String msg) {
                if (PatchProxy.proxy(new Object[]{Integer.valueOf(code), msg}, this, changeQuickRedirect, false, 547, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                callback.onFailure(code, msg);
            }
        });
    }

    public boolean getMuteAllAudio() {
        // Returns the inGroup field.
        return inGroup;
    }

    public boolean getMuteAllVideo() {
        // Returns the audienceLoaded field.
        return audienceLoaded;
    }

    public CCUser getMuteUserMap(String userId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{userId}, this, changeQuickRedirect, false, 194, new Class[]{String.class}, CCUser.class);
        if (result.isSupported) {
            return (CCUser) result.result;
        }
        // A null or empty map returns null, the same result as a user who is absent from the map.
        if (this.muteUserMap != null && this.muteUserMap.size() > 0) {
            return this.muteUserMap.get(userId);
        }
        return null;
    }

    public boolean getOpenRoomGroup() {
        return groupActive;
    }

    public void getPicUploadToken(final ResultCallback2<OssUploadConfig> callback) {
        if (PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 246, new Class[]{ResultCallback2.class}, Void.TYPE).isSupported) {
            return;
        }
        ObjectUtil.requireNonNull(callback, "callBack == null");
        // The bean supplies the user id for the token request, so its absence is reported as 1004
        // instead of throwing.
        if (interactBean == null) {
            callback.onFailure(1004, "mInteractBean == null");
            return;
        }
        new OssTokenRequest(interactBean.getUserId(), getRoomId(), new CCRequestCallback<OssUploadConfig>() {
            @Override
            public void onSuccess(OssUploadConfig data) {
                if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 513, new Class[]{OssUploadConfig.class}, Void.TYPE).isSupported) {
                    return;
                }
                callback.onSuccess(data);
            }

            @Override
            public void onFailure(int code, String msg) {
                if (PatchProxy.proxy(new Object[]{Integer.valueOf(code), msg}, this, changeQuickRedirect, false, 514, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                callback.onFailure(code, msg);
            }
        });
    }

    /**
     * 获取云点播视频播放地址
     *
     * @param mVideoid 云点放视频ID
     * @param callback 回调
     */
    @Deprecated
    public void getPlayerVideoUrl(String mVideoid, final ResultCallback2<String> callback) {
        httpClient.getVideoPlayUrl(accountId, mVideoid, new ClassroomHttpCallback() {
            @Override
            public void onResponse(HttpCall call, HttpResponse3 response) {
                String resp = response.string();
                try {
                    // The play URL is read from data.app_playurl. An explicit JSON null is
                    // delivered as a null result.
                    JSONObject dataJsonObject = RoomJsonParser.getJsonObj(resp).getJSONObject("data");
                    String result = null;
                    if (!dataJsonObject.isNull("app_playurl"))
                        result =
                                dataJsonObject.getString("app_playurl");
                    deliverResult(callback, result);
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (ApiException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(HttpCall call, Throwable t) {
                Logger3.log("CCAtlasClient", "onFailure: " + t.getMessage());
            }
        });
    }

    /**
     * 获取预览文档状态
     *
     * @return jsonObject
     */
    public JSONObject getPreviewDocJson() {
        return previewDocJson;
    }

    /**
     * 此方法已废弃
     */
    @Deprecated
    public int getRecorderStatus() {
        return 0;
    }

    /**
     * 此方法已废弃
     */
    @Deprecated
    public void getRegion(StreamInfo streamId, ResultCallback2<String> callback) {
        ObjectUtil.requireNonNull(streamId, "stream == null");
    }

    /**
     * 获取当前清晰度
     *
     * @return 当前清晰度
     */
    public int[] getResolution() {
        Logger3.log("CCAtlasClient", "1-5/getResolution");

        // Without interactBean every resolution is offered. Otherwise the list runs from 240 up to
        // the room's default. For example, a default of 720 gives {240, 480, 720}.
        if (interactBean == null) {
            return new int[]{240, 480, 720, 1080};
        }
        switch (interactBean.getDefault_resolution()) {
            case 240: {
                return new int[]{240};
            }
            case 480: {
                return new int[]{240, 480};
            }
            case 720: {
                return new int[]{240, 480, 720};
            }
            case 1080: {
                return new int[]{240, 480, 720, 1080};
            }
            // A default resolution outside 240/480/720/1080 falls back to the full list, the same
            // as having no interactBean.
            default: {
                return new int[]{240, 480, 720, 1080};
            }
        }
    }

    /**
     * 获取打赏历史
     */
    public void getRewardHistory(final ResultCallback2<ArrayList<CCUser>> callback) {
        // A RoomId is required before the live-status request is made. Without it the callback
        // fails synchronously with 9001 and no network call happens.
        if (interactBean != null && interactBean.getRoom() != null && interactBean.getRoom().getRoomId() != null) {
            getLiveStatus(new RewardHistoryCallback(this, callback));
            return;
        }
        callback.onFailure(9001, "data error");
    }

    /**
     * 获取角色
     *
     * @return 角色
     */
    public int getRole() {
        return role;
    }

    /**
     * 课堂点名信息
     */
    public NamedInfo getRollCallInfo() {
        return rollCallInfo;
    }

    /**
     * 获取已入房间信息
     *
     * @return 房间信息
     */
    public Room getRoom() {
        checkInit();
        Room room = null;
        if (interactBean != null) room = interactBean.getRoom();
        return room;
    }

    /**
     * 获取已入房间ID
     *
     * @return 已入房ID
     */
    public String getRoomId() {
        checkInit();
        String localRoomId;
        // Once interactBean is set, the room ID comes from its Room, which must not be null here.
        // Before that, the stored groupId is used, and an empty string is returned instead of
        // null.
        if (interactBean != null) {
            localRoomId = interactBean.getRoom().getRoomId();
        } else {
            localRoomId = groupId == null ? "" : groupId;
        }
        return localRoomId;
    }

    /**
     * 通过classCode查询房间信息(支持未进入直播间前查询)
     *
     * @param classCode classCode
     * @param callback  回调
     */
    public synchronized void getRoomInfo(final int classCode, final ResultCallback2<CCRoomInfo> callback) {
        Logger3.log("CCAtlasClient", "1-2/getRoomMsg?classCode=" + classCode);
        // classCode is an int, so it is boxed here and this check can never fail.
        ObjectUtil.requireNonNull(classCode, "classCode == null");
        new RoomDescRequest(classCode, new CCRequestCallback() {
            @Override
            public void onSuccess(Object object) {
                // Results arrive through the CCRequestCallback supplied to each request. This method
                // returns before the callback fires and synchronizes only the construction of the
                // request.
                handleRoomInfo((CCRoomInfo) object);
            }

            private void handleRoomInfo(CCRoomInfo info) {
                callback.onSuccess(info);
            }

            @Override
            public void onFailure(int code, String desc) {
                callback.onFailure(code, desc);
            }
        });
    }

    /**
     * 通过房间ID查询房间信息(支持未进入直播间前查询)
     *
     * @param roomId   房间ID
     * @param callback 回调
     */
    public synchronized void getRoomInfo(final String roomId, final ResultCallback2<CCRoomInfo>
            callback) {
        Logger3.log("CCAtlasClient", "1-2/getRoomMsg?roomId=" + roomId);
        ObjectUtil.requireNonNull(roomId, "roomId == null");
        new RoomDescRequest(roomId, new CCRequestCallback() {
            @Override
            public void onSuccess(Object object) {
                handleRoomInfo((CCRoomInfo) object);
            }

            private void handleRoomInfo(CCRoomInfo info) {
                callback.onSuccess(info);
            }

            @Override
            public void onFailure(int code, String desc) {
                callback.onFailure(code, desc);
            }
        });
    }

    /**
     * 此方法已废弃
     */
    @Deprecated
    public synchronized void getRoomMsg(String roomId, final ResultCallback2<String> callback) {
        ObjectUtil.requireNonNull(roomId, "roomId == null");
        new RoomMsgRequest(roomId, new CCRequestCallback() {
            @Override
            public void onSuccess(Object object) {
                handleRoomMsg((String) object);
            }

            private void handleRoomMsg(String s) {
                callback.onSuccess(s);
            }

            @Override
            public void onFailure(int code, String desc) {
                callback.onFailure(code, desc);
            }
        });
    }

    /**
     * 云端配置录制观看时获取播放地址
     *
     * @param callBack success返回 error返回
     */
    public void getRoomPlayUrl(final ResultCallback2 callBack) {
        ObjectUtil.requireNonNull(callBack, "callBack == null");
        ObjectUtil.requireNonNull(callBack, "callBack == null");
        Logger3.log("CCAtlasClient", "1-11/getRoomPlayUrl");

        String type;
        // Only role 8 (rts) and role 9 (rtmp) have a play-URL type. Any other role fails at once
        // with code 101 and sends no request.
        if (role == 8) {
            type = "rts";
        } else if (role == 9) {
            type = "rtmp";
        } else {
            callBack.onFailure(101, Logger3.getString(R.string.cc_change_role_no_rtmp));
            return;
        }

        new PlayUrlRequest(accountId, groupId, type, new CCRequestCallback() {
            @Override
            public void onSuccess(Object object) {
                handlePlayUrl((JSONObject) object);
            }

            private void handlePlayUrl(JSONObject jsonObject) {
                callBack.onSuccess(jsonObject);
            }

            @Override
            public void onFailure(int code, String desc) {
                callBack.onFailure(code, desc);
            }
        });

    }

    /**
     * 此方法已废弃，给用户打赏直播
     *
     * @param userId   用户id
     * @param callback 回调：成功返回成功，失败返回错误
     */
    @Deprecated
    public void getRoomReward(String userId, String price, final ResultCallback2<String> callback) {
        httpClient.rewardLive(userId, price, new ClassroomHttpCallback() {
            @Override
            public void onResponse(HttpCall call, HttpResponse3 response) {
                String responseBody = response.string();
                try {
                    // The body is parsed only to check that it is JSON. The raw string, not the
                    // parsed object, is passed to onSuccess, and unparseable bodies report 1004.
                    new JSONObject(responseBody);
                    callback.onSuccess(responseBody);
                } catch (JSONException e) {
                    callback.onFailure(1004, Logger3.getString(R.string.cc_error_back_data));
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(HttpCall call, Throwable t) {
                // The failure path checks callback for null, but the success path calls it without
                // a check.
                if (callback != null) {
                    callback.onFailure(1004, t.getMessage());
                }
            }
        });
    }

    /**
     * 此方法已废弃，获取房间用户列表
     */
    @Deprecated
    public ArrayList<CCUser> getRoomUserList() {
        if (roomContext == null) {
            return null;
        }
        return roomContext.getOnLineUsers();
    }

    /**
     * 此方法已废弃
     */
    @Deprecated
    public int getSpeakStatus() {
        return speakStatus;
    }

    /**
     * 此方法已废弃
     */
    @Deprecated
    public CopyOnWriteArrayList<RemoteStream> getSubscribeRemoteStreams() {
        return deprecatedTeachers;
    }

    /**
     * 获取本地视图
     */
    @Deprecated
    public SurfaceView getSurfaceView() {
        return null;
    }

    /**
     * 获取SurfaceView集合
     *
     * @return 用户视图集合
     */
    public HashMap<Object, SurfaceView> getSurfaceViewList() {
        // The live map backing the views is returned, so callers' changes affect this manager's
        // map.
        return surfaceViews;
    }

    /**
     * 获取老师名字
     *
     * @return 老师名字
     */
    public String getTeacherName() {
        checkInit();
        String username = null;
        ArrayList<CCUser> users = getUserList();
        if (users != null) {
            for (CCUser user : users) {
                // Role 0 is treated as the teacher. The first such user's name is returned, or
                // null if there is none or no user list yet.
                if (user.getUserRole() == 0) {
                    username = user.getUserName();
                    break;
                }
            }
        }
        return username;
    }

    /**
     * 获取静音状态
     *
     * @return 结果：true 静音，false 没静音
     */
    public boolean getTranslate() {
        // This reports the mute flag, which is false by default.
        return isMuted;
    }

    /**
     * 上传图片
     *
     * @param imagePath 给予需求定制图片存储路径
     * @param callback  回调：成功返回图片url，失败返回错误
     */
    public void getUpLoadImageUrl(String imagePath, long imageSize, final ResultCallback2<String>
            callback) {
        ObjectUtil.requireNonNull(callback, "callBack == null");

        // Uploading needs an entered room, because getRoomId would otherwise fall back to groupId.
        // A missing interactBean fails with 1004 before any request is sent.
        if (interactBean == null) {
            callback.onFailure(1004, "mInteractBean == null");
            return;
        }
        new UploadImageRequest(accountId, getRoomId(), imagePath, imageSize, new CCRequestCallback() {
            @Override
            public void onSuccess(Object object) {
                callback.onSuccess((String) object);
            }

            @Override
            public void onFailure(int code, String desc) {
                callback.onFailure(code, desc);
            }
        });
    }

    /**
     * 根据用户ID获取在线用户
     *
     * @param userId 用户ID
     * @return 在线用户
     */
    public CCUser getUser(String userId) {
        checkInit();
        CCUser user = null;
        if (getUserList() != null) {
            for (CCUser u : getUserList()) {
                // Calling equals on the argument means a null userId throws rather than returning
                // null.
                if (userId.equals(u.getUserId())) {
                    user = u;
                    break;
                }
            }
        }
        return user;
    }

    /**
     * 此方法已废弃，获取在线用户数量
     */
    @Deprecated
    public void getUserCount() {
        checkInit();
    }

    /**
     * 查询当前用户ID(放入拉流SDK)
     *
     * @return 当前用户ID
     */
    @Deprecated
    public String getUserId() {
        return accountId;
    }

    /**
     * 获取当前用户ID(放入推流SDK)
     *
     * @return 当前用户ID
     */
    public String getUserIdInPusher() {
        return interactBean == null ? "" : interactBean.getUserId();
    }

    public String getUserJoinTime(String userId) {
        if (roomContext == null) return null;
        String joinTime = null;
        // This scans every online user with no break, so if one userId appears more than once, the
        // last match's join time wins. A null userId on a listed user would throw here.
        for (CCUser cu : roomContext.getOnLineUsers()) {
            if (cu.getUserId().equals(userId)) {
                joinTime = cu.getJoinTime();
            }
        }
        return joinTime;
    }

    public ArrayList<CCUser> getUserList() {
        checkInit();
        return roomContext == null ? null : roomContext.getOnLineUsers();
    }

    public String getUserName() {
        return interactBean == null ? "" : interactBean.getUserName();
    }

    /**
     * 根据streamID获取用户名字
     *
     * @return 用户名称
     */
    public String getUserName(String streamId) {
        checkInit();
        ObjectUtil.requireNonNull(streamId, "streamId cannot be null");
        String username = "";
        ArrayList<CCUser> userList = getUserList();
        if (userList != null) {
            for (int i = 0; i < userList.size(); i++) {
                CCUser ccUser = userList.get(i);
                // On platformType 1 a user matches when the UID ends with streamId. On any other
                // platform a user matches when streamId starts with the userId. The first match
                // wins, and an empty string is returned when no user matches.
                if (platformType == 1) {
                    String uid = ccUser.getUID();
                    // Empty UIDs are skipped, since an empty suffix would match every streamId.
                    if (!TextUtils.isEmpty(uid) && uid.endsWith(streamId)) {
                        username = ccUser.getUserName();
                        break;
                    }
                } else {
                    String userId = ccUser.getUserId();
                    // Empty userIds are skipped for the same reason, since every string starts
                    // with an empty prefix.
                    if (!TextUtils.isEmpty(userId) && streamId.startsWith(userId)) {
                        username = ccUser.getUserName();
                        break;
                    }
                }
            }
        }
        return username;
    }

    /**
     * 此方法已废弃
     */
    @Deprecated
    public String getVideoZoom() {
        checkInit();
        if (interactBean == null) {
            return accountId;
        }
        String streamId = interactBean.getVideZoom();
        String userId = null;
        // An empty zoom streamId skips the lookup and returns null. Before the interactBean
        // exists, the method returns accountId instead of a stream owner.
        if (roomContext != null && roomContext.getOnLineUsers() != null) {
            if (!Objects.equals(streamId, "")) {
                for (CCUser user : roomContext.getOnLineUsers()) {
                    // Every online user must have a non-null streamId, or this comparison throws.
                    if (user.getStreamId().equals(streamId)) {
                        userId = user.getUserId();
                        break;
                    }
                }

            }
        }
        return userId;
    }

    /**
     * 获取暖场视频地址
     *
     * @param callback 回调：成功返回视频Url，失败返回错误
     */
    public void getWarmVideoUrl(final ResultCallback2 callback) {
        Logger3.log("CCAtlasClient", "1-2/getWarmVideoUrl");
        // The video ID and media type come from interactBean, so without it the call fails at once
        // with 9002.
        if (interactBean == null) {
            callback.onFailure(9002, "mInteractBean==null");
            return;
        }
        new WarmVideoRequest(accountId, interactBean.getVideoId(), interactBean.getMediaType(),
                new CCRequestCallback() {
                    @Override
                    public void onSuccess(Object object) {
                        callback.onSuccess(object);
                    }

                    @Override
                    public void onFailure(int code, String desc) {
                        callback.onFailure(code, desc);
                    }
                });
    }

    public String getmSessionId() {
        return accessToken;
    }

    /**
     * 举手放下
     */
    public void handsDown(ActionCallback<Void> callBack) {
        // These chat actions do nothing when no chatManager is set, and in that case the callback
        // is never called.
        if (chatManager != null) {
            chatManager.handsDown(callBack);
        }
    }

    public void handsUpCancel(ActionCallback<Void> callBack) {
        if (chatManager != null) {
            chatManager.handsUpCancel(callBack);
        }
    }

    /**
     * 举手上麦
     */
    public void handsup(ActionCallback<Void> callBack) {
        if (chatManager != null) {
            chatManager.handsup(callBack);
        }
    }

    /**
     * 初始化播放器
     *
     * @param callback 回调
     */
    public CCBasePlayer initPlayer(final PlayerListener callback) throws Exception {
        ObjectUtil.requireNonNull(callback, "playerListener == null");
        ObjectUtil.requireNonNull(callback, "playerListener == null");

        CCBasePlayer player;

        // Role 8 gets an AliCCPlayer and role 9 an IjkStreamPlayer. Any other role throws, so
        // callers must handle the checked Exception.
        if (role == 8 || role == 9) {
            if (role == 8) {
                player = new AliCCPlayer(context, callback);
            } else {
                player = role == 9 ? new IjkStreamPlayer(context,
                        callback) : new IjkStreamPlayer(context, callback);
            }
        } else {
            throw new Exception("role is exception");
        }

        return player;
    }

    /**
     * 绑定RenderView
     */
    @Deprecated
    public void initSurfaceContext(SurfaceView remoteRenderView) {
    }

    /**
     * 邀请学生上麦
     */
    public void inviteUserSpeak(String userId, ActionCallback<Void> callback) {
        if (chatManager != null) {
            chatManager.inviteUserSpeak(userId, callback);
        }
    }

    /**
     * 判断某人是否被禁言
     *
     * @param userId 用户ID
     */
    @Deprecated
    public boolean isAuditorGag(String userId) {
        // This looks up userId in chatMessages, so that list must be initialized before use.
        return chatMessages.contains(userId);
    }

    /**
     * 此方法已废弃，是否为新版研讨课堂
     *
     * @param barLeyClass
     */
    @Deprecated
    public void isBarLeyClass(boolean barLeyClass) {
        legacyFlag = barLeyClass;
    }

    /**
     * 查询当前房间是否为大房间
     *
     * @return true: 是大房间 ，false 不是大房间
     */
    public boolean isBigRoom() {
        // A big room is one whose big_room value is exactly 2. Any other value, or a missing
        // interactBean, gives false.
        return interactBean != null && interactBean.getBig_room() == 2;
    }

    public boolean isGag() {
        Logger3.log("CCAtlasClient", "isGag");
        // Roles 0 and 4 are never gagged. For other roles this reads
        // getInteractBean().getUserSetting(), so both must be non-null when called.
        return getRole() != 0 && getRole() != 4 && !getInteractBean().getUserSetting().isAllowChat();
    }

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
        ObjectUtil.requireNonNull(roomId, "roomId == null");
        ObjectUtil.requireNonNull(sessionId, "sessionId == null");
        ObjectUtil.requireNonNull(accountId, "accountId == null");
        // Only one room-config request may be in flight; a second join before the first callback
        // fires fails at once with 8005 and leaves the first request running.
        if (this.joining) {
            callback.onFailure(8005, LogUtil.getString(R.string.cc_join_fail_repeat));
            return;
        }
        this.joining = true;
        this.groupId = roomId;
        new RoomConfigRequest(this.groupId, new CCRequestCallback() {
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
                LiveLogReporter.joinFailLog(accountId, sessionId, -1, code, "room/config:" + message, System.currentTimeMillis());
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
            return InteractSocketManager.getInstance().kickOut(userId);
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
        ObjectUtil.requireNonNull(roomId, "roomid == null");
        ObjectUtil.requireNonNull(userId, "userid == null");
        ObjectUtil.requireNonNull(nickname, "nickname == null");
        dispatch(userId, new ResultCallback2() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void handleCityList(CCCityListSet cityListSet) {
                if (PatchProxy.proxy(new Object[]{cityListSet}, this, changeQuickRedirect, false, 428, new Class[]{CCCityListSet.class}, void.class).isSupported) {
                    return;
                }
                new RoomAuthRequest(roomId, userId, userRole, nickname, password, customInfo, new CCRequestCallback() {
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
                new RoomAuthRequest(roomId, userId, userRole, nickname, password, customInfo, new CCRequestCallback() {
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
        new AudioSwitchRequest(getRoomId(), userId, this.interactBean.getLiveId(), true, enable ? "true" : "false", RoomJsonParser.parseRole(userRole), getRoleName(this.role), new CCRequestCallback() {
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
        new PptReportRequest(this.accountId, this.groupId, this.interactBean.getLiveId(), this.interactBean.getUserId(), getRoleName(this.role), this.interactBean.getUserName(), docId, docName, pageUrl, pageIndex, pageCount, step, type, detail, time, new CCRequestCallback() {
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

    /**
     * 查询当前正在讨论的是哪个组
     */
    public void queryGroup(final ResultCallback2<CCGroupBean> callback) {
        // A Robust patch registered for this method takes over completely when isSupported is
        // true, so nothing below runs.
        if (PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 272, new Class[]{ResultCallback2.class}, Void.TYPE).isSupported)
            return;
        if (interactBean == null) {
            callback.onFailure(100001, "mInteractBean==null");
            return;
        }
        // A missing group config counts the same as status 0: both fail with code 100001 before
        // any request is built.
        if (interactBean.getGroupConfig() == null || interactBean.getGroupConfig().getStatus() == 0) {
            callback.onFailure(100001, "Group not started");
            return;
        }
        //取当前正在讨论的是哪个组

        groupController = new GroupQueryRequest(groupId, new CCRequestCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(Object result) {
                handleSuccess((CCGroupBean) result);
            }

            public void handleSuccess(CCGroupBean result) {
                // The inner class has its own changeQuickRedirect, so patches for these callbacks
                // are keyed separately from the outer method.
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 519, new Class[]{CCGroupBean.class}, Void.TYPE).isSupported)
                    return;
                if (callback != null) {
                    callback.onSuccess(result);
                }
            }

            @Override
            public void onFailure(int code, String error) {
                if (PatchProxy.proxy(new Object[]{new Integer(code), error}, this, changeQuickRedirect, false, 520, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported)
                    return;
                if (coursewareCallback != null) {
                    callback.onFailure(code, error);
                }
            }
        });


    }

    /**
     * 录制--开始录制
     */
    @Deprecated
    public void recordStart(final ResultCallback2<Void> callback) {
        // When there is no live id yet, the live status is fetched by room id and
        // LiveIdRequestCallback continues from there. Otherwise the start request goes out
        // directly with the known live id.
        if (interactBean.getLiveId() == null) {
            liveApi.fetchLiveStat(interactBean.getRoom().getRoomId(), new LiveIdRequestCallback(this, callback));
        } else {
            HttpCall recordCall = liveApi.startRecord(interactBean.getLiveId(), new ClassroomHttpCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onResponse(HttpCall call, HttpResponse3 resp) {
                    if (!PatchProxy.proxy(new Object[]{call, resp}, this, changeQuickRedirect, false, 534, new Class[]{HttpCall.class, HttpResponse3.class}, Void.TYPE).isSupported) {
                        // The body is read before parsing. Any exception from getJsonObj, not only
                        // JSON errors, turns into failure code 1004 instead of success.
                        String str = resp.string();
                        try {
                            RoomJsonParser.getJsonObj(str);
                            deliverResult(callback, null);
                        } catch (Exception e) {
                            failOnUiThread(1004, e.getMessage(), callback);
                        }
                    }
                }

                @Override
                public void onFailure(HttpCall call, Throwable error) {
                    if (!PatchProxy.proxy(new Object[]{call, error}, this, changeQuickRedirect, false, 535, new Class[]{HttpCall.class, Throwable.class}, Void.TYPE).isSupported) {
                        failOnUiThread(1004, error.getMessage(), callback);
                    }
                }
            });
            // Only the direct request is tracked. The fetchLiveStat branch adds nothing to
            // pendingCalls.
            pendingCalls.add(recordCall);
        }
    }

    /**
     * 录制--暂停录制
     */
    @Deprecated
    public void recordPause(final ResultCallback2<Void> callback) {
        // 没有liveId时先查询直播状态
        if (interactBean.getLiveId() == null) {
            // Same live-id fallback as recordStart, continued by LiveRequestCallbackV1.
            liveApi.fetchLiveStat(interactBean.getRoom().getRoomId(), new LiveRequestCallbackV1(this, callback));
        } else {
            HttpCall recordCall = liveApi.pauseRecord(interactBean.getLiveId(), new ClassroomHttpCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onResponse(HttpCall call, HttpResponse3 resp) {
                    if (!PatchProxy.proxy(new Object[]{call, resp}, this, changeQuickRedirect, false, 544, new Class[]{HttpCall.class, HttpResponse3.class}, Void.TYPE).isSupported) {
                        String str = resp.string();
                        try {
                            RoomJsonParser.getJsonObj(str);
                            deliverResult(callback, null);
                        } catch (Exception e) {
                            failOnUiThread(1004, e.getMessage(), callback);
                        }
                    }
                }

                @Override
                public void onFailure(HttpCall call, Throwable error) {
                    if (!PatchProxy.proxy(new Object[]{call, error}, this, changeQuickRedirect, false, 545, new Class[]{HttpCall.class, Throwable.class}, Void.TYPE).isSupported) {
                        failOnUiThread(1004, error.getMessage(), callback);
                    }
                }
            });
            pendingCalls.add(recordCall);
        }
    }

    /**
     * 录制--继续录制
     */
    @Deprecated
    public void recordResume(final ResultCallback2<Void> callback) {
        // There is no live-id fallback here, unlike start, pause and end. The request is sent with
        // whatever getLiveId returns, including null.
        HttpCall recordCall = liveApi.resumeRecord(interactBean.getLiveId(), new ClassroomHttpCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onResponse(HttpCall call, HttpResponse3 resp) {
                if (!PatchProxy.proxy(new Object[]{call, resp}, this, changeQuickRedirect, false, 548, new Class[]{HttpCall.class, HttpResponse3.class}, Void.TYPE).isSupported) {
                    String str = resp.string();
                    try {
                        RoomJsonParser.getJsonObj(str);
                        deliverResult(callback, null);
                    } catch (Exception e) {
                        failOnUiThread(1004, e.getMessage(), callback);
                    }
                }
            }

            @Override
            public void onFailure(HttpCall call, Throwable error) {
                if (!PatchProxy.proxy(new Object[]{call, error}, this, changeQuickRedirect, false, 549, new Class[]{HttpCall.class, Throwable.class}, Void.TYPE).isSupported) {
                    failOnUiThread(1004, error.getMessage(), callback);
                }
            }
        });
        pendingCalls.add(recordCall);

    }

    /**
     * 录制--结束录制
     */
    @Deprecated
    public void recordEnd(final ResultCallback2<Void> callback) {
        // 没有liveId时先查询直播状态
        if (interactBean.getLiveId() == null) {
            // Same live-id fallback as recordStart, continued by LiveRequestCallback.
            liveApi.fetchLiveStat(interactBean.getRoom().getRoomId(), new LiveRequestCallback(this, callback));
        } else {
            HttpCall recordCall = liveApi.endRecord(interactBean.getLiveId(), new ClassroomHttpCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onResponse(HttpCall call, HttpResponse3 resp) {
                    if (!PatchProxy.proxy(new Object[]{call, resp}, this, changeQuickRedirect, false, 539, new Class[]{HttpCall.class, HttpResponse3.class}, Void.TYPE).isSupported) {
                        // The body is read but not parsed, so any HTTP response counts as success.
                        // Only transport failure reports 1004.
                        resp.string();
                        deliverResult(callback, null);
                    }
                }

                @Override
                public void onFailure(HttpCall call, Throwable error) {
                    if (!PatchProxy.proxy(new Object[]{call, error}, this, changeQuickRedirect, false, 540, new Class[]{HttpCall.class, Throwable.class}, Void.TYPE).isSupported) {
                        failOnUiThread(1004, error.getMessage(), callback);
                    }
                }
            });
            pendingCalls.add(recordCall);
        }
    }

    /**
     * 拒绝老师的邀请
     */
    public void refuseTeacherInvite(ActionCallback<Void> callback) {
        if (PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 204, new Class[]{ActionCallback.class}, Void.TYPE).isSupported)
            return;
        if (chatManager != null) {
            chatManager.refuseTeacherInvite(callback);
        }
    }

    @Deprecated
    public void reportLogInfo(String className, String desc, LogCallback<String> callback) {
    }

    @Deprecated
    public void releaseAll() {
        // Leaving comes before disconnecting, so the leave runs while the connection is still up.
        // It passes a null callback, so its outcome is not reported.
        leave(null);
        disconnect();
    }

    @Deprecated
    public void releaseDocListener() {
        // Both document listeners are cleared together, which stops document events from reaching
        // earlier holders.
        docMessageListener = null;
        docListener = null;
    }

    /**
     * 学生端邀请老师加入讨论组
     */
    public void requestGroupHelp(String accountId, String groupId, String accessToken, final CCRequestCallback callback) {
        if (PatchProxy.proxy(new Object[]{accountId, groupId, accessToken, callback}, this, changeQuickRedirect, false, 273, new Class[]{String.class, String.class, String.class, CCRequestCallback.class}, Void.TYPE).isSupported)
            return;
        // The request object is only constructed here and no reference is kept. Results reach the
        // caller only through callback.
        new ChatMessageRequest(accountId, groupId, accessToken, callback);
    }

    /**
     * 拖动视频条或者音频条后调用
     */
    public void seekToPlayer(long duration) {
        if (PatchProxy.proxy(new Object[]{new Long(duration)}, this, changeQuickRedirect, false, 188, new Class[]{Long.TYPE}, Void.TYPE).isSupported)
            return;
        if (mediaEngine != null) {
            mediaEngine.seekToPlayer(duration);
        }
    }

    /**
     * 恢复直播（拖动后恢复播放）
     */
    public void resumePlay() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 187, new Class[0], Void.TYPE).isSupported)
            return;
        if (mediaEngine != null) {
            mediaEngine.resumePlay();
        }
    }

    /**
     * 旋转视图
     */
    public View rotateView(View mView, int top, int center, int background) {
        // The parameter types are built one by one: View followed by three ints. This array must
        // match the Object[] argument order passed to PatchProxy.
        Class<?>[] clsArr = new Class[4];
        clsArr[0] = View.class;
        Class<?> cls = Integer.TYPE;
        clsArr[1] = cls;
        clsArr[2] = cls;
        clsArr[3] = cls;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{mView, new Integer(top), new Integer(center), new Integer(background)}, this, changeQuickRedirect, false, 122, clsArr, View.class);
        if (proxy.isSupported) {
            // A patch supplies the return value. Without a patch the method always returns null,
            // even after rotating.
            return (View) proxy.result;
        }
        // With no engine or a null view, nothing happens and null is still returned.
        if (mediaEngine != null && mView != null) {
            mediaEngine.rotateView(mView, top, center, background);
        }
        return null;
    }

    /**
     * 保存讨论组信息
     */
    public void saveGroupInfo(final int groupType, final int groupStatus, List<GroupItem> groupItems, final ResultCallback2<String> callback) {
        if (PatchProxy.proxy(new Object[]{new Integer(groupType), new Integer(groupStatus), groupItems, callback}, this, changeQuickRedirect, false, 198, new Class[]{Integer.TYPE, Integer.TYPE, List.class, ResultCallback2.class}, Void.TYPE).isSupported)
            return;
        // This reads interactBean without a null check, so it must be set before calling. The live
        // id may be null here.
        new GroupSaveRequest(groupType, groupStatus, getRoomId(), accessToken, getUserIdInPusher(), accountId, interactBean.getLiveId(), groupItems, new CCRequestCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(Object result) {
                handleResponse((JSONObject) result);
            }

            public void handleResponse(JSONObject data) {
                if (!PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 471, new Class[]{JSONObject.class}, Void.TYPE).isSupported) {
                    // Status 0 ends grouping: the flag is cleared, all muted users are forgotten
                    // and the group listener is told. Any other status only marks grouping active,
                    // with no listener call.
                    if (groupStatus == 0) {
                        groupActive = false;
                        muteUserMap.clear();
                        if (roomGroupListener != null)
                            roomGroupListener.roomGroup(groupStatus);
                    } else {
                        groupActive = true;
                    }
                    // Success always reports an empty string, whatever data the server returned.
                    callback.onSuccess("");
                }
            }

            @Override
            public void onFailure(int code, String error) {
                if (!PatchProxy.proxy(new Object[]{new Integer(code), error}, this, changeQuickRedirect, false, 472, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                    callback.onFailure(code, error);
                }
            }
        });
    }

    /**
     * 发送答题器信息
     *
     * @param ballotId   答题卡ID
     */
    public void sendBallotData(String ballotId, ArrayList<Integer> answer, String ballotData) {
        if (PatchProxy.proxy(new Object[]{ballotId, answer, ballotData}, this, changeQuickRedirect, false, 175, new Class[]{String.class, ArrayList.class, String.class}, Void.TYPE).isSupported)
            return;
        // An empty or null ballot id throws NullPointerException with a localized message rather
        // than failing quietly.
        if (TextUtils.isEmpty(ballotId))
            throw new NullPointerException(Logger3.getString(R.string.cc_error_check_params));
        // The user id, name and live time come from interactBean, so it must be non-null here.
        InteractSocketManager.getInstance().sendBallotData(ballotId, interactBean.getUserId(), answer, interactBean.getUserName(), ballotData, interactBean.getLiveTime());
    }

    /**
     * 同步蓝牙状态到用户设置
     */
    public void sendBluetoothStatus(String status) {
        if (PatchProxy.proxy(new Object[]{status}, this, changeQuickRedirect, false, 227, new Class[]{String.class}, Void.TYPE).isSupported)
            return;
        InteractSocketManager.getInstance().updateUserSetting(getUserIdInPusher(), "bluetooth", status);
    }

    /**
     * 发送提问权限设置
     */
    public void sendAllowQuestion(int permission, CCRequestCallback<Object> callback) {
        if (PatchProxy.proxy(new Object[]{new Integer(permission), callback}, this, changeQuickRedirect, false, 251, new Class[]{Integer.TYPE, CCRequestCallback.class}, Void.TYPE).isSupported)
            return;
        new AllowQuestionRequest(accountId, groupId, permission, callback);
    }

    /**
     * 发送头脑风暴数据
     */
    public void sendBrainStomData(String userId, String data, String event) {
        if (PatchProxy.proxy(new Object[]{userId, data, event}, this, changeQuickRedirect, false, 174, new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported)
            return;
        // Both userId and data are required. event may be empty.
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(data))
            throw new NullPointerException(Logger3.getString(R.string.cc_error_check_params));
        InteractSocketManager.getInstance().socketsendBrainStomData(userId, interactBean.getUserId(), data, interactBean.getUserName(), event, interactBean.getLiveTime());
    }

    /**
     * 发送自定义白板信息
     */
    public void sendIMCoursewareItem(final String action, ShapeElement mShapeElement) {
        if (PatchProxy.proxy(new Object[]{action, mShapeElement}, this, changeQuickRedirect, false, 167, new Class[]{String.class, ShapeElement.class}, Void.TYPE).isSupported)
            return;
        try {
            JSONObject json = new JSONObject();
            json.put("message_from", "class");
            json.put("action", "hdb_operate");
            String liveTime = getInteractBean().getLiveTime();
            // Time is the offset from the live start: now minus liveTime in millis. For example,
            // now 1,000,500 with liveTime 1,000,000 gives 500. A non-numeric liveTime throws, and
            // the catch below swallows it, so nothing is sent.
            long time = Logger3.getCurrentTimeMillis() - Long.parseLong(liveTime);
            json.put("time", time);
            json.put("roomid", getRoomId());
            json.put("page", mShapeElement.getPage());
            // Only whiteboard type 3 adds "ver": 2. Other types send no version field.
            if (interactBean.getWhiteboardType() == 3) {
                json.put("ver", 2);
            }
            JSONObject j = new JSONObject();
            j.put("type", action);
            // recordid is the literal string "recordid", not a real id.
            j.put("recordid", "recordid");
            j.put("viewerid", getUserIdInPusher());
            // The message id is liveId_userId_now. Two sends in the same millisecond by one user
            // produce the same id.
            j.put("msgid", getInteractBean().getLiveId() + "_" + getUserIdInPusher() + "_" + Logger3.getCurrentTimeMillis());
            j.put("liveid", getInteractBean().getLiveId());
            // A null or empty path id falls back to the action name as rid.
            String rid = null == mShapeElement.getPathId() || mShapeElement.getPathId().length() == 0 ? action : mShapeElement.getPathId();
            j.put("rid", rid);
            // The payload shape follows the action: "delete" uses the delete JSON, "wheel" uses
            // the wheel JSON, and anything else uses the full shape JSON.
            j.put("data", "delete".equals(action) ? mShapeElement.getDeleteJsonObject() : "wheel".equals(action) ? mShapeElement.getWheelJsonObject() : mShapeElement.getJsonObject());
            json.put("value", j);

            // Sent through joinRoom with the serialized JSON. The result is only logged, and the
            // caller gets no feedback.
            ClassicIMManager.getInstance().joinRoom(json.toString(), new CoursewareCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onSuccess(Object o) {
                    if (!PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 422, new Class[]{Object.class}, Void.TYPE).isSupported) {
                        Logger3.log(o.toString());
                    }
                }

                @Override
                public void onFailure(int errorCode, String errorMsg) {
                    if (!PatchProxy.proxy(new Object[]{new Integer(errorCode), errorMsg}, this, changeQuickRedirect, false, 423, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                        Logger3.logw("sendCoursewareItem", "errorCode:" + errorCode + ", errorMsg:" + errorMsg);
                    }
                }
            });
        } catch (Exception e) {
            // Any failure while building or sending is printed and dropped. The method never
            // throws.
            e.printStackTrace();
        }
    }

    /**
     * 同步白板操作指令
     */
    public void sendDocOperator(String text) {
        if (PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 222, new Class[]{String.class}, Void.TYPE).isSupported)
            return;
        try {
            InteractSocketManager.getInstance().sendDocOperator(text);
        } catch (Exception e) {
            // Socket errors are passed to handleException instead of reaching the caller.
            Logger3.handleException(e);
        }
    }

    /**
     * PPT播放动画触发
     */
    public void sendDocPPTTrigger(String text) {
        if (PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 223, new Class[]{String.class}, Void.TYPE).isSupported)
            return;
        try {
            InteractSocketManager.getInstance().sendDocPPTTrigger(text);
        } catch (Exception e) {
            Logger3.handleException(e);
        }
    }

    /**
     * 同步白板插入媒体
     */
    public void sendInsertMedia(String text) {
        if (PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 224, new Class[]{String.class}, Void.TYPE).isSupported)
            return;
        try {
            InteractSocketManager.getInstance().sendInsertMedia(text);
        } catch (Exception e) {
            Logger3.handleException(e);
        }
    }

    /**
     * 推送白板数据
     */
    public void sendDrawData(DrawData data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 163, new Class[]{DrawData.class}, Void.TYPE).isSupported)
            return;
        try {
            // Without interactBean the draw data is silently dropped.
            if(interactBean!=null){
                InteractSocketManager.getInstance().sendDrawData(data, interactBean.getUserName(), interactBean.getUserId(), interactBean.getLiveTime());
            }
        } catch (Exception e) {
            Logger3.handleException(e);
        }
    }

    public void sendLine(String type, int color, String text, int page, int draw,String dx, float dy, ArrayList<DrawPoint> path, String time) {
        // The types mirror the parameters: dx is a String while dy is a float. The order must
        // match the Object[] below, or the patch lookup will not line up.
        Class<?>[] clsArr = new Class[9];
        clsArr[0] = String.class;
        Class<?> cls = Integer.TYPE;
        clsArr[1] = cls;
        clsArr[2] = String.class;
        clsArr[3] = cls;
        clsArr[4] = cls;
        clsArr[5] = String.class;
        clsArr[6] = Float.TYPE;
        clsArr[7] = ArrayList.class;
        clsArr[8] = String.class;
        if (PatchProxy.proxy(new Object[]{type, new Integer(color), text, new Integer(page), new Integer(draw), dx, new Float(dy), path, time}, this, changeQuickRedirect, false, 158, clsArr, Void.TYPE).isSupported) {
            return;
        }
        try {
            if(interactBean!=null){
                InteractSocketManager.getInstance().line(interactBean.getUserName(), interactBean.getUserId(), type, color, text, page, draw, dx, dy, path, time, interactBean.getLiveTime());
            }
        } catch (Exception e) {
            Logger3.handleException(e);
        }
    }

    public void sendLine(int clear, String type, int color, String fromId, int page, int draw, String dx, float dy, ArrayList<DrawPoint> path, String time) {
        // Ten slots for the overload with a leading int clear. The order matches the argument
        // array below.
        Class<?>[] clsArr = new Class[10];
        Class<?> cls = Integer.TYPE;
        clsArr[0] = cls;
        clsArr[1] = String.class;
        clsArr[2] = cls;
        clsArr[3] = String.class;
        clsArr[4] = cls;
        clsArr[5] = cls;
        clsArr[6] = String.class;
        clsArr[7] = Float.TYPE;
        clsArr[8] = ArrayList.class;
        clsArr[9] = String.class;
        if (PatchProxy.proxy(new Object[]{new Integer(clear), type, new Integer(color), fromId, new Integer(page), new Integer(draw), dx, new Float(dy), path, time}, this, changeQuickRedirect, false, 162, clsArr, Void.TYPE).isSupported) {
            return;
        }
        try {
            if(interactBean!=null){
                // The same user fields as the other overload, with clear and fromId passed
                // through.
                InteractSocketManager.getInstance().line(clear, interactBean.getUserName(), interactBean.getUserId(), type, color, fromId, page, draw, dx, dy, path, time, interactBean.getLiveTime());
            }
        } catch (Exception e) {
            Logger3.handleException(e);
        }
    }

    public void sendEraser(String type, int clear, String p1, int p2, int p3, String event, float x, ArrayList<DrawPoint> y, String z) {
        // The layout is the same as the first sendLine overload: String, int, String, int, int,
        // String, float, list, String.
        Class<?>[] clsArr = new Class[9];
        clsArr[0] = String.class;
        Class<?> cls = Integer.TYPE;
        clsArr[1] = cls;
        clsArr[2] = String.class;
        clsArr[3] = cls;
        clsArr[4] = cls;
        clsArr[5] = String.class;
        clsArr[6] = Float.TYPE;
        clsArr[7] = ArrayList.class;
        clsArr[8] = String.class;
        if (PatchProxy.proxy(new Object[]{type, new Integer(clear), p1, new Integer(p2), new Integer(p3), event, new Float(x), y, z}, this, changeQuickRedirect, false, 164, clsArr, Void.TYPE).isSupported) {
            return;
        }
        try {
            // Unlike the line methods, interactBean is not null-checked here. Only JSONException
            // is caught, so other exceptions reach the caller.
            InteractSocketManager.getInstance().eraser(interactBean.getUserName(), interactBean.getUserId(), type, clear, p1, p2, p3, event, x, y, z, interactBean.getLiveTime());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds two JSON forms of one whiteboard stroke, an IM envelope and a socket body, and hands
     * both to the IM manager in a single call. Any exception other than the handled ones is
     * logged, and nothing is sent.
     */
    public void sendLineToIM(CCSendDrawBean ccSendDrawBean) {
        if (PatchProxy.proxy(new Object[]{ccSendDrawBean}, this, changeQuickRedirect, false, 159, new Class[]{CCSendDrawBean.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            Logger3.log("CCAtlasClient", "sendLineToIM=");
            // IM外层JSON
            JSONObject imJsonObj = new JSONObject();
            // With no interactBean the IM envelope stays an empty object. The socket body below
            // still reads interactBean.
            if (interactBean != null) {
                imJsonObj.put("msgId", createUniqueKey());

                imJsonObj.put("functionCode", "class-bluetooth-draw");
                imJsonObj.put("liveId", interactBean.getLiveId());
                imJsonObj.put("localTime", DateUtil2.getLocalTimeISO8601());
                imJsonObj.put("broadcast", ccSendDrawBean.isBroadcast());
                ArrayList<String> toUserId = ccSendDrawBean.getToUserIdList();
                JSONArray jsonArray = new JSONArray();
                // A null or empty recipient list still yields an empty "toUserIdList" array, so
                // the key is always present when the envelope is built.
                if (toUserId != null && toUserId.size() > 0) {
                    for (String userId : toUserId) {
                        jsonArray.put(userId);
                    }
                }
                imJsonObj.put("toUserIdList", jsonArray);
                imJsonObj.put("eventName", "bluetooth_draw");

            }
            // Socket消息JSON
            JSONObject socketJsonObj = new JSONObject();
            socketJsonObj.put("action", "bluetooth_draw");
            socketJsonObj.put("fromUserId", interactBean.getUserId());
            socketJsonObj.put("ownerUserId", ccSendDrawBean.getOwnerUserId());
            socketJsonObj.put("ownerUserName", interactBean.getUserName());
            socketJsonObj.put("role", getRoleName(role));
            String liveTime = interactBean.getLiveTime();
            if (liveTime != null) {
                // This inner catch only handles JSONException. A start value that is not a number
                // throws NumberFormatException, which passes up to the outer catch and drops the
                // whole event.
                try {
                    // 直播已进行时长 = 当前毫秒值 减去 直播开始的毫秒值
                    if (liveTime.trim().length() != 0) {
                        // Elapsed live time is the current epoch milliseconds minus the live start
                        // value, sent in whole seconds. For example, 1,700,000,090,500 minus
                        // 1,700,000,000,000 is 90,500 ms, which is sent as 90. A blank or
                        // whitespace-only start value skips the "time" field entirely.
                        long time = System.currentTimeMillis()
                                - Long.valueOf(liveTime);
                        socketJsonObj.put("time", time / 1000);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            JSONObject value = new JSONObject();
            JSONObject data = new JSONObject();
            JSONArray drawArray = new JSONArray();

            // The stroke is always sent as fully opaque and with type 2. The file name and page
            // are repeated in the outer "value" object as well as in "data".
            data.put("alpha", 1);
            data.put("color", ccSendDrawBean.getColor());
            data.put("viewername", interactBean.getUserName());
            data.put("viewerid", interactBean.getUserId());
            data.put("drawid", ccSendDrawBean.getDrawId());
            data.put("docid", ccSendDrawBean.getDocId());
            // A failure while reading points is only printed. The stroke is still sent with the
            // points gathered before the failure, which may be none.
            try {
                for (DrawPoint point : ccSendDrawBean.getPoints()) {
                    JSONObject pointObj = new JSONObject();
                    pointObj.put("x", point.x);
                    pointObj.put("y", point.y);
                    drawArray.put(pointObj);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            data.put("draw", drawArray);
            data.put("height", ccSendDrawBean.getHeight());
            data.put("name", ccSendDrawBean.getFileName());
            data.put("page", ccSendDrawBean.getPage());
            data.put("thickness", ccSendDrawBean.getThickness());
            data.put("type", 2);
            data.put("width", ccSendDrawBean.getWidth());
            value.put("fileName", ccSendDrawBean.getFileName());
            value.put("page", ccSendDrawBean.getPage());
            value.put("data", data);
            socketJsonObj.put("value", value);

            String socketJsonMsg = socketJsonObj.toString();// socket聊天信息json
            String imJsonMsg = imJsonObj.toString();//IM连接聊天信息json
            ClassicIMManager.getInstance().sendEvent(imJsonMsg, socketJsonMsg); // 通过IM发送数据
        } catch (Exception e) {
            Logger3.handleException(e);
        }
    }

    /**
     * Chat sends first pass checkChatAllowed. If it throws the SDK's b exception, nothing is sent
     * and the message goes to ccChatListener.onError, when one is set.
     */
    public void sendMsg(String msg) {
        if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 254, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            Logger3.log("CCAtlasClient", "sendMsg");
            checkChatAllowed();
            InteractSocketManager.getInstance().socketsendMsg(msg);
        } catch (com.bokecc.sskt.base.common.exception.b e) {
            e.printStackTrace();
            if (ccChatListener != null) {
                ccChatListener.onError(e.getMessage());
            }
        }
    }

    /**
     * Sends a document page change as an IM envelope plus a socket body, in the same way as
     * sendLineToIM.
     */
    public void sendPageChangeToIM(CCSendPageChangeBean ccSendPageChangeBean) {
        if (PatchProxy.proxy(new Object[]{ccSendPageChangeBean}, this, changeQuickRedirect, false, 160, new Class[]{CCSendPageChangeBean.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            Logger3.log("CCAtlasClient", "sendPageChangeToIM=");
            // IM外层JSON
            JSONObject imJsonObj = new JSONObject();
            // The same key is used as the IM "msgId" and as the socket "msgid", which ties the two
            // payloads to one event.
            String createUniqueKey = createUniqueKey();// 生成唯一key
            if (interactBean != null) {
                imJsonObj.put("msgId", createUniqueKey);

                imJsonObj.put("functionCode", "class-bluetooth-page-change");
                imJsonObj.put("liveId", interactBean.getLiveId());
                imJsonObj.put("localTime", DateUtil2.getLocalTimeISO8601());
                imJsonObj.put("broadcast", ccSendPageChangeBean.isBroadcast());
                ArrayList<String> toUserId = ccSendPageChangeBean.getToUserIdList();
                JSONArray jsonArray = new JSONArray();
                if (toUserId != null && toUserId.size() > 0) {
                    for (String userId : toUserId) {
                        jsonArray.put(userId);
                    }
                }
                imJsonObj.put("toUserIdList", jsonArray);
                imJsonObj.put("eventName", "bluetooth_page_change");
            }
            // Socket消息JSON
            JSONObject socketJsonObj = new JSONObject();
            // Failures while building the socket body are logged here rather than rethrown, so a
            // partly filled socket JSON still goes out over IM.
            try {
                socketJsonObj.put("action", "bluetooth_page_change");
                JSONObject value = new JSONObject();
                value.put("docid", ccSendPageChangeBean.getDocId());
                value.put("fileName", ccSendPageChangeBean.getFileName());
                value.put("totalPage", ccSendPageChangeBean.getTotalPage());
                value.put("liveid", interactBean.getLiveId());
                value.put("url", ccSendPageChangeBean.getUrl());
                value.put("useSDK", ccSendPageChangeBean.isUseSDK());
                value.put("mode", ccSendPageChangeBean.getMode());
                value.put("page", ccSendPageChangeBean.getPage());
                value.put("width", ccSendPageChangeBean.getWidth());
                value.put("height", ccSendPageChangeBean.getHeight());
                value.put("msgid", createUniqueKey);

                socketJsonObj.put("value", value);
                // Unlike sendLineToIM, this has no blank check on the live time. A missing or
                // non-numeric value is caught just below, so the "time" field is left out. The
                // message is still sent with whatever fields "value" already holds.
                long time = System.currentTimeMillis() - Long.valueOf(interactBean.getLiveTime());
                socketJsonObj.put("time", time / 1000);
            } catch (Exception e) {
                Logger3.handleException(e);
            }

            String socketJsonMsg = socketJsonObj.toString();// socket聊天信息json
            String imJsonMsg = imJsonObj.toString();//IM连接聊天信息json
            ClassicIMManager.getInstance().sendEvent(imJsonMsg, socketJsonMsg); // 通过IM发送数据
        } catch (Exception e) {
            Logger3.handleException(e);
        }
    }

    /**
     * The picture id is converted to a chat message by transformPicMsg before sending. It is
     * subject to the same chat permission check as text.
     */
    public void sendPic(String picId) {
        if (PatchProxy.proxy(new Object[]{picId}, this, changeQuickRedirect, false, 256, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }

        try {
            Logger3.log("CCAtlasClient", "sendPic");
            checkChatAllowed();
            InteractSocketManager.getInstance().socketsendMsg(transformPicMsg(picId));
        } catch (com.bokecc.sskt.base.common.exception.b e) {
            e.printStackTrace();
            if (ccChatListener != null) {
                ccChatListener.onError(e.getMessage());
            }
        }
    }

    /**
     * Sends to a single user. The sender's role name, id and name come from this manager, and the
     * target's come from ccUser. A JSONException is reported the same way as a refused chat.
     */
    public void sendPrivateMsg(String msg, CCUser ccUser) {
        if (PatchProxy.proxy(new Object[]{msg, ccUser}, this, changeQuickRedirect, false, 255, new Class[]{String.class, CCUser.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            Logger3.log("CCAtlasClient", "sendMsg");
            checkChatAllowed();
            InteractSocketManager.getInstance().socketPrivateSendMsg(msg, getRoleName(getRole()), getUserIdInPusher(), getUserName(), ccUser.getUserName(), ccUser.getUserId());
        } catch (com.bokecc.sskt.base.common.exception.b | JSONException e) {
            e.printStackTrace();
            if (ccChatListener != null) {
                ccChatListener.onError(e.getMessage());
            }
        }
    }

    public void sendPrivatePic(String picId, CCUser ccUser) {
        if (PatchProxy.proxy(new Object[]{picId, ccUser}, this, changeQuickRedirect, false, 257, new Class[]{String.class, CCUser.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            Logger3.log("CCAtlasClient", "sendPrivatePic");
            checkChatAllowed();
            // The sender's id and name are read from the singleton instance here, while the role
            // is read from this object.
            InteractManager imInstance = InteractManager.getInstance();
            InteractSocketManager.getInstance().socketPrivateSendMsg(transformPicMsg(picId), getRoleName(getRole()), imInstance.getUserIdInPusher(), imInstance.getUserName(), ccUser.getUserName(), ccUser.getUserId());
        } catch (com.bokecc.sskt.base.common.exception.b | JSONException e) {
            e.printStackTrace();
            if (ccChatListener != null) {
                ccChatListener.onError(e.getMessage());
            }
        }
    }

    /**
     * Passes the JSON straight to the socket manager, with no chat permission check.
     */
    public void sendPublishMessage(JSONObject ccSendPublishBean) {
        if (PatchProxy.proxy(new Object[]{ccSendPublishBean}, this, changeQuickRedirect, false, 226, new Class[]{JSONObject.class}, Void.TYPE).isSupported) {
            return;
        }
        InteractSocketManager.getInstance().sendPublishMessage(ccSendPublishBean);

    }

    /**
     * Passes the question straight to the socket manager, with no chat permission check.
     */
    public void sendQuestion(String question, String userId, String userName) {
        if (PatchProxy.proxy(new Object[]{question, userId, userName}, this, changeQuickRedirect, false, 230, new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        InteractSocketManager.getInstance().sendQuestion(question, userId, userName);
    }

    public void sendQuestionAnswer(String questionId, String desc, int status, String questionToUserId, String questionToUserName, String questionFromUserName) {
        if (PatchProxy.proxy(new Object[]{questionId, desc, new Integer(status), questionToUserId, questionToUserName, questionFromUserName}, this, changeQuickRedirect, false, 228, new Class[]{String.class, String.class, Integer.TYPE, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        InteractSocketManager.getInstance().sendQuestionAnswer(questionId, desc, status, questionToUserId, questionToUserName, questionFromUserName);
    }

    public void sendQuestionPublic(String questionId) {
        if (PatchProxy.proxy(new Object[]{questionId}, this, changeQuickRedirect, false, 229, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        InteractSocketManager.getInstance().sendQuestionPublic(questionId);
    }

    public void sendVideoOperator(double x, double y, double w, double h, int status, String docid, String type, String cid, int source, String filename, String docname, String doctype, String page) {
        if (PatchProxy.proxy(new Object[]{new Double(x), new Double(y), new Double(w), new Double(h), new Integer(status), docid, type, cid, new Integer(source), filename, docname, doctype, page}, this, changeQuickRedirect, false, 225, new Class[]{Double.TYPE, Double.TYPE, Double.TYPE, Double.TYPE, Integer.TYPE, String.class, String.class, String.class, Integer.TYPE, String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            // The operation is passed on only after room data has been set. Before that, the call
            // does nothing.
            if (interactBean != null) {
                InteractSocketManager.getInstance().videoOperator(x, y, w, h, status, docid, type, cid, source, filename, docname, doctype, page);
            }
        } catch (Exception e) {
            Logger3.handleException(e);
        }
    }

    public void sendVoteSelected(String id, String content, boolean single, ArrayList<Integer> selected) {
        if (PatchProxy.proxy(new Object[]{id, content, new Byte(single ? (byte) 1 : 0), selected}, this, changeQuickRedirect, false, 173, new Class[]{String.class, String.class, Boolean.TYPE, ArrayList.class}, Void.TYPE).isSupported) {
            return;
        }
        // Each argument is validated before any request is made. Empty id or content, or no
        // selection, throws NullPointerException. A single-choice vote with anything other than
        // exactly one selection throws IllegalArgumentException.
        if (TextUtils.isEmpty(id) || TextUtils.isEmpty(content) || selected == null || selected.size() == 0) {
            throw new NullPointerException(Logger3.getString(R.string.cc_error_check_params));
        } else if (single && selected.size() != 1) {
            throw new IllegalArgumentException(Logger3.getString(R.string.cc_error_no_multi_answer));
        }
        //创建自定义请求
        new VoteSelectRequest(id, getRoomId(), interactBean.getLiveId(), selected, new CCRequestCallback() {
                    //自定义请求回调，分为成功和失败两种回调接口
                    @Override
                    public void onSuccess(Object data) {

                    }

                    @Override
                    public void onFailure(int errorId, String errorMsg) {

                    }
                }
        );
    }

    public boolean setAppOrientation(int videoOrientation) {
        // If a hot patch handles the call, the patch's result is returned in place of the code
        // below.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(videoOrientation)}, this, changeQuickRedirect, false, 112, new Class[]{Integer.TYPE}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        Logger3.log("CCAtlasClient", "1-5/setAppOrientation?orientation=" + videoOrientation);
        // Returns false when no media engine exists yet, and true once the value has been handed
        // to the engine.
        if (mediaEngine != null) {
            mediaEngine.setAppOrientation(videoOrientation);
            return true;
        }
        return false;
    }

    public boolean setAppOrientation(boolean isPortrait) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Byte(isPortrait ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 111, new Class[]{Boolean.TYPE}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        Logger3.log("CCAtlasClient", "1-5/setAppOrientation?isPortrait=" + isPortrait);
        if (mediaEngine != null) {
            // Portrait is sent to the engine as orientation 0, and landscape as 1.
            if (isPortrait) {
                mediaEngine.setAppOrientation(0);
            } else {
                mediaEngine.setAppOrientation(1);
            }
            return true;
        }
        return false;
    }

    public void setAudienceUserListener(AudienceListener annotationController) {
        this.annotationController = annotationController;
    }

    public void setCCChatListener(ChatListener ccChatListener) {
        if (PatchProxy.proxy(new Object[]{ccChatListener}, this, changeQuickRedirect, false, 253, new Class[]{ChatListener.class}, Void.TYPE).isSupported) {
            return;
        }
        Logger3.log("CCAtlasClient", "setCCChatListener");
        this.ccChatListener = ccChatListener;
    }

    public void setCCDomSyncBackupListener(DocDomListener docDomListener) {
        this.docDomListener = docDomListener;
    }

    public void setCCJoinUserListener(RoomRequestHelper inOutSoundListener) {
        this.inOutSoundListener = inOutSoundListener;
    }

    public void setCCLiveEventCallBack(LiveEventListener3 liveEventCallback) {
        this.liveEventCallback = liveEventCallback;
    }

    public void setCCRoomUserSettingListener(ClassSessionListener classSessionListener) {
        this.classSessionListener = classSessionListener;
    }

    public boolean setCameraType(boolean useRearCamera) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Byte(useRearCamera ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 276, new Class[]{Boolean.TYPE}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // Without a media engine this returns false. Otherwise it returns the engine's own result.
        if (mediaEngine != null) {
            return mediaEngine.setCameraType(useRearCamera);
        }
        return false;
    }

    public void setClearUserCache(boolean clearUserCache) {
        this.clearUserCache = clearUserCache;
    }

    public void setCollectionIssueListener(CollectionIssueListener collectionIssueListener) {
        this.collectionIssueListener = collectionIssueListener;
    }

    public void setCoursewareListener(CoursewareListener coursewareListener) {
        this.coursewareListener = coursewareListener;
    }

    public void setDocSyncMessageListener(DocMessageListener channelHelper) {
        this.channelHelper = channelHelper;
    }

    public void setDoubleTeacherDocListener(DocListener assistantListener) {
        this.assistantListener = assistantListener;
    }

    @Deprecated
    public void setDoubleTeacherListener(TeacherStateListener doubleTeacherHelper) {
        this.doubleTeacherHelper = doubleTeacherHelper;
    }

    public void setInteractListener(InteractionListener interactionListener) {
        this.interactionListener = interactionListener;
    }

    public boolean setLianmaiMode(int type, ActionCallback<Void> callback) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(type), callback}, this, changeQuickRedirect, false, 270, new Class[]{Integer.TYPE, ActionCallback.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // Mode changes are refused while the room is live. Outside live, only roles 0 and 4 may
        // change the mode. Each refusal returns false and reports a localized message to the
        // callback when there is one. A return of true only means the request was sent.
        if (isRoomLive()) {
            if (callback != null) {
                callback.onFailure(Logger3.getString(R.string.cc_barley_not_support));
            }
            return false;
        } else if (role != 0 && role != 4) {
            if (callback != null) {
                callback.onFailure(Logger3.getString(R.string.cc_barley_no_permission));
            }
            return false;
        } else {
            Map<String, Object> parmas = new ConcurrentHashMap<>();
            String classtype;
            // The caller's type is mapped to the server's classtype. Type 0 maps to "2", type 1
            // maps to "1", and every other value maps to "3".
            switch (type) {
                case 0:
                    classtype = "2";
                    break;
                case 1:
                    classtype = "1";
                    break;
                default:
                    classtype = "3";
                    break;
            }
            // 提交要操作的参数值
            parmas.put("classtype", classtype);
            sendRoomRequest(parmas, callback);
            return true;
        }
    }

    public boolean setLocalVideoMirror(boolean mirror) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Byte(mirror ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 114, new Class[]{Boolean.TYPE}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        Logger3.log("CCAtlasClient", "1-5/setLocalVideoMirror?mirror=" + mirror);
        if (mediaEngine != null) {
            mediaEngine.setLocalVideoMirrorMode(mirror);
            return true;
        }
        return false;
    }

    public void setLocalVideoOrientation(int rotation, int orientation) {
        if (PatchProxy.proxy(new Object[]{new Integer(rotation), new Integer(orientation)}, this, changeQuickRedirect, false, 113, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Logger3.log("CCAtlasClient", "1-5/setLocalVideoOrientation?rotation=" + rotation + "&orientation=" + orientation);
        // Only the rotation reaches the engine. The orientation argument is used in the log line
        // alone.
        if (mediaEngine != null) {
            mediaEngine.setAppOrientation(rotation);
        }
    }

    public boolean setMediaMode(int mode, ActionCallback<Void> callback) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(mode), callback}, this, changeQuickRedirect, false, 269, new Class[]{Integer.TYPE, ActionCallback.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        } else if (isRoomLive()) {
            if (callback != null) {
                callback.onFailure(Logger3.getString(R.string.cc_barley_not_support));
            }
            return false;
        } else if (role != 0 && role != 4) {
            if (callback != null) {
                callback.onFailure(Logger3.getString(R.string.cc_barley_no_permission));
            }
            return false;
        } else {
            String videoMode = "1";
            Map<String, Object> parmas = new ConcurrentHashMap<>();
            // Mode 0 is sent as video_mode "2". Any other mode is sent as "1".
            if (mode == 0) {
                videoMode = "2";
            }
            parmas.put("video_mode", videoMode);
            sendRoomRequest(parmas, callback);
            return true;
        }
    }

    @Deprecated
    public void setMirror(SurfaceView view, boolean mirror) throws StreamException {
        setLocalVideoMirror(mirror);
    }

    public void setOnAllowSubscribeListener(LogHelper allowSubscribeListener) {
        this.allowSubscribeListener = allowSubscribeListener;
    }

    public void setOnAnswerNamedListener(AnswerListener answerListener) {
        this.answerListener = answerListener;
    }

    /**
     * This has no effect. The listener is discarded.
     */
    @Deprecated
    public void setOnAtlasServerListener(AtlasServerListener onAtlasServerListener) {
    }

    public void setOnBallotListener(BallotListener ballotListener) {
        this.ballotListener = ballotListener;
    }

    public void setOnBrainStomListener(BrainstormListener brainStomListener) {
        this.brainStomListener = brainStomListener;
    }

    public void setOnClassPreStatusListener(PreLiveListener classPreStatusListener) {
        this.classPreStatusListener = classPreStatusListener;
    }

    public void setOnClassStatusListener(LiveListener classStatusListener) {
        this.classStatusListener = classStatusListener;
    }

    /**
     * This has no effect. The listener is discarded.
     */
    @Deprecated
    public void setOnDocViewListener(DocViewListener docViewListener) {
    }

    public void setOnDomSyncListener(DomSyncListener domSyncListener) {
        this.domSyncListener = domSyncListener;
    }

    @Deprecated
    public void setOnDoubleTeacherIsDrawListener(DoubleTeacherDrawListener doubleTeacherDrawListener) {
        this.doubleTeacherDrawListener = doubleTeacherDrawListener;
    }

    public void setOnFollowUpdateListener(FollowListener cameraController) {
        this.cameraController = cameraController;
    }

    /**
     * This has no effect. The listener is discarded.
     */
    @Deprecated
    public void setOnGetVoiceVolumeListener(VoiceVolumeListener getVoiceVolumeListener) {
    }

    public void setOnGroupEventListener(GroupListener2 groupEventListener2) {
        this.groupEventListener2 = groupEventListener2;
    }

    public void setOnIMServerListener(IMConnectionListener cityListController) { //设置IM连接状态监听
        this.cityListController = cityListController;
    }

    public void setOnInterWramMediaListener(MediaHelper mediaHelper) {
        audioController = mediaHelper;
    }

    public void setOnInterludeMediaListener(InterludeListener mediaListener) {
        bannerManager = mediaListener;
    }

    public void setOnLockListener(LockListener lockListener) {
        this.lockListener = lockListener;
    }

    public void setOnMediaListener(ReportHelper mediaListener) {
        audioListener = mediaListener;
    }

    /**
     * This has no effect. The listener is discarded.
     */
    @Deprecated
    public void setOnMediaModeUpdateListener(MediaModeUpdateListener streamTypeHelper) {
    }

    public void setOnMediaSyncListener(MediaSyncListener mediaSyncListener) {
        this.mediaSyncListener = mediaSyncListener;
    }

    public void setOnNotifyMaiStatusLisnter(TeacherBarListener notifyMaiStatusListener) {
        this.notifyMaiStatusListener = notifyMaiStatusListener;
    }

    public void setOnNotifyStreamListener(RoomListener observer) {
        if (PatchProxy.proxy(new Object[]{observer}, this, changeQuickRedirect, false, 143, new Class[]{RoomListener.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null observer is rejected, unlike the other setters, which accept null and so clear
        // the listener.
        ObjectUtil.requireNonNull(observer, "observer == null");
        routeOptimizationListener = observer;
    }

    public void setOnOperationDocListener(AuthListener authListener) {
        this.authListener = authListener;
    }

    public void setOnPPTTriggerListener(PptTriggerListener2 pptTriggerListener) {
        this.pptTriggerListener = pptTriggerListener;
    }

    public void setOnPublishMessageListener(PublishMessageListener publishMessageListener) {
        this.publishMessageListener = publishMessageListener;
    }

    /**
     * This has no effect. The listener is discarded.
     */
    @Deprecated
    public void setOnPublishStreamErrListener(PublishStreamErrListener onPublishStreamErrListener) {
    }

    public void setOnReceiveNamedListener(CountdownListener countdownListener) {
        this.countdownListener = countdownListener;
    }

    public void setOnRecivePublishError(DeviceErrorListener deviceErrorListener) {
        this.deviceErrorListener = deviceErrorListener;
    }

    public void setOnReciveQuestionEventListener(QuestionListener boardHolder) {
        this.boardHolder = boardHolder;
    }

    public void setOnRollCallListener(AnswerResultListener listener) {
        this.answerResultListener = listener;
    }

    public void setOnRoomTimerListener(RoomTimerListener timerListener) {
        this.roomTimerListener = timerListener;
    }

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

    public void setQuestionListener(QuestionListener questionListener) {
        this.questionListener = questionListener;
    }

    @Deprecated
    public void setRegion(String streamId, ResultCallback2<Void> callback) {
        // Only the first cached stream whose id matches is sent. If no stream matches, nothing is
        // sent and the callback is never called.
        for (RemoteStream info : deprecatedTeachers) {
            if (info.getRemoteStream().getStreamId().equals(streamId)) {
                HttpCall call = httpClient.replaceStream(interactBean.getRoom().getRoomId(), accountId, info.getRemoteStream().getStreamId(), role, new ClassroomHttpCallback() {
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

    public void setRole(final int role, final ResultCallback2 callBack) {
        if (PatchProxy.proxy(new Object[]{new Integer(role), callBack}, this, changeQuickRedirect, false, 151,
                new Class[]{int.class, ResultCallback2.class}, void.class).isSupported) {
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
        httpClient.updateRoom(interactBean.getUserId(), interactBean.getRoom().getRoomId(), audioCount, new ClassroomHttpCallback() {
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

    public void startLive(int recordType, final ResultCallback2<Void> callback) {
        if (PatchProxy.proxy(new Object[]{new Integer(recordType), callback}, this, changeQuickRedirect, false, 99,
                new Class[]{int.class, ResultCallback2.class}, void.class).isSupported) {
            return;
        }
        startLive(recordType, null, callback);
    }

    public void startLive(final int recordType, final String callbackData, final ResultCallback2<Void> callback) {
        if (PatchProxy.proxy(new Object[]{new Integer(recordType), callbackData, callback}, this, changeQuickRedirect, false, 100,
                new Class[]{int.class, String.class, ResultCallback2.class}, void.class).isSupported) {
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
        new LiveStartRequest(interactBean.getRoom().getRoomId(), accountId, recordType, callbackData, new CCRequestCallback() {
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

    public void stopLive(final ResultCallback2<Void> callback) {
        if (PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 101, new Class[]{ResultCallback2.class}, void.class).isSupported) {
            return;
        }
        Logger3.log("CCAtlasClient", "1-5/stopLive");
        if (interactBean == null) {
            callback.onFailure(1009, "ERR_NO_InteractBean");
            return;
        }
        new LiveStopRequest(interactBean.getRoom().getRoomId(), accountId, new CCRequestCallback() {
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
    public void streamServerReConnect(ResultCallback2<String> callback) {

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
    public boolean studentSign(final ResultCallback2<String> callback) {
        Logger3.log("CCAtlasClient", "studentSign");
        // interactBean is read without a null check here, unlike in studentNamed.
        if (nameInfo != null) {
            if (!TextUtils.isEmpty(interactBean.getLiveId())) {
                new RollCallReplyRequest(getRoomId(), interactBean.getLiveId(), nameInfo.getRollcallId(), new CCRequestCallback() {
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
    public void switchCamera(ResultCallback2<Boolean> callback) {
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
    public void switchOnPublish(final ResultCallback2<Void> callback) {
        getLiveStatus(new ResultCallback2<LiveState>() {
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
                            assistantUpdateSpeakStatus(interactBean.getUserId(), interactBean.getRoom().getRoomId(), "1", String.valueOf(interactBean.getAid()), new ResultCallback2<Void>() {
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
                                unpublishUser(dbbean.getUserId(), new ResultCallback2<Void>() {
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
                                changeSpeakStatus(dbbean.getUserId(), new ResultCallback2<Void>() {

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
    public synchronized void switchSpeakUnpublish(ResultCallback2<Void> callback) {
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
    public synchronized void unLocalPublish(ResultCallback2<Void> callback) {
        unPublish(callback);
    }

    @Deprecated
    public void unMuteLocalStream() {

    }

    /**
     * 停止并删除推流
     */
    public synchronized void unPublish(ResultCallback2<Void> callback) {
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
    public synchronized void unSubscribeStream(StreamInfo streamInfo, ResultCallback2<Void> callback) throws StreamException {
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
    public synchronized void unpublish(final ResultCallback2<Void> callback) {
        // When the room is live, role 0 stops the live session first and tears down the local
        // stream only after that succeeds. With a null callback, nothing is torn down.
        if (role == 0) {//老师下麦 要判断是否在直播
            if (isRoomLive()) {
                stopLive(new ResultCallback2<Void>() {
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
    public synchronized void upMaiForTeacher(String userId, final ResultCallback2<Void> callback) {
        new PreSpeakRequest(getRoomId(), userId, new CCRequestCallback<String>() {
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
    public void updateCustomStatus(int status, String desc, final ResultCallback2<String> callBack) {
        // A null callback fails fast here, before the room id is read.
        ObjectUtil.requireNonNull(callBack, "callBack == null");
        if (interactBean == null) {
            // Code 1004 reports that interactBean is missing, and no request is sent.
            callBack.onFailure(1004, "mInteractBean == null");
            return;
        }
        new CustomStatusRequest(desc, interactBean.getRoom().getRoomId(), status, new CCRequestCallback<String>() {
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
        new LianmaiStatusRequest(role, interactBean.getRoom().getRoomId(), interactBean.getLiveId(), interactBean.getUserId(), streamId, res, new CCRequestCallback<Object>() {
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
