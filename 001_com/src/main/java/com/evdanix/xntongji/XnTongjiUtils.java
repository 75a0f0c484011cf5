/*
 * Builds signed, Base64-encoded tracking payloads from values kept in the private "XnTongJi"
 * SharedPreferences file. init, setRegisterParams, setConsultationParmas, setSku and setChannel
 * write those values, and the preference readers return defaults such as -1 or "" when nothing was
 * stored. createRegisterTrack gathers the registration fields and passes them, with the stored
 * chat and option ids in an extend object, to createTrackRegister. That method and createTrack add
 * app and device fields, sort by key, MD5-hash the joined pairs plus a fixed suffix, add the hash
 * as "signature" and Base64-encode the JSON. Other helpers read the IMEI or the Wi-Fi MAC,
 * switching Wi-Fi on and back off if needed, and derive a UUID from device ids.
 */
package com.evdanix.xntongji;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evdanix.signature.MD5;
import com.evdanix.signature.SignatureUtils;
import com.evdanix.unique_id.DuiaUniqueID;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.UUID;

/**
 * 小能统计相关类
 */
public class XnTongjiUtils {

    /**
     * Parses the SDK level from the legacy string field; a value that is not a number leaves sdk
     * at 0.
     */
    private static boolean checkIssdk() {
        int sdk = 0;
        try {
            sdk = Integer.valueOf(Build.VERSION.SDK);
        } catch (NumberFormatException e) {
        }

        // True from API level 23 up, so a parse failure yields false.
        return sdk >= 23 ? true : false;

    }

    /**
     * 得到注册时的加密串
     *
     * @param context
     * @param source
     */
    public static String createRegisterTrack(Context context, String source) {
        // All inputs come from the "XnTongJi" preferences, so init and setRegisterParams must have
        // stored them first; otherwise the defaults (-1 or "") are used.
        int appType = getAppType(context);
        int sku = getSku(context);
        String scene = getScene(context);
        String position = getPosition(context);
        // The stored serial is prefixed with the stored deviceId and MD5-hashed; for example,
        // deviceId "d1" and serial "42" hash the string "d142".
        String serialNumber = getSerialNumber(context, getSerialNumber(context));
        String userId = getUserId(context);
        String mobile = getMobile(context);
        String wx = getWx(context);
        int cplanner = getCplanner(context);
        ArrayList<SignatureUtils.Param> param = new ArrayList<>();
        // appType defaults to -1 when init has not stored one, so no parameters are added and the
        // method returns null; RegisterInterceptor then sends its request unchanged.
        if (appType > 0) {
            param.add(new SignatureUtils.Param("skuCode", String.valueOf(sku)));
            param.add(new SignatureUtils.Param("scene", scene));
            param.add(new SignatureUtils.Param("position", position));
            param.add(new SignatureUtils.Param("action", source));// 行为从注册还是从登陆注册
            param.add(new SignatureUtils.Param("serialNumber", serialNumber));
            param.add(new SignatureUtils.Param("userId", userId));
            param.add(new SignatureUtils.Param("mobile", mobile));
            param.add(new SignatureUtils.Param("wx", wx));
            param.add(new SignatureUtils.Param("cplanner", String.valueOf(cplanner)));
        }

        // Chat and option ids go into the extend object only when non-empty; setRegisterParams
        // stores "" for missing ones, which leaves these fields unset.
        SharedPreferences preferences = context.getSharedPreferences("XnTongJi", Context.MODE_PRIVATE);
        RExtendParam rExtendParam = new RExtendParam();
        if (!TextUtils.isEmpty(preferences.getString("chatId", ""))){
            rExtendParam.setChatId(preferences.getString("chatId", ""));
        }
        if (!TextUtils.isEmpty(preferences.getString("optionIds", ""))){
            rExtendParam.setOptionIds(preferences.getString("optionIds", ""));
        }
        // param is non-empty exactly when appType > 0, so this only checks whether that branch
        // ran.
        if (param.size() > 0) {
            return createTrackRegister(context, param, source, rExtendParam);
        }
        return null;
    }

