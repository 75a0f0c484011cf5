package unnamed;

/** Told of token changes by a {@link TokenProvider}; its callers only name it. */
public interface TokenListener {
}
