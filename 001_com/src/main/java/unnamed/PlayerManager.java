/*
 * Plays one URL at a time through a single shared ExoPlayer and reports progress, loading,
 * completion and errors to the listeners the caller passes in. start() either resumes the URL
 * already prepared or stops the old one and prepares the new one. From then on, the analytics
 * listener drives everything: the first READY state starts a 500 ms progress ticker, the ENDED
 * state stops playback, and losing play-when-ready pauses. All methods share the static player and
 * the url, loading and lastVideoState fields. getInstance() must run first because it builds the
 * player, and after destroy() it must run again.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.evdanix.living_export.APPReflect;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

public class PlayerManager {

    /**
     * progress is per-mille of the duration (0 to 1000); refreshProgress passes playTime as
     * elapsed whole seconds.
     */
    public interface ProgressListener {
        void onProgress(int progress, int playTime);
    }

    public interface PlayerErrorListener {
        void onError(SimpleExoPlayer player, IOException parse, ExoPlaybackException error);
    }

    public interface LoadingListener {
        void onLoading(SimpleExoPlayer player, boolean loading);
    }

    public interface CompletionListener {
        void onCompletion(SimpleExoPlayer player);
    }

    private static PlayerManager instance;
    /**
     * Static, so every caller shares it; destroy() sets it to null, and the next getInstance()
     * builds a new one.
     */
    private static SimpleExoPlayer player;
    private LoadingListener loadingListener;
    private PlayerErrorListener errorListener;
    private ProgressListener progressListener;
    private CompletionListener completionListener;
    /**
     * Set to "" by stop(), destroy() and an abandoned load, so a later start() with the same URL
     * prepares it again instead of merely resuming.
     */
    private String url;
    /**
     * -1 means no READY state has been seen since the last start, stop or pause, which the
     * analytics listener uses to detect the first ready moment.
     */
    private int lastVideoState = -1;
    private boolean loading;
    private DefaultDataSourceFactory dataSourceFactory;
    private Disposable progressDisposable;


    private PlayerManager() {
    }


    /**
     * The instance and the player are created independently, so after destroy() the same instance
     * gets a fresh player; if the builder throws, the error is only printed and player stays null.
     */
    public static PlayerManager getInstance() {

        if (instance == null) {
            instance = new PlayerManager();
        }
        if (player == null) {
            try {
                player = new SimpleExoPlayer.Builder(AppContextHolder.context()).build();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return instance;
    }


    private void playStart() {
        try {
            if (player != null) {
                player.setPlayWhenReady(true);
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    private void progressInit() {
        if (progressDisposable == null || progressDisposable.isDisposed()) {
            // The isDisposed check keeps repeated calls from stacking tickers; ticks are computed
            // off the main thread but delivered on it, and ticks while paused or buffering are
            // ignored.
            progressDisposable = Observable.interval(500, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(@io.reactivex.annotations.NonNull Long aLong) throws Exception {
                            if (player != null && playState()) {
                                refreshProgress();
                            }
                        }
                    });
        }
    }

    /**
     * Example: position 30000 ms and duration 120000 ms give 1000*30000/120000 = 250 and playTime
     * 30; an unknown or zero duration skips the report.
     */
    private void refreshProgress() {
        int playerCurrentPosition = Long.valueOf(player.getCurrentPosition()).intValue();
        long playerDuration = player.getDuration();
        if (playerDuration > 0) {
            // 当前播放进度
            int position = (int) (1000L * playerCurrentPosition / playerDuration);
            if (progressListener != null) {
                progressListener.onProgress(position, playerCurrentPosition / 1000);
            }
        }
    }


    /**
     * Unlike stop(), this releases the player and does not notify the completion listener.
     */
    public void destroy() {
        try {
            if (player != null) {
                player.stop();
                player.release();
                player = null;
            }
            this.loading = false;
            this.url = "";
            if (progressDisposable != null) {
                progressDisposable.dispose();
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }


    public boolean isPlayUrl(String url) {

        return !TextUtils.isEmpty(url) && url.equals(this.url);
    }

    /**
     * Same test as isPlayUrl() combined with playState().
     */
    public boolean isPlaying(String url) {
        return !TextUtils.isEmpty(url)
                && url.equals(this.url)
                && player != null
                && player.getPlayWhenReady()
                && player.getPlaybackState() == Player.STATE_READY;
    }


    /**
     * Two independent cases: while playing it pauses and stops the ticker, and while a new URL is
     * still loading it cancels that load.
     */
    public void pause() {
        try {
            if (player != null) {
                if (playState()) {
                    player.setPlayWhenReady(false);
                    if (progressDisposable != null) {
                        progressDisposable.dispose();
                    }
                }
                // Clearing url here means the next start() with this URL prepares it afresh rather
                // than waiting on the abandoned load.
                if (this.loading && player != null) {
                    player.setPlayWhenReady(false);
                    this.loading = false;
                    this.url = "";
                    if (progressDisposable != null) {
                        progressDisposable.dispose();
                    }
                }
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    public boolean playState() {
        return player != null && player.getPlayWhenReady() && player.getPlaybackState() == Player.STATE_READY;
    }


    /**
     * position is per-mille, as in ProgressListener; with a duration of 120000 ms, position 250
     * seeks to 120000*250/1000 = 30000 ms, and calls made while not playing are ignored.
     */
    public void seekTo(int position) {
        try {
            if (player != null && playState()) {
                int playerDuration = Long.valueOf(player.getDuration()).intValue();
                int seekToPosition = (int) ((long) playerDuration * position / 1000);
                player.seekTo(seekToPosition);
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }


    /**
     * Needs a non-null player, and replaces whatever media item was set before.
     */
    public void setUrl(String url) {
        this.url = url;
        MediaItem item = MediaItem.fromUri(Uri.parse(url));
        player.setMediaItem(item);
        player.prepare();
        playStart();
    }

    public void start(String url,
                      ProgressListener progressListener,
                      LoadingListener loadingListener,
                      CompletionListener completionListener,
                      PlayerErrorListener errorListener) {
        // Runs before the empty-URL check, so it happens even when nothing is started.
        APPReflect.closeLivingAndRecord();

        if (dataSourceFactory == null) {
            dataSourceFactory = new DefaultDataSourceFactory(AppContextHolder.context(), Util.getUserAgent(AppContextHolder.context(), AppContextHolder.context().getPackageName()));
        }

        if (TextUtils.isEmpty(url)) {
            return;
        }


        // Switching URLs: the previous caller's completion listener fires here, and stop() fires
        // it again before the new listeners replace it.
        if (!url.equals(this.url)) {
            if (this.completionListener != null) {
                this.completionListener.onCompletion(player);
            }
            stop();
        }

        this.progressListener = progressListener;
        this.loadingListener = loadingListener;
        this.completionListener = completionListener;
        this.errorListener = errorListener;


        // A repeat start() for a URL that is still loading only swaps in the new listeners.
        if (this.loading && url.equals(this.url)) {
            return;
        }

        this.loading = false;

        // Same URL already prepared: resume and report loading as false right away.
        if (url.equals(this.url)) {
            playStart();
            if (this.loadingListener != null) {
                this.loadingListener.onLoading(player, loading);
            }
        } else {
            // The analytics listener is added only on this path, right after stop() has removed
            // it, so it is registered once per prepared URL.
            this.loading = true;
            if (this.loadingListener != null) {
                this.loadingListener.onLoading(player, true);
            }
            setUrl(url);
            player.addAnalyticsListener(analyticsListener);
            player.addListener(new Player.Listener() {

                @Override
                public void onPlaybackStateChanged(int state) {

                }

                @Override
                public void onPlayerError(ExoPlaybackException error) {

                }
            });
        }

    }

    public void stop() {
        try {
            if (player != null) {
                player.stop();
                this.loading = false;
                this.url = "";
                // Resetting to -1 lets the next READY count as a first ready and restart the
                // ticker.
                this.lastVideoState = -1;
                player.removeAnalyticsListener(analyticsListener);
                if (this.completionListener != null) {
                    this.completionListener.onCompletion(player);
                }
                if (progressDisposable != null) {
                    progressDisposable.dispose();
                }
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }


    private AnalyticsListener analyticsListener = new AnalyticsListener() {

        @Override
        public void onPlayerError(AnalyticsListener.EventTime eventTime, ExoPlaybackException error) {
            if (errorListener != null) {
                // The IOException argument is always null from this path.
                errorListener.onError(player, null, error);
            }
        }

        @Override
        public void onPlayerStateChanged(AnalyticsListener.EventTime eventTime, boolean playWhenReady, int playbackState) {
            if (playWhenReady) {
                // Only the first READY after start or pause clears loading and starts the ticker;
                // a READY after later buffering leaves lastVideoState unchanged from -1 only if it
                // was reset.
                if (playbackState == Player.STATE_READY && lastVideoState == -1) {
                    Log.e("onPlayerStateChanged", "onPlayerStateChanged-----" + playbackState);
                    loading = false;
                    playStart();
                    if (loadingListener != null) {
                        loadingListener.onLoading(player, loading);
                    }
                    progressInit();
                }

                // At the end the listener gets a final report of 1000 followed by a reset to 0,
                // then stop() clears the state and notifies the completion listener before it is
                // notified once more here.
                if (playbackState == Player.STATE_ENDED) {
                    if (progressDisposable != null) {
                        progressDisposable.dispose();
                    }
                    if (progressListener != null) {
                        progressListener.onProgress(1000, Long.valueOf(player.getDuration()).intValue());
                        progressListener.onProgress(0, 0);
                    }
                    stop();
                    if (completionListener != null) {
                        completionListener.onCompletion(player);
                    }
                }

                lastVideoState = playbackState;
            } else {
                // Losing play-when-ready is treated as a pause, and the reset makes resuming act
                // as a first ready.
                pause();
                lastVideoState = -1;
            }
            Log.e("onPlayerStateChanged", "lastVideoState---" + lastVideoState);
        }
    };
}
