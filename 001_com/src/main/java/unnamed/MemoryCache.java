/*
 * Declares a memory cache keyed by an int and a class, with clearing and trimming.
 */
package unnamed;

public interface MemoryCache {
    void clearMemory();

    <T> T get(int i, Class<T> cls);

    <T> T getExact(int i, Class<T> cls);

    @Deprecated
    <T> void put(T t, Class<T> cls);

    <T> void put(T t);

    void trimMemory(int i);
}
