package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

/**
 * An interface for transforming loaded resources.
 *
 * @param <T> The type of the resource that will be transformed.
 */
public interface ResourceTransformation<T> extends CacheKey2 {
  /**
   * Returns a transformed version of the given resource for the given size.
   *
   * @param width the target width in pixels.
   * @param height the target height in pixels.
   */
  @NonNull
  Resource2<T> transform(@NonNull Context context, @NonNull Resource2<T> resource, int width,
      int height);

  /**
   * Implementations must feed every setting that changes the output into the digest. Otherwise
   * differently transformed resources would share one disk cache entry.
   */
  @Override
  void updateDiskCacheKey(@NonNull MessageDigest messageDigest);
}
