package unnamed;
import android.view.SurfaceView;

import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;
import com.bokecc.sskt.base.R;
import com.bokecc.sskt.base.bean.CCInteractBean;
import com.bokecc.sskt.base.bean.RoomContext;
import com.bokecc.sskt.base.common.exception.SdkException;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class InteractManager {

    public static ChangeQuickRedirect changeQuickRedirect;
    private static int defaultBitrate = 50;
    private static ArrayList<String> msgIds = new ArrayList<>();
    private static ArrayList<String> messageIds = new ArrayList<>();
    private AuthListener authListener;
    private Callback2<CCInteractBean> joinCallback;
    private String accountId;
    private VoteListener ballotListener;
    private String accessToken;
    private String joinToken;
    private AnnotationListener annotationListener;
    private AnswerListener answerListener;
    private Timer heartbeatTimer;
    private TimerTask heartbeatTask;
    private InteractionListener classOverListener;
    private LockListener lockListener;
    private Callback2 roleChangeCallback;
    private int defaultRole;
    private DeviceErrorListener deviceErrorListener;
    private PracticeListener practiceListener;
    private LiveListener classStatusListener;
    private DocListener assistantListener;
    private InterludeListener bannerManager;
    private AudienceListener annotationController;
    private BrainstormListener brainstormListener;
    private ProgressListener audioManager;
    private DocDomListener docDomListener;
    private ClassOverInfo classConfig;
    private ChatListener ccChatListener;
    private RoomRequestHelper inOutSoundListener;
    CCInteractBean interactBean;
    private RoomPreference teacherDownListener;
    private ReportHelper audioListener;
    private BaseLiveManager mediaEngine;
    private PreLiveListener classPreStatusListener;
    private FollowListener cameraController;
    private QualityInfo publishQuality;
    public RoomListener routeOptimizationListener;
    int role;
    private QualityInfo playQuality;
    private MediaHelper audioController;
    volatile RoomContext roomContext;
    private LiveEventListener liveEventCallback;
    private PptRefreshListener pptRefreshListener;
    private CustomStatusListener customStatusListener;
    private ClassSessionListener classSessionListener;
    private TeacherBarListener notifyMaiStatusListener;
    private ChatMessageListener chatMessageListener;
    private boolean channelJoined = false;
    CopyOnWriteArrayList<StreamInfo> activeUsers;
    CopyOnWriteArrayList<StreamInfo> inactiveUsers;
    CopyOnWriteArrayList<StreamInfo> joinedStreams;
    public CopyOnWriteArrayList<StreamInfo> cachedList;
    @Deprecated
    public CopyOnWriteArrayList<RemoteStream> deprecatedUsers;
    @Deprecated
    public CopyOnWriteArrayList<RemoteStream> deprecatedTeachers;
    @Deprecated
    public ConcurrentHashMap<String, RemoteStream> deprecatedUserMap;
    private boolean connected;
    private int audioMode;
    private int bitrate;
    private ArrayList<String> cachedKeys;
    private final HashMap<Object, SurfaceView> surfaceViews;
    private final HashMap<Object, Callback2> callbackMap;
    private ChatSocketListener chatSocketListener;
    private LiveSocketListener liveSocketListener;
    private InteractSocketListener interactSocketListener;
    private OtherSocketListener otherSocketListener;
    private SocketListener socketListener;
    private ArrayList<String> chatMessages;
    private PptTriggerListener pptTriggerListener;
    private DomSocketListener domSocketListener;
    private SwitchSettingListener switchOperateListener;
    private UserControlListener userControlListener;
    private LayoutListener layoutListener;
    private QuestionEventListener questionEventListener;
    private GroupListener groupEventListener;
    private MediaSyncListener mediaSyncListener;
    private long heartbeatSeq;
    private int heartbeatCount;
    // 更改角色标志位
    private int pendingRole;
    LiveApi httpClient;

    private static class InstanceHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * The instance is made the first time getInstance reaches the holder, so the SDK manager
         * must already hold a context by then.
         */
        private static InteractManager instance = new InteractManager(SdkManager.getInstance().getContext());
    }

    @Deprecated
    private void sendRequestWithCallback(String s, final Callback2<Void> callback) {
        httpClient.prespeak(s, interactBean.getRoom().getRoomId(), new HttpCallback2() {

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
        new LogoutRequest(accessToken, new ResultCallback5<String>() {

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
        join(accessToken, accountId, joinToken, false, new Callback2<CCInteractBean>() {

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
}
