package unnamed;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;
import com.bokecc.sskt.base.R;
import com.bokecc.sskt.base.bean.CCInteractBean;
import com.bokecc.sskt.base.bean.CCUser;
import com.bokecc.sskt.base.bean.RoomContext;
import java.util.Map;
import org.json.JSONObject;

public final class InteractManager {
    public static ChangeQuickRedirect changeQuickRedirect;

    private CoursewareState coursewareState;
    private InterludeListener bannerManager;
    private CoursewareListener coursewareListener;
    private InteractionListener classOverListener;
    private MediaSyncListener mediaSyncListener;
    private DocListener assistantListener;
    private TeacherStateListener doubleTeacherHelper;
    private PracticeListener practiceListener;
    private DoubleTeacherDrawListener doubleTeacherDrawListener;
    private AuthListener authListener;
    private DeviceErrorListener deviceErrorListener;
    private FollowListener cameraController;
    private IMConnectionListener cityListController;
    private ClassSessionListener classSessionListener;
    private DeviceState videoControlListener;
    private LockListener lockListener;
    public RoomListener routeOptimizationListener;
    private LogHelper allowSubscribeListener;
    private PptRefreshListener2 eventHelper;
    private ConfigHelper configHelper;
    private RoomRequestHelper requestHelper;
    private Handler mainHandler;
    private String chatSessionId;
    private MediaHelper audioController;
    private Context context;
    private Map<String, CCUser> muteUserMap;
    CCInteractBean interactBean;
    private BarleyManager chatManager;
    private boolean disconnected;
    /**
     * 角色ID
     */
    int role;
    private boolean groupActive;
    private boolean inGroup;
    private boolean audienceLoaded;
    // Set while a room data request is in flight
    private boolean isAllStudentIdle;
    private boolean doubleTeacherDraw; // 老师的绘画权限
    private boolean doubleTeacherSetUpTeacher; // 老师的设置助教权限
    volatile RoomContext roomContext;
    private volatile int usersSeq; // 用户列表seq
    private volatile int settingSeq; // 配置信息seq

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
                                    final CoursewareItem item = new CoursewareItem(type, itemData);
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
            public void onDiceStart(DiceBean diceBean) {
                if (PatchProxy.proxy(new Object[]{diceBean}, this, changeQuickRedirect, false, 444, new Class[]{DiceBean.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (InteractManager.this.classOverListener != null) {
                    InteractManager.this.classOverListener.onDiceStart(diceBean);
                }
            }

            @Override
            public void onDiceResult(DiceBean diceBean) {
                if (PatchProxy.proxy(new Object[]{diceBean}, this, changeQuickRedirect, false, 445, new Class[]{DiceBean.class}, Void.TYPE).isSupported) {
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
        new RoomContextRequest(getRoomId(), new ResultCallback5() {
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

    public void DomSynEvent(String docid, String docName, int width, int height, Callback2<String> callback2) {
        // The lock only serialises issuing the requests. The callbacks arrive later, outside it.
        synchronized (this) {
            Object[] objArr = {docid, docName, new Integer(width), new Integer(height), callback2};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            Class cls = Integer.TYPE;
            if (!PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 243, new Class[]{String.class, String.class, cls, cls, Callback2.class}, Void.TYPE).isSupported) {
                // The messages name userId and streamId, but the checks apply to docid and
                // docName.
                ObjectUtil.requireNonNull(docid, "userId == null");
                ObjectUtil.requireNonNull(docName, "streamId == null");
                ObjectUtil.requireNonNull(callback2, "callBack == null");
                // The position is pushed over the socket first and then persisted over HTTP. The
                // caller's callback reflects only the HTTP result.
                InteractSocketManager.getInstance().sendVideoToDoc(docid, docName, width, height);
                new VideoSyncRequest(docid, docName, width, height, new ResultCallback5() {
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

    public void InsertMediaRequest(String roomId, String insertUserId, int mediaType, long startTime, int show, String fileName, long fileId, String docId, int pageWidth, int pageHeight, Callback2<String> callback2) {
        synchronized (this) {
            Object[] objArr = {roomId, insertUserId, new Integer(mediaType), new Long(startTime), new Integer(show), fileName, new Long(fileId), docId, new Integer(pageWidth), new Integer(pageHeight), callback2};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            Class cls = Integer.TYPE;
            Class cls2 = Long.TYPE;
            if (!PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 183, new Class[]{String.class, String.class, cls, cls2, cls, String.class, cls2, String.class, cls, cls, Callback2.class}, Void.TYPE).isSupported) {
                ObjectUtil.requireNonNull(roomId, "roomid == null");
                ObjectUtil.requireNonNull(fileName, "filename == null");
                ObjectUtil.requireNonNull(docId, "mediaid == null");
                // Only roomId, fileName and docId are checked for null. A null insertUserId is
                // passed on as it is.
                new InsertMediaRequest(roomId, insertUserId, mediaType, startTime, show, fileName, fileId, docId, pageWidth, pageHeight, new ResultCallback5() {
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

    public void OneKeyReward(String userId, String roomId, Callback2<String> callback2) {
        synchronized (this) {
            if (!PatchProxy.proxy(new Object[]{userId, roomId, callback2}, this, changeQuickRedirect, false, 181, new Class[]{String.class, String.class, Callback2.class}, Void.TYPE).isSupported) {
                ObjectUtil.requireNonNull(userId, "sendUserId == null");
                ObjectUtil.requireNonNull(roomId, "roomId == null");
                // Each call sends one reward request, and callers are not stopped from repeating
                // it. Success yields a fixed localized message, and failure passes the server's
                // code and message through unchanged.
                new RewardRequest(userId, roomId, new ResultCallback5() {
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
}
