/*
 * Fetches document view info for a room with a GET carrying the room id, user id and session key.
 * It parses the JSON reply down to its datas.meta object and forwards success or failure to the
 * caller's callback. Each overridden method first asks PatchProxy with its own index; when the
 * returned proxy result reports isSupported, that result replaces the method body.
 */
package unnamed;

import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class DocHistoryRequest extends BaseRequest implements RequestCallback2 {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final CCRequestCallback<JSONObject> callback;

    /**
     * The request is sent from the constructor itself, so building the object is enough to start
     * it. The callback may be null, and both result handlers check for that.
     */
    public DocHistoryRequest(String roomId, CCRequestCallback<JSONObject> callback) {
        this.callback = callback;
        Map<String, Object> params = new HashMap<>();
        InteractManager client = InteractManager.getInstance();
        params.put("roomid", roomId);
        params.put("userid", client.getUserId());
        params.put("key", InteractManager.getInstance().getmSessionId());
        // This object is passed as the callback that receives parsing and the request results.
        onGet("https://view.csslcloud.net/api/view/info", params, this);
    }

    @Override
    public Object onParserBody(JSONObject jsonObject) throws Exception {
        // Index 358 identifies this method to the patch redirect. A supported result skips the
        // parsing below entirely.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{jsonObject}, this, changeQuickRedirect, false, 358, new Class[]{JSONObject.class}, Object.class);
        if (proxy.isSupported) {
            return proxy.result;
        }
        Object obj = null;
        // errorCode becomes 0 only when success is true and datas is an object. The returned meta
        // may still be null. With success true but no datas, the result is null and neither
        // errorCode nor errorMessage is set.
        if (jsonObject.optBoolean("success")) {
            JSONObject jsonObject2 = jsonObject.optJSONObject("datas");
            if (jsonObject2 != null) {
                errorCode = 0;
                obj = jsonObject2.optJSONObject("meta");
            }
        } else {
            // On failure, errorMessage holds the server's msg field, or an empty string if msg is
            // absent.
            errorMessage = jsonObject.optString("msg");
        }
        return obj;
    }

    @Override
    public boolean onHandleCode(int rc, String msg, Object response) {
        // Returns false for every code, message and response.
        return false;
    }

    @Override
    public void onRequestSuccess(Object responseData) {
        if (PatchProxy.proxy(new Object[]{responseData}, this,
                changeQuickRedirect, false, 359,
                new Class[]{Object.class},
                Void.TYPE).isSupported) {
            return;
        }
        // The cast below throws ClassCastException for any responseData that is neither a
        // JSONObject nor null. A null value reaches onSuccess unchanged.
        Logger3.log("DocHistoryRequest", "onRequestSuccess");
        if (this.callback != null) {
            this.callback.onSuccess((JSONObject) responseData);
        }
    }

    @Override
    public void onRequestFailed(int effect, String msg) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(effect), msg}, this,
                changeQuickRedirect, false, 360,
                new Class[]{Integer.TYPE, String.class},
                Void.TYPE).isSupported) {
            return;
        }
        // Only the effect code is logged; msg is passed on to the callback as received.
        Logger3.log("DocHistoryRequest", "onRequestFailed=" + effect);
        if (this.callback != null) {
            this.callback.onFailure(effect, msg);
        }
    }

    @Override
    public void onRequestCancel() {

    }
}
