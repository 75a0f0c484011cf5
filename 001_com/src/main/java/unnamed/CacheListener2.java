/*
 * Declares one callback, onGetCache, that is handed a String named file.
 */
package unnamed;

public interface CacheListener2 {
    void onGetCache(String file);
}
