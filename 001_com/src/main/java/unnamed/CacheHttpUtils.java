/*
 * Builds normalized cache keys from URLs and query parameters, and stores or reads string
 * responses in one shared ACache on the disk cache directory. Keys sort their parameters, so the
 * same parameters in any order give the same key.
 */
package unnamed;

import com.evdanix.tool_core.net.ACache;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class CacheHttpUtils {
    static final ACache cache = ACache.get(FileUtils3.getDiskCacheDir(AppContextHolder5.context().getApplicationContext(), "HttpCache-duia"), 52428800L, 99999);

    private CacheHttpUtils() {
    }

    public static String get(String str) {
        String asString = cache.getAsString(str);
        // A miss gives an empty string rather than null.
        return asString == null ? "" : asString;
    }

    public static String newKey(String str, String str2) {
        HashMap hashMap;
        if (str2 == null || str2.isEmpty() || !str2.contains("=")) {
            hashMap = null;
        } else {
            hashMap = new HashMap();
            String[] split = str2.split("&");
            for (String str3 : split) {
                // Pieces with no '=' or with an empty key or value are skipped, and a repeated key
                // keeps its last value, so "b=2&a=1&c" gives {b=2, a=1}.
                if (str3.contains("=") && !str3.startsWith("=") && !str3.endsWith("=")) {
                    int indexOf = str3.indexOf("=");
                    hashMap.put(str3.substring(0, indexOf), str3.substring(indexOf + 1));
                }
            }
        }
        return newKey(str, hashMap);
    }

    public static void put(String str, String str2) {
        put(str, str2, 604800);
    }

    public static String newKey(String str, Map<String, String> map) {
        if (str == null || str.isEmpty()) {
            AppLogger.e("url is null");
            return "";
        }
        if (str.contains("http://") || str.contains("https://")) {
            // drop one slash of a "//" found after the scheme
            int lastIndexOf2 = str.lastIndexOf("//");
            if (lastIndexOf2 > "http".length() + 3 + str.indexOf("http")) {
                str = str.substring(0, lastIndexOf2) + str.substring(lastIndexOf2 + 1);
            }
        } else {
            AppLogger.e("ACME_CACHE", "请在进行网络缓存操作时提供完整URL ：\n newKey(String url, Map<String, String> map)\n your url is :" + str);
        }
        if (!(map == null || map.isEmpty())) {
            ArrayList arrayList = new ArrayList();
            for (Map.Entry<String, String> next : map.entrySet()) {
                arrayList.add(next.getKey() + "=" + next.getValue() + "&");
            }
            // Sorting the "key=value&" entries makes the key independent of map order, and the
            // trailing '&' is then removed, so {b=2, a=1} appends "?a=1&b=2".
            Collections.sort(arrayList);
            StringBuilder sb = new StringBuilder();
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                sb.append((String) it.next());
            }
            if (sb.length() > 0) {
                sb.deleteCharAt(sb.length() - 1);
            }
            str = str + "?" + sb.toString();
        }
        return str;
    }

    public static void put(String str, String str2, int i) {
        cache.put(str, str2, i);
    }
}
