package unnamed;

import java.util.Objects;

/**
 * The classroom SDK's argument check: throws NullPointerException with the message when the
 * value is null.
 */
public class ObjectUtil {

    public static <T> T requireNonNull(T obj, String message) {
        return Objects.requireNonNull(obj, message);
    }
}
