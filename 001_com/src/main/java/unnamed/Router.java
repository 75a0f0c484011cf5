package unnamed;

/**
 * Sends and receives a UPnP service's network messages. Its callers only name it, so it has no members.
 */
public interface Router {
}
