/*
 * Builds a login report request: the constructor moves the "key" field out of the caller's JSON,
 * adds platform, device model and device id, AES-encrypts the whole object with the session
 * security key and sets it as the single "info" parameter. The key is sent as a header instead,
 * and the response is only logged.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import cc.quicklogin.a.e.a;

public class LoginReportRequest extends QuickLoginRequest {

    private String key;

    public LoginReportRequest(Context context, JSONObject jsonObject, QuickLoginResultListener options2) {
        super(context, "log/sdk/login/report", jsonObject, options2);

        JSONObject requestParams = new JSONObject();
        try {
            // Read before removal, since the key travels in getHeaders rather than in the
            // encrypted body; the caller's JSONObject is changed in place.
            key = jsonObject.optString("key");
            jsonObject.remove("key");
            jsonObject.put("platform", 1);
            jsonObject.put("model", Build.MODEL);
            jsonObject.put("device_id", DeviceInfo.getDeviceId(context));
            requestParams.put("info", AesCrypto.encrypt(jsonObject.toString(), getSession().getSecurityKey()));
            setParams(requestParams);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onQuickLoginResult(a error) {

    }

    @Override
    public void onResponse(ApiResult result) {
        ExceptionHandler.logDebug("LoginReportRequest, response:" + result.toString());
    }

    @Override
    public boolean isValid() {
        return false;
    }


    @Override
    public Map<String, String> getHeaders() {
        HashMap<String, String> headerParams = new HashMap<String, String>();
        headerParams.put("sdkVersion", "1.0.32.1");
        headerParams.put("key", key);
        headerParams.put("type", "1");
        return headerParams;
    }
}
