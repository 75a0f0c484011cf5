/*
 * Sends a GET request to the prespeak endpoint with the user id, room id and current time, and
 * reports the outcome to the given callback. Successful bodies come back as the raw JSON text. The
 * body parser and both result handlers first ask PatchProxy whether a patch handles the call; when
 * isSupported is true, the patch's result is used and the normal code is skipped.
 */
package unnamed;

import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;

import java.util.HashMap;

import org.json.JSONObject;

public class PreSpeakRequest extends BaseRequest implements RequestCallback2
{
    public static ChangeQuickRedirect changeQuickRedirect;
    
    public PreSpeakRequest(final String roomId, final String userId, final CCRequestCallback callback) {
        super(callback);
        // The query parameters are the user id, the room id and the time.
        final HashMap hashMap = new HashMap<>();
        hashMap.put("userid", userId);
        hashMap.put("roomid", roomId);
        // Sends the current time in milliseconds.
        hashMap.put("time", System.currentTimeMillis());
        // The request is sent from the constructor, so creating the object starts it; this object
        // handles the response.
        this.onGet(ApiConfig.baseUrl + "/api/user/speak/prespeak", hashMap, this);
    }
    
    @Override
    public boolean onHandleCode(final int i, final String s, final Object o) {
        // Returns false for every code.
        return false;
    }
    
    @Override
    public String onParserBody(final JSONObject jsonObject) {
        final PatchProxyResult result = PatchProxy.proxy(new Object[] { jsonObject }, this, PreSpeakRequest.changeQuickRedirect, false, 1088, new Class[] { JSONObject.class }, String.class);
        if (result.isSupported) {
            return (String)result.result;
        }
        // Without a patch, the whole JSON object is returned as its string form.
        return jsonObject.toString();
    }
    
    @Override
    public void onRequestCancel() {}
    
    @Override
    public void onRequestFailed(final int i, final String s) {
        // The int code is boxed so it fits in the Object argument array.
        if (PatchProxy.proxy(new Object[] { new Integer(i), s }, this, PreSpeakRequest.changeQuickRedirect, false, 1090, new Class[] { int.class, String.class }, void.class).isSupported) {
            return;
        }
        super.callback.onFailure(i, s);
    }
    
    @Override
    public void onRequestSuccess(final Object o) {
        if (PatchProxy.proxy(new Object[] { o }, this, PreSpeakRequest.changeQuickRedirect, false, 1089, new Class[] { Object.class }, void.class).isSupported) {
            return;
        }
        super.callback.onSuccess(o);
    }
}
