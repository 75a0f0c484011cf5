// Stand-in for the Aliyun player SDK's native player (com.aliyun.player.nativeclass.NativePlayerBase; the SDK and its
// native library are not served here), to which the SDK's player (the tree's com.aliyun.player.f on
// unnamed.PlayerBase) hands every call. URL playback is handed on to android.media.MediaPlayer, which reports
// prepared, completion, error, loading, first frame, seek and video size through the player listeners, and state 3
// when it starts. Bit-stream sources, tracks, subtitles, filters and snapshots of the SDK's own engine are not
// reached: those calls do nothing. The speed is kept but not applied, since MediaPlayer starts playing when a speed is
// set on a paused player. It names the app's player contract and renamed config halves, so it lives with the app's
// sources.
package com.aliyun.player.nativeclass;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.aliyun.player.FilterConfig;
import com.aliyun.player.IPlayer;
import com.aliyun.player.source.BitStreamSource;
import com.aliyun.player.source.UrlSource;
import com.aliyun.player.videoview.AliDisplayView;

import java.io.IOException;
import java.lang.reflect.Constructor;

import unnamed.BasePlayer;
import unnamed.CacheConfig2;
import unnamed.DrmCallback;
import unnamed.HttpConfig;
import unnamed.PlayerError;

public class NativePlayerBase implements BasePlayer {

    private final MediaPlayer mediaPlayer = new MediaPlayer();
    private HttpConfig config = newConfig();
    private boolean prepared;
    private boolean autoPlay;
    private boolean mute;
    private float volume = 1f;
    private float speed = 1f;
    private IPlayer.ScaleMode scaleMode = IPlayer.ScaleMode.SCALE_ASPECT_FIT;

    private IPlayer.OnPreparedListener preparedListener;
    private IPlayer.OnCompletionListener completionListener;
    private IPlayer.OnErrorListener errorListener;
    private IPlayer.OnLoadingStatusListener loadingStatusListener;
    private IPlayer.OnRenderingStartListener renderingStartListener;
    private IPlayer.OnSeekCompleteListener seekCompleteListener;
    private IPlayer.OnVideoSizeChangedListener videoSizeChangedListener;
    private IPlayer.OnStateChangedListener stateChangedListener;

