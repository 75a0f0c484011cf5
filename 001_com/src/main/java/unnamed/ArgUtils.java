package unnamed;

/**
 * Argument checks of the HTTP session classes.
 */
public final class ArgUtils {

    private ArgUtils() {
    }

    /**
     * The argument itself; an IllegalArgumentException naming it when it is null.
     */
    public static <T> T notNull(final T argument, final String name) {
        if (argument == null) {
            throw new IllegalArgumentException(name + " may not be null");
        }
        return argument;
    }
}
