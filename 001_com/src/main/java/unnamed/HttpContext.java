package unnamed;

/** The execution context an {@link HttpRequestProcessor} is handed; its callers only name it. */
public interface HttpContext {
}
