/*
 * Fetches the index and resource lists for a replay, identified by record id. The token is sent
 * twice: as an X-HD-Token query parameter, and as an X-HD-Token header through getRequestHeaders.
 * It is kept in token2 so the header step can use it. The parsed result holds the two string lists
 * in their response order.
 */
package com.bokecc.sdk.mobile.live.replay.request;

import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;
import com.bokecc.sdk.mobile.live.internal.api.request.LiveApiRequest;
import com.bokecc.sdk.mobile.live.internal.api.request.RequestCallback2;
import com.bokecc.sdk.mobile.live.internal.api.model.ReplayRuleResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;


/**
 * DESC：获取回放规则参数
 */

public class ReplayRuleRequest extends LiveApiRequest<ReplayRuleResult> implements unnamed.RequestCallback2 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holds the token for getRequestHeaders, which reads it again after the constructor has
     * returned.
     */
    private String token2;

    /**
     * The same token feeds both the query and the header; recordId is the only other parameter.
     */
    public ReplayRuleRequest(String token, String recordId, RequestCallback2<ReplayRuleResult> callback) {
        super(callback);
        this.token2 = token;
        Map<String, String> map = new HashMap<>();
        map.put("recordId", recordId);
        map.put("X-HD-Token", token);
        onGet("https://view.csslcloud.net/api/replay/rule", map, this);
    }

    @Override
    public Map<String, String> getRequestHeaders() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 362, new Class[0], Map.class);
        if (proxyResult.isSupported) {
            return (Map) proxyResult.result;
        }
        // Starts from the superclass headers and adds X-HD-Token, replacing any value already
        // stored under that key.
        Map<String, String> headers = super.getRequestHeaders();
        headers.put("X-HD-Token", token2);
        return headers;
    }

    @Override
    public Object onParserBody(JSONObject data) throws Exception {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 361, new Class[]{JSONObject.class}, Object.class);
        if (proxyResult.isSupported) {
            return proxyResult.result;
        }
        ReplayRuleResult result = new ReplayRuleResult();
        // Both "indexes" and "resources" are required: getJSONArray throws when either is missing.
        // An empty array gives an empty list.
        JSONArray indexes = data.getJSONArray("indexes");
        List<String> indexList = new ArrayList<>();
        for (int i = 0; i < indexes.length(); i ++) {
            indexList.add(indexes.getString(i));
        }
        result.setIndexes(indexList);
        JSONArray resources = data.getJSONArray("resources");
        List<String> resourceList = new ArrayList<>();
        for (int i = 0; i < resources.length(); i ++) {
            resourceList.add(resources.getString(i));
        }
        result.setResources(resourceList);
        return result;
    }

    @Override
    public void onRequestSuccess(Object response) {
        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 363, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        this.callback.onSuccess((ReplayRuleResult) response);
    }

    @Override
    public void onRequestFailed(int errorCode, String errMsg) {
        if (PatchProxy.proxy(new Object[]{errorCode, errMsg}, this, changeQuickRedirect, false, 364, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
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
