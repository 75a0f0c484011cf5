/*
 * Adapts the video-view transfer interface to DuiaIjkVideoView. Each per-view method casts the
 * FrameLayout it is given to DuiaIjkVideoView and forwards the call, passing the arguments and
 * return value through unchanged. Callers must therefore pass only views produced by getVieoView
 * or other DuiaIjkVideoView instances; any other FrameLayout fails the cast with
 * ClassCastException. Player-wide setup and teardown take no view and go to the VideoPlayerHelper
 * singleton instead.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.FrameLayout;

import com.evdanix.video.ijk.DuiaIjkVideoView;
import com.evdanix.videotransfer.VideoViewTransferInterFace;
import com.evdanix.videotransfer.callback.IVideoViewCallBack;

public class DuiaVideoViewTransfer implements VideoViewTransferInterFace {
    /**
     * Teardown is done through the shared helper with only a context, so it does not touch any
     * single view passed to the other methods.
     */
    @Override
    public void destroyVideoPlayer(Context context) {
        VideoPlayerHelper.getInstence().destroyVideoPlayer(context);
    }

    @Override
    public int getCurrentPosition(FrameLayout frameLayout) {
        return ((DuiaIjkVideoView) frameLayout).getCurrentPosition();
    }

    @Override
    public int getDuration(FrameLayout frameLayout) {
        return ((DuiaIjkVideoView) frameLayout).getDuration();
    }

    @Override
    public int getVideoCurrentVolume(FrameLayout frameLayout) {
        return ((DuiaIjkVideoView) frameLayout).getVideoCurrentVolume();
    }

    @Override
    public int getVideoMaxVolume(FrameLayout frameLayout) {
        return ((DuiaIjkVideoView) frameLayout).getVideoMaxVolume();
    }

    @Override
    public Bitmap getVideoThumb(FrameLayout frameLayout) {
        return ((DuiaIjkVideoView) frameLayout).getVideoThumb();
    }

    /**
     * This is the only method that creates views, and each call returns a new DuiaIjkVideoView,
     * which is the type every other method casts to.
     */
    @Override
    public FrameLayout getVieoView(Context context) {
        return new DuiaIjkVideoView(context);
    }

    /**
     * Like destroyVideoPlayer, this acts on the shared helper and not on any single view.
     */
    @Override
    public void initVideoPlayer() {
        VideoPlayerHelper.getInstence().initVideoPlayer();
    }

    @Override
    public boolean isInPlaybackState(FrameLayout frameLayout) {
        return ((DuiaIjkVideoView) frameLayout).isInPlaybackState();
    }

    @Override
    public boolean isPlaying(FrameLayout frameLayout) {
        return ((DuiaIjkVideoView) frameLayout).isPlaying();
    }

    /**
     * Pause and the other playback controls below change state on the given view only, so several
     * views can be driven one at a time.
     */
    @Override
    public void pause(FrameLayout frameLayout) {
        ((DuiaIjkVideoView) frameLayout).pause();
    }

    @Override
    public void prepare(FrameLayout frameLayout) {
        ((DuiaIjkVideoView) frameLayout).prepare();
    }

    @Override
    public void seekTo(FrameLayout frameLayout, int position) {
        ((DuiaIjkVideoView) frameLayout).seekTo(position);
    }

    @Override
    public void setDataSource(FrameLayout frameLayout, String dataSource) {
        ((DuiaIjkVideoView) frameLayout).setDataSource(dataSource);
    }

    @Override
    public void setSeektoZero(FrameLayout frameLayout, boolean seekToZero) {
        ((DuiaIjkVideoView) frameLayout).setSeektoZero(seekToZero);
    }

    /**
     * Both the id and the flag are passed to the view unchanged; their meaning is decided by
     * DuiaIjkVideoView.
     */
    @Override
    public void setVideoId(FrameLayout frameLayout, String videoId, boolean flag) {
        ((DuiaIjkVideoView) frameLayout).setVideoId(videoId, flag);
    }

    @Override
    public void setVideoSpeed(FrameLayout frameLayout, float speed) {
        ((DuiaIjkVideoView) frameLayout).setVideoSpeed(speed);
    }

    @Override
    public void setVideoVolume(FrameLayout frameLayout, int volume) {
        ((DuiaIjkVideoView) frameLayout).setVideoVolume(volume);
    }

    /**
     * The callback is stored on the one view given, so each view needs its own registration.
     */
    @Override
    public void setiVideoViewCallBack(FrameLayout frameLayout, IVideoViewCallBack iVideoViewCallBack) {
        ((DuiaIjkVideoView) frameLayout).setiVideoViewCallBack(iVideoViewCallBack);
    }

    @Override
    public void setrCorners(FrameLayout frameLayout, int radius) {
        ((DuiaIjkVideoView) frameLayout).setrCorners(radius);
    }

    @Override
    public void start(FrameLayout frameLayout) {
        ((DuiaIjkVideoView) frameLayout).start();
    }

    @Override
    public void stop(FrameLayout frameLayout) {
        ((DuiaIjkVideoView) frameLayout).stop();
    }

    @Override
    public void stopPlayback(FrameLayout frameLayout) {
        ((DuiaIjkVideoView) frameLayout).stopPlayback();
    }
}
