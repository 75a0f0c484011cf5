/*
 * Builds and sends the quick-login precheck configuration request and applies the reply. The
 * constructor fills the caller's params with API, device and network fields, generates a security
 * key stored on the session, AES-encrypts the whole params as "info", and sets an outer payload
 * with a timestamp-based signature. onResponse parses the reply: code 0 with a non-empty body is
 * applied as remote config and marks the config store updated, and every other outcome reports
 * REQUEST_ERROR to the callback.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import cc.quicklogin.sdk.ToolUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class PrecheckConfigRequest extends QuickLoginRequest {

    /**
     * Field initializers run after the super constructor, so this sees whatever context the
     * superclass has set.
     */
    private final QuickLoginConfigStore configStore = QuickLoginConfigStore.getInstance(context);

    /**
     * params is changed in place, so the caller's JSONObject ends up holding the auth and device
     * fields.
     */
    public PrecheckConfigRequest(Context context, JSONObject params, QuickLoginResultListener callback) {
        super(context, "uaid/v2/auth/precheck/config", params, callback);
        try {
            // One timestamp is reused in the encrypted params, the outer payload and the signed
            // string, so all three match.
            String timestamp = String.valueOf(System.currentTimeMillis());
            params.put("api_version", "1.0");
            params.put("auth", getSession().getAuth());
            params.put("sdk_version", "1.0.32.1");
            params.put("timestamp", timestamp);
            params.put("timezone", NetworkSettings.getInstance(context).getTimezone());

            JSONObject device = new JSONObject();
            device.put("os", 1);
            device.put("os_version", Build.VERSION.RELEASE);
            device.put("model", Build.MODEL);
            device.put("manufacturer", Build.MANUFACTURER);
            device.put("device_type", NetworkSettings.getInstance(context).getDeviceType());
            device.put("screen_width", NetworkSettings.getInstance(context).getScreenWidth());
            device.put("screen_height", NetworkSettings.getInstance(context).getScreenHeight());


            device.put("device_id", DeviceIdUtil.getDeviceId(context));
            device.put("imei", NetworkSettings.getInstance(context).getImei());
            device.put("android_id", NetworkSettings.getInstance(context).getAndroidId());
            device.put("oaid", getSession().getOaid());
            params.put("device", device);

            JSONObject network = new JSONObject();
            network.put("connect_type", NetworkUtils5.getConnectType(context));
            network.put("carrier", String.valueOf(NetworkUtils5.getCarrier(context).getValue()));
            params.put("network", network);

            JSONObject requestParams = new JSONObject();
            // Only the field names are logged, the values carry auth data and the signing key
            ExceptionHandler.logDebug("params==" + params.names());
            // requestParams is still empty here, so optString always falls back and a fresh key is
            // generated for each request; it is saved on the session before encrypting, so the
            // session holds the key used for info.
            String key = requestParams.optString("securityKey", QuickLoginKeyGenerator.generateKey());
            getSession().setSecurityKey(key);
            String info = AesCrypto.encrypt(params.toString(), getSession().getSecurityKey());

            requestParams.put("info", info);
            requestParams.put("timestamp", timestamp);
            requestParams.put("platform", 1);
            requestParams.put("sdk_version", "1.0.32.1");
            requestParams.put("config_version", configStore.getConfigVersion());
            requestParams.put("app_version", NetworkSettings.getInstance(context).getAppVersion());
            String signParam = timestamp + "&1&1.0.32.1";
            ToolUtil toolUtil = new ToolUtil();
            // The signing key is read from the caller's params, and an empty string is passed when
            // it is absent.
            String sign = params.optString("key", "");
            requestParams.put("sign", toolUtil.sign(signParam, sign));
            setParams(requestParams);

        } catch (JSONException e) {
            // On a JSON failure the remaining steps are skipped, so setParams is never called for
            // this request.
            e.printStackTrace();
        }
    }

    @Override
    public int getRetryCount() {
        return 20;
    }


    @Override
    public boolean isValid() {
        return false;
    }


    private void notifyFailure(cc.quicklogin.a.e.a e) {
        // Every failure path marks the request to skip the cache before the callback runs.
        setSkipCache(true);
        if (getCallback() != null) {
            getCallback().onFailure(e);
        }
    }

    private void notifySuccess(String requestSuccessInfo) {
        if (getCallback() != null) {
            getCallback().onSuccess(requestSuccessInfo);
        }
    }

    @Override
    public void onQuickLoginResult(final cc.quicklogin.a.e.a response) {
        notifyFailure(response);
    }

    @Override
    public void onResponse(ApiResult response) {

        try {
            cc.quicklogin.a.e.a responseException;
            String responseString = response.getBody();
            JSONObject json = new JSONObject(responseString);
            // A missing code defaults to -1, which lands in the failure branch.
            int code = json.optInt("code", -1);
            String msg = json.optString("msg", "无错误信息返回");

            if (code == 0) {
                String dataInfo = json.optString("body");
                if (TextUtils.isEmpty(dataInfo)) {
                    ExceptionHandler.logInfo("get config info error, body is empty. code:" + code + ",msg:" + msg);
                    responseException = ErrorFactory.REQUEST_ERROR;
                } else {
                    // The config is applied and the update time recorded before notifySuccess, so
                    // listeners see the new settings; the early return keeps success from also
                    // reaching notifyFailure.
                    ApiConfigParser.applyRemoteConfig(context, dataInfo, getSession());
                    configStore.updateLastUpdateTime();
                    configStore.setForceUpdateConfig(false);
                    notifySuccess(responseString);
                    return;
                }
            } else {
                ExceptionHandler.logInfo("get config info error. code:" + code + ",msg:" + msg);
                responseException = ErrorFactory.REQUEST_ERROR;
            }

            notifyFailure(responseException);
        } catch (Exception e) {
            // Any parse or apply error, such as a body that is not JSON, ends as REQUEST_ERROR.
            ExceptionHandler.logInfo("get config info error. msg: " + e.getMessage());
            ExceptionHandler.logThrowable(e);
            notifyFailure(ErrorFactory.REQUEST_ERROR);
        }
    }

}
