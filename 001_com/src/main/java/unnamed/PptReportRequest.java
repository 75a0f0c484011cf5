/*
 * Reports a document page for a room by POSTing a parameter map to a fixed reporting endpoint,
 * using this object as the response handler. The body is passed through unparsed. Success or
 * failure is passed on to the caller's callback when one is set. Each handler first offers the
 * call to the patch proxy, and if the proxy reports it as supported, the callback is skipped.
 */
package unnamed;

import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;

import java.util.HashMap;

import org.json.JSONObject;

public class PptReportRequest extends BaseRequest implements RequestCallback2 {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public boolean onHandleCode(int code, String message, Object data) {
        this.errorCode = 0;
        return false;
    }

    @Override
    public Object onParserBody(JSONObject body) throws Exception {
        return body;
    }

    @Override
    public void onRequestCancel() {
    }

    public PptReportRequest(String accountId, String roomId, String liveId, String userId, String role, String userName, String msgId, String docId, String docName, int page, int docType, int animationStep, String docRoomId, String code, String message, CCRequestCallback httpCallback) {
        super(httpCallback);
        // A raw HashMap mixes String and Integer values, and null arguments are stored as null
        // entries.
        HashMap hashMap = new HashMap();
        hashMap.put("accountId", accountId);
        hashMap.put("roomId", roomId);
        hashMap.put("liveId", liveId);
        hashMap.put("userId", userId);
        hashMap.put("role", role);
        hashMap.put("userName", userName);
        hashMap.put("msgId", msgId);
        hashMap.put("docId", docId);
        hashMap.put("docName", docName);
        // reported pages are 1-based
        hashMap.put("page", Integer.valueOf(page + 1));
        hashMap.put("docType", Integer.valueOf(docType));
        hashMap.put("animationStep", Integer.valueOf(animationStep));
        hashMap.put("code", code);
        hashMap.put("message", message);
        hashMap.put("docRoomId", docRoomId);
        // The request is sent from inside the constructor, so creating the object is enough to
        // send it.
        onPost("https://logger-data.csslcloud.net/api/ppt/report", hashMap, this);
    }

    @Override
    public void onRequestSuccess(Object result) {
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 877, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // With no callback, the result is dropped without notice.
        if (callback != null) {
            callback.onSuccess(result);
        }
    }

    @Override
    public void onRequestFailed(int code, String message) {
        if (PatchProxy.proxy(new Object[]{new Integer(code), message}, this, changeQuickRedirect, false, 878, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (callback != null) {
            callback.onFailure(code, message);
        }
    }
}
