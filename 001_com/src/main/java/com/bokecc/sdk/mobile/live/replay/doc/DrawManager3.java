/*
 * Holds all replay draws in one time-sorted in-memory list and pushes to a DocWebView the draws
 * that became due since the previous call. Once setDrawRequestFinish marks the download done,
 * showDocDraw sends draws between lastPosition and the new position. Before that, it fetches a
 * snapshot of one document page over HTTP on the calling thread and sends its draws up to the
 * position. A backward move clears the view and restarts from zero, and JSON goes out in batches
 * of up to 1000 objects.
 */
package com.bokecc.sdk.mobile.live.replay.doc;

import android.text.TextUtils;
import android.util.Log;

import com.bokecc.sdk.mobile.live.DWHttpRequest;
import com.bokecc.sdk.mobile.live.logging.ELog;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayDrawData;
import com.bokecc.sdk.mobile.live.util.HttpUtil;
import com.bokecc.sdk.mobile.live.widget.DocWebView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DrawManager3 {

    /**
     * Lazily created by get(); release() clears it so the next get() returns a fresh manager.
     */
    private static DrawManager3 instance;

    private Map<String, String> params;

    /**
     * LinkedList kept sorted ascending by time after every addDrawData call.
     */
    private List<ReplayDrawData> drawData;

    /**
     * Time up to which full-list draws have been sent; it only advances once the download is
     * finished.
     */
    private long lastPosition = 0;

    /**
     * Reused JSON batch that is always empty again when pushDrawsToView returns.
     */
    private JSONArray jsonBuffer = new JSONArray();

    /**
     * Position from the previous showDocDraw call in either mode, used to detect a backward seek.
     */
    private long lastTime;

    /**
     * Set by setDrawRequestFinish; chooses between the full list and snapshots.
     */
    private boolean downloadFinished;

    /**
     * Document, page and record of the cached snapshot, compared on each call to decide whether to
     * request again.
     */
    private String currentDocId;

    private List<ReplayDrawData> snapShotData;

    private int currentPage;

    private String currentRecordId;

    private DrawManager3() {
        params = new HashMap<String, String>();
        drawData = new LinkedList<ReplayDrawData>();
    }

    public static DrawManager3 get() {
        if (instance == null) {
            synchronized (DrawManager3.class) {
                if (instance == null) {
                    instance = new DrawManager3();
                }
            }
        }
        return instance;
    }

    /**
     * Merges the batch into drawData and re-sorts the whole list, so batches may arrive in any
     * order. A parse exception skips the whole batch, since merging happens only after parsing.
     */
    public void addDrawData(JSONArray drawArray, final int startTime, final int endTime) {
        Log.e("DrawManager3", "addDrawData drawArray = " + drawArray.length());
        try {
            List<ReplayDrawData> datas = new ArrayList<ReplayDrawData>();
            for (int i = 0; i < drawArray.length(); i++) {
                JSONObject object = drawArray.getJSONObject(i);
                ReplayDrawData data = new ReplayDrawData(object);
                datas.add(data);
            }
            if (drawData == null) {
                drawData = new LinkedList<ReplayDrawData>();
            }
            drawData.addAll(datas);
            Collections.sort(drawData, new Comparator<ReplayDrawData>() {
                @Override
                public int compare(ReplayDrawData lhs, ReplayDrawData rhs) {
                    return lhs.time - rhs.time;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resets all state and drops the singleton; addDrawData recreates drawData if it is called on
     * this instance afterwards.
     */
    public void release() {
        instance = null;
        downloadFinished = false;
        lastPosition = 0;
        snapShotData = null;
        currentPage = 0;
        currentDocId = null;
        currentRecordId = null;
        if (drawData != null) {
            drawData.clear();
        }
        drawData = null;
        if (params != null) {
            params.clear();
        }
    }

    /**
     * Switches showDocDraw to the full list and discards the snapshot cache.
     */
    public void setDrawRequestFinish() {
        downloadFinished = true;
        currentDocId = null;
        currentRecordId = null;
        currentPage = 0;
        snapShotData = null;
    }

    public void setParams(Map<String, String> params) {
        this.params.clear();
        this.params.putAll(params);
    }

    public void showDocDraw(DocWebView docWebView, String pptId, String recordId, long position, int page, int downLoadState) {
        if (docWebView == null) {
            return;
        }
        ELog.e("DrawManager3", "showDocDraw time = " + position + " isDownLoad = " + downloadFinished);
        // Example: lastTime 9000 and position 3000 clear the view and reset lastPosition, so every
        // draw from 0 to 3000 is sent again.
        boolean clear = false;
        if (lastTime > position) {
            clear = true;
        }
        if (clear) {
            docWebView.clearDrawInfo2();
            lastPosition = 0;
        }
        if (downloadFinished) {
            try {
                // On an exception lastPosition is not advanced, so the next call starts from the
                // same point.
                pushDrawsToView(docWebView, drawData, position, lastPosition, clear);
                lastPosition = position;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // The cached snapshot is reused only for the same document, record and page with at
            // least one draw, so an empty result is requested again on every call.
            if (!TextUtils.isEmpty(currentDocId) && currentDocId.equals(pptId) && !TextUtils.isEmpty(currentRecordId)
                    && currentRecordId.equals(recordId) && currentPage == page && snapShotData != null && snapShotData.size() > 0) {
                pushDrawsToView(docWebView, snapShotData, position, 0, clear);
            } else {
                currentDocId = pptId;
                currentRecordId = recordId;
                currentPage = page;
                // Blocking HTTP request made on the calling thread.
                snapShotData = requestSnapShot(pptId, page, recordId);
                if (snapShotData != null) {
                    Log.e("DrawManager3", "请求接口 snapData = " + snapShotData.size());
                    pushDrawsToView(docWebView, snapShotData, position, 0, clear);
                }
            }
        }
        lastTime = position;
    }

    /**
     * Walks the sorted list from the start, sending draws with lastPosition <= time <= position
     * and stopping at the first draw past position. The buffer is flushed to the view at every
     * 1000 objects and once more at the end. Example: 2500 due draws go out as 1000, 1000 and 500.
     */
    private void pushDrawsToView(DocWebView docWebView, List<ReplayDrawData> datas, long position, long lastPosition, boolean clear) {
        if (datas == null) {
            return;
        }
        Log.e("DrawManager3", "loadJs time = " + position + "   start = " + lastPosition);
        Iterator<ReplayDrawData> it = datas.iterator();
        if (jsonBuffer == null) {
            jsonBuffer = new JSONArray();
        }
        while (it.hasNext()) {
            ReplayDrawData data = it.next();
            long time = data.getTime();
            if (lastPosition <= time) {
                if (time <= position) {
                    JSONObject json = new JSONObject();
                    try {
                        json.put("id", data.getId());
                        json.put("time", data.getTime());
                        json.put("data", data.getData());
                        json.put("pageNum", data.getPageNum());
                        json.put("drawData", data.getDrawData());
                        jsonBuffer.put(json);
                        if (jsonBuffer.length() >= 1000) {
                            docWebView.cacheHistoryDraws(jsonBuffer.toString());
                            jsonBuffer = new JSONArray();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    break;
                }
            }
        }
        if (jsonBuffer.length() > 0) {
            docWebView.cacheHistoryDraws(jsonBuffer.toString());
            jsonBuffer = new JSONArray();
        }
        Log.e("DrawManager3", "loadJs drawDatas = " + jsonBuffer.length());
    }

    /**
     * Builds the snapshot URL from the stored userid and the given document, page and record, and
     * returns an empty list when no response arrives or the response cannot be parsed.
     */
    private List<ReplayDrawData> requestSnapShot(String currentDocId, int page, String recordId) {
        Log.e("DrawManager3", "requestSnapShot docId = " + currentDocId + " currentPage = " + page + "  recordId = " + recordId);
        List<ReplayDrawData> datas = new ArrayList<ReplayDrawData>();
        Map<String, String> params = new HashMap<String, String>();
        params.put("userid", this.params.get("userid"));
        params.put("docid", currentDocId);
        params.put("currentpage", String.valueOf(page));
        params.put("recordid", recordId);
        String url = "https://view.replay-api.example/api/view/replay/v2/draw/snapshot?" + HttpUtil.createQueryString(params);
        ELog.i("Drawmanager3", "[-->start<--] request data:" + url);
        String result = DWHttpRequest.retrieve(url, 3000);
        if (result == null) {
            ELog.e("Drawmanager3", "[-->end<--] request snap draw data failed:" + url);
        } else {
            ELog.e("Drawmanager3", "[-->end<--] request snap draw finished:");
            try {
                datas = parseSnapShot(result);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return datas;
    }

    /**
     * Expects success true and a datas.meta.draw array; a missing level returns an empty list, and
     * a missing success key throws JSONException to requestSnapShot, which then returns an empty
     * list too. The draws are sorted by time because pushDrawsToView stops at the first draw past
     * the position.
     */
    private List<ReplayDrawData> parseSnapShot(String result) throws JSONException {
        List<ReplayDrawData> datas = new ArrayList<ReplayDrawData>();
        JSONObject objInfo = new JSONObject(result);
        boolean success = objInfo.getBoolean("success");

        if (!success) {
            ELog.e("DrawManager3", "parse replay snap data failed . success = " + success);
            return datas;
        }
        JSONObject datasInfo = objInfo.has("datas") ? objInfo.getJSONObject("datas") : null;

        boolean hasDatas = datasInfo == null;
        if (hasDatas) {
            ELog.e("DrawManager3", "pars snapshotInfo has failed: datas == null? " + hasDatas);
            return datas;
        }

        JSONObject meta = datasInfo.has("meta") ? datasInfo.getJSONObject("meta") : null;

        boolean hasMeta = meta == null;
        if (hasMeta) {
            ELog.e("DrawManager3", "pars snapshotInfo has failed: meta == null? " + hasMeta);
            return datas;
        }

        JSONArray draws = meta.has("draw") ? meta.getJSONArray("draw") : null;

        boolean hasDraw = draws == null;
        if (hasDraw) {
            ELog.e("DrawManager3", "pars snapshotInfo has failed: draws == null? " + hasDraw);
            return datas;
        }

        for (int i = 0; i < draws.length(); i++) {
            JSONObject draw = draws.getJSONObject(i);
            ReplayDrawData data = new ReplayDrawData(draw);
            datas.add(data);
        }
        Collections.sort(datas, new Comparator<ReplayDrawData>() {
            @Override
            public int compare(ReplayDrawData lhs, ReplayDrawData rhs) {
                return lhs.time - rhs.time;
            }
        });
        return datas;
    }
}
