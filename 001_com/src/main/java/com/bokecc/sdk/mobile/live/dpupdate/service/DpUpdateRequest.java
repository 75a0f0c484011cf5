/*
 * Sends a GET to a fixed live interaction endpoint and turns the reply into a DpUpdate.Info for a
 * caller-supplied callback. The constructor fills the request headers and calls onGet right away
 * with this object as the handler, so no separate start call appears here. The object that
 * onParserBody builds from the body is the one that onRequestSuccess casts and forwards.
 * onRequestFailed passes the error code and message through unchanged.
 */
package com.bokecc.sdk.mobile.live.dpupdate.service;

import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;
import com.bokecc.sdk.mobile.live.logging.ELog;
import com.bokecc.sdk.mobile.live.model.DpUpdate;
import com.bokecc.sdk.mobile.live.internal.api.request.LiveApiRequest;
import com.bokecc.sdk.mobile.live.internal.api.request.RequestCallback2;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class DpUpdateRequest extends LiveApiRequest implements unnamed.RequestCallback2 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * May be null, in which case success and failure are only logged.
     */
    private final RequestCallback2<DpUpdate.Info> callback2;

    public DpUpdateRequest(String version, RequestCallback2<DpUpdate.Info> callback) {
        super();
        callback2 = callback;
        final Map<String, String> headers = new HashMap<>();
        headers.put("deviceType", "1");
        headers.put("businessType", "2001");
        // The caller's version is the only variable header; deviceType, businessType and dpVersion
        // are fixed values.
        headers.put("deviceVersion", version);
        headers.put("dpVersion", "2");
        // Headers are complete before this call, since onGet receives the filled map.
        onGet("https://view.csslcloud.net/live/interaction/initialize/dp", headers, this);
    }

    @Override
    public void onRequestCancel() {
    }

    @Override
    public Object onParserBody(JSONObject bodyObj) throws Exception {
        // A supported patch result is returned as the parsed data in place of a DpUpdate.Info.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{bodyObj}, this, changeQuickRedirect, false, 680,
                new Class[]{JSONObject.class}, Object.class);
        if (result.isSupported) {
            return result.result;
        } else {
            // The whole body object goes to DpUpdate.Info; the cast in onRequestSuccess expects
            // exactly this type.
            return new DpUpdate.Info(bodyObj);
        }
    }

    @Override
    public boolean onHandleCode(int code, String message, Object data) {
        // Returns false for every code and message without inspecting them.
        return false;
    }

    @Override
    public void onRequestSuccess(Object data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 681, new Class[]{Object.class},
                void.class).isSupported) {
            return;
        }
        ELog.i("DpUpdateRequest", "onRequestSuccess");
        if (callback2 != null) {
            callback2.onSuccess((DpUpdate.Info) data);
        }
    }

    @Override
    public void onRequestFailed(int errorCode, String message) {
        if (PatchProxy.proxy(new Object[]{new Integer(errorCode), message}, this, changeQuickRedirect, false, 682,
                new Class[]{int.class, String.class}, void.class).isSupported) {
            return;
        }
        // Only the code is logged here; the message still reaches the callback.
        ELog.i("DpUpdateRequest", "onRequestFailed=" + errorCode);
        if (callback2 != null) {
            callback2.onFailure(errorCode, message);
        }
    }
}
