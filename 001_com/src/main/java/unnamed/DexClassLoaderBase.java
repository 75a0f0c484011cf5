/*
 * Holds shared state for class loaders whose parent is the given context's class loader: an
 * optional DexFile and a class cache keyed by name. Subclasses fill both, and releaseDexFile2
 * empties the cache under its own lock before closing the DexFile.
 */
package unnamed;

import android.content.Context;

import dalvik.system.DexFile;

import java.util.HashMap;
import java.util.Map;

abstract class DexClassLoaderBase extends ClassLoader {

    protected final Context context;
    protected String dexPath;

    protected DexFile dexFile = null;
    protected final Map<String, Class<?>> classCache =
            new HashMap<String, Class<?>>();

    protected ThreadInfo loaderConfig;

    /**
     * Volatile, so a change made on one thread is seen by other threads without locking.
     */
    volatile boolean active = true;

    public DexClassLoaderBase(final Context parentContext,
                              final ThreadInfo config) {
        super(parentContext.getClassLoader());

        context = parentContext;
        loaderConfig = config;
    }

    public final boolean hasDexFile() {
        return (dexFile != null);
    }


    protected final void releaseDexFile2() {
        try {
            synchronized (classCache) {
                classCache.clear();
            }
            if (dexFile!=null) {
                dexFile.close();
            }
        } catch (Throwable e) {
            // Any failure, including one from close, is logged and not rethrown, so callers never
            // get an exception from this method.
            ErrorLogger.log(e, "BaseLoader", "releaseDexFile()");
        }
    }
    
}
