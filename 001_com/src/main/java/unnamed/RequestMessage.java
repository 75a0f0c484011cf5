package unnamed;

/** The request a {@link RequestProcessor} processes; its callers only name it. */
public interface RequestMessage {
}
