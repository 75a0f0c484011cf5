/*
 * Loads the replay metadata for a room and live session and splits it into time-ordered lists. The
 * constructor calls onGet with the user, room and live ids, plus the record id when given, passing
 * itself as handler. onParserBody reads the "meta" object: broadcasts become a sorted list, page
 * changes feed both a sorted page list and a merged drawing timeline, and animations join that
 * timeline, which is sorted last. The resulting ReplayInfo reaches the caller's callback through
 * onRequestSuccess, and errors through onRequestFailed.
 */
package com.bokecc.sdk.mobile.live.replay.request;

import android.text.TextUtils;

import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;
import com.bokecc.sdk.mobile.live.internal.api.request.LiveApiRequest;
import com.bokecc.sdk.mobile.live.internal.api.request.RequestCallback2;
import com.bokecc.sdk.mobile.live.internal.api.model.ReplayInfo;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayBroadCastMsg;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayDrawInterface;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayPageAnimation;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayPageChange;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayPageInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;


public class ReplayInfoRequest extends LiveApiRequest<ReplayInfo> implements unnamed.RequestCallback2 {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * userid, roomid and liveid are always sent, even when null or empty; only recordid is
     * optional.
     */
    public ReplayInfoRequest(String userId, String roomId, String liveId, String recordId,
                             RequestCallback2<ReplayInfo> callback) {
        super(callback);

        Map<String, Object> params = new HashMap<>();
        params.put("userid", userId);
        params.put("roomid", roomId);
        params.put("liveid", liveId);

        // TextUtils.isEmpty is true for both null and "", so either one leaves recordid out of the
        // query entirely rather than sending it blank.
        if (!TextUtils.isEmpty(recordId)) {
            params.put("recordid", recordId);
        }

        onGet("https://replay.service.example/api/view/replay/v2/info", params, this);
    }

    @Override
    public ReplayInfo onParserBody(JSONObject data) throws Exception {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 382, new Class[]{JSONObject.class}, ReplayInfo.class);
        if (proxyResult.isSupported) {
            return (ReplayInfo) proxyResult.result;
        }
        // getJSONObject throws when "meta" is missing or not an object, failing the parse before
        // any list is built.
        JSONObject dataObj = data.getJSONObject("meta");
        ReplayInfo result = new ReplayInfo();

        // 解析广播数据
        if (dataObj.has("broadcast")) {
            // Broadcasts are set on the result only when the key exists; otherwise ReplayInfo
            // keeps whatever it was created with.
            ArrayList<ReplayBroadCastMsg> broadCastMsgs = new ArrayList<ReplayBroadCastMsg>();
            JSONArray broadcastArray = dataObj.getJSONArray("broadcast");
            for (int i = 0; i < broadcastArray.length(); i++) {
                JSONObject broadcastObj = broadcastArray.getJSONObject(i);
                broadCastMsgs.add(new ReplayBroadCastMsg(broadcastObj));
            }
            // 按时间从小到大排序
            Collections.sort(broadCastMsgs, new Comparator<ReplayBroadCastMsg>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public int compare(ReplayBroadCastMsg cast1, ReplayBroadCastMsg cast2) {
                    PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{cast1, cast2}, this, changeQuickRedirect, false, 385,
                            new Class[]{ReplayBroadCastMsg.class, ReplayBroadCastMsg.class}, int.class);
                    if (patchResult.isSupported) {
                        return (Integer) patchResult.result;
                    }
                    // Comparing boxed values avoids the overflow a subtraction could hit with
                    // large times; ties return 0 and, since Collections.sort is stable, keep array
                    // order.
                    return Integer.valueOf(cast1.getTime()).compareTo(cast2.getTime());
                }
            });
            result.setBroadcastMsgs(broadCastMsgs);
        }

        // 解析PPT数据
        ArrayList<ReplayDrawInterface> drawItems = new ArrayList<ReplayDrawInterface>();
        // PageChange和动态PPT最终合并为一个集合, 统一使用ReplayDrawInterface接口表示
        if (dataObj.has("pageChange")) {
            ArrayList<ReplayPageInfo> pages = new ArrayList<ReplayPageInfo>();
            JSONArray pageChangeArray = dataObj.getJSONArray("pageChange");
            for (int i = 0; i < pageChangeArray.length(); i++) {
                JSONObject pageChangeObj = pageChangeArray.getJSONObject(i);
                // Each page change object is parsed twice, once as page info and once as a drawing
                // item, so pages and drawItems grow together.
                pages.add(new ReplayPageInfo(pageChangeObj));
                drawItems.add(new ReplayPageChange(pageChangeObj, true));
            }
            // 按时间从小到大排序
            Collections.sort(pages, new Comparator<ReplayPageInfo>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public int compare(ReplayPageInfo page1, ReplayPageInfo page2) {
                    PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{page1, page2}, this, changeQuickRedirect, false, 386,
                            new Class[]{ReplayPageInfo.class, ReplayPageInfo.class}, int.class);
                    if (patchResult.isSupported) {
                        return (Integer) patchResult.result;
                    }
                    // Same ascending-time rule as the broadcasts.
                    return Integer.valueOf(page1.getTime()).compareTo(page2.getTime());
                }
            });
            result.setPageInfos(pages);
        }
        // 解析动态PPT数据
        if (dataObj.has("animation")) {
            JSONArray pptAnimArray = dataObj.getJSONArray("animation");
            for (int i = 0; i < pptAnimArray.length(); i++) {
                JSONObject pptAnimObj = pptAnimArray.getJSONObject(i);
                // Animations only enter drawItems, never the pages list.
                drawItems.add(new ReplayPageAnimation(pptAnimObj));
            }
        }
        // 为drawItems按时间进行排序
        Collections.sort(drawItems, new Comparator<ReplayDrawInterface>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public int compare(ReplayDrawInterface item1, ReplayDrawInterface item2) {
                PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{item1, item2}, this, changeQuickRedirect, false, 387,
                        new Class[]{ReplayDrawInterface.class, ReplayDrawInterface.class}, int.class);
                if (patchResult.isSupported) {
                    return (Integer) patchResult.result;
                }
                // Stable sort over the merged list: a page change and an animation both at time 5
                // keep insertion order, so the page change comes first.
                return Integer.valueOf(item1.getTime()).compareTo(item2.getTime());
            }
        });
        // Unlike broadcasts and pages, the drawing list is always set, and is empty when neither
        // key exists.
        result.setDrawInterfaces(drawItems);

        return result;
    }

    @Override
    public void onRequestSuccess(Object result) {
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 383, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // The cast trusts onParserBody's type; a patched result of another type would throw here.
        callback.onSuccess((ReplayInfo) result);
    }

    @Override
    public void onRequestFailed(int code, String msg) {
        if (PatchProxy.proxy(new Object[]{new Integer(code), msg}, this, changeQuickRedirect, false, 384, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        callback.onFailure(code, msg);
    }

    /**
     * Returns false for every code, whatever the message or body.
     */
    @Override
    public boolean onHandleCode(int code, String msg, Object body) {
        return false;
    }

    @Override
    public void onRequestCancel() {

    }
}
