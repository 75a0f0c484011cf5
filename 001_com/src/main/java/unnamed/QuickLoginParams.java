/*
 * Builds request parameter maps for a quick-login service and supplies URL-encoded device details.
 * The four build methods fill the same traceId, appid, interfaceVersion and sdkVersion keys. They
 * differ only in where traceId comes from, which interface version they report, and an extra
 * defendEOF flag.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class QuickLoginParams {
    public static String getOsVersionName() {
        return "android" + Build.VERSION.RELEASE;
    }

    /**
     * Percent-encodes the brand as UTF-8, so spaces become '+' and reserved characters become %XX
     * escapes. If encoding fails, it falls back to an empty string.
     */
    public static String getEncodedBrand() {
        try {
            return URLEncoder.encode(Build.BRAND, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return "";
    }

    public static String getEncodedModel() {
        try {
            return URLEncoder.encode(Build.MODEL, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return "";
    }

    /**
     * Puts the caller's traceId in as given and reports interface version 7.0.
     */
    public static Map<String, String> buildParams(Context context, String encryptedNonNullParam1, String clientId) {
        Map<String, String> params = new HashMap<>();
        params.put("traceId", encryptedNonNullParam1);
        params.put("appid", clientId);
        params.put("interfaceVersion", "7.0");
        params.put("sdkVersion", "quick_login_android_5.8.1");
        return params;
    }

    /**
     * Same keys and values as buildParams, plus defendEOF set to "1".
     */
    public static Map<String, String> buildDefendParams(Context context, String encryptedNonNullParam1, String clientId) {
        Map<String, String> params = new HashMap<>();
        params.put("traceId", encryptedNonNullParam1);
        params.put("appid", clientId);
        params.put("interfaceVersion", "7.0");
        params.put("sdkVersion", "quick_login_android_5.8.1");
        params.put("defendEOF", "1");
        return params;
    }

    /**
     * Makes its own traceId by passing a fresh random UUID string through
     * QuickLoginKeyGenerator.generate, rather than taking one from the caller.
     */
    public static Map<String, String> buildRandomTraceParams(Context context, String clientId) {
        Map<String, String> params = new HashMap<>();
        params.put("traceId", QuickLoginKeyGenerator.generate(UUID.randomUUID().toString()));
        params.put("appid", clientId);
        params.put("interfaceVersion", "7.0");
        params.put("sdkVersion", "quick_login_android_5.8.1");
        return params;
    }

    /**
     * Differs from buildParams only in reporting interface version 6.0.
     */
    public static Map<String, String> buildLegacyParams(Context context, String encryptedNonNullParam1, String clientId) {
        Map<String, String> params = new HashMap<>();
        params.put("traceId", encryptedNonNullParam1);
        params.put("appid", clientId);
        params.put("interfaceVersion", "6.0");
        params.put("sdkVersion", "quick_login_android_5.8.1");
        return params;
    }


}
