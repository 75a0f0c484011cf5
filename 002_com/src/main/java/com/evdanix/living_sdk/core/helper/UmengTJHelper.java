package com.evdanix.living_sdk.core.helper;

import java.util.HashMap;
import java.util.Map;

/**
 * Umeng events of the old live SDK, sent through duia.living.sdk's UmengTJHelper: how long a
 * live class or a replay was watched, per SKU and class kind (公开课 open class, 正课 paid
 * class), and how a live engine's start went.
 */
public class UmengTJHelper extends duia.living.sdk.core.utils.tongji.UmengTJHelper {

    // duration: minutes watched, as text
    public static void tjLivingLookUmg(String skuName, String duration, String classType) {
        Map<String, String> map = new HashMap<>();
        map.put("skuName", skuName);
        map.put("duration", duration);
        map.put("classType", classType);
        UmengEvent("living_look", map);
    }

    // progress: seconds of the replay watched, as text
    public static void tjRecordLookUmg(String skuName, String progress, String classType) {
        Map<String, String> map = new HashMap<>();
        map.put("skuName", skuName);
        map.put("progress", progress);
        map.put("classType", classType);
        UmengEvent("record_look", map);
    }

    /**
     * An engine's start report: status ("success"/"faile"), the engine (1001 CC, 2002 cast), its
     * code, the room address, and how long the start took (end less start, milliseconds).
     */
    public static void goLivingStatus(String status, int type, int code, String urlAddress, long endTime, long startTime) {
        Map<String, String> map = new HashMap<>();
        map.put("status", status);
        map.put("type", String.valueOf(type));
        map.put("code", String.valueOf(code));
        map.put("url", urlAddress);
        map.put("time", String.valueOf(endTime - startTime));
        UmengEvent("living_status", map);
    }
}