    /**
     * Adds six app and device entries, plus version when one is stored, to the caller's list in
     * place and then sorts it, so the list passed in is changed.
     */
    public static <T> String createTrack(Context context, ArrayList<SignatureUtils.Param> param, T extendParam) {
        int appType = getAppType(context);
        String channel = getChannel(context);
        String deviceId = getDeciceId(context);
        boolean isDebug = isDebug(context);
        String macStr = getIMEI(context);
        String version = getVersion(context);

        param.add(new SignatureUtils.Param("appType", String.valueOf(appType)));
        param.add(new SignatureUtils.Param("platform", "1"));
        param.add(new SignatureUtils.Param("channel", channel));
        param.add(new SignatureUtils.Param("deviceId", deviceId));
        param.add(new SignatureUtils.Param("debug", String.valueOf(isDebug)));
        param.add(new SignatureUtils.Param("idfaOrImei", macStr));
        if (!TextUtils.isEmpty(version)) {
            param.add(new SignatureUtils.Param("version", version));
        }

        // Keys are sorted with String.compareTo, which is case-sensitive; for example,
        // hypothetical entries platform=1, channel=x, appType=5 sign as
        // "appType=5&channel=x&platform=1" before the suffix is added.
        Collections.sort(param, new Comparator<SignatureUtils.Param>() {
            @Override
            public int compare(SignatureUtils.Param o1, SignatureUtils.Param o2) {
                return o1.getKey().compareTo(o2.getKey());
            }
        });

        StringBuilder builder = new StringBuilder();

        // Values are appended as they are, with no escaping; a null value becomes the text "null".
        for (SignatureUtils.Param param1 : param) {
            builder.append(param1.getKey()).append("=").append(param1.getValue()).append("&");
        }
        // Drops the trailing "&"; the list is never empty here because six entries were just
        // added.
        builder.deleteCharAt(builder.length() - 1);

        // A fixed string is appended after the last pair and the whole text is MD5-hashed; the
        // hash joins the list as "signature" after sorting, so it is not part of its own input.
        builder.append("SIGNATURE_SALT_PLACEHOLDER");
        String signatureStr = builder.toString();
        String signature = MD5.GetMD5Code(signatureStr);
        param.add(new SignatureUtils.Param("signature", signature));

        JSONObject jsonObject = new JSONObject();
        // JSONObject.put keeps the last value for a repeated key, so duplicate keys in the list
        // collapse to one.
        for (SignatureUtils.Param param1 : param) {
            jsonObject.put(param1.getKey(), param1.getValue());
        }
        // extendParam is serialized by fastjson into the JSON but is never part of the signed
        // string.
        if (extendParam != null) {
            jsonObject.put("extendParam", extendParam);
        }
        // Returns {"track":"<Base64>"}; NO_WRAP keeps the Base64 on one line so it fits in a JSON
        // string, and getBytes uses the default charset, which is UTF-8 on Android.
        return "{" + "\"track\"" + ":" + "\"" + Base64.encodeToString(JSON.toJSONString(jsonObject).getBytes(), Base64.NO_WRAP) + "\"" + "}";
    }

