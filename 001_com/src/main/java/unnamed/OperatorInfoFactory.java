/*
 * Builds the HTTP pre-fetch request for one operator and stores it on a new OperatorInfo. preFetch
 * reads that operator's saved config from QuickLoginConfigStore, parses it with ApiConfigParser,
 * and falls back to a default MockExamSettings when parsing yields null. CM gets a signed JSON
 * body and CU a signed form body. CT is delegated to requestTelecom, which also encrypts its
 * parameters under a fresh AES key.
 */
package unnamed;

import android.content.Context;

import cc.quicklogin.sdk.crypto.SignAlgorithm;
import cc.quicklogin.sdk.open.OperatorType;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds the pre-fetch requests of the mobile operators.
 */
public class OperatorInfoFactory {

    /**
     * Builds the pre-fetch request for the given operator and stores it in a new OperatorInfo object.
     * @param context The application context.
     * @param operator The operator type.
     * @return The constructed OperatorInfo object.
     */
    public static OperatorInfo preFetch(Context context, String appId, OperatorType operator) {
        QuickLoginConfigStore configStore = QuickLoginConfigStore.getInstance(context);
        OperatorInfo operatorInfo = new OperatorInfo();

        MockExamSettings config;
        HttpRequest request;

        // Each branch stores only its own operator's request; any other operator value returns an
        // OperatorInfo with no request.
        switch (operator) {
            case CM:
                config = ApiConfigParser.parseAppInfo(configStore.getCmInfo());
                if (config == null) {
                    ExceptionHandler.logDebug("移动预取号未获取到配置信息，使用SDK默认配置信息");
                    config = new MockExamSettings();
                }
                request = new HttpRequest();
                try {
                    request.setUrl("https://verify.cmpassport.com/h5/getMobile");
                    request.setMethod("post");
                    // The config getters use index 0 for CM, 1 for CT and 2 for CU, apart from
                    // CT's client type, which follows mode.
                    String clientId = config.getAppId(0);
                    String deviceId = config.getDeviceId(0);
                    String key = config.getClientType(0);
                    String sid = config.getVersionName(0);
                    JSONObject body = new JSONObject();
                    String uuid = UUID.randomUUID().toString();
                    // Local time down to the millisecond as 17 digits, unlike the epoch
                    // milliseconds used for CT and CU.
                    String timestamp = new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.getDefault()).format(new Date());
                    // The uuid enters the signed string twice, matching its use as both traceid
                    // and msgId in the body.
                    String sign = QuickLoginKeyGenerator.sign(clientId + key + uuid + timestamp + uuid + sid + deviceId);
                    body.put("version", sid);
                    body.put("timestamp", timestamp);
                    body.put("appId", clientId);
                    body.put("businessType", key);
                    body.put("traceid", uuid);
                    body.put("sign", sign);
                    body.put("msgId", uuid);
                    request.setBody(body.toString());
                } catch (JSONException ignored) {
                }
                // Runs even when building the body threw a JSONException, so the CM request is
                // still stored, possibly without a body.
                request.setContentType("application/json");
                operatorInfo.setCmRequest(request);
                break;
            case CT:
                config = ApiConfigParser.parseAppInfo(configStore.getCtInfo());
                // Mode 1 makes requestTelecom read CT's client type from index 1 and add no
                // business-type parameter.
                requestTelecom(operatorInfo, config, 1);
                break;
            case CU:
                config = ApiConfigParser.parseAppInfo(configStore.getCuInfo());
                if (config == null) {
                    ExceptionHandler.logDebug("联通预取号未获取到配置信息，使用SDK默认配置信息");
                    config = new MockExamSettings();
                }
                request = new HttpRequest();
                try {
                    request.setUrl("https://opencloud.wostore.cn/openapi/netuid/preGetMobile/v1");
                    request.setMethod("post");
                    String appId2 = config.getAppId(2);
                    String dataFormat = config.getResponseFormat(2);
                    String clientType = config.getVersionCode(2);
                    String version = config.getVersionName(2);
                    String timestamp2 = String.valueOf(System.currentTimeMillis());
                    // Signs appId, client type, format, the literal CU, timestamp and version in
                    // that order, although the body carries only some of these.
                    String sign2 = QuickLoginKeyGenerator.sign(appId2 + clientType + dataFormat + "CU" + timestamp2 + version);
                    request.setBody(String.format("client_type=%s&format=%s&operatortype=CU&timeStamp=%s&sign=%s", clientType, dataFormat, timestamp2, sign2));
                    Map<String, String> headers = new HashMap<>();
                    headers.put("version", version);
                    headers.put("client_id", appId2);
                    request.setParams(headers);
                    request.setContentType("application/x-www-form-urlencoded");
                    // Inside the try, so if any earlier step throws, no CU request is stored at
                    // all.
                    operatorInfo.setCuRequest(request);
                } catch (Exception ignored) {
                }
                break;
        }
        return operatorInfo;
    }

    /**
     * Builds the CT request into operatorInfo and returns that same object; mode picks the
     * client-type index, and a null config falls back to defaults.
     */
    public static OperatorInfo requestTelecom(OperatorInfo operatorInfo, MockExamSettings config, int mode) {
        if (config == null) {
            ExceptionHandler.logDebug("电信预取号未获取到配置信息，使用SDK默认配置信息");
            config = new MockExamSettings();
        }

        HttpRequest request = new HttpRequest();

        try {
            request.setUrl("https://id6.me/auth/preauth.do");
            request.setMethod("post");
            String appId = config.getAppId(1);
            String deviceId = config.getDeviceId(1);
            String format = config.getResponseFormat(1);
            String version = config.getVersionName(1);
            String clientType = config.getVersionCode(mode);
            String token = config.getToken(1);
            // A new AES key per call; it is kept on the request and also turned into paramKey
            // below.
            String aesKey = AesCrypto.generateKey();
            request.setKey(aesKey);
            String timestamp = String.valueOf(System.currentTimeMillis());
            String paramKey = QuickLoginRsaUtils.signToHex(aesKey, token, SignAlgorithm.RSA1024withRSA.getAlgorithm());
            String params = "timeStamp=" + timestamp;
            // For example, mode 3 gives "timeStamp=<ms>&bussinessType=qhx", while mode 1 gives
            // just "timeStamp=<ms>".
            if (mode == 3) {
                params = params + "&bussinessType=qhx";
            }

            // Only these parameters are encrypted into paramStr; the other fields go into the body
            // as they are.
            String paramStr = AesCrypto.encrypt(params, aesKey, "0000000000000000".getBytes(), false);
            String signSource = appId + clientType + format + paramKey + paramStr + version;
            // HMAC-SHA1 over signSource and deviceId, hex-encoded; signSource lists the body
            // fields in body order, without sign.
            String sign = Sha1Digest.toHexString(Sha1Digest.hmacSha1(signSource, deviceId));
            params = "appId=" + appId + "&clientType=" + clientType + "&format=" + format + "&version=" + version + "&paramKey=" + paramKey + "&paramStr=" + paramStr + "&sign=" + sign;
            request.setBody(params);
        } catch (Exception ignored) {
        }

        // Reached after any caught exception too, so a CT request is stored even if its body was
        // never set.
        request.setContentType("application/x-www-form-urlencoded");
        operatorInfo.setCtRequest(request);
        return operatorInfo;
    }
}
