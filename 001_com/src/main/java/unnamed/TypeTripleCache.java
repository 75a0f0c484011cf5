package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/** A class for maintaining a cache of type triples for lookups in the model.  */
public class TypeTripleCache {
  /**
   * A single spare key is handed to one caller at a time; concurrent callers find null and
   * allocate their own, so a key is never mutated while another thread uses it.
   */
  private final AtomicReference<MultiClassKey> reusableKey = new AtomicReference<>();
  private final ArrayMap<MultiClassKey, List<Class<?>>> cache = new ArrayMap<>();

  /** Clears the entire cache of all pre-calculated sets. */
  public void clear() {
    // ArrayMap is not thread-safe, so every access locks on the map.
    synchronized (cache) {
      cache.clear();
    }
  }

  /**
   * Retrieves the cached list of type triples for the given class triple, or null if none is
   * cached.
   *
   * @param dataClass The model class
   * @param resourceClass The resource data type of the model object
   * @param transcodeClass The type of resource we want to get from the model
   * @return The cached list for the given classes, or null.
   */
  @Nullable
  public List<Class<?>> get(
      @NonNull Class<?> dataClass,
      @NonNull Class<?> resourceClass,
      @NonNull Class<?> transcodeClass) {
    MultiClassKey key = reusableKey.getAndSet(null);
    if (key == null) {
      key = new MultiClassKey(dataClass, resourceClass, transcodeClass);
    } else {
      key.set(dataClass, resourceClass, transcodeClass);
    }

    List<Class<?>> result;
    synchronized (cache) {
      result = cache.get(key);
    }

    // The key goes back for reuse only after the lookup finishes.
    reusableKey.set(key);

    return result;
  }

  /**
   * Stores a new list of registered type triples in the cache.
   *
   * @param dataClass The model class that has triples list
   * @param resourceClass The resource data type of the model object
   * @param transcodeClass The type of resource we want to get from the model
   * @param triples The list of triples to store for the given model and resource classes
   */
  public void put(
      @NonNull Class<?> dataClass,
      @NonNull Class<?> resourceClass,
      @NonNull Class<?> transcodeClass,
      @NonNull List<Class<?>> triples) {
    synchronized (cache) {
      // Stored keys are always fresh, because the reusable key is mutated later.
      cache.put(new MultiClassKey(dataClass, resourceClass, transcodeClass), triples);
    }
  }
}
