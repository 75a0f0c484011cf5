/*
 * Caches replay whiteboard draw events and pushes the ones due by the playback position into a
 * DocWebView. Downloaded draw batches are sorted by time, serialized to files in chunks of about
 * 600, and each file is recorded as a DrawTimeBean index entry in catchBean. When draws come from
 * those files, showDocDraw serves the current or preloaded next segment directly, or starts an
 * IndexLoadTask thread that walks the index, reads files and pushes draws. Otherwise it starts a
 * SnapShotTask thread that requests the draws for one document page. The worker threads share
 * catchBean, params and the most recent docWebView with the caller.
 */
package com.bokecc.sdk.mobile.live.replay.doc;

import android.os.Environment;
import android.text.TextUtils;

import com.bokecc.sdk.mobile.live.DWLiveEngine;
import com.bokecc.sdk.mobile.live.replay.data.DrawCatchBean;
import com.bokecc.sdk.mobile.live.replay.data.DrawTimeBean;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayDrawData;
import com.bokecc.sdk.mobile.live.widget.DocWebView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 回放画笔管理类
 */
public class DrawManager2 {

    /**
     * Lazily created by get(); release() sets it back to null so the next get() builds a fresh
     * manager.
     */
    private static DrawManager2 instance;

    /**
     * Holds the segment index, the current and next loaded segments, the snapshot draws and the
     * last shown position, and is read and written both by the caller and by the worker threads.
     */
    private DrawCatchBean catchBean;

    /**
     * Computed on first use as the app's external Downloads files directory plus "draw", and reset
     * by release().
     */
    private String cacheDir;

    /**
     * The view from the latest showDocDraw call; worker threads push to whichever view is stored
     * here when they reach their send step.
     */
    private DocWebView docWebView;

    /**
     * Request parameters handed to catchBean.requestSnapShot by SnapShotTask.
     */
    private Map<String, String> params;

    private Thread loadThread;

    /**
     * A task counts as running until it marks itself cancelled at the end of run(), or
     * stopIndexLoad cancels it.
     */
    private IndexLoadTask indexLoadTask;

    private SnapShotTask snapShotTask;

    private Thread snapShotThread;

    private DrawManager2() {
        params = new HashMap<String, String>();
        catchBean = new DrawCatchBean();
    }

    /**
     * Double-checked locking: only the first caller that still finds instance null inside the lock
     * creates it.
     */
    public static DrawManager2 get() {
        if (instance == null) {
            synchronized (DrawManager2.class) {
                if (instance == null) {
                    instance = new DrawManager2();
                }
            }
        }
        return instance;
    }

