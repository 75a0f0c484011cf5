package unnamed;

/** The response a {@link ServletHolder} writes; its callers only name it. */
public interface AsyncResponse {
}
