package unnamed;

/** The execution context a {@link RequestProcessor} is handed; its callers only name it. */
public interface RequestContext {
}
