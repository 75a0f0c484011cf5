/*
 * Keeps one process-wide MediaPlayer and the URL it was loaded from. play either resumes that
 * player or releases it and prepares a new one asynchronously, starting playback in onPrepared. A
 * main-thread runnable reports progress and reposts itself each second while the player plays.
 * pause, completion, error and release all cancel it, and release resets the player, source and
 * prepared flag together.
 */
package com.evdanix.qbankbase.utils;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

/**
 * Written for the older answer pages: the one audio player of a title's audio (its question or its
 * analysis). Progress is told on a 0-1000 scale with the seconds played, once a second while it
 * plays; seekTo takes the same scale. Playing the source that is already loaded resumes it.
 */
public class AudioPlayerManager {

    public interface AudioProgressListener {
        void onProgress(int progress, int currentTime);
    }

    public interface AudioStateListener {
        void onLoadingChanged(MediaPlayer mediaPlayer, boolean loading);
    }

    public interface AudioCompleteListener {
        void onComplete(MediaPlayer mediaPlayer);
    }

    public interface AudioErrorListener {
        void onError(MediaPlayer mediaPlayer, int what, int extra);
    }

    private static final AudioPlayerManager INSTANCE = new AudioPlayerManager();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaPlayer player;
    private String source;
    private boolean prepared;
    private AudioProgressListener progressListener;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // The tick stops rescheduling itself once playback stops or the player is released.
            if (player != null && prepared && player.isPlaying()) {
                int duration = player.getDuration();
                int position = player.getCurrentPosition();
                if (progressListener != null && duration > 0) {
                    // Multiplying as long avoids int overflow once the position passes about
                    // 2,147,483 ms. For example, 30000 ms of 120000 ms gives 250 and 30 seconds.
                    progressListener.onProgress((int) (position * 1000L / duration), position / 1000);
                }
                handler.postDelayed(this, 1000);
            }
        }
    };

    public static AudioPlayerManager getInstance() {
        return INSTANCE;
    }

    public void play(String url, AudioProgressListener progress, final AudioStateListener state,
                     final AudioCompleteListener complete, final AudioErrorListener error) {
        progressListener = progress;
        // Only a prepared player is resumed. A same-URL player still preparing is released and
        // loaded again.
        if (player != null && prepared && TextUtils.equals(url, source)) {
            player.start();
            state.onLoadingChanged(player, false);
            handler.post(tick);
            return;
        }
        // Releasing first cancels the old tick and clears prepared, so the old player's state
        // cannot leak into the new load.
        release();
        source = url;
        player = new MediaPlayer();
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                prepared = true;
                mp.start();
                state.onLoadingChanged(mp, false);
                handler.post(tick);
            }
        });
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                handler.removeCallbacks(tick);
                complete.onComplete(mp);
            }
        });
        player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // Release runs before the callback, so the manager is already empty when the
                // listener runs. Returning true marks the error handled, so MediaPlayer does not
                // also call the completion listener.
                release();
                error.onError(mp, what, extra);
                return true;
            }
        });
        state.onLoadingChanged(player, true);
        try {
            player.setDataSource(url);
            player.prepareAsync();
        } catch (Exception e) {
            // The reference is kept because release nulls the field, so the error listener still
            // receives the failed player.
            MediaPlayer failed = player;
            release();
            error.onError(failed, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        }
    }

    /** Whether this source is the one loaded (playing or paused). */
    public boolean isCurrentSource(String url) {
        return player != null && !TextUtils.isEmpty(url) && TextUtils.equals(url, source);
    }

    public boolean isPlaying(String url) {
        // isCurrentSource has already checked that player is non-null.
        return isCurrentSource(url) && prepared && player.isPlaying();
    }

    public void pause() {
        if (player != null && prepared && player.isPlaying()) {
            player.pause();
        }
        handler.removeCallbacks(tick);
    }

    public void seekTo(int progress) {
        if (player != null && prepared) {
            // The 0-1000 scale maps onto the duration. For example, 500 of a 240000 ms track seeks
            // to 120000 ms.
            player.seekTo((int) ((long) progress * player.getDuration() / 1000));
        }
    }

    public void stop() {
        release();
    }

    public void release() {
        handler.removeCallbacks(tick);
        if (player != null) {
            player.release();
        }
        player = null;
        source = null;
        prepared = false;
    }
}
