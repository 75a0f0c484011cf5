/*
 * Sends a GET to stop the live session for a room and user as soon as it is constructed, acting as
 * its own response handler. The reply JSON is passed on as its string form. Success or failure
 * goes to the supplied callback unless PatchProxy reports the call as supported, in which case the
 * handler returns early.
 */
package unnamed;

import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class StopLiveRequest extends BaseRequest implements RequestCallback2 {

    public static ChangeQuickRedirect changeQuickRedirect;

    public StopLiveRequest(String roomId, String userId, CCRequestCallback callback) {
        super(callback);
        Map<String, Object> params = new HashMap<String, Object>();
        // These keys are lowercase roomid and userid, unlike the camelCase keys used by the group
        // info request.
        params.put("roomid", roomId);
        params.put("userid", userId);
        onGet(ApiConfig.baseUrl + "/api/live/stop", params, this);
    }

    @Override
    public String onParserBody(JSONObject json) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{json}, this, changeQuickRedirect, false, 1074, new Class[]{JSONObject.class}, String.class);
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        }
        // The whole body is returned as text without picking out any fields, so the callback
        // receives the raw JSON string.
        return json.toString();
    }

    @Override
    public void onRequestSuccess(Object data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 1075, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        callback.onSuccess(data);
    }

    @Override
    public void onRequestFailed(int code, String msg) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(code), msg}, this, changeQuickRedirect, false, 1076, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        callback.onFailure(code, msg);
    }

    @Override
    public void onRequestCancel() {
    }

    @Override
    public boolean onHandleCode(int code, String msg, Object data) {
        // Returns false for every code, claiming none of them here.
        return false;
    }

}
