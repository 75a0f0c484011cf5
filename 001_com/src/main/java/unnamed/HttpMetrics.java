package unnamed;

/** The transfer figures of an {@link HttpConnection}; its callers only name it. */
public interface HttpMetrics {
}
