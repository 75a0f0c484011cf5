/*
 * Keeps one shared ijk media player for the video views. prepare builds a fresh player from a url,
 * optional headers and the stored options, and the manager registers itself for every player
 * event. Each event is moved to the main thread by post and forwarded to the listener view, which
 * is held only weakly, so a view that has been collected gets nothing. The static helpers act on
 * whichever manager instance() returns, while tmpInstance creates a detached manager that can
 * prepare on its own until changeManager swaps it in. Call setOptionModelList before prepare, and
 * setDisplay whenever the view's surface changes.
 */
package com.evdanix.modulevideo;

import android.content.Context;
import android.net.TrafficStats;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import com.evdanix.modulevideo.listener.GSYMediaPlayerListener;
import com.evdanix.videoplaybase.model.VideoOptionModel;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * The one media player the video views share: prepares a url on an ijk player (the build's ijk
 * stand-in), holds the surface, and reports the player's events to the current view
 * ({@link #listener()}) and remembers the view that had it before ({@link #lastListener()}).
 * A temporary manager ({@link #tmpInstance}) prepares another definition of the same video and
 * takes the shared place through {@link #changeManager}.
 */
public class GSYVideoManager implements IMediaPlayer.OnPreparedListener, IMediaPlayer.OnCompletionListener,
        IMediaPlayer.OnBufferingUpdateListener, IMediaPlayer.OnSeekCompleteListener, IMediaPlayer.OnErrorListener,
        IMediaPlayer.OnInfoListener, IMediaPlayer.OnVideoSizeChangedListener {

    /**
     * Created lazily by instance(), and replaced outright by changeManager.
     */
    private static GSYVideoManager videoManager;

    /**
     * Bound to the main looper, so every posted listener call runs on the UI thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * A weak reference, so a view that has gone away is not kept alive by this long-lived manager;
     * listener() then returns null and each event is skipped.
     */
    private WeakReference<GSYMediaPlayerListener> listener;
    private WeakReference<GSYMediaPlayerListener> lastListener;
    /**
     * Null before the first prepare and after releaseMediaPlayer, which is why every player call
     * below checks it first.
     */
    private IMediaPlayer mediaPlayer;
    private Context context;
    private List<VideoOptionModel> optionModelList;
    private Surface surface;
    private String playTag = "";
    private int playPosition = -22;
    /**
     * The last buffering percent. It is reset to 0 by prepare and by releaseMediaPlayer.
     */
    private int bufferPoint;
    /**
     * Written from onVideoSizeChanged on the player's callback thread, and reset to 0 by each
     * prepare.
     */
    private int currentVideoWidth;
    private int currentVideoHeight;
    private String url;
    private float speed = 1f;
    /**
     * This field and lastTimeStamp keep the previous sample between getNetSpeedText calls; a
     * timestamp of 0 means no sample has been taken yet.
     */
    private long lastTotalRxBytes;
    private long lastTimeStamp;

    public static synchronized GSYVideoManager instance() {
        if (videoManager == null) {
            videoManager = new GSYVideoManager();
        }
        return videoManager;
    }

    /** A manager of its own (not the shared one) that reports to the given listener. */
    public static synchronized GSYVideoManager tmpInstance(GSYMediaPlayerListener listener) {
        // The new manager is not stored in videoManager. Its player runs alongside the shared one
        // until changeManager is called with it.
        GSYVideoManager manager = new GSYVideoManager();
        manager.setListener(listener);
        return manager;
    }

    /** Makes the given manager the shared one. */
    public static synchronized void changeManager(GSYVideoManager manager) {
        // The previous shared manager is only dropped from the field; its player is not released
        // here.
        videoManager = manager;
    }

    /** Stops the shared player and tells its view. */
    public static void releaseAllVideos() {
        // The view is told onCompletion before the player is released, and only when a listener is
        // still alive.
        GSYVideoManager manager = instance();
        if (manager.listener() != null) {
            manager.listener().onCompletion();
        }
        manager.releaseMediaPlayer();
    }

    /**
     * Only forwards to the view; the player itself is not paused here.
     */
    public static void onPause() {
        if (instance().listener() != null) {
            instance().listener().onVideoPause();
        }
    }

    public static void onResume() {
        if (instance().listener() != null) {
            instance().listener().onVideoResume();
        }
    }

    public static void onResume(boolean seek) {
        if (instance().listener() != null) {
            instance().listener().onVideoResume(seek);
        }
    }

    public void initContext(Context context) {
        // The application context is preferred, so the static singleton does not pin an Activity.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void setOptionModelList(List<VideoOptionModel> optionModelList) {
        this.optionModelList = optionModelList;
    }

    public List<VideoOptionModel> getOptionModelList() {
        return optionModelList;
    }

    /**
     * Releases any player, then prepares url on a new one (headers, looping and speed applied,
     * the options given by {@link #setOptionModelList}). The cache arguments name the view's
     * cache choice; the ijk player streams the url itself.
     */
    public void prepare(String url, Map<String, String> mapHeadData, boolean loop, float speed, boolean cache,
                        File cachePath, String overrideExtension) {
        // Any previous player is released first, so a manager never holds two players.
        releaseMediaPlayer();
        this.url = url;
        this.speed = speed;
        bufferPoint = 0;
        currentVideoWidth = 0;
        currentVideoHeight = 0;
        IjkMediaPlayer player = new IjkMediaPlayer();
        // Options go onto the player before setDataSource and prepareAsync. Each entry uses the
        // int setter when its value type is int and the string setter otherwise.
        if (optionModelList != null) {
            for (VideoOptionModel option : optionModelList) {
                if (option.getValueType() == VideoOptionModel.VALUE_TYPE_INT) {
                    player.setOption(option.getCategory(), option.getName(), option.getValueInt());
                } else {
                    player.setOption(option.getCategory(), option.getName(), option.getValueString());
                }
            }
        }
        // This manager becomes the player's only listener for all seven events, and forwards each
        // one through post.
        player.setOnPreparedListener(this);
        player.setOnCompletionListener(this);
        player.setOnBufferingUpdateListener(this);
        player.setOnSeekCompleteListener(this);
        player.setOnErrorListener(this);
        player.setOnInfoListener(this);
        player.setOnVideoSizeChangedListener(this);
        player.setScreenOnWhilePlaying(true);
        player.setLooping(loop);
        // Assigned before the try block, so the catch can pass it to onError and a later
        // releaseMediaPlayer can still release a player that failed to prepare.
        mediaPlayer = player;
        try {
            if (mapHeadData != null && !mapHeadData.isEmpty()) {
                player.setDataSource(url, mapHeadData);
            } else {
                player.setDataSource(url);
            }
            // A surface the view gave earlier is attached now; otherwise a later setDisplay
            // attaches it.
            if (surface != null) {
                player.setSurface(surface);
            }
            player.prepareAsync();
            // Speed is set only when it is not normal speed, after prepareAsync has been called.
            if (speed != 1f) {
                player.setSpeed(speed);
            }
        } catch (Exception e) {
            // Any exception from the data source or prepare is reported as MEDIA_ERROR_UNKNOWN
            // with extra 0. It travels the same path as a player error, so the view handles both
            // alike.
            onError(mediaPlayer, IMediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        }
    }

    public IMediaPlayer getPlayer() {
        return mediaPlayer;
    }

    public String getUrl() {
        return url;
    }

    public void start() {
        if (mediaPlayer != null) {
            mediaPlayer.start();
        }
    }

    public void pause() {
        if (mediaPlayer != null) {
            mediaPlayer.pause();
        }
    }

    public void stop() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
        }
    }

    public void seekTo(long time) {
        if (mediaPlayer != null) {
            mediaPlayer.seekTo(time);
        }
    }

    public long getCurrentPosition() {
        return mediaPlayer != null ? mediaPlayer.getCurrentPosition() : 0;
    }

    public long getDuration() {
        return mediaPlayer != null ? mediaPlayer.getDuration() : 0;
    }

    public boolean isPlaying() {
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    public void setSpeed(float speed, boolean soundTouch) {
        // The value is stored even when there is no player, but prepare overwrites it with its own
        // speed argument; soundTouch is not read.
        this.speed = speed;
        if (mediaPlayer instanceof IjkMediaPlayer) {
            ((IjkMediaPlayer) mediaPlayer).setSpeed(speed);
        }
    }

    public void setSpeedPlaying(float speed, boolean soundTouch) {
        setSpeed(speed, soundTouch);
    }

    public float getSpeed() {
        return speed;
    }

    public void setDisplay(Surface surface) {
        // A null surface detaches the picture from the player and clears the stored surface.
        this.surface = surface;
        if (mediaPlayer != null) {
            mediaPlayer.setSurface(surface);
        }
    }

    public void releaseSurface(Surface surface) {
        // Only the surface currently held is detached. A view releasing a stale surface therefore
        // cannot cut off one that another view set later.
        if (surface != null && surface == this.surface) {
            setDisplay(null);
        }
    }

    public void releaseMediaPlayer() {
        if (mediaPlayer != null) {
            // Set to null after release, so start, pause and the getters become no-ops that return
            // 0 or false.
            mediaPlayer.release();
            mediaPlayer = null;
        }
        bufferPoint = 0;
    }

    public int getBufferedPercentage() {
        return bufferPoint;
    }

    public int getCurrentVideoWidth() {
        return currentVideoWidth;
    }

    public int getCurrentVideoHeight() {
        return currentVideoHeight;
    }

    /** Bytes received per second since the last call, as "N KB/s". */
    public String getNetSpeedText() {
        long now = System.currentTimeMillis();
        long total = TrafficStats.getTotalRxBytes();
        // When the device cannot count traffic, the total is taken as 0, so the rate is 0.
        if (total == TrafficStats.UNSUPPORTED) {
            total = 0;
        }
        long speedKb = 0;
        // The first call, or a clock that has not moved forward, yields 0. Example: 512000 bytes
        // more after 1000 ms gives 512000*1000/1000/1024 = 500 KB/s. Math.max turns a falling
        // counter into 0.
        if (lastTimeStamp != 0 && now > lastTimeStamp) {
            speedKb = Math.max(0, (total - lastTotalRxBytes) * 1000 / (now - lastTimeStamp) / 1024);
        }
        lastTimeStamp = now;
        lastTotalRxBytes = total;
        return speedKb + " KB/s";
    }

    public GSYMediaPlayerListener listener() {
        return listener == null ? null : listener.get();
    }

    public GSYMediaPlayerListener lastListener() {
        return lastListener == null ? null : lastListener.get();
    }

    public void setListener(GSYMediaPlayerListener listener) {
        // Passing null clears the listener, so later events are dropped.
        this.listener = listener == null ? null : new WeakReference<>(listener);
    }

    public void setLastListener(GSYMediaPlayerListener lastListener) {
        this.lastListener = lastListener == null ? null : new WeakReference<>(lastListener);
    }

    public String getPlayTag() {
        return playTag;
    }

    public void setPlayTag(String playTag) {
        this.playTag = playTag;
    }

    public int getPlayPosition() {
        return playPosition;
    }

    public void setPlayPosition(int playPosition) {
        this.playPosition = playPosition;
    }

    private void post(Runnable runnable) {
        // Already on the main thread the runnable runs at once; otherwise it is queued, keeping
        // the order events arrived in.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    @Override
    public void onPrepared(IMediaPlayer mp) {
        post(() -> {
            if (listener() != null) {
                listener().onPrepared();
            }
        });
    }

    @Override
    public void onCompletion(IMediaPlayer mp) {
        post(() -> {
            if (listener() != null) {
                listener().onAutoCompletion();
            }
        });
    }

    @Override
    public void onBufferingUpdate(IMediaPlayer mp, int percent) {
        post(() -> {
            // Updated inside the posted block, so getBufferedPercentage can lag the player until
            // the main thread runs it.
            bufferPoint = percent;
            if (listener() != null) {
                listener().onBufferingUpdate(percent);
            }
        });
    }

    @Override
    public void onSeekComplete(IMediaPlayer mp) {
        post(() -> {
            if (listener() != null) {
                listener().onSeekComplete();
            }
        });
    }

    @Override
    public boolean onError(IMediaPlayer mp, int what, int extra) {
        post(() -> {
            if (listener() != null) {
                listener().onError(what, extra);
            }
        });
        // True tells the player the error was handled here.
        return true;
    }

    @Override
    public boolean onInfo(IMediaPlayer mp, int what, int extra) {
        post(() -> {
            if (listener() != null) {
                listener().onInfo(what, extra);
            }
        });
        // False leaves the info event unhandled by this manager.
        return false;
    }

    @Override
    public void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int sarNum, int sarDen) {
        // Stored before posting, so the view's onVideoSizeChanged already reads the new size from
        // the getters.
        currentVideoWidth = width;
        currentVideoHeight = height;
        post(() -> {
            if (listener() != null) {
                listener().onVideoSizeChanged();
            }
        });
    }
}
