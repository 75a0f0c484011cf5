// Stand-in for the China Telecom account SDK (cn.duia.chinatelecom.account.sdk.CtAuth; the SDK is not served here).
// There is no operator here to give a number, so every pre-login is answered onError.
package cn.duia.chinatelecom.account.sdk;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public class CtAuth {
    private static final CtAuth instance = new CtAuth();

    public static CtAuth getInstance() {
        return instance;
    }

    public void init(Context context, String appId, String appSecret, boolean log) {
    }

    public void requestPreLogin(Object setting, ResultListener listener) {
        JSONObject result = new JSONObject();
        try {
            result.put("result", -1);
            result.put("msg", "China Telecom SDK is not available");
        } catch (JSONException ignored) {
        }
        listener.onError(result);
    }
}
