/*
 * Builds an insert-media form and posts it to the serve API as soon as it is constructed, then
 * relays the outcome to the caller's callback. The instance registers itself as the
 * RequestCallback2 for its own request, and hands the response JSON on unchanged. The success and
 * failure hooks each first offer the call to PatchProxy and return early when it reports the call
 * as supported.
 */
package unnamed;

import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;

import java.util.HashMap;

import org.json.JSONObject;

public class InsertMediaRequest extends BaseRequest implements RequestCallback2 {
    public static ChangeQuickRedirect changeQuickRedirect;

    public InsertMediaRequest(String roomId, String src, int mediaType, long currentTime, int status, String filename, long time, String mediaId, int type, int insertMediaType, CCRequestCallback<JSONObject> responseCallback) {
        super(responseCallback);
        HashMap treeMap = new HashMap<>();
        treeMap.put("roomid", roomId);
        treeMap.put("src", src);
        treeMap.put("media_type", mediaType);
        treeMap.put("current_time", currentTime);
        treeMap.put("status", status);
        treeMap.put("filename", filename);
        treeMap.put("time", time);
        treeMap.put("mediaid", mediaId);
        // The type key is sent only when type is 0; any other value leaves it out of the request
        // entirely.
        if (type == 0) {
            treeMap.put("type", type);
        }
        treeMap.put("insertMediaType", insertMediaType);

        // Posting from the constructor means creating the object starts the network call.
        onPost(ApiConfig.baseUrl + "/api/v1/serve/insert_media", treeMap, this);
    }

    @Override
    public Object onParserBody(JSONObject jSONObject) throws Exception {
        return jSONObject;
    }

    @Override
    public boolean onHandleCode(int code, String errMsg, Object response) {
        return false;
    }

    @Override
    public void onRequestCancel() {}

    @Override
    public void onRequestFailed(int code, String errMsg) {
        // When the proxy reports the call as supported, the caller's failure callback is not
        // invoked.
        if (PatchProxy.proxy(new Object[]{new Integer(code), errMsg}, this, changeQuickRedirect, false, 861,
                new Class[]{int.class, String.class}, void.class).isSupported) {
            return;
        }
        callback.onFailure(code, errMsg);
    }

    @Override
    public void onRequestSuccess(Object response) {
        // Same rule as the failure path: a supported proxy result skips the success callback.
        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 860, new Class[]{Object.class},
                void.class).isSupported) {
            return;
        }
        callback.onSuccess(response);
    }
}
