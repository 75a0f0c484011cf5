/*
 * Every BasePlayer call is forwarded one to one to the single NativePlayerBase that the subclass's
 * createNativePlayer returns during construction. PlayerBase keeps no state besides that
 * reference, adds no checks and returns the native player's answers unchanged. Listeners and
 * callbacks are registered on the native player, not stored here, and subclasses reach calls that
 * are not forwarded here through getNativePlayer.
 */
package unnamed;

import android.content.Context;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.aliyun.player.FilterConfig;
import com.aliyun.player.nativeclass.MediaInfo;
import com.aliyun.player.nativeclass.NativePlayerBase;
import com.aliyun.player.nativeclass.TrackInfo;
import com.aliyun.player.source.BitStreamSource;
import com.aliyun.player.source.UrlSource;
import com.aliyun.player.videoview.AliDisplayView;

/**
 * Base of the SDK's players: the subclass makes the native player once, in this constructor, and
 * every player call is handed on to it.
 */
public abstract class PlayerBase implements BasePlayer {

    /**
     * Set once in the constructor and never replaced, even after release or reset.
     */
    private final NativePlayerBase nativePlayer;

    /**
     * @param instanceName the name the instance gives itself; nothing here reads it
     */
    public PlayerBase(Context context, String instanceName) {
        // This runs inside the superclass constructor, before the subclass's field initializers
        // and constructor body, so createNativePlayer must not rely on subclass fields.
        nativePlayer = createNativePlayer(context);
    }

    /** Makes the native player this player hands its calls to; called from the constructor. */
    protected abstract NativePlayerBase createNativePlayer(Context context);

    /**
     * Returns the same instance every method here forwards to, for subclasses that need native
     * calls BasePlayer lacks.
     */
    protected NativePlayerBase getNativePlayer() {
        return nativePlayer;
    }

    /**
     * Passed straight through; any rule on when it may be set belongs to the native player.
     */
    @Override
    public void enableHardwareDecoder(boolean enable) {
        nativePlayer.enableHardwareDecoder(enable);
    }

    /**
     * Reads the flag from the native player on each call; nothing is cached here.
     */
    @Override
    public boolean isAutoPlay() {
        return nativePlayer.isAutoPlay();
    }

    @Override
    public void setAutoPlay(boolean autoPlay) {
        nativePlayer.setAutoPlay(autoPlay);
    }

    /**
     * Rotation and scale modes are held by the native player, so their getters return what it
     * reports.
     */
    @Override
    public void setRotateMode(RotateMode rotateMode) {
        nativePlayer.setRotateMode(rotateMode);
    }

    @Override
    public RotateMode getRotateMode() {
        return nativePlayer.getRotateMode();
    }

    @Override
    public void setScaleMode(ScaleMode scaleMode) {
        nativePlayer.setScaleMode(scaleMode);
    }

    @Override
    public ScaleMode getScaleMode() {
        return nativePlayer.getScaleMode();
    }

    @Override
    public void clearScreen() {
        nativePlayer.clearScreen();
    }

    @Override
    public void setVideoBackgroundColor(int color) {
        nativePlayer.setVideoBackgroundColor(color);
    }

    @Override
    public void setRenderFrameCallbackConfig(RenderFrameCallbackConfig config) {
        nativePlayer.setRenderFrameCallbackConfig(config);
    }

    @Override
    public void setIPResolveType(IPResolveType type) {
        nativePlayer.setIPResolveType(type);
    }

    @Override
    public void setVideoTag(int[] tags) {
        nativePlayer.setVideoTag(tags);
    }

    @Override
    public void setTraceId(String traceId) {
        nativePlayer.setTraceId(traceId);
    }

    /**
     * The name getter and the preferred-name setter both go to the native player, which decides
     * what name it reports.
     */
    @Override
    public String getPlayerName() {
        return nativePlayer.getPlayerName();
    }

