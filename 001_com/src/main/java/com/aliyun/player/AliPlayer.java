/*
 * Declares the player contract on top of BasePlayer. Most members re-declare BasePlayer methods
 * with @Override, covering data sources, listeners, display, playback control and track selection.
 * A few are declared without @Override: extra setDataSource overloads, the verify callback setter,
 * invokeComponent and the two update methods. OnVerifyTimeExpireCallback receives a VidAuth or
 * StsInfo and answers with one of the Status values, and updateVidAuth and updateStsInfo take
 * those same two types.
 */
package com.aliyun.player;

import android.view.Surface;
import android.view.SurfaceHolder;

import com.aliyun.player.nativeclass.MediaInfo;
import com.aliyun.player.nativeclass.TrackInfo;
import com.aliyun.player.source.BitStreamSource;
import com.aliyun.player.source.LiveSts;
import com.aliyun.player.source.StsInfo;
import com.aliyun.player.source.UrlSource;
import com.aliyun.player.source.VidAuth;
import com.aliyun.player.source.VidMps;
import com.aliyun.player.source.VidSts;
import com.aliyun.player.videoview.AliDisplayView;

import unnamed.BasePlayer;
import unnamed.CacheConfig2;
import unnamed.DrmCallback;
import unnamed.HttpConfig;

