/*
 * Combines the BasePlayer and ExtendedPlayer contracts into one player type and redeclares their
 * methods. Code holding a PlayerInterface therefore sees playback control, rendering targets,
 * track and subtitle selection, caching, filters and event listeners in one place. Only moveTo,
 * moveToNext, moveToPrev and addUrl are declared without @Override; they add navigation over
 * sources identified by URL. The interface holds no state, and implementations supply all
 * behaviour.
 */
package unnamed;

import android.view.Surface;
import android.view.SurfaceHolder;

import com.aliyun.player.FilterConfig;
import com.aliyun.player.IPlayer;
import com.aliyun.player.nativeclass.MediaInfo;
import com.aliyun.player.nativeclass.TrackInfo;
import com.aliyun.player.source.BitStreamSource;
import com.aliyun.player.source.UrlSource;
import com.aliyun.player.videoview.AliDisplayView;

public interface PlayerInterface extends BasePlayer, ExtendedPlayer {

    /**
     * These re-declarations restate the supertypes' preload and startup settings and add no
     * behaviour of their own.
     */
    @Override
    void setDefaultBandWidth(int bandWidth);

    @Override
    void setPreloadCount(int preloadCount);

    @Override
    void setVideoTag(int[] videoTag);

    @Override
    void setFastStart(boolean fastStart);

    @Override
    boolean isAutoPlay();

    @Override
    void setAutoPlay(boolean autoPlay);

    @Override
    void setSpeed(float speed);

    @Override
    float getSpeed();

    @Override
    void setVolume(float volume);

    @Override
    float getVolume();

    @Override
    void setMute(boolean mute);

    @Override
    boolean isMute();

    @Override
    void setLoop(boolean loop);

    @Override
    boolean isLoop();

    @Override
    void setScaleMode(IPlayer.ScaleMode scaleMode);

    @Override
    IPlayer.ScaleMode getScaleMode();

    @Override
    void setRotateMode(IPlayer.RotateMode rotateMode);

    @Override
    IPlayer.RotateMode getRotateMode();

    @Override
    void setMirrorMode(IPlayer.MirrorMode mirrorMode);

    @Override
    IPlayer.MirrorMode getMirrorMode();

    /**
     * Dimensions, rotation and MediaInfo can only be read; this interface declares no setters for
     * them.
     */
    @Override
    int getVideoWidth();

    @Override
    int getVideoHeight();

    @Override
    int getVideoRotation();

    @Override
    MediaInfo getMediaInfo();

    @Override
    void setVideoBackgroundColor(int color);

    /**
     * The lifecycle calls prepare, start, pause, stop, reset, clear and release are declared here
     * with no order enforced between them.
     */
    @Override
    void start();

    @Override
    void pause();

    @Override
    void stop();

    @Override
    void reset();

    @Override
    void clear();

    @Override
    void release();

    @Override
    void prepare();

    @Override
    long getDuration();

    @Override
    void selectTrack(int index);

    /**
     * This overload adds a boolean passed along with the track index; the single-argument form
     * above takes only the index.
     */
    @Override
    void selectTrack(int index, boolean showWhenChange);

    /**
     * Deprecated; the overload below looks up the current track by TrackInfo.Type instead of by
     * index.
     */
    @Override
    @Deprecated
    TrackInfo currentTrack(int index);

    @Override
    TrackInfo currentTrack(TrackInfo.Type trackType);

    @Override
    @Deprecated
    void redraw();

    @Override
    String getPlayerName();

    @Override
    void setDisplayView(AliDisplayView displayView);

    @Override
    void setOnRenderingStartListener(IPlayer.OnRenderingStartListener listener);

    @Override
    void clearScreen();

    @Override
    void reload();

    @Override
    void sendCustomEvent(String s);

    @Override
    void setTraceId(String s);

    /**
     * Navigation over sources registered by URL; each method returns a boolean to the caller.
     */
    boolean moveTo(String sourceUrl);
    boolean moveToNext();
    boolean moveToPrev();
    /**
     * Registers a source by URL together with a vid string, whereas removeSource below takes only
     * the URL.
     */
    void addUrl(String sourceUrl, String vid);
    @Override
    void removeSource(String sourceUrl);

    /**
     * Output can be attached in three ways: a raw Surface, a SurfaceHolder, or setDisplayView with
     * an AliDisplayView. surfaceChanged takes no arguments.
     */
    @Override
    void setSurface(Surface surface);

    @Override
    void setDisplay(SurfaceHolder surface);

    @Override
    void surfaceChanged();

