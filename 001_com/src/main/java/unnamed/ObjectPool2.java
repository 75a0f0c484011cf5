package unnamed;

/**
 * A pool of reusable objects: acquire takes a free one (or a new one), release gives one back.
 */
public interface ObjectPool2<T extends Poolable<T>> {
    T acquire();

    void release(T element);
}
