/*
 * Performs a pre-authorization request for one-tap login. prepare builds request parameters from
 * stored SDK credentials and sets them as the request data. onResponse decrypts the returned data
 * into a token result. appId and requestParams are filled by prepare and read by onResponse, so
 * prepare must run first. Each failure path goes through deliverFailure, which sets skip-cache and
 * passes an AuthError to the result listener. Success instead passes a JSON string with token,
 * mobile, expiredTime and operatorAppId.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.util.Map;

import org.json.JSONObject;

import cc.quicklogin.auth.entity.AuthError;

/**
 * Quicklogin电信预取号请求类
 */
public class PreAuthRequest extends QuickLoginRequest {

    private String appId;
    private String appKey;
    /**
     * Holds both the params that prepare sets as the request data and the key that onResponse uses
     * to decrypt the reply.
     */
    private RequestParams requestParams;

    public PreAuthRequest(Context context, JSONObject data, QuickLoginResultListener options) {
        super(context, "https://id6.me/auth/preauth.do", data, options);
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
            AuthConfigStore config = AuthConfigStore.getInstance(context);
            // A null parse result means no usable stored credentials, which is reported as a
            // failure and ends preparation.
            CachedCredential dto = ApiConfigParser.parseSdkInfo(config.getSdkInfo());

            if (null == dto) {
                AuthError ctSdkError = ErrorFactory.PRE_AUTH_FAILED.create("电信预取号失败，原因：电信SDK初始化失败了，请检查是否开通了电信一键登录权限。");
                deliverFailure(ctSdkError);
                return;
            }

            appId = dto.getAppId();
            appKey = dto.getAppKey();

            OperatorInfo operatorInfo = new OperatorInfo();
            MockExamSettings sdkConfig = new MockExamSettings();
            sdkConfig.setAppId(appId);
            // The app key is stored through the device-id setter, and this config is then passed
            // to OperatorInfoFactory.populate to fill operatorInfo.
            sdkConfig.setDeviceId(appKey);

            OperatorInfoFactory.populate(operatorInfo, sdkConfig, 3);
            requestParams = operatorInfo.getRequestParams();

            if (null == requestParams) {
                AuthError ctSdkError = ErrorFactory.PRE_AUTH_FAILED.create("电信预取号失败，原因：请求参数拼接异常！");
                deliverFailure(ctSdkError);
                return;
            }
            // Data is set only after both null checks pass, so an early return leaves it unset
            // with the listener already notified.
            setData((Object) requestParams.getParams());
        } catch (Exception e) {
            e.printStackTrace();
            AuthError ctSdkError = ErrorFactory.PRE_AUTH_FAILED.create("电信预取号失败，原因：" + e.getMessage());
            deliverFailure(ctSdkError);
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
    public void onResponse(ApiResult response) {
        try {
            String body = response.getBody();
            if (!TextUtils.isEmpty(body)) {
                JSONObject jsonResult = new JSONObject(body);

                // A missing result field defaults to -1, so a body without it is treated as a
                // failure.
                int result = jsonResult.optInt("result", -1);
                String msg = jsonResult.optString("msg", "");
                if (result != 0) {
                    handleFailure(result, msg);
                } else {
                    String data = jsonResult.optString("data", "");
                    String key = requestParams.getKey();
                    // Decryption is tried only with a 16-character key, and any other length is
                    // reported as a decryption failure. A null key throws here and lands in the
                    // catch block.
                    if (16 == key.length()) {
                        final String token = Helper.decrypt(data, key, Helper.IV, false);
                        ExceptionHandler.info("ctApiRequest result received");
                        if (!TextUtils.isEmpty(token)) {
                            JSONObject jsonObject = new JSONObject(token);
                            String accessCode = jsonObject.optString("accessCode", "");
                            String number = jsonObject.optString("number", "");

                            // The value defaults to 3600 when the decrypted payload has no
                            // expiredTime.
                            int expiredTime = jsonObject.optInt("expiredTime", 3600);

                            JSONObject resData = new JSONObject();
                            // A literal "4" is appended to the access code before it is returned
                            // as the token.
                            accessCode += "4";
                            resData.put("token", accessCode);
                            resData.put("mobile", number);
                            resData.put("expiredTime", expiredTime);
                            resData.put("operatorAppId", appId);

                            // On success onResult receives a JSON string, while each failure path
                            // passes it an AuthError.
                            if (getOptions() != null)
                                getOptions().onResult(resData.toString());
                        } else {
                            AuthError ctSdkError = ErrorFactory.PRE_AUTH_FAILED.create("电信预取号失败，原因：accessCode返回结果为空！");
                            deliverFailure(ctSdkError);
                        }
                    } else {
                        AuthError ctSdkError = ErrorFactory.PRE_AUTH_FAILED.create("电信预取号失败，原因：解密失败！");
                        deliverFailure(ctSdkError);
                    }
                }
            } else {
                AuthError ctSdkError = ErrorFactory.PRE_AUTH_FAILED.create("电信预取号失败，原因：未返回结果");
                deliverFailure(ctSdkError);
            }
        } catch (Exception e) {
            AuthError ctSdkError = ErrorFactory.PRE_AUTH_FAILED.create("电信预取号失败，错误信息：" + e.getMessage());
            deliverFailure(ctSdkError);
        }
        // The response is logged after every outcome, including the failures caught above.
        ExceptionHandler.info("CTSdkRequest, httpClientResponse: " + response);
    }

    private void handleFailure(int result, String msg) {
        // A result of -6 marks the stored config invalid before the failure is reported.
        if (-6 == result) {
            AuthConfigStore config = AuthConfigStore.getInstance(context);
            config.setInvalid(true);
        }
        if (-20005 == result) {
            // For -20005 the message is extended with the package name and the app signature, so
            // they can be compared with the registered values.
            msg += "应用包名：" + context.getPackageName() + "，签名："
                    + AppSignatureHelper.getInstance(context).getSignature() + "，请检查是否与报备的一致！";
        }
        ExceptionHandler.error("电信预取号失败，原因：" + result + "," + msg);
        AuthError ctSdkError = ErrorFactory.PRE_AUTH_FAILED.create("电信预取号失败，原因：" + result + "," + msg);
        deliverFailure(ctSdkError);
    }

    private void deliverFailure(AuthError error) {
        // Skip-cache is set before the listener is notified.
        setSkipCache(true);
        if (getOptions() != null)
            getOptions().onResult(error);
    }

    @Override
    public void onQuickLoginResult(cc.quicklogin.a.e.a error) {
        deliverFailure(error);
    }
}
