package com.evdanix.video.ijk;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Outline;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;

import com.evdanix.video.utils.VideoUtils;
import com.evdanix.videotransfer.callback.HttpRequestCallBack;
import com.evdanix.videotransfer.callback.IVideoViewCallBack;
import com.evdanix.videotransfer.entity.DuiaSmallVideoBean;

import java.util.List;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * The short videos' player view: an ijkplayer drawing into a texture, with rounded corners. It
 * plays an address (setDataSource) or a small video's id, whose address it asks the video server
 * for (setVideoId); player state goes to the callback VideoTransferManager sets.
 */
public class DuiaIjkVideoView extends FrameLayout {

    private final TextureView textureView;
    private IjkMediaPlayer mediaPlayer;
    private Surface surface;
    private IVideoViewCallBack callBack;
    private boolean prepared;
    private boolean startWhenPrepared;
    private boolean seekToZero;
    private int rCorners;
    /** The video's length in milliseconds, once it is ready. */
    public long totalDuration;
    /** Where playback was, in milliseconds, at the last progress tick or pause. */
    public long currentPosition;

    /** While playing, the position goes to the callback once a second. */
    private final Runnable progressTicker = new Runnable() {
        @Override
        public void run() {
            if (!isPlaying()) {
                return;
            }
            currentPosition = mediaPlayer.getCurrentPosition();
            if (callBack != null) {
                callBack.videoPlayProgress(currentPosition);
            }
            postDelayed(this, 1000);
        }
    };

    public DuiaIjkVideoView(Context context) {
        this(context, null);
    }

    public DuiaIjkVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textureView = new TextureView(context);
        addView(textureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
                surface = new Surface(texture);
                if (mediaPlayer != null) {
                    mediaPlayer.setSurface(surface);
                }
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
                if (mediaPlayer != null) {
                    mediaPlayer.setSurface(null);
                }
                surface = null;
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture texture) {
            }
        });
    }

    public void setiVideoViewCallBack(IVideoViewCallBack callBack) {
        this.callBack = callBack;
    }

    /** Rounds the view's corners by this many pixels (0: square). */
    public void setrCorners(final int corners) {
        this.rCorners = corners;
        if (corners <= 0) {
            setClipToOutline(false);
            return;
        }
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), rCorners);
            }
        });
        setClipToOutline(true);
    }

    /**
     * Plays a small video by its id: the address comes from the video server's small-video answer
     * (its first entry that has one); a failed request is a play error.
     */
    public void setVideoId(String videoId, boolean isXnGaoClarity) {
        VideoUtils.getInstence().getInsuranceVideoUrl(getContext(), videoId, new HttpRequestCallBack() {
            @Override
            public void onSuccess(List<DuiaSmallVideoBean> beans) {
                if (beans != null) {
                    for (DuiaSmallVideoBean bean : beans) {
                        if (bean != null && bean.getVideoUrl() != null && !bean.getVideoUrl().isEmpty()) {
                            setDataSource(bean.getVideoUrl());
                            return;
                        }
                    }
                }
                if (callBack != null) {
                    callBack.videoPlayError();
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                if (callBack != null) {
                    callBack.videoPlayError();
                }
            }
        });
    }

    /** Opens the address; playback starts once it is ready if start() was asked for meanwhile. */
    public void setDataSource(String path) {
        release();
        mediaPlayer = new IjkMediaPlayer();
        mediaPlayer.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(IMediaPlayer mp) {
                prepared = true;
                totalDuration = mp.getDuration();
                if (startWhenPrepared) {
                    startWhenPrepared = false;
                    start();
                }
            }
        });
        mediaPlayer.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(IMediaPlayer mp) {
                if (callBack != null) {
                    callBack.videoPlayCompleted();
                }
            }
        });
        mediaPlayer.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(IMediaPlayer mp, int what, int extra) {
                if (callBack != null) {
                    callBack.videoPlayError();
                }
                return true;
            }
        });
        mediaPlayer.setOnInfoListener(new IMediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(IMediaPlayer mp, int what, int extra) {
                if (callBack == null) {
                    return true;
                }
                if (what == IMediaPlayer.MEDIA_INFO_BUFFERING_START) {
                    callBack.videoBufferStart();
                } else if (what == IMediaPlayer.MEDIA_INFO_BUFFERING_END) {
                    callBack.videoBufferEnd();
                } else if (what == IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                    callBack.videoRender();
                }
                return true;
            }
        });
        try {
            mediaPlayer.setDataSource(path);
        } catch (Exception e) {
            if (callBack != null) {
                callBack.videoPlayError();
            }
            return;
        }
        if (surface != null) {
            mediaPlayer.setSurface(surface);
        }
        mediaPlayer.prepareAsync();
    }

    public void start() {
        if (mediaPlayer == null) {
            return;
        }
        if (!prepared) {
            startWhenPrepared = true;
            return;
        }
        if (seekToZero) {
            seekToZero = false;
            mediaPlayer.seekTo(0);
        }
        mediaPlayer.start();
        if (callBack != null) {
            callBack.videoPlay();
        }
        removeCallbacks(progressTicker);
        post(progressTicker);
    }

    public void pause() {
        startWhenPrepared = false;
        if (mediaPlayer != null && prepared) {
            mediaPlayer.pause();
            currentPosition = mediaPlayer.getCurrentPosition();
        }
    }

    /** The next start() plays from the beginning. */
    public void setSeektoZero(boolean seekToZero) {
        this.seekToZero = seekToZero;
    }

    public void seekTo(int msec) {
        if (mediaPlayer != null && prepared) {
            mediaPlayer.seekTo(msec);
        }
    }

    public boolean isPlaying() {
        return mediaPlayer != null && prepared && mediaPlayer.isPlaying();
    }

    /** In milliseconds; 0 until the video is ready. */
    public int getDuration() {
        return mediaPlayer != null && prepared ? (int) mediaPlayer.getDuration() : 0;
    }

    /** In milliseconds. */
    public int getCurrentPosition() {
        return mediaPlayer != null && prepared ? (int) mediaPlayer.getCurrentPosition() : 0;
    }

    /** Ready to play: the address is opened and prepared, and not stopped since. */
    public boolean isInPlaybackState() {
        return mediaPlayer != null && prepared;
    }

    /** Prepares again after stop(); setDataSource prepares by itself. */
    public void prepare() {
        if (mediaPlayer != null && !prepared) {
            mediaPlayer.prepareAsync();
        }
    }

    /** Stops playback; prepare() and start() play the same address again. */
    public void stop() {
        startWhenPrepared = false;
        if (mediaPlayer != null) {
            currentPosition = getCurrentPosition();
            mediaPlayer.stop();
            prepared = false;
        }
    }

    public void setVideoSpeed(float speed) {
        if (mediaPlayer != null) {
            mediaPlayer.setSpeed(speed);
        }
    }

    /** The media volume of the device, which the player plays at. */
    public int getVideoCurrentVolume() {
        return audioManager().getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    public int getVideoMaxVolume() {
        return audioManager().getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    }

    /** Sets the media volume, 0..getVideoMaxVolume(). */
    public void setVideoVolume(int volume) {
        audioManager().setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
    }

    private AudioManager audioManager() {
        return (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
    }

    /** The picture on screen now, or null before the first frame. */
    public Bitmap getVideoThumb() {
        return textureView.isAvailable() ? textureView.getBitmap() : null;
    }

    public void stopPlayback() {
        release();
    }

    private void release() {
        prepared = false;
        startWhenPrepared = false;
        if (mediaPlayer != null) {
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
