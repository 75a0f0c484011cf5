/*
 * Fetches a room's context with a GET sent from the constructor, with room_id as the only
 * parameter, and gives the whole response JSONObject to the callback unparsed. Success and failure
 * are forwarded to the callback unless the patch proxy reports the call as handled.
 */
package unnamed;

import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;

import java.util.HashMap;

import org.json.JSONObject;

public class RoomContextRequest extends BaseRequest implements RequestCallback2 {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public boolean onHandleCode(int i, String str, Object obj) {
        return false;
    }

    public RoomContextRequest(String str, CCRequestCallback<JSONObject> resultCallback) {
        super(resultCallback);
        HashMap hashMap = new HashMap();
        hashMap.put("room_id", str);
        onGet(ApiConfig.baseUrl + "/cloudclass-core-api/api/room/room_context", hashMap, this);
    }

    @Override
    public JSONObject onParserBody(JSONObject jSONObject) {
        // Returns the body as it is, so the callback sees every field of the response.
        return jSONObject;
    }

    @Override
    public void onRequestSuccess(Object obj) {
        // isSupported being true means the proxy took the call, so callback.onSuccess is skipped.
        if (!PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 897, new Class[]{Object.class}, Void.TYPE).isSupported) {
            this.callback.onSuccess(obj);
        }
    }

    @Override
    public void onRequestFailed(int i, String str) {
        if (!PatchProxy.proxy(new Object[]{new Integer(i), str}, this, changeQuickRedirect, false, 898, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            this.callback.onFailure(i, str);
        }
    }

    @Override
    public void onRequestCancel() {
    }
}
