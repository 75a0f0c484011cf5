/*
 * Loads version-1 replay data. start registers on CCEventBus and launches a ReplayLoadTask for the
 * base path. The task's ReplayTaskEvents come back to onTaskEvent on the main thread, where they
 * become LoadCallback calls or stored draw state. fetchAtTime then consumes the stored page
 * changes and draws as playback time advances, and a backward seek rebuilds the pending queue. Doc
 * id and template info arrive as separate events and are delivered together once both have come
 * in.
 */
package com.bokecc.sdk.mobile.live.replay.data.load.impl;

import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.Exception.ErrorCode;
import com.bokecc.sdk.mobile.live.engine.DataEngine;
import com.bokecc.sdk.mobile.live.eventbus.CCEventBus;
import com.bokecc.sdk.mobile.live.eventbus.Subscribe;
import com.bokecc.sdk.mobile.live.eventbus.ThreadMode;
import com.bokecc.sdk.mobile.live.logging.ELog;
import com.bokecc.sdk.mobile.live.pojo.PageInfo;
import com.bokecc.sdk.mobile.live.pojo.RoomInfo;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;
import com.bokecc.sdk.mobile.live.replay.data.ReplayLoadTask;
import com.bokecc.sdk.mobile.live.replay.data.ReplayTaskEvent;
import com.bokecc.sdk.mobile.live.replay.data.load.LoadCallback;
import com.bokecc.sdk.mobile.live.replay.data.load.LoadStrategy;
import com.bokecc.sdk.mobile.live.replay.data.template.RoomTemplateInfo;
import com.bokecc.sdk.mobile.live.replay.draw.DrawManager;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayDrawData;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayDrawInterface;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayPageChange;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayStaticPageInfo;
import com.bokecc.sdk.mobile.live.util.HttpUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.TreeSet;

import org.json.JSONObject;

/**
 * description: 负责 CC rv1 版本的拉取
 */
public class CcrV1LoadStrategy implements LoadStrategy {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = "CcrV1LoadStrategy";

    /**
     * Its id filters incoming events; start replaces it.
     */
    private ReplayLoadTask loadTask;
    private LoadCallback callback;

    /**
     * Every page change and draw from the last type 9 event. fetchAtTime stops at the first entry
     * later than the time, so entries are expected in time order.
     */
    private ArrayList<ReplayDrawInterface> allDraws;

    /**
     * Set by type 3 and type 4 events. deliverDocInfo acts only when both are true and then clears
     * them, so each pair yields one onDocReady.
     */
    private boolean docIdReady = false;
    private boolean templateReady = false;
    /**
     * Entries of allDraws not yet passed by playback. It stays null until the first reset, and
     * while null, fetchAtTime returns without doing anything.
     */
    private ArrayList<ReplayDrawInterface> pendingDraws;
    private String docId = "";
    private TemplateInfo templateInfo;
    private RoomInfo roomInfo;
    /**
     * Time of the previous fetchAtTime; a smaller new time means a backward seek.
     */
    private long lastTime = 0L;
    private String basePath = "";
    /**
     * Last page change passed; its page number selects which draws DrawManager returns.
     */
    private ReplayDrawInterface lastPageChange = null;

    public CcrV1LoadStrategy() {
        allDraws = new ArrayList<ReplayDrawInterface>();
    }

    /**
     * 派发涂鸦数据
     *
     * @param drawList 涂鸦数据集合
     * @param time     当前时间
     * @param callBack 数据回调
     */
    private void dispatchDraws(List<ReplayDrawData> drawList, long time, DataEngine.DataCallBack callBack) {
        // Moves the leading entries with time <= time into the result, removing them from
        // drawList, and stops at the first null or later entry. For example, times 1, 2, 5 at time
        // 3 deliver 1 and 2 and leave 5. The callback runs even when the result is empty.
        if (PatchProxy.proxy(new Object[]{drawList, new Long(time), callBack}, this, changeQuickRedirect, false, 1435, new Class[]{List.class, Long.TYPE, DataEngine.DataCallBack.class}, Void.TYPE).isSupported || drawList == null) {
            return;
        }
        List<ReplayDrawData> returnList = new ArrayList();
        Iterator<ReplayDrawData> iterator = drawList.iterator();
        while (iterator.hasNext()) {
            ReplayDrawData replayDrawData = iterator.next();
            if (replayDrawData != null && replayDrawData.getTime() <= time) {
                returnList.add(replayDrawData);
                iterator.remove();
            } else {
                callBack.dataEngineDidFetchDrawDataAtTime(time, returnList);
                return;
            }
        }
        callBack.dataEngineDidFetchDrawDataAtTime(time, returnList);
    }

