package unnamed;
import android.text.TextUtils;
import android.view.SurfaceView;

import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;
import com.bokecc.sskt.base.R;
import com.bokecc.sskt.base.bean.CCInteractBean;
import com.bokecc.sskt.base.bean.CCSendDrawBean;
import com.bokecc.sskt.base.bean.CCSendPageChangeBean;
import com.bokecc.sskt.base.bean.CCUser;
import com.bokecc.sskt.base.common.exception.StreamException;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This holds the room state, namely interactBean and role, and one slot for each kind of event
 * listener. Most setters simply replace the stored listener.
 */
public final class InteractManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    CCInteractBean interactBean;
    int role;

    private BaseLiveManager mediaEngine;

    private ReportHelper audioListener;
    private CountdownListener countdownListener; // 签到监听
    private DeviceErrorListener deviceErrorListener;
    private LockListener lockListener;
    private AnswerListener answerListener;
    private FollowListener cameraController;
    private AudienceListener annotationController;
    private MediaSyncListener mediaSyncListener;
    private IMConnectionListener cityListController;
    private LiveListener classStatusListener;
    private PreLiveListener classPreStatusListener;
    private DomSyncListener domSyncListener;
    private DocDomListener docDomListener;
    private RoomRequestHelper inOutSoundListener;
    private TeacherBarListener notifyMaiStatusListener; // 连麦状态监听
    private MediaHelper audioController;
    private InterludeListener bannerManager;
    private VoteListener2 ballotListener;
    private LiveEventListener3 liveEventCallback;
    private QuestionListener boardHolder;
    private GroupListener2 groupEventListener2;
    private DocListener assistantListener;
    private DoubleTeacherDrawListener doubleTeacherDrawListener;
    private TeacherStateListener doubleTeacherHelper;
    private PptTriggerListener2 pptTriggerListener;
    private BrainstormListener brainStomListener; // 头脑风暴监听

    private DocMessageListener channelHelper;
    private PublishMessageListener publishMessageListener;
    public RoomListener routeOptimizationListener;
    private LogHelper allowSubscribeListener;
    private AuthListener authListener;
    private CoursewareListener coursewareListener;
    private boolean clearUserCache;

    private ChatListener ccChatListener; // 聊天 监听类
    private InteractionListener interactionListener; // 互动事件监听
    private ClassSessionListener classSessionListener; // 教室用户设定改变监听
    private CollectionIssueListener collectionIssueListener;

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
        new VoteSelectRequest(id, getRoomId(), interactBean.getLiveId(), selected, new ResultCallback5() {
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

    public void setOnBallotListener(VoteListener2 ballotListener) {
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
}
