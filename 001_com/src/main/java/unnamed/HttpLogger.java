package unnamed;

/**
 * Where a {@link LoggingInterceptor} writes its lines: level as android.util.Log's priorities.
 */
public interface HttpLogger {
    void log(int level, String tag, String msg);
}
