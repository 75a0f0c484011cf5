package unnamed;

/** The request a {@link ServletHolder} serves; its callers only name it. */
public interface AsyncRequest {
}
