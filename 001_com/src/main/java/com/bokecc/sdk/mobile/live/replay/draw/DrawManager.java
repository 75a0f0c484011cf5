/*
 * Supplies replay whiteboard draws for a document page at a playback time, through one shared
 * instance from getInstance. Draws come from a DrawDataStore filled by cacheDrawList or
 * cacheDrawArray. For showDocDraw, until setRequestFinished is called, they come instead from an
 * HTTP snapshot request built from setRequestParams. Both paths yield a time-sorted list that
 * becomes cachedDraws, and currentPage and currentTime decide whether the next call can reuse that
 * list or must fetch again after a page change or a seek backward. reset returns the shared state
 * to its starting point.
 */
package com.bokecc.sdk.mobile.live.replay.draw;

import android.os.Build;
import android.text.TextUtils;

import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;
import com.bokecc.sdk.mobile.live.DWPlayScene;
import com.bokecc.sdk.mobile.live.HttpRequester;
import com.bokecc.sdk.mobile.live.listener.CacheDrawListener;
import com.bokecc.sdk.mobile.live.logging.ELog;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayDrawData;
import com.bokecc.sdk.mobile.live.util.HttpUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Deprecated
public class DrawManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = "DrawManager";
    private static final String SNAPSHOT_URL =
            "https://draw-api.example/api/view/replay/v2/draw/snapshot";
    /**
     * Holds the draws of currentPage that showDocDraw has not yet handed out; null means the next
     * call must fetch the page again. getDrawsAt returns this same list object, not a copy.
     */
    private List<ReplayDrawData> cachedDraws;
    private final String defaultDataJson = "{\"docid\":\"\",\"page\":0,\"type\":8}";
    private DrawDataStore drawStore;
    /**
     * 标识是否draw数据已经全部获取
     **/
    private boolean requestFinished = false;
    /**
     * Only the "userid" entry is read, when building the snapshot request. If it is absent,
     * String.valueOf puts the text "null" into the query.
     */
    private Map<String, Object> requestParams = new HashMap<String, Object>();
    /**
     * Starts at -1 so that the first call for any other page counts as a page change.
     */
    private int currentPage = -1; // 当前的播放中的ppt页
    /**
     * Each new play time is compared with this value to detect a seek backward, which drops
     * cachedDraws.
     */
    private long currentTime = 0; // 当前的播放中的时间

    /**
     * Reuses cachedDraws only when the page is unchanged and the cache is set; otherwise it reads
     * a sorted copy from the store.
     */
    private List<ReplayDrawData> getPageDraws(int page) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{page},this,changeQuickRedirect,false,1384,new Class[]{int.class},List.class);
        if (result.isSupported) {
            return (List<ReplayDrawData>) result.result;
        }
        List<ReplayDrawData> pageDraws = null;
        if (page != currentPage) { // new PPT page
            pageDraws = readStoredDraws(page, true);
            // no stored draws for this page
            if (pageDraws.size() == 0) {
                // This early return leaves currentPage unchanged, so the next call for the same
                // page is still treated as a new page and reads the store again.
                return new ArrayList<ReplayDrawData>();
            }
        } else { // current PPT page
            // no cached draws, read them from the store
            if (cachedDraws == null) {
                pageDraws = readStoredDraws(page, true);
            } else {
                pageDraws = cachedDraws;
            }
        }
        currentPage = page;
        return pageDraws;
    }

    /**
     * 从存储中读取数据
     */
    private List<ReplayDrawData> readStoredDraws(int page, boolean markPrepared) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{page,new Byte(markPrepared ? (byte) 1 : (byte) 0)},this,changeQuickRedirect,false,1385,
                new Class[]{int.class,boolean.class},List.class);
        if (result.isSupported) {
            return (List<ReplayDrawData>) result.result;
        }
        return drawStore.getSortedDraws(page);
    }

    /**
     * Walks success, datas, meta and draw in turn. It returns an empty list and logs a line when
     * success is false or any level is missing. A missing success key, a non-object level or an
     * unparsable response throws JSONException to the caller.
     */
    private List<ReplayDrawData> parseSnapshotData(String response) throws JSONException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{response},this,changeQuickRedirect,false,1391,
                new Class[]{String.class},List.class);
        if (result.isSupported) {
            return (List<ReplayDrawData>) result.result;
        }
        // 初始化draw容器
        List<ReplayDrawData> pageDrawList = new ArrayList<ReplayDrawData>();

        JSONObject jsonObject = new JSONObject(response);
        boolean isSnapCacheEffect = jsonObject.getBoolean("success");
        if (!isSnapCacheEffect) {
            ELog.e(TAG, "parse replay snap data failed . success = false");
            return pageDrawList;
        }
        JSONObject datas = jsonObject.has("datas") ? jsonObject.getJSONObject("datas") : null;
        if (datas == null) {
            ELog.e(TAG, "pars snapshotInfo has failed: datas == null? true");
            return pageDrawList;
        }
        JSONObject meta = datas.has("meta") ? datas.getJSONObject("meta") : null;

        if (meta == null) {
            ELog.e(TAG, "pars snapshotInfo has failed: meta == null? true");
            return pageDrawList;
        }
        JSONArray draws = meta.has("draw") ? meta.getJSONArray("draw") : null;
        if (draws == null) {
            ELog.e(TAG, "pars snapshotInfo has failed: draws == null? true");
            return pageDrawList;
        }
        // 构造draw实体对象
        for (int i = 0; i < draws.length(); i++) {
            JSONObject drawObj = draws.getJSONObject(i);
            ReplayDrawData draw = new ReplayDrawData(drawObj);
            pageDrawList.add(draw);
        }

        // 根据time排序
        Collections.sort(pageDrawList, new Comparator<ReplayDrawData>() {
            @Override
            public int compare(ReplayDrawData lhs, ReplayDrawData rhs) {
                return lhs.time - rhs.time;
            }
        });
        return pageDrawList;
    }

    /**
     * 根据页码请求画笔数据
     *
     * @param docid    文档id
     * @param page     文档当前页
     * @param recordId 录制id
     */
    private List<ReplayDrawData> requestSnapshot(String docid, int page, String recordId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{docid,page,recordId},this,changeQuickRedirect,false,1390,
                new Class[]{String.class,int.class,String.class},List.class);
        if (result.isSupported) {
            return (List<ReplayDrawData>) result.result;
        }
        List<ReplayDrawData> replayDrawDataList = new ArrayList<ReplayDrawData>();
        // fill params
        Map<String, String> param = new HashMap<String, String>();
        param.put("userid", String.valueOf(requestParams.get("userid")));
        param.put("docid", docid);
        param.put("currentpage", String.valueOf(page));
        param.put("recordid", recordId);
        // 创建url
        String url = SNAPSHOT_URL + "?" + HttpUtil.createQueryString(param);

        ELog.i(TAG, "requestSnapShot [-->start<--] request data");
        String response = HttpRequester.retrieve(url, 10 * 1000);

        // A null response, a JSON error and a reply with no draws all end as an empty list, and
        // the caller cannot tell them apart.
        if (response == null) {
            ELog.i(TAG, "[-->end<--] request snap draw data failed:" + url);
            return replayDrawDataList;
        } else {
            ELog.i(TAG, "[-->end<--] request snap draw finished");
        }

        //parse snapshot response
        try {
            replayDrawDataList = parseSnapshotData(response);
        } catch (JSONException e) {
            ELog.e(TAG, "requestSnapShot:" + e.toString());
            return replayDrawDataList;
        }

        return replayDrawDataList;
    }

    /**
     * 获取指定页面draw，数据拉取策略：如果draw数据已经全部拉完，直接从存储中拿；否则直接向服务器拉取数据
     *
     * @param docId
     * @param recordId
     * @param page
     * @return
     */
    private List<ReplayDrawData> fetchPageDraws(String docId, String recordId, int page) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{docId,recordId,page},this,changeQuickRedirect,false,1389,
                new Class[]{String.class,String.class,int.class},List.class);
        if (result.isSupported) {
            return (List<ReplayDrawData>) result.result;
        }
        List<ReplayDrawData> pageDraws = null;
        // Before setRequestFinished, a new page or an empty cache triggers a network request;
        // afterwards the same cases read the store. In both cases a non-null cache for the
        // unchanged page is reused, so an empty result from a failed request stays cached until
        // the page changes or time moves back.
        if (!requestFinished) {
            if (page != currentPage) { // new PPT page
                pageDraws = requestSnapshot(docId, page, recordId);
            } else { // current PPT page
                // no cached draws, request them from the server
                if (cachedDraws == null) {
                    pageDraws = requestSnapshot(docId, page, recordId);
                } else {
                    pageDraws = cachedDraws;
                }
            }
        } else {
            if (page != currentPage) {
                pageDraws = getStoredPageDraws(page);
            } else {
                // no cached draws, read them from the store
                if (cachedDraws == null) {
                    pageDraws = getStoredPageDraws(page);
                } else {
                    pageDraws = cachedDraws;
                }
            }
        }
        currentPage = page;
        return pageDraws;
    }

    /**
     * 从存储中获取画笔数据
     *
     * @param page
     * @return
     */
    private List<ReplayDrawData> getStoredPageDraws(int page) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{page},this,changeQuickRedirect,false,1388,new Class[]{int.class},List.class);
        if (result.isSupported) {
            return (List<ReplayDrawData>) result.result;
        }
        return drawStore.getDrawsForPage(page);
    }

    /**
     * 单例内部类
     *
     */
    private static class SingletonHolder {
        /**
         * The holder class is initialised on the first getInstance call, so the single instance is
         * created lazily and only once, under the JVM's class initialisation lock.
         */
        public static DrawManager INSTANCE = new DrawManager();
    }

    /**
     * 私有构造器
     */
    private DrawManager() {
        drawStore = new DrawDataStore();
    }

    public static DrawManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * 根据时间和页面返回当前画笔数据
     *
     * @param playTime 回放时间
     * @param page     回放页面
     * @return 画笔数据集合
     */
    public List<ReplayDrawData> getDrawsAt(long playTime, int page, boolean liveUI) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Long(playTime),page,new Byte(liveUI ? (byte) 1 : (byte) 0)},this,changeQuickRedirect,false,1383,
                new Class[]{long.class,int.class,boolean.class},List.class);
        if (result.isSupported) {
            return (List<ReplayDrawData>) result.result;
        }
        // A page change, or a play time earlier than the last one, drops the cache so the full
        // page list is read again. Moving forward on the same page reuses the cache.
        if (currentPage != page || playTime < currentTime) {
            cachedDraws = null;
        }
        currentTime = playTime;
        List<ReplayDrawData> replayDrawData = getPageDraws(page);
        cachedDraws = replayDrawData;
        return replayDrawData == null ? new ArrayList<ReplayDrawData>() : replayDrawData;
    }

    /**
     * 清理缓存
     */
    public void reset() {
        if(PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,1381,new Class[0],Void.TYPE).isSupported){
            return;
        }
        if (drawStore != null) {
            drawStore.clear();
        }
        // The cache list is emptied in place, so a list previously returned by getDrawsAt is
        // emptied too.
        if (cachedDraws != null) {
            cachedDraws.clear();
        }
        if (requestParams != null) {
            requestParams.clear();
        }

        // currentTime is left as it is. Setting currentPage to -1 makes the next call count as a
        // page change, which drops the emptied cache.
        currentPage = -1;
        requestFinished = false;
    }

    public void showDocDraw(CacheDrawListener listener, String docId, String recordId, long currentTime, int currentNum) {
        if(PatchProxy.proxy(new Object[]{listener,docId,recordId,new Long(currentTime),new Integer(currentNum)},this,changeQuickRedirect,false,1387,
                new Class[]{CacheDrawListener.class,String.class,String.class,long.class,int.class},Void.TYPE).isSupported){
            return;
        }
        // Example: after draws up to time 500 on page 2, a call for page 2 at 300, or any call for
        // page 3, drops the cache and fetches the whole page again.
        if (currentPage != currentNum || currentTime < this.currentTime) {
            ELog.d(TAG, (currentTime < this.currentTime ? "showDocDraw page back: current page:" : "showDocDraw page forward：current page:")
                    + currentPage + " aim page:" + currentNum);
            cachedDraws = null;
        }
        this.currentTime = currentTime;
        cachedDraws = fetchPageDraws(docId, recordId, currentNum);

        JSONArray jsonArray = new JSONArray();
        List<ReplayDrawData> needRemove = new ArrayList<ReplayDrawData>();
        List<ReplayDrawData> replayDrawData = cachedDraws;
        try {
            // A batch is sent when it grows past this limit, so each full batch holds 3001 draws
            // on API levels above 23 and 1501 otherwise.
            int maxDraws = Build.VERSION.SDK_INT > 23 ? 3000 : 1500;
            for (ReplayDrawData replayDrawData1 : replayDrawData) {
                // The list is sorted by time, so the first draw after the play time ends the loop.
                // Example: cached times 100, 200 and 300 at play time 250 send 100 and 200 and
                // leave 300 for a later call.
                if (replayDrawData1.getTime() > currentTime) {
                    break;
                }
                // Draws handed out are collected here and removed from the cache after the loop,
                // so a later forward call on the same page sends only newer draws.
                needRemove.add(replayDrawData1);
                JSONObject drawsObj = new JSONObject();
                drawsObj.put("id", replayDrawData1.getId());
                drawsObj.put("time", replayDrawData1.getTime());
                drawsObj.put("data", replayDrawData1.getData());
                drawsObj.put("pageNum", replayDrawData1.getPageNum());
                drawsObj.put("drawData", replayDrawData1.getDrawData());
                jsonArray.put(drawsObj);
                // send the draws in batches once the batch is full
                if (jsonArray.length() > maxDraws) {
                    if (listener != null) {
                        listener.onCacheAndDraw(DWPlayScene.REPLAY, jsonArray.toString());
                    }
                    jsonArray = new JSONArray();
                }
            }
        } catch (JSONException e) {
            ELog.e(TAG, String.format("showDocDraw:%s", e.toString()));
        }
        // removeAll runs on cachedDraws itself. Lists from the store and from the snapshot request
        // are fresh copies, so the store's own lists are untouched.
        replayDrawData.removeAll(needRemove);
        // The final batch is sent even when it is empty, so the listener receives the text "[]"
        // when nothing new is due.
        if (listener != null) {
            listener.onCacheAndDraw(DWPlayScene.REPLAY, jsonArray.toString());
        }
    }

    /**
     * 缓存画笔数据列表
     *
     * @param draws 画笔数据列表
     */
    public void cacheDrawList(List<ReplayDrawData> draws) {
        if(PatchProxy.proxy(new Object[]{draws},this,changeQuickRedirect,false,1382,new Class[]{List.class},Void.TYPE).isSupported){
            return;
        }
        // 清空缓存的数据
        drawStore.clear();
        // The store is cleared first, so this call replaces earlier data, whereas cacheDrawArray
        // appends.
        for (int i = 0; i < draws.size(); i++) {
            ReplayDrawData draw = draws.get(i);
            try {
                // 提取data字段
                JSONObject drawObject = null;
                // A draw whose data parses to type 8 goes to the unpaged list and joins every
                // page's result; null or empty data is stored by page number. If the data is not a
                // string or is not valid JSON, the exception skips the draw entirely.
                if (!TextUtils.isEmpty((String) draw.getData())) {
                    drawObject = new JSONObject((String) draw.getData());
                    if (drawObject.has("type") && 8 == drawObject.optInt("type")) {
                        drawStore.addUnpagedDraw(draw);
                        continue;
                    }
                }
                //add to page
                drawStore.addPagedDraw(draw, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 请求向服务器请求画笔数据时需要的参数
     */
    public void setRequestParams(Map<String, Object> requestParam) {
        if(PatchProxy.proxy(new Object[]{requestParam},this,changeQuickRedirect,false,1392,new Class[]{Map.class},Void.TYPE).isSupported){
            return;
        }
        // Replaces all earlier parameters with the given entries.
        requestParams.clear();
        requestParams.putAll(requestParam);
    }

    public void cacheDrawArray(JSONArray drawDataArr) throws JSONException {
        if(PatchProxy.proxy(new Object[]{drawDataArr},this,changeQuickRedirect,false,1386,new Class[]{JSONArray.class},Void.TYPE).isSupported){
            return;
        }
        // Entries are appended to the existing store. A malformed array element throws
        // JSONException out of the method and keeps the entries already added.
        for (int i = 0; i < drawDataArr.length(); i++) {
            JSONObject drawsObj = drawDataArr.getJSONObject(i);
            ReplayDrawData replayDrawData = new ReplayDrawData(drawsObj);
            try {
                // Unlike cacheDrawList, any exception while reading the data only skips the type
                // check, and the draw is still stored by page number.
                JSONObject drawData = new JSONObject((String) replayDrawData.getData());
                if (drawData.has("type") && drawData.getInt("type") == 8) {
                    drawStore.addUnpagedDraw(replayDrawData);
                    continue;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            //add to page
            drawStore.addDrawToPage(replayDrawData);
        }
    }

    /**
     * 清理当前缓存的draw
     */
    public void clearCache() {
        // Only the cached page list is dropped. Page, time and store remain, and the next call
        // fetches the page again.
        cachedDraws = null;
    }

    /**
     * 标记draw数据是否全部拉完，不在需要从server端拉取
     */
    public void setRequestFinished() {
        if(PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,1393,new Class[0],Void.TYPE).isSupported){
            return;
        }
        requestFinished = true;
        ELog.i(TAG, "setDrawRequestFinish");
    }
}
