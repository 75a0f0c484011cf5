/*
 * Fetches whiteboard draw data for a replay over HTTP and hands each response to the DrawManager2
 * singleton. It either makes one request for the whole video or walks it in consecutive time
 * slices. Callers set params with setReplayParams and slicing with setDrawSuggestInfo, then call
 * requestDraw. After each successful slice, parseDrawResponse schedules the next one through
 * requestDrawRange until the video end; failed requests loop back through handleRequestFailure.
 * All fetching and parsing run on one single-thread executor, so slices are fetched strictly one
 * after another and requestStart, requestEnd and retryCounts advance on that thread.
 */
package com.bokecc.sdk.mobile.live.replay.data;

import android.os.Environment;
import android.util.Log;

import com.bokecc.sdk.mobile.live.DWHttpRequest;
import com.bokecc.sdk.mobile.live.DWLiveEngine;
import com.bokecc.sdk.mobile.live.logging.ELog;
import com.bokecc.sdk.mobile.live.replay.doc.DrawManager2;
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

public class ReplayDrawHandler2 extends ReplayDrawHandlerBase implements ReplayDrawInterface {
    /***config*****/
    private int videoDuration;
    /**
     * Slice length in the same units as videoDuration; it is only assigned when more than one
     * slice is requested.
     */
    private int interval;
    private boolean isRequestOnce;
    /**
     * Failure count per request URL; once a count is above 3, that URL is no longer retried.
     */
    private HashMap<String/*请求地址*/,Integer /*重试次数*/> retryCounts = new HashMap<String,Integer>();
    /**
     * Start of the slice now in flight; parseDrawResponse moves it one past requestEnd after each
     * success.
     */
    private int requestStart = 0;
    /*** 此次请求的结束时间**/
    private int requestEnd = 0;
    /**
     * One worker thread runs tasks in submission order, which keeps the cached-file cleanup ahead
     * of the first fetch and keeps slices in sequence.
     */
    private ExecutorService executor = Executors.newFixedThreadPool(1);
    private Map<String, String> params;

    @Override
    public void release(){
        // Params may never have been set; the executor is then shut down and nulled, so later
        // request calls on this handler fail.
        if (params != null) {
            params.clear();
        }
        if (executor != null) {
            executor.shutdown();
            executor = null;
        }
        DrawManager2.get().release();
    }

    public void requestDraw() {
        // Deletes files in the download "draw" folder. It is queued first on the single thread, so
        // it finishes before the first range request runs, and it is queued even when params turns
        // out to be null.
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
        // Example: duration 600 with interval 150 gives a first request of 0..150; in one-shot
        // mode it is 0..600.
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
        // Any drawInterval of 1 or less, including 0 or negative, means a single request, so the
        // division below never divides by zero. Example: 600 and 4 give an interval of 150.
        this.isRequestOnce = drawInterval > 1 ? false : true;
        if(!this.isRequestOnce) {
            this.interval = videoDuration / drawInterval ;
        }
        ELog.e("ReplayDrawHandler2", "setDrawSuggestInfo():videoDuration=" + videoDuration + " interval=" + interval + " isRequestOnce = " + isRequestOnce);
    }

    @Override
    public void setReplayParams(Map<String, String> params) {
        this.params = params;
        // New params produce new URLs, so the old failure counts are dropped, and the manager is
        // released before it receives the new params.
        retryCounts.clear();
        DrawManager2.get().release();
        DrawManager2.get().setParams(params);
    }

    @Override
    public void showDocDraw(DocView docView, long currentPosition, ReplayPageChange pageChange, String userId) {
        if (docView == null) {
            ELog.e("ReplayDrawHandler2", "showDocDraw");
            return;
        }
        // A null page change draws nothing; otherwise the doc id, page number and page time choose
        // what the manager renders at currentPosition.
        if (pageChange != null) {
            DrawManager2.get().showDocDraw(docView.getSystemWebView(),
                    pageChange.getEncryptDocId(),
                    userId, currentPosition,
                    pageChange.getPageNum(),
                    pageChange.getTime());
        }
    }

    private void parseDrawResponse(String result, int startTime, int endTime){
        try {
            JSONObject rootObject = new JSONObject(result);
            // getBoolean throws if "success" is missing, which lands in the catch and ends the
            // chain with no retry.
            boolean success = rootObject.getBoolean("success");
            if (!success) {
                Log.e("ReplayDrawHandler2", "onRequestSuccess result = " + result);
                // Retries the same range, with the response text as the retry key.
                handleRequestFailure(result, startTime, endTime);
                return;
            }

            JSONObject mDatas = rootObject.has("datas")? rootObject.getJSONObject("datas") : null;
            // Without "datas" the chain stops quietly: no further slice is requested and
            // setDrawRequestFinish is not called.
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
                    DrawManager2.get().addDrawData(drawArray, startTime, endTime);
                    requestStart = videoDuration;
                    DrawManager2.get().setDrawRequestFinish();
                } else { // 多次分片请求
                    DrawManager2.get().addDrawData(drawArray, startTime, endTime);
                    // The next slice starts one past the last end. With duration 600 and interval
                    // 150 the requests are 0..150, 151..301, 302..452, then 453..603 clamped to
                    // 600. After that, 601 is not below 600, so the manager is told fetching has
                    // finished.
                    requestStart = requestEnd + 1;
                    if (requestStart < videoDuration) {
                        requestEnd = requestStart + interval;
                        if (requestEnd > videoDuration) {
                            requestEnd = videoDuration;
                        }
                        requestDrawRange(requestStart, requestEnd);
                    } else {
                        DrawManager2.get().setDrawRequestFinish();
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
                // Copies the shared params so that starttime and endtime go only into this
                // request's map.
                Map<String, String> params = new HashMap(ReplayDrawHandler2.this.params);

                params.put("starttime", String.valueOf(start));
                params.put("endtime", String.valueOf(end));

                String queryString = "https://view.drawhost.example/api/view/replay/v2/draw/range?" + HttpUtil.createQueryString(params);
                Log.e("ReplayDrawHandler2", "queryString = " + queryString);
                String result = DWHttpRequest.retrieve(queryString, 3000);
                // A null result counts as a failure and goes to the retry path with the same
                // range.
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
        // Counting per URL, failures 1 to 4 store 1 to 4 and resend the same range. The fifth
        // failure finds 4, which is above 3, and reports the range to downLoadFail instead of
        // resending.
        Integer retry = retryCounts.get(url);
        if (retry != null && retry > 3) {
            if (retry > 3) {
                DrawManager2.get().downLoadFail(startTime, endTime);
            }
            return;
        }
        if (retry == null) {
            retry = 1;
        } else {
            retry = retry + 1;
        }
        retryCounts.put(url, retry);
        // The resend is queued on the executor behind any task already submitted; the requestStart
        // and requestEnd fields stay as they were.
        requestDrawRange(startTime, endTime);
    }
}
