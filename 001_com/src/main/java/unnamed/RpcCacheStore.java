package unnamed;

import anetwork.network.cache.RpcCache;

/**
 * Entries are grouped by namespace and addressed by a key within it.
 */
public interface RpcCacheStore {
    /**
     * Uninstall all namespace and remove all caches
     * @param namespace - Lock the namespace
     */
    boolean uninstall(String namespace);

    /**
     * Get cache from the RpcCacheStore
     * @param key Cache identifier (URI for unique identification)
     * @return RpcCache
     */
    RpcCache get(String namespace, String key);

    /**
     * Add data to the RpcCacheStore
     * @param key Cache identifier (URI for unique identification)
     * @param data Cache data
     * @return Status value that represents whether this operation is successful
     */
    boolean put(String namespace, String key, RpcCache data);

    /**
     * Remove the cache data specified by the cache identifier
     * @param key Cache identifier (URI for unique identification)
     * @param namespace Lock the namespace
     * @return Status value that represents whether this operation is successful
     */
    boolean remove(String namespace, String key);

    /**
     * Remove cache data in all namespaces
     * @param key Cache identifier (URI for unique identification)
     * @return Status value that represents whether this operation is successful
     */
    boolean remove(String key);
}
