package unnamed;
import android.content.Context;
import android.text.TextUtils;
import android.view.SurfaceView;

import com.bokecc.sskt.base.R;
import com.bokecc.sskt.base.bean.CCInteractBean;
import com.bokecc.sskt.base.bean.CCRoomInfo;
import com.bokecc.sskt.base.bean.CCUser;
import com.bokecc.sskt.base.bean.Room;
import com.bokecc.sskt.base.bean.RoomContext;
import com.bokecc.sskt.base.common.exception.ApiException;
import com.bokecc.stream.ali.AliCCPlayer;
import com.bokecc.stream.ali.CCBasePlayer;
import com.bokecc.stream.ali.IjkStreamPlayer;
import com.bokecc.stream.ali.PlayerListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * SDK核心类
 */
public final class InteractManager {
    private Context context;
    int role;
    private NamedInfo rollCallInfo;
    private BarleyManager chatManager;
    LiveApi httpClient;
    @Deprecated
    public CopyOnWriteArrayList<RemoteStream> deprecatedTeachers;

    private ProgressListener3 audioManager;
    private AuthListener authListener;
    private ProgressListener2 notifyRollCallWarmvirationListener;
    private TeacherBarListener notifyMaiStatusListener;
    private JSONObject previewDocJson;

    private final HashMap<Object, SurfaceView> surfaceViews;

    CCInteractBean interactBean;
    private ArrayList<String> chatMessages;
    private boolean isMuted;//默认不静音
    private String accountId;//用户id
    private String accessToken;//表明用户身份
    @Deprecated
    private boolean legacyFlag;
    @Deprecated
    private int speakStatus;
    private String groupId;//房间id
    private int platformType;

    volatile RoomContext roomContext;//房间信息


    /**
     * 获取云点播视频播放地址
     *
     * @param mVideoid 云点放视频ID
     * @param callback 回调
     */
    @Deprecated
    public void getPlayerVideoUrl(String mVideoid, final Callback2<String> callback) {
        httpClient.getVideoPlayUrl(accountId, mVideoid, new HttpCallback2() {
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
    public void getRegion(StreamInfo streamId, Callback2<String> callback) {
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
    public void getRewardHistory(final Callback2<ArrayList<CCUser>> callback) {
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
    public synchronized void getRoomInfo(final int classCode, final Callback2<CCRoomInfo> callback) {
        Logger3.log("CCAtlasClient", "1-2/getRoomMsg?classCode=" + classCode);
        // classCode is an int, so it is boxed here and this check can never fail.
        ObjectUtil.requireNonNull(classCode, "classCode == null");
        new RoomDescRequest(classCode, new ResultCallback5() {
            @Override
            public void onSuccess(Object object) {
                // Results arrive through the ResultCallback5 supplied to each request. This method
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
    public synchronized void getRoomInfo(final String roomId, final Callback2<CCRoomInfo>
            callback) {
        Logger3.log("CCAtlasClient", "1-2/getRoomMsg?roomId=" + roomId);
        ObjectUtil.requireNonNull(roomId, "roomId == null");
        new RoomDescRequest(roomId, new ResultCallback5() {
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
    public synchronized void getRoomMsg(String roomId, final Callback2<String> callback) {
        ObjectUtil.requireNonNull(roomId, "roomId == null");
        new RoomMsgRequest(roomId, new ResultCallback5() {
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
    public void getRoomPlayUrl(final Callback2 callBack) {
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

        new PlayUrlRequest(accountId, groupId, type, new ResultCallback5() {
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
    public void getRoomReward(String userId, String price, final Callback2<String> callback) {
        httpClient.rewardLive(userId, price, new HttpCallback2() {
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
    public void getUpLoadImageUrl(String imagePath, long imageSize, final Callback2<String>
            callback) {
        ObjectUtil.requireNonNull(callback, "callBack == null");

        // Uploading needs an entered room, because getRoomId would otherwise fall back to groupId.
        // A missing interactBean fails with 1004 before any request is sent.
        if (interactBean == null) {
            callback.onFailure(1004, "mInteractBean == null");
            return;
        }
        new UploadImageRequest(accountId, getRoomId(), imagePath, imageSize, new ResultCallback5() {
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
    public void getWarmVideoUrl(final Callback2 callback) {
        Logger3.log("CCAtlasClient", "1-2/getWarmVideoUrl");
        // The video ID and media type come from interactBean, so without it the call fails at once
        // with 9002.
        if (interactBean == null) {
            callback.onFailure(9002, "mInteractBean==null");
            return;
        }
        new WarmVideoRequest(accountId, interactBean.getVideoId(), interactBean.getMediaType(),
                new ResultCallback5() {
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

}
