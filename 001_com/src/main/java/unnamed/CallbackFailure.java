package unnamed;

/** The failure a {@link ResultCallback3} receives; its callers only name it. */
public interface CallbackFailure {
}
