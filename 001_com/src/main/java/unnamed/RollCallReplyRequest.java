/*
 * Replies to a roll call by POSTing the room, live and roll-call ids to the core API under
 * ApiConfig.baseUrl as soon as the object is constructed. The raw JSON body is passed through, and
 * results go straight to the callback once the patch proxy declines to handle the call.
 */
package unnamed;

import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;

import java.util.HashMap;

import org.json.JSONObject;

public class RollCallReplyRequest extends BaseRequest implements RequestCallback2 {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public boolean onHandleCode(int code, String message, Object data) {
        // Returns false for every code and, unlike the page report request, leaves errorCode
        // untouched.
        return false;
    }

    @Override
    public Object onParserBody(JSONObject body) throws Exception {
        return body;
    }

    @Override
    public void onRequestCancel() {
    }

    public RollCallReplyRequest(String roomId, String liveId, String rollcallId, CCRequestCallback httpCallback) {
        super(httpCallback);
        HashMap hashMap = new HashMap();
        hashMap.put("roomId", roomId);
        hashMap.put("liveId", liveId);
        hashMap.put("rollcallId", rollcallId);
        onPost(ApiConfig.baseUrl + "/cloudclass-core-api/api/interactive/roll_call/reply", hashMap, this);
    }

    @Override
    public void onRequestSuccess(Object result) {
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 903, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // No null check here, so the callback given to the constructor must be non-null or this
        // throws.
        this.callback.onSuccess(result);
    }

    @Override
    public void onRequestFailed(int code, String message) {
        if (PatchProxy.proxy(new Object[]{new Integer(code), message}, this, changeQuickRedirect, false, 904, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        this.callback.onFailure(code, message);
    }
}
