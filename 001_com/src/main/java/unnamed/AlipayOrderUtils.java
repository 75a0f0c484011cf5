/*
 * Builds an app payment order in three steps. buildOrderParamMap fills the request parameters, and
 * buildOrderParam joins them URL-encoded in the map's iteration order. getSign signs the same
 * pairs sorted by key and unencoded. The caller passes the same map to both joining methods, and
 * getSign returns its result already prefixed with "sign=".
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 支付宝 App 支付订单串：参数表（业务参数放在 biz_content JSON 里）、URL 编码的 key=value 串，
 * 以及按 key 排序的未编码参数串上的 RSA 签名（rsa2 为 SHA256withRSA，否则 SHA1withRSA）。
 */
public class AlipayOrderUtils {

    public static Map<String, String> buildOrderParamMap(String app_id, boolean rsa2, String ordersn, String title,
                                                         String paymoney, String body, String callUrl, String notifyUrl) {
        JSONObject bizContent = new JSONObject();
        try {
            bizContent.put("timeout_express", "30m");
            bizContent.put("product_code", "QUICK_MSECURITY_PAY");
            bizContent.put("total_amount", paymoney);
            bizContent.put("subject", title);
            bizContent.put("body", body);
            bizContent.put("out_trade_no", ordersn);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Map<String, String> keyValues = new HashMap<String, String>();
        keyValues.put("app_id", app_id);
        keyValues.put("biz_content", bizContent.toString());
        keyValues.put("charset", "utf-8");
        keyValues.put("method", "alipay.trade.app.pay");
        keyValues.put("sign_type", rsa2 ? "RSA2" : "RSA");
        // The time is formatted in the device's default time zone.
        keyValues.put("timestamp", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date()));
        keyValues.put("version", "1.0");
        keyValues.put("return_url", callUrl);
        keyValues.put("notify_url", notifyUrl);
        return keyValues;
    }

    public static String buildOrderParam(Map<String, String> map) {
        // Keys come out in HashMap order, which is unspecified and unrelated to the sorted order
        // that getSign uses.
        List<String> keys = new ArrayList<String>(map.keySet());
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < keys.size(); i++) {
            String key = keys.get(i);
            if (i > 0) {
                sb.append("&");
            }
            sb.append(buildKeyValue(key, map.get(key), true));
        }
        return sb.toString();
    }

    public static String getSign(Map<String, String> map, String rsaKey, boolean rsa2) {
        List<String> keys = new ArrayList<String>(map.keySet());
        // Natural String order puts the nine keys from buildOrderParamMap as app_id, biz_content,
        // charset, method, notify_url, return_url, sign_type, timestamp, version.
        Collections.sort(keys);
        StringBuilder authInfo = new StringBuilder();
        for (int i = 0; i < keys.size(); i++) {
            String key = keys.get(i);
            if (i > 0) {
                authInfo.append("&");
            }
            authInfo.append(buildKeyValue(key, map.get(key), false));
        }

        String oriSign = RsaSigner.sign(authInfo.toString(), rsaKey, rsa2);
        // A null signature from RsaSigner still yields the text "sign=" with an empty value;
        // otherwise the signature is URL-encoded as UTF-8.
        return "sign=" + encode(oriSign == null ? "" : oriSign);
    }

    private static String buildKeyValue(String key, String value, boolean isEncode) {
        // With encoding, a null value becomes empty text; without it, string concatenation writes
        // null as the four letters null.
        return key + "=" + (isEncode ? encode(value) : value);
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value == null ? "" : value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Every Java platform must support UTF-8, so this fallback to the raw value is not
            // reached in practice.
            return value;
        }
    }
}
