/*
 * Sends a live-session heartbeat report as a GET request and reports only success or failure back
 * to the listener. The constructor builds the query map, skipping any null or empty argument, and
 * hands the URL, the map and this object to onGet, so this class also receives its own response
 * through the RequestCallback2 methods below. The response body is not parsed: success is passed
 * on as null, and failure passes the code and description through unchanged.
 */
package com.bokecc.sdk.mobile.live.playinfo;

import android.text.TextUtils;

import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.sdk.mobile.live.internal.api.request.LiveApiRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import unnamed.RequestCallback2;

public class HeartbeatLiveRequest extends LiveApiRequest<Object> implements
        RequestCallback2 {
    /**
     * Each PatchProxy.proxy call in this class reads this field; when the proxy reports
     * isSupported, the method returns before its own body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public HeartbeatLiveRequest(String userId, String roomId, String liveId,
            String viewerId, String upId, String terminal, String from,
            String drop, String avgbytes, String block,
            com.bokecc.sdk.mobile.live.internal.api.request.RequestCallback2<Object> listener) {
        super(listener);
        // Keys differ from argument names in two places: from is sent as ua and drop as vdrop. For
        // example, terminal "" with drop "3" yields vdrop=3 and no terminal key.
        Map<String, String> params = new HashMap<String, String>();
        if (!TextUtils.isEmpty(userId)) {
            params.put("userid", userId);
        }
        if (!TextUtils.isEmpty(roomId)) {
            params.put("roomid", roomId);
        }
        if (!TextUtils.isEmpty(liveId)) {
            params.put("liveid", liveId);
        }
        if (!TextUtils.isEmpty(viewerId)) {
            params.put("viewerid", viewerId);
        }
        if (!TextUtils.isEmpty(upId)) {
            params.put("upid", upId);
        }
        if (!TextUtils.isEmpty(terminal)) {
            params.put("terminal", terminal);
        }
        if (!TextUtils.isEmpty(from)) {
            params.put("ua", from);
        }
        if (!TextUtils.isEmpty(drop)) {
            params.put("vdrop", drop);
        }
        if (!TextUtils.isEmpty(avgbytes)) {
            params.put("avgbytes", avgbytes);
        }
        if (!TextUtils.isEmpty(block)) {
            params.put("block", block);
        }
        onGet("https://report.service.example/report/live/heartbeat", params, this);
    }

    @Override
    public boolean onHandleCode(int code, String desc, Object result) {
        return false;
    }

    @Override
    public Object onParserBody(JSONObject jsonBody) throws Exception {
        return null;
    }

    @Override
    public void onRequestCancel() {
    }

    @Override
    public void onRequestFailed(int code, String desc) {
        if (PatchProxy.proxy(new Object[]{new Integer(code), desc}, this, changeQuickRedirect, false, 338,
                new Class[]{int.class, String.class}, void.class).isSupported) {
            return;
        }
        callback.onFailure(code, desc);
    }

    @Override
    public void onRequestSuccess(Object result) {
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 337, new Class[]{Object.class},
                void.class).isSupported) {
            return;
        }
        // The parsed result is always null here, so null is passed explicitly.
        callback.onSuccess(null);
    }

}
