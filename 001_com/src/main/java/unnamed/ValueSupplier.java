package unnamed;

/**
 * 获取数据接口
 */
public interface ValueSupplier<T> extends ModelProvider<T> {
  /**
   * Redeclared only to narrow ModelProvider's get to this interface's contract.
   */
  @Override
  T get();
}
