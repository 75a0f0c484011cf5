/*
 * Downloads replay draw data from an HTTP range endpoint, either all at once or in successive time
 * slices, and passes each batch to the DrawManager3 singleton. Setup takes setReplayParams and
 * setDrawSuggestInfo before requestDraw starts the first range. Each successful parse in
 * parseDrawResponse chains the next slice until the video duration is reached, then marks drawing
 * finished. Failed slices are resent by handleRequestFailure until their count passes 3, after
 * which that slice is dropped without notifying the manager. A single-thread executor runs every
 * fetch and parse, so slices proceed one at a time and the shared range fields are updated in
 * order.
 */
package com.bokecc.sdk.mobile.live.replay.data;

import android.os.Environment;
import android.util.Log;

import com.bokecc.sdk.mobile.live.DWHttpRequest;
import com.bokecc.sdk.mobile.live.DWLiveEngine;
import com.bokecc.sdk.mobile.live.logging.ELog;
import com.bokecc.sdk.mobile.live.replay.doc.DrawManager3;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayPageChange;
import com.bokecc.sdk.mobile.live.util.HttpUtil;
import com.bokecc.sdk.mobile.live.widget.DocView;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReplayDrawHandler3 extends ReplayDrawHandlerBase implements ReplayDrawInterface {
    /***config*****/
    private int videoDuration;
    /**
     * Length of each slice, derived from videoDuration divided by the suggested number of slices;
     * left unset in one-shot mode.
     */
    private int interval;
    private boolean isRequestOnce;
    /**
     * Retry tally keyed by the full query string, so each distinct range is counted separately.
     */
    private HashMap<String/*请求地址*/,Integer /*重试次数*/> retryCounts = new HashMap<String,Integer>();
    private int requestStart = 0;
    /*** 此次请求的结束时间**/
    private int requestEnd = 0;
    /**
     * A fixed pool of one runs tasks in FIFO order, so the cleanup below completes before the
     * first draw request.
     */
    private ExecutorService executor = Executors.newFixedThreadPool(1);
    private Map<String, String> params;

    @Override
    public void release(){
        // Params may never have been set; afterwards the executor is gone, so this handler cannot
        // request again.
        if (params != null) {
            params.clear();
        }
        if (executor != null) {
            executor.shutdown();
            executor = null;
        }
        DrawManager3.get().release();
    }

    public void requestDraw() {
        // Empties the cached "draw" download directory before fetching; it is queued regardless of
        // whether params is set.
        executor.submit(new Runnable() {
            @Override
            public void run() {
                String filePath = DWLiveEngine.getInstance().getContext()
                        .getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getPath()
                        + File.separator + "draw";
                File file = new File(filePath);
                if (file.getAbsoluteFile().exists()) {
                    File[] files = file.listFiles();
                    if (files != null && files.length > 0) {
                        for (int i = 0; i < files.length; i++) {
                            File itemFile = files[i];
                            itemFile.delete();
                        }
                    }
                }
            }
        });

        ELog.i("ReplayDrawHandler2", "requestDraw isRequestOnce");
        if (params == null) {
            ELog.e("ReplayDrawHandler2", "requestDraw():params is null, not request drawInfo");
            return;
        }
        ELog.i("ReplayDrawHandler2","[-->start<--] request draw data.");
        // Example: duration 900 with interval 300 starts at 0..300; in one-shot mode the first and
        // only request is 0..900.
        requestStart = 0;
        if (isRequestOnce) {
            requestEnd = videoDuration;
        } else {
            requestEnd = interval + 0;
        }

        requestDrawRange(0, requestEnd);
    }
    
    public void setDrawSuggestInfo(int videoDuration, int drawInterval){
        
        this.videoDuration = videoDuration;
        // A value of 1 or less selects one-shot mode and avoids dividing by zero; 900 and 3 give
        // an interval of 300.
        this.isRequestOnce = drawInterval > 1 ? false : true;
        if(!this.isRequestOnce) {
            this.interval = videoDuration / drawInterval ;
        }
        ELog.e("ReplayDrawHandler2", "setDrawSuggestInfo():videoDuration=" + videoDuration + " interval=" + interval + " isRequestOnce = " + isRequestOnce);
    }

    @Override
    public void setReplayParams(Map<String, String> params) {
        this.params = params;
        // Clears retry tallies tied to the previous params and resets the manager before
        // installing the new ones.
        retryCounts.clear();
        DrawManager3.get().release();
        DrawManager3.get().setParams(params);
    }

    @Override
    public void showDocDraw(DocView docView, long currentPosition, ReplayPageChange pageChange, String userId) {
        if (docView == null) {
            ELog.e("ReplayDrawHandler2", "showDocDraw");
            return;
        }
        // Without a page change nothing is drawn; otherwise the doc id, page number and page time
        // tell the manager what to render for currentPosition.
        if (pageChange != null) {
            DrawManager3.get().showDocDraw(docView.getSystemWebView(),
                    pageChange.getEncryptDocId(),
                    userId, currentPosition,
                    pageChange.getPageNum(),
                    pageChange.getTime());
        }
    }

    private void parseDrawResponse(String result, int startTime, int endTime){
        try {
            JSONObject rootObject = new JSONObject(result);
            // A missing "success" key throws here and ends in the catch, which stops the chain
            // without retrying.
            boolean success = rootObject.getBoolean("success");
            if (!success) {
                Log.e("ReplayDrawHandler2", "onRequestSuccess result = " + result);
                handleRequestFailure(result, startTime, endTime);
                return;
            }

            JSONObject mDatas = rootObject.has("datas")? rootObject.getJSONObject("datas") : null;
            // If "datas" is missing, nothing more is requested and finish is never signalled.
            if (mDatas == null) {
                return;
            }

            // 解析绘制json数据
            JSONObject metaObject               = mDatas.has("meta")? mDatas.getJSONObject("meta") : null;
            if (metaObject != null) {
                // 绘制
                JSONArray drawArray             = metaObject.getJSONArray("draw");
                if (drawArray == null) {
                    return;
                }
                if (isRequestOnce) { // 一次全请求
                    DrawManager3.get().addDrawData(drawArray, startTime, endTime);
                    requestStart = videoDuration;
                    DrawManager3.get().setDrawRequestFinish();
                } else { // 多次分片请求
                    DrawManager3.get().addDrawData(drawArray, startTime, endTime);
                    // With duration 900 and interval 300 the slices are 0..300, 301..601, then
                    // 602..902 clamped to 900. Next, 901 is not below 900, so setDrawRequestFinish
                    // runs.
                    requestStart = requestEnd + 1;
                    if (requestStart < videoDuration) {
                        requestEnd = requestStart + interval;
                        if (requestEnd > videoDuration) {
                            requestEnd = videoDuration;
                        }
                        requestDrawRange(requestStart, requestEnd);
                    } else {
                        DrawManager3.get().setDrawRequestFinish();
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            ELog.e(ReplayDrawHandler.class,"parseDrawingInfo has JSONException");
        }
    }

    private void requestDrawRange(final int start, final int end) {
        if (params == null) {
            ELog.e("ReplayDrawHandler2", "params is null, not request drawInfo");
            return;
        }
        ELog.e(ReplayDrawHandler.class,"request draw, start = " + start + " end = " + end);
        executor.submit(new Runnable() {
            @Override
            public void run() {
                ELog.e(ReplayDrawHandler.class,"submit request draw, start = " + start + " end = " + end);
                // Works on a copy so the shared params never gain starttime or endtime.
                Map<String, String> params = new HashMap(ReplayDrawHandler3.this.params);

                params.put("starttime", String.valueOf(start));
                params.put("endtime", String.valueOf(end));

                String queryString = "https://view.drawhost.example/api/view/replay/v2/draw/range?" + HttpUtil.createQueryString(params);
                Log.e("ReplayDrawHandler2", "queryString = " + queryString);
                String result = DWHttpRequest.retrieve(queryString, 3000);
                // A null result means the fetch failed; the same start and end are retried.
                if (result == null) {
                    handleRequestFailure(queryString, start, end);
                } else {
                    parseDrawResponse(result, start, end);
                }
            }
        });
    }

    private void handleRequestFailure(String url, int startTime, int endTime) {

        ELog.e(ReplayDrawHandler.class,"request draw failed, start = " + startTime + " end = " + endTime);
        Integer retry = retryCounts.get(url);
        // Tallies 1 to 4 each trigger a resend. On the fifth failure the stored 4 exceeds 3 and
        // the method returns, so that slice and any after it are never requested.
        if (retry != null && retry > 3) {
            return;
        }
        if (retry == null) {
            retry = 1;
        } else {
            retry = retry + 1;
        }
        retryCounts.put(url, retry);
        // The resend is queued on the same executor and leaves requestStart and requestEnd
        // untouched.
        requestDrawRange(startTime, endTime);
    }
}
