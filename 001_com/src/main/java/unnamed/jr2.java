package unnamed;

/**
 * The configuration type a network transport is set up with (Cling's shrunk name); it hands it back from getConfiguration.
 */
public interface jr2 {
}
