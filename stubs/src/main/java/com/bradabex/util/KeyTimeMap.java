// Stand-in for com.bradabex.util.KeyTimeMap (an SDK class that is not in the tree): a map from a key to
// the time it was stored.
package com.bradabex.util;

import java.util.HashMap;

public class KeyTimeMap<K, V> extends HashMap<K, V> {

    public KeyTimeMap(int initialCapacity, float loadFactor) {
        super(initialCapacity, loadFactor);
    }

    public V removeKey(K key) {
        return remove(key);
    }
}
