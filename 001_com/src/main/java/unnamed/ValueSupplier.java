package unnamed;


import javax.inject.Provider;
/**
 * 获取数据接口
 */
public interface ValueSupplier<T> extends Provider<T> {
  /**
   * Redeclared only to narrow Provider's get to this interface's contract.
   */
  @Override
  T get();
}