    @Override
    public void setPreferPlayerName(String playerName) {
        nativePlayer.setPreferPlayerName(playerName);
    }

    /**
     * The key is handed over unchanged and the native string is returned as is, null included.
     */
    @Override
    public String getPropertyString(PropertyKey key) {
        return nativePlayer.getPropertyString(key);
    }

    /**
     * prepare, start, pause, stop and reload are forwarded with no state checks here, so any
     * required order is enforced only by the native player.
     */
    @Override
    public void prepare() {
        nativePlayer.prepare();
    }

    @Override
    public void start() {
        nativePlayer.start();
    }

    @Override
    public void pause() {
        nativePlayer.pause();
    }

    @Override
    public void stop() {
        nativePlayer.stop();
    }

    @Override
    public void reload() {
        nativePlayer.reload();
    }

    /**
     * The position is not clamped against getDuration here.
     */
    @Override
    public void seekTo(long position) {
        nativePlayer.seekTo(position);
    }

    /**
     * Same as the one-argument seek, with the caller's SeekMode passed along.
     */
    @Override
    public void seekTo(long position, SeekMode seekMode) {
        nativePlayer.seekTo(position, seekMode);
    }

    /**
     * Mute and volume are separate native settings; neither setter touches the other here.
     */
    @Override
    public boolean isMute() {
        return nativePlayer.isMute();
    }

    @Override
    public void setMute(boolean mute) {
        nativePlayer.setMute(mute);
    }

    @Override
    public float getVolume() {
        return nativePlayer.getVolume();
    }

    /**
     * No range check on the volume value here.
     */
    @Override
    public void setVolume(float volume) {
        nativePlayer.setVolume(volume);
    }

    @Override
    public float getSpeed() {
        return nativePlayer.getSpeed();
    }

    /**
     * No range check on the speed value here.
     */
    @Override
    public void setSpeed(float speed) {
        nativePlayer.setSpeed(speed);
    }

    /**
     * Asked of the native player on every call, so it reflects whatever media that player
     * currently holds.
     */
    @Override
    public long getDuration() {
        return nativePlayer.getDuration();
    }

    /**
     * Width, height and rotation come straight from the native player; nothing is cached, so each
     * call asks again.
     */
    @Override
    public int getVideoWidth() {
        return nativePlayer.getVideoWidth();
    }

    @Override
    public int getVideoHeight() {
        return nativePlayer.getVideoHeight();
    }

    @Override
    public int getVideoRotation() {
        return nativePlayer.getVideoRotation();
    }

    /**
     * Both cache path lookups just forward their keys; the url form and the vid form are separate
     * native calls.
     */
    @Override
    public String getCacheFilePath(String url) {
        return nativePlayer.getCacheFilePath(url);
    }

    @Override
    public String getCacheFilePath(String vid, String format, String definition, int previewTime) {
        return nativePlayer.getCacheFilePath(vid, format, definition, previewTime);
    }

    /**
     * The filter config, its later updates and the per-target invalid flag all go to the same
     * native player; target names are passed unchecked.
     */
    @Override
    public void setFilterConfig(FilterConfig filterConfig) {
        nativePlayer.setFilterConfig(filterConfig);
    }

    @Override
    public void updateFilterConfig(String target, FilterConfig.FilterOptions options) {
        nativePlayer.updateFilterConfig(target, options);
    }

    @Override
    public void setFilterInvalid(String target, boolean invalid) {
        nativePlayer.setFilterInvalid(target, invalid);
    }

    /**
     * Subtitle index and url go through unchanged; this class keeps no list of added subtitles.
     */
    @Override
    public void selectExtSubtitle(int index, boolean select) {
        nativePlayer.selectExtSubtitle(index, select);
    }

    @Override
    public void addExtSubtitle(String url) {
        nativePlayer.addExtSubtitle(url);
    }

