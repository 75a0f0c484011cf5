package unnamed;

/**
 * The stream server a network transport is bound with (Cling's shrunk name).
 */
public interface wa4 {
}
