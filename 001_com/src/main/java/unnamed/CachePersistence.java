/*
 * Storage contract for cached values keyed by string. Plain objects or CacheRecord wrappers are
 * saved and retrieved with a compress flag and a config hash. Keys can be listed or evicted singly
 * or all at once, and storedMB reports the stored size.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.util.List;

public interface CachePersistence {

    void save(@NonNull String key, @NonNull Object object, boolean compress, @NonNull String configHash);

    void saveRecord(@NonNull String key, @NonNull CacheRecord object, boolean compress, @NonNull String configHash);

    @NonNull
    List<String> allKeys();

    <T> T retrieve(@NonNull String key, @NonNull Class<T> cacheClass, boolean compress, @NonNull String configHash);

    <T> CacheRecord<T> retrieveRecord(@NonNull String key, boolean compress, @NonNull String configHash);

    void evict(@NonNull String key);

    void evictAll();

    int storedMB();
}
