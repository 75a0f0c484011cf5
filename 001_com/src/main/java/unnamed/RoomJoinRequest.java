/*
 * Sends a GET request to join a classroom and relays the outcome to a CCRequestCallback. The
 * constructor starts the request at once and passes itself as the handler. The response body is
 * parsed into a CCInteractBean, and success or failure is forwarded to the callback. The parse,
 * success and failure handlers first ask PatchProxy whether a patch replaces them, and return
 * early if it does.
 */
package unnamed;

import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;
import com.bokecc.sskt.base.bean.CCInteractBean;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 教室加入请求
 */

public class RoomJoinRequest extends BaseRequest implements RequestCallback2 {
    public static ChangeQuickRedirect changeQuickRedirect;

    public RoomJoinRequest(String userId, String roomId, String token, CCRequestCallback callback){
        super(callback);
        // The room ID is sent as "sessionid" and the token as "isp".
        HashMap<String, String> param = new HashMap<String, String>();
        param.put("userid", userId);
        param.put("sessionid", roomId);
        param.put("isp", token);
        // The request is issued here, so creating the object is enough to start it.
        onGet(ApiConfig.baseUrl+"/api/room/join", param, this);
    }

    @Override
    public CCInteractBean onParserBody(JSONObject body) throws Exception {
        // If patch 862 applies, its result is returned cast to CCInteractBean. Otherwise
        // RoomJsonParser builds the bean from the body.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{body}, this, changeQuickRedirect, false, 862,
                new Class[]{JSONObject.class}, CCInteractBean.class);
        if (result.isSupported) {
            return (CCInteractBean) result.result;
        }
        return RoomJsonParser.parseLogin(body);
    }

    @Override
    public boolean onHandleCode(int code, String msg, Object data) {
        // Returns false for every code and message.
        return false;
    }

    @Override
    public void onRequestSuccess(Object object) {
        if (PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 863, new Class[]{Object.class},
                void.class).isSupported) {
            return;
        }
        callback.onSuccess(object);
    }

    /**
     * Cancellation does nothing, and neither callback method is called.
     */
    @Override
    public void onRequestCancel() {

    }

    @Override
    public void onRequestFailed(int code, String msg) {
        if (PatchProxy.proxy(new Object[]{new Integer(code), msg}, this, changeQuickRedirect, false, 864,
                new Class[]{int.class, String.class}, void.class).isSupported) {
            return;
        }
        callback.onFailure(code, msg);
    }
}
