/*
 * Builds encrypted login-credential query strings. Fields are put into a map, serialized as JSON
 * and encrypted with NoPasswordLoginDesEncrypt under DESKEY. The getLoginCertificates overloads
 * chain into the eight-argument version, filling -1 or an empty deviceId for fields not given,
 * which yields "user=" plus one token. getLoginCertificatesTest splits the fields into two JSON
 * objects and yields "u=...&p=...".
 */
package com.evdanix.library.duia_utils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class NoPasswordLoginUtil {
    /**
     * Every token in this class is encrypted with this one key; encryptBasedDes needs it to be at
     * least 8 bytes in UTF-8.
     */
    public static final String DESKEY="YOUR_DES_KEY";

    public static String getLoginCertificates(int uid, String psw, int appType) {
        // skuId defaults to -1 and deviceId to an empty string.
        return getLoginCertificates(uid, psw, appType, -1, "");
    }

    public static String getLoginCertificates(int uid, String psw, int appType
            , int skuId, String deviceId) {
        // combo defaults to -1.
        return getLoginCertificates(uid, psw, appType, skuId, deviceId, -1);
    }


    public static String getLoginCertificates(int uid, String psw, int appType
            , int skuId, String deviceId, int combo) {
        // orderId and classId default to -1.
        return getLoginCertificates(uid, psw, appType, skuId, deviceId, combo, -1, -1);
    }

    public static String getLoginCertificates(int uid, String psw, int appType
            , int skuId, String deviceId, int combo, int orderId, int classId) {
        // Key order in the JSON text follows HashMap iteration, not the order of the put calls.
        Map<String, Object> userContentMap = new HashMap<>();
        userContentMap.put("uid", uid);// 用户id
        userContentMap.put("psw", psw);// 用户密码
        userContentMap.put("appType", appType);// 应用类型
        userContentMap.put("skuId", skuId);// 商品id
        userContentMap.put("deviceId", deviceId);// 设备id
        // The combo argument is sent under the key "comId".
        userContentMap.put("comId", combo);//组合id
        userContentMap.put("orderId", orderId);
        userContentMap.put("classId", classId);
        JSONObject userJson = new JSONObject(userContentMap);
        // The token is already URL-encoded, so the result can be appended directly to a query
        // string.
        return "user=" + NoPasswordLoginDesEncrypt.encryptBasedDes(userJson.toString(), DESKEY);
    }


    /**
     * @param uid       用户id
     * @param psw       用户密码
     * @param type      应用类型
     * @param skuId     商品id
     * @param deviceId  deviceId
     * @param urlType   跳转类型
     */
    public static String getLoginCertificatesTest(int uid, String psw, int type,
                                                  int skuId, String deviceId, int urlType) {
        // uid, psw and deviceId go into the "u" token; appType, skuId under the key "sku", and
        // urlType go into the "p" token.
        Map<String, Object> userContentMap = new HashMap<>();
        userContentMap.put("uid", uid);// 用户id
        userContentMap.put("psw", psw);// 用户密码
        userContentMap.put("deviceId", deviceId);// 设备id
        JSONObject userJson = new JSONObject(userContentMap);

        Map<String, Object> paramContentMap = new HashMap<>();
        paramContentMap.put("appType", type);// 应用类型
        paramContentMap.put("sku", skuId);// 商品id
        paramContentMap.put("urlType", urlType);
        JSONObject paramJson = new JSONObject(paramContentMap);

        // Each JSON object is encrypted separately, so either part can be decrypted on its own.
        return "u=" + NoPasswordLoginDesEncrypt.encryptBasedDes(userJson.toString(), DESKEY)  +
                "&p=" + NoPasswordLoginDesEncrypt.encryptBasedDes(paramJson.toString(), DESKEY) ;
    }
}
