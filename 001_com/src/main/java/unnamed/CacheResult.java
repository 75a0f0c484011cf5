package unnamed;

/**
 * A request's result as a cached request hands it on: the data, and whether it came from the
 * server or from the cache (RxCache).
 */
public class CacheResult<T> {
    private final boolean fromCache;
    private final String key;
    private final T data;

    public CacheResult(boolean fromCache, String key, T data) {
        this.fromCache = fromCache;
        this.key = key;
        this.data = data;
    }

    public T getData() {
        return data;
    }

    public boolean isFromCache() {
        return fromCache;
    }

    public String getKey() {
        return key;
    }
}
