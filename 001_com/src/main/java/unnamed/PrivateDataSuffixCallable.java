/*
 * Singleton Callable whose call runs DataDirInit.setPrivateDataDirectorySuffixInternal and returns
 * its result, so that work can be passed to code that accepts a Callable.
 */
package unnamed;

import java.util.concurrent.Callable;

final class PrivateDataSuffixCallable implements Callable {
    private static final PrivateDataSuffixCallable INSTANCE = new PrivateDataSuffixCallable();

    private PrivateDataSuffixCallable() {
    }

    @Override
    public final Object call() {
        return DataDirInit.setPrivateDataDirectorySuffixInternal();
    }

    public static Callable getInstance() {
        return INSTANCE;
    }
}
