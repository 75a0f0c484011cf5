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

public final class InteractManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static int defaultBitrate = 50;
    /**
     * Static, so these lists are shared by every instance in the process rather than reset per
     * room.
     */
    private static ArrayList<String> msgIds = new ArrayList<>();
    private static ArrayList<String> messageIds = new ArrayList<>();
    private LayoutListener layoutListener;
    private LiveEventListener3 liveEventCallback;
    private MediaHelper audioController;
    private LessonListener lessonListener;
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
    private VoteListener2 ballotListener;
    private int settingSeq;
    private LiveEventListener2 liveManagerListener;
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
    List<ApiCall> pendingCalls;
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
}
