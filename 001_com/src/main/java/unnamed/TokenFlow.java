package unnamed;

/** The tokens a {@link TokenProvider} hands out; its callers only name it. */
public interface TokenFlow<T> {
}
