/*
 * Builds and handles a carrier number-prefetch request. prepare() reads stored credentials, then
 * calls Helper methods by reflection to get the endpoint path, an encrypted request body and a
 * response key, and passes them to the base request through setPath and setData. onResponse()
 * takes the gw_auth value from the cookies, decodes and decrypts the data field with that key, and
 * sends token, mobile, expiry, auth code and app id to the listener as JSON. Every failure goes
 * through notifyFailure, which sets skip-cache before calling onFailure. prepare() must run first,
 * because decryptKey and operatorAppId are only set there.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import cc.quicklogin.core.model.QuickLoginError;
import cn.duia.chinatelecom.account.api.Helper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 电信预取号请求
 */
public class TelecomPrefetchRequest extends BaseAuthRequest {
    /**
     * Taken from field "k" of the prepared payload and used in onResponse to decrypt the response
     * bytes; it stays null if prepare stopped early.
     */
    private String decryptKey;
    private String appSecret;
    /**
     * Copied from the decoded credential in prepare and returned unchanged in the success JSON.
     */
    private String operatorAppId;

    public TelecomPrefetchRequest(Context context, JSONObject requestObject, QuickLoginResultListener requestOptions) {
        // This URL is only a default, since prepare() may replace it through setPath.
        super(context, "https://id6.me/auth/presdk.do", requestObject, requestOptions);
    }

    @Override
    public boolean isValid() {
        return false;
    }

    @Override
    public boolean isEncrypted() {
        return true;
    }

    @Override
    public boolean isCacheable() {
        return true;
    }

    @Override
    public void prepare() {
        try {
            // keeps the ClassNotFoundException handler reachable
            if (false) {
                throw (ClassNotFoundException) null;
            }
            ConfigStore configStore = ConfigStore.getInstance(context);
            AuthTelecomConfig telecomConfig = configStore.getTelecomConfig();

            CachedCredential credential = CredentialDecoder.decodeCredential(telecomConfig);
            // A null credential means there is no usable stored config, so the failure is reported
            // and no path or data is set.
            if (credential == null) {
                notifyFailure(AuthResultCodes.ErrorFactory.create("电信预取号失败，原因：电信SDK初始化失败了，请检查是否开通了电信一键登录权限。"));
                return;
            }
            operatorAppId = credential.getOperatorAppId();
            appSecret = credential.getAppSecret();
            int sdkFlag = Helper.flag;
            String path = "https://id6.me/auth/presdk.do";

            // Looks through Helper's declared methods by name and invokes the first match
            // statically with true; if nothing matches, path keeps the default.
            for (Method method : Helper.class.getDeclaredMethods()) {
                if ("cepahsul".equals(method.getName())) {
                    path = (String) method.invoke(null, true);
                    break;
                }
            }

            // Covers the reflective call returning null or an empty string.
            if (TextUtils.isEmpty(path)) {
                path = "https://id6.me/auth/presdk.do";
            }

            setPath(path);
            String result = null;
            for (Method method : Helper.class.getDeclaredMethods()) {
                if ("dnepah".equals(method.getName())) {
                    result = (String) method.invoke(null, context, operatorAppId, appSecret, "tyx", 3600, false, true, "");
                    RxCacheLogger.debug("dnepah received");
                    break;
                }
            }
            // result stays null when no method has the searched name, and that case is reported
            // here as a parameter error.
            if (TextUtils.isEmpty(result)) {
                notifyFailure(AuthResultCodes.ErrorFactory.create("电信预取号失败，原因：请求参数错误！"));
                return;
            }
            // optString returns "" for a missing "p" or "k" instead of throwing, so an incomplete
            // payload still reaches setData.
            JSONObject object = new JSONObject(result);
            String data = object.optString("p");
            decryptKey = object.optString("k");//解密响应用的Key
            setData(data);
        } catch (ClassNotFoundException e) {
            notifyFailure(AuthResultCodes.SDK_MISSING);
        } catch (IllegalAccessException | JSONException | InvocationTargetException e) {
            e.printStackTrace();
            notifyFailure(AuthResultCodes.ErrorFactory.create("电信预取号失败，原因：" + e.getMessage()));
        }
    }

    @Override
    public int getRetryCount() {
        return 10;
    }

    @Override
    public Map<String, String> getHeaders() {
        return HeaderBuilder.build(context);
    }

