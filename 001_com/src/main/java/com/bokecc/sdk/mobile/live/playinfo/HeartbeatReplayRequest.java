/*
 * Sends a replay heartbeat report as a GET request and forwards only its outcome to the listener.
 * Query parameters come from the constructor arguments, each left out when null or empty, plus two
 * fixed entries; the object passes itself to onGet as the response handler. The body is never
 * parsed, so the listener sees null on success and the raw code and description on failure.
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

public class HeartbeatReplayRequest extends LiveApiRequest<Object> implements
        RequestCallback2 {
    /**
     * Checked by each PatchProxy.proxy call below; an isSupported result makes the method return
     * without running its body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public HeartbeatReplayRequest(String userid, String roomid, String recordId, String terminal, String from,
            String drop, String avgbytes, String block,
            com.bokecc.sdk.mobile.live.internal.api.request.RequestCallback2<Object> listener) {
        super(listener);
        Map<String, String> params = new HashMap<String, String>();
        if (!TextUtils.isEmpty(userid)) {
            params.put("userid", userid);
        }
        if (!TextUtils.isEmpty(roomid)) {
            params.put("roomid", roomid);
        }
        if (!TextUtils.isEmpty(recordId)) {
            params.put("recordid", recordId);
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
        // Unlike the live heartbeat, viewerid and upid are not taken from arguments; these two
        // keys are sent on every call with the literal values shown.
        params.put("viewerid", "viewerid");
        params.put("upid", "upid");
        onGet("https://report.service.example/report/replay/heartbeat", params, this);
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
        if (PatchProxy.proxy(new Object[]{new Integer(code), desc}, this, changeQuickRedirect, false, 345,
                new Class[]{int.class, String.class}, void.class).isSupported) {
            return;
        }
        // Code and description are forwarded unchanged; onRequestCancel, by contrast, notifies
        // nobody.
        callback.onFailure(code, desc);
    }

    @Override
    public void onRequestSuccess(Object result) {
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 344, new Class[]{Object.class},
                void.class).isSupported) {
            return;
        }
        callback.onSuccess(null);
    }

}
