package unnamed;

/** One handler a {@link HandlerContainer} holds; its callers only name it. */
public interface ChildHandler {
}