    /**
     * Parses each JSON object into a ReplayDrawData, sorts the batch by ascending time and writes
     * it to cache files, adding one index entry per file. A parse exception is printed and the
     * whole batch is skipped, because nothing is written until parsing finishes.
     */
    public void addDrawData(JSONArray drawArray, final int startTime, final int endTime) {
        if (catchBean == null) {
            catchBean = new DrawCatchBean();
        }
        try {
            List<ReplayDrawData> drawDatas = new ArrayList<ReplayDrawData>();
            for (int i = 0; i < drawArray.length(); i++) {
                JSONObject object = drawArray.getJSONObject(i);
                ReplayDrawData drawData = new ReplayDrawData(object);
                drawDatas.add(drawData);
            }
            // Sorting first lets cacheLargeDraws cut the list into contiguous time ranges; the
            // comparator subtracts times, so the order is ascending.
            Collections.sort(drawDatas, new Comparator<ReplayDrawData>() {
                @Override
                public int compare(ReplayDrawData lhs, ReplayDrawData rhs) {
                    return lhs.time - rhs.time;
                }
            });
            // Above 600 items the batch is split, and each chunk's index range comes from its own
            // first and last draw times rather than from startTime and endTime.
            if (drawArray.length() > 600) {
                // 数据量大时分段写文件
                cacheLargeDraws(drawDatas);
            } else {
                // 直接写文件
                writeDrawFile(drawDatas, startTime, endTime);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds an index entry for a range whose download failed, so the range still appears in
     * catchBean's index; no file is written for it.
     */
    public void downLoadFail(final int startTime, final int endTime) {
        if (TextUtils.isEmpty(cacheDir)) {
            cacheDir = DWLiveEngine.getInstance().getContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getPath() + File.separator + "draw";
        }
        String fileName = cacheDir + File.separator + startTime + "-" + endTime;
        DrawTimeBean timeBean = new DrawTimeBean();
        timeBean.setEndTime(endTime);
        timeBean.setStartTime(startTime);
        timeBean.setFileName(fileName);
        timeBean.setWrite(true);
        timeBean.setId(catchBean.getIndexs().size() - 1);
        catchBean.getIndexs().add(timeBean);
    }

    /**
     * Clears the singleton reference, the cached index and data, the params and the cache
     * directory.
     */
    public void release() {
        instance = null;
        if (catchBean != null) {
            catchBean.clear();
        }

        if (params != null) {
            params.clear();
        }
        cacheDir = null;
    }

    public void setDrawRequestFinish() {
        catchBean.clearSmapShort();
    }

    /**
     * Copies the entries, so later changes to the caller's map do not reach the snapshot requests.
     */
    public void setParams(Map<String, String> params) {
        this.params.clear();
        this.params.putAll(params);
    }

    /**
     * Chooses between file-backed draws and per-page snapshots by
     * catchBean.isDownLoad(downLoadState), then records position as the last position so the next
     * call can detect a backward seek.
     */
    public void showDocDraw(DocWebView docWebView, String pptId, String recordId, long position, int page, int downLoadState) {
        if (docWebView == null) {
            return;
        }
        this.docWebView = docWebView;
        // File-backed path: a snapshot request in flight is cancelled first, so if it has not yet
        // passed its cancelled check it returns without pushing page draws.
        if (catchBean.isDownLoad(downLoadState)) {
            cancelSnapShot();
            // Fast path: playback stayed or moved forward, preDateIsLoad(position) holds, and
            // position lies in the current or preloaded next segment, each tested as [startTime,
            // endTime). Example: current covers 0-1000 and next 1000-2000; position 1200 fails the
            // first test and passes the second.
            if (catchBean.preDateIsLoad(position)
                    && position >= catchBean.getLastPosition()
                    && ((catchBean.getCurrentIndex() != null
                    && catchBean.getCurrentCatch() != null
                    && catchBean.getCurrentCatch().size() > 0
                    && catchBean.getCurrentIndex().getStartTime() <= position
                    && catchBean.getCurrentIndex().getEndTime() > position)
                    || (catchBean.getNextIndex() != null
                    && catchBean.getNextCatch() != null
                    && catchBean.getNextCatch().size() > 0
                    && catchBean.getNextIndex().getStartTime() <= position
                    && catchBean.getNextIndex().getEndTime() > position))) {
                if (catchBean.getCurrentIndex() != null
                        && catchBean.getCurrentCatch() != null
                        && catchBean.getCurrentCatch().size() > 0
                        && catchBean.getCurrentIndex().getStartTime() <= position
                        && catchBean.getCurrentIndex().getEndTime() > position) {
                    sendDrawsToPage(docWebView, position, catchBean.getCurrentCatch(), catchBean.getCurrentIndex());
                } else {
                    // Promotes the preloaded next segment to current; the next slot stays empty
                    // until an IndexLoadTask preloads one again.
                    catchBean.setCurrent(catchBean.getNextIndex(), catchBean.getNextCatch());
                    catchBean.setNext(null, null);
                    sendDrawsToPage(docWebView, position, catchBean.getCurrentCatch(), catchBean.getCurrentIndex());
                }
            } else {
                // A backward seek leaves draws on the page that are past the new position, so the
                // view is cleared and clearDPTime is called before the index is replayed from the
                // start at the new position.
                if (position < catchBean.getLastPosition()) {
                    // 往回拉进度条，重新加载索引
                    stopIndexLoad();
                    docWebView.clearDrawInfo2();
                    catchBean.clearDPTime();
                    indexLoadTask = new IndexLoadTask(position);
                    loadThread = new Thread(indexLoadTask);
                    loadThread.start();
                } else {
                    // 重新开始加载索引
                    if (indexLoadTask == null || indexLoadTask.isCancelled()) {
                        indexLoadTask = new IndexLoadTask(position);
                        loadThread = new Thread(indexLoadTask);
                        loadThread.start();
                    }
                }
            }
        } else {
            // Snapshot path: while a snapshot request is running the call is ignored, even if the
            // page changed.
            if (snapShotTask != null && !snapShotTask.isCancelled()) {
                return;
            }
            // Same document, page and record with cached snapshot draws: they are resent without a
            // new request.
            if (pptId.equals(catchBean.getCurrentDocId()) && page == catchBean.getCurrentPageNum() && recordId.equals(catchBean.getRecordId())
                    && catchBean.getSnapShortDrawData() != null && catchBean.getSnapShortDrawData().size() > 0) {
                sendDrawsToPage(docWebView, position, catchBean.getSnapShortDrawData(), null);
            } else {
                cancelSnapShot();
                catchBean.setCurrentDocId(pptId);
                catchBean.setCurrentPageNum(page);
                catchBean.setRecordId(recordId);
                // Cleared before the new task starts; the task fills catchBean's snapshot list
                // when its request returns.
                catchBean.setSnapShortDrawData(null);
                snapShotTask = new SnapShotTask(position);
                snapShotThread = new Thread(snapShotTask);
                snapShotThread.start();
            }
        }
        catchBean.setLastPosition(position);
    }

    /**
     * Sets the task's flag and interrupts its thread; a task already inside requestSnapShot still
     * finishes that call, then returns without pushing.
     */
    private void cancelSnapShot() {
        if (snapShotTask != null) {
            snapShotTask.cancel();
            snapShotTask = null;
        }
        if (snapShotThread != null) {
            snapShotThread.interrupt();
            snapShotThread = null;
        }
    }

    /**
     * Recursively splits a time-sorted list into files of at least 600 draws each except the last,
     * removing each chunk from data. After 600 items a chunk keeps taking draws whose time equals
     * its last time, so one timestamp never spans two files. Example: with 700 draws where draws
     * 599-602 share time 5000, the first file holds 603 draws ending at 5000 and the remaining 97
     * go to a second file.
     */
    private void cacheLargeDraws(List<ReplayDrawData> data) {
        if (data != null && data.size() > 0) {
            if (data.size() > 600) {
                List<ReplayDrawData> temp = new ArrayList<ReplayDrawData>();
                Iterator<ReplayDrawData> it = data.iterator();
                while (it.hasNext()) {
                    ReplayDrawData drawData = it.next();
                    if (temp.size() < 600) {
                        temp.add(drawData);
                        it.remove();
                    } else {
                        ReplayDrawData old = temp.get(temp.size() - 1);
                        // Sorted input means a draw here is never earlier than old, so only draws
                        // with an equal time are added.
                        if (old.time < drawData.getTime()) {
                            break;
                        } else {
                            temp.add(drawData);
                            it.remove();
                        }
                    }
                }

                writeDrawFile(temp, temp.get(0).time, temp.get(temp.size() - 1).time);
                if (data.size() > 0) {
                    cacheLargeDraws(data);
                } else {
                    data.clear();
                }
            } else {
                // With 600 or fewer left, the rest is written as a single final file.
                writeDrawFile(data, data.get(0).getTime(), data.get(data.size() - 1).getTime());
            }
        }
    }

    /**
     * Serializes the list with Java object serialization to startTime_endTime.class under
     * cacheDir, replacing any file of that name. It then appends an index entry whose id equals
     * its list position, which IndexLoadTask uses to find the next entry. The entry is added even
     * when the write failed.
     */
    private void writeDrawFile(List<ReplayDrawData> drawDatas, final int startTime, final int endTime) {
        if (TextUtils.isEmpty(cacheDir)) {
            cacheDir = DWLiveEngine.getInstance().getContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getPath() + File.separator + "draw";
        }
        File dir = new File(cacheDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }

        String fileName = cacheDir + File.separator + startTime + "_" + endTime + ".class";
        FileOutputStream fos = null;
        ObjectOutputStream oos = null;
        try {
            fos = new FileOutputStream(new File(fileName));
            oos = new ObjectOutputStream(fos);
            oos.writeObject(drawDatas);
            oos.close();
        } catch (IOException e) {
            e.printStackTrace();
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
            if (oos != null) {
                try {
                    oos.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
        }
        DrawTimeBean timeBean = new DrawTimeBean();
        timeBean.setEndTime(endTime);
        timeBean.setStartTime(startTime);
        timeBean.setFileName(fileName);
        timeBean.setWrite(true);
        timeBean.setId(catchBean.getIndexs().size());
        catchBean.getIndexs().add(timeBean);
    }

    /**
     * Sorts the list in place, then collects draws later than the segment's dpTime and not later
     * than position, stopping at the first later draw. Example: segment 0-1000 with dpTime 200 at
     * position 500 sends draws timed 201-500 and sets dpTime to 500; at position 1500 it sends the
     * rest and sets dpTime to 1000. A null timeBean sends everything up to position.
     */
    private void sendDrawsToPage(DocWebView docWebView, long position, List<ReplayDrawData> drawDatas, DrawTimeBean timeBean) {
        if (drawDatas != null && drawDatas.size() > 0) {
            // 排序保证正序
            Collections.sort(drawDatas, new Comparator<ReplayDrawData>() {
                @Override
                public int compare(ReplayDrawData lhs, ReplayDrawData rhs) {
                    return lhs.time - rhs.time;
                }
            });
            Iterator<ReplayDrawData> it = drawDatas.iterator();
            JSONArray array = new JSONArray();
            while (it.hasNext()) {
                ReplayDrawData data = it.next();
                int time = data.getTime();
                if (timeBean == null || time > timeBean.getDpTime()) {
                    if (time <= position) {
                        JSONObject json = new JSONObject();
                        try {
                            json.put("id", data.getId());
                            json.put("time", data.getTime());
                            json.put("data", data.getData());
                            json.put("pageNum", data.getPageNum());
                            json.put("drawData", data.getDrawData());
                            array.put(json);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        break;
                    }
                }

            }
            if (timeBean != null) {
                if (timeBean.getStartTime() <= position && timeBean.getEndTime() > position) {
                    timeBean.setDpTime(position);
                } else if (timeBean.getEndTime() <= position) {
                    timeBean.setDpTime(timeBean.getEndTime());
                }
            }
            // Pushed even when no draw qualified, as an empty JSON array.
            pushHistoryDraws(docWebView, array.toString());
        }
    }

    private void pushHistoryDraws(DocWebView docWebView, String json) {
        if (docWebView != null) {
            docWebView.cacheHistoryDraws(json);
        }
    }

    /**
     * Cancels and interrupts the running index load; the task stops at its next cancelled check.
     */
    private void stopIndexLoad() {
        if (indexLoadTask != null) {
            indexLoadTask.cancel();
            indexLoadTask = null;
        }
        if (loadThread != null) {
            loadThread.interrupt();
            loadThread = null;
        }
    }

    /**
     * Loads every index segment not yet fully sent and pushes its due draws. It keeps the segment
     * containing time as current, with its successor preloaded as next.
     */
    private class IndexLoadTask implements Runnable {

        protected boolean cancelled;

        private long time;

        public IndexLoadTask(long position) {
            this.time = position;
        }

        public void cancel() {
            this.cancelled = true;
        }

        public boolean isCancelled() {
            return this.cancelled;
        }

        @Override
        public void run() {
            Iterator<DrawTimeBean> iterator = catchBean.getIndexs().iterator();
            // 遍历所有的索引
            while (iterator.hasNext()) {
                // Cancellation is checked before and after each slow step, so a superseded load
                // stops without pushing further draws.
                if (cancelled) {
                    // 如果被取消
                    return;
                }
                DrawTimeBean cache = iterator.next();
                // dpTime equal to endTime marks a segment whose draws have all been sent, so its
                // file is not read again.
                if (cache.getDpTime() == cache.getEndTime()) {
                    // 已经播放过了
                    continue;
                }

                // 加载数据
                List<ReplayDrawData> datas = catchBean.getDataFromFile(cache.getFileName());

                if (cancelled) {
                    return;
                }

                // 取这部分数据 根据时间判断是否刷新
                sendDrawsToPage(docWebView, time, datas, cache);

                if (cancelled) {
                    return;
                }

                // The segment covers [startTime, endTime), and the next entry is found at id + 1,
                // which matches its list position as assigned in writeDrawFile.
                if (cache.getEndTime() > time && cache.getStartTime() <= time) {
                    // 这段时间包含当前时间
                    catchBean.setCurrent(cache, datas);
                    if (catchBean.getIndexs().size() > cache.getId() + 1) {
                        DrawTimeBean nextTime = catchBean.getIndexs().get(cache.getId() + 1);
                        List<ReplayDrawData> nextData = catchBean.getDataFromFile(nextTime.getFileName());
                        catchBean.setNext(nextTime, nextData);
                    }
                }
            }
            // Marking itself cancelled on completion lets showDocDraw start a new load on a later
            // call.
            cancel();
        }
    }

    /**
     * Fetches one page's snapshot draws through catchBean and pushes the ones due by time.
     */
    private class SnapShotTask implements Runnable {

        protected boolean cancelled;

        private long time;

        public SnapShotTask(long position) {
            this.time = position;
        }

        public void cancel() {
            this.cancelled = true;
        }

        public boolean isCancelled() {
            return this.cancelled;
        }

        @Override
        public void run() {
            // Uses the document, page and record that showDocDraw stored in catchBean right before
            // starting this task.
            List<ReplayDrawData> snapDraws = catchBean.requestSnapShot(catchBean.getCurrentDocId(), catchBean.getCurrentPageNum(), catchBean.getRecordId(), params);
            if (cancelled) {
                return;
            }
            // The list is filled in place; showDocDraw reuses it for the same page while it is
            // non-empty.
            catchBean.getSnapShortDrawData().clear();
            catchBean.getSnapShortDrawData().addAll(snapDraws);
            sendDrawsToPage(docWebView, time, catchBean.getSnapShortDrawData(), null);
            // Marks completion so the next showDocDraw call on the snapshot path is no longer
            // ignored.
            cancel();
        }
    }
}
