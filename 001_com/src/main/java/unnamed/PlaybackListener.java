package unnamed;

/**
 * Callbacks for playback start, progress as a percent, and finish.
 */
public interface PlaybackListener {
    void onStart();
    void onProgress(int percent);
    void onFinish();
}
