/*
 * Fetches one in-class practice by practice id and session id. The constructor calls onGet with
 * both ids as query parameters and itself as handler, onParserBody turns the response into a
 * PracticeInfo, and onRequestSuccess or onRequestFailed relays the outcome to the caller's
 * callback. Each of those three overrides first lets PatchProxy take over when it reports a
 * replacement.
 */
package com.bokecc.sdk.mobile.live.replay.request;

import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;
import com.bokecc.sdk.mobile.live.internal.api.request.LiveApiRequest;
import com.bokecc.sdk.mobile.live.internal.api.request.RequestCallback2;
import com.bokecc.sdk.mobile.live.pojo.PracticeInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;


/**
 * 随堂练查看信息
 */

public class PracticeInfoRequest extends LiveApiRequest implements unnamed.RequestCallback2 {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final String tag = PracticeInfoRequest.class.getSimpleName();

    /**
     * Both ids are added unchecked, so null or empty values go out as given.
     */
    public PracticeInfoRequest(String practiceId, String sessionId,
                               RequestCallback2<PracticeInfo> callback) {
        super(callback);

        Map<String, Object> params = new HashMap<>();
        params.put("practiceId", practiceId);
        params.put("sessionId", sessionId);
        onGet("/api/practice/info", params, this);
    }

    @Override
    public Object onParserBody(JSONObject data) throws Exception {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 388, new Class[]{JSONObject.class}, Object.class);
        if (proxyResult.isSupported) {
            return proxyResult.result;
        }
        // getInt throws if isExist is missing or not numeric; any value but 1, such as 0, returns
        // null instead of a PracticeInfo.
        int isExist = data.getInt("isExist");
        if (isExist == 1) {
            JSONObject practiceObj = data.getJSONObject("practice");
            return new PracticeInfo(practiceObj);
        }
        return null;
    }

    @Override
    public void onRequestSuccess(Object result) {
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 389, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // The result is passed on uncast and is null for an absent practice.
        callback.onSuccess(result);
    }

    @Override
    public void onRequestFailed(int code, String msg) {
        if (PatchProxy.proxy(new Object[]{new Integer(code), msg}, this, changeQuickRedirect, false, 390, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        callback.onFailure(code, msg);
    }

    @Override
    public boolean onHandleCode(int code, String msg, Object body) {
        return false;
    }

    @Override
    public void onRequestCancel() {

    }
}
