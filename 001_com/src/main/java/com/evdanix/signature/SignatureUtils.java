/*
 * Static helper that adds common parameters and a signature to a request parameter string, keeping
 * its configuration in static fields set by the init overloads. When privacy mode is on, init must
 * succeed before getSignature, because the stored token is appended and getToken throws
 * SignatureNotInitException without one. getSignature adds appType, token, app version and
 * platform when they are absent, sorts the pairs by key and joins them. It appends the sign key,
 * passes the result to MD5.GetMD5Code and adds the hash as the signature parameter.
 */
package com.evdanix.signature;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import com.evdanix.unique_id.DuiaUniqueID;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class SignatureUtils {
    private static String appVersion = "1.0.0";
    private static int appType = 0;
    private static String token = null;
    /**
     * When false, no token is appended and init skips the device-id lookup, passing "-1" as the
     * token.
     */
    private static boolean mPrivacyState = true;
    private static String SIGNKEY = "YOUR_SIGN_KEY";
    /**
     * Default parameter names; the init overloads that take a rename map overwrite them for all
     * later calls.
     */
    private static String KEY_TOKEN = "signtoken";
    private static String KEY_SIGN = "signature";
    private static String KEY_PLATFORM = "platform";
    private static String KEY_APP_VERSION = "appVersion";

    /**
     * Returns "1.0.0" for a null context or a failed package lookup; a null versionName can still
     * come back, and init ignores it.
     */
    private static String getAppVersion(Context context) {
        if (context == null) {
            return "1.0.0";
        } else {
            String result = "1.0.0";

            try {
                result = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            } catch (Exception e) {
                e.printStackTrace();
            }

            return result;
        }
    }

    private static String getMacFromDevice(Context context, int tryCount) {
        WifiManager wifiManager = (WifiManager)context.getSystemService(Context.WIFI_SERVICE);
        String result = tryGetMAC(wifiManager);
        boolean isCloseMAC = false;
        if (!"".equals(result)) {
            return result;
        } else {
            isCloseMAC = tryOpenMAC(wifiManager);

            for(int i = 0; i < tryCount; ++i) {
                if (i != 0) {
                    try {
                        Thread.sleep(100L);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }

                result = tryGetMAC(wifiManager);
                if (!"".equals(result)) {
                    break;
                }
            }

            if (isCloseMAC) {
                tryCloseMAC(wifiManager);
            }

            return result;
        }
    }

    /**
     * Names found in keyRename under "KEY_TOKEN", "KEY_SIGN", "KEY_PLATFORM" and "KEY_APP_VERSION"
     * override the static names only for this call.
     */
    public static String getSignature(String content, HashMap<String, String> keyRename, String key) throws UnsupportedEncodingException {
        String key_token = KEY_TOKEN;
        String key_sign = KEY_SIGN;
        String key_platform = KEY_PLATFORM;
        String key_app_version = KEY_APP_VERSION;
        if (keyRename != null) {
            if (keyRename.get("KEY_TOKEN") != null) {
                key_token = (String)keyRename.get("KEY_TOKEN");
            }

            if (keyRename.get("KEY_SIGN") != null) {
                key_sign = (String)keyRename.get("KEY_SIGN");
            }

            if (keyRename.get("KEY_PLATFORM") != null) {
                key_platform = (String)keyRename.get("KEY_PLATFORM");
            }

            if (keyRename.get("KEY_APP_VERSION") != null) {
                key_app_version = (String)keyRename.get("KEY_APP_VERSION");
            }
        }

        StringBuffer buffer = new StringBuffer();
        if (content != null && !content.equals("")) {
            // Presence checks are substring tests on the whole string, so a name that appears
            // anywhere, even inside a value, counts as present.
            if (!content.contains("appType")) {
                content = content + "&appType=" + appType;
            }

            if (!content.contains(key_token) && mPrivacyState) {
                content = content + "&" + key_token + "=" + getToken();
            }

            if (!content.contains(key_app_version)) {
                content = content + "&" + key_app_version + "=" + appVersion;
            }

            if (!content.contains(key_platform)) {
                content = content + "&" + key_platform + "=1";
            }
        } else {
            // With no content, all four common parameters are added without checks.
            content = content + "appType=" + appType;
            if (mPrivacyState) {
                content = content + "&" + key_token + "=" + getToken();
            }

            content = content + "&" + key_app_version + "=" + appVersion;
            content = content + "&" + key_platform + "=1";
        }

        // The signature is computed over the URL-decoded pairs, while the string that is returned
        // keeps its original encoding.
        String decodeURL = URLDecoder.decode(content, "UTF-8");
        String[] paramsArray = decodeURL.split("&");
        ArrayList<Param> paramsList = new ArrayList();
        String[] pairs = paramsArray;
        int count = paramsArray.length;

        for(int i = 0; i < count; ++i) {
            String param = pairs[i];
            // Splits only at the first '=', so values may contain '='; a piece with no '=' is left
            // out of the signature but stays in the returned string.
            String[] temp = param.split("=", 2);
            if (temp.length == 2) {
                paramsList.add(new Param(temp[0], temp[1]));
            }
        }

        if (paramsList.size() > 0) {
            // Keys are ordered by String.compareTo. For example, "b=2&a=1" with the defaults sorts
            // as a, appType, appVersion, b, platform, signtoken before joining.
            Collections.sort(paramsList, new Comparator<Param>() {
                public int compare(Param o1, Param o2) {
                    return o1.getKey().compareTo(o2.getKey());
                }
            });
            Iterator iterator = paramsList.iterator();

            while(iterator.hasNext()) {
                Param param = (Param)iterator.next();
                buffer.append(param.getKey());
                buffer.append("=");
                buffer.append(param.getValue());
                buffer.append("&");
            }

            // Removes the trailing '&' left by the loop.
            buffer.deleteCharAt(buffer.length() - 1);
        }

        // A string that already has a signature parameter is returned with the common parameters
        // added but is not signed again.
        if (content != null && content.contains(key_sign + "=")) {
            return content;
        } else {
            // The sign key is appended straight after the last value, with no separator, before
            // hashing.
            content = content + "&" + key_sign + "=" + MD5.GetMD5Code(buffer.append(key).toString());
            return content;
        }
    }

    public static String getSignature(String content) throws UnsupportedEncodingException {
        return getSignature(content, (HashMap)null, SIGNKEY);
    }

    private static String getToken() throws SignatureNotInitException {
        if (token != null && !token.equals("")) {
            return token;
        } else {
            throw new SignatureNotInitException("Signature not init in application");
        }
    }

    /**
     * With privacy mode on, this reuses the token cached in the "mac" SharedPreferences. Failing
     * that, it asks DuiaUniqueID, then TelephonyManager.getDeviceId, then falls back to
     * "020000000000", and caches the result. With privacy mode off it passes "-1". The context is
     * cast to Application, so callers must pass one.
     */
    public static boolean init(Context ctx, int type) {
        String resultToken = "-1";

        if (mPrivacyState) {
            DuiaUniqueID.Companion deviceIDUtils = DuiaUniqueID.Companion;
            deviceIDUtils.getINSTANCE().init((Application) ctx);

            SharedPreferences shellSP = ctx.getSharedPreferences("mac", Context.MODE_MULTI_PROCESS |Context.MODE_PRIVATE);

            resultToken = shellSP.getString("token","");
            // The fallback value is treated like a missing token, so each init retries the lookup
            // until a real id is found.
            if (resultToken.equals("") || resultToken.equals("020000000000")) {
                resultToken = deviceIDUtils.getINSTANCE().getUniqueID();

                if (resultToken == null || resultToken.equals("")) {
                        try {
                            resultToken = ((TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
                        } catch (SecurityException exception) {
                            //一部分手机在无READ_PHONE_STATE权限下调用此方法会抛出SecurityException
                        }
                }
                if (resultToken == null || resultToken.equals("")) {
                    resultToken = "020000000000";
                }
                // commit writes synchronously, so the token is stored before init continues.
                shellSP.edit().putString("token",resultToken).commit();
            }
        }
        return init(ctx, type, resultToken);
    }

    /**
     * Stores the token, type and app version only for a non-empty token; otherwise it returns
     * false and keeps the previous state.
     */
    public static boolean init(Context ctx, int type, String token) {
        if (token != null && !token.equals("")) {
            SignatureUtils.token = token;
            appType = type;
            String tempVersion = getAppVersion(ctx);
            if (tempVersion != null && !tempVersion.equals("")) {
                appVersion = tempVersion;
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Renames change the static names, so they affect every later getSignature call that has no
     * per-call override.
     */
    public static boolean init(Context ctx, int type, Map<String, String> keyRename) {
        if (keyRename != null) {
            if (keyRename.get("KEY_TOKEN") != null) {
                KEY_TOKEN = (String)keyRename.get("KEY_TOKEN");
            }

             if(keyRename.get("KEY_SIGN")!=null){
                KEY_SIGN=keyRename.get("KEY_SIGN");
            }
             if(keyRename.get("KEY_PLATFORM")!=null){
                KEY_PLATFORM=keyRename.get("KEY_PLATFORM");
            }
             if(keyRename.get("KEY_APP_VERSION")!=null){
                KEY_APP_VERSION=keyRename.get("KEY_APP_VERSION");
            }
        }

        return init(ctx, type);
    }

    /**
     * Sets the key used by the one-argument getSignature before the other settings are applied.
     */
    public static boolean init(Context ctx, int type, Map<String, String> keyRename, String signKey) {
        SIGNKEY = signKey;
        return init(ctx, type, keyRename);
    }

    /**
     * The privacy state is set first because it decides whether init looks up a device id.
     */
    public static boolean init(Context ctx, int type, boolean privacyState) {
        mPrivacyState = privacyState;
        return init(ctx, type);
    }

    private static void tryCloseMAC(WifiManager wifiManager) {
        wifiManager.setWifiEnabled(false);
    }

    private static String tryGetMAC(WifiManager wifiManager) {
        WifiInfo wl_info = wifiManager.getConnectionInfo();
        return wl_info != null && wl_info.getMacAddress() != null ? wl_info.getMacAddress().replaceAll(":", "").trim().toUpperCase() : null;
    }

    private static boolean tryOpenMAC(WifiManager wifiManager) {
        boolean result = true;
        int wifiState = wifiManager.getWifiState();
        if (wifiState != 3 && wifiState != 2) {
            wifiManager.setWifiEnabled(true);
        } else {
            result = false;
        }

        return result;
    }

    /**
     * Key and value pair used to sort parameters while building the string that is signed.
     */
    public static class Param {
        private String key;
        private String value;

        public Param(String key, String value) {
            this.key = key;
            this.value = value;
        }

        public String getKey() {
            return this.key;
        }

        public String getValue() {
            return this.value;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
