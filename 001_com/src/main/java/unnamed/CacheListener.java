/*
 * Callback that receives a cache entry along with a parsed data object.
 */
package unnamed;

public interface CacheListener extends BaseCallback {
    void onCached(CacheEntry cacheEntry, Object parsedData);
}
