package unnamed;

/**
 * Makes the objects of a pool and hears when one is taken from it or given back.
 */
public interface PoolObjectFactory<T extends Poolable<T>> {
    T newInstance();

    void onAcquired(T element);

    void onReleased(T element);
}
