package unnamed;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A worker's buffer (the type BaseWorker creates and the repository factory provides): the last
 * answer stored under a key, kept as JSON for this run of the app, read back as the given type
 * when a request fails (null when none was stored).
 */
public class CacheManager {
    private static final Map<String, String> STORE = new ConcurrentHashMap<>();
    private final Gson gson = new Gson();

    public void put(String key, Object value) {
        if (value != null) {
            STORE.put(key, gson.toJson(value));
        }
    }

    public Object getdata(String key, Type type) {
        String json = STORE.get(key);
        return json == null ? null : gson.fromJson(json, type);
    }
}
