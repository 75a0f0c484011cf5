/*
 * Declares a Guava Multimap subtype that adds Set-returning variants of get, removeAll,
 * replaceValues and entries next to the inherited Collection-returning forms. Because it holds no
 * code, implementations must keep each pair consistent, for example so that getSet and get report
 * the same values for a key.
 */
package unnamed;


import com.google.common.collect.Multimap;
import com.google.common.collect.Multiset;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

public interface SetMultimap<K, V> extends Multimap<K, V> {
    @Override
    boolean equals(Object other);

    /**
     * The Set variants have different names instead of overriding the Collection forms, so both
     * the Set and the Collection form must be implemented.
     */
    Set<V> removeAllSet(Object key);

    Set<V> replaceValuesSet(K key, Iterable<? extends V> values);

    Set<Map.Entry<K, V>> entriesSet();

    Collection<Map.Entry<K, V>> entries();

    Collection<V> removeAll(Object key);

    Collection<V> replaceValues(K key, Iterable<? extends V> values);

    Map<K, Collection<V>> asMap();

    @Override
    Collection<V> get(K key);

    @Override
    Collection<V> values();

    Set<V> getSet(K key);

    @Override
    Set<K> keySet();

    Multiset<K> keys();

    @Override
    boolean put(K key, V value);

    @Override
    boolean putAll(K key, Iterable<? extends V> values);

    @Override
    boolean putAll(Multimap<? extends K, ? extends V> multimap);

    @Override
    boolean remove(Object key, Object value);

    @Override
    boolean containsEntry(Object key, Object value);

    @Override
    boolean containsKey(Object key);

    @Override
    boolean containsValue(Object value);

    @Override
    boolean isEmpty();

    @Override
    int size();

    @Override
    void clear();
}
