/*
 * Reports a login to a recorded replay as a GET request and relays only success or failure.
 * Optional arguments become query keys when non-empty, while viewerid and upid are always added
 * with fixed literal values; onGet receives this object as its response handler. The reply body is
 * ignored, so success reaches the listener as null, and finishTask only wraps the parent's version
 * in a proxy check.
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

public class LoginReplayRequest extends LiveApiRequest<Object> implements
        RequestCallback2 {
    /**
     * Every PatchProxy.proxy call in this class reads this field; an isSupported result ends the
     * method before its body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public LoginReplayRequest(String userid, String roomid, String recordid,
            String terminal, String from, com.bokecc.sdk.mobile.live.internal.api.request.RequestCallback2<Object> listener) {
        super(listener);
        Map<String, String> params = new HashMap<String, String>();
        if (!TextUtils.isEmpty(userid)) {
            params.put("userid", userid);
        }
        if (!TextUtils.isEmpty(roomid)) {
            params.put("roomid", roomid);
        }
        // The replay variant takes recordid as an argument where the live login takes liveid,
        // viewerid and upid.
        if (!TextUtils.isEmpty(recordid)) {
            params.put("recordid", recordid);
        }
        if (!TextUtils.isEmpty(terminal)) {
            params.put("terminal", terminal);
        }
        if (!TextUtils.isEmpty(from)) {
            params.put("ua", from);
        }
        // These two entries are added on every call, regardless of the arguments.
        params.put("viewerid", "viewerid");
        params.put("upid", "upid");
        onGet("https://report.service.example/report/replay/login", params, this);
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
        if (PatchProxy.proxy(new Object[]{new Integer(code), desc}, this, changeQuickRedirect, false, 347,
                new Class[]{int.class, String.class}, void.class).isSupported) {
            return;
        }
        callback.onFailure(code, desc);
    }

    @Override
    public void onRequestSuccess(Object result) {
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 346, new Class[]{Object.class},
                void.class).isSupported) {
            return;
        }
        callback.onSuccess(null);
    }

    @Override
    public void finishTask(Object result) {
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 348, new Class[]{Object.class},
                void.class).isSupported) {
            return;
        }
        super.finishTask(result);
    }
}
