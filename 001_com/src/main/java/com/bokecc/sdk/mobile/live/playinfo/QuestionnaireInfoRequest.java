/*
 * Fetches a questionnaire by GET and turns its JSON into a QuestionnaireInfo for the listener. The
 * constructor keeps the session id so getRequestHeaders can send it as a cookie, and it also adds
 * the id as a query parameter when non-empty. onParserBody builds the object from the reply's
 * questionnaire member. onRequestSuccess then casts whatever was parsed, possibly null, back to
 * QuestionnaireInfo before passing it on.
 */
package com.bokecc.sdk.mobile.live.playinfo;

import android.text.TextUtils;

import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;
import com.bokecc.sdk.mobile.live.internal.api.request.LiveApiRequest;
import com.bokecc.sdk.mobile.live.pojo.QuestionnaireInfo;
import com.bokecc.sdk.mobile.live.util.HttpUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import unnamed.RequestCallback2;

/**
 * 问卷信息请求
 */
public class QuestionnaireInfoRequest extends LiveApiRequest<QuestionnaireInfo> implements
        RequestCallback2 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Kept for getRequestHeaders; the same value also goes into the query map.
     */
    private final String sessionId;

    public QuestionnaireInfoRequest(String questionId, String sessionId,
                                    com.bokecc.sdk.mobile.live.internal.api.request.RequestCallback2<QuestionnaireInfo> listener) {
        super(listener);

        this.sessionId = sessionId;

        Map<String, String> params = new HashMap<String, String>();
        if (!TextUtils.isEmpty(questionId)) {
            // The query keys are camel-case here (questionnaireId, sessionId), while
            // QuestionnaireStatisRequest uses lower-case keys for the same values.
            params.put("questionnaireId", questionId);
        }
        if (!TextUtils.isEmpty(sessionId)) {
            params.put("sessionId", sessionId);
        }
        onGet("https://eva.service.example/api/questionnaire/info", params, this);
    }

    @Override
    public Map<String, String> getRequestHeaders() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 329,
                new Class[0], Map.class);
        if (proxyResult.isSupported) {
            return (Map) proxyResult.result;
        }
        Map<String, String> headers = new HashMap<>();
        // The session id is sent both as a sessionid cookie and as a query parameter; a null id is
        // concatenated as the text null.
        headers.put("Cookie", "sessionid=" + sessionId);
        headers.put("user-agent", HttpUtil.getUserAgent());
        headers.put("accept", "*/*");
        headers.put("Accept-Encoding", "gzip");
        return headers;
    }

    @Override
    public boolean onHandleCode(int code, String desc, Object result) {
        return false;
    }

    @Override
    public Object onParserBody(JSONObject jsonBody) throws Exception {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{jsonBody}, this, changeQuickRedirect, false,
                330, new Class[]{JSONObject.class}, Object.class);
        if (proxyResult.isSupported) {
            return proxyResult.result;
        }
        // Without a questionnaire member the result is null, and the listener then receives null
        // on success. If the member is present but is not an object, getJSONObject throws and the
        // exception leaves this method.
        if (jsonBody.has("questionnaire")) {
            JSONObject jsonObject = jsonBody.getJSONObject("questionnaire");
            QuestionnaireInfo questionnaireInfo = new QuestionnaireInfo(jsonObject);
            return questionnaireInfo;
        }
        return null;
    }

    @Override
    public void onRequestCancel() {
    }

    @Override
    public void onRequestFailed(int code, String desc) {
        if (PatchProxy.proxy(new Object[]{new Integer(code), desc}, this, changeQuickRedirect, false, 332,
                new Class[]{int.class, String.class}, void.class).isSupported) {
            return;
        }
        callback.onFailure(code, desc);
    }

    @Override
    public void onRequestSuccess(Object result) {
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 331, new Class[]{Object.class},
                void.class).isSupported) {
            return;
        }
        callback.onSuccess((QuestionnaireInfo) result);
    }

}
