// Stand-in for the LeCloud SDK's VodVideoView (com.lecloud.sdk.videoview.vod.VodVideoView; the SDK is not served here): the on-demand
// player view a subclass builds its controls on. A plain FrameLayout that hands playback on to android.widget.VideoView and tells the
// subclass of the player events through notifyPlayerEvent (201 buffer percent, 208 prepared). The LeCloud media data service is not
// reached, so the media-data hooks are not called and there are no rates to switch.
package com.lecloud.sdk.videoview.vod;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.VideoView;

public class VodVideoView extends FrameLayout {

    protected Context context;
    protected Player player;

    public VodVideoView(Context context) {
        super(context);
        this.context = context;
        VideoView videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        player = new Player(videoView);
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
                    @Override
                    public void onBufferingUpdate(MediaPlayer mp, int percent) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("bufferpercent", percent);
                        notifyPlayerEvent(201, bundle);
                    }
                });
                notifyPlayerEvent(208, new Bundle());
            }
        });
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                player.status = Player.STATUS_ERROR;
                return true;
            }
        });
    }

    protected void notifyPlayerEvent(int what, Bundle bundle) {
    }

    protected void onInterceptMediaDataError(int what, Bundle bundle) {
    }

    protected void onInterceptVodMediaDataSuccess(int state, Bundle data) {
    }

    public void setRate(String rate) {
    }

    public void onStart() {
        player.start();
    }

    public void onResume() {
        player.start();
    }

    public void onPause() {
        player.pause();
    }

    public void onDestroy() {
        player.videoView.stopPlayback();
    }

    /**
     * The playing video: status 2 playing, 3 paused, 5 stopped by an error (needs retry).
     */
    public static class Player {

        static final int STATUS_PLAYING = 2;
        static final int STATUS_PAUSED = 3;
        static final int STATUS_ERROR = 5;

        final VideoView videoView;
        int status;

        Player(VideoView videoView) {
            this.videoView = videoView;
        }

        public int getStatus() {
            return status;
        }

        public void start() {
            videoView.start();
            status = STATUS_PLAYING;
        }

        public void pause() {
            videoView.pause();
            status = STATUS_PAUSED;
        }

        public void retry() {
            videoView.resume();
            status = STATUS_PLAYING;
        }

        public boolean isPlaying() {
            return videoView.isPlaying();
        }

        public long getCurrentPosition() {
            return videoView.getCurrentPosition();
        }

        public long getDuration() {
            return videoView.getDuration();
        }

        public void seekTo(long position) {
            videoView.seekTo((int) position);
        }

        public void seekToLastPostion(long position) {
            if (position > 0) {
                seekTo(position);
            }
        }
    }
}
