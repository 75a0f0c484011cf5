/*
 * Requests a warm-up video's play URL and hands the parsed result to a CCRequestCallback.
 */
package unnamed;

import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;

import java.util.HashMap;

import org.json.JSONObject;

public class WarmVideoRequest extends BaseRequest implements RequestCallback2 {
    /**
     * Read by every PatchProxy.proxy call below.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 视频播放地址请求
     */
    public WarmVideoRequest(String userId, String videoId, int type, CCRequestCallback<String> callback) {
        // The callback goes to BaseRequest, and the later success and failure methods reach it
        // through the callback field.
        super(callback);
        HashMap<String, Object> params = new HashMap<>();
        params.put("account_id", userId);
        params.put("video_id", videoId);
        params.put("media_type", type);
        // The GET is issued from the constructor, so creating the object starts the request. This
        // instance is passed as the RequestCallback2 that receives the response.
        onGet(ApiConfig.baseUrl + "/api/v1/serve/video/playurl", params, this);
    }

    @Override
    public boolean onHandleCode(int code, String desc, Object httpT) {
        // Always false, regardless of the code or description.
        return false;
    }

    @Override
    public String onParserBody(JSONObject data) throws Exception {
        // When PatchProxy reports isSupported, its result replaces the normal parse.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 851, new Class[]{JSONObject.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // optString does not throw when app_playurl is missing, so a body without the key still
        // produces a String.
        return data.optString("app_playurl");
    }

    @Override
    public void onRequestCancel() {

    }

    @Override
    public void onRequestFailed(int code, String errorMsg) {
        // As in the other overrides, a supported proxy result ends the method before the callback
        // runs.
        if (PatchProxy.proxy(new Object[]{new Integer(code), errorMsg}, this, changeQuickRedirect, false, 853, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Forwards the HTTP or business error code and message unchanged.
        callback.onFailure(code, errorMsg);
    }

    @Override
    public void onRequestSuccess(Object result) {
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 852, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // Passes the parsed play URL on to the caller's callback.
        callback.onSuccess(result);
    }
}
