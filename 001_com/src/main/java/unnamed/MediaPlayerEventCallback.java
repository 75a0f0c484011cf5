package unnamed;

import android.graphics.Bitmap;

/**
 * Events of one SDK media player; the last argument of each is the index of the player that
 * reports it.
 */
public interface MediaPlayerEventCallback {

    void onPlayStart(int index);

    void onPlayPause(int index);

    void onPlayResume(int index);

    void onPlayStop(int index);

    void onPlayEnd(int index);

    void onPlayError(int errorCode, int index);

    void onVideoBegin(int index);

    void onAudioBegin(int index);

    void onBufferBegin(int index);

    void onBufferEnd(int index);

    /**
     * Reports the outcome of a seek: the position reached (ms) and its state.
     */
    void onSeekComplete(int index, long millisecond, int state);

    void onSnapshot(Bitmap bitmap, int index);

    void onLoadComplete(int index);

    /**
     * Playback progress (ms), reported at the player's interval.
     */
    void onProcessInterval(long timestamp, int index);

    void onReadEOF(int index);
}
