package unnamed;

/** The result a {@link ResultCallback3} receives; its callers only name it. */
public interface CallbackResult {
}
