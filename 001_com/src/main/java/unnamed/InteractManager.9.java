package unnamed;
import android.text.TextUtils;

import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;
import com.bokecc.sskt.base.bean.CCCityListSet;
import com.bokecc.sskt.base.bean.CCInteractBean;
import com.bokecc.sskt.base.bean.CCUser;
import com.bokecc.sskt.base.bean.RoomContext;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import org.json.JSONObject;

/**
 * Client-side state for one interactive room session. Most public methods first offer the call to
 * PatchProxy with a fixed method index; when the proxy reports isSupported, its result replaces
 * the body entirely, so each index must stay unique and unchanged.
 */
public final class InteractManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String accountId;
    private String accessToken;
    private LiveCore liveCore;
    private MessageChannel messageChannel;
    private StatsReporter statsReporter;
    CCInteractBean interactBean;
    private CCCityListSet cityListSet;
    private MediaEngine mediaEngine;
    private String groupId;
    int role;
    volatile RoomContext roomContext;
    private String lastPptDocRoomId;
    private int huoDePlatform;
    HashMap cupCounts;
    private boolean audioDisabled;
    private boolean isAudioMuted;
    private ArrayList<String> chatMessages;
    private int fontSize;
    private CopyOnWriteArrayList<SubscribeInfo> drawingStrokes;
    private boolean dualStreamEnabled;
    private ArrayList<String> cachedKeys;
    private CoursewareCallback coursewareCallback;
    private boolean groupActive;
    private Map<String, CCUser> muteUserMap;
    private boolean inGroup;
    private boolean audienceLoaded;

    public synchronized void dispatch(String userid, final Callback2<CCCityListSet> callback) {
        if (PatchProxy.proxy(new Object[]{userid, callback}, this, changeQuickRedirect, false, 64, new Class[]{String.class, Callback2.class}, Void.TYPE).isSupported) {
            return;
        }
        LogUtil.log("CCAtlasClient", "1-2/dispatch?userid=" + userid);
        // userid is checked after it has already been logged, so a null id is logged before the
        // check throws.
        ObjectUtil.requireNonNull(userid, "userid == null");
        new CityListRequest(userid, new ResultCallback5<CCCityListSet>() {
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

    public synchronized void downMaiForTeacher(String userId, final Callback2<Void> callback) {
        if (PatchProxy.proxy(new Object[]{userId, callback}, this, changeQuickRedirect, false, 200, new Class[]{String.class, Callback2.class}, Void.TYPE).isSupported) {
            return;
        }
        new DownMaiRequest(getRoomId(), userId, new ResultCallback5<String>() {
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

    public void exitGroup(final Callback2<Object> callback) {
        if (PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 275, new Class[]{Callback2.class}, Void.TYPE).isSupported) {
            return;
        }
        // Uses the current groupId, which may be null if no group was joined.
        new ExitGroupRequest(groupId, new ResultCallback5<Object>() {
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

    public void gagAll(StringCallback<Void> callback) {
        if (PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 262, new Class[]{StringCallback.class}, Void.TYPE).isSupported) {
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

    public void getAllQuestionListData(ResultCallback5<ArrayList<Question2>> callback) {
        if (PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 250, new Class[]{ResultCallback5.class}, Void.TYPE).isSupported) {
            return;
        }
        // Both groupId and accessToken are passed as they stand and may be null.
        new QuestionListRequest(this.accountId, this.groupId, this.accessToken, callback);
    }

    public synchronized void getAuditList(final ResultCallback5<JSONObject> callback) {
        if (PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 252, new Class[]{ResultCallback5.class}, Void.TYPE).isSupported) {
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

    public void getChatHistory(final Callback2<ChatHistory> callback) {
        if (PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 244, new Class[]{Callback2.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null callback fails here, before any request is made, rather than later inside the
        // response handler.
        ObjectUtil.requireNonNull(callback, "callBack == null");
        new ViewInfoRequest(accountId, getRoomId(), accessToken, new ResultCallback5<ChatHistory>() {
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
    public void getConnectionSubStats(StreamInfo info, Callback2<Object> callback) {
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

    public void getGroupInfo(final Callback2<AuthInfo> callback) {
        if (PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 193, new Class[]{Callback2.class}, Void.TYPE).isSupported) {
            return;
        }
        new GroupInfoRequest(getRoomId(), accountId, new ResultCallback5<AuthInfo>() {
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

    public void getLiveStatus(final Callback2<LiveState> callback) {
        if (PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 98, new Class[]{Callback2.class}, Void.TYPE).isSupported) {
            return;
        }
        LogUtil.log("CCAtlasClient", "1-5/getLiveStatus");
        // Fails at once with 1009 when there is no bean, because the room id is read from it.
        if (interactBean == null) {
            callback.onFailure(1009, "ERR_NO_InteractBean");
            return;
        }
        new LiveStatusRequest(interactBean.getRoom().getRoomId(), new ResultCallback5<LiveState>() {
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

    public void getMediaVideoUrl(String videoId, int mediaType, final Callback2<String> callback) {
        if (PatchProxy.proxy(new Object[]{videoId, Integer.valueOf(mediaType), callback}, this, changeQuickRedirect, false, 72, new Class[]{String.class, Integer.TYPE, Callback2.class}, Void.TYPE).isSupported) {
            return;
        }
        LogUtil.log("CCAtlasClient", "1-2/getMediaVideoUrl?videoId=" + videoId + "&mediaType=" + mediaType);
        // Code 9002 is reported even though the request itself does not use the bean.
        if (interactBean == null) {
            callback.onFailure(9002, "mInteractBean==null");
            return;
        }
        new WarmVideoRequest(accountId, videoId, mediaType, new ResultCallback5<String>() {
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

    public void getPicUploadToken(final Callback2<OssUploadConfig> callback) {
        if (PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 246, new Class[]{Callback2.class}, Void.TYPE).isSupported) {
            return;
        }
        ObjectUtil.requireNonNull(callback, "callBack == null");
        // The bean supplies the user id for the token request, so its absence is reported as 1004
        // instead of throwing.
        if (interactBean == null) {
            callback.onFailure(1004, "mInteractBean == null");
            return;
        }
        new OssTokenRequest(interactBean.getUserId(), getRoomId(), new ResultCallback5<OssUploadConfig>() {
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
}
