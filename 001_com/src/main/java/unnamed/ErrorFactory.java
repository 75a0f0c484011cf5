package unnamed;

/**
 * The quick login SDK's error settings. instance carries the log tag the SDK was given; none is
 * set in this build, so ExceptionHandler falls back to its own tag.
 */
public class ErrorFactory {
    public static final ErrorFactory instance = new ErrorFactory();

    private String tag;

    public String getTag() {
        return tag;
    }
}
