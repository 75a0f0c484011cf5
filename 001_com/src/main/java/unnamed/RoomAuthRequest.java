/*
 * Sends a GET to the room auth endpoint as soon as it is constructed, and reports the session id
 * from the response to the supplied callback. The constructor fills the query map and hands it,
 * with this object as handler, to onGet. onParserBody extracts the value, and onRequestSuccess or
 * onRequestFailed forward the outcome.
 */
package unnamed;

import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;

import java.util.HashMap;

import org.json.JSONObject;

public class RoomAuthRequest extends BaseRequest implements RequestCallback2 {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public boolean onHandleCode(int i, String str, Object obj) {
        return false;
    }

    public RoomAuthRequest(String str, String str2, int i, String str3, String str4, String str5, CCRequestCallback<String> resultCallback) {
        super(resultCallback);
        HashMap hashMap = new HashMap();
        hashMap.put("roomid", str);
        hashMap.put("userid", str2);
        hashMap.put("role", Integer.valueOf(i));
        hashMap.put("name", str3);
        hashMap.put("password", str4);
        // client is always sent as "1"; role is boxed from the int argument.
        hashMap.put("client", "1");
        hashMap.put("custominfo", str5);
        onGet(ApiConfig.baseUrl + "/api/room/auth", hashMap, this);
    }

    @Override
    public Object onParserBody(JSONObject jSONObject) throws Exception {
        // If the patch proxy reports the call as supported, its result is returned instead of the
        // code below; otherwise optString yields "" when sessionid is missing.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{jSONObject}, this, changeQuickRedirect, false, 870, new Class[]{JSONObject.class}, Object.class);
        if (proxy.isSupported) {
            return proxy.result;
        }
        return jSONObject.optString("sessionid");
    }

    @Override
    public void onRequestSuccess(Object obj) {
        // When the proxy takes the call, callback.onSuccess is skipped.
        if (!PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 871, new Class[]{Object.class}, Void.TYPE).isSupported) {
            this.callback.onSuccess(obj);
        }
    }

    @Override
    public void onRequestFailed(int i, String str) {
        if (!PatchProxy.proxy(new Object[]{new Integer(i), str}, this, changeQuickRedirect, false, 872, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            this.callback.onFailure(i, str);
        }
    }

    @Override
    public void onRequestCancel() {
    }
}