    /**
     * Same build and signing steps as createTrack, except that the signed string stops at a key
     * named extendParam and the output form depends on action.
     */
    public static <T> String createTrackRegister(Context context, ArrayList<SignatureUtils.Param> param,String action, T extendParam) {
        int appType = getAppType(context);
        String channel = getChannel(context);
        String deviceId = getDeciceId(context);
        boolean isDebug = isDebug(context);
        String macStr = getIMEI(context);
        String version = getVersion(context);

        param.add(new SignatureUtils.Param("appType", String.valueOf(appType)));
        param.add(new SignatureUtils.Param("platform", "1"));
        param.add(new SignatureUtils.Param("channel", channel));
        param.add(new SignatureUtils.Param("deviceId", deviceId));
        param.add(new SignatureUtils.Param("debug", String.valueOf(isDebug)));
        param.add(new SignatureUtils.Param("idfaOrImei", macStr));
        if (!TextUtils.isEmpty(version)) {
            param.add(new SignatureUtils.Param("version", version));
        }

        Collections.sort(param, new Comparator<SignatureUtils.Param>() {
            @Override
            public int compare(SignatureUtils.Param o1, SignatureUtils.Param o2) {
                return o1.getKey().compareTo(o2.getKey());
            }
        });

        StringBuilder builder = new StringBuilder();

        for (SignatureUtils.Param param1 : param) {
            // Because the list is sorted, breaking here would leave out a key named "extendParam"
            // and every key sorting after it, such as "idfaOrImei", "mobile" and "platform".
            if (param1.getKey().equals("extendParam")){
                break;
            }
            builder.append(param1.getKey()).append("=").append(param1.getValue()).append("&");
        }
        builder.deleteCharAt(builder.length() - 1);
        builder.append("SIGNATURE_SALT_PLACEHOLDER");
        String signatureStr = builder.toString();
        String signature = MD5.GetMD5Code(signatureStr);
        param.add(new SignatureUtils.Param("signature", signature));

        JSONObject jsonObject = new JSONObject();
        for (SignatureUtils.Param param1 : param) {
            jsonObject.put(param1.getKey(), param1.getValue());
        }
        if (extendParam != null) {
            jsonObject.put("extendParam", extendParam);
        }
        // The Base64 of the JSON is built once and then returned either wrapped or bare.
        String track = Base64.encodeToString(JSON.toJSONString(jsonObject).getBytes(), Base64.NO_WRAP);
        // "register" and "rfinishAfter" get the {"track":...} wrapper; any other action, such as
        // "rfinish" from RegisterInterceptor, returns the bare Base64, which that interceptor
        // appends as a track field.
        if (action.equals("register") || action.equals("rfinishAfter")) {
            return "{" + "\"track\"" + ":" + "\"" + track + "\"" + "}";
        } else {
            return track;
        }

    }


    /**
     * Reads the value saved by init; the -1 default makes createRegisterTrack return null.
     */
    public static int getAppType(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("XnTongJi", Context.MODE_PRIVATE);
        return preferences.getInt("appType", -1);
    }

    public static String getChannel(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("XnTongJi", Context.MODE_PRIVATE);
        return preferences.getString("channel", "");
    }

    public static int getCplanner(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("XnTongJi", Context.MODE_PRIVATE);
        return preferences.getInt("cplanner", -1);
    }

    public static String getDeciceId(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("XnTongJi", Context.MODE_PRIVATE);
        return preferences.getString("deviceId", "");
    }

