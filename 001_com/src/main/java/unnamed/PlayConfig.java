package unnamed;

/**
 * Listener of a media file played into a live room: player state, progress (ms) and the video size
 * once it is known.
 */
public interface PlayConfig {

    void onPlayStart();

    void onPlayPause();

    void onPlayResume();

    void onPlayStop();

    void onPlayEnd();

    void onPlayError(int errorCode);

    void onBufferBegin();

    void onBufferEnd();

    void onSeekComplete(int index, long millisecond);

    void onLoadComplete();

    void onProcessInterval(long timestamp);

    void onSize(int width, int height);
}
