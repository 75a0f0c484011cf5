/*
 * Stops a live session by sending a GET request to baseUrl plus "/api/live/switch_stop" with
 * roomid and userid. The request starts from the constructor with this instance as its handler.
 * Results pass to the caller's callback: success with the parsed body and failure with its code
 * and message. Each patched method first offers the call to PatchProxy; when it reports support,
 * the method returns that result and skips its own body.
 */
package unnamed;

import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 停止视频的接口
 */
public class LiveSwitchStopRequest extends BaseRequest implements RequestCallback2 {
    /**
     * Static hook passed to every PatchProxy call in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 参数 roomId userId
     */
    public LiveSwitchStopRequest(String roomid,String userId, final CCRequestCallback callback) {
        super(callback);
        HashMap params = new HashMap();
        params.put("roomid",roomid);
        params.put("userid",userId);
        onGet(ApiConfig.baseUrl + "/api/live/switch_stop",params,this);
    }


    @Override
    public boolean onHandleCode(int code, String msg, Object body) {
        // Returning false leaves code handling to the base request.
        return false;
    }

    @Override
    public void onRequestCancel() {

    }

    @Override
    public String onParserBody(JSONObject json) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{json}, this, changeQuickRedirect, false, 1082, new Class[]{JSONObject.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // The parsed body is simply the JSON text.
        return json.toString();
    }

    @Override
    public void onRequestFailed(int code, String msg) {
        if (PatchProxy.proxy(new Object[]{new Integer(code), msg}, this, changeQuickRedirect, false, 1084, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        callback.onFailure(code, msg);
    }

    @Override
    public void onRequestSuccess(Object result) {
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 1083, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        callback.onSuccess(result);
    }
}
