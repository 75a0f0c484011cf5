/*
 * Extends IPlayer, restating most of its methods with @Override and adding a few of its own. Each
 * @Override makes the compiler check that IPlayer still declares that exact signature, so changing
 * a parameter or return type here fails the build. Members without @Override, such as clear,
 * getCurrentUid, removeSource and the preload settings, exist only on this interface, so every
 * implementation must supply them on top of IPlayer's methods. No bodies or defaults are given,
 * leaving all behaviour to implementers.
 */
package unnamed;

import android.view.Surface;
import android.view.SurfaceHolder;

import com.aliyun.player.FilterConfig;
import com.aliyun.player.IPlayer;
import com.aliyun.player.nativeclass.MediaInfo;
import com.aliyun.player.nativeclass.TrackInfo;
import com.aliyun.player.videoview.AliDisplayView;

public interface ExtendedPlayer extends IPlayer {

	/**
	 * Decoding and display options; with no bodies here, their defaults and any timing rules come
	 * from each implementation.
	 */
	@Override public void enableHardwareDecoder(boolean enable);

	@Override public boolean isAutoPlay();

	@Override public void setAutoPlay(boolean autoPlay);

	@Override public void setRotateMode(RotateMode rotateMode);

	@Override public RotateMode getRotateMode();

	@Override public void setScaleMode(ScaleMode scaleMode);

	@Override public ScaleMode getScaleMode();

	@Override public void clearScreen();

	@Override public void setVideoBackgroundColor(int color);

	@Override public void setRenderFrameCallbackConfig(RenderFrameCallbackConfig config);

	@Override public void setIPResolveType(com.aliyun.player.IPlayer.IPResolveType type);

	@Override public void setVideoTag(int[] tags);

	@Override public void setTraceId(String traceId);

	@Override public String getPlayerName();

	@Override public void setPreferPlayerName(String playerName);

	@Override public String getPropertyString(IPlayer.PropertyKey key);

	/**
	 * Playback control: prepare, start, pause, stop and reload; nothing in this interface enforces
	 * a calling order, so any required order lives in the implementation.
	 */
	@Override public void prepare();

	@Override public void start();

	@Override public void pause();

	@Override public void stop();

	@Override public void reload();

	@Override public void seekTo(long position);

	/**
	 * Overload of seekTo that adds a SeekMode; the single-argument form leaves the mode choice to
	 * the implementation.
	 */
	@Override public void seekTo(long position, com.aliyun.player.IPlayer.SeekMode seekMode);

	@Override public boolean isMute();

	@Override public void setMute(boolean mute);

	@Override public float getVolume();

	@Override public void setVolume(float volume);

	@Override public float getSpeed();

	@Override public void setSpeed(float speed);

	@Override public long getDuration();

	@Override public int getVideoWidth();

	@Override public int getVideoHeight();

	@Override public int getVideoRotation();

	/**
	 * Two cache path lookups, one keyed by URL and one by vid, format, definition and preview
	 * time.
	 */
	@Override public String getCacheFilePath(String url);

	@Override public String getCacheFilePath(String vid, String format, String definition, int previewTime);

	@Override public void setFilterConfig(FilterConfig filterConfig);

	@Override public void updateFilterConfig(String target,
			com.aliyun.player.FilterConfig.FilterOptions options);

	@Override public void setFilterInvalid(String target, boolean invalid);

	@Override public void selectExtSubtitle(int index, boolean select);

	@Override public void addExtSubtitle(String url);

	@Override public void setStreamDelayTime(int index, int time);

	@Override public void snapshot();

	@Override public void sendCustomEvent(String event);

	/**
	 * Listener setters, one per event kind; each takes a single listener, and whether a second
	 * call replaces the first is up to the implementer.
	 */
	@Override public void setOnPreparedListener(com.aliyun.player.IPlayer.OnPreparedListener listener);

	@Override public void setOnErrorListener(com.aliyun.player.IPlayer.OnErrorListener listener);

	@Override public void setOnLoadingStatusListener(com.aliyun.player.IPlayer.OnLoadingStatusListener listener);

