/*
 * Looks up the marks saved for a replay. appId is stored as the request token and sent as a query
 * parameter together with accountId and the record id, in a GET started from the constructor. The
 * body is wrapped in a ReplayMarkResult and passed to the callback, and failures are passed on
 * unchanged.
 */
package com.bokecc.sdk.mobile.live.replay.request;

import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;
import com.bokecc.sdk.mobile.live.internal.api.request.LiveApiRequest;
import com.bokecc.sdk.mobile.live.internal.api.request.RequestCallback2;
import com.bokecc.sdk.mobile.live.internal.api.model.ReplayMarkResult;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;


/**
 * DESC：查询回放标记
 */

public class ReplayMarkSearchRequest extends LiveApiRequest<ReplayMarkResult> implements unnamed.RequestCallback2 {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ReplayMarkSearchRequest(String appId, String accountId, String recordId, RequestCallback2<ReplayMarkResult> callback) {
        super(callback);
        // appId is kept in the inherited token field and also sent as the X-HD-Token query
        // parameter. Note that recordId travels under the name replayId.
        token = appId;
        Map<String, String> params = new HashMap<>();
        params.put("accountId", accountId);
        params.put("replayId", recordId);
        params.put("X-HD-Token", token);
        onGet("https://view.csslcloud.net/api/replay/mark/search", params, this);
    }

    @Override
    public Object onParserBody(JSONObject data) throws Exception {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 379, new Class[]{JSONObject.class}, Object.class);
        if (proxyResult.isSupported) {
            return proxyResult.result;
        }
        // Parsing is left entirely to ReplayMarkResult.
        return new ReplayMarkResult(data);
    }

    @Override
    public void onRequestSuccess(Object response) {
        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 380, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        this.callback.onSuccess((ReplayMarkResult) response);
    }

    @Override
    public void onRequestFailed(int errorCode, String errMsg) {
        if (PatchProxy.proxy(new Object[]{errorCode, errMsg}, this, changeQuickRedirect, false, 381, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        callback.onFailure(errorCode, errMsg);
    }

    @Override
    public void onRequestCancel() {

    }

    /**
     * No code gets special handling here: the method returns false for all inputs.
     */
    @Override
    public boolean onHandleCode(int code, String msg, Object data) {
        return false;
    }
}
