// Stand-in for the LeTV player SDK's IPlayer (com.letv.universal.iplay.IPlayer; the SDK's binary is not served here): a player core;
// positions and durations in milliseconds.
package com.letv.universal.iplay;

import android.os.Bundle;
import android.view.Surface;

public interface IPlayer {

    void init();

    void setOnPlayStateListener(OnPlayStateListener listener);

    void setDataSource(String path);

    void setDisplay(Surface surface);

    void setParameter(String playerId, Bundle bundle);

    int prepareAsync();

    void start();

    void pause();

    void stop();

    void reset();

    void release();

    void seekTo(long msec);

    boolean isPlaying();

    int getStatus();

    long getCurrentPosition();

    long getDuration();

    long getBufferPercentage();

    int getVideoWidth();

    int getVideoHeight();

    void setVolume(float leftVolume, float rightVolume);

    String getPlayerId();

    Object getAttribute();

    boolean suspend();

    void regain();
}
