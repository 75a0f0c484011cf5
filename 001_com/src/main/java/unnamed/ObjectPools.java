/*
 * Static factory for pools of Poolable objects. finitePool and simplePool both build a SimplePool
 * from a factory, and only finitePool takes a size. synchronizedPool wraps an existing pool,
 * optionally around a lock object the caller supplies.
 */
package unnamed;

public class ObjectPools{

    private ObjectPools(){}

    public static <T extends Poolable<T>> ObjectPool2<T> finitePool(PoolObjectFactory<T> factory, int size){
        return new SimplePool<>(factory, size);
    }

    public static <T extends Poolable<T>> ObjectPool2<T> simplePool(PoolObjectFactory<T> factory){
        return new SimplePool<>(factory);
    }

    public static <T extends Poolable<T>> ObjectPool2<T> synchronizedPool(ObjectPool2<T> pool){
        return new SynchronizedPool<>(pool);
    }

    public static <T extends Poolable<T>> ObjectPool2<T> synchronizedPool(ObjectPool2<T> pool, Object lock){
        return new SynchronizedPool<>(pool, lock);
    }

}
