/*
 * Logs a viewer into a replay. The constructor copies the ids, the viewer name and the token from
 * the ReplayLoginInfo into query parameters, adds fixed service, client and version values, and
 * sends the GET. The whole response body is wrapped in a ReplayLoginResponse for the callback, and
 * failures are passed on unchanged.
 */
package com.bokecc.sdk.mobile.live.replay.request;

import android.text.TextUtils;

import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;
import com.bokecc.sdk.mobile.live.internal.api.request.LiveApiRequest;
import com.bokecc.sdk.mobile.live.internal.api.request.RequestCallback2;
import com.bokecc.sdk.mobile.live.internal.api.model.ReplayLoginResponse;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayLoginInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;


/**
 * DESC：获取登录信息
 */

public class ReplayLoginRequest extends LiveApiRequest<ReplayLoginResponse> implements unnamed.RequestCallback2 {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final String tag = ReplayLoginRequest.class.getSimpleName();

    /**
     * replayLoginInfo must be non-null because its getters are called directly. The six id and
     * viewer fields are put whatever their values, including null or empty.
     */
    public ReplayLoginRequest(ReplayLoginInfo replayLoginInfo, RequestCallback2<ReplayLoginResponse> callback) {
        super(callback);
        Map<String, String> params = new HashMap<>();
        params.put("userid", replayLoginInfo.getUserId());
        params.put("roomid", replayLoginInfo.getRoomId());
        params.put("liveid", replayLoginInfo.getLiveId());
        params.put("recordid", replayLoginInfo.getRecordId());
        params.put("viewername", replayLoginInfo.getViewerName());
        params.put("viewertoken", replayLoginInfo.getViewerToken());
        // service, client and version are constants and do not depend on the login info.
        params.put("service", "3");
        params.put("client", "2");
        params.put("version", "3.21.1");
        // groupid is the only optional parameter and is sent only when non-empty.
        if (!TextUtils.isEmpty(replayLoginInfo.getGroupId())) {
            params.put("groupid", replayLoginInfo.getGroupId());
        }
        onGet("https://view.csslcloud.net/api/callback/login", params, this);
    }

    @Override
    public Object onParserBody(JSONObject data) throws Exception {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 376, new Class[]{JSONObject.class}, Object.class);
        if (proxyResult.isSupported) {
            return proxyResult.result;
        }
        // No field is read here; all reading of the body is left to the ReplayLoginResponse
        // constructor.
        return new ReplayLoginResponse(data);
    }

    @Override
    public void onRequestSuccess(Object response) {
        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 377, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        callback.onSuccess((ReplayLoginResponse) response);
    }

    @Override
    public void onRequestFailed(int errorCode, String errMsg) {
        if (PatchProxy.proxy(new Object[]{errorCode, errMsg}, this, changeQuickRedirect, false, 378, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        callback.onFailure(errorCode, errMsg);
    }

    /**
     * Cancellation triggers no callback.
     */
    @Override
    public void onRequestCancel() {

    }

    /**
     * Returns false whatever the code.
     */
    @Override
    public boolean onHandleCode(int code, String msg, Object data) {
        return false;
    }
}
