package unnamed;

/**
 * Convert between two different value types.
 *
 * <p> T - target type. F - from type.
 */
public interface ValueMapper<F, T> {
  /**
   * Converts a value of type F into a value of type T.
   */
  T apply(F from);

  @Override
  boolean equals(Object secondMapper);
}
