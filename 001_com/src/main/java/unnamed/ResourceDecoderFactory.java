/*
 * Chooses a decode job per request: a lazily built AnimateTransition, reused on later calls, for
 * cacheable data that does not come from the memory cache, and EmptyDecodeJob otherwise.
 */
package unnamed;

import com.bokecc.glide.load.DataSource;

/**
 * A DecodeJobFactory impl
 *
 */
public class ResourceDecoderFactory<R> implements DecodeJobFactory<R> {
  private final AnimateTransition.AnimateCallback decodeJobFactory;
  private AnimateTransition<R> cachedFactory;

  public ResourceDecoderFactory(AnimateTransition.AnimateCallback decodeJobFactory) {
    this.decodeJobFactory = decodeJobFactory;
  }

  @Override
  public DecodeJob<R> build(DataSource dataSource, boolean isCacheable) {
    // For example, MEMORY_CACHE with isCacheable true, or any source with isCacheable false,
    // yields EmptyDecodeJob.get().
    if (dataSource != DataSource.MEMORY_CACHE && isCacheable) {
      if (cachedFactory == null) {
        cachedFactory = new AnimateTransition<>(decodeJobFactory);
      }
      return cachedFactory;
    } else {
      return EmptyDecodeJob.get();
    }
  }
}
