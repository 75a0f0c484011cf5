package unnamed;
import android.content.Context;

import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;
import com.bokecc.sskt.base.R;
import com.bokecc.sskt.base.bean.CCInteractBean;
import com.bokecc.sskt.base.bean.CCLowStream;
import com.bokecc.sskt.base.bean.CCRoomConfig;
import com.bokecc.sskt.base.bean.CCUser;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public final class InteractManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    private HammerListener hammerListener;
    private CoursewareSyncListener coursewareSyncListener;
    private BaseLiveManager mediaEngine;
    private volatile int usersSeq;
    private String currentUserId;
    private String accessToken;
    private String accountId;
    private String joinToken;
    CCInteractBean interactBean;
    private LiveEventListener2 liveManagerListener;
    private static ArrayList<String> msgIds = new ArrayList<>();
    int role;
    private volatile int settingSeq;
    private boolean channelJoined = false;
    private NamedInfo rollCallInfo;
    private boolean disconnected;
    private boolean joining;
    private BarleyManager chatManager;
    private Callback2<CCInteractBean> joinCallback;
    private LockListener lockListener;
    private FollowListener cameraController;
    private BrainstormListener brainStomListener;
    private DeviceErrorListener deviceErrorListener;
    private boolean dualStreamEnabled;
    private int huoDePlatform;
    private boolean isCanceled;
    private AuthListener authListener;
    private DocMessageListener channelHelper;
    private TeacherStateListener doubleTeacherHelper;
    private PlaceHolderListener chatListener;
    private ConnectionStateListener connectionListener;
    private RoomRequestHelper inOutSoundListener;
    private InteractionListener classOverListener;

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
    final <T> void failOnUiThread(final int code, final String message, final Callback2<T> callback) {
        if (PatchProxy.proxy(new Object[]{code, message, callback}, this, changeQuickRedirect, false, 214, new Class[]{int.class, String.class, Callback2.class}, Void.TYPE).isSupported) {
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
    private void switchPlatform(final int platform, final Callback2<Void> callback) {
        if (PatchProxy.proxy(new Object[]{platform, callback}, this, changeQuickRedirect, false, 147,
                new Class[]{int.class, Callback2.class}, Void.TYPE).isSupported) {
            return;
        }
        // interactBean must already be set by a successful join, because the room id is read
        // before the request is sent.
        new SwitchPlatformRequest(interactBean.getRoom().getRoomId(), accountId, platform, new ResultCallback5() {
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
    private void joinRoom(final Context context, final String userName, final String user, final String roomId2, final Callback2<CCInteractBean> callback, final boolean isLandscape, final CCRoomConfig config) {
        if (PatchProxy.proxy(new Object[]{context, userName, user, roomId2, callback, new Byte(isLandscape ? (byte) 1 : (byte) 0), config}, this, changeQuickRedirect, false, 70, new Class[]{Context.class, String.class, String.class, String.class, Callback2.class, Boolean.TYPE, CCRoomConfig.class}, Void.TYPE).isSupported) {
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
        new RoomJoinRequest(user, userName, roomId2, new ResultCallback5() {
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
                chatManager = new BarleyManager(chatListener);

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

                getRewardHistory(new Callback2<ArrayList<CCUser>>() {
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

}
