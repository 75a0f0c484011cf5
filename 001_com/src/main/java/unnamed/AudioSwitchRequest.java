/*
 * Sends a GET to the audio switch endpoint with the room, user, live id, operator, role and new
 * value, then passes the outcome to the CCRequestCallback. The response body is parsed to an empty
 * string whatever it contains, success and failure go to the callback, and cancellation does
 * nothing.
 */
package unnamed;

import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class AudioSwitchRequest extends BaseRequest implements RequestCallback2 {

    public static ChangeQuickRedirect changeQuickRedirect;

    public AudioSwitchRequest(String roomId, String userId, String liveId, boolean isAudio, String changeTo, String role, String operatorId, CCRequestCallback<String> callback) {
        super(callback);
        Map<String, String> params = new HashMap<>();
        params.put("roomid", roomId);
        params.put("userid", userId);
        params.put("liveid", liveId);
        // isAudio picks which flag the value applies to: true gives "allow_audio", false gives
        // "allow_video".
        params.put("changed", isAudio ? "allow_audio" : "allow_video");
        params.put("value", changeTo);
        params.put("role", role);
        params.put("operator", operatorId);
        // The request is issued from the constructor, so building the object sends it, with this
        // object as the result handler.
        onGet(ApiConfig.baseUrl + "/api/user/audio/switch", params, this);

    }

    @Override
    public Object onParserBody(JSONObject responseBody) throws Exception {
        return "";
    }

    @Override
    public void onRequestSuccess(Object body) {
        // When PatchProxy reports the call as supported, the method returns here and
        // callback.onSuccess is not invoked; onRequestFailed follows the same pattern.
        if (PatchProxy.proxy(new Object[]{body}, this, changeQuickRedirect, false, 875, new Class[]{Object.class},
                void.class).isSupported) {
            return;
        }
        callback.onSuccess(body);
    }

    @Override
    public boolean onHandleCode(int code, String msg, Object body) {
        return false;
    }

    @Override
    public void onRequestFailed(final int code, final String msg) {
        if (PatchProxy.proxy(new Object[]{new Integer(code), msg}, this, changeQuickRedirect, false, 876,
                new Class[]{int.class, String.class}, void.class).isSupported) {
            return;
        }
        callback.onFailure(code, msg);
    }

    @Override
    public void onRequestCancel() {

    }
}