    /**
     * There is one setter per IPlayer listener or callback type, and each takes a single listener
     * object.
     */
    @Override
    void setOnInfoListener(IPlayer.OnInfoListener onInfoListener);

    @Override
    void setOnLoadingStatusListener(IPlayer.OnLoadingStatusListener onLoadingStatusListener);

    @Override
    void setOnErrorListener(IPlayer.OnErrorListener onErrorListener);

    @Override
    void setOnTrackChangedListener(IPlayer.OnTrackChangedListener onTrackChangedListener);

    @Override
    void setOnStateChangedListener(IPlayer.OnStateChangedListener onStateChangedListener);

    @Override
    void setOnSeiDataListener(IPlayer.OnSeiDataListener onSeiDataListener);

    @Override
    void setOnSeekCompleteListener(IPlayer.OnSeekCompleteListener onSeekCompleteListener);

    @Override
    void setOnRenderFrameCallback(IPlayer.OnRenderFrameCallback onRenderFrameCallback);

    @Override
    void setRenderFrameCallbackConfig(IPlayer.RenderFrameCallbackConfig config);

    @Override
    void setOnReportEventListener(IPlayer.OnReportEventListener onReportListener);

    @Override
    void setOnPreparedListener(IPlayer.OnPreparedListener onPreparedListener);

    @Override
    void setOnVideoSizeChangedListener(IPlayer.OnVideoSizeChangedListener listener);

    @Override
    void setOnCompletionListener(IPlayer.OnCompletionListener onCompletionListener);

    @Override
    void setOnTrackReadyListener(IPlayer.OnTrackReadyListener onTrackReadyListener);

    @Override
    void setOnChooseTrackIndexListener(IPlayer.OnChooseTrackIndexListener chooseTrackIndexListener);

    @Override
    void setOnSnapShotListener(IPlayer.OnSnapShotListener snapShotListener);

    @Override
    void snapshot();

    /**
     * The preload memory cap is given in megabytes, as the parameter name states, and has a
     * matching getter.
     */
    @Override
    void setMaxPreloadMemorySizeMB(int maxPreloadSizeMB);

    @Override
    int getMaxPreloadMemorySizeMB();

    @Override
    void setConfig(HttpConfig config);

    @Override
    HttpConfig getConfig();

    @Override
    void setCacheConfig(CacheConfig2 cacheConfig);

    /**
     * Two overloads: one takes the URL alone, the other takes URL, vid, definition and an int
     * ownPlayer.
     */
    @Override
    String getCacheFilePath(String url);

    @Override
    String getCacheFilePath(String url, String vid, String definition, int ownPlayer);

    @Override
    String getPropertyString(IPlayer.PropertyKey key);

    @Override
    void setStreamDelayTime(int streamType, int delayTimeSeconds);

    @Override
    void enableHardwareDecoder(boolean enable);

    /**
     * Filters are configured as a whole with a FilterConfig, then adjusted or marked invalid one
     * at a time by filter name.
     */
    @Override
    void setFilterConfig(FilterConfig filterConfig);

    @Override
    void updateFilterConfig(String filterName, FilterConfig.FilterOptions options);

    @Override
    void setFilterInvalid(String filterName, boolean isInvalid);

    @Override
    void setOnSubtitleDisplayListener(IPlayer.OnSubtitleDisplayListener subtitleDisplayListener);

    @Override
    void addExtSubtitle(String url);

    @Override
    void selectExtSubtitle(int index, boolean select);

    /**
     * The source is set from either a UrlSource or a BitStreamSource.
     */
    @Override
    void setDataSource(UrlSource dataSource);

    @Override
    void setDataSource(BitStreamSource dataSource);

    @Override
    String getCurrentUid();

    @Override
    void setOnVideoRenderedListener(IPlayer.OnVideoRenderedListener listener);

    @Override
    void setOnPreRenderFrameCallback(IPlayer.OnPreRenderFrameCallback callback);

    /**
     * The return type is Object, so callers must cast it to the type that matches the Option they
     * ask for.
     */
    @Override
    Object getOption(IPlayer.Option playerOption);

    /**
     * This is the shorter overload of the seekTo below that also takes an IPlayer.SeekMode.
     */
    @Override
    void seekTo(long position);

    @Override
    void seekTo(long position, IPlayer.SeekMode seekMode);

    @Override
    long getNativeContextAddr();

    @Override
    void setDrmCallback(DrmCallback drmCallback);

    @Override
    void setIPResolveType(IPlayer.IPResolveType type);

    @Override
    void setMaxAccurateSeekDelta(int delta);

    @Override
    void setPreferPlayerName(String playerName);
}
