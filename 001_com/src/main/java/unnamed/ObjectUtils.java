/*
 * Static helpers for equality, hashing, null checks and string conversion that accept null, mostly
 * passing straight to java.util.Objects.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ObjectUtils {

    private ObjectUtils() {
    }

    public static boolean equals(@Nullable final Object a, @Nullable final Object b) {
        return java.util.Objects.equals(a, b);
    }


    /**
     * Hashes the varargs array, so hash(x) for one non-null x gives 31 + x.hashCode(), unlike
     * hashCode(x), and a null array gives 0.
     */
    public static int hash(@Nullable final Object... objects) {
        return java.util.Objects.hash(objects);
    }


    public static int hashCode(@Nullable final Object object) {
        return object != null ? object.hashCode() : 0;
    }


    @NonNull
    public static <T> T requireNonNull(@Nullable final T obj) {
        return java.util.Objects.requireNonNull(obj);
    }


    @NonNull
    public static <T> T requireNonNull(@Nullable final T obj, @NonNull final String message) {
        return java.util.Objects.requireNonNull(obj, message);
    }


    @Nullable
    public static String toString(@Nullable final Object o, @Nullable final String nullDefault) {
        return o != null ? o.toString() : nullDefault;
    }
}