    @Override
    public void setStreamDelayTime(int index, int time) {
        nativePlayer.setStreamDelayTime(index, time);
    }

    /**
     * Returns nothing; any result has to come through a listener registered on the native player.
     */
    @Override
    public void snapshot() {
        nativePlayer.snapshot();
    }

    @Override
    public void sendCustomEvent(String event) {
        nativePlayer.sendCustomEvent(event);
    }

    /**
     * From here on each listener setter registers directly on the native player; PlayerBase holds
     * no reference to any listener, so replacing or clearing one is up to the native player.
     */
    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        nativePlayer.setOnPreparedListener(listener);
    }

    @Override
    public void setOnErrorListener(OnErrorListener listener) {
        nativePlayer.setOnErrorListener(listener);
    }

    @Override
    public void setOnLoadingStatusListener(OnLoadingStatusListener listener) {
        nativePlayer.setOnLoadingStatusListener(listener);
    }

    @Override
    public void setOnVideoRenderedListener(OnVideoRenderedListener listener) {
        nativePlayer.setOnVideoRenderedListener(listener);
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        nativePlayer.setOnCompletionListener(listener);
    }

    @Override
    public void setOnSeiDataListener(OnSeiDataListener listener) {
        nativePlayer.setOnSeiDataListener(listener);
    }

    @Override
    public void setOnReportEventListener(OnReportEventListener listener) {
        nativePlayer.setOnReportEventListener(listener);
    }

    @Override
    public void setOnInfoListener(OnInfoListener listener) {
        nativePlayer.setOnInfoListener(listener);
    }

    @Override
    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
        nativePlayer.setOnSeekCompleteListener(listener);
    }

    @Override
    public void setOnChooseTrackIndexListener(OnChooseTrackIndexListener listener) {
        nativePlayer.setOnChooseTrackIndexListener(listener);
    }

    @Override
    public void setOnSubtitleDisplayListener(OnSubtitleDisplayListener listener) {
        nativePlayer.setOnSubtitleDisplayListener(listener);
    }

    @Override
    public void setOnStateChangedListener(OnStateChangedListener listener) {
        nativePlayer.setOnStateChangedListener(listener);
    }

    @Override
    public void setOnRenderingStartListener(OnRenderingStartListener listener) {
        nativePlayer.setOnRenderingStartListener(listener);
    }

    @Override
    public void setOnSnapShotListener(OnSnapShotListener listener) {
        nativePlayer.setOnSnapShotListener(listener);
    }

    @Override
    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
        nativePlayer.setOnVideoSizeChangedListener(listener);
    }

    @Override
    public void setOnTrackReadyListener(OnTrackReadyListener listener) {
        nativePlayer.setOnTrackReadyListener(listener);
    }

    @Override
    public void setOnTrackChangedListener(OnTrackChangedListener listener) {
        nativePlayer.setOnTrackChangedListener(listener);
    }

    /**
     * Frame callbacks, like the listeners, go straight to the native player.
     */
    @Override
    public void setOnPreRenderFrameCallback(OnPreRenderFrameCallback callback) {
        nativePlayer.setOnPreRenderFrameCallback(callback);
    }

    @Override
    public void setOnRenderFrameCallback(OnRenderFrameCallback callback) {
        nativePlayer.setOnRenderFrameCallback(callback);
    }

    /**
     * setSurface, setDisplay and setDisplayView are three separate routes to the output, each
     * forwarded on its own with no coordination here.
     */
    @Override
    public void setSurface(Surface surface) {
        nativePlayer.setSurface(surface);
    }

    @Override
    public void setDisplay(SurfaceHolder holder) {
        nativePlayer.setDisplay(holder);
    }

    /**
     * The mirror mode getter and setter both use the native player's value.
     */
    @Override
    public MirrorMode getMirrorMode() {
        return nativePlayer.getMirrorMode();
    }

    @Override
    public void setMirrorMode(MirrorMode mirrorMode) {
        nativePlayer.setMirrorMode(mirrorMode);
    }

    /**
     * The reference is kept after release, so later calls still reach the released native player;
     * what they do then is decided there.
     */
    @Override
    public void release() {
        nativePlayer.release();
    }

    @Override
    public void setDefaultBandWidth(int bandWidth) {
        nativePlayer.setDefaultBandWidth(bandWidth);
    }

    /**
     * Track lookup by type; the deprecated int form further down is forwarded the same way.
     */
    @Override
    public TrackInfo currentTrack(TrackInfo.Type type) {
        return nativePlayer.currentTrack(type);
    }

    /**
     * The accurate flag is passed along as given.
     */
    @Override
    public void selectTrack(int index, boolean accurate) {
        nativePlayer.selectTrack(index, accurate);
    }

    /**
     * Not kept here; handed to the native player.
     */
    @Override
    public void setDrmCallback(DrmCallback callback) {
        nativePlayer.setDrmCallback(callback);
    }

    /**
     * Returns the native Object as is; callers cast it according to the option.
     */
    @Override
    public Object getOption(Option option) {
        return nativePlayer.getOption(option);
    }

    /**
     * Only forwarded; no size or surface state is recomputed in this class.
     */
    @Override
    public void surfaceChanged() {
        nativePlayer.surfaceChanged();
    }

    /**
     * The raw native context address is passed out unchanged.
     */
    @Override
    public long getNativeContextAddr() {
        return nativePlayer.getNativeContextAddr();
    }

    /**
     * The deprecated int-id track lookup still forwards like the TrackInfo.Type form above.
     */
    @Override
    @Deprecated
    public TrackInfo currentTrack(int id) {
        return nativePlayer.currentTrack(id);
    }

    @Override
    public void selectTrack(int id) {
        nativePlayer.selectTrack(id);
    }

    @Override
    public void setDisplayView(AliDisplayView iSurfaceViewParam) {
        nativePlayer.setDisplayView(iSurfaceViewParam);
    }

    /**
     * reset is forwarded like release; the native player reference stays the same afterwards.
     */
    @Override
    public void reset() {
        nativePlayer.reset();
    }

    @Override
    public MediaInfo getMediaInfo() {
        return nativePlayer.getMediaInfo();
    }

    @Override
    public void setFastStart(boolean fastStart) {
        nativePlayer.setFastStart(fastStart);
    }

    /**
     * The deprecated redraw still reaches the native player.
     */
    @Override
    @Deprecated
    public void redraw() {
        nativePlayer.redraw();
    }

    /**
     * HttpConfig is read from and written to the native player, with nothing kept here.
     */
    @Override
    public HttpConfig getConfig() {
        return nativePlayer.getConfig();
    }

    @Override
    public void setConfig(HttpConfig params) {
        nativePlayer.setConfig(params);
    }

    /**
     * Cache settings, the accurate-seek delta and looping are native settings forwarded unchanged.
     */
    @Override
    public void setCacheConfig(CacheConfig2 config) {
        nativePlayer.setCacheConfig(config);
    }

    @Override
    public void setMaxAccurateSeekDelta(int delta) {
        nativePlayer.setMaxAccurateSeekDelta(delta);
    }

    @Override
    public void setLoop(boolean isLoop) {
        nativePlayer.setLoop(isLoop);
    }

    /**
     * Reads back the native flag rather than a copy kept here.
     */
    @Override
    public boolean isLoop() {
        return nativePlayer.isLoop();
    }

    /**
     * Url and bit stream sources use separate native overloads; this class does not record which
     * one was set.
     */
    @Override
    public void setDataSource(UrlSource urlSource) {
        nativePlayer.setDataSource(urlSource);
    }

    @Override
    public void setDataSource(BitStreamSource bitStreamSource) {
        nativePlayer.setDataSource(bitStreamSource);
    }
}
