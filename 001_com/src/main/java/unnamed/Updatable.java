package unnamed;

/**
 * Callback invoked to trigger an update.
 */
public interface Updatable {
    /**
     * Takes no arguments. Implementations read whatever state they need.
     */
    void update();
}
