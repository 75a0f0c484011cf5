/*
 * Contract for an in-memory cache of Resource2 values keyed by CacheKey2, with size queries, a
 * size multiplier, level-based trimming and a listener for removed resources.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface MemoryCache2 {

    interface ResourceRemovedListener {
        void onResourceRemoved(@NonNull Resource2<?> removed);
    }
    void clearMemory();
    void setSizeMultiplier(float multiplier);

    void trimMemory(int level);

    long getCurrentSize();

    long getMaxSize();

    void setResourceRemovedListener(@NonNull ResourceRemovedListener
                                            listener);

    @Nullable
    Resource2<?> remove(@NonNull CacheKey2 key);

    @Nullable
    Resource2<?> put(@NonNull CacheKey2 key, @Nullable Resource2<?> resource);
}
