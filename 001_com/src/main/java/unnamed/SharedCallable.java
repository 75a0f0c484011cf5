/*
 * Singleton Callable whose call() returns the result of CoreHelper.access$12400; getInstance
 * always hands back that one instance.
 */
package unnamed;

import java.util.concurrent.Callable;

final class SharedCallable implements Callable {
    private static final SharedCallable instance = new SharedCallable();

    private SharedCallable() {
    }

    public static Callable getInstance() {
        return instance;
    }

    public final Object call() throws Exception {
        return CoreHelper.access$12400();
    }
}
