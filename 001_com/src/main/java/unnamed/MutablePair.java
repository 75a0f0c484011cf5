/*
 * Holds two values of one type that set replaces together, compared field by field with two nulls
 * counted as equal.
 */
package unnamed;


import androidx.core.util.Pair;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

/**
 * Container to store two elements
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
public class MutablePair<T> {
  @Nullable
  T first;
  @Nullable
  T second;

  private static boolean objectsEqual(Object o1, Object o2) {
    return o1 == o2 || (o1 != null && o1.equals(o2));
  }

  @Override
  public boolean equals(Object o) {
    if (!(o instanceof MutablePair)) {
      return false;
    }
    MutablePair p = (MutablePair) o;
    return objectsEqual(p.first, this.first) && objectsEqual(p.second, this.second);
  }

  @Override
  public int hashCode() {
    // XOR of the two hashes, so a pair holding one value twice hashes to 0; set changes the hash,
    // so a pair must not change while it keys a hash map.
    return (first == null ? 0 : first.hashCode()) ^ (second == null ? 0 : second.hashCode());
  }

  public void set(T first, T second) {
    this.first = first;
    this.second = second;
  }

  @Override
  public String toString() {
    return "Pair{" + first + " " + second + "}";
  }
}
