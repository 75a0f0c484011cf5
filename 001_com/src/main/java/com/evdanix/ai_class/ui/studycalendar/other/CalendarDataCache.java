/*
 * Caches values in an access-ordered LinkedHashMap, so get and put move an entry to the tail. When
 * a put pushes the size past maxSize, the head entry, which is the least recently used, is
 * dropped. Every method except toString synchronizes on the cache. getAll returns the map's
 * entry-set view rather than a copy.
 */
package com.evdanix.ai_class.ui.studycalendar.other;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * 学习日历缓存
 */
public class CalendarDataCache<K, V> {
    private LinkedHashMap<K, V> map;
    private final int maxSize;
    //LinkedHashMap默认负载因子，默认是0.75f，
    private final float loadFactor = 0.75f;

    public CalendarDataCache(int maxSize) {
        this.maxSize = maxSize;

        //参数为（初始化大小，负载因子，true是按访问顺序排列），
        //最近访问的放在末尾，最久未访问的在头部
        map = new LinkedHashMap<K, V>(getInitialSize(maxSize, loadFactor), loadFactor, true) {
            private static final long serialVersionUID = 6500813459708085871L;

            //重写 LinkedHashMap 的 removeEldestEntry 方法，超过最大容量时移除最久未使用的缓存值
            @Override
            protected boolean removeEldestEntry(Map.Entry<K, V> eldest) {
                // Called by LinkedHashMap after each insertion: with maxSize 3, the fourth
                // distinct key makes size 4 > 3, so the eldest entry is removed.
                return size() > CalendarDataCache.this.maxSize;
            }
        };
    }

    /**
     * 计算初始容量，使缓存达到最大容量时不触发扩容
     */
    private int getInitialSize(int maxSize, float loadFactor) {
        // For maxSize 10 and factor 0.75: 10 / 0.75 = 13.33, ceil gives 14, plus 1 gives 15.
        // HashMap rounds that up to 16 buckets with a threshold of 12, which is at least 10.
        return (int) Math.ceil(maxSize / loadFactor) + 1;
    }

    public synchronized void remove(K key) {
        this.map.remove(key);
    }

    public synchronized Set<Map.Entry<K, V>> getAll() {
        return map.entrySet();
    }

    public synchronized void put(K key, V value) {
        this.map.put(key, value);
    }

    /**
     * In access order a get also moves the entry, so it changes the map and needs the lock like
     * the writes do.
     */
    public synchronized V get(K key) {
        return this.map.get(key);
    }

    public synchronized void clear() {
        this.map.clear();
    }

    //CurrentSize
    public synchronized int size() {
        return this.map.size();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        Set<Map.Entry<K, V>> entrySet = this.map.entrySet();
        for (Map.Entry<K, V> entry : entrySet) {
            sb.append(String.format("%s:%s ", entry.getKey(), entry.getValue()));
        }
        return sb.toString();
    }

}
