// Stand-in for ijkplayer (tv.danmaku.ijk.media.player.IjkMediaPlayer; ijkplayer-java and its
// native libraries are not served here): the IMediaPlayer API handed on to ExoPlayer (the served
// exoplayer-core, which plays progressive media: files, MP4/FLV/TS over HTTP; HLS needs an
// ExoPlayer module that is not served). ijkplayer's native options, log levels and profiling have
// no counterpart and are accepted and ignored. Create and use it on a thread with a Looper (the
// main thread); listeners are called there.
package tv.danmaku.ijk.media.player;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.util.Util;

import java.lang.reflect.Method;
import java.util.Map;

/**
 * Holds one ExoPlayer, built by player() the first time a call needs it, and turns its state
 * changes into ijkplayer callbacks: the first READY after prepareAsync gives onPrepared, BUFFERING
 * after preparation starts buffering and the next READY ends it, and READY after seekTo gives
 * onSeekComplete; release() drops the player, so a later call builds a new one.
 */
public class IjkMediaPlayer implements IMediaPlayer {

    public static final int OPT_CATEGORY_FORMAT = 1;
    public static final int OPT_CATEGORY_CODEC = 2;
    public static final int OPT_CATEGORY_PLAYER = 4;

    public static final int IJK_LOG_DEBUG = 3;
    public static final int IJK_LOG_INFO = 4;
    public static final int IJK_LOG_ERROR = 6;

    private SimpleExoPlayer player;
    private String dataSource;
    private boolean prepared;
    private boolean preparing;
    private boolean seeking;
    private boolean buffering;
    private int videoWidth;
    private int videoHeight;
    private float pixelRatio = 1f;

    private OnPreparedListener onPreparedListener;
    private OnCompletionListener onCompletionListener;
    private OnBufferingUpdateListener onBufferingUpdateListener;
    private OnSeekCompleteListener onSeekCompleteListener;
    private OnVideoSizeChangedListener onVideoSizeChangedListener;
    private OnErrorListener onErrorListener;
    private OnInfoListener onInfoListener;
    private OnTimedTextListener onTimedTextListener;
    private OnNativeInvokeListener onNativeInvokeListener;

    public interface OnNativeInvokeListener {
        boolean onNativeInvoke(int what, Bundle args);
    }

    public IjkMediaPlayer() {
    }

    /**
     * Loads no native library, unlike ijkplayer, which loads its native libraries here.
     */
    public static void loadLibrariesOnce(Object libLoader) {
    }

    public static void native_profileBegin(String libName) {
    }

    public static void native_profileEnd() {
    }

    public static void native_setLogLevel(int level) {
    }

    public void setOption(int category, String name, String value) {
    }

    public void setOption(int category, String name, long value) {
    }

    // The application context is found through the hidden ActivityThread, since the IMediaPlayer
    // API gives the player none.
    private static Context appContext() {
        try {
            Method method = Class.forName("android.app.ActivityThread").getMethod("currentApplication");
            return (Context) method.invoke(null);
        } catch (Exception e) {
            throw new IllegalStateException("no application context for the player", e);
        }
    }

