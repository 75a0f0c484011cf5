/*
 * Holds entries in an access-ordered LinkedHashMap, so iteration starts at the least recently used
 * entry, and trimToSize evicts from that end until the counted size fits. Size is counted in
 * String length, so every value is cast to String. Each evicted key is also removed from keyTimes.
 */
package unnamed;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class SizeLimitedLruCache<K, V> {

    public final LinkedHashMap<K, V> map;
    public int size;
    public int maxSize;

    public com.bradabex.util.KeyTimeMap<K, Long> keyTimes = new com.bradabex.util.KeyTimeMap<K, Long>(0, .75f);

    public SizeLimitedLruCache(int maxSize) {
        if (maxSize <= 0) {
            throw new IllegalArgumentException("maxSize <= 0");
        }
        this.maxSize = maxSize;
        // Access order true makes get and put move an entry to the end.
        this.map = new LinkedHashMap<>(0, 0.75f, true);

    }


    /**
     * A non-empty value returns its length; a null or empty value returns 0 but first recounts
     * size as the sum of the lengths of all entries still in the map, which during eviction no
     * longer includes the removed one.
     */
    public final int sizeOf(K key, V value) {
        int len = (value ==null)? 0 :((String) value).length();
        if(len > 0){
            return len;
        }else{
            // an empty entry triggers a full recount of the cached size
            size = 0;
            Iterator<Map.Entry<K, V>> iterator = map.entrySet().iterator();
            while (iterator.hasNext()){
                Map.Entry<K, V> next = iterator.next();
                K key1 = next.getKey();
                V value1 = next.getValue();
                String v = value1 == null ? null : ((String) value1);
                size += v == null ?  0 : v.length();
            }
        }
        return len;
    }

    public final void trimToSize(int maxSize) {
        while (true) {
            K key;
            V value;
            synchronized (this) {
                // The lock is held for one eviction at a time and released between steps.
                if (size > maxSize && !map.isEmpty()) {
                    Map.Entry<K, V> toEvict = map.entrySet()
                            .iterator()
                            .next();
                    key = toEvict.getKey();
                    value = toEvict.getValue();
                    map.remove(key);
                         keyTimes.removeKey(key);
                    size -= sizeOf(key, value);
                } else {
                    break;
                }
            }
        }
    }
}