    public NativePlayerBase(Context context) {
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                prepared = true;
                if (preparedListener != null) {
                    preparedListener.onPrepared();
                }
                if (autoPlay) {
                    start();
                }
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (completionListener != null) {
                    completionListener.onCompletion();
                }
            }
        });
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                reportError("MediaPlayer error " + what + ", " + extra);
                return true;
            }
        });
        mediaPlayer.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START && loadingStatusListener != null) {
                    // Loading begin and end are passed on, but onLoadingProgress is never called,
                    // unlike the SDK, which also reports a loading percentage and net speed while
                    // it buffers.
                    loadingStatusListener.onLoadingBegin();
                } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END && loadingStatusListener != null) {
                    loadingStatusListener.onLoadingEnd();
                } else if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START && renderingStartListener != null) {
                    renderingStartListener.onRenderingStart();
                }
                return false;
            }
        });
        mediaPlayer.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete(MediaPlayer mp) {
                if (seekCompleteListener != null) {
                    seekCompleteListener.onSeekComplete();
                }
            }
        });
        mediaPlayer.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
            @Override
            public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
                if (videoSizeChangedListener != null) {
                    videoSizeChangedListener.onVideoSizeChanged(width, height);
                }
            }
        });
    }

    /**
     * HttpConfig has only a private constructor (the SDK's native side makes it), so it is made the same way.
     */
    private static HttpConfig newConfig() {
        try {
            Constructor<HttpConfig> constructor = HttpConfig.class.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private void reportError(String msg) {
        if (errorListener != null) {
            PlayerError error = new PlayerError();
            // Only the message is filled in from MediaPlayer's what and extra values; the SDK's
            // errors also carry a code naming the failure.
            error.setMsg(msg);
            errorListener.onError(error);
        }
    }

    @Override
    public void setDataSource(UrlSource urlSource) {
        prepared = false;
        try {
            mediaPlayer.setDataSource(urlSource.getUri());
        } catch (IOException | IllegalArgumentException | IllegalStateException e) {
            reportError(String.valueOf(e.getMessage()));
        }
    }

    @Override
    public void prepare() {
        try {
            mediaPlayer.prepareAsync();
        } catch (IllegalStateException e) {
            reportError(String.valueOf(e.getMessage()));
        }
    }

    // The SDK ignores a command given in a state that does not take it; MediaPlayer throws, which is caught.
    @Override
    public void start() {
        try {
            mediaPlayer.start();
        } catch (IllegalStateException e) {
            return;
        }
        if (stateChangedListener != null) {
            // Start is the only step that reports a state here; preparing, pausing, stopping,
            // completion and errors report none, so a state listener only ever sees this one
            // value, unlike the SDK, which reports each change of its player state.
            stateChangedListener.onStateChanged(3);
        }
    }

    @Override
    public void pause() {
        try {
            mediaPlayer.pause();
        } catch (IllegalStateException e) {
        }
    }

    @Override
    public void stop() {
        prepared = false;
        try {
            mediaPlayer.stop();
        } catch (IllegalStateException e) {
        }
    }

    @Override
    public void seekTo(long position) {
        try {
            mediaPlayer.seekTo((int) position);
        } catch (IllegalStateException e) {
        }
    }

    @Override
    public void seekTo(long position, IPlayer.SeekMode seekMode) {
        // The seek mode is dropped, so accurate and inaccurate seeks behave alike, as
        // MediaPlayer.seekTo(int) decides, unlike the SDK, which honours the mode.
        seekTo(position);
    }

    @Override
    public void reset() {
        prepared = false;
        mediaPlayer.reset();
    }

    @Override
    public void release() {
        prepared = false;
        mediaPlayer.release();
    }

    @Override
    public long getDuration() {
        return prepared ? mediaPlayer.getDuration() : 0;
    }

    @Override
    public int getVideoWidth() {
        return mediaPlayer.getVideoWidth();
    }

    @Override
    public int getVideoHeight() {
        return mediaPlayer.getVideoHeight();
    }

    @Override
    public void setSurface(Surface surface) {
        mediaPlayer.setSurface(surface);
    }

    @Override
    public void setDisplay(SurfaceHolder holder) {
        mediaPlayer.setDisplay(holder);
    }

    @Override
    public void setVolume(float volume) {
        this.volume = volume;
        if (!mute) {
            mediaPlayer.setVolume(volume, volume);
        }
    }

    @Override
    public float getVolume() {
        return volume;
    }

    @Override
    public void setMute(boolean mute) {
        this.mute = mute;
        float level = mute ? 0f : volume;
        mediaPlayer.setVolume(level, level);
    }

    @Override
    public boolean isMute() {
        return mute;
    }

    @Override
    public void setLoop(boolean loop) {
        mediaPlayer.setLooping(loop);
    }

    @Override
    public boolean isLoop() {
        return mediaPlayer.isLooping();
    }

    @Override
    public void setSpeed(float speed) {
        this.speed = speed;
    }

    @Override
    public float getSpeed() {
        return speed;
    }

    @Override
    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    @Override
    public boolean isAutoPlay() {
        return autoPlay;
    }

    @Override
    public void setScaleMode(IPlayer.ScaleMode scaleMode) {
        // The scale mode is only kept and read back; it never reaches the MediaPlayer or its
        // surface, unlike the SDK, which fits, fills or stretches the picture by it.
        this.scaleMode = scaleMode;
    }

    @Override
    public IPlayer.ScaleMode getScaleMode() {
        return scaleMode;
    }

    @Override
    public HttpConfig getConfig() {
        return config;
    }

    @Override
    public void setConfig(HttpConfig config) {
        // The config is only kept and handed back by getConfig; none of it is applied to
        // MediaPlayer's requests, unlike the SDK, which uses these HTTP settings when it opens a
        // source.
        this.config = config;
    }

    @Override
    public void setOnPreparedListener(IPlayer.OnPreparedListener listener) {
        preparedListener = listener;
    }

    @Override
    public void setOnCompletionListener(IPlayer.OnCompletionListener listener) {
        completionListener = listener;
    }

    @Override
    public void setOnErrorListener(IPlayer.OnErrorListener listener) {
        errorListener = listener;
    }

    @Override
    public void setOnLoadingStatusListener(IPlayer.OnLoadingStatusListener listener) {
        loadingStatusListener = listener;
    }

    @Override
    public void setOnRenderingStartListener(IPlayer.OnRenderingStartListener listener) {
        renderingStartListener = listener;
    }

    @Override
    public void setOnSeekCompleteListener(IPlayer.OnSeekCompleteListener listener) {
        seekCompleteListener = listener;
    }

    @Override
    public void setOnVideoSizeChangedListener(IPlayer.OnVideoSizeChangedListener listener) {
        videoSizeChangedListener = listener;
    }

    @Override
    public void setOnStateChangedListener(IPlayer.OnStateChangedListener listener) {
        stateChangedListener = listener;
    }

    // What follows belongs to the SDK's own engine and service, which is not here.

    @Override
    public void setDataSource(BitStreamSource source) {
    }

    @Override
    public void setOnInfoListener(IPlayer.OnInfoListener listener) {
    }

    @Override
    public void setOnSubtitleDisplayListener(IPlayer.OnSubtitleDisplayListener listener) {
    }

    @Override
    public void setOnTrackChangedListener(IPlayer.OnTrackChangedListener listener) {
    }

    @Override
    public void setOnSnapShotListener(IPlayer.OnSnapShotListener listener) {
    }

    @Override
    public void setOnChooseTrackIndexListener(IPlayer.OnChooseTrackIndexListener listener) {
    }

    @Override
    public void setOnPreRenderFrameCallback(IPlayer.OnPreRenderFrameCallback callback) {
    }

    @Override
    public void setOnRenderFrameCallback(IPlayer.OnRenderFrameCallback callback) {
    }

    @Override
    public void setOnReportEventListener(IPlayer.OnReportEventListener listener) {
    }

    @Override
    public void setOnSeiDataListener(IPlayer.OnSeiDataListener listener) {
    }

    @Override
    public void setOnTrackReadyListener(IPlayer.OnTrackReadyListener listener) {
    }

    @Override
    public void setOnVideoRenderedListener(IPlayer.OnVideoRenderedListener listener) {
    }

    @Override
    public void enableHardwareDecoder(boolean enable) {
    }

    @Override
    public void addExtSubtitle(String url) {
    }

    @Override
    public void selectExtSubtitle(int index, boolean select) {
    }

    @Override
    public void clearScreen() {
    }

    @Override
    public TrackInfo currentTrack(int index) {
        return null;
    }

    @Override
    public TrackInfo currentTrack(TrackInfo.Type type) {
        return null;
    }

    @Override
    public void selectTrack(int index) {
    }

    @Override
    public void selectTrack(int index, boolean accurate) {
    }

    @Override
    public String getCacheFilePath(String url) {
        return null;
    }

    @Override
    public String getCacheFilePath(String vid, String format, String definition, int previewTime) {
        return null;
    }

    @Override
    public MediaInfo getMediaInfo() {
        return null;
    }

    @Override
    public IPlayer.MirrorMode getMirrorMode() {
        return null;
    }

    @Override
    public void setMirrorMode(IPlayer.MirrorMode mirrorMode) {
    }

    @Override
    public IPlayer.RotateMode getRotateMode() {
        return null;
    }

    @Override
    public void setRotateMode(IPlayer.RotateMode rotateMode) {
    }

    @Override
    public long getNativeContextAddr() {
        return 0;
    }

    @Override
    public Object getOption(IPlayer.Option option) {
        return null;
    }

    @Override
    public String getPlayerName() {
        return null;
    }

    @Override
    public void setPreferPlayerName(String playerName) {
    }

    @Override
    public String getPropertyString(IPlayer.PropertyKey key) {
        return null;
    }

    @Override
    public int getVideoRotation() {
        return 0;
    }

    @Override
    public void redraw() {
    }

    @Override
    public void reload() {
    }

    @Override
    public void sendCustomEvent(String event) {
    }

    @Override
    public void setCacheConfig(CacheConfig2 cacheConfig) {
    }

    @Override
    public void setDefaultBandWidth(int bandWidth) {
    }

    @Override
    public void setDisplayView(AliDisplayView displayView) {
    }

    @Override
    public void setDrmCallback(DrmCallback callback) {
    }

    @Override
    public void setFastStart(boolean fastStart) {
    }

    @Override
    public void setFilterConfig(FilterConfig filterConfig) {
    }

    @Override
    public void updateFilterConfig(String target, FilterConfig.FilterOptions options) {
    }

    @Override
    public void setFilterInvalid(String target, boolean invalid) {
    }

    @Override
    public void setIPResolveType(IPlayer.IPResolveType type) {
    }

    @Override
    public void setMaxAccurateSeekDelta(int delta) {
    }

    @Override
    public void setRenderFrameCallbackConfig(IPlayer.RenderFrameCallbackConfig config) {
    }

    @Override
    public void setStreamDelayTime(int index, int time) {
    }

    @Override
    public void setTraceId(String traceId) {
    }

    @Override
    public void setVideoBackgroundColor(int color) {
    }

    @Override
    public void setVideoTag(int[] tags) {
    }

    @Override
    public void snapshot() {
    }

    @Override
    public void surfaceChanged() {
    }
}
