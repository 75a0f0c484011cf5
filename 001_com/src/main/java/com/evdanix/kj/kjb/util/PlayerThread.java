/*
 * Stops any current playback, then plays the audio at the URL built from playingStr through the
 * given MediaPlayer on a worker thread. The constructor captures the player, activity, play flag
 * and two animations. run() stops, resets or creates the player, prepares it, starts it, then
 * registers a listener that clears the flag when playback ends.
 */
package com.evdanix.kj.kjb.util;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.net.Uri;

import com.evdanix.kj.kjb.http.HttpAsyncUtil;

/**
 * 播放音乐
 */
public class PlayerThread extends Thread {
    private      MediaPlayer      media;
    private      Activity         act;
    /**
     * This instance's own copy of the flag, so changes made in run() are not visible to the
     * caller.
     */
    private      boolean          playState;
    private      AnimationDrawable anim;
    private      AnimationDrawable animHis;
    private      String           playingStr  = "";
    private       String playingStrHis = "";

    public PlayerThread(MediaPlayer media, Activity act, boolean playState, String playingStr, AnimationDrawable anim, AnimationDrawable  animHis) {
        super();
        this.media = media;
        this.act = act;
        this.playState = playState;
        this.playingStr = playingStr;
        this.anim = anim;
        this.animHis = animHis;
    }

    @Override
    public void run() {
        super.run();

        // When already playing, the media and both animations are stopped before anything new is
        // loaded.
        if (playState) {
            if (media.isPlaying()) {
                media.stop();
                playState = false;
            } else {
                playState = false;
            }

            if (animHis != null) {
                animHis.stop();
            }
            if (anim != null) {
                anim.stop();
            }
        }

        // Loading happens only when playingStr differs from the last string this instance played.
        if (!playingStrHis.equals(playingStr)) {
            playingStrHis = playingStr;
            try {
                // Reuses the player passed in, so the caller's reference stays the one that plays;
                // reset() returns it to idle from whatever state it was left in.
                if (media == null) {
                    media = new MediaPlayer();
                } else {
                    media.reset();
                }
                media.setDataSource(act, Uri.parse(HttpAsyncUtil.getFileUrl(playingStr)));
                // prepare() is synchronous, so it blocks this worker thread rather than the
                // caller's until the source is ready.
                media.prepare();
                media.start();
                playState = true;
                media.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // On completion only anim is stopped; animHis is left as it is.
                        if (playState) {
                            playState = false;
                            if (anim != null)
                                anim.stop();
                        }
                    }
                });

            } catch (Exception e) {
                // Any failure while loading is printed and anim stopped; playState stays false if
                // the failure came before start().
                e.printStackTrace();
                if (anim != null)
                    anim.stop();
            }
        }


    }
}
