/*
 * Requests view information for a room and user with a key, and parses the chat log in the reply
 * into a ChatHistory. The constructor issues the GET right away with itself as the
 * RequestCallback2, and success and failure are forwarded to the caller's callback. onParserBody,
 * onRequestFailed and onRequestSuccess first pass their arguments to PatchProxy.proxy. When the
 * returned result is marked supported, they use it and skip their own body.
 */
package unnamed;

import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class ViewInfoRequest extends BaseRequest implements RequestCallback2 {

    public static ChangeQuickRedirect changeQuickRedirect;

    public ViewInfoRequest(String userid, String roomid, String key, CCRequestCallback<ChatHistory> callback) {
        super(callback);
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("roomid", roomid);
        params.put("userid", userid);
        params.put("key", key);
        // roomid, userid and key go to onGet as request parameters, with this object receiving the
        // result.
        onGet("https://view.csslcloud.net/api/view/info", params, this);
    }

    @Override
    public ChatHistory onParserBody(JSONObject object) throws Exception {
        Class[] argTypes = new Class[]{JSONObject.class};
        PatchProxyResult ret = PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 834,
                argTypes, ChatHistory
                        .class);
        if (ret.isSupported) {
            return (ChatHistory) ret.result;
        }
        // errorCode becomes 0 only when success is true and datas.meta.chatLog is an array. A
        // successful reply missing any of these parts returns null and leaves errorCode and
        // errorMessage as they were.
        if (object.optBoolean("success")) {
            JSONObject datas = object.optJSONObject("datas");
            if (datas != null) {
                JSONObject meta = datas.optJSONObject("meta");
                if (meta != null) {
                    JSONArray source = meta.optJSONArray("chatLog");
                    if (source != null) {
                        errorCode = 0;
                        return LiveJsonParser.parseChatHistory(source);
                    }
                }
            }
        } else {
            // On failure the reply's msg text is kept in errorMessage and null is returned.
            errorMessage = object.optString("msg");
        }
        return null;
    }

    @Override
    public boolean onHandleCode(int code, String msg, Object tag) {
        // Returns false for every code and message.
        return false;
    }

    @Override
    public void onRequestFailed(int errorCode, String errorMsg) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{errorCode, errorMsg}, this, changeQuickRedirect, false, 836,
                new Class[]{int.class, String.class}, void.class);
        if (proxyResult.isSupported) {
            return;
        }
        callback.onFailure(errorCode, errorMsg);
    }

    @Override
    public void onRequestSuccess(Object bs) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{bs}, this, changeQuickRedirect, false, 835,
                new Class[]{Object.class}, void.class);
        if (proxyResult.isSupported) {
            return;
        }
        callback.onSuccess(bs);
    }

    @Override
    public void onRequestCancel() {
    }
}
