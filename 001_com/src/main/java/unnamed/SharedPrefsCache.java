/*
 * A lazily created, process-wide singleton that caches string preferences in memory per table and
 * key. It sits in front of SharedPreferences files opened with MODE_MULTI_PROCESS. Writes update
 * the in-memory map at once and post the disk write to the main thread. Reads use memory first and
 * fall back to the preferences file. Every method that touches the map is synchronized on the
 * instance.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class SharedPrefsCache {

    private static volatile SharedPrefsCache instance;
    Context context;

    private Map<String, Map<String, String>> cache;

    private SharedPrefsCache(Context context) {
        this.context = context;
        mainHandler = new Handler(Looper.getMainLooper());
        cache = new HashMap<>();
    }

    /**
     * Double-checked locking on the volatile field creates the instance once. The Context from the
     * first call is kept, and contexts from later calls are ignored.
     */
    public static SharedPrefsCache getInstance(Context context) {
        if (instance == null) {
            synchronized (SharedPrefsCache.class) {
                if (instance == null) {
                    instance = new SharedPrefsCache(context);
                }
            }
        }
        return instance;
    }

    //利用主线程handler执行数据的持久化
    private Handler mainHandler;

    private synchronized String getCached(String table, String key) {
        try {
            if (cache == null || TextUtils.isEmpty(table) || TextUtils.isEmpty(key)) {
                return "";
            }
            Map<String, String> map = cache.get(table);
            // A table with no map yields "", while a missing key in an existing map yields null.
            return map != null ? map.get(key) : "";
        } catch (Throwable throwable) {
            return "";
        }
    }

    /**
     * Missing tables get a fresh map, which is then stored back under the table name.
     */
    private synchronized void putCached(String table, String key, String obj) {
        if (cache == null) {
            cache = new HashMap<>();
        }
        Map<String, String> map = cache.get(table);
        if (map == null) {
            map = new HashMap<>();
        }
        map.put(key, obj);
        cache.put(table, map);
    }

    public synchronized String getString(String table, String key, String def) {
        String result = getCached(table, key);
        // Empty or null values held in memory are served from the cache as well; only keys absent
        // from memory fall through to disk.
        if (!TextUtils.isEmpty(result)) {
            return result;
        }
        Map<String, String> map = cache != null && !TextUtils.isEmpty(table) && !TextUtils.isEmpty(key)
                ? cache.get(table) : null;
        if (map != null && map.containsKey(key)) {
            return result == null ? def : result;
        }
        // Only keys absent from the in-memory map reach disk, and the value read there is not
        // copied into memory.
        return context.getSharedPreferences(table, Context.MODE_MULTI_PROCESS).getString(key, def);
    }

    public synchronized void putString(final String table, final String key, final String value) {
        putCached(table, key, value);
        // Readers of this instance see the new value at once, while the file is written later on
        // the main thread with commit().
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                context.getSharedPreferences(table, Context.MODE_MULTI_PROCESS).edit().putString(key, value).commit();
            }
        });
    }
}
