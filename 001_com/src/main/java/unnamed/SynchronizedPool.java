package unnamed;

/**
 * A pool whose acquire and release run one at a time, under the given lock or its own.
 */
class SynchronizedPool<T extends Poolable<T>> implements ObjectPool2<T> {
    private final ObjectPool2<T> pool;
    private final Object lock;

    SynchronizedPool(ObjectPool2<T> pool) {
        this.pool = pool;
        this.lock = this;
    }

    SynchronizedPool(ObjectPool2<T> pool, Object lock) {
        this.pool = pool;
        this.lock = lock;
    }

    @Override
    public T acquire() {
        synchronized (lock) {
            return pool.acquire();
        }
    }

    @Override
    public void release(T element) {
        synchronized (lock) {
            pool.release(element);
        }
    }
}
