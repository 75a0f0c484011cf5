/*
 * Sends a GET for an IM URL as soon as it is constructed, using the given access token as a bearer
 * authorization, and reports the result to an optional CoursewareCallback. The parsed JSON body is
 * passed through unchanged, and on success the callback receives its text. On failure the callback
 * receives the code and message.
 */
package unnamed;

import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;

import java.util.HashMap;

import org.json.JSONObject;

public class ImUrlRequest extends AuthorizedRequest implements RequestCallback2 {
    public static ChangeQuickRedirect changeQuickRedirect;
    CoursewareCallback<String> callback = null;

    public ImUrlRequest(String accessToken, CoursewareCallback<String> callback) {
        // authorization is a static field of AuthorizedRequest, so this value is shared by every
        // instance.
        AuthorizedRequest.authorization = "Bearer " + accessToken;
        this.callback = callback;
        HashMap<String, Object> requestProperties = new HashMap<>();
        requestProperties.put("withGroupId", true);
        // The request starts from inside the constructor with this object as its callback, so the
        // static authorization has to be assigned before this line.
        onGet("https://im.example/api/v1/w/im-url", requestProperties, this);
    }

    @Override
    public void onRequestCancel() {

    }

    @Override
    public void onRequestFailed(int i, String s) {
        // When the patch redirect reports this call as supported, the method returns early and the
        // local body is skipped.
        if (PatchProxy.proxy(new Object[]{new Integer(i), s}, this, changeQuickRedirect, false, 1316, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        CoursewareCallback<String> coursewareCallback = this.callback;
        if (coursewareCallback != null) {
            coursewareCallback.onFailure(i, s);
        }
    }

    @Override
    public void onRequestSuccess(Object obj) {
        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 1315, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        Logger3.log("CCGetAllDialogRequest", "onRequestSuccess");
        CoursewareCallback<String> coursewareCallback = this.callback;
        if (coursewareCallback != null) {
            coursewareCallback.onSuccess(obj.toString());
        }
    }

    @Override
    public boolean onHandleCode(int i, String s, Object obj) {
        return false;
    }

    @Override
    public Object onParserBody(JSONObject jSONObject) throws Exception {
        // No model conversion happens; the body stays the JSONObject.
        return jSONObject;
    }
}
