package unnamed;

import java.nio.ByteBuffer;

/**
 * A video source that hands frames to the streaming SDK in place of the camera; subclasses decide
 * where the frames come from.
 */
public abstract class CaptureSource {

    /**
     * Describes one captured frame.
     */
    public static class FrameInfo {
        public int width;
        public int height;
        public int stride;
        public int rotation;
        public int format;
    }

    /**
     * The SDK side that takes the captured frames; referenceTime is in units of 1/referenceTimeScale
     * seconds.
     */
    public interface FrameObserver {
        void onByteBufferFrameCaptured(ByteBuffer data, int length, FrameInfo info, long referenceTime, int referenceTimeScale);
    }
}
