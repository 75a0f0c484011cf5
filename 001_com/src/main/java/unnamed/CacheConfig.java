/*
 * Holds sizing, expiry and ratio settings for a cache, with shared preset instances.
 */
package unnamed;

public class CacheConfig {
    /**
     * DEFAULT gives capacity 16, loadFactor 0.3, ttl 0, initialSize 50 and ratio 0.01; maxSize and
     * limit keep their initializers, 20 and 150, because the constructor never sets them.
     */
    public int capacity; public static final CacheConfig DEFAULT = new CacheConfig(16, 0.3f, 0, 50, 0.01f);
    public static final CacheConfig NEVER_EXPIRE = new CacheConfig(16, 0.5f, -1L, 50, 0.005f);
    /**
     * Refers to the same instance as DEFAULT, so writes to its public fields show through both
     * names.
     */
    public static final CacheConfig DEFAULT_ALIAS = DEFAULT;

    public float loadFactor = 0.3f;
    public long ttl = 0L;
    public float ratio = 0.01f;
    public int initialSize = 0;
    public int maxSize = 20;
    public int limit=150;

    /**
     * 构造方法
     */
    public CacheConfig(int capacity, float loadFactor, long ttl, int initialSize, float ratio) {
        this.capacity = capacity;

        this.loadFactor = loadFactor;
        this.ttl = ttl;

        this.initialSize = initialSize;
        this.ratio = ratio;
    }
}
