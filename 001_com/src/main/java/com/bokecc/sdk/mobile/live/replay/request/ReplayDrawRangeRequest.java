/*
 * Requests drawing data for a replay time range and stores it in the shared DrawManager cache. The
 * callback only learns whether a "meta" block was present. The caller's parameters are copied and
 * extended with the range before the GET is issued from the constructor.
 */
package com.bokecc.sdk.mobile.live.replay.request;

import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;
import com.bokecc.sdk.mobile.live.logging.ELog;
import com.bokecc.sdk.mobile.live.internal.api.request.LiveApiRequest;
import com.bokecc.sdk.mobile.live.internal.api.request.RequestCallback2;
import com.bokecc.sdk.mobile.live.replay.draw.DrawManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;


/**
 * DESC：获取区间数据
 */

public class ReplayDrawRangeRequest extends LiveApiRequest<Boolean> implements unnamed.RequestCallback2 {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final String tag = ReplayDrawRangeRequest.class.getSimpleName();

    public ReplayDrawRangeRequest(Map<String, Object> params, int startTime, int endTime, RequestCallback2<Boolean> callback) {
        super(callback);
        // Copying into a new map leaves the caller's map untouched; starttime and endtime
        // overwrite any entries of the same name already in params.
        Map<String, Object> reqParams = new HashMap<>(params);
        reqParams.put("starttime", startTime);
        reqParams.put("endtime", endTime);
        onGet("https://view.csslcloud.net/api/view/replay/v2/draw/range", reqParams, this);
    }

    @Override
    public Object onParserBody(JSONObject data) throws Exception {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 368, new Class[]{JSONObject.class}, Object.class);
        if (proxyResult.isSupported) {
            return proxyResult.result;
        }
        JSONObject meta = data.optJSONObject("meta");
        if (null != meta) {
            // When meta is present, a missing or non-array "draw" throws, and parsing fails
            // instead of returning false.
            JSONArray draw = meta.getJSONArray("draw");
            ELog.i(tag,
                    "parseDrawingInfo draw size = " + draw.length());
            // The draw array is cached in the DrawManager singleton before true is returned, so a
            // true result means the data has already been handed to that cache.
            DrawManager.getInstance().cacheDrawArray(draw);
            return true;
        }
        // A response without meta yields false, and nothing is cached.
        return false;
    }

    @Override
    public void onRequestSuccess(Object response) {
        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 369, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        callback.onSuccess((Boolean) response);
    }

    @Override
    public void onRequestFailed(int errorCode, String errMsg) {
        if (PatchProxy.proxy(new Object[]{errorCode, errMsg}, this, changeQuickRedirect, false, 370, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        callback.onFailure(errorCode, errMsg);
    }

    @Override
    public void onRequestCancel() {

    }

    @Override
    public boolean onHandleCode(int code, String msg, Object data) {
        return false;
    }
}
