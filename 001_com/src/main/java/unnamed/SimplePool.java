package unnamed;

/**
 * A pool that keeps released objects in a linked stack, at most {@code limit} of them (no limit when made
 * without one); when it is empty, acquire makes a new object through the factory.
 */
class SimplePool<T extends Poolable<T>> implements ObjectPool2<T> {
    private final PoolObjectFactory<T> factory;
    private final int limit;
    private final boolean infinite;
    private T root;
    private int poolCount;

    SimplePool(PoolObjectFactory<T> factory) {
        this.factory = factory;
        this.limit = 0;
        this.infinite = true;
    }

    SimplePool(PoolObjectFactory<T> factory, int limit) {
        if (limit <= 0) {
            throw new IllegalArgumentException("The pool limit must be > 0");
        }
        this.factory = factory;
        this.limit = limit;
        this.infinite = false;
    }

    @Override
    public T acquire() {
        T element;
        if (root != null) {
            element = root;
            root = element.getNextPoolable();
            poolCount--;
        } else {
            element = factory.newInstance();
        }
        if (element != null) {
            element.setNextPoolable(null);
            element.setPooled(false);
            factory.onAcquired(element);
        }
        return element;
    }

    @Override
    public void release(T element) {
        if (element.isPooled()) {
            return;
        }
        if (infinite || poolCount < limit) {
            poolCount++;
            element.setNextPoolable(root);
            element.setPooled(true);
            root = element;
        }
        factory.onReleased(element);
    }
}
