/*
 * Base for stream players that share a status model, a listener and a TextureView for video
 * output. Subclasses run the real decoder and report progress through updateStatus. The base
 * methods for pause, prepare, seekTo, start and stop only record the expected status, so overrides
 * call them after the native call. The texture listener creates a single Surface from the first
 * SurfaceTexture it sees. prepare passes that Surface back to the subclass, so video output
 * reaches the player even if the player was reset after the surface appeared.
 */
package com.bokecc.stream.ali;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.TextureView;

import java.io.IOException;

public abstract class CCBasePlayer {

    /**
     * Each status carries a numeric code, and the codes do not follow declaration order, so
     * compare states by enum identity rather than by ordinal.
     */
    public enum CCPlayerStatus {
        ERROR(-1),
        IDLE(0),
        PREPARING(1),
        PREPARED(2),
        PLAYING(3),
        RenderingStart(7),
        PAUSEED(4),
        SEEKING(9),
        SEEKED(10),
        BUFFERRING(6),
        BUFFERRED(11),
        COMPLETED(5), // 播放完成
        STOP(12);

        int state;

        CCPlayerStatus(int state) {
            this.state = state;
        }
    }

    public enum PlayMode {
        VIDEO,
        SOUND;
    }

    public enum CCPlayerError {
        URLINVALID,
        TIMEOUT,
        PLAY;
    }

    public enum VideoType {
        FIX,
        CENTER,
        FIX_CROP;
    }

    /**
     * This is the last known status. It is written both by commands and by player callbacks
     * through updateStatus, and starts as IDLE.
     */
    protected CCPlayerStatus playStatus = CCPlayerStatus.IDLE;
    protected PlayerListener listener;
    protected ResizeTextureView textureView;
    protected PlayMode playMode = PlayMode.VIDEO;

    /**
     * The texture view exists before the listener is stored. A Surface can only be created later,
     * once the view is attached and its texture becomes available.
     */
    protected CCBasePlayer(Context context, PlayerListener listener) {
        initTextureView(context);
        this.listener = listener;
    }

    private SurfaceTexture surfaceTexture;
    private Surface surface;

    private final TextureView.SurfaceTextureListener surfaceTextureListener = new TextureView.SurfaceTextureListener() {
        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int i, int i1) {
            // On later availability events, the first cached texture is put back onto the view.
            // The player's Surface therefore keeps pointing at the same texture across view detach
            // and reattach.
            if (CCBasePlayer.this.surfaceTexture != null) {
                textureView.setSurfaceTexture(CCBasePlayer.this.surfaceTexture);
            } else {
                CCBasePlayer.this.surfaceTexture = surfaceTexture;
                surface = new Surface(surfaceTexture);
                setSurface(surface);
            }
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int i, int i1) {
        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
            // Returning false tells the TextureView not to release the texture, which keeps the
            // cached SurfaceTexture usable for reattachment.
            return false;
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {

        }
    };

    protected abstract void setSurface(Surface surface);

    /**
     * The status is stored before the listener is called, so the listener reads a getPlayState
     * value that already matches.
     */
    protected void updateStatus(CCPlayerStatus status) {
        this.playStatus = status;
        if (this.listener != null) {
            this.listener.onPlayerStatusChange(status);
        }
    }

    protected void initTextureView(Context context) {
        textureView = new ResizeTextureView(context);
        textureView.setSurfaceTextureListener(surfaceTextureListener);
    }

    /**
     * 是否支持硬件解码
     */
    protected boolean isMediaCodecAvailable() {
        // Reports support when the MediaCodecList class can be loaded. Any failure to load it
        // yields false.
        boolean result = true;
        try {
            Class.forName("android.media.MediaCodecList");
        } catch (Exception e) {
            result = false;
            e.printStackTrace();
        }
        return result;
    }

    public abstract void enableLog(boolean enable);

    public abstract long getAudioCachedDuration();

    public abstract float getBufferSpeed();

    public abstract long getCurrentPosition();

    public abstract float getDropFrameRate();

    public abstract long getDuration();

    public CCPlayerStatus getPlayState() {
        return playStatus;
    }

    public abstract float getRate(float rate);

    public TextureView getTextureView() {
        return textureView;
    }

    public abstract long getVideoCachedDuration();

    public abstract int getVideoHeight();

    public abstract int getVideoWidth();

    public abstract boolean isPlaying();

    public void pause() {
        playStatus = CCPlayerStatus.PAUSEED;
    }

    /**
     * The cached Surface is re-applied only when one exists; before the texture becomes available,
     * the surface is attached later by the texture listener.
     */
    public void prepare() {
        playStatus = CCPlayerStatus.PREPARING;
        if (surface != null) {
            setSurface(surface);
        }
    }

    public abstract void release();

    public abstract void reset();

    public void seekTo(long l) {
        playStatus = CCPlayerStatus.SEEKING;
    }

    public abstract void setDelayTime(int i);

    public abstract void setEnableMediaCodec(boolean z);

    public abstract void setLoadStartTime(long j);

    public void setPlayMode(PlayMode playMode) {
        this.playMode = playMode;
    }

    public abstract void setPlayerURL(String str) throws IOException;

    public abstract void setRate(float rate);

    public abstract void setVideoType(VideoType videoType);

    public abstract void setVolume(float leftVolume);

    public void start() {
        playStatus = CCPlayerStatus.PLAYING;
    }

    public void stop() {
        playStatus = CCPlayerStatus.STOP;
    }
}