	@Override public void setOnVideoRenderedListener(com.aliyun.player.IPlayer.OnVideoRenderedListener listener);

	@Override public void setOnCompletionListener(com.aliyun.player.IPlayer.OnCompletionListener listener);

	@Override public void setOnSeiDataListener(com.aliyun.player.IPlayer.OnSeiDataListener listener);

	@Override public void setOnReportEventListener(com.aliyun.player.IPlayer.OnReportEventListener listener);

	@Override public void setOnInfoListener(com.aliyun.player.IPlayer.OnInfoListener listener);

	@Override public void setOnSeekCompleteListener(com.aliyun.player.IPlayer.OnSeekCompleteListener listener);

	@Override public void setOnChooseTrackIndexListener(
			com.aliyun.player.IPlayer.OnChooseTrackIndexListener listener);

	@Override public void setOnSubtitleDisplayListener(
			com.aliyun.player.IPlayer.OnSubtitleDisplayListener listener);

	@Override public void setOnStateChangedListener(com.aliyun.player.IPlayer.OnStateChangedListener listener);

	@Override public void setOnRenderingStartListener(
			com.aliyun.player.IPlayer.OnRenderingStartListener listener);

	@Override public void setOnSnapShotListener(com.aliyun.player.IPlayer.OnSnapShotListener listener);

	@Override public void setOnVideoSizeChangedListener(
			OnVideoSizeChangedListener listener);

	@Override public void setOnTrackReadyListener(com.aliyun.player.IPlayer.OnTrackReadyListener listener);

	@Override public void setOnTrackChangedListener(com.aliyun.player.IPlayer.OnTrackChangedListener listener);

	@Override public void setOnPreRenderFrameCallback(
			com.aliyun.player.IPlayer.OnPreRenderFrameCallback callback);

	@Override public void setOnRenderFrameCallback(com.aliyun.player.IPlayer.OnRenderFrameCallback callback);

	@Override public void setSurface(Surface surface);

	/**
	 * Declared without public, yet interface methods are implicitly public, so it matches its
	 * neighbours.
	 */
	@Override
	void setDisplay(SurfaceHolder holder);
	
	@Override
	public IPlayer.MirrorMode getMirrorMode();
	
	@Override
	public void setMirrorMode(IPlayer.MirrorMode mirrorMode);
	
    @Override
	public void release();

	@Override public void setDefaultBandWidth(int bandWidth);

	@Override public TrackInfo currentTrack(TrackInfo.Type type);

	@Override public void selectTrack(int index, boolean accurate);

	@Override
	public void setDrmCallback(DrmCallback callback);
	
	@Override
	public Object getOption(IPlayer.Option option);
	
	@Override 
	public void surfaceChanged();
	
	@Override 
	public long getNativeContextAddr();
	
	@Override 
	@Deprecated
	public TrackInfo currentTrack(int id);
	
	@Override 
	public void selectTrack(int id);
	
    @Override
	public void setDisplayView(com.aliyun.player.videoview.AliDisplayView iSurfaceViewParam);

	@Override
	public void reset();
	
	@Override
	public MediaInfo getMediaInfo();

	@Override
	public void setFastStart(boolean fastStart);

	/**
	 * redraw is deprecated as well, so uses of it also raise compiler warnings.
	 */
	@Override
	@Deprecated
	public void redraw();

    public void clear();

	public String getCurrentUid();

	public void removeSource(String uid);

	@Override
	public HttpConfig getConfig();

	@Override
	public void setConfig(HttpConfig params);

	@Override
	public void setCacheConfig(CacheConfig2 config);

	@Override
	public void setMaxAccurateSeekDelta(int delta);

	@Override
	public void setLoop(boolean isLoop);

	@Override
	public boolean isLoop();

	/**
	 * The preload setters take plain ints; any checks for zero or negative values belong to the
	 * implementation.
	 */
	public void setMaxPreloadMemorySizeMB(int sizeMB);

	public int getMaxPreloadMemorySizeMB();

	public void setPreloadCount(int count);


}
