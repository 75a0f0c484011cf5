package unnamed;

/**
 * Makes the protocol steps (search, notify, control, event) a UPnP service runs. Its callers only name it, so it has no members.
 */
public interface ProtocolFactory {
}
