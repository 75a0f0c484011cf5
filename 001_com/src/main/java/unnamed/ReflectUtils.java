package unnamed;

import android.content.Context;

/** Finds a class through a context's class loader ({@link MdidLoader} probes an optional SDK this way). */
final class ReflectUtils {
    private ReflectUtils() {
    }

    /** The named class, or null when the context's class loader has none of that name. */
    static Class<?> findClass(Context context, String className) {
        try {
            return Class.forName(className, false, context.getClassLoader());
        } catch (ClassNotFoundException e) {
            return null;
        }
    }
}
