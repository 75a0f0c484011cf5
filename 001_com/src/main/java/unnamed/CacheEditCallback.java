/*
 * Callbacks to switch cache editing state, select all and delete caches.
 */
package unnamed;

public interface CacheEditCallback {

    void toModifyState();

    void toNormalState();

    void selectAll();

    void delCache();

}
