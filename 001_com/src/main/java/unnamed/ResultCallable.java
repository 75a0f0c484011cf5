/*
 * Shared stateless Callable whose every call returns the current CoreHelper.getValue() result.
 */
package unnamed;

import java.util.concurrent.Callable;

final class ResultCallable implements Callable {
  private static final ResultCallable INSTANCE = new ResultCallable();

  private ResultCallable() {
  }

  public static Callable getInstance() {
    return INSTANCE;
  }

  @Override
  public final Object call() throws Exception {
    return CoreHelper.getValue();
  }
}
