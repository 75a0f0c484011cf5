package unnamed;
import android.text.TextUtils;
import android.view.View;

import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;
import com.bokecc.sskt.base.R;
import com.bokecc.sskt.base.bean.CCGroupBean;
import com.bokecc.sskt.base.bean.CCInteractBean;
import com.bokecc.sskt.base.bean.CCUser;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Facade over room state for group discussion, recording, the whiteboard and player control. Most
 * methods first offer the call to a Robust patch through PatchProxy, and run their own body only
 * when no patch handles it.
 */
public final class InteractManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String accountId;
    private String accessToken;
    private InteractionListener roomGroupListener;
    private AuthListener authListener;
    private DocMessageListener docMessageListener;
    private DocListener docListener;
    private LiveListener liveListener;
    private MemberList memberList;
    private RoomPreference roomPreference;

    private DeviceErrorListener deviceErrorListener;
    private BaseLiveManager mediaEngine;

    private RoomRequestHelper roomRequestHelper;
    private BarleyManager chatManager;
    private String groupId;
    private Map<String, CCUser> muteUserMap;
    private CoursewareCallback coursewareCallback;
    private boolean groupActive;
    private GroupQueryRequest groupController;
    public RoomListener roomListener;//房间监听器
    CCInteractBean interactBean;
    LiveApi liveApi;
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

        groupController = new GroupQueryRequest(groupId, new ResultCallback5() {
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
     * Record calls are kept here after they are issued. Each call adds one entry, and nothing in
     * these methods removes it.
     */
    List<HttpCall> pendingCalls;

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
            HttpCall recordCall = liveApi.startRecord(interactBean.getLiveId(), new HttpCallback2() {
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
            HttpCall recordCall = liveApi.pauseRecord(interactBean.getLiveId(), new HttpCallback2() {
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
        HttpCall recordCall = liveApi.resumeRecord(interactBean.getLiveId(), new HttpCallback2() {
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
            HttpCall recordCall = liveApi.endRecord(interactBean.getLiveId(), new HttpCallback2() {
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
    public void refuseTeacherInvite(InviteCallback<Void> callback) {
        if (PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 204, new Class[]{InviteCallback.class}, Void.TYPE).isSupported)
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
    public void requestGroupHelp(String accountId, String groupId, String accessToken, final ResultCallback5 callback) {
        if (PatchProxy.proxy(new Object[]{accountId, groupId, accessToken, callback}, this, changeQuickRedirect, false, 273, new Class[]{String.class, String.class, String.class, ResultCallback5.class}, Void.TYPE).isSupported)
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
        new GroupSaveRequest(groupType, groupStatus, getRoomId(), accessToken, getUserIdInPusher(), accountId, interactBean.getLiveId(), groupItems, new ResultCallback5() {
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
            throw new NullPointerException(BaseUtils.getString(R.string.cc_error_check_params));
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
    public void sendAllowQuestion(int permission, ResultCallback5<Object> callback) {
        if (PatchProxy.proxy(new Object[]{new Integer(permission), callback}, this, changeQuickRedirect, false, 251, new Class[]{Integer.TYPE, ResultCallback5.class}, Void.TYPE).isSupported)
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
            throw new NullPointerException(BaseUtils.getString(R.string.cc_error_check_params));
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
            long time = BaseUtils.getCurrentTimeMillis() - Long.parseLong(liveTime);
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
            j.put("msgid", getInteractBean().getLiveId() + "_" + getUserIdInPusher() + "_" + BaseUtils.getCurrentTimeMillis());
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
                        BaseUtils.log(o.toString());
                    }
                }

                @Override
                public void onFailure(int errorCode, String errorMsg) {
                    if (!PatchProxy.proxy(new Object[]{new Integer(errorCode), errorMsg}, this, changeQuickRedirect, false, 423, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                        BaseUtils.logw("sendCoursewareItem", "errorCode:" + errorCode + ", errorMsg:" + errorMsg);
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
            BaseUtils.handleException(e);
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
            BaseUtils.handleException(e);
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
            BaseUtils.handleException(e);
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
            BaseUtils.handleException(e);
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
            BaseUtils.handleException(e);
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
            BaseUtils.handleException(e);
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
}
