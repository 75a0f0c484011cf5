/*
 * Keeps replay draw records for lookup by page. Records with a page number go into per-page lists
 * in a SparseArray, and records without one, such as type 8, go into one shared list. A caller
 * fills the store with addPagedDraw, addDrawToPage or addUnpagedDraw, then reads a page through
 * getDrawsForPage or getSortedDraws, which return a new list of that page's draws plus every
 * unpaged draw, sorted by time. clear empties both parts so the store can be refilled.
 */
package com.bokecc.sdk.mobile.live.replay.draw;

import android.util.SparseArray;

import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayDrawData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

/**
 * 从服务器获取回放时用来存储数据
 *
 */
@Deprecated
public class DrawDataStore {
    private static final String TAG = "DrawDataStore";
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 按pageNum存储的draw
     */
    private SparseArray<List<ReplayDrawData>> drawsByPage = new SparseArray<List<ReplayDrawData>>();
    /**
     * 存储无pageNum标记的draw，如type为8的draw
     */
    private List<ReplayDrawData> unpagedDraws;

    /**
     * Gives the same result as getSortedDraws: a fresh copy with the unpaged draws merged in.
     */
    public List<ReplayDrawData> getDrawsForPage(int page) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{page},this,changeQuickRedirect,false,1379,new Class[]{int.class},List.class);
        if (result.isSupported) {
            return (List<ReplayDrawData>) result.result;
        }
        return getSortedDraws(page);
    }

    /**
     * 释放数据
     */
    public void clear() {
        if(PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,1378,new Class[0],Void.TYPE).isSupported){
            return;
        }
        if (drawsByPage != null) {
            drawsByPage.clear();
        }
        if (unpagedDraws != null) {
            unpagedDraws.clear();
            // Dropping the list as well as clearing it means the next addUnpagedDraw allocates a
            // fresh one.
            unpagedDraws = null;
        }
    }

    /**
     * 加入一组
     *
     * @param draw
     */
    public void addUnpagedDraw(ReplayDrawData draw) {
        if(PatchProxy.proxy(new Object[]{draw},this,changeQuickRedirect,false,1375,new Class[]{ReplayDrawData.class},Void.TYPE).isSupported){
            return;
        }
        if (unpagedDraws == null) {
            unpagedDraws = new ArrayList<ReplayDrawData>();
        }
        unpagedDraws.add(draw);
    }

    /**
     * Appends to the list for draw.getPageNum() and creates that list on the page's first draw.
     * Draws keep insertion order until a read sorts a copy.
     */
    public void addPagedDraw(ReplayDrawData draw, boolean mark) {
        if(PatchProxy.proxy(new Object[]{draw,new Byte(mark ? (byte) 1 : (byte) 0)},this,changeQuickRedirect,false,1377,new Class[]{ReplayDrawData.class,boolean.class},Void.TYPE).isSupported){
            return;
        }
        if (drawsByPage == null) {
            drawsByPage = new SparseArray<List<ReplayDrawData>>();
        }

        // get a list of draws
        List<ReplayDrawData> draws = drawsByPage.get(draw.getPageNum());
        if (draws == null) { // alloc new list
            draws = new LinkedList<ReplayDrawData>();
            drawsByPage.put(draw.getPageNum(), draws);
        }
        draws.add(draw);
    }

    /**
     * 获取已排序数据列表
     */
    public List<ReplayDrawData> getSortedDraws(int page) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{page},this,changeQuickRedirect,false,1380,new Class[]{int.class},
                List.class);
        if (result.isSupported) {
            return (List<ReplayDrawData>) result.result;
        }
        if (drawsByPage == null) {
            return new LinkedList<ReplayDrawData>();
        }
        List<ReplayDrawData> draws = drawsByPage.get(page);
        // A page with no paged draws yields an empty list even when unpaged draws exist, so
        // unpaged draws only appear on pages that have at least one draw of their own.
        if (draws == null) {
            return new LinkedList<ReplayDrawData>();
        }
        // Copying keeps the stored page list unsorted and unchanged, so callers may remove items
        // from the result without touching the store.
        draws = new LinkedList<ReplayDrawData>(draws);
        if (unpagedDraws != null && unpagedDraws.size() > 0) {
            draws.addAll(unpagedDraws);
        }
        // Sorts by ascending time. The sort is stable, so draws with equal time keep page draws
        // ahead of unpaged ones. Example: page draws at 50 and 10 plus an unpaged draw at 30 give
        // 10, 30, 50.
        Collections.sort(draws, new Comparator<ReplayDrawData>() {
            @Override
            public int compare(ReplayDrawData lhs, ReplayDrawData rhs) {
                return lhs.time - rhs.time;
            }
        });
        return draws;
    }

    /**
     * Stores the draw exactly as addPagedDraw does, keyed by its page number.
     */
    public void addDrawToPage(ReplayDrawData replayDrawData) {
        if(PatchProxy.proxy(new Object[]{replayDrawData},this,changeQuickRedirect,false,1376,new Class[]{ReplayDrawData.class},Void.TYPE).isSupported){
            return;
        }
        if (drawsByPage == null) {
            drawsByPage = new SparseArray<List<ReplayDrawData>>();
        }

        // get a list of draws
        List<ReplayDrawData> draws = drawsByPage.get(replayDrawData.getPageNum());
        if (draws == null) { // alloc new list
            draws = new LinkedList<ReplayDrawData>();
            drawsByPage.put(replayDrawData.getPageNum(), draws);
        }
        draws.add(replayDrawData);
    }
}