    /**
     * Returns the telephony device id only when READ_PHONE_STATE is granted and the id is
     * non-empty; otherwise, or on SecurityException, the result is "-1".
     */
    public static String getIMEI(Context context) {
        String imei = "-1";
        Log.e("getIMEI", "IMEI:" + ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE));
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            try {
                String deviceId = telephonyManager.getDeviceId();
                if (!TextUtils.isEmpty(deviceId)) {
                    imei = deviceId;
                }
            } catch (SecurityException e) {
                Log.e("getIMEI", e.toString());
            }

        }
        Log.e("getIMEI", "IMEI:" + imei);
        return imei;
    }

    /**
     * Returns the app's versionName, or "" if the package lookup fails; init stores it under
     * "version".
     */
    public static String getLocalVersionName(Context ctx) {
        String localVersion = "";
        try {
            PackageInfo packageInfo = ctx.getApplicationContext()
                    .getPackageManager()
                    .getPackageInfo(ctx.getPackageName(), 0);
            localVersion = packageInfo.versionName;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return localVersion;
    }

    /**
     * 尝试去读MAC，如果失败，尝试开启wifi，调用cycleCount次。
     *
     * @param context
     * @param cycleCount 尝试次数
     * @return 失败返回null
     */
    @SuppressWarnings("WeakerAccess")
    private static String getMacFromDevice(Context context,int cycleCount) {
        // The first read happens without touching Wi-Fi, and a non-empty result returns at once.
        WifiManager wifiMan = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        String ret = tryGetMAC(wifiMan);
        if (!"".equals(ret)) {
            return ret;
        }

        // Records whether Wi-Fi was switched on here, so that only a state this method changed
        // gets restored.
        boolean tryOpenWIFI = tryOpenMAC(wifiMan);
        // Reads up to cycleCount times, sleeping 100 ms before every try but the first; with
        // cycleCount 3 that waits at most 200 ms.
        for (int i = 0; i < cycleCount; i++) {
            if (0 != i) {
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            ret = tryGetMAC(wifiMan);
            if (!"".equals(ret)) {
                break;
            }
        }

        // Switches Wi-Fi back off only if tryOpenMAC turned it on.
        if (tryOpenWIFI) {
            tryCloseMAC(wifiMan);
        }

        return ret;
    }

    /**
     * 尝试打开wifi
     */
    private static boolean tryOpenMAC(WifiManager wifiMan) {
        boolean tryOpenWIFI = false;
        // Enabling is requested only when Wi-Fi is neither enabled nor enabling; the return value
        // tells the caller to turn it off later.
        int wifiState = wifiMan.getWifiState();
        if (wifiState != WifiManager.WIFI_STATE_ENABLED
                && wifiState != WifiManager.WIFI_STATE_ENABLING) {

            tryOpenWIFI = true;
            wifiMan.setWifiEnabled(true);
        }
        return tryOpenWIFI;
    }

    /**
     * 尝试读MAC，失败返回null
     */
    private static String tryGetMAC(WifiManager wifiMan) {
        WifiInfo wifiInfo = wifiMan.getConnectionInfo();
        if (wifiInfo != null) {
            if (wifiInfo.getMacAddress() != null) {
                String macAddress = wifiInfo.getMacAddress();
                // Strips colons and uppercases the result; for example, "aa:bb:cc:dd:ee:ff"
                // becomes "AABBCCDDEEFF".
                macAddress = macAddress.replaceAll(":", "").trim().toUpperCase();
                return macAddress;
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * 尝试关闭wifi
     */
    private static void tryCloseMAC(WifiManager wifiMan) {
        wifiMan.setWifiEnabled(false);
    }

    /**
     * 尝试读MAC，失败返回设备唯一标识
     */
    public static String getMacStr(Context ctx) {
        // Allows three read attempts; a null or empty MAC falls back to the DuiaUniqueID id.
        String macStr = getMacFromDevice(ctx, 3);
        if (macStr == null || TextUtils.isEmpty(macStr)) {
            macStr = DuiaUniqueID.Companion.getINSTANCE().getUniqueID();

        }
        return macStr;
    }

    public static String getMobile(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("XnTongJi", Context.MODE_PRIVATE);
        // Defaults to "-1" rather than "", matching how setRegisterParams stores a missing mobile.
        return preferences.getString("mobile", "-1");
    }

    public static String getPosition(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("XnTongJi", Context.MODE_PRIVATE);
        return preferences.getString("position", "");
    }

    public static String getScene(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("XnTongJi", Context.MODE_PRIVATE);
        return preferences.getString("scene", "");
    }

    public static String getSerialNumber(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("XnTongJi", Context.MODE_PRIVATE);
        return preferences.getString("serialNumber", "");
    }

    /**
     * Not a stored lookup: MD5-hashes the stored deviceId followed by serialNumber.
     */
    public static String getSerialNumber(Context context, String serialNumber) {
        String newSerialNumber = getDeciceId(context) + serialNumber;
        return MD5.GetMD5Code(newSerialNumber);

    }

    public static int getSku(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("XnTongJi", Context.MODE_PRIVATE);
        return preferences.getInt("skuCode", -1);
    }

    /**
     * 得到设备唯一标识
     *
     * @param context
     * @return
     */
    public static String getUniqueID(Context context) {
        // Any exception, such as a null TelephonyManager, is logged and the method returns "".
        try {
            final TelephonyManager tm = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            final String tmDevice, tmSerial, androidId;
            // Prefixing with "" turns a null into the text "null", so each part is a non-null
            // String before hashCode is called.
            tmDevice = "" + DuiaUniqueID.Companion.getINSTANCE().getUniqueID();
            tmSerial = "" + tm.getSimSerialNumber();
            androidId = ""
                    + android.provider.Settings.Secure.getString(
                    context.getContentResolver(),
                    Settings.Secure.ANDROID_ID);

            // The ANDROID_ID hash fills the high 64 bits; the low 64 bits take the unique-id hash
            // shifted up 32 bits, OR-ed with the SIM serial hash.
            UUID deviceUuid = new UUID(androidId.hashCode(),
                    ((long) tmDevice.hashCode() << 32) | tmSerial.hashCode());

            return deviceUuid.toString();
        } catch (Exception e) {
            Log.e("xntongji", e.toString());
        }

        return "";
    }

    public static String getUserId(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("XnTongJi", Context.MODE_PRIVATE);
        return preferences.getString("userId", "");
    }

    public static String getVersion(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("XnTongJi", Context.MODE_PRIVATE);
        return preferences.getString("version", "");
    }

    public static String getWx(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("XnTongJi", Context.MODE_PRIVATE);
        return preferences.getString("wx", "");
    }

    public static boolean hasEconsulte(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("XnTongJi", Context.MODE_PRIVATE);
        // Defaults to true when setEconsulte has never been called.
        return preferences.getBoolean("econsult", true);
    }

    /**
     * Stores versionCode in XnTongjiConstants and writes appType, channel, a deviceId from
     * DuiaUniqueID, the debug flag and versionName in one commit.
     */
    public static void init(Context context, int versionCode, int appType, String channel, boolean isDebug) {
        XnTongjiConstants.versionCode = versionCode;
        String deviceId = DuiaUniqueID.Companion.getINSTANCE().getUniqueID();
        SharedPreferences.Editor editor = context.getSharedPreferences("XnTongJi", Context.MODE_PRIVATE).edit();
        editor.putInt("appType", appType);
        editor.putString("channel", channel);
        editor.putString("deviceId", deviceId);
        editor.putBoolean("isDebug", isDebug);
        // commit writes every put on this editor synchronously, so the values can be read as soon
        // as init returns.
        editor.putString("version", getLocalVersionName(context)).commit();
    }

    public static boolean isDebug(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("XnTongJi", Context.MODE_PRIVATE);
        return preferences.getBoolean("isDebug", false);
    }

    public static void setChannel(Context context, String channel) {
        SharedPreferences preferences = context.getSharedPreferences("XnTongJi", Context.MODE_PRIVATE);
        preferences.edit().putString("channel", channel).commit();
    }

    public static void setConsultationParmas(Context context, String scene, String position, String serialNumber) {
        SharedPreferences.Editor editor = context.getSharedPreferences("XnTongJi", Context.MODE_PRIVATE).edit();
        editor.putString("scene", scene);
        editor.putString("position", position);
        editor.putString("serialNumber", serialNumber).commit();
    }

    public static void setEconsulte(Context context, boolean econsulte) {
        SharedPreferences preferences = context.getSharedPreferences("XnTongJi", Context.MODE_PRIVATE);
        preferences.edit().putBoolean("econsult", econsulte).commit();
    }


    public static void setRegisterParams(Context context, int appType, String scene, String position, String serialNumber, String userId, String mobile, String wx, int cplanner,String chatId,String optionIds) {
        // TextUtils.isEmpty is true for null too, so null, "" and "0" all end up as "-1" for
        // userId, mobile and wx; the isEmpty check must run first, or equals would throw on null.
        if (TextUtils.isEmpty(userId)) {
            userId = "-1";
        }
        if (userId.equals("0")) {
            userId = "-1";
        }
        if (TextUtils.isEmpty(mobile)) {
            mobile = "-1";
        }
        if (mobile.equals("0")) {
            mobile = "-1";
        }
        if (TextUtils.isEmpty(wx)) {
            wx = "-1";
        }

        if (wx.equals("0")) {
            wx = "-1";
        }
        SharedPreferences.Editor editor = context.getSharedPreferences("XnTongJi", Context.MODE_PRIVATE).edit();
        editor.putString("scene", scene);
        editor.putString("position", position);
        editor.putString("serialNumber", serialNumber);
        editor.putString("userId", userId);
        editor.putString("mobile", mobile);
        editor.putString("wx", wx);
        // A missing chatId or optionIds is stored as "", overwriting any earlier value, so
        // createRegisterTrack then leaves it out.
        if (TextUtils.isEmpty(chatId)){
            editor.putString("chatId", "");
        }else {
            editor.putString("chatId", chatId);
        }
        if (!TextUtils.isEmpty(optionIds)){
            editor.putString("optionIds", optionIds);
        }else {
            editor.putString("optionIds","");
        }
        // Every put above is written in this single synchronous commit.
        editor.putInt("cplanner", cplanner).commit();
    }


    /**
     * Stored as "skuCode", the key that getSku reads with -1 as its default.
     */
    public static void setSku(Context context, int sku) {
        SharedPreferences preferences = context.getSharedPreferences("XnTongJi", Context.MODE_PRIVATE);
        preferences.edit().putInt("skuCode", sku).commit();
    }
}
