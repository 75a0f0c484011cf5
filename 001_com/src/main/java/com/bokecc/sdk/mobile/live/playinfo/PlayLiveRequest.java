/*
 * Reports a play event for a live session as a GET request, including a caller-supplied result
 * value, and forwards only the outcome. Each argument becomes a query parameter unless it is null
 * or empty, and onGet is given this object as the handler for the reply. Nothing is parsed from
 * the body, so success reaches the listener as null while failures keep their code and
 * description.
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

public class PlayLiveRequest extends LiveApiRequest<Object> implements
        RequestCallback2 {
    /**
     * Read by each PatchProxy.proxy call in the class; if the proxy reports isSupported, the
     * method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public PlayLiveRequest(String userId, String roomId, String liveId,
            String viewerId, String upId, String terminal, String result,
            String from, com.bokecc.sdk.mobile.live.internal.api.request.RequestCallback2<Object> listener) {
        super(listener);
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
        // result is added last and only when non-empty, so an empty result sends the report
        // without a result key.
        if (!TextUtils.isEmpty(result)) {
            params.put("result", result);
        }
        onGet("https://report.service.example/report/live/play", params, this);
    }

    @Override
    public boolean onHandleCode(int code, String desc, Object result) {
        return false;
    }

    @Override
    public Object onParserBody(JSONObject jsonBody) throws Exception {
        return null;
    }

    /**
     * Cancellation notifies neither the listener nor anything else.
     */
    @Override
    public void onRequestCancel() {
    }

    @Override
    public void onRequestFailed(int code, String desc) {
        if (PatchProxy.proxy(new Object[]{new Integer(code), desc}, this, changeQuickRedirect, false, 343,
                new Class[]{int.class, String.class}, void.class).isSupported) {
            return;
        }
        callback.onFailure(code, desc);
    }

    @Override
    public void onRequestSuccess(Object result) {
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 342, new Class[]{Object.class},
                void.class).isSupported) {
            return;
        }
        callback.onSuccess(null);
    }
}
