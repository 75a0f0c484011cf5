/*
 * Null checks that return the reference when it is non-null and throw NullPointerException
 * otherwise; the three-argument form builds its message from a template.
 */
package unnamed;

import java.util.Objects;

public final class Preconditions2 {

    private Preconditions2() {
    }

    public static <T> T checkNotNull(T reference) {
        return Objects.requireNonNull(reference);
    }

    public static <T> T checkNotNull(T reference, String message) {
        return Objects.requireNonNull(reference, message);
    }

    // The template must contain exactly one %s, which is replaced by the argument
    public static <T> T checkNotNull(
            T reference, String errorMessageTemplate, Object errorMessageArg)  {

        // The template is only checked when the reference is null, so a bad template passes
        // unnoticed while references stay non-null.
        if (reference == null) {
            // Zero or several %s markers raise IllegalArgumentException instead of the
            // NullPointerException.
            if (!errorMessageTemplate.contains("%s")) {
                throw new IllegalArgumentException("errorMessageTemplate has no format specifiers");
            }

            if (errorMessageTemplate.indexOf("%s") != errorMessageTemplate.lastIndexOf("%s")) {
                throw new IllegalArgumentException("errorMessageTemplate has more than one format specifier");
            }
            
            // A Class argument is shown by its canonical name, so String.class gives
            // java.lang.String; any other argument goes through String.valueOf, so null gives the
            // text null.
            String errorMessage = (errorMessageArg instanceof Class<?>)
                    ? ((Class<?>) errorMessageArg).getCanonicalName() : String.valueOf(errorMessageArg);
            throw new NullPointerException(errorMessageTemplate.replace("%s", errorMessage));
        }
        return reference;
    }
}
