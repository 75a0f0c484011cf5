/*
 * Groups the replay records of broadcasts, page changes and drawing strokes into three lists that
 * callers read and replace through getters and setters.
 */
package com.bokecc.sdk.mobile.live.internal.api.model;

import com.bokecc.sdk.mobile.live.replay.pojo.ReplayBroadCastMsg;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayDrawInterface;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayPageInfo;

import java.util.ArrayList;

/**
 * Each list starts empty, so a getter returns a non-null list until a setter stores null in its
 * place.
 */
public class ReplayInfo {
    /** 广播记录 */
    private ArrayList<ReplayBroadCastMsg> broadcastMsgs = new ArrayList<ReplayBroadCastMsg>();
    /** 页面记录 */
    private ArrayList<ReplayPageInfo> pageInfos = new ArrayList<ReplayPageInfo>();
    /** 画笔记录 */
    private ArrayList<ReplayDrawInterface> drawInterfaces = new ArrayList<ReplayDrawInterface>();

    /**
     * Returns the stored list itself, so items a caller adds land in this object; the other two
     * getters behave the same way.
     */
    public ArrayList<ReplayBroadCastMsg> getBroadcastMsgs() {
        return broadcastMsgs;
    }

    public void setBroadcastMsgs(ArrayList<ReplayBroadCastMsg> broadcastMsgs) {
        this.broadcastMsgs = broadcastMsgs;
    }

    public ArrayList<ReplayPageInfo> getPageInfos() {
        return pageInfos;
    }

    public void setPageInfos(ArrayList<ReplayPageInfo> pageInfos) {
        this.pageInfos = pageInfos;
    }

    public ArrayList<ReplayDrawInterface> getDrawInterfaces() {
        return drawInterfaces;
    }

    public void setDrawInterfaces(ArrayList<ReplayDrawInterface> drawInterfaces) {
        this.drawInterfaces = drawInterfaces;
    }
}
