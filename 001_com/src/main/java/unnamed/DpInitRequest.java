/*
 * Sends a GET request with fixed device and business parameters plus the caller's device version,
 * and hands the outcome to a CCRequestCallback. The base request calls onParserBody on the JSON
 * body, which turns it into a DpResponse and returns its DpInfo. The base then reports through
 * onRequestSuccess or onRequestFailed, which forward to the callback. Each overridden method with
 * a body first asks PatchProxy, and returns its result if the redirect supports the call.
 */
package unnamed;

import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class DpInitRequest extends BaseRequest implements RequestCallback2 {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * May be null. Both outcome methods check it before calling, so a null callback silently drops
     * the result.
     */
    private final CCRequestCallback<DpResponse.DpInfo> callback;

    public DpInitRequest(String deviceVersion, CCRequestCallback<DpResponse.DpInfo> callback) {
        String url = "https://view.csslcloud.net/live/interaction/initialize/dp";
        // Assigned before onGet runs, since the request is sent from inside the constructor and
        // its outcome methods read this field.
        this.callback = callback;

        Map<String, Object> data = new HashMap<>();
        data.put("deviceType", "1");
        data.put("dpVersion", "2");
        data.put("deviceVersion", deviceVersion);
        data.put("businessType", "3001");

        onGet(url, data, this);
    }

    @Override
    public boolean onHandleCode(int code, String message, Object data) {
        return false;
    }

    @Override
    public Object onParserBody(final JSONObject json) throws Exception {
        // When the redirect supports this call, its result replaces the parsing below entirely.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{json}, this, changeQuickRedirect, false, 361,
                new Class[]{JSONObject.class}, Object.class);
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result;
        }
        DpResponse response = new DpResponse(json);
        // A successful response with null data falls through to return null with errorCode
        // untouched. A failure without an error message leaves errorMessage as it was.
        if (response.getSuccess()) {
            if (response.getData() != null) {
                // Zero marks the parse as successful before the DpInfo is handed back as the
                // result.
                errorCode = 0;
                return response.getData();
            }
        } else {
            if (response.getError() != null && response.getError().getMessage() != null) {
                errorMessage = response.getError().getMessage();
            }
        }

        return null;
    }

    @Override
    public void onRequestCancel() {

    }

    @Override
    public void onRequestFailed(int errorCode, String errorMessage) {
        if (PatchProxy.proxy(new Object[]{new Integer(errorCode), errorMessage}, this, changeQuickRedirect, false, 363,
                new Class[]{int.class, String.class}, void.class).isSupported) {
            return;
        }
        Logger3.log("DpUpdateRequest", "onRequestFailed=" + errorCode);
        if (callback != null) {
            callback.onFailure(errorCode, errorMessage);
        }
    }

    @Override
    public void onRequestSuccess(Object result) {
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 362, new Class[]{Object.class},
                void.class).isSupported) {
            return;
        }
        Logger3.log("DpUpdateRequest", "onRequestSuccess");
        if (callback != null) {
            // The cast assumes the result is the DpInfo returned by onParserBody.
            callback.onSuccess((DpResponse.DpInfo) result);
        }
    }
}
