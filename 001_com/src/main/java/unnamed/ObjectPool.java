package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A pool of reusable objects, so charts do not allocate while drawing. When the pool is empty it
 * makes a share of its capacity anew from the first object's {@link Poolable#instantiate()}.
 */
public class ObjectPool<T extends ObjectPool.Poolable> {

    private final List<T> objects = new ArrayList<>();
    private final T modelObject;
    private final int capacity;
    private float replenishPercentage = 1f;

    private ObjectPool(int capacity, T object) {
        this.capacity = capacity;
        this.modelObject = object;
        replenish(capacity);
    }

    public static synchronized <T extends Poolable> ObjectPool<T> create(int capacity, T object) {
        return new ObjectPool<>(capacity, object);
    }

    /** The share of the capacity made anew when the pool runs empty, 0 to 1 (at least one object). */
    public void setReplenishPercentage(float percentage) {
        this.replenishPercentage = Math.max(0f, Math.min(1f, percentage));
    }

    public synchronized T get() {
        if (objects.isEmpty())
            replenish(Math.max(1, (int) (capacity * replenishPercentage)));
        return objects.remove(objects.size() - 1);
    }

    public synchronized void recycle(T object) {
        objects.add(object);
    }

    @SuppressWarnings("unchecked")
    private void replenish(int count) {
        for (int i = 0; i < count; i++)
            objects.add((T) modelObject.instantiate());
    }

    /** An object the pool can hold: it makes a fresh one of its own kind. */
    public abstract static class Poolable {

        protected abstract Poolable instantiate();
    }
}
