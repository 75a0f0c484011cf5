/*
 * Fetches questionnaire statistics by GET and hands them to the listener as a
 * QuestionnaireStatisInfo. The constructor stores the session id for getRequestHeaders, which
 * sends it as a cookie, and also adds it to the query map when non-empty. onParserBody wraps the
 * whole reply body rather than a member of it, and onRequestSuccess casts the parsed object back
 * to QuestionnaireStatisInfo for the listener.
 */
package com.bokecc.sdk.mobile.live.playinfo;

import android.text.TextUtils;

import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;
import com.bokecc.sdk.mobile.live.internal.api.request.LiveApiRequest;
import com.bokecc.sdk.mobile.live.pojo.QuestionnaireStatisInfo;
import com.bokecc.sdk.mobile.live.util.HttpUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import unnamed.RequestCallback2;

/**
 * 问卷结果请求
 */
public class QuestionnaireStatisRequest extends LiveApiRequest<QuestionnaireStatisInfo> implements
        RequestCallback2 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Assigned ahead of onGet; getRequestHeaders reads it for the cookie.
     */
    private final String sessionId;

    public QuestionnaireStatisRequest(String questionId, String sessionId,
                                      com.bokecc.sdk.mobile.live.internal.api.request.RequestCallback2<QuestionnaireStatisInfo> listener) {

        super(listener);

        this.sessionId = sessionId;

        Map<String, String> params = new HashMap<String, String>();
        // Keys are lower-case here (sessionid, questionnaireid); either one is left out when its
        // argument is null or empty.
        if (!TextUtils.isEmpty(sessionId)) {
            params.put("sessionid", sessionId);
        }
        if (!TextUtils.isEmpty(questionId)) {
            params.put("questionnaireid", questionId);
        }
        onGet("https://eva.service.example/api/questionnaire/statis/info", params, this);
    }

    @Override
    public Map<String, String> getRequestHeaders() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 333,
                new Class[0], Map.class);
        if (proxyResult.isSupported) {
            return (Map) proxyResult.result;
        }
        // A new map is built on each call, so changes made to a returned map do not carry over to
        // the next call.
        Map<String, String> headers = new HashMap<>();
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
                334, new Class[]{JSONObject.class}, Object.class);
        if (proxyResult.isSupported) {
            return proxyResult.result;
        }
        // Unlike QuestionnaireInfoRequest, no member is checked first, so the result here is never
        // null; an exception from that constructor propagates out of this method.
        QuestionnaireStatisInfo questionnaireStatisInfo = new QuestionnaireStatisInfo(jsonBody);
        return questionnaireStatisInfo;
    }

    @Override
    public void onRequestCancel() {
    }

    @Override
    public void onRequestFailed(int code, String desc) {
        if (PatchProxy.proxy(new Object[]{new Integer(code), desc}, this, changeQuickRedirect, false, 336,
                new Class[]{int.class, String.class}, void.class).isSupported) {
            return;
        }
        callback.onFailure(code, desc);
    }

    @Override
    public void onRequestSuccess(Object result) {
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 335, new Class[]{Object.class},
                void.class).isSupported) {
            return;
        }
        callback.onSuccess((QuestionnaireStatisInfo) result);
    }
}
