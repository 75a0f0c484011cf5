/*
 * Shares one stateless Callable instance. Its call returns the result of
 * CoreHelper.access$12300(), so that static call can be passed wherever a Callable is expected.
 */
package unnamed;

import java.util.concurrent.Callable;

final class SingletonCallable
implements Callable {
    private static final SingletonCallable INSTANCE = new SingletonCallable();

    private SingletonCallable() {
    }

    public static Callable getInstance() {
        return INSTANCE;
    }

    @Override
    public final Object call() throws Exception {
        return CoreHelper.access$12300();
    }
}
