package unnamed;

/**
 * A callback for when a size has been determined.
 */
public interface SizeReadyCallback {

    /**
     * Called when the size is available.
     * @param width  the width in pixels.
     * @param height the height in pixels.
     */
    void onSizeReady(int width, int height);
}
