/*
 * Fetches a room's history page and animation data with a GET fired from the constructor, keyed by
 * accountId and roomId, and serves as its own response callback. onParserBody turns the body into
 * a LiveHistoryPageAndAnimBean, and success or failure goes on to the callback handed to the
 * constructor.
 */
package com.bokecc.sdk.mobile.live.playinfo;

import com.bokecc.sdk.mobile.live.internal.api.request.LiveApiRequest;
import com.bokecc.sdk.mobile.live.replay.pojo.LiveHistoryPageAndAnimBean;

import java.util.HashMap;

import org.json.JSONObject;

import unnamed.RequestCallback2;

public class HistoryPageRequest extends LiveApiRequest<LiveHistoryPageAndAnimBean> implements RequestCallback2 {
    private final String tag = HistoryPageRequest.class.getSimpleName();

    public HistoryPageRequest(String accountId, String roomId, String token, com.bokecc.sdk.mobile.live.internal.api.request.RequestCallback2<LiveHistoryPageAndAnimBean> callback) {
        super(callback);
        // Assigned before onGet because the request starts inside this constructor.
        mToken = token;
        HashMap<String, String> params = new HashMap<>();
        params.put("accountId", accountId);
        params.put("roomId", roomId);
        onGet("https://view.media-service.example/live/data/dp/page", params, this);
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
        // The cast expects the LiveHistoryPageAndAnimBean produced by onParserBody; any other type
        // throws ClassCastException.
        callback.onSuccess((LiveHistoryPageAndAnimBean) returnObj);
    }

    @Override
    public boolean onHandleCode(int code, String msg, Object data) {
        return false;
    }

    @Override
    public Object onParserBody(JSONObject resp_data) throws Exception {
        return new LiveHistoryPageAndAnimBean(resp_data);
    }
}
