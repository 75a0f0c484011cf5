/*
 * Bridges the player interface to the IJK-based DuiaIjkVideoView. Player-wide setup and teardown
 * go through VideoUtils, and getVieoView creates a new player view typed as a FrameLayout. Every
 * per-view method casts the given FrameLayout back to DuiaIjkVideoView and delegates to it, so
 * callers must only pass views obtained from getVieoView; any other FrameLayout fails the cast
 * with a ClassCastException. The helper stores no state, and callers keep the view between calls.
 */
package com.evdanix.video.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.FrameLayout;

import com.evdanix.video.ijk.DuiaIjkVideoView;
import com.evdanix.videotransfer.VideoViewTransferInterFace;
import com.evdanix.videotransfer.callback.HttpRequestCallBack;
import com.evdanix.videotransfer.callback.IVideoViewCallBack;

/**
 * 视频播放view构建类
 */

public class VideoViewHelper implements VideoViewTransferInterFace {

    @Override
    public void initVideoPlayer() {
        // Player-wide initialization lives in VideoUtils and is not tied to any single view.
        VideoUtils.getInstence().initVideoPlayer();
    }

    @Override
    public void destroyVideoPlayer(Context context) {
        // Takes a Context instead of a view, so teardown goes through VideoUtils and not any
        // single player view.
        VideoUtils.getInstence().destroyVideoPlayer(context);
    }

    public void getInsuranceVideoUrl(Context context, String vid, HttpRequestCallBack callback) {
        // Not part of the interface. It asks VideoUtils for a playable URL for vid and reports
        // back through the callback.
        VideoUtils.getInstence().getInsuranceVideoUrl(context, vid, callback);
    }

    @Override
    public FrameLayout getVieoView(Context context) {
        // A new view on each call. Callers keep it and pass it back to the other methods here.
        return new DuiaIjkVideoView(context);
    }

    @Override
    public void setiVideoViewCallBack(FrameLayout view, IVideoViewCallBack videoStateCallback) {
        // The cast throws if the view was not created by getVieoView. The same holds for each
        // method below.
        DuiaIjkVideoView videoView = (DuiaIjkVideoView) view;
        videoView.setiVideoViewCallBack(videoStateCallback);
    }

    @Override
    public void setDataSource(FrameLayout view, String url) {
        DuiaIjkVideoView videoView = (DuiaIjkVideoView) view;
        // Plays a direct URL. setVideoId below instead passes a video id together with the
        // full-screen flag.
        videoView.setDataSource(url);
    }

    @Override
    public void setVideoId(FrameLayout view, String vid, boolean isFullScreen) {
        DuiaIjkVideoView videoView = (DuiaIjkVideoView) view;
        videoView.setVideoId(vid, isFullScreen);
    }

    @Override
    public void start(FrameLayout view) {
        DuiaIjkVideoView videoView = (DuiaIjkVideoView) view;
        videoView.start();
    }

    @Override
    public void pause(FrameLayout view) {
        DuiaIjkVideoView videoView = (DuiaIjkVideoView) view;
        videoView.pause();
    }

    @Override
    public int getDuration(FrameLayout view) {
        DuiaIjkVideoView videoView = (DuiaIjkVideoView) view;
        return videoView.getDuration();
    }

    @Override
    public int getCurrentPosition(FrameLayout view) {
        DuiaIjkVideoView videoView = (DuiaIjkVideoView) view;
        return videoView.getCurrentPosition();
    }

    @Override
    public void seekTo(FrameLayout view, int position) {
        DuiaIjkVideoView videoView = (DuiaIjkVideoView) view;
        // The position is handed to DuiaIjkVideoView unchanged, in the same units that
        // getCurrentPosition and getDuration return.
        videoView.seekTo(position);
    }

    @Override
    public boolean isPlaying(FrameLayout view) {
        DuiaIjkVideoView videoView = (DuiaIjkVideoView) view;
        return videoView.isPlaying();
    }

    @Override
    public int getVideoCurrentVolume(FrameLayout view) {
        DuiaIjkVideoView videoView = (DuiaIjkVideoView) view;
        return videoView.getVideoCurrentVolume();
    }

    @Override
    public int getVideoMaxVolume(FrameLayout view) {
        DuiaIjkVideoView videoView = (DuiaIjkVideoView) view;
        return videoView.getVideoMaxVolume();
    }

    @Override
    public void setVideoVolume(FrameLayout view, int volume) {
        DuiaIjkVideoView videoView = (DuiaIjkVideoView) view;
        videoView.setVideoVolume(volume);
    }

    @Override
    public void setVideoSpeed(FrameLayout view, float v) {
        DuiaIjkVideoView videoView = (DuiaIjkVideoView) view;
        // The speed factor is passed through as is, with no range check here.
        videoView.setVideoSpeed(v);
    }

    @Override
    public Bitmap getVideoThumb(FrameLayout view) {
        DuiaIjkVideoView videoView = (DuiaIjkVideoView) view;
        return videoView.getVideoThumb();
    }

    @Override
    public boolean isInPlaybackState(FrameLayout view) {
        DuiaIjkVideoView videoView = (DuiaIjkVideoView) view;
        return videoView.isInPlaybackState();
    }

    @Override
    public void setSeektoZero(FrameLayout view, boolean canSeekToZero) {
        DuiaIjkVideoView videoView = (DuiaIjkVideoView) view;
        videoView.setSeektoZero(canSeekToZero);
    }

    @Override
    public void setrCorners(FrameLayout view, int radius) {
        DuiaIjkVideoView videoView = (DuiaIjkVideoView) view;
        // The radius goes straight to DuiaIjkVideoView.setrCorners.
        videoView.setrCorners(radius);
    }

    @Override
    public void stopPlayback(FrameLayout view) {
        DuiaIjkVideoView videoView = (DuiaIjkVideoView) view;
        // stopPlayback and stop are separate calls on DuiaIjkVideoView and are forwarded
        // separately, each to its own method.
        videoView.stopPlayback();
    }

    @Override
    public void prepare(FrameLayout view) {
        DuiaIjkVideoView videoView = (DuiaIjkVideoView) view;
        videoView.prepare();
    }

    @Override
    public void stop(FrameLayout view) {
        DuiaIjkVideoView videoView = (DuiaIjkVideoView) view;
        videoView.stop();
    }
}
