// Stand-in for the Aliyun player SDK's player contract (com.aliyun.player.IPlayer; the SDK is not served here): the
// methods, modes and listener types the app's copies of the SDK's player interfaces (unnamed.ExtendedPlayer,
// AliPlayer) declare again, under the names they use; the listeners carry the callbacks the app's players
// (AliCCPlayer) implement. It names the app's renamed config halves (HttpConfig, CacheConfig2, DrmCallback), its
// renamed event beans (InfoEvent, PlayerError) and the SDK's FilterConfig kept in the tree, so it lives with the
// app's sources.
package com.aliyun.player;

import android.graphics.Bitmap;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.aliyun.player.nativeclass.MediaInfo;
import com.aliyun.player.nativeclass.TrackInfo;
import com.aliyun.player.videoview.AliDisplayView;

import unnamed.CacheConfig2;
import unnamed.DrmCallback;
import unnamed.HttpConfig;
import unnamed.InfoEvent;
import unnamed.PlayerError;

public interface IPlayer {

    void enableHardwareDecoder(boolean enable);

    boolean isAutoPlay();

    void setAutoPlay(boolean autoPlay);

    void setRotateMode(RotateMode rotateMode);

    RotateMode getRotateMode();

    void setScaleMode(ScaleMode scaleMode);

    ScaleMode getScaleMode();

    void clearScreen();

    void setVideoBackgroundColor(int color);

    void setRenderFrameCallbackConfig(RenderFrameCallbackConfig config);

    void setIPResolveType(IPResolveType type);

    void setVideoTag(int[] tags);

    void setTraceId(String traceId);

    String getPlayerName();

    void setPreferPlayerName(String playerName);

    String getPropertyString(PropertyKey key);

    void prepare();

    void start();

    void pause();

    void stop();

    void reload();

    void seekTo(long position);

    void seekTo(long position, SeekMode seekMode);

    boolean isMute();

    void setMute(boolean mute);

    float getVolume();

    void setVolume(float volume);

    float getSpeed();

    void setSpeed(float speed);

    long getDuration();

    int getVideoWidth();

    int getVideoHeight();

    int getVideoRotation();

    String getCacheFilePath(String url);

    String getCacheFilePath(String vid, String format, String definition, int previewTime);

    void setFilterConfig(FilterConfig filterConfig);

    void updateFilterConfig(String target, FilterConfig.FilterOptions options);

    void setFilterInvalid(String target, boolean invalid);

    void selectExtSubtitle(int index, boolean select);

    void addExtSubtitle(String url);

    void setStreamDelayTime(int index, int time);

    void snapshot();

    void sendCustomEvent(String event);

    void setOnPreparedListener(OnPreparedListener listener);

    void setOnErrorListener(OnErrorListener listener);

    void setOnLoadingStatusListener(OnLoadingStatusListener listener);

    void setOnVideoRenderedListener(OnVideoRenderedListener listener);

    void setOnCompletionListener(OnCompletionListener listener);

    void setOnSeiDataListener(OnSeiDataListener listener);

    void setOnReportEventListener(OnReportEventListener listener);

    void setOnInfoListener(OnInfoListener listener);

    void setOnSeekCompleteListener(OnSeekCompleteListener listener);

    void setOnChooseTrackIndexListener(OnChooseTrackIndexListener listener);

    void setOnSubtitleDisplayListener(OnSubtitleDisplayListener listener);

    void setOnStateChangedListener(OnStateChangedListener listener);

    void setOnRenderingStartListener(OnRenderingStartListener listener);

    void setOnSnapShotListener(OnSnapShotListener listener);

    void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener);

    void setOnTrackReadyListener(OnTrackReadyListener listener);

    void setOnTrackChangedListener(OnTrackChangedListener listener);

    void setOnPreRenderFrameCallback(OnPreRenderFrameCallback callback);

    void setOnRenderFrameCallback(OnRenderFrameCallback callback);

    void setSurface(Surface surface);

    void setDisplay(SurfaceHolder holder);

    MirrorMode getMirrorMode();

    void setMirrorMode(MirrorMode mirrorMode);

    void release();

    void setDefaultBandWidth(int bandWidth);

    TrackInfo currentTrack(TrackInfo.Type type);

    void selectTrack(int index, boolean accurate);

    void setDrmCallback(DrmCallback callback);

    Object getOption(Option option);

    void surfaceChanged();

    long getNativeContextAddr();

    @Deprecated
    TrackInfo currentTrack(int id);

    void selectTrack(int id);

    void setDisplayView(AliDisplayView iSurfaceViewParam);

    void reset();

    MediaInfo getMediaInfo();

    void setFastStart(boolean fastStart);

    @Deprecated
    void redraw();

    HttpConfig getConfig();

    void setConfig(HttpConfig params);

    void setCacheConfig(CacheConfig2 config);

    void setMaxAccurateSeekDelta(int delta);

    void setLoop(boolean isLoop);

    boolean isLoop();
    enum ScaleMode {
        SCALE_ASPECT_FIT,
        SCALE_ASPECT_FILL,
        SCALE_TO_FILL
    }

    /**
     * RotateMode, MirrorMode and SeekMode have no constants in this stub, so null is the only
     * value a caller can pass or get back, unlike the SDK, whose enums list the 0, 90, 180 and 270
     * degree rotations, no, horizontal and vertical mirroring, and accurate and inaccurate
     * seeking.
     */
    enum RotateMode {
    }

    enum MirrorMode {
    }

    enum SeekMode {
    }

    enum IPResolveType {
    }

    enum PropertyKey {
    }

    enum Option {
    }

    class RenderFrameCallbackConfig {
    }

    interface OnPreparedListener {
        void onPrepared();
    }

    interface OnErrorListener {
        void onError(PlayerError error);
    }

    interface OnLoadingStatusListener {
        void onLoadingBegin();

        void onLoadingProgress(int percent, float netSpeed);

        void onLoadingEnd();
    }

    /**
     * OnVideoRenderedListener, OnSeiDataListener, OnTrackReadyListener and the other empty
     * listener interfaces here declare no callback, so an implementation is never told anything
     * through them, whereas the SDK's versions of these name their callbacks.
     */
    interface OnVideoRenderedListener {
    }

    interface OnCompletionListener {
        void onCompletion();
    }

    interface OnSeiDataListener {
    }

    interface OnReportEventListener {
    }

    interface OnInfoListener {
        void onInfo(InfoEvent infoEvent);
    }

    interface OnSeekCompleteListener {
        void onSeekComplete();
    }

    interface OnChooseTrackIndexListener {
    }

    interface OnSubtitleDisplayListener {
        void onSubtitleExtAdded(int trackIndex, String url);

        void onSubtitleShow(int trackIndex, long id, String data);

        void onSubtitleHide(int trackIndex, long id);

        void onSubtitleHeader(int trackIndex, String header);
    }

    interface OnStateChangedListener {
        void onStateChanged(int newState);
    }

    interface OnRenderingStartListener {
        void onRenderingStart();
    }

    interface OnSnapShotListener {
        void onSnapShot(Bitmap bitmap, int width, int height);
    }

    interface OnVideoSizeChangedListener {
        void onVideoSizeChanged(int width, int height);
    }

    interface OnTrackReadyListener {
    }

    interface OnTrackChangedListener {
        void onChangedSuccess(TrackInfo trackInfo);

        void onChangedFail(TrackInfo trackInfo, PlayerError error);
    }

    interface OnPreRenderFrameCallback {
    }

    interface OnRenderFrameCallback {
    }
}
