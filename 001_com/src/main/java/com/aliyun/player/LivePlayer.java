/*
 * Declares the contract for a live-stream player: it extends IPlayer and redeclares most of
 * IPlayer's playback, display, track, listener, filter and configuration methods. It also adds
 * live-specific members: a VideoInfo data source, seekToLiveTime and getCurrentLiveTime, and two
 * callback types registered through their own setters. Every method is abstract and the interface
 * holds no state, so an implementing class supplies all behaviour, threading and any required call
 * order.
 */
package com.aliyun.player;

import android.view.Surface;
import android.view.SurfaceHolder;

import com.aliyun.player.nativeclass.MediaInfo;
import com.aliyun.player.nativeclass.TrackInfo;
import com.aliyun.player.videoview.AliDisplayView;

import unnamed.CacheConfig2;
import unnamed.DrmCallback;
import unnamed.HttpConfig;
import unnamed.VideoInfo;

/**
 * 直播播放接口
 */
public interface LivePlayer extends IPlayer {
    /**
     * 设置播放源，播放内容为变化的直播信息
     *
     * @param info           VideoInfo object
     */
    void setDataSource(VideoInfo info);

    @Override
    void addExtSubtitle(String uri);

    @Override
    long getDuration();

    /**
     * Two seekTo overloads are kept: the single-argument form leaves the SeekMode choice to the
     * implementation.
     */
    @Override
    void seekTo(long position);

    @Override
    void seekTo(long position, SeekMode seekMode);

    long getCurrentTime();

    @Override
    void setSpeed(float speed);

    @Override
    void setOnChooseTrackIndexListener(OnChooseTrackIndexListener chooseTrackIndexListener);

    @Override
    void setDisplay(SurfaceHolder surfaceHolder);

    @Override
    void setDisplayView(AliDisplayView videoView);

    @Override
    void setSurface(Surface surface);

    @Override
    void setAutoPlay(boolean autoPlay);

    @Override
    void prepare();

    @Override
    void start();

    @Override
    void pause();

    @Override
    void stop();

    @Override
    void reset();

    @Override
    void enableHardwareDecoder(boolean enable);

    @Override
    void release();

    @Override
    void setVolume(float volume);

    @Override
    void setMute(boolean mute);

    @Override
    void setScaleMode(ScaleMode scaleMode);

    @Override
    void setPreferPlayerName(String name);

    @Override
    void setLoop(boolean loop);

    @Override
    @Deprecated
    TrackInfo currentTrack(int index);

    @Override
    TrackInfo currentTrack(TrackInfo.Type type);

    @Override
    void selectTrack(int index);

    /**
     * The boolean overload lets callers choose accurate switching; the single-argument form leaves
     * that choice to the implementation.
     */
    @Override
    void selectTrack(int index, boolean accurate);

    @Override
    void setStreamDelayTime(int stream, int delay);

    @Override
    void setOnPreparedListener(OnPreparedListener listener);

    @Override
    void setOnLoadingStatusListener(OnLoadingStatusListener listener);

    @Override
    void setOnCompletionListener(OnCompletionListener listener);

    @Override
    void setOnSeekCompleteListener(OnSeekCompleteListener listener);

