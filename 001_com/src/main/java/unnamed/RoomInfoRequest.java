/*
 * Starts a GET for room information as soon as it is constructed, passing the JSON body through
 * unchanged. Success or failure is forwarded to the callback when one was given, unless the patch
 * hook claims the call.
 */
package unnamed;

import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class RoomInfoRequest extends BaseRequest implements RequestListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private RequestResultCallback<Object> callback;

    public RoomInfoRequest(String room_id, RequestResultCallback<Object> callback) {
        // The callback is set before onGet, so it is in place by the time any listener method
        // runs.
        this.callback = callback;
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("roomId", room_id);
        super.onGet(ApiConfig.roomInfoUrl, params, this);
    }

    @Override
    public void onRequestCancel() {
    }

    @Override
    public boolean onHandleCode(int code, String msg, Object body) {
        return false;
    }

    @Override
    public Object onParserBody(JSONObject dataBody) throws Exception {
        return dataBody;
    }

    @Override
    public void onRequestSuccess(Object obj) {
        // When the patch proxy reports the call as supported, the method returns at once and the
        // callback is not invoked.
        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 843, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        if (callback != null) {
            callback.onSuccess(obj);
        }
    }

    @Override
    public void onRequestFailed(int code, String msg) {
        if (PatchProxy.proxy(new Object[]{new Integer(code), msg}, this, changeQuickRedirect, false, 844, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (callback != null) {
            callback.onFailure(code, msg);
        }
    }
}
