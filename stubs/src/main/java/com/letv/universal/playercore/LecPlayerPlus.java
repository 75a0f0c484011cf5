// Stand-in for the LeTV player SDK's player core LecPlayerPlus (com.letv.universal.playercore.LecPlayerPlus; the SDK's binary is not served
// here): hands playback on to android.media.MediaPlayer and tells its listener 4 when prepared, 3 when a seek is done and 100 on an error
// (bundle with "state", "what" and "extra"). Status 0 is idle and 5 is played to the end. A seek before the player is prepared is made once it
// is. Parameters (decoder, log level) are not used.
package com.letv.universal.playercore;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.Surface;

import com.letv.universal.iplay.IPlayer;
import com.letv.universal.iplay.OnPlayStateListener;

import java.io.IOException;

/**
 * Tracks a status field beside a lazily created MediaPlayer and gates each call on it:
 * setDataSource (which calls init) resets a player that is not idle and moves to INITIALIZED,
 * prepareAsync answers -1 unless INITIALIZED or STOPPED, start needs PREPARED, PAUSED or
 * COMPLETED, and pause needs PLAYING. Position and duration read 0 until prepared and after an
 * error. release drops the MediaPlayer, so the next setDataSource or setDisplay builds a new one.
 */
public class LecPlayerPlus implements IPlayer {

    private static final int IDLE = 0, INITIALIZED = 1, PREPARING = 2, PREPARED = 3, PLAYING = 4, COMPLETED = 5, PAUSED = 6, STOPPED = 7,
            ERROR = 8;

    private MediaPlayer mediaPlayer;
    private OnPlayStateListener listener;
    private int status = IDLE;
    private int bufferPercent;
    private long pendingSeek;

    @Override
    public void init() {
        if (mediaPlayer != null) {
            return;
        }
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(mp -> {
            status = PREPARED;
            if (pendingSeek > 0) {
                mp.seekTo((int) pendingSeek);
                pendingSeek = 0;
            }
            notifyState(4, null);
        });
        mediaPlayer.setOnSeekCompleteListener(mp -> notifyState(3, null));
        mediaPlayer.setOnCompletionListener(mp -> status = COMPLETED);
        mediaPlayer.setOnBufferingUpdateListener((mp, percent) -> bufferPercent = percent);
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            status = ERROR;
            Bundle bundle = new Bundle();
            bundle.putInt("state", 100);
            bundle.putInt("what", what);
            bundle.putInt("extra", extra);
            notifyState(100, bundle);
            return true;
        });
    }

    private boolean hasMedia() {
        return mediaPlayer != null && status >= PREPARED && status != ERROR;
    }

    private void notifyState(int state, Bundle bundle) {
        if (listener != null) {
            listener.videoState(state, bundle);
        }
    }

    @Override
    public void setOnPlayStateListener(OnPlayStateListener listener) {
        this.listener = listener;
    }

    @Override
    public void setDataSource(String path) {
        init();
        try {
            if (status != IDLE) {
                mediaPlayer.reset();
                status = IDLE;
            }
            mediaPlayer.setDataSource(path);
            status = INITIALIZED;
        } catch (IOException | RuntimeException e) {
            status = ERROR;
            Bundle bundle = new Bundle();
            bundle.putInt("state", 100);
            notifyState(100, bundle);
        }
    }

    @Override
    public void setDisplay(Surface surface) {
        init();
        mediaPlayer.setSurface(surface);
    }

    @Override
    public void setParameter(String playerId, Bundle bundle) {
    }

    @Override
    public int prepareAsync() {
        if (status != INITIALIZED && status != STOPPED) {
            return -1;
        }
        status = PREPARING;
        try {
            mediaPlayer.prepareAsync();
        } catch (IllegalStateException e) {
            status = ERROR;
            return -1;
        }
        return 0;
    }

    @Override
    public void start() {
        if (mediaPlayer != null && (status == PREPARED || status == PAUSED || status == COMPLETED)) {
            mediaPlayer.start();
            status = PLAYING;
        }
    }

    @Override
    public void pause() {
        if (mediaPlayer != null && status == PLAYING) {
            mediaPlayer.pause();
            status = PAUSED;
        }
    }

    @Override
    public void stop() {
        if (hasMedia()) {
            mediaPlayer.stop();
            status = STOPPED;
        }
    }

    @Override
    public void reset() {
        if (mediaPlayer != null) {
            mediaPlayer.reset();
        }
        status = IDLE;
        pendingSeek = 0;
    }

    @Override
    public void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        status = IDLE;
    }

    @Override
    public void seekTo(long msec) {
        if (hasMedia() && status != STOPPED) {
            mediaPlayer.seekTo((int) msec);
        } else {
            pendingSeek = msec;
        }
    }

    @Override
    public boolean isPlaying() {
        return status == PLAYING;
    }

    @Override
    public int getStatus() {
        return status;
    }

    @Override
    public long getCurrentPosition() {
        return hasMedia() ? mediaPlayer.getCurrentPosition() : 0;
    }

    @Override
    public long getDuration() {
        return hasMedia() ? mediaPlayer.getDuration() : 0;
    }

    @Override
    public long getBufferPercentage() {
        return bufferPercent;
    }

    @Override
    public int getVideoWidth() {
        return mediaPlayer != null ? mediaPlayer.getVideoWidth() : 0;
    }

    @Override
    public int getVideoHeight() {
        return mediaPlayer != null ? mediaPlayer.getVideoHeight() : 0;
    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        if (mediaPlayer != null) {
            mediaPlayer.setVolume(leftVolume, rightVolume);
        }
    }

    @Override
    public String getPlayerId() {
        return "lecplayer";
    }

    @Override
    public Object getAttribute() {
        return null;
    }

    /** MediaPlayer has nothing to suspend: false. */
    @Override
    public boolean suspend() {
        return false;
    }

    @Override
    public void regain() {
    }
}
