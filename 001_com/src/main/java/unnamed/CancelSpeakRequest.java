/*
 * Cancels a user's pending request to speak in a room with a GET to /api/user/speak/cancel. The
 * request is sent while the object is being built, and the object passes itself as the request
 * callback. The parsed body is the raw JSON text, and it is forwarded to the caller's callback as
 * a String. Each override first asks PatchProxy whether a redirected implementation handles the
 * call. If it does, that implementation replaces the body below.
 */
package unnamed;

import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 *
 * 撤销提问
 */

public class CancelSpeakRequest extends BaseRequest implements RequestCallback2 {
    public CancelSpeakRequest(String roomId, String userId, CCRequestCallback<String> callback) {
        super(callback);
        Map<String, String> params = new HashMap<String, String>();
        params.put("roomid", roomId);
        params.put("userid", userId);
        // Adds the current time in milliseconds, so each request carries a new value.
        params.put("time", String.valueOf(System.currentTimeMillis()));
        // Building the object sends the request, so create one instance per cancel action.
        onGet(ApiConfig.baseUrl + "/api/user/speak/cancel", params, this);
    }

    @Override
    public void onRequestFailed(int i, String e) {
        // When the proxy reports the method is handled, the original forwarding is skipped
        // entirely.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(i), e}, this, changeQuickRedirect, false, 655, new Class[]{int.class, String.class}, Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        callback.onFailure(i, e);
    }

    @Override
    public void onRequestSuccess(Object o) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 654, new Class[]{Object.class}, Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        callback.onSuccess(o);
    }

    @Override
    public void onRequestCancel() {

    }

    @Override
    public Object onParserBody(JSONObject json) throws Exception {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{json}, this, changeQuickRedirect, false, 653, new Class[]{JSONObject.class}, Object.class);
        // Returns the JSON text unless redirected, and onRequestSuccess then hands this value to
        // the callback.
        return proxy.isSupported ? proxy.result : json.toString();
    }

    @Override
    public boolean onHandleCode(int i, String s, Object o) {
        return false;
    }

    /**
     * Static redirect target that every PatchProxy.proxy call in this class consults.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
}
