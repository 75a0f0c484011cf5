/*
 * Sends a GET for a room's history drawing data as soon as it is constructed, with accountId and
 * roomId as parameters, and acts as its own response callback. onParserBody turns the response
 * body into a LiveHistoryDrawBean, and success or failure is forwarded to the callback given to
 * the constructor.
 */
package com.bokecc.sdk.mobile.live.playinfo;

import com.bokecc.sdk.mobile.live.internal.api.request.LiveApiRequest;
import com.bokecc.sdk.mobile.live.replay.pojo.LiveHistoryDrawBean;

import java.util.HashMap;

import org.json.JSONObject;

import unnamed.RequestCallback2;

public class HistoryDrawRequest extends LiveApiRequest<LiveHistoryDrawBean> implements RequestCallback2 {
    private final String tag = HistoryDrawRequest.class.getSimpleName();

    public HistoryDrawRequest(String accountId, String roomId, String token, com.bokecc.sdk.mobile.live.internal.api.request.RequestCallback2<LiveHistoryDrawBean> callback) {
        super(callback);
        // Set before onGet because the request is fired from inside this constructor.
        mToken = token;
        HashMap<String, String> params = new HashMap<>();
        params.put("accountId", accountId);
        params.put("roomId", roomId);
        onGet("https://view.media-service.example/live/data/dp/draw", params, this);
    }

    @Override
    public void onRequestCancel() {

    }

    @Override
    public void onRequestFailed(int code, String error) {
        callback.onFailure(code, error);
    }

    @Override
    public void onRequestSuccess(Object returnObj) {
        // The cast expects the LiveHistoryDrawBean built by onParserBody; any other type throws
        // ClassCastException.
        callback.onSuccess((LiveHistoryDrawBean) returnObj);
    }

    @Override
    public boolean onHandleCode(int code, String msg, Object data) {
        return false;
    }

    @Override
    public Object onParserBody(JSONObject resp_data) throws Exception {
        return new LiveHistoryDrawBean(resp_data);
    }
}
