/*
 * Fetches live playback information for a user and room. The constructor builds the query and
 * issues a GET with itself as the handler. The parsed body becomes a PlayInfoResult, and success
 * or failure is passed on to the caller's callback. The parsing, success and failure methods first
 * consult PatchProxy, and when it reports the call as supported they return its result and skip
 * the local body.
 */
package com.bokecc.sdk.mobile.live.playinfo;

import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;
import com.bokecc.sdk.mobile.live.internal.api.request.LiveApiRequest;
import com.bokecc.sdk.mobile.live.internal.api.request.RequestCallback2;
import com.bokecc.sdk.mobile.live.internal.api.model.PlayInfoResult;
import com.bokecc.sdk.mobile.live.pojo.PlayInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;


/**
 * 获取直播播放信息
 */

public class PlayInfoRequest extends LiveApiRequest<PlayInfoResult> implements unnamed.RequestCallback2 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * userId and roomId are always sent, and the GET is issued from inside the constructor, so the
     * callback must be ready before construction.
     */
    public PlayInfoRequest(String userId, String roomId, boolean isLowLatency, RequestCallback2<PlayInfoResult> callback) {
        super(callback);
        Map<String, String> params = new HashMap<>();
        params.put("userid", userId);
        params.put("roomid", roomId);
        // The lowlatency parameter is added only when the flag is true; a false flag leaves it out
        // rather than sending another value.
        if (isLowLatency) {
            params.put("lowlatency", "1");
        }
        onGet("https://zeus.csslcloud.net/api/rtmp/play", params, this);
    }

    @Override
    public Object onParserBody(JSONObject data) throws Exception {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 354, new Class[]{JSONObject.class}, Object.class);
        if (proxyResult.isSupported) {
            return proxyResult.result;
        }
        PlayInfoResult result = new PlayInfoResult();
        // optString is used, so a missing upid gives an empty string instead of an exception.
        result.setUpid(data.optString("upid"));
        JSONObject liveData = data.optJSONObject("live");
        // When "live" is missing or is not an object, the result is returned with no PlayInfo set.
        if (liveData != null) {
            PlayInfo playInfo = new PlayInfo();
            playInfo.init(liveData);
            result.setPlayInfo(playInfo);
        }
        return result;
    }

    @Override
    public void onRequestSuccess(Object response) {
        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 355, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        callback.onSuccess((PlayInfoResult) response);
    }

    @Override
    public void onRequestFailed(int errorCode, String errMsg) {
        if (PatchProxy.proxy(new Object[]{errorCode, errMsg}, this, changeQuickRedirect, false, 356, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        callback.onFailure(errorCode, errMsg);
    }

    /**
     * Cancellation is ignored and the callback is not told.
     */
    @Override
    public void onRequestCancel() {

    }

    /**
     * Returns false for every code, message and data.
     */
    @Override
    public boolean onHandleCode(int code, String msg, Object data) {
        return false;
    }
}