    @Override
    public void onResponse(HttpClientResponse httpClientResponse) {
        try {
            String responseStr = httpClientResponse.getBody();
            String cookie = httpClientResponse.getCookies();
            String authCode = null;
            if (!TextUtils.isEmpty(cookie)) {
                String[] cookies = cookie.split(";");
                for (String item : cookies) {
                    if (item.contains("gw_auth")) {
                        authCode = item.replace("gw_auth=", "");
                        break;
                    }
                }
            }

            if (!TextUtils.isEmpty(responseStr)) {
                JSONObject jsonRSP = new JSONObject(responseStr);
                // A missing "result" field defaults to "-1", so such a body goes to
                // handleErrorResult.
                String resultCode = jsonRSP.optString("result", "-1");
                String resultMsg = jsonRSP.optString("msg", "");
                if ("0".equals(resultCode)) {
                    String encData = jsonRSP.optString("data");
                    byte[] bytes = ResponseDecoder.decode(encData);

                    // The array stays empty if no matching method is found, which gives an empty
                    // string and the empty-accessCode failure below.
                    byte[] bytes1 = new byte[0];

                    int sdkFlag = Helper.flag;
                    for (Method method : Helper.class.getDeclaredMethods()) {
                        if ("dnepmret".equals(method.getName())) {
                            bytes1 = (byte[]) method.invoke(null, bytes, decryptKey);
                            break;
                        }
                    }

                    String result = new String(bytes1);
                    RxCacheLogger.debug("ctSdkRequest result received");
                    if (!TextUtils.isEmpty(result)) {
                        JSONObject jsonResult = new JSONObject(result);
                        String accessCode = jsonResult.optString("accessCode", "");
                        String phoneNumber = jsonResult.optString("number", "");
                        // Defaults to 3600 when the response has no expiredTime.
                        int expiredTime = jsonResult.optInt("expiredTime", 3600);
                        JSONObject resultObject = new JSONObject();
                        // The literal "3" is appended to accessCode, so "abc" becomes "abc3" and
                        // an empty accessCode becomes "3".
                        resultObject.put("token", accessCode + "3");
                        resultObject.put("mobile", phoneNumber);
                        resultObject.put("expiredTime", expiredTime);
                        // org.json removes the key when the value is null, so authCode is absent
                        // if no gw_auth cookie was found.
                        resultObject.put("authCode", authCode);
                        resultObject.put("operatorAppId", operatorAppId);

                        // The success path does not go through notifyFailure, so skip-cache is not
                        // set here.
                        if (getOptions() != null) {
                            getOptions().onSuccess(resultObject.toString());
                        }
                    } else {
                        //电信 accessCode 为空
                        notifyFailure(AuthResultCodes.ErrorFactory.create("电信预取号失败，原因：accessCode返回结果为空！"));
                    }
                } else {
                    handleErrorResult(resultCode, resultMsg);
                }
            } else {
                notifyFailure(AuthResultCodes.ErrorFactory.create("电信预取号失败，未返回结果"));
            }
        } catch (Exception e) {
            // Catches any exception, including JSON parsing and reflective invoke errors; the
            // debug log below still runs afterwards.
            notifyFailure(AuthResultCodes.ErrorFactory.create("电信预取号失败，错误信息：" + e.getMessage()));
        }
        RxCacheLogger.debug("CTSdkRequest, httpClientResponse: " + httpClientResponse);
    }

    @Override
    public void onQuickLoginResult(QuickLoginError result) {
        // Errors from the quick-login pipeline take the same failure path, so they also set
        // skip-cache.
        notifyFailure(result);
    }

    /**
     * 处理服务端返回的错误码
     *
     * @param errorCode 错误码
     * @param errorMsg  错误信息
     */
    private void handleErrorResult(String errorCode, String errorMsg) {
        // Code "-6" marks the stored config as invalid in ConfigStore, and the failure is still
        // reported below.
        if ("-6".equals(errorCode)) {
            ConfigStore configStore = ConfigStore.getInstance(context);
            configStore.setCacheInvalid(true);
        }
        if ("-20005".equals(errorCode)) {
            // For "-20005" the app's package name and signature are added to the message so they
            // can be compared with the registered values.
            errorMsg = errorMsg + "应用包名：" + context.getPackageName() + "，签名：" + AppSignatureHelper.getInstance(context).getSignature() + "，请检查是否与报备的一致！";
        }
        RxCacheLogger.error("电信预取号失败，原因：" + errorCode + "," + errorMsg);
        notifyFailure(AuthResultCodes.ErrorFactory.create("电信预取号失败，原因：" + errorCode + "," + errorMsg));
    }

    private void notifyFailure(QuickLoginError error) {
        // Set before the callback, so the request is excluded from caching even when no listener
        // is attached.
        setSkipCache(true);
        if (getOptions() != null) {
            getOptions().onFailure(error);
        }
    }
}
