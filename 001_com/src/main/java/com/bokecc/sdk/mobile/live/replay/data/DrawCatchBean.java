/*
 * Holds the drawing data for a replay: an index list of time ranges, a current and a next cache
 * with their matching indexes, and a list of snapshot draws fetched online for one document page.
 * requestSnapShot builds a query from the document, page and record, fetches it over the network
 * and parses the JSON datas.meta.draw array into time-sorted ReplayDrawData, which it also adds to
 * the snapshot list. getDataFromFile reads a serialized list back from disk. isDownLoad and
 * preDateIsLoad compare the index ranges with a playback position, and the clear methods reset
 * different parts of the state.
 */
package com.bokecc.sdk.mobile.live.replay.data;

import com.bokecc.sdk.mobile.live.DWHttpRequest;
import com.bokecc.sdk.mobile.live.logging.ELog;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayDrawData;
import com.bokecc.sdk.mobile.live.util.HttpUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DrawCatchBean {
    /**
     * The fully qualified class name serves as the log tag.
     */
    private static final String logTag = DrawCatchBean.class.getName();
    //draw操作数据索引
    private CopyOnWriteArrayList<DrawTimeBean> indexs = null;
    //当前缓存对应索引
    private DrawTimeBean currentIndex = null;
    //当前正在使用缓存
    private List<ReplayDrawData> currentCatch = null;
    //后一个续缓存对应的索引
    private DrawTimeBean nextIndex = null;
    //后一个续缓存
    private List<ReplayDrawData> nextCatch = null;
    //当前播放对应的pageNum
    private int currentPageNum = -1;
    //当前播放对应的docId
    private String currentDocId = "";

    //当前在线缓存的所有画图节点(用于在线缓存)
    private List<ReplayDrawData> snapShortDrawData;
    private String recordId ="";
    /**
     * Only stored and read back here; clear resets it to 0.
     */
    private long lastPosition;
    /**
     * Returns an empty list when success is false or datas, meta or draw is missing. It throws
     * JSONException when success itself is missing or an array element is not an object.
     */
    private List<ReplayDrawData> parseDrawData(String s) throws JSONException {
        List<ReplayDrawData> rst = new ArrayList<ReplayDrawData>();
        JSONObject root = new JSONObject(s);
        if (!root.getBoolean("success")) {
            ELog.e(logTag, "parse replay snap data failed . success = false");
            return rst;
        }
        JSONObject datas = root.has("datas") ? root.getJSONObject("datas") : null;
        if (datas == null) {
            ELog.e(logTag, "pars snapshotInfo has failed: datas == null? " + (datas == null));
            return rst;
        }
        JSONObject meta = datas.has("meta") ? datas.getJSONObject("meta") : null;
        if (meta == null) {
            ELog.e(logTag, "pars snapshotInfo has failed: meta == null? " + (meta == null));
            return rst;
        }
        JSONArray draws = meta.has("draw") ? meta.getJSONArray("draw") : null;
        if (draws == null) {
            ELog.e(logTag, "pars snapshotInfo has failed: draws == null? " + (draws == null));
            return rst;
        }
        for (int i = 0; i < draws.length(); i++) {
            JSONObject obj = draws.getJSONObject(i);
            rst.add(new ReplayDrawData(obj));
        }
        // Sorts ascending by time; Collections.sort is stable, so draws with equal times keep
        // their order from the response.
        Collections.sort(rst,new Comparator(){
            public int compare(Object o1, Object o2) {
                return compareByTime((ReplayDrawData)o1,(ReplayDrawData)o2);
            }
            public int compareByTime(ReplayDrawData m1, ReplayDrawData m2) {
                return m1.time-m2.time;
            }});
        // Appends rather than replaces, so the snapshot list keeps growing across requests until
        // clearSmapShort or clear empties it.
        getSnapShortDrawData().addAll(rst);
        return rst;
    }
    /**
     * Resets both caches, the index list, lastPosition and the snapshot list, but leaves
     * currentPageNum, currentDocId and recordId alone; clearSmapShort resets those.
     */
    public void clear(){
        clearCatch();
        if(indexs!=null){
            indexs.clear();
        }
        lastPosition=0;
        if(snapShortDrawData!=null){
            snapShortDrawData.clear();
        }
    }
    /**
     * Empties the lists in place before dropping them, so any list a caller passed to setCurrent
     * or setNext is emptied too.
     */
    public void clearCatch(){
        currentIndex=null;

        if(currentCatch!=null){
            currentCatch.clear();
            currentCatch=null;
        }
        nextIndex=null;
        if(nextCatch!=null){
            nextCatch.clear();
            nextCatch=null;
        }
    }
    /**
     * Setting every dpTime to 0 makes preDateIsLoad return false as soon as any index with a
     * positive end time lies before the position.
     */
    public void clearDPTime(){
        if(getIndexs()!=null&&getIndexs().size()>0){
            for(DrawTimeBean bean:indexs){
                bean.setDpTime(0);
            }
        }
    }
    /**
     * 清空历史在线缓存数据
     */
    public void clearSmapShort(){
        // -1 and the empty string mean no page or document is tracked.
        currentPageNum=-1;
        currentDocId="";

        if(snapShortDrawData!=null){
            snapShortDrawData.clear();
        }
        recordId="";
    }
    /**
     * Never returns null; after clearCatch the next call creates a fresh empty list.
     */
    public List<ReplayDrawData> getCurrentCatch() {
        if(currentCatch==null){
            currentCatch=new ArrayList<>();
        }
        return currentCatch;
    }

    public String getCurrentDocId() {
        return currentDocId;
    }


    public DrawTimeBean getCurrentIndex() {
        return currentIndex;
    }

    public int getCurrentPageNum() {
        return currentPageNum;
    }
    /**
     * Returns null on any failure: a missing file, an I/O error or an unknown class. The cast is
     * unchecked, so wrong element types only fail when the elements are used.
     */
    public List<ReplayDrawData> getDataFromFile(String filePath) {
        FileInputStream is = null;
        ObjectInputStream ois = null;
        try {
            is = new FileInputStream(new File(filePath));
            ois = new ObjectInputStream(is);
            List<ReplayDrawData> details = (List<ReplayDrawData>)ois.readObject();
            return details;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch ( IOException e) {
            e.printStackTrace();
        } catch ( ClassNotFoundException e) {
            e.printStackTrace();
        } finally{
            if(is!=null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if(ois!=null) {
                try {
                    ois.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return null;
    }
    /**
     * A CopyOnWriteArrayList lets the loops below iterate over a snapshot without
     * ConcurrentModificationException if entries are added meanwhile.
     */
    public CopyOnWriteArrayList<DrawTimeBean> getIndexs() {
        if(indexs==null){
            indexs=new CopyOnWriteArrayList<>();
        }
        return indexs;
    }

    public long getLastPosition() {
        return lastPosition;
    }

    public List<ReplayDrawData> getNextCatch() {
        if(nextCatch==null){
            nextCatch=new ArrayList<>();
        }
        return nextCatch;
    }

    public DrawTimeBean getNextIndex() {
        return nextIndex;
    }

    public String getRecordId() {
        return recordId;
    }

    public List<ReplayDrawData> getSnapShortDrawData() {
        if(snapShortDrawData==null){
            snapShortDrawData = new ArrayList<>();
        }
        return snapShortDrawData;
    }

    /**
     * True if any index ends at or after the position, and false when there are no indexes. With
     * end times 5000 and 12000, position 8000 gives true and 13000 gives false.
     */
    public boolean isDownLoad(long currentPosition){
        boolean result=false;
        if(indexs!=null&&indexs.size()>0){
            for(DrawTimeBean bean:indexs){
                if(bean.getEndTime()>=currentPosition){
                    result=true;
                    break;
                }
            }
        }
        return result;
    }
    /**
     * True unless an index ending before the position has a dpTime below its end time; an empty
     * index list gives true. For example, end 5000, dpTime 3000 and position 8000 give false.
     */
    public boolean preDateIsLoad(long currentPosition){
        boolean result=true;
        if(indexs!=null&&indexs.size()>0){
            for(DrawTimeBean bean:indexs){
                if(bean.getEndTime()<currentPosition&&bean.getDpTime()<bean.getEndTime()){
                    result=false;
                    break;
                }
            }
        }
        return result;
    }
    /**
     * A blocking network call on the calling thread; param must be non-null and supplies only
     * userid. On a null response or bad JSON it returns an empty CopyOnWriteArrayList; on success
     * it returns the ArrayList from parseDrawData, which is also added to the snapshot list.
     */
    public List<ReplayDrawData> requestSnapShot(String docId, int pageNum, String recordId, Map<String, String> param) {
        String response;
        List<ReplayDrawData> drawDetails = new CopyOnWriteArrayList<ReplayDrawData>();
        Map<String, String> dataFiled = new HashMap<String, String>();
        dataFiled.put("userid", param.get("userid"));
        dataFiled.put("docid", docId);
        dataFiled.put("currentpage", String.valueOf(pageNum));
        dataFiled.put("recordid", recordId);

        String urlPath = "https://view.csslcloud.net/api/view/replay/v2/draw/snapshot?"
                + HttpUtil.createQueryString(dataFiled);

        ELog.i(logTag, "[-->start<--] request data:" + urlPath);
        // A null result means the request failed.
        response = DWHttpRequest.retrieve(urlPath, 3000);

        if (response==null) {
            ELog.e(logTag, "[-->end<--] request snap draw data failed:" + urlPath);
        } else {
            ELog.e(logTag, "[-->end<--] request snap draw finished:");
            try {
                drawDetails = parseDrawData(response);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return drawDetails;
    }
    /**
     * Stores the references without copying, so clearCatch later empties the caller's list.
     */
    public void setCurrent(DrawTimeBean currentIndex,List<ReplayDrawData> currentCatch){
        this.currentIndex=currentIndex;
        this.currentCatch=currentCatch;
    }

    public void setCurrentDocId(String currentDocId) {
        this.currentDocId = currentDocId;
    }

    public void setCurrentPageNum(int currentPageNum) {
        this.currentPageNum = currentPageNum;
    }

    public void setLastPosition(long lastPosition) {
        this.lastPosition = lastPosition;
    }

    /**
     * Same ownership rule as setCurrent: clearCatch empties the list passed in.
     */
    public void setNext(DrawTimeBean nextIndex,List<ReplayDrawData> nextCatch){
        this.nextIndex=nextIndex;
        this.nextCatch=nextCatch;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    /**
     * A null argument is allowed, because getSnapShortDrawData recreates the list on its next
     * call.
     */
    public void setSnapShortDrawData(LinkedList<ReplayDrawData> snapShortDrawData) {
        this.snapShortDrawData = snapShortDrawData;
    }
}