public abstract interface AliPlayer
        extends BasePlayer
{
    /**
     * Implemented by the caller and registered through setOnVerifyTimeExpireCallback. Each method
     * receives one source object and returns a Status.
     */
    public static abstract interface OnVerifyTimeExpireCallback
    {
        public abstract AliPlayer.Status onVerifyAuth(VidAuth paramVidAuth);

        public abstract AliPlayer.Status onVerifySts(StsInfo paramStsInfo);
    }

    public static enum Status
    {
        /**
         * Ordinals follow declaration order: Valid is 0, Invalid 1 and Pending 2, which matters
         * wherever a value is passed or stored by ordinal().
         */
        Valid,  Invalid,  Pending;

        private Status() {}
    }

    @Override
    public abstract void addExtSubtitle(String paramString);

    @Override
    public abstract void clearScreen();

    /**
     * Deprecated int-keyed lookup; the overload below selects the current track by TrackInfo.Type
     * instead.
     */
    @Override
    @Deprecated
    public abstract TrackInfo currentTrack(int paramInt);

    @Override
    public abstract TrackInfo currentTrack(TrackInfo.Type paramType);

    @Override
    public abstract void enableHardwareDecoder(boolean paramBoolean);

    @Override
    public abstract String getCacheFilePath(String paramString);

    /**
     * Four-argument form of the cache path lookup, taking three strings and an int, alongside the
     * single-string form above.
     */
    @Override
    public abstract String getCacheFilePath(String paramString1, String paramString2, String paramString3, int paramInt);

    @Override
    public abstract HttpConfig getConfig();

    @Override
    public abstract long getDuration();

    @Override
    public abstract MediaInfo getMediaInfo();

    @Override
    public abstract IPlayer.MirrorMode getMirrorMode();

    @Override
    public abstract long getNativeContextAddr();

    /**
     * Returns Object, so the caller casts the result to the type that fits the requested Option.
     */
    @Override
    public abstract Object getOption(IPlayer.Option paramPlayerOption);

    @Override
    public abstract String getPlayerName();

    @Override
    public abstract String getPropertyString(IPlayer.PropertyKey paramPropertyKey);

    @Override
    public abstract IPlayer.RotateMode getRotateMode();

    @Override
    public abstract IPlayer.ScaleMode getScaleMode();

    @Override
    public abstract float getSpeed();

    @Override
    public abstract int getVideoHeight();

    @Override
    public abstract int getVideoRotation();

    @Override
    public abstract int getVideoWidth();

    @Override
    public abstract float getVolume();

    public abstract void invokeComponent(String paramString);

    @Override
    public abstract boolean isAutoPlay();

    @Override
    public abstract boolean isLoop();

    @Override
    public abstract boolean isMute();

    @Override
    public abstract void pause();

    @Override
    public abstract void prepare();

    /**
     * Deprecated, and kept only so existing callers still compile.
     */
    @Override
    @Deprecated
    public abstract void redraw();

    @Override
    public abstract void release();

    @Override
    public abstract void reload();

    @Override
    public abstract void reset();

    @Override
    public abstract void seekTo(long paramLong);

    /**
     * Overload of seekTo that adds an explicit SeekMode; the form above takes the position alone.
     */
    @Override
    public abstract void seekTo(long paramLong, IPlayer.SeekMode paramSeekMode);

    @Override
    public abstract void selectExtSubtitle(int paramInt, boolean paramBoolean);

    @Override
    public abstract void selectTrack(int paramInt);

    /**
     * Overload of selectTrack with an extra boolean; the single-argument form above takes only the
     * int.
     */
    @Override
    public abstract void selectTrack(int paramInt, boolean paramBoolean);

    @Override
    public abstract void sendCustomEvent(String paramString);

    @Override
    public abstract void setAutoPlay(boolean paramBoolean);

    @Override
    public abstract void setCacheConfig(CacheConfig2 paramCacheConfig2);

    @Override
    public abstract void setConfig(HttpConfig paramHttpConfig);

    /**
     * The setDataSource overloads are chosen at compile time by the argument's static type, so a
     * bare null argument is ambiguous and will not compile without a cast.
     */
    @Override
    public abstract void setDataSource(BitStreamSource paramBitStreamSource);

    public abstract void setDataSource(LiveSts paramLiveSts);

    @Override
    public abstract void setDataSource(UrlSource paramUrlSource);

    public abstract void setDataSource(VidAuth paramVidAuth);

    public abstract void setDataSource(VidMps paramVidMps);

    public abstract void setDataSource(VidSts paramVidSts);

    @Override
    public abstract void setDefaultBandWidth(int paramInt);

    @Override
    public abstract void setDisplay(SurfaceHolder paramSurfaceHolder);

    @Override
    public abstract void setDisplayView(AliDisplayView paramAliDisplayView);

    @Override
    public abstract void setDrmCallback(DrmCallback paramDrmCallback);

    @Override
    public abstract void setFastStart(boolean paramBoolean);

    @Override
    public abstract void setFilterConfig(FilterConfig paramFilterBuilder);

    @Override
    public abstract void setFilterInvalid(String paramString, boolean paramBoolean);

    @Override
    public abstract void setIPResolveType(IPlayer.IPResolveType paramIPResolveType);

    @Override
    public abstract void setLoop(boolean paramBoolean);

    @Override
    public abstract void setMaxAccurateSeekDelta(int paramInt);

    @Override
    public abstract void setMirrorMode(IPlayer.MirrorMode paramMirrorMode);

    @Override
    public abstract void setMute(boolean paramBoolean);

    @Override
    public abstract void setOnChooseTrackIndexListener(IPlayer.OnChooseTrackIndexListener paramChooseTrackIndexListener);

    @Override
    public abstract void setOnCompletionListener(IPlayer.OnCompletionListener paramCompletionListener);

    @Override
    public abstract void setOnErrorListener(IPlayer.OnErrorListener paramErrorListener);

    @Override
    public abstract void setOnInfoListener(IPlayer.OnInfoListener paramInfoListener);

    @Override
    public abstract void setOnLoadingStatusListener(IPlayer.OnLoadingStatusListener paramLoadingStatusListener);

    @Override
    public abstract void setOnPreRenderFrameCallback(IPlayer.OnPreRenderFrameCallback paramPreRenderFrameCallback);

    @Override
    public abstract void setOnPreparedListener(IPlayer.OnPreparedListener paramPreparedListener);

    @Override
    public abstract void setOnRenderFrameCallback(IPlayer.OnRenderFrameCallback paramRenderFrameCallback);

    @Override
    public abstract void setOnRenderingStartListener(IPlayer.OnRenderingStartListener paramRenderingStartListener);

    @Override
    public abstract void setOnReportEventListener(IPlayer.OnReportEventListener paramReportEventListener);

    @Override
    public abstract void setOnSeekCompleteListener(IPlayer.OnSeekCompleteListener paramSeekCompleteListener);

    @Override
    public abstract void setOnSeiDataListener(IPlayer.OnSeiDataListener paramSeiDataListener);

    @Override
    public abstract void setOnSnapShotListener(IPlayer.OnSnapShotListener paramSnapShotListener);

    @Override
    public abstract void setOnStateChangedListener(IPlayer.OnStateChangedListener paramStateChangedListener);

    @Override
    public abstract void setOnSubtitleDisplayListener(IPlayer.OnSubtitleDisplayListener paramSubtitleDisplayListener);

    @Override
    public abstract void setOnTrackChangedListener(IPlayer.OnTrackChangedListener paramTrackChangedListener);

    @Override
    public abstract void setOnTrackReadyListener(IPlayer.OnTrackReadyListener paramTrackReadyListener);

    /**
     * Installs the OnVerifyTimeExpireCallback declared at the top of this interface.
     */
    public abstract void setOnVerifyTimeExpireCallback(OnVerifyTimeExpireCallback paramVerifyCallback);

    @Override
    public abstract void setOnVideoRenderedListener(IPlayer.OnVideoRenderedListener paramVideoRenderedListener);

    @Override
    public abstract void setOnVideoSizeChangedListener(IPlayer.OnVideoSizeChangedListener paramVideoSizeChangedListener);

    @Override
    public abstract void setPreferPlayerName(String paramString);

    @Override
    public abstract void setRenderFrameCallbackConfig(IPlayer.RenderFrameCallbackConfig paramRenderFrameCallbackConfig);

    @Override
    public abstract void setRotateMode(IPlayer.RotateMode paramRotateMode);

    @Override
    public abstract void setScaleMode(IPlayer.ScaleMode paramScaleMode);

    @Override
    public abstract void setSpeed(float paramFloat);

    /**
     * Takes two int values; their order must match the implementation's parameter order, since
     * both have the same type and the compiler cannot catch a swap.
     */
    @Override
    public abstract void setStreamDelayTime(int paramInt1, int paramInt2);

    @Override
    public abstract void setSurface(Surface paramSurface);

    @Override
    public abstract void setTraceId(String paramString);

    @Override
    public abstract void setVideoBackgroundColor(int paramInt);

    /**
     * Takes the tags as an int array rather than as single values.
     */
    @Override
    public abstract void setVideoTag(int[] paramArrayOfInt);

    @Override
    public abstract void setVolume(float paramFloat);

    @Override
    public abstract void snapshot();

    @Override
    public abstract void start();

    @Override
    public abstract void stop();

    @Override
    public abstract void surfaceChanged();

    /**
     * Takes a String key and FilterConfig.FilterOptions, and sits alongside setFilterConfig, which
     * takes a whole FilterConfig.
     */
    @Override
    public abstract void updateFilterConfig(String paramString, FilterConfig.FilterOptions paramFilterOptions);

    /**
     * Accepts the same StsInfo type that onVerifySts receives.
     */
    public abstract void updateStsInfo(StsInfo paramStsInfo);

    public abstract void updateVidAuth(VidAuth paramVidAuth);
}
