/*
 * Requests a room description over GET and turns the JSON body into a CCRoomInfo. Success and
 * failure are forwarded to the callback given to the constructor. Each hook first asks PatchProxy
 * whether a replacement is installed and, if one reports support, uses it instead of the default
 * code.
 */
package unnamed;

import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;
import com.bokecc.sskt.base.bean.CCRoomInfo;

import java.util.HashMap;

import org.json.JSONObject;

public class RoomDescRequest extends BaseRequest implements RequestCallback2 {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Both constructors call the same endpoint; only the query key differs, classNo here and
     * roomId in the other.
     */
    public RoomDescRequest(int classNo, CCRequestCallback<CCRoomInfo> callback) {
        super(callback);
        HashMap<String, Object> values = new HashMap<>();
        values.put("classNo", classNo);
        // The request is sent from the constructor with this object as its handler, so creating an
        // instance is enough to start it.
        onGet(ApiConfig.baseUrl + "/cloudclass-core-api/api/room/desc", values, this);
    }

    public RoomDescRequest(String join_code, CCRequestCallback<CCRoomInfo> callback) {
        super(callback);
        HashMap<String, Object> values = new HashMap<>();
        values.put("roomId", join_code);
        onGet(ApiConfig.baseUrl + "/cloudclass-core-api/api/room/desc", values, this);
    }

    @Override
    public boolean onHandleCode(int code, String message, Object data) {
        return false;
    }

    @Override
    public CCRoomInfo onParserBody(JSONObject json) throws Exception {
        // When the proxy reports support, its result is cast and returned in place of the default
        // CCRoomInfo parsing.
        PatchProxyResult result = PatchProxy.proxy(new Object[] { json }, this, changeQuickRedirect, false, 889,
                new Class[] { JSONObject.class }, CCRoomInfo.class);
        if (result.isSupported) {
            return (CCRoomInfo) result.result;
        }
        return new CCRoomInfo(json);
    }

    @Override
    public void onRequestCancel() {

    }

    @Override
    public void onRequestFailed(int code, String message) {
        // The int is boxed because the proxy takes its arguments as an Object array.
        if (PatchProxy.proxy(new Object[] { new Integer(code), message }, this, changeQuickRedirect, false, 891,
                new Class[] { int.class, String.class }, void.class).isSupported) {
            return;
        }
        callback.onFailure(code, message);
    }

    @Override
    public void onRequestSuccess(Object result) {
        if (PatchProxy.proxy(new Object[] { result }, this, changeQuickRedirect, false, 890,
                new Class[] { Object.class }, void.class).isSupported) {
            return;
        }
        callback.onSuccess(result);
    }
}
