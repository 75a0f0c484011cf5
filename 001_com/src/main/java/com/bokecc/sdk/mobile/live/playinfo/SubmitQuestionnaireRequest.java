/*
 * Submits a viewer's questionnaire answers with a GET sent from the constructor, and handles its
 * own response. Only non-empty arguments become query parameters, and the session id travels in a
 * Cookie header built by getRequestHeaders. On success the server's msg text is passed to the
 * caller's callback.
 */
package com.bokecc.sdk.mobile.live.playinfo;

import android.text.TextUtils;

import com.bokecc.sdk.mobile.live.internal.api.request.LiveApiRequest;
import com.bokecc.sdk.mobile.live.util.HttpUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import unnamed.RequestCallback2;

/**
 * 问卷的提交
 */

public class SubmitQuestionnaireRequest extends LiveApiRequest<String> implements RequestCallback2 {

    private final String sessionId;

    public SubmitQuestionnaireRequest(String userId, String roomId, String qId, String viewId, String viewName, String answer, String sessionId, com.bokecc.sdk.mobile.live.internal.api.request.RequestCallback2<String> callback) {
        super(callback);
        // Stored before onGet because the request starts in this constructor and getRequestHeaders
        // reads this field.
        this.sessionId = sessionId;
        HashMap<String, String> params = new HashMap<>();
        // TextUtils.isEmpty is true for both null and empty strings, so such arguments are left
        // out; for example, a null viewName sends no viewername key.
        if (!TextUtils.isEmpty(userId)) {
            params.put("userid", userId);
        }
        if (!TextUtils.isEmpty(roomId)) {
            params.put("roomid", roomId);
        }
        if (!TextUtils.isEmpty(qId)) {
            params.put("questionnaireid", qId);
        }
        if (!TextUtils.isEmpty(viewId)) {
            params.put("viewerid", viewId);
        }
        if (!TextUtils.isEmpty(viewName)) {
            params.put("viewername", viewName);
        }
        if (!TextUtils.isEmpty(answer)) {
            params.put("answers", answer);
        }
        onGet("https://eva.media-service.example/api/questionnaire/submit", params, this);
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
        callback.onSuccess((String) returnObj);
    }

    @Override
    public boolean onHandleCode(int code, String msg, Object data) {
        return false;
    }

    @Override
    public Object onParserBody(JSONObject resp_data) throws Exception {
        // Returns null when the body has no msg key; the String cast in onRequestSuccess accepts
        // null.
        if (resp_data.has("msg")) {
            return resp_data.getString("msg");
        }
        return null;
    }

    @Override
    public Map<String, String> getRequestHeaders() {
        // Builds a new map on each call, with the Cookie set to sessionid= followed by sessionId,
        // plus user agent, accept-all and gzip encoding headers.
        Map<String, String> headers = new HashMap<>();
        headers.put("Cookie", "sessionid=" + sessionId);
        headers.put("user-agent", HttpUtil.getUserAgent());
        headers.put("accept", "*/*");
        headers.put("Accept-Encoding", "gzip");
        return headers;
    }
}
