/*
 * Wraps one IjkMediaPlayer behind the CCBasePlayer contract. Each constructor creates the native
 * player, then applyOptions() writes the live or on-demand option set and attachListeners()
 * registers the callback fields; reset() repeats that sequence after resetting the native player.
 * Control calls go to the native player first and, for start, pause, stop, prepare and seekTo,
 * then to the base implementation. Native callbacks return through the listener fields, which turn
 * them into CCPlayerStatus values via updateStatus or pass errors and video sizes to the
 * PlayerListener. Every method checks mediaPlayer for null and then does nothing or returns a
 * default.
 */
package com.bokecc.stream.ali;

import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.Surface;

import java.io.IOException;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

import static tv.danmaku.ijk.media.player.IjkMediaPlayer.OPT_CATEGORY_FORMAT;
import static tv.danmaku.ijk.media.player.IjkMediaPlayer.OPT_CATEGORY_PLAYER;

public class IjkStreamPlayer extends CCBasePlayer {
    private IjkMediaPlayer mediaPlayer;
    /**
     * Stays true for the two-argument constructor; applyOptions() reads it to choose between the
     * live and on-demand option sets.
     */
    private boolean liveMode = true;
    /**
     * Kept so that attachListeners() can apply the chosen native log level again after reset().
     */
    private boolean logEnabled = true;
    /**
     * Only applyOptions() reads this, so a value passed to setDelayTime() takes effect at the next
     * reset(); the constructors always see 0.
     */
    private int delayTime;
    /**
     * Holds the last value passed to setEnableMediaCodec(); reset() replays it, and it is false if
     * that method was never called.
     */
    private boolean mediaCodecEnabled;

    public IjkStreamPlayer(Context context, PlayerListener listener) {
        super(context, listener);
        this.mediaPlayer = new IjkMediaPlayer();
        applyOptions();
        // The listener fields declared at the end of the class are initialized before this
        // constructor body runs, so none of them is null when they are registered here.
        this.attachListeners();
    }

    public IjkStreamPlayer(Context context, boolean liveMode, PlayerListener listener) {
        super(context, listener);
        // This must be assigned before applyOptions(), which reads it to pick the option set.
        this.liveMode = liveMode;
        this.mediaPlayer = new IjkMediaPlayer();
        applyOptions();
        this.attachListeners();
    }

    @Override
    public void enableLog(boolean enable) {
        if (mediaPlayer == null) {
            return;
        }
        this.logEnabled = enable;
        // native_setLogLevel is static, so the level is not tied to this instance: INFO when
        // enabled, ERROR otherwise.
        IjkMediaPlayer.native_setLogLevel(enable ? IjkMediaPlayer.IJK_LOG_INFO : IjkMediaPlayer.IJK_LOG_ERROR);
    }

    @Override
    public long getAudioCachedDuration() {
        return mediaPlayer == null ? 0 : mediaPlayer.getAudioCachedDuration();
    }

    @Override
    public float getBufferSpeed() {
        return mediaPlayer == null ? 0.0f : mediaPlayer.getTcpSpeed();
    }

    @Override
    public long getCurrentPosition() {
        return mediaPlayer == null ? 0 : mediaPlayer.getCurrentPosition();
    }

    @Override
    public float getDropFrameRate() {
        return mediaPlayer == null ? 0.0f : mediaPlayer.getDropFrameRate();
    }

    @Override
    public long getDuration() {
        return mediaPlayer == null ? 0 : mediaPlayer.getDuration();
    }

    @Override
    public float getRate(float defaultSpeed) {
        // Without a player this returns -1, while the other getters return 0.
        return mediaPlayer == null ? -1.0f : mediaPlayer.getSpeed(defaultSpeed);
    }

    @Override
    public long getVideoCachedDuration() {
        return mediaPlayer == null ? 0 : mediaPlayer.getVideoCachedDuration();
    }

    @Override
    public int getVideoHeight() {
        return mediaPlayer == null ? 0 : mediaPlayer.getVideoHeight();
    }