    private SimpleExoPlayer player() {
        if (player == null) {
            player = new SimpleExoPlayer.Builder(appContext()).build();
            player.addListener(new Player.Listener() {
                @Override
                public void onPlaybackStateChanged(int state) {
                    handleState(state);
                }

                @Override
                public void onPlayerError(ExoPlaybackException error) {
                    preparing = false;
                    // Every ExoPlayer error is reported as MEDIA_ERROR_UNKNOWN with ExoPlayer's
                    // error type as the extra, not ijkplayer's own codes; as in ijkplayer, an
                    // unhandled error ends in onCompletion.
                    if (onErrorListener == null || !onErrorListener.onError(IjkMediaPlayer.this, MEDIA_ERROR_UNKNOWN, error.type)) {
                        if (onCompletionListener != null) {
                            onCompletionListener.onCompletion(IjkMediaPlayer.this);
                        }
                    }
                }

                @Override
                public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
                    videoWidth = width;
                    videoHeight = height;
                    pixelRatio = pixelWidthHeightRatio;
                    if (onVideoSizeChangedListener != null) {
                        onVideoSizeChangedListener.onVideoSizeChanged(IjkMediaPlayer.this, width, height, getVideoSarNum(), getVideoSarDen());
                    }
                }

                @Override
                public void onRenderedFirstFrame() {
                    if (onInfoListener != null) {
                        onInfoListener.onInfo(IjkMediaPlayer.this, MEDIA_INFO_VIDEO_RENDERING_START, 0);
                    }
                }
            });
        }
        return player;
    }

    private void handleState(int state) {
        if (state == Player.STATE_BUFFERING) {
            if (prepared && !buffering) {
                buffering = true;
                if (onInfoListener != null) {
                    onInfoListener.onInfo(this, MEDIA_INFO_BUFFERING_START, player.getBufferedPercentage());
                }
            }
        } else if (state == Player.STATE_READY) {
            if (preparing) {
                preparing = false;
                prepared = true;
                if (onPreparedListener != null) {
                    onPreparedListener.onPrepared(this);
                }
            }
            if (buffering) {
                buffering = false;
                if (onInfoListener != null) {
                    onInfoListener.onInfo(this, MEDIA_INFO_BUFFERING_END, player.getBufferedPercentage());
                }
            }
            if (seeking) {
                seeking = false;
                if (onSeekCompleteListener != null) {
                    onSeekCompleteListener.onSeekComplete(this);
                }
            }
        } else if (state == Player.STATE_ENDED) {
            if (onCompletionListener != null) {
                onCompletionListener.onCompletion(this);
            }
        }
        // Buffering progress is reported only when the playback state changes, not as ijkplayer
        // reports it while data keeps arriving.
        if (onBufferingUpdateListener != null && player != null) {
            onBufferingUpdateListener.onBufferingUpdate(this, player.getBufferedPercentage());
        }
    }

    @Override
    public void setDisplay(SurfaceHolder sh) {
        if (sh == null) {
            player().clearVideoSurface();
        } else {
            player().setVideoSurfaceHolder(sh);
        }
    }

    @Override
    public void setSurface(Surface surface) {
        player().setVideoSurface(surface);
    }

    @Override
    public void setDataSource(String path) {
        dataSource = path;
    }

    public void setDataSource(Context context, Uri uri) {
        dataSource = uri.toString();
    }

    /**
     * The headers are dropped here and in the three-argument form, unlike ijkplayer, which sends
     * them with the request.
     */
    public void setDataSource(String path, Map<String, String> headers) {
        dataSource = path;
    }

    @Override
    public void setDataSource(Context context, Uri uri, Map<String, String> headers) {
        dataSource = uri.toString();
    }

    public String getDataSource() {
        return dataSource;
    }

    @Override
    public void prepareAsync() {
        prepared = false;
        preparing = true;
        player().setMediaItem(MediaItem.fromUri(dataSource));
        player().setPlayWhenReady(false);
        player().prepare();
    }

    @Override
    public void start() {
        player().setPlayWhenReady(true);
    }

    @Override
    public void pause() {
        player().setPlayWhenReady(false);
    }

    @Override
    public void stop() {
        if (player != null) {
            player.stop();
        }
        prepared = false;
        preparing = false;
    }

    @Override
    public void reset() {
        stop();
        if (player != null) {
            player.clearMediaItems();
        }
        dataSource = null;
        videoWidth = videoHeight = 0;
    }

    @Override
    public void release() {
        if (player != null) {
            player.release();
            player = null;
        }
        prepared = false;
        preparing = false;
    }

    @Override
    public void seekTo(long msec) {
        seeking = true;
        player().seekTo(msec);
    }

    @Override
    public long getCurrentPosition() {
        return player == null ? 0 : player.getCurrentPosition();
    }

    @Override
    public long getDuration() {
        if (player == null) {
            return 0;
        }
        long duration = player.getDuration();
        return duration == C.TIME_UNSET ? 0 : duration;
    }

    @Override
    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    @Override
    public boolean isPlayable() {
        return prepared;
    }

    @Override
    public int getVideoWidth() {
        return videoWidth;
    }

    @Override
    public int getVideoHeight() {
        return videoHeight;
    }

    @Override
    public int getVideoSarNum() {
        // The pixel aspect ratio becomes a fraction over 1000, e.g. 1.333 gives 1333/1000, rather
        // than the stream's own sample aspect ratio.
        return Math.round(pixelRatio * 1000);
    }

    @Override
    public int getVideoSarDen() {
        return 1000;
    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        // One volume for both channels: 0.2 and 0.6 give 0.4, unlike ijkplayer, which sets each
        // channel.
        player().setVolume((leftVolume + rightVolume) / 2f);
    }

    @Override
    public void setAudioStreamType(int streamtype) {
        player().setAudioAttributes(new AudioAttributes.Builder()
                .setUsage(Util.getAudioUsageForStreamType(streamtype))
                .setContentType(Util.getAudioContentTypeForStreamType(streamtype))
                .build(), false);
    }

    /**
     * Does nothing here, unlike ijkplayer, which keeps the screen on through the surface holder
     * while playing.
     */
    @Override
    public void setScreenOnWhilePlaying(boolean screenOn) {
    }

    @Override
    public void setLooping(boolean looping) {
        player().setRepeatMode(looping ? Player.REPEAT_MODE_ONE : Player.REPEAT_MODE_OFF);
    }

    // Buffered-ahead time in ms (audio and video alike here).
    public long getVideoCachedDuration() {
        return player == null ? 0 : Math.max(0, player.getBufferedPosition() - player.getCurrentPosition());
    }

    public long getAudioCachedDuration() {
        return getVideoCachedDuration();
    }

    // ijkplayer's network and decoder statistics are not measured here.
    public long getTcpSpeed() {
        return 0;
    }

    public float getDropFrameRate() {
        return 0;
    }

    public void setSpeed(float speed) {
        player().setPlaybackParameters(new PlaybackParameters(speed));
    }

    public float getSpeed(float defaultSpeed) {
        return player == null ? defaultSpeed : player.getPlaybackParameters().speed;
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    @Override
    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
        onBufferingUpdateListener = listener;
    }

    @Override
    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
        onSeekCompleteListener = listener;
    }

    @Override
    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
        onVideoSizeChangedListener = listener;
    }

    @Override
    public void setOnErrorListener(OnErrorListener listener) {
        onErrorListener = listener;
    }

    @Override
    public void setOnInfoListener(OnInfoListener listener) {
        onInfoListener = listener;
    }

    // ExoPlayer's core plays no side-loaded subtitles here, so the listener is never called.
    @Override
    public void setOnTimedTextListener(OnTimedTextListener listener) {
        onTimedTextListener = listener;
    }

    // ijkplayer's native hooks do not exist here; the listener is never called.
    public void setOnNativeInvokeListener(OnNativeInvokeListener listener) {
        onNativeInvokeListener = listener;
    }
}
