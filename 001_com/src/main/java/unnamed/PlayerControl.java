/*
 * Playback control contract: each command reports through an optional ControlCallback, and the
 * volume and position queries report through an optional ProgressCallback; null is allowed for
 * either.
 */
package unnamed;

import androidx.annotation.Nullable;

public interface PlayerControl {

    void play(@Nullable ControlCallback callback);

    /**
     * Unlike play, takes a uri and a metadata string.
     */
    void playNew(String uri, String metaData, @Nullable ControlCallback callback);

    void pause(@Nullable ControlCallback callback);

    void stop(@Nullable ControlCallback callback);

    void seek(long time, @Nullable ControlCallback callback);

    void setVolume(int volume, @Nullable ControlCallback callback);

    /**
     * Takes the wanted mute state rather than toggling it.
     */
    void setMute(boolean desiredMute, @Nullable ControlCallback callback);

    void getVolume(@Nullable ProgressCallback callback);

    void getPositionInfo(@Nullable ProgressCallback callback);

}