    private void deliverDocInfo() {
        // Called after every type 3 or 4 event, but acts only once both have arrived since the
        // last delivery.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1433, new Class[0], Void.TYPE).isSupported || this.callback == null || !this.docIdReady || !this.templateReady) {
            return;
        }
        RoomTemplateInfo roomTemplateInfo = new RoomTemplateInfo(this.templateInfo, this.roomInfo);
        this.callback.onDocReady(this.docId, roomTemplateInfo);
        this.docIdReady = false;
        this.templateReady = false;
        // onTemplateReady follows onDocReady only when the template has a doc.
        if (this.templateInfo.hasDoc()) {
            this.callback.onTemplateReady(roomTemplateInfo);
        }
    }

    private void resetDrawQueue() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1434, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The callback clears what is shown first; the fresh copy then lets the next fetch replay
        // every entry from the start without touching allDraws.
        LoadCallback loadCallback = this.callback;
        if (loadCallback != null) {
            loadCallback.onReset();
        }
        this.pendingDraws = new ArrayList<ReplayDrawInterface>(this.allDraws);
    }

    @Override
    public void release() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1430, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ELog.i(TAG, "ccr load v1 strategy release");
        // Unregistering first stops further events from reaching state that is cleared below.
        if (CCEventBus.getDefault().isRegistered(this)) {
            CCEventBus.getDefault().unregister(this);
        }
        if (this.loadTask != null) {
            ELog.i(TAG, "execute task cancel");
            this.loadTask.cancel();
        }
        this.docIdReady = false;
        this.templateReady = false;
        ArrayList<ReplayDrawInterface> pending = this.pendingDraws;
        if (pending != null) {
            pending.clear();
        }
        ArrayList<ReplayDrawInterface> draws = this.allDraws;
        if (draws != null) {
            draws.clear();
        }
        this.callback = null;
    }

    @Override
    public void fetchAtTime(long time, DataEngine.DataCallBack dataCallBack) {
        List<ReplayDrawData> drawsAt;
        ReplayDrawInterface draw;
        if (PatchProxy.proxy(new Object[]{new Long(time), dataCallBack}, this, changeQuickRedirect, false, 1431, new Class[]{Long.TYPE, DataEngine.DataCallBack.class}, Void.TYPE).isSupported) {
            return;
        }
        ArrayList<ReplayDrawInterface> draws = this.allDraws;
        // Nothing happens until a type 9 event has filled allDraws.
        if (draws != null && draws.size() != 0) {
            if (this.lastTime > time) {
                // For example, lastTime 60000 and time 30000 triggers a reset, so every entry up
                // to 30000 is passed again.
                resetDrawQueue();
            }
            ArrayList<ReplayDrawInterface> pending = this.pendingDraws;
            if (pending == null) {
                return;
            }
            // 取出时间已到达的涂鸦，并记下其中最后一次翻页
            Iterator<ReplayDrawInterface> it = pending.iterator();
            ReplayDrawInterface pageChange = null;
            List<ReplayDrawInterface> passedDraws = new LinkedList();
            // Takes the head entries up to time and keeps only the last page change among them.
            while (it.hasNext()) {
                draw = it.next();
                if (draw.getTime() > time) {
                    break;
                }
                if (draw instanceof ReplayPageChange) {
                    pageChange = draw;
                }
                passedDraws.add(draw);
            }
            // Removal happens after the loop because removing while iterating would break the
            // iterator.
            this.pendingDraws.removeAll(passedDraws);
            // Only the final page change up to time is reported, so jumping over several pages
            // shows just the last one.
            if (pageChange != null) {
                ReplayPageChange replayPageChange = (ReplayPageChange) pageChange;
                PageInfo pageInfo = new PageInfo();
                pageInfo.setPageIndex(replayPageChange.getPageNum());
                pageInfo.setPageUrl(HttpUtil.getUrl(replayPageChange.getUrl(), false));
                pageInfo.setDocId(replayPageChange.getEncryptDocId());
                // Local image path, e.g. basePath "/r", doc "abc", page 2 gives
                // "/r/image/abc/2.jpg".
                String imagePath = this.basePath + "/image/" + pageInfo.getDocId() + "/" + pageInfo.getPageIndex() + ".jpg";
                try {
                    ReplayStaticPageInfo replayStaticPageInfo = new ReplayStaticPageInfo(new JSONObject(replayPageChange.toString()));
                    // A "#" page URL stays "#" instead of pointing to a local image.
                    if ("#".equals(pageInfo.getPageUrl())) {
                        replayStaticPageInfo.setUrl("#");
                    } else {
                        replayStaticPageInfo.setUrl(imagePath);
                    }
                    dataCallBack.dataEngineDidFetchPageDataAtTime(time, replayStaticPageInfo);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                this.lastPageChange = pageChange;
            }
            ReplayPageChange currentPage = (ReplayPageChange) this.lastPageChange;
            // Draws are fetched for the current page at time; before any page change has been
            // passed, none are dispatched.
            if (currentPage != null && (drawsAt = DrawManager.getInstance().getDrawsAt(time, currentPage.getPageNum(), true)) != null && drawsAt.size() > 0) {
                dispatchDraws(drawsAt, time, dataCallBack);
            }
            // Updated only after a full pass, so the backward-seek check compares against the last
            // time that was actually processed.
            this.lastTime = time;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTaskEvent(final ReplayTaskEvent replayTaskEvent) {
        // Events whose time differs from the current task's id are dropped; this filters out
        // events from a replaced task.
        if (PatchProxy.proxy(new Object[]{replayTaskEvent}, this, changeQuickRedirect, false, 1432, new Class[]{ReplayTaskEvent.class}, Void.TYPE).isSupported || this.loadTask == null || replayTaskEvent == null || this.loadTask.getId() != replayTaskEvent.getTime()) {
            return;
        }
        // A failed cast leaves docId cleared while docIdReady is still set.
        if (replayTaskEvent.getType() == 3) {
            this.docIdReady = true;
            this.docId = "";
            try {
                this.docId = (String) replayTaskEvent.getData();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (replayTaskEvent.getType() == 4) {
            // The flag is set before the casts, so bad data still counts as arrived.
            this.templateReady = true;
            try {
                this.templateInfo = (TemplateInfo) replayTaskEvent.getData();
                this.roomInfo = (RoomInfo) replayTaskEvent.getExtra();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            if (replayTaskEvent.getType() == 5) {
                return;
            }
            // Types 6 to 8 pass their data straight to the callback; a wrongly typed payload is
            // caught as ClassCastException and dropped.
            if (replayTaskEvent.getType() == 6) {
                if (this.callback == null) {
                    return;
                }
                try {
                    this.callback.onBroadcastLoaded((ArrayList) replayTaskEvent.getData());
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            } else if (replayTaskEvent.getType() == 7) {
                if (this.callback == null) {
                    return;
                }
                try {
                    this.callback.onChatLoaded((TreeSet) replayTaskEvent.getData());
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            } else if (replayTaskEvent.getType() == 8) {
                if (this.callback == null) {
                    return;
                }
                try {
                    this.callback.onQaLoaded((TreeSet) replayTaskEvent.getData());
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            } else if (replayTaskEvent.getType() == 9) {
                this.allDraws.clear();
                this.allDraws.addAll((Collection) replayTaskEvent.getData());
                if (this.callback != null) {
                    try {
                        this.callback.onPagesLoaded((ArrayList) replayTaskEvent.getExtra());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                List<ReplayDrawData> drawList = replayTaskEvent.getDrawList();
                if (drawList.size() > 0) {
                    DrawManager.getInstance().cacheDrawList(drawList);
                }
                ELog.d(TAG, "OnLocalTaskCallback resetDrawInfo");
                resetDrawQueue();
                return;
            } else if (replayTaskEvent.getType() == 10) {
                DrawManager.getInstance().cacheDrawList(replayTaskEvent.getDrawList());
                return;
            } else if (replayTaskEvent.getType() == 1) {
                LoadCallback loadCallback = this.callback;
                if (loadCallback == null) {
                    return;
                }
                loadCallback.onError(new DWLiveException(ErrorCode.PROCESS_FAIL, replayTaskEvent.getMessage()));
                return;
            } else if (replayTaskEvent.getType() != 2) {
                return;
            } else {
                LoadCallback loadCallback = this.callback;
                if (loadCallback == null) {
                    return;
                }
                loadCallback.onError(new DWLiveException(ErrorCode.PROCESS_FAIL, replayTaskEvent.getMessage()));
                return;
            }
        }
        // Reached only for types 3 and 4, since every other branch returns.
        deliverDocInfo();
    }

    @Override
    public void start(String basePath, LoadCallback callback) {
        if (PatchProxy.proxy(new Object[]{basePath, callback}, this, changeQuickRedirect, false, 1429, new Class[]{String.class, LoadCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // Callback and basePath are set before the task starts, so its events find them.
        this.callback = callback;
        this.basePath = basePath;
        // Registers only once, even when start is called repeatedly.
        if (!CCEventBus.getDefault().isRegistered(this)) {
            CCEventBus.getDefault().register(this);
        }
        // The previous task is cancelled; its later events no longer match the new task's id.
        if (this.loadTask != null) {
            ELog.i(TAG, "execute task cancel");
            this.loadTask.cancel();
        }
        this.loadTask = new ReplayLoadTask(basePath);
        this.loadTask.start();
    }
}
