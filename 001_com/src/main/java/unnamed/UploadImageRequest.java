/*
 * Sends a GET to the document-add endpoint with room, account, document name and size as
 * parameters. The response body is reduced to its "upload_url" string, and success or failure is
 * passed on to the CCRequestCallback. Each override first calls PatchProxy; when the result is
 * marked supported, that result replaces the method's own logic.
 */
package unnamed;

import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;

import java.util.HashMap;

import org.json.JSONObject;

public class UploadImageRequest extends BaseRequest implements RequestCallback2 {
    /**
     * Static and shared by all instances; every PatchProxy call in this class receives it along
     * with a distinct number.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public UploadImageRequest(String serverId, String roomId, String param, long docSize, CCRequestCallback<Object> callback) {
        super(callback);
        HashMap<String, Object> params = new HashMap<>();
        params.put("room_id", roomId);
        params.put("account_id", serverId);
        params.put("doc_name", param);
        params.put("doc_size", docSize);
        // The request starts inside the constructor, so super(callback) must have run before this
        // line.
        this.onGet(ApiConfig.baseUrl + "/api/v1/serve/doc/add", params, this);
    }

    @Override
    public boolean onHandleCode(int code, String message, Object object) {
        return false;
    }

    @Override
    public Object onParserBody(JSONObject jsonObject) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{jsonObject}, this, changeQuickRedirect, false, 1097, new Class[]{JSONObject.class}, Object.class);
        if (result.isSupported) {
            return result.result;
        } else {
            // A null body gives null, while a body without "upload_url" gives the empty string
            // from optString.
            return jsonObject != null ? jsonObject.optString("upload_url") : null;
        }
    }

    /**
     * Cancellation is not reported to the callback.
     */
    @Override
    public void onRequestCancel() {

    }

    @Override
    public void onRequestFailed(int i, String s) {
        if (PatchProxy.proxy(new Object[]{new Integer(i), s}, this, changeQuickRedirect, false, 1099, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Forwards the error code and message unchanged.
        this.callback.onFailure(i, s);
    }

    @Override
    public void onRequestSuccess(Object object) {
        if (PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 1098, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        callback.onSuccess(object);
    }
}
