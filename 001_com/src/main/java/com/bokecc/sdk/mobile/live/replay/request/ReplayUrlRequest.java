/*
 * Requests the playback address of a recorded replay and retries after some failures. The
 * constructor saves the ids and the session id. requestReplayUrl then builds the parameters, picks
 * a host from CCUrlConstants' list by retry count and sends a GET. onRequestFailed uses the error
 * code or HTTP status to decide whether to resend with the saved values, up to three retries,
 * before reporting the failure. A successful body is wrapped in ReplayUrlInfo.
 */
package com.bokecc.sdk.mobile.live.replay.request;

import android.text.TextUtils;

import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;
import com.bokecc.sdk.mobile.live.logging.ELog;
import com.bokecc.sdk.mobile.live.internal.api.request.LiveApiRequest;
import com.bokecc.sdk.mobile.live.internal.api.request.RequestCallback2;
import com.bokecc.sdk.mobile.live.pojo.CCUrlConstants;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayUrlInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.json.JSONObject;


/**
 * DESC：获取点播信息
 */

public class ReplayUrlRequest extends LiveApiRequest implements unnamed.RequestCallback2 {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final String tag = ReplayUrlRequest.class.getSimpleName();
    private String userId;
    private String videoId;
    private String recordId;
    /**
     * These four fields are saved so onRequestFailed can repeat the request with the same values;
     * sessionId is sent as the token.
     */
    private String sessionId;
    //重试次数
    private int retryCount = 0;

    public ReplayUrlRequest(String userId, String videoId, String recordId, String sessionId, RequestCallback2<ReplayUrlInfo> callback) {
        super(callback);
        this.userId = userId;
        this.videoId = videoId;
        this.recordId = recordId;
        this.sessionId = sessionId;
        requestReplayUrl(userId, videoId, recordId, sessionId);
    }

    /**
     * 获取点播链接
     */
    private void requestReplayUrl(String userId, String videoId, String recordId, String token) {
        if (PatchProxy.proxy(new Object[]{userId, videoId, recordId, token}, this, changeQuickRedirect, false, 371, new Class[]{String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("accountId", userId);
        params.put("videoid", videoId);
        params.put("recordId", recordId);
        // rnd is a fresh random number from 0 to 9999 on each attempt, so repeated requests differ
        // in their query.
        params.put("rnd", String.valueOf(new Random().nextInt(10000)));
        params.put("terminal", "4");
        params.put("mp4", "1");
        // The session id goes out twice, as the token query parameter and as X-HD-Token.
        params.put("token", token);
        params.put("X-HD-Token", token);
        // The timeout of 5000 is set again before every attempt, including retries.
        setTimeout(5000);
        String host = pickHost();
        ELog.i(tag, "requestReplayUrl?url=" + host);
        onGet(host, params, this);
    }

    private String pickHost() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 372, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // This default is returned when the host list is null or empty.
        String url = "https://view.csslcloud.net/api/record/vod";
        CCUrlConstants ccUrlConstants = new CCUrlConstants();
        ArrayList<String> list = ccUrlConstants.getReplayPlayUrlHostList();
        if (list == null || list.size() <= 0) {
            return url;
        }
        // The host cycles with retryCount: with three hosts, counts 0, 1, 2 and 3 pick entries 0,
        // 1, 2 and 0.
        int index = retryCount % list.size();
        if (list.size() > index) {
            url = list.get(retryCount % list.size());
        }
        return url;
    }

    @Override
    public Object onParserBody(JSONObject data) throws Exception {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 373, new Class[]{JSONObject.class}, Object.class);
        if (proxyResult.isSupported) {
            return proxyResult.result;
        }
        return new ReplayUrlInfo(data);
    }

    @Override
    public void onRequestSuccess(Object response) {
        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 374, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        callback.onSuccess(response);
    }

    @Override
    public void onRequestFailed(int errorCode, String errMsg) {
        if (PatchProxy.proxy(new Object[]{errorCode, errMsg}, this, changeQuickRedirect, false, 375, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        boolean result;
        // Error code 3 is always retryable. Otherwise the inherited httpCode is turned into text,
        // and only a three-digit value starting with 4 or 5 qualifies. For example, 503 retries,
        // while 200 or 0 do not.
        if (errorCode == 3) {
            result = true;
        } else {
            String status = String.valueOf(this.httpCode);
            if (!TextUtils.isEmpty(status) && status.length() == 3) {
                result = status.startsWith("4") || status.startsWith("5");
            } else {
                result = false;
            }
        }
        if (result) {
            // A retry also needs all four saved values to be non-null. retryCount values 0, 1 and
            // 2 allow it, so at most three retries follow the first request.
            if (userId != null && videoId != null && recordId != null && sessionId != null && retryCount < 3) {
                ELog.e(tag, "onRequestFailed?errorCode=" + errorCode + "&errorMsg=" + errMsg
                        + "&userId=" + userId + "&videoId=" + videoId
                        + "&recordId=" + recordId
                        + "&retryCount=" + retryCount);
                requestReplayUrl(userId, videoId, recordId, sessionId);
                // The count is raised only after requestReplayUrl returns, so pickHost for that
                // attempt still sees the previous count.
                retryCount++;
            } else {
                // When retries are used up or a saved value is null, the failure goes to the
                // callback as it is.
                callback.onFailure(errorCode, errMsg);
            }
        } else {
            callback.onFailure(errorCode, errMsg);
        }
    }

    @Override
    public void onRequestCancel() {

    }

    @Override
    public boolean onHandleCode(int code, String msg, Object data) {
        return false;
    }
}
