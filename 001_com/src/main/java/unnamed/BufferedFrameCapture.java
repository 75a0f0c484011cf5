/*
 * Copies each incoming frame into one reusable direct ByteBuffer, fills a shared FrameInfo with
 * the frame's width, height, stride, rotation and format, and hands both to the observer with a
 * realtime timestamp. onFrame gets the single FrameSlot from get, so every frame writes into the
 * same slot and FrameInfo object.
 */
package unnamed;

import android.os.SystemClock;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicBoolean;

public class BufferedFrameCapture extends CaptureSource implements FrameConsumer
{
    /**
     * Starts true; when false, frames are still copied into the slot but the observer is not
     * called.
     */
    private AtomicBoolean mEnabled = new AtomicBoolean(true);
    private CaptureSource.FrameObserver observer = null;
    /**
     * The single slot shared by all frames, created on first use by get.
     */
    volatile FrameSlot slot = null;
    private int size = 0;

    // Reuses the slot; the direct buffer is only reallocated when the frame size changes.
    private synchronized FrameSlot get(int size, int width, int height) {
        // Example: a run of 1000-byte frames reuses one buffer, and a 2000-byte frame causes a new
        // 2000-byte allocation.
        if (this.slot == null || size != this.size) {
            if (this.slot != null) {
                ((Buffer) this.slot.buffer).clear();
            }
            else {
                this.slot = new FrameSlot();
                this.slot.info = new CaptureSource.FrameInfo();
            }
            this.slot.buffer = ByteBuffer.allocateDirect(size);
            this.size = size;
        }
        return this.slot;
    }
    
    @Override
    public void onFrame(final byte[] data, final int length, final FrameMetadata metadata) {
        final FrameSlot frameSlot = this.get(length, metadata.width, metadata.height);
        ((Buffer) frameSlot.buffer).clear();
        frameSlot.buffer.put(data, 0, length);
        final CaptureSource.FrameInfo info = frameSlot.info;
        info.width = metadata.width;
        info.height = metadata.height;
        info.stride = metadata.stride;
        info.rotation = metadata.rotation;
        info.format = metadata.format;
        if (this.mEnabled.get()) {
            // The timestamp comes from the monotonic elapsed-realtime clock in nanoseconds, not
            // from wall-clock time.
            final long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
            this.observer.onByteBufferFrameCaptured(frameSlot.buffer, length, frameSlot.info, elapsedRealtimeNanos, 1000000000);
        }
    }
    
    private class FrameSlot
    {
        public ByteBuffer buffer;
        public CaptureSource.FrameInfo info;
    }
}
