/*
 * Sends a GET request to ApiConfig.baseUrl plus "/api/user/speak/down" with room and user ids, an
 * optional liveid and a millisecond timestamp. The request acts as its own callback: the parsed
 * body is the JSON text, and success or failure goes on to the CCRequestCallback given at
 * construction. Each overridden handler first asks PatchProxy; when the result is supported, the
 * handler's own logic is skipped.
 */
package unnamed;

import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;

import java.util.HashMap;

import org.json.JSONObject;

public class SpeakDownRequest extends BaseRequest implements RequestCallback2 {
    public static ChangeQuickRedirect changeQuickRedirect;
    public SpeakDownRequest(String roomid, String userid, String actJoinExtendFields, CCRequestCallback<String> callback) {
        super(callback);
        HashMap params = new HashMap<>();
        params.put("roomid", roomid);
        params.put("userid", userid);
        // An empty extra-fields string leaves out the liveid parameter.
        if (!actJoinExtendFields.isEmpty()) {
            params.put("liveid", actJoinExtendFields);
        }
        // The current time in milliseconds is sent with each request.
        params.put("time", String.valueOf(System.currentTimeMillis()));
        onGet(ApiConfig.baseUrl + "/api/user/speak/down", params, this);
    }

    @Override
    public void onRequestSuccess(Object obj) {
        // When PatchProxy reports the call as supported, it returns here without notifying the
        // callback.
        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 649, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        callback.onSuccess(obj);
    }

    @Override
    public void onRequestFailed(int i, String str) {
        if (PatchProxy.proxy(new Object[]{new Integer(i), str}, this, changeQuickRedirect, false, 650, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        callback.onFailure(i, str);
    }

    @Override
    public void onRequestCancel() {
    }

    @Override
    public Object onParserBody(JSONObject jSONObject) throws Exception {
        // A supported proxy result replaces the parsed body; otherwise the body is the JSON
        // object's string form.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{jSONObject}, this, changeQuickRedirect, false, 648, new Class[]{JSONObject.class}, Object.class);
        return proxy.isSupported ? proxy.result : jSONObject.toString();
    }

    @Override
    public boolean onHandleCode(int i, String str, Object obj) {
        // Returning false leaves every response code to the base request's normal handling.
        return false;
    }
}
