/*
 * Reports a play event for a recorded replay as a GET request and relays only whether it
 * succeeded. Non-empty arguments become query parameters, and viewerid and upid are always added
 * with fixed literal values; onGet gets this object as the response handler. The body is not
 * parsed, so the listener receives null on success and the unchanged code and description on
 * failure.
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

public class PlayReplayRequest extends LiveApiRequest<Object> implements
        RequestCallback2 {
    /**
     * Each PatchProxy.proxy call here reads this field, and an isSupported result returns before
     * the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public PlayReplayRequest(String userid, String roomid, String recordid,
            String terminal, String result, String from,
            com.bokecc.sdk.mobile.live.internal.api.request.RequestCallback2<Object> listener) {
        super(listener);
        // from maps to ua and result to result; for example, result "" with from "x" produces ua=x
        // and no result key.
        Map<String, String> params = new HashMap<String, String>();
        if (!TextUtils.isEmpty(userid)) {
            params.put("userid", userid);
        }
        if (!TextUtils.isEmpty(roomid)) {
            params.put("roomid", roomid);
        }
        if (!TextUtils.isEmpty(recordid)) {
            params.put("recordid", recordid);
        }
        if (!TextUtils.isEmpty(terminal)) {
            params.put("terminal", terminal);
        }
        if (!TextUtils.isEmpty(from)) {
            params.put("ua", from);
        }
        if (!TextUtils.isEmpty(result)) {
            params.put("result", result);
        }
        // Added after the optional keys on every call, whatever the arguments.
        params.put("viewerid", "viewerid");
        params.put("upid", "upid");
        onGet("https://report.service.example/report/replay/play", params, this);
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
        if (PatchProxy.proxy(new Object[]{new Integer(code), desc}, this, changeQuickRedirect, false, 350,
                new Class[]{int.class, String.class}, void.class).isSupported) {
            return;
        }
        callback.onFailure(code, desc);
    }

    @Override
    public void onRequestSuccess(Object result) {
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 349, new Class[]{Object.class},
                void.class).isSupported) {
            return;
        }
        callback.onSuccess(null);
    }
}
