// Stand-in for the LeTV player SDK's SubPlayer (com.letv.controller.SubPlayer; the SDK's binary is not served here; in stubs/src/linked
// beside PlayContext): the second player of a cloud video for the extra content beside it. No such content is served here, so it plays
// nothing and stays idle (status 0).
package com.letv.controller;

import android.os.Bundle;
import android.view.Surface;

import com.letv.controller.interfacev1.OnSubstanceListener;
import com.letv.universal.iplay.IPlayer;
import com.letv.universal.iplay.OnPlayStateListener;

class SubPlayer implements IPlayer {

    private final PlayContext playContext;
    private final OnSubstanceListener substanceListener;

    SubPlayer(PlayContext playContext, OnSubstanceListener substanceListener) {
        this.playContext = playContext;
        this.substanceListener = substanceListener;
    }

    @Override public void init() { }

    @Override public void setOnPlayStateListener(OnPlayStateListener listener) { }

    @Override public void setDataSource(String path) { }

    @Override public void setDisplay(Surface surface) { }

    @Override public void setParameter(String playerId, Bundle bundle) { }

    @Override public int prepareAsync() { return 0; }

    @Override public void start() { }

    @Override public void pause() { }

    @Override public void stop() { }

    @Override public void reset() { }

    @Override public void release() { }

    @Override public void seekTo(long msec) { }

    @Override public boolean isPlaying() { return false; }

    @Override public int getStatus() { return 0; }

    @Override public long getCurrentPosition() { return 0; }

    @Override public long getDuration() { return 0; }

    @Override public long getBufferPercentage() { return 0; }

    @Override public int getVideoWidth() { return 0; }

    @Override public int getVideoHeight() { return 0; }

    @Override public void setVolume(float leftVolume, float rightVolume) { }

    @Override public String getPlayerId() { return "subplayer"; }

    @Override public Object getAttribute() { return null; }

    @Override public boolean suspend() { return false; }

    @Override public void regain() { }
}
