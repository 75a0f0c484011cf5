/*
 * getInstance settles the frame rate, createProgressDialogAnim reads the array's resource ids and
 * turns the rate into a per-frame delay, and the returned animation reposts itself on a
 * main-looper Handler. Each step shows one frame until the ids run out, then calls the stop
 * listener.
 */
package unnamed;

import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

/**
 * Plays the drawables of an array resource one after another on an ImageView, at the given frames
 * per second, once through; then tells its stop listener (the guide's chat shows its
 * "typing" frames this way before a robot message appears).
 */
public class FrameAnimator {

    private final int framesRes;

    private final int fps;

    private FrameAnimator(int framesRes, int fps) {
        this.framesRes = framesRes;
        this.fps = fps;
    }

    public static FrameAnimator getInstance(int framesRes, Integer fps) {
        // A null rate falls back to 10 frames per second, which is 100 ms per frame.
        return new FrameAnimator(framesRes, fps == null ? 10 : fps);
    }

    public FramesSequenceAnimation createProgressDialogAnim(ImageView imageView) {
        TypedArray array = imageView.getResources().obtainTypedArray(framesRes);
        int[] frames = new int[array.length()];
        for (int i = 0; i < frames.length; i++) {
            // An entry that is not a resource reference yields id 0.
            frames[i] = array.getResourceId(i, 0);
        }
        array.recycle();
        // Math.max keeps a zero or negative rate from dividing by zero. Integer division rounds
        // down, so 10 fps gives 100 ms, 3 fps gives 333 ms, and 0 fps gives 1000 ms.
        return new FramesSequenceAnimation(imageView, frames, 1000 / Math.max(fps, 1));
    }

    public interface AnimStopListener {
        void AnimationStopped();
    }

    public static class FramesSequenceAnimation {

        private final Handler handler = new Handler(Looper.getMainLooper());

        private final ImageView imageView;

        private final int[] frames;

        private final int delayMillis;

        private AnimStopListener stopListener;

        private int index = 0;

        FramesSequenceAnimation(ImageView imageView, int[] frames, int delayMillis) {
            this.imageView = imageView;
            this.frames = frames;
            this.delayMillis = delayMillis;
        }

        public void setOnAnimStopListener(AnimStopListener listener) {
            this.stopListener = listener;
        }

        public void start() {
            index = 0;
            // Posting rather than calling next directly means the first frame is set on the main
            // thread, even when start is called from another thread.
            handler.post(this::next);
        }

        private void next() {
            if (index < frames.length) {
                imageView.setImageResource(frames[index++]);
                handler.postDelayed(this::next, delayMillis);
            } else if (stopListener != null) {
                // The listener is read only when the frames run out, so it may be set after start.
                // An empty array reaches this branch on the first step.
                stopListener.AnimationStopped();
            }
        }
    }
}
