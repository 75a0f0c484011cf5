/*
 * Argument checks that return the checked reference or throw: NullPointerException for null,
 * IllegalArgumentException for a false expression, with any message passed through String.valueOf.
 */
package unnamed;

import java.util.Objects;

public final class Preconditions3 {

    public static <T> T checkNotNull(T reference) {
        return Objects.requireNonNull(reference);
    }

    /**
     * A null errorMessage still gives an exception, with the text "null".
     */
    public static <T> T checkNotNull(T reference, Object errorMessage) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(errorMessage));
        } else {
            return reference;
        }
    }

    public static void checkArgument(boolean expression, Object errorMessage) {
        if (!expression) {
            throw new IllegalArgumentException(String.valueOf(errorMessage));
        }
    }
}
