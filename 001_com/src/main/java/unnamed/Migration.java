package unnamed;

/**
 * One cache migration: the cache version it brings ({@link CacheVersionSaver} stores the last one)
 * and the data classes whose records it evicts ({@link EvictClassCollector}).
 */
public interface Migration {
    int version();

    Class[] evictClasses();
}
