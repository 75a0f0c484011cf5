package unnamed;

/**
 * Answers the player's DRM requests (licence and certificate) for protected streams.
 */
public interface DrmCallback {
}
