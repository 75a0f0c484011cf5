/*
 * Reports a viewer's login to a live session as a GET request and relays the bare outcome to the
 * listener. The constructor maps its seven string arguments to query keys, leaving out null or
 * empty ones, then calls onGet with this object as the handler for the reply. No body is parsed:
 * success reaches the listener as null and failure as the unchanged code and description.
 * finishTask is overridden only to add the proxy check before delegating.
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

public class LoginLiveRequest extends LiveApiRequest<Object> implements
        RequestCallback2 {
    public static ChangeQuickRedirect changeQuickRedirect;

    public LoginLiveRequest(String userId, String roomId, String liveId,
            String viewerId, String upId, String terminal, String from,
            com.bokecc.sdk.mobile.live.internal.api.request.RequestCallback2<Object> listener) {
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
            // The from argument travels under the key ua, so a caller passing from="android"
            // produces ua=android.
            params.put("ua", from);
        }
        onGet("https://report.service.example/report/live/login", params, this);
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
        if (PatchProxy.proxy(new Object[]{new Integer(code), desc}, this, changeQuickRedirect, false, 340,
                new Class[]{int.class, String.class}, void.class).isSupported) {
            return;
        }
        callback.onFailure(code, desc);
    }

    @Override
    public void onRequestSuccess(Object result) {
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 339, new Class[]{Object.class},
                void.class).isSupported) {
            return;
        }
        // onParserBody returns null, so null is passed directly instead of the result argument.
        callback.onSuccess(null);
    }

    @Override
    public void finishTask(Object result) {
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 341, new Class[]{Object.class},
                void.class).isSupported) {
            return;
        }
        // Unless the proxy handled the call, the parent's finishTask runs with the same result.
        super.finishTask(result);
    }
}
