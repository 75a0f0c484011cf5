package unnamed;

/**
 * A media source a {@link MediaCodecController} binds.
 */
public interface MediaSource {
}
