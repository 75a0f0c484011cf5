package unnamed;

/**
 * Takes raw video frames as they are produced.
 */
public interface FrameConsumer {

    void onFrame(byte[] data, int length, FrameMetadata metadata);
}
