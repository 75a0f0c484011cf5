package unnamed;

/**
 * The datagram processor a network transport is bound with (Cling's shrunk name).
 */
public interface yu2 {
}
