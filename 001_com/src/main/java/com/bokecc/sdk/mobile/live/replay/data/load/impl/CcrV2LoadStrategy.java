/*
 * Loads a locally stored replay in stages and reports each stage to a LoadCallback. start prepares
 * a new DataEngine for the live ID, then fetches local media info. When that arrives, the doc and
 * template callbacks run and the content data is configured. The configure result moves state to
 * READY and is routed by its type to chat, QA and broadcast lists, to page lists or to an error.
 * Listener calls are posted through one Handler, and release clears that Handler's queue and the
 * state, so nothing queued is delivered afterwards.
 */
package com.bokecc.sdk.mobile.live.replay.data.load.impl;

import android.os.Handler;

import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.Exception.ErrorCode;
import com.bokecc.sdk.mobile.live.internal.api.model.ReplayLoginResponse;
import com.bokecc.sdk.mobile.live.engine.DataEngine;
import com.bokecc.sdk.mobile.live.logging.ELog;
import com.bokecc.sdk.mobile.live.replay.data.load.LoadCallback;
import com.bokecc.sdk.mobile.live.replay.data.load.LoadStrategy;
import com.bokecc.sdk.mobile.live.replay.data.template.RoomTemplateInfo;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayBroadCastMsg;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayChatMsg;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayPageInfo;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayQAMsg;

import java.util.ArrayList;
import java.util.TreeSet;

public class CcrV2LoadStrategy implements LoadStrategy {

    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = "CcrV2LoadStrategy";
    private static final int STATE_IDLE = 0;
    private static final int STATE_LOADING = 1;
    private static final int STATE_READY = 2;
    private static final int STATE_FAILED = 3;
    /**
     * Engine callbacks write this and fetchAtTime reads it, possibly on different threads;
     * volatile makes each write visible to later reads. Only IDLE, LOADING and READY are ever
     * assigned here.
     */
    private volatile int state = STATE_IDLE;
    /**
     * Created without a Looper argument, so it binds to the Looper of the thread that constructs
     * this object, and every listener call posted below runs on that thread.
     */
    private final Handler handler = new Handler();

    DataEngine dataEngine;
    private LoadCallback listener;
    /**
     * Chat and QA messages use TreeSet with natural ordering, so their types must be Comparable,
     * and two messages that compare equal keep only one entry.
     */
    TreeSet<ReplayChatMsg> chatMsgs;
    TreeSet<ReplayQAMsg> qaMsgs;
    ArrayList<ReplayBroadCastMsg> broadCastMsgs;
    ArrayList<ReplayPageInfo> pages;

