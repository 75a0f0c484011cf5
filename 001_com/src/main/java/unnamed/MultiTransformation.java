/*
 * Chains several resource transformations, feeding each one's output into the next and returning
 * the last output. Intermediate resources are recycled once replaced. Equality, hash code and the
 * disk cache key all come from the ordered collection of transformations.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Collection;

/**
 * A transformation for applying multiple transformations to a resource in iteration.
 *
 * @param <T> The type of data contained by the resource.
 */
public class MultiTransformation<T> implements ResourceTransformation<T> {
  private final Collection<? extends ResourceTransformation<T>> transformations;

  @SafeVarargs
  public MultiTransformation(@NonNull ResourceTransformation<T>... transformations) {
    // An empty chain is rejected with IllegalArgumentException; the Collection constructor does
    // the same.
    if (transformations.length == 0) {
      throw new IllegalArgumentException("MultiTransformation must contain at least one"
          + " Transformation");
    }
    this.transformations = Arrays.asList(transformations);
  }

  public MultiTransformation(@NonNull Collection<? extends ResourceTransformation<T>>
      transformations) {
    if (transformations.isEmpty()) {
      throw new IllegalArgumentException("MultiTransformation must contain at least one"
          + " Transformation");
    }
    this.transformations = transformations;
  }

  @Override
  public boolean equals(Object o) {
    if (o instanceof MultiTransformation) {
      MultiTransformation<?> other = (MultiTransformation<?>) o;
      // Equality follows the wrapped collections' own equals, so an instance backed by
      // Arrays.asList and one built from a non-list collection need not be equal.
      return transformations.equals(other.transformations);
    }
    return false;
  }

  @Override
  public int hashCode() {
    return transformations.hashCode();
  }

  @Override
  @NonNull
  public Resource2<T> transform(@NonNull Context context, @NonNull Resource2<T> resource, int outWidth,
      int outHeight) {
    Resource2<T> previous = resource;

    for (ResourceTransformation<T> transformation : transformations) {
      Resource2<T> transformed = transformation.transform(context, previous, outWidth, outHeight);
      // A resource is recycled only when it is neither the caller's input nor the new output. For
      // input R and steps giving A and then B, A is recycled after step two, and R is never
      // recycled here.
      if (previous != null && !previous.equals(resource) && !previous.equals(transformed)) {
        previous.recycle();
      }
      previous = transformed;
    }

    return previous;
  }

  @Override
  public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
    // Each transformation adds to the digest in chain order, so reordering the chain changes the
    // key.
    for (ResourceTransformation<T> transformation : transformations) {
      transformation.updateDiskCacheKey(messageDigest);
    }
  }
}
