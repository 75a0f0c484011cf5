/*
 * Declares a Map that also exposes an inverse view from values to keys, plus a separate forcePut
 * operation.
 */
package unnamed;

import java.util.Map;
import java.util.Set;

public interface BidirectionalMap<K, V> extends Map<K, V> {

    @Override
    V put(K key, V value);

    @Override
    void putAll(Map<? extends K, ? extends V> m);

    V forcePut(K key, V value);

    Set<V> values();

    BidirectionalMap<V, K> inverse();
}