    @Override
    void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener);

    @Override
    void setOnSeiDataListener(OnSeiDataListener listener);

    @Override
    void setOnErrorListener(OnErrorListener listener);

    @Override
    void setOnReportEventListener(OnReportEventListener listener);

    @Override
    void setOnSnapShotListener(OnSnapShotListener listener);

    @Override
    void setOnTrackChangedListener(OnTrackChangedListener listener);

    @Override
    void setOnTrackReadyListener(OnTrackReadyListener listener);

    @Override
    void setOnInfoListener(OnInfoListener listener);

    @Override
    void setOnStateChangedListener(OnStateChangedListener listener);

    @Override
    void setOnRenderingStartListener(OnRenderingStartListener listener);

    @Override
    void setOnSubtitleDisplayListener(OnSubtitleDisplayListener listener);

    @Override
    void setMaxAccurateSeekDelta(int iMaxDelta);

    /**
     * Takes CacheConfig2 from the unnamed package rather than a type in this package, so callers
     * must import that class.
     */
    @Override
    void setCacheConfig(CacheConfig2 config);

    @Override
    void updateFilterConfig(String name, FilterConfig.FilterOptions options);

    @Override
    void setFilterConfig(FilterConfig filterBuilder);

    @Override
    void setFilterInvalid(String filterName, boolean invalid);

    @Override
    void setConfig(HttpConfig httpConfig);

    /**
     * @param listener TimeShiftUpdaterListener object
     */
    void setOnTimeShiftUpdaterListener(TimeShiftUpdaterListener listener);

    /**
     * 跳转到时移点
     *
     * @param liveTime 直播时间
     * @see #getCurrentLiveTime ()
     */
    void seekToLiveTime(long liveTime);

    /**
     * 直播时移跳转监听器
     *
     * @param listener {@link SeekLiveCompletionListener}
     */
    void setOnSeekLiveCompletionListener(SeekLiveCompletionListener listener);

    /**
     * 获取当前直播时间
     */
    long getCurrentLiveTime();

    @Override
    MediaInfo getMediaInfo();

    @Override
    @Deprecated
    void redraw();

    @Override
    void surfaceChanged();

    @Override
    void selectExtSubtitle(int index, boolean isSelect);

    @Override
    void setVideoTag(int[] tagId);

    @Override
    void setRotateMode(RotateMode rotateMode);

    /**
     * Four-argument overload. The one-argument getCacheFilePath further down takes only the vid.
     */
    @Override
    String getCacheFilePath(String vid, String format, String definition, int index);

    @Override
    void setDefaultBandWidth(int bitrate);

    @Override
    RotateMode getRotateMode();

    @Override
    void setOnVideoRenderedListener(OnVideoRenderedListener listener);

    @Override
    void clearScreen();

    @Override
    MirrorMode getMirrorMode();

    @Override
    void setMirrorMode(MirrorMode mirrorMode);

    @Override
    void snapshot();

    @Override
    boolean isAutoPlay();

    @Override
    boolean isLoop();

    @Override
    boolean isMute();

    @Override
    float getVolume();

    @Override
    String getPlayerName();

    /**
     * Returns a raw long. Callers get no type checking on it, so they must not treat it as
     * anything but an opaque value.
     */
    @Override
    long getNativeContextAddr();

    @Override
    int getVideoWidth();

    @Override
    int getVideoHeight();

    @Override
    int getVideoRotation();

    @Override
    float getSpeed();

    @Override
    ScaleMode getScaleMode();

    @Override
    void setOnPreRenderFrameCallback(OnPreRenderFrameCallback preRenderFrameCallback);

    @Override
    void setRenderFrameCallbackConfig(RenderFrameCallbackConfig renderFrameCallbackConfig);

    @Override
    void setTraceId(String traceId);

    @Override
    void setVideoBackgroundColor(int videoBkgColor);

    @Override
    void setIPResolveType(IPResolveType ipResolveType);

    /**
     * Takes the DrmCallback type from the unnamed package, like setDataSource's VideoInfo.
     */
    @Override
    void setDrmCallback(DrmCallback drmCallback);

    @Override
    void setFastStart(boolean fastStart);

    @Override
    void setOnRenderFrameCallback(OnRenderFrameCallback renderFrameCallback);

    @Override
    void sendCustomEvent(String key);

    @Override
    String getCacheFilePath(String vid);

    @Override
    HttpConfig getConfig();

    @Override
    void reload();

    @Override
    String getPropertyString(PropertyKey propertyKey);

    /**
     * Returns a plain Object, so callers must cast the result to whatever type the given Option
     * yields.
     */
    @Override
    Object getOption(Option playerOption);

    /**
     * 直播时移更新监听器
     */
    interface TimeShiftUpdaterListener {
        /**
         * The single abstract method makes this a functional interface, so a lambda taking three
         * longs can be passed to setOnTimeShiftUpdaterListener. The shown code fixes no unit or
         * range for showTime, duration or liveTime, so implementations and listeners must agree on
         * them.
         */
        void onUpdater(long showTime, long duration, long liveTime);
    }

    /**
     * 直播时移跳转完成监听器
     */
    interface SeekLiveCompletionListener {
        /**
         * Also a functional interface: a lambda taking one long can be passed to
         * setOnSeekLiveCompletionListener. The position argument has no unit stated here.
         */
        void onSeekLiveCompletion(long position);
    }
}
