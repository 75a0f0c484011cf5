/*
 * Starts a live session by sending a GET request as soon as the object is constructed, with this
 * object registered as the handler for its results. Success and failure are passed on to the
 * CCRequestCallback given to the constructor. The response body is reduced to its liveId string.
 * Each patchable method first asks PatchProxy whether an installed patch handles it, and the local
 * body runs only when none does.
 */
package unnamed;

import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;

import java.util.HashMap;

import org.json.JSONObject;

public class LiveStartRequest extends BaseRequest implements RequestCallback2 {

    // Hook through which the Robust hotfix framework can redirect the methods below.
    public static ChangeQuickRedirect changeQuickRedirect;

    public LiveStartRequest(String roomId,String userId , int isRecord,String callbackData, CCRequestCallback callback) {
        super(callback);
        HashMap<String, Object> map = new HashMap<>();
        map.put("roomid", roomId);
        map.put("userid", userId);
        map.put("isrecord", isRecord);
        // roomid, userid and isrecord are always sent, while callbackData is added only when it is
        // non-null.
        if(callbackData != null){
            map.put("callbackData",callbackData);
        }
        onGet(ApiConfig.baseUrl + "/api/live/start", map, this);
    }

    @Override
    public void onRequestCancel() {

    }

    @Override
    public void onRequestFailed(int code, String msg) {
        // When a patch registered under index 1073 reports isSupported, it has already handled the
        // call, so forwarding to callback is skipped.
        if (PatchProxy.proxy(new Object[]{new Integer(code), msg}, this, changeQuickRedirect, false, 1073,
                new Class[]{int.class, String.class}, void.class).isSupported) {
            return;
        }
        callback.onFailure(code, msg);
    }

    @Override
    public void onRequestSuccess(Object data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 1072, new Class[]{Object.class},
                void.class).isSupported) {
            return;
        }
        callback.onSuccess(data);
    }

    /**
     * Returning false for every code means no response code gets special handling here.
     */
    @Override
    public boolean onHandleCode(int code, String msg, Object data) {
        return false;
    }

    @Override
    public String onParserBody(JSONObject json) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{json}, this, changeQuickRedirect, false, 1071,
                new Class[]{JSONObject.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // optString gives a default instead of throwing when liveId is missing, so a malformed
        // body still yields a String.
        return json.optString("liveId");
    }
}
