package unnamed;

/**
 * Listener set on a {@link MediaCodecController} for the state of its codec pool.
 */
public interface PoolStateListener {
}