    public CcrV2LoadStrategy() {

    }
    /**
     * The listener is stored before any engine call so that the first callback can reach it; a
     * second start replaces both the listener and the engine.
     */
    @Override
    public void start(String liveID, LoadCallback listener) {
        if (PatchProxy.proxy(new Object[]{liveID, listener}, this, changeQuickRedirect, false, 1436, new Class[]{String.class, LoadCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        this.listener = listener;
        this.dataEngine = new DataEngine();
        // The engine is prepared for this live ID before media info is requested, since every
        // later fetch reads from that engine.
        dataEngine.localReplayPrepare(liveID);
        fetchLocalMediaInfo();
    }

    /**
     * 获取本地资源
     */
    private void fetchLocalMediaInfo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1439, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // LOADING is set before the request, so fetchAtTime calls made while loading are refused.
        state = STATE_LOADING;
        dataEngine.doFetchLocalMediaInfo(new DataEngine.Callback<DataEngine.Response>() {
            @Override
            public void onResult(DataEngine.Response response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 1444, new Class[]{DataEngine.Response.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The response is not read here; the runnable reads the login response and media
                // straight from the engine on the handler thread.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1445, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        if (listener != null && dataEngine != null) {
                            ReplayLoginResponse p = dataEngine.getReplayLoginResponse();
                            RoomTemplateInfo info = new RoomTemplateInfo(p.getTemplateInfo(), p.getRoomInfo());
                            // onDocReady is always sent once the listener and engine are present,
                            // while onTemplateReady follows only when the template info exists and
                            // reports a doc.
                            listener.onDocReady(dataEngine.fetchLocalReplayMedia(), info);
                            if (p.getTemplateInfo() != null && p.getTemplateInfo().hasDoc()) {
                                listener.onTemplateReady(info);
                            }
                            // Configuration starts only after the doc callbacks, so content data
                            // is requested after the media info has been handed over.
                            configureLocalContent();
                        }
                    }
                });
            }
        });
    }

    @Override
    public void fetchAtTime(long time, DataEngine.DataCallBack callBack) {
        if (PatchProxy.proxy(new Object[]{new Long(time), callBack}, this, changeQuickRedirect, false, 1438, new Class[]{Long.TYPE, DataEngine.DataCallBack.class}, Void.TYPE).isSupported) {
            return;
        }
        // Play-time queries are dropped until configuration has answered; for example, a call
        // while LOADING logs "current state is 1" and returns without touching the engine.
        if (state != STATE_READY) {
            ELog.e(TAG, "updatePlayTime state is not complete,current state is " + state);
            return;
        }
        if (dataEngine != null) {
            dataEngine.dataEngineUpdatePlayTime(time, callBack);
        } else {
            ELog.e(TAG, "updatePlayTime data engine is null");
        }
    }


    private void handleAllMetaData(DataEngine.Response response) {
        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 1442, new Class[]{DataEngine.Response.class}, Void.TYPE).isSupported) {
            return;
        }
        if (response == null) {
            return;
        }
        if (response.isSuccess) {
            // The three collections are rebuilt from the engine on the callback thread; only the
            // delivery below is posted to the handler.
            chatMsgs = null;
            qaMsgs = null;
            broadCastMsgs = null;
            chatMsgs = new TreeSet<>(ReplayChatMsg.toReplayChatMsgList(dataEngine.fetchReplayChatMsgs()));
            qaMsgs = new TreeSet<>(ReplayQAMsg.toReplayQAMsgList(dataEngine.fetchReplayQaMsgs()));
            broadCastMsgs = ReplayBroadCastMsg.toReplayBroadCastMsgList(dataEngine.fetchReplayBroadCastMsgs());
            // The listener gets the same collection instances held in the fields, so a later
            // rebuild replaces them rather than changing the delivered ones.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1448, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    if (listener != null && dataEngine != null) {
                        listener.onChatLoaded(chatMsgs);
                        listener.onQaLoaded(qaMsgs);
                        listener.onBroadcastLoaded(broadCastMsgs);
                    }
                }
            });
        } else {
            // A failed response of this type is only logged and no onError is sent, unlike the
            // other failing types.
            ELog.e(TAG, "handleAllMetaDataEvent:" + response.type);
        }
    }

    /**
     * 收到数据配置完成的回调
     */
    private void configureLocalContent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1440, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        dataEngine.configureLocalContentData(new DataEngine.Callback<DataEngine.Response>() {
            @Override
            public void onResult(DataEngine.Response response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 1446, new Class[]{DataEngine.Response.class}, Void.TYPE).isSupported) {
                    return;
                }
                ELog.d(TAG, "configureLocalContentData response：" + response.type);
                // A result that arrives after release is dropped. Otherwise READY is set whatever
                // the response type or success, so fetchAtTime is allowed even if the metadata failed.
                if (state == STATE_IDLE) {
                    return;
                }
                state = STATE_READY;
                // Routing happens after READY is set, so a listener reacting to these callbacks
                // can already call fetchAtTime.
                handleMetaDataEvent(response);
            }
        });
    }

    /**
     * 处理业务的数据
     */
    private void handleMetaDataEvent(DataEngine.Response response) {
        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 1441, new Class[]{DataEngine.Response.class}, Void.TYPE).isSupported) {
            return;
        }
        if (response == null) {
            return;
        }
        int type = response.type;
        // Type 65 goes to page loading and type 6 to the chat, QA and broadcast lists; any other
        // type raises onError only when it failed, and its success is ignored.
        if (type == 65) {
            handleReplayPagesEvent(response);
        } else if (type == 6) {
            handleAllMetaData(response);
        } else {
            if (!response.isSuccess) {
                ELog.e(TAG, "handleMetaDataEvent:type:" + response.type + ",msg:" + response.msg);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1447, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        if (listener != null) {
                            // The response captured by this runnable supplies its type for the
                            // exception message.
                            listener.onError(new DWLiveException(ErrorCode.GET_META_DATA_FAILED, "metadata request failed:" + response.type));
                        }
                    }
                });
            }
        }
    }

    private void handleReplayPagesEvent(DataEngine.Response response) {
        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 1443, new Class[]{DataEngine.Response.class}, Void.TYPE).isSupported) {
            return;
        }
        // This check runs before the engine is queried, so after release no page list is read.
        if (listener == null || dataEngine == null) {
            return;
        }
        pages = dataEngine.fetchReplayPagesListForUser(null);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1449, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // Pages are checked again on the handler thread because release may have cleared
                // the field after the post.
                if (listener != null && dataEngine != null && pages != null) {
                    listener.onPagesLoaded(pages);
                }
            }
        });
    }

    @Override
    public void release() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1437, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ELog.i(TAG, "ccr load v2 strategy release");
        // IDLE is set first, so a configure result that arrives during or after release is dropped
        // by its state check.
        state = STATE_IDLE;
        // Passing null removes every pending runnable on this handler, so queued doc, list and
        // error callbacks never reach a listener after release.
        handler.removeCallbacksAndMessages(null);
        //销毁引擎
        if (dataEngine != null) {
            dataEngine.releaseReplay();
        }
        // Listener and data are cleared after the engine is released, so posted runnables that
        // still run fail their listener null checks.
        listener = null;
        chatMsgs = null;
        qaMsgs = null;
        broadCastMsgs = null;
        pages = null;
    }
}
