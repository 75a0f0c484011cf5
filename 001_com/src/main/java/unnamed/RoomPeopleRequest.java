/*
 * Starts a GET as soon as it is built, for a peoples path under ApiConfig.baseUrl with a room_id
 * parameter. Results are forwarded to the callback held by BaseRequest unless the patch hook
 * intercepts.
 */
package unnamed;

import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;

import java.util.HashMap;

import org.json.JSONObject;

public class RoomPeopleRequest extends BaseRequest implements RequestCallback2 {
    public static ChangeQuickRedirect changeQuickRedirect;

    public RoomPeopleRequest(String room_id, CCRequestCallback<JSONObject> resultCallback) {
        // Hands the callback to BaseRequest; the success and failure methods read it back through
        // the inherited callback field.
        super(resultCallback);
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("room_id", room_id);
        super.onGet(ApiConfig.baseUrl + "/cloudclass-core-api/api/user/view/peoples", params, this);
    }

    @Override
    public void onRequestCancel() {
    }

    @Override
    public boolean onHandleCode(int code, String msg, Object body) {
        return false;
    }

    @Override
    public JSONObject onParserBody(JSONObject dataBody) {
        // Narrows the return type to JSONObject and returns the body as it came.
        return dataBody;
    }

    @Override
    public void onRequestSuccess(Object obj) {
        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 824, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        callback.onSuccess(obj);
    }

    @Override
    public void onRequestFailed(int code, String msg) {
        if (PatchProxy.proxy(new Object[]{new Integer(code), msg}, this, changeQuickRedirect, false, 825, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        callback.onFailure(code, msg);
    }
}
