/*
 * Fetches messages for one live session with a single authorized GET that starts as soon as the
 * object is constructed. The access token, live id and types go into the request, and this object
 * is registered as its own response handler. Success hands the response's text to the stored
 * callback, and failure passes the code and message through. Both handlers first ask PatchProxy
 * and return at once if it reports the call as supported.
 */
package unnamed;

import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;

import java.util.HashMap;

import org.json.JSONObject;

public class GetAllDialogRequest extends AuthorizedRequest implements RequestCallback2 {


    /**
     * Static, so one value is shared by all instances and passed to each PatchProxy.proxy call.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    CoursewareCallback<String> callback = null;

    public GetAllDialogRequest(String accesstoken, String liveId, String types, CoursewareCallback<String> callback) {

        // The token is sent with a "Bearer " prefix.
        authorization = "Bearer " + accesstoken;
        // Stored before onGet runs so the handlers below can find it.
        this.callback = callback;
        HashMap<String, Object> params = new HashMap<>();
        params.put("liveId", liveId);
        params.put("types", types);
        String urlString = "https://live-service.example/api/v1/w/message";
        onGet(urlString, params, this);

    }

    @Override
    public Object onParserBody(JSONObject responseBody) throws Exception {
        // Returns the JSONObject as it is, with no extra parsing.
        return responseBody;
    }

    @Override
    public boolean onHandleCode(int responseCode, String responseMessage, Object responseBody) {
        return false;
    }

    @Override
    public void onRequestSuccess(Object responseBody) {
        if (PatchProxy.proxy(new Object[]{responseBody}, this, changeQuickRedirect, false, 1313, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        Logger3.log("CCGetAllDialogRequest", "onRequestSuccess");
        // With a null callback the result is dropped without error.
        if (this.callback != null) {
            this.callback.onSuccess(responseBody.toString());
        }
    }

    @Override
    public void onRequestFailed(int code, String message) {
        if (PatchProxy.proxy(new Object[]{new Integer(code), message}, this, changeQuickRedirect, false, 1314, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (this.callback != null) {
            this.callback.onFailure(code, message);
        }
    }

    @Override
    public void onRequestCancel() {
    }
}
