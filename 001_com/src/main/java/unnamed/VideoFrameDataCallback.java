package unnamed;

/**
 * Receives each decoded video frame of an SDK media player, in the format asked for when it is
 * set.
 */
public interface VideoFrameDataCallback {

    void onPlayVideoData(byte[] data, int dataLen, FrameMetadata param, int index);
}
