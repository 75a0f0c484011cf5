package unnamed;

import com.bokecc.common.http.BaseHttpRequest;

import java.util.Map;

import org.json.JSONObject;

/**
 * Base of the CC classroom requests. Each subclass is its own listener (a RequestCallback2): it is
 * handed the whole JSON response to parse, and a response whose "success" is true or whose
 * "result" is "OK" clears errorCode (a subclass may also clear it while parsing). The listener may
 * take the code in onHandleCode; otherwise errorCode 0 goes to onRequestSuccess and any other code
 * to onRequestFailed.
 */
public abstract class BaseRequest<T> extends BaseHttpRequest {
    protected CCRequestCallback<T> callback;
    /**
     * -1 until the response says success.
     */
    protected int errorCode = -1;
    protected String errorMessage = "default_error";

    public BaseRequest() {
    }

    public BaseRequest(CCRequestCallback<T> callback) {
        this.callback = callback;
    }

    /**
     * POST with the map as the form body.
     */
    public void onPost(String url, Map params, RequestCallback2 listener) {
        onPost(url, null, params, listener);
    }

    @Override
    public Object parserTask(String body) throws Exception {
        JSONObject json = new JSONObject(body);
        if (json.optBoolean("success") || "OK".equals(json.optString("result"))) {
            errorCode = 0;
        } else if (json.has("msg")) {
            errorMessage = json.optString("msg");
        }
        return requestListener.onParserBody(json);
    }

    @Override
    public void finishTask(Object result) {
        if (requestListener == null || requestListener.onHandleCode(errorCode, errorMessage, result)) {
            return;
        }
        if (errorCode == 0) {
            requestListener.onRequestSuccess(result);
        } else {
            requestListener.onRequestFailed(errorCode, errorMessage);
        }
    }
}
