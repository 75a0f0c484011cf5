package unnamed;

/**
 * The settings a UPnP service runs with (network addresses, executors, parsers). Its callers only name it, so it has no members.
 */
public interface ServiceConfiguration {
}
