/*
 * Caches response strings for seven days in a shared ACache store, keyed by the URL plus its
 * sorted query parameters. Both newKey overloads build the key: the String overload parses
 * "a=1&b=2" into a map and hands it to the Map overload, which returns null when there are no
 * parameters. put and get take a key made this way. getCacheObject builds the key itself, reads
 * the string and parses it with Gson into the TypeToken's type.
 */
package com.evdanix.duiba.base_core.http.cache;

import android.text.TextUtils;

import com.evdanix.duiba.base_core.global.config.ApplicationHelper;
import com.evdanix.tool_core.net.ACache;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.mars.xlog.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 网络请求结果缓存 helper
 * <br>
 * 以任意String字段为"标识符（sign)",随意缓存/使用任意String值
 */
public class HttpCacheHelper {
    private static final String CACHE_NAME = "HttpCache";
    private static final int MAX_SIZE = 50 * 1024 * 1024;
    private static final int MAX_COUNT = 99999;
    /**
     * Lifetime in seconds passed to ACache.put: 7*24*60*60 = 604800, seven days.
     */
    private static final int SAVE_TIME = 7 * 24 * 60 * 60;
    /**
     * Opened once when the class loads, capped at 50 MB and 99999 entries, and shared by all
     * methods here.
     */
    static final ACache mAcache = ACache.get(ApplicationHelper.Companion.getMAppContext(), CACHE_NAME, MAX_SIZE, MAX_COUNT);

    private HttpCacheHelper() {

    }

    public static String get(String key) {
        String value = mAcache.getAsString(key);
        // A miss gives "" rather than null, so callers test with isEmpty.
        return value == null ? "" : value;
    }

    /**
     * 获取缓存对象
     */
    public static <T> T getCacheObject(String url, Map<String, Object> map, TypeToken<T> type) {
        String key = newKey(url, map);
        // A null key means the request had no parameters, so such requests are never read from the
        // cache here.
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        String json = get(key);
        if (!TextUtils.isEmpty(json)) {
            return (new Gson()).fromJson(json, type.getType());
        } else {
            return null;
        }
    }

    public static String newKey(String url, String params) {
        Map<String, Object> map = null;
        if (params != null && !params.isEmpty() && params.contains("=")) {
            map = new HashMap<>();
            String[] str_s = params.split("&");
            for (String s : str_s) {
                // Skips pairs with no "=" or an empty key or value; "a=1&b=&c" gives only {a=1},
                // and "a=b=c" splits at the first "=" into key a and value "b=c".
                if (s.contains("=") && !s.startsWith("=") && !s.endsWith("=")) {
                    int index = s.indexOf("=");
                    map.put(s.substring(0, index), s.substring(index + 1));
                }
            }
        }
        return newKey(url, map);
    }

    /**
     * 产生KEY
     *
     * @param url 请键URL, 不要是相对路径
     * @param map 参数, 这些参数是在请求时存在,请求后不管怎么变化都不影响生成的KEY
     * @return 带有排序后参数的URL; 参数为空时返回 null
     */
    public static String newKey(String url, Map<String, Object> map) {
        if (url == null || url.isEmpty()) {
            throw new IllegalArgumentException("-----url is null-----");
        }
        if (url.contains("http://") || url.contains("https://")) {
            int i = url.lastIndexOf("//");
            if (i > (url.indexOf("http") + 8 - 1)) {
                url = url.substring(0, i) + url.substring(i + 1);
            }
        } else {
            // A relative URL is only logged and is still used in the key.
            Log.e("DUIA_", "请在进行网络缓存操作时提供完整URL ：\n newKey(String url, Map<String, String> map)\n you url is :" + url);
        }

        if (map != null && !map.isEmpty()) {
            List<String> list = new ArrayList<>();
            for (Map.Entry entry : map.entrySet()) {
                list.add(entry.getKey() + "=" + entry.getValue() + "&");
            }
            // Sorting makes the key independent of map order: {b=2, a=1} gives "?a=1&b=2".
            Collections.sort(list);
            StringBuilder sb = new StringBuilder();
            for (String str : list) {
                sb.append(str);

            }
            if (sb.length() > 0) {
                // Drops the trailing "&" of the last pair.
                sb.deleteCharAt(sb.length() - 1);
            }
            url = url + "?" + sb.toString();
            return url;
        }

        return null;
    }

    /**
     * 保存数据, 保存时间为7天
     *
     * @param key   newKey(String, Map) 产生KEY
     * @param value JSONObject.String
     */
    public static void put(String key, String value) {
        mAcache.put(key, value, SAVE_TIME);
    }

}
