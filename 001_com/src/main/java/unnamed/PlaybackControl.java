/*
 * Declares playback lifecycle calls plus a progress update taking current position and duration.
 */
package unnamed;

public interface PlaybackControl {
    void prepare();

    void start();

    void pause();

    void stop();

    void release();

    void update(int currentPos, int allduration);
}
