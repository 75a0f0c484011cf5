/*
 * Performs a mobile-operator pre-fetch of a phone scrip for one-click login. prepare must run
 * first: it creates a trace id and a random AES key, collects device and network fields, encrypts
 * them into "reqdata", and sends the AES key as "encrypted". onResponse decrypts the "resultdata"
 * payload with that same AES key, queues an AuthTokenRequest with the scrip, and on success
 * reports the token, masked phone and app id to the callback, then queues a report request. Every
 * failure path goes through deliverResult.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import cc.quicklogin.core.error.QuickLoginException;

import org.json.JSONException;
import org.json.JSONObject;

public class PhoneScripRequest extends BaseAuthRequest {
    /**
     * Set in prepare and reused in the headers, the token request's "msgid" and the report, so one
     * trace id ties the whole exchange together.
     */
    private String traceId;
    /**
     * Generated in prepare and needed again in onResponse to decrypt the reply.
     */
    private String aesKey;
    private String operatorAppId;
    private String appKey, appSecret, signSecret;
    private String phoneId;

    public PhoneScripRequest(Context context, JSONObject params, AuthCallback options) {
        super(context, "https://rcs.cmpassport.com/unisdk/rs/getPrePhonescripForHttps", params, options);
    }

    @Override
    public boolean isEncrypted() {
        return true;
    }

    /**
     * Marks the request to skip the cache before forwarding the result, and does nothing further
     * when there is no callback.
     */
    private void deliverResult(final QuickLoginException exception) {
        setSkipCache(true);
        if (this.getOptions() != null) {
            this.getOptions().onQuickLoginResult(exception);
        }
    }

    @Override
    public void onQuickLoginResult(final QuickLoginException exception) {
        this.deliverResult(exception);
    }

    @Override
    public void onResponse(final HttpClientResponse httpClientResponse) {
        try {
            String resultCode;
            String desc;
            QuickLoginException quickLoginException;
            String body = httpClientResponse.getBody();
            if (!TextUtils.isEmpty(body)) {
                JSONObject jsonObject = new JSONObject(body);
                resultCode = jsonObject.optString("resultCode", "-1");
                desc = jsonObject.optString("desc", "");
                // Only "103000" counts as success; any other code produces a preGetMobileFailed
                // error that carries the server's desc.
                if ("103000".equals(resultCode)) {
                    // Spaces are removed before decryption.
                    String resultData = jsonObject.optString("resultdata", "").replaceAll(" ", "");
                    String decrypt = CryptoUtils.decrypt(resultData, aesKey, CryptoUtils.defaultIv, true);
                    jsonObject = new JSONObject(decrypt);
                    final String securityPhone = jsonObject.optString("securityphone");
                    final String s1 = jsonObject.optString("phonescrip");
                    final String s2 = jsonObject.optString("sourceid");
                    final JSONObject jsonObject2 = new JSONObject();
                    jsonObject2.put("scrip", s1);
                    jsonObject2.put("sourceid", s2);
                    jsonObject2.put("phone_id", phoneId);
                    jsonObject2.put("msgid", traceId);
                    // The scrip, source id, phone id and trace id go into a second queued request,
                    // and this request's callback answers only after that one finishes.
                    RequestManager2.getInstance(context).add(new AuthTokenRequest(context, jsonObject2, new AuthCallback() {
                        @Override
                        public void onSuccess(String token) {
                            final JSONObject resultJson = new JSONObject();
                            try {
                                // The token passed to the caller has "2" appended to it.
                                resultJson.put("token", token + "2");
                                resultJson.put("mobile", securityPhone);
                                resultJson.put("operatorAppId", operatorAppId);
                            } catch (JSONException ignored) {
                            }
                            if (getOptions() != null) {
                                getOptions().onSuccess(resultJson.toString());
                            }

                            try {
                                // The report is sent with a null callback, so its outcome never
                                // reaches the caller.
                                JSONObject params = new JSONObject();
                                params.put("traceId", traceId);
                                params.put("interfaceType", "getPrePhonescripForHttps;");
                                params.put("requestType", "preGetMobile");
                                ReportRequest reportRequest = new ReportRequest(context, params, null);
                                RequestManager2.getInstance(context).add(reportRequest, true);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onQuickLoginResult(QuickLoginException r) {
                            deliverResult(r);
                        }
                    }), true);
                } else if ("103414".equals(resultCode)) {
                    // This code also logs a warning about an illegal or empty operator app id,
                    // then fails like any other code.
                    RxCacheLogger.logWarning("中国移动appid非法或为空，请联系商务确认是否开通了中国移动一键登录功能！");
                    quickLoginException = AuthResultCodes.preGetMobileFailed.create("移动预取号失败，原因：" + desc);
                    this.deliverResult(quickLoginException);
                } else {
                    quickLoginException = AuthResultCodes.preGetMobileFailed.create("移动预取号失败，原因：" + desc);
                    this.deliverResult(quickLoginException);
                }
            } else {
                quickLoginException = AuthResultCodes.preGetMobileFailed.create("移动预取号失败");
                this.deliverResult(quickLoginException);
            }
        } catch (Exception e) {
            // Bad JSON, a failed decryption or any other exception in parsing ends in the same
            // generic failure.
            this.deliverResult(AuthResultCodes.preGetMobileFailed.create("移动预取号失败"));
        }
        RxCacheLogger.logDebug("PhoneScripRequest, httpClientResponse: " + httpClientResponse);
    }


    @Override
    public boolean isValid() {
        // Always reports invalid, for whatever logic in the base request consults this flag.
        return false;
    }

    @Override
    public int getRetryCount() {
        return 10;
    }

    @Override
    public void prepare() {
        try {
            JSONObject params = this.getParams();
            if (params == null) {
                params = new JSONObject();
            }
            // A new trace id comes from hashing a random UUID each time prepare runs.
            this.traceId = QuickLoginKeyGenerator.hash(UUID.randomUUID().toString());
            final AuthConfigStore instance = AuthConfigStore.getInstance(this.context);
            this.phoneId = instance.getCmPhoneId();
            final CachedCredential sdkInfo = CredentialDecoder.parseSdkInfo(instance.getCm1Info());
            // With no stored credential, the four fields become empty strings and the request is
            // still built.
            if (sdkInfo == null) {
                this.operatorAppId = "";
                this.appKey = "";
                this.appSecret = "";
                this.signSecret = "";
            } else {
                this.operatorAppId = sdkInfo.getAppId();
                this.appKey = sdkInfo.getNonce();
                this.appSecret = sdkInfo.getTimestamp();
                this.signSecret = sdkInfo.getToken();
            }
            // The timestamp is local time to the millisecond, 17 digits long.
            final String format = new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.getDefault()).format(new Date());
            final int simStatus = 3;
            final String operatorType = String.valueOf(OperatorDetector.getInstance(this.context).getType());
            final String networkType = OperatorDetector.getNetworkType(this.context);
            final String versionName = "5.8.1";
            final String sdkType = "quick_login_android_" + versionName;
            final String filterUa = "0";
            final String s2 = "";
            final String s3 = "7.0";
            final String s4 = "";
            final String s5 = "";
            final String s6 = "";
            final String s8 = "";
            final String s11 = "";

            // Computes a lowercased hash over the SDK type, app id, SIM status, operator, network,
            // brand, model, OS version, filter flag, trace id, timestamp and the three stored
            // secrets. It is appended to the request string below.
            final String s26 = QuickLoginKeyGenerator.hash(sdkType + this.operatorAppId + simStatus + operatorType + networkType + QuickLoginParams.getEncodedBrand() +
                    QuickLoginParams.getEncodedModel() + QuickLoginParams.getOsVersionName() + filterUa + this.traceId + format + this.appKey + this.appSecret + this.signSecret).toLowerCase();

            // Joins the fields with "&" in a fixed order. Empty values and the runs of bare "&"
            // still take up slots, so the position of each field is preserved.
            String decryptKey = "1.0&" + sdkType + "&" + this.operatorAppId + "&" + simStatus + "&" + s2 + "&" + s4 + "&" + s5 + "&" + operatorType + "&" + networkType + "&" +
                    QuickLoginParams.getEncodedBrand() + "&" + QuickLoginParams.getEncodedModel() +
                    "&" + QuickLoginParams.getOsVersionName() + "&" + filterUa + "&" + s3 + "&" + s6 + "&" + this.traceId + "&" + format + "&" + s8 + "&" +
                    "&" + "&" + s11 + "&" + "&" + "&" + "&" + "&" + "&" + this.appSecret + "&" + this.signSecret + "&" + s26 + "&" + "&" + "&";

            // The phone id is appended as a last field only when one is stored.
            if (!TextUtils.isEmpty(this.phoneId)) {
                decryptKey = decryptKey + "&" + this.phoneId;
            }
            // A fresh AES key is made on every prepare, and it is passed with the embedded key
            // string to signToBase64 to form "encrypted".
            this.aesKey = RandomIdGenerator.generate();
            params.put("encrypted", QuickLoginRsaUtils.signToBase64(this.aesKey, "MIGfMA0GCSaRDMe6DETQNBRPG8QBCYROmXWEbTX/ARD5oiPKZiRw3Fm9F1rXxCc4n5JMnaxFE6klKlKdUJlkYH5Qkk095ESxDBoe7Q6v9DFDe/VUUj9ln3EFX/iytNAstLvTAss8Ntdb2P1wMxH9dQsBNotF+nBbC5zKQGz+xLDBc4m91xWeG9+YI6gzSUV7IncIWTFUXlI/sBfjieSRMHCE", cc.quicklogin.sdk.crypto.SignAlgorithm.RSA1024withRSA.getValue()));
            // The joined string is encrypted with that AES key and a new 16-byte array as the IV.
            params.put("reqdata", CryptoUtils.encrypt(decryptKey, aesKey, new byte[16], true));
            this.setParams(params);
        } catch (Exception ex) {
            // An exception is only printed, so params may lack the encrypted fields.
            ex.printStackTrace();
        }
    }

    @Override public Map<String, String> getHeaders() {
        // Headers use the trace id and operator app id set in prepare, so they depend on prepare
        // having run.
        return QuickLoginParams.buildDefendParams(this.context, this.traceId, this.operatorAppId);
    }
}