    @Override
    public int getVideoWidth() {
        return mediaPlayer == null ? 0 : mediaPlayer.getVideoWidth();
    }

    @Override
    protected void setSurface(Surface surface) {
        if (this.mediaPlayer == null) {
            return;
        }
        mediaPlayer.setSurface(surface);
    }

    /**
     * Sets the log level and the audio stream type, then registers every listener field on the
     * native player. Any exception is printed and swallowed, so construction and reset() carry on.
     */
    protected void attachListeners() {
        if (this.mediaPlayer == null) {
            return;
        }
        try {
            IjkMediaPlayer.native_setLogLevel(logEnabled ? IjkMediaPlayer.IJK_LOG_INFO : IjkMediaPlayer.IJK_LOG_ERROR);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnErrorListener(errorListener);
            mediaPlayer.setOnCompletionListener(completionListener);
            mediaPlayer.setOnInfoListener(infoListener);
            mediaPlayer.setOnBufferingUpdateListener(bufferingUpdateListener);
            mediaPlayer.setOnPreparedListener(preparedListener);
            mediaPlayer.setOnVideoSizeChangedListener(videoSizeChangedListener);
            mediaPlayer.setOnNativeInvokeListener(nativeInvokeListener);
            mediaPlayer.setOnSeekCompleteListener(seekCompleteListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean isPlaying() {
        return mediaPlayer == null ? false : mediaPlayer.isPlaying();
    }

    /**
     * Runs from the constructors and from reset(), before any prepare(). Exceptions are printed
     * and swallowed.
     */
    protected void applyOptions() {
        if (this.mediaPlayer == null) {
            return;
        }
        try {
            // Hardware decoding is switched on only when isMediaCodecAvailable() reports true. The
            // auto-rotate and resolution-change options are added only in live mode.
            if (isMediaCodecAvailable()) {
                // 硬解开启
                mediaPlayer.setOption(OPT_CATEGORY_PLAYER, "mediacodec", 1);
                if (liveMode) {
                    mediaPlayer.setOption(OPT_CATEGORY_PLAYER, "mediacodec-auto-rotate", 1);
                    mediaPlayer.setOption(OPT_CATEGORY_PLAYER, "mediacodec-handle-resolution-change", 1);
                }
            }
            mediaPlayer.setOption(OPT_CATEGORY_PLAYER, "soundtouch", 1);
            mediaPlayer.setOption(OPT_CATEGORY_FORMAT, "dns_cache_clear", 1);
            if (liveMode) {
                // A delayTime of 0 selects the low-latency set: the nobuffer format flag, start as
                // soon as prepared, infbuf and frame dropping.
                if (delayTime == 0) {
                    // RV32
                    mediaPlayer.setOption(OPT_CATEGORY_PLAYER, "overlay-format", 842225234L);
                    mediaPlayer.setOption(OPT_CATEGORY_PLAYER, "max-buffer-size", 1);
                    mediaPlayer.setOption(OPT_CATEGORY_PLAYER, "sync-av-start", 0);
                    mediaPlayer.setOption(OPT_CATEGORY_PLAYER, "start-on-prepared", 1);
                    mediaPlayer.setOption(OPT_CATEGORY_FORMAT, "fflags", "nobuffer");
                    mediaPlayer.setOption(OPT_CATEGORY_PLAYER, "infbuf", 1);
                    mediaPlayer.setOption(OPT_CATEGORY_PLAYER, "framedrop", 8);
                    mediaPlayer.setOption(OPT_CATEGORY_FORMAT, "flush_packets", 1);
                    mediaPlayer.setOption(OPT_CATEGORY_PLAYER, "packet-buffering", 0);
                    mediaPlayer.setOption(OPT_CATEGORY_FORMAT, "analyzeduration", 800000);
                } else {
                    // With a delay, the cache limit is delayTime times 1000 with a floor of 3000,
                    // so a delay of 2 gives 3000 and a delay of 5 gives 5000.
                    mediaPlayer.setOption(OPT_CATEGORY_PLAYER, "max_cached_duration", Math.max(delayTime * 1000, 3000));
                    mediaPlayer.setOption(OPT_CATEGORY_FORMAT, "analyzeduration", 2000000);
                }
            } else {
                // 点播模式下开启精确seek
                mediaPlayer.setOption(OPT_CATEGORY_PLAYER, "enable-accurate-seek", 1);
                // On-demand playback also sets reconnect to 3, a cache limit of 1 and the fastseek
                // format flag, alongside the accurate seek set above.
                mediaPlayer.setOption(OPT_CATEGORY_PLAYER, "reconnect", 3);
                mediaPlayer.setOption(OPT_CATEGORY_PLAYER, "max_cached_duration", 1);
                mediaPlayer.setOption(OPT_CATEGORY_FORMAT, "fflags", "fastseek");
                mediaPlayer.setOption(OPT_CATEGORY_PLAYER, "framedrop", 8);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void pause() {
        if (this.mediaPlayer == null) {
            return;
        }
        // The native player acts first and the base class is told afterwards; start(), stop() and
        // prepare() keep the same order.
        mediaPlayer.pause();
        super.pause();
    }

    @Override
    public void prepare() {
        if (this.mediaPlayer == null) {
            return;
        }
        // prepareAsync returns at once. Completion arrives through preparedListener, which reports
        // PREPARED.
        mediaPlayer.prepareAsync();
        super.prepare();
    }

    @Override
    public void release() {
        if (this.mediaPlayer == null) {
            return;
        }
        mediaPlayer.release();
    }

    @Override
    public void reset() {
        if (this.mediaPlayer == null) {
            return;
        }
        // The order is reset, then options, then the stored codec flag, then listeners. Because
        // the codec flag comes after the options, it overrides the mediacodec values that
        // applyOptions() just wrote.
        mediaPlayer.reset();
        applyOptions();
        this.setEnableMediaCodec(mediaCodecEnabled);
        attachListeners();
    }

    @Override
    public void seekTo(long time) {
        if (mediaPlayer == null) {
            return;
        }
        // The wall-clock time in milliseconds is recorded before the seek is issued.
        // seekCompleteListener later reports completion as SEEKED.
        lastSeekTime = System.currentTimeMillis();
        mediaPlayer.seekTo(time);
        super.seekTo(time);
    }

    @Override
    public void setDelayTime(int delay) {
        this.delayTime = delay;
    }

    @Override
    public void setEnableMediaCodec(boolean enable) {
        if (this.mediaPlayer == null) {
            return;
        }
        // The flag is stored before the options are written so that reset() can replay it. All
        // four mediacodec options, including HEVC, are switched together.
        this.mediaCodecEnabled = enable;
        // 硬解
        mediaPlayer.setOption(OPT_CATEGORY_PLAYER, "mediacodec", enable ? 1 : 0);
        mediaPlayer.setOption(OPT_CATEGORY_PLAYER, "mediacodec-auto-rotate", enable ? 1 : 0);
        mediaPlayer.setOption(OPT_CATEGORY_PLAYER, "mediacodec-handle-resolution-change", enable ? 1 : 0);
        mediaPlayer.setOption(OPT_CATEGORY_PLAYER, "mediacodec-hevc", enable ? 1 : 0);
    }

    @Override
    public void setLoadStartTime(long loadStartTime) {
        this.loadStartTime = loadStartTime;
    }

    @Override
    public void setPlayerURL(String url) throws IOException {
        if (this.mediaPlayer == null) {
            return;
        }
        // The data source must be set before prepare(). An IOException from it reaches the caller,
        // while a missing player returns silently.
        mediaPlayer.setDataSource(url);
    }

    @Override
    public void setRate(float rate) {
        if (this.mediaPlayer == null) {
            return;
        }
        mediaPlayer.setSpeed(rate);
    }

    @Override
    public void setVideoType(VideoType type) {

    }

    @Override
    public void setVolume(float volume) {
        if (this.mediaPlayer == null) {
            return;
        }
        // The same volume is applied to the left and right channels.
        mediaPlayer.setVolume(volume, volume);
    }

    @Override
    public void start() {
        if (this.mediaPlayer == null) {
            return;
        }
        mediaPlayer.start();
        super.start();
    }

    @Override
    public void stop() {
        if (this.mediaPlayer == null) {
            return;
        }
        mediaPlayer.stop();
        super.stop();
    }

    private long loadStartTime = -1;
    private long lastSeekTime = -1;

    private IMediaPlayer.OnPreparedListener preparedListener = new IMediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(IMediaPlayer iMediaPlayer) {
            updateStatus(CCPlayerStatus.PREPARED);
        }
    };

    private IMediaPlayer.OnErrorListener errorListener = new IMediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(IMediaPlayer iMediaPlayer, int i, int i1) {
            // The status becomes ERROR before the listener is told. The reason joins both codes,
            // so codes 1 and -5 yield "framework_err=1&impl_err=-5". Returning true marks the
            // error as handled.
            updateStatus(CCPlayerStatus.ERROR);
            if (listener != null) {
                listener.onPlayerError(CCPlayerError.PLAY, "framework_err=" + i + "&impl_err=" + i1);
            }
            return true;
        }
    };

    private IMediaPlayer.OnBufferingUpdateListener bufferingUpdateListener = new IMediaPlayer.OnBufferingUpdateListener() {
        @Override
        public void onBufferingUpdate(IMediaPlayer iMediaPlayer, int i) {

        }
    };

    private IMediaPlayer.OnSeekCompleteListener seekCompleteListener = new IMediaPlayer.OnSeekCompleteListener() {
        @Override
        public void onSeekComplete(IMediaPlayer iMediaPlayer) {
            updateStatus(CCPlayerStatus.SEEKED);
        }
    };

    private IMediaPlayer.OnCompletionListener completionListener = new IMediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(IMediaPlayer iMediaPlayer) {
            updateStatus(CCPlayerStatus.COMPLETED);
        }
    };

    private IMediaPlayer.OnVideoSizeChangedListener videoSizeChangedListener = new IMediaPlayer.OnVideoSizeChangedListener() {
        @Override
        public void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int sar_num, int sar_den) {
            // The size is read back from the player rather than taken from the callback arguments.
            // A zero width or height is ignored, so from this callback neither the view nor the
            // listener receives 0.
            int videoWidth = mp.getVideoWidth();
            int videoHeight = mp.getVideoHeight();
            if (videoWidth != 0 && videoHeight != 0) {
                if (textureView != null) {
                    textureView.setVideoSize(videoWidth, videoHeight);
                }
                if (listener != null) {
                    listener.onVideoSizeChanged(videoWidth, videoHeight);
                }
            }
        }
    };

    private IMediaPlayer.OnInfoListener infoListener = new IMediaPlayer.OnInfoListener() {
        @Override
        public boolean onInfo(IMediaPlayer iMediaPlayer, int what, int i1) {
            // Only four codes change the status; any other code is skipped and still reported as
            // handled.
            switch (what) {
                case IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                    updateStatus(CCPlayerStatus.PLAYING);
                    break;

                case IMediaPlayer.MEDIA_INFO_BUFFERING_START:
                    updateStatus(CCPlayerStatus.BUFFERRING);
                    break;

                case IMediaPlayer.MEDIA_INFO_BUFFERING_END:
                    updateStatus(CCPlayerStatus.BUFFERRED);
                    break;

                case IMediaPlayer.MEDIA_INFO_AUDIO_RENDERING_START:
                    // Audio start counts as PLAYING only outside PlayMode.VIDEO, so in video mode
                    // PLAYING waits for the first rendered video frame.
                    if (playMode != PlayMode.VIDEO) {
                        updateStatus(CCPlayerStatus.PLAYING);
                    }
                    break;

            }
            return true;
        }
    };

    private IjkMediaPlayer.OnNativeInvokeListener nativeInvokeListener = new IjkMediaPlayer.OnNativeInvokeListener() {
        @Override
        public boolean onNativeInvoke(int i, Bundle bundle) {
            return true;
        }
    };
}
