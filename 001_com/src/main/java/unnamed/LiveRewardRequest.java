/*
 * Requests live reward data for a room with a GET call and hands the outcome to a caller-supplied
 * callback. The constructor starts the request at once and registers this object as the result
 * handler. The parsed body is the raw JSON object, which onRequestSuccess passes on unchanged,
 * while a failure passes its code and message on.
 */
package unnamed;

import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;

import java.util.HashMap;

import org.json.JSONObject;

public class LiveRewardRequest extends BaseRequest implements RequestCallback2 {
    public static ChangeQuickRedirect changeQuickRedirect;

    public LiveRewardRequest(String roomId, String chatId, CCRequestCallback<JSONObject> callback) {
        super(callback);
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("roomid", roomId);
        // The chat id is sent under the liveid key.
        hashMap.put("liveid", chatId);
        onGet("http://hand.csslcloud.net/backend/live/reward", hashMap, this);
    }

    @Override
    public boolean onHandleCode(int i, String str, Object obj) {
        return false;
    }

    @Override
    public Object onParserBody(JSONObject jSONObject) throws Exception {
        return jSONObject;
    }

    @Override
    public void onRequestCancel() {
    }

    @Override
    public void onRequestFailed(int i, String str) {
        // When the patch proxy reports the call as supported, this method returns without
        // notifying the callback.
        if (PatchProxy.proxy(new Object[]{new Integer(i), str}, this, changeQuickRedirect, false, 887,
                new Class[]{int.class, String.class}, void.class).isSupported) {
            return;
        }
        callback.onFailure(i, str);
    }

    @Override
    public void onRequestSuccess(Object obj) {
        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 886, new Class[]{Object.class},
                void.class).isSupported) {
            return;
        }
        callback.onSuccess(obj);
    }
}
