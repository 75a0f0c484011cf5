/*
 * Chained setters each store one option and return the builder. build then copies every field onto
 * a player view, ending with setUp for the url, cache choice and title. Options never set keep
 * their field defaults, and build leaves the builder unchanged, so one builder can configure
 * several players.
 */
package com.evdanix.modulevideo.builder;

import com.evdanix.modulevideo.listener.VideoAllCallBack;
import com.evdanix.modulevideo.video.base.GSYBaseVideoPlayer;

import java.io.File;

/**
 * Collects a player's settings and puts them on a player view with {@link #build}.
 */
public class GSYVideoOptionBuilder {

    private String url;
    private String videoTitle;
    private VideoAllCallBack videoAllCallBack;
    /**
     * Rotation with the system and the full-screen animation default to on; lock in full screen
     * defaults to off.
     */
    private boolean rotateWithSystem = true;
    private boolean showFullAnimation = true;
    private boolean needLockFull;
    /**
     * A factor of 1 is passed unless setSeekRatio changes it.
     */
    private float seekRatio = 1f;
    private boolean cacheWithPlay;
    private File cachePath;
    private boolean showDragProgressTextOnSeekBar;
    /**
     * Passed to the player as 2500 unless setDismissControlTime is called.
     */
    private int dismissControlTime = 2500;
    /**
     * Stays -1 unless setSeekOnStart is called, and build passes it on unchanged.
     */
    private long seekOnStart = -1;

    public GSYVideoOptionBuilder setUrl(String url) {
        this.url = url;
        return this;
    }

    public GSYVideoOptionBuilder setVideoTitle(String videoTitle) {
        this.videoTitle = videoTitle;
        return this;
    }

    public GSYVideoOptionBuilder setVideoAllCallBack(VideoAllCallBack videoAllCallBack) {
        this.videoAllCallBack = videoAllCallBack;
        return this;
    }

    public GSYVideoOptionBuilder setRotateWithSystem(boolean rotateWithSystem) {
        this.rotateWithSystem = rotateWithSystem;
        return this;
    }

    public GSYVideoOptionBuilder setShowFullAnimation(boolean showFullAnimation) {
        this.showFullAnimation = showFullAnimation;
        return this;
    }

    public GSYVideoOptionBuilder setNeedLockFull(boolean needLockFull) {
        this.needLockFull = needLockFull;
        return this;
    }

    public GSYVideoOptionBuilder setSeekRatio(float seekRatio) {
        this.seekRatio = seekRatio;
        return this;
    }

    public GSYVideoOptionBuilder setCacheWithPlay(boolean cacheWithPlay) {
        this.cacheWithPlay = cacheWithPlay;
        return this;
    }

    public GSYVideoOptionBuilder setCachePath(File cachePath) {
        this.cachePath = cachePath;
        return this;
    }

    public GSYVideoOptionBuilder setShowDragProgressTextOnSeekBar(boolean showDragProgressTextOnSeekBar) {
        this.showDragProgressTextOnSeekBar = showDragProgressTextOnSeekBar;
        return this;
    }

    public GSYVideoOptionBuilder setDismissControlTime(int dismissControlTime) {
        this.dismissControlTime = dismissControlTime;
        return this;
    }

    public GSYVideoOptionBuilder setSeekOnStart(long seekOnStart) {
        this.seekOnStart = seekOnStart;
        return this;
    }

    /**
     * A null callback, url or title is passed through as is; nothing here checks them.
     */
    public void build(GSYBaseVideoPlayer player) {
        player.setVideoAllCallBack(videoAllCallBack);
        player.setRotateWithSystem(rotateWithSystem);
        player.setShowFullAnimation(showFullAnimation);
        player.setNeedLockFull(needLockFull);
        player.setSeekRatio(seekRatio);
        player.setShowDragProgressTextOnSeekBar(showDragProgressTextOnSeekBar);
        player.setDismissControlTime(dismissControlTime);
        player.setSeekOnStart(seekOnStart);
        // setUp comes after the other setters, so the player already holds every option when it
        // takes the url.
        player.setUp(url, cacheWithPlay, cachePath, videoTitle);
    }
}
