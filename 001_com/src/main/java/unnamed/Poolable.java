package unnamed;

/**
 * An object a {@link SimplePool} can keep: while pooled, it links to the next free object of the pool.
 */
public interface Poolable<T> {
    void setNextPoolable(T element);

    T getNextPoolable();

    boolean isPooled();

    void setPooled(boolean isPooled);
}
