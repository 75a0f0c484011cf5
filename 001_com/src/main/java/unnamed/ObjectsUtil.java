package unnamed;

import java.util.Objects;

/**
 * The classroom SDK's argument check (as ObjectUtil): throws NullPointerException with the message when the
 * value is null.
 */
public class ObjectsUtil {

    public static <T> T requireNonNull(T obj, String message) {
        return Objects.requireNonNull(obj, message);
    }
}
