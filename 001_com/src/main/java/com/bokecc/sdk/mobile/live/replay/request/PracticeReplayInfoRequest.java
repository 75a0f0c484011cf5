/*
 * Fetches the replay details of a practice answer record by record id and session id. The
 * constructor calls onGet with an absolute address, the two ids and itself as handler.
 * onParserBody wraps the whole response data in a PracticeReplayInfo, and the success and failure
 * hooks relay the outcome to the caller's callback. Each of those three hooks defers to PatchProxy
 * first when it reports a replacement.
 */
package com.bokecc.sdk.mobile.live.replay.request;

import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;
import com.bokecc.sdk.mobile.live.internal.api.request.LiveApiRequest;
import com.bokecc.sdk.mobile.live.internal.api.request.RequestCallback2;
import com.bokecc.sdk.mobile.live.internal.api.model.PracticeReplayInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;


/**
 * 随堂练回答查看信息
 */

public class PracticeReplayInfoRequest extends LiveApiRequest<PracticeReplayInfo>
        implements unnamed.RequestCallback2 {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final String tag = PracticeReplayInfoRequest.class.getSimpleName();

    public PracticeReplayInfoRequest(String recordId, String sessionId,
                                     RequestCallback2<PracticeReplayInfo> callback) {
        super(callback);

        Map<String, Object> params = new HashMap<>();
        params.put("recordId", recordId);
        params.put("sessionId", sessionId);
        onGet("https://practice.service.example/api/v1/practice/replay/info", params, this);
    }

    @Override
    public Object onParserBody(JSONObject data) throws Exception {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 391, new Class[]{JSONObject.class}, Object.class);
        if (proxyResult.isSupported) {
            return proxyResult.result;
        }
        // Unlike the practice info request, no existence flag is checked here; the whole data
        // object is handed over as it is.
        PracticeReplayInfo practiceReplayInfo = new PracticeReplayInfo(data);
        return practiceReplayInfo;
    }

    @Override
    public void onRequestSuccess(Object result) {
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 392, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // The cast assumes a PracticeReplayInfo, so a patched parser returning another non-null
        // type would throw ClassCastException here.
        callback.onSuccess((PracticeReplayInfo) result);
    }

    @Override
    public void onRequestFailed(int code, String msg) {
        if (PatchProxy.proxy(new Object[]{new Integer(code), msg}, this, changeQuickRedirect, false, 393, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        callback.onFailure(code, msg);
    }

    /**
     * Returns false for every code; message and body are not looked at.
     */
    @Override
    public boolean onHandleCode(int code, String msg, Object body) {
        return false;
    }

    @Override
    public void onRequestCancel() {

    }
}
