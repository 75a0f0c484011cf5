/*
 * Gensee's VOD player reports back through one listener, whose callbacks fill the place, the
 * length and the started flag that the lifecycle methods and getters read. The calls must come in
 * order: init creates the player, bind hands it the video view, and startPlay starts it. The first
 * reported place marks the replay as playing and tells the page once. onDestroy releases the
 * player and drops the views, so later callbacks and calls do nothing.
 */
package duia.living.sdk.record.play.playerkit;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.gensee.entity.DocInfo;
import com.gensee.media.VODPlayer;
import com.gensee.view.GSVideoView;

import java.util.List;

import duia.living.sdk.core.helper.jump.LVDataTransfer;
import duia.living.sdk.core.view.control.living.LivingPlayerFirstStartImpl;

import unnamed.ToastUtils;

/**
 * The Gensee replay kit (actions 32 online, 128 cached): plays the replay's VOD (its id, or the
 * cached file's path, is the page's play address) with Gensee's VOD player into the page's main
 * container, and keeps the place and length the player reports (the watch record reads them). When
 * the player cannot play the replay the page closes with "播放失败,请重新进入", as the CC kit does.
 */
public class DuiaRecordGenseeKit implements IDuiaRecordKit {

    /**
     * Set by bind and cleared by onDestroy; startPlay and the error callback return early while it
     * is null.
     */
    private RecordViewBuilder viewBuilder;
    private VODPlayer player;
    private GSVideoView videoView;
    private LivingPlayerFirstStartImpl firstStart;
    private int currentPosition;
    private int totalDuration;
    /**
     * Stays false until the player first reports a place, so pause and resume are skipped before
     * playback has begun; it is never reset.
     */
    private boolean started;

    private final VODPlayer.OnVodPlayListener playListener = new VODPlayer.OnVodPlayListener() {
        @Override
        public void onInit(int result, boolean hasVideo, int duration, List<DocInfo> docInfos) {
            // Until onInit arrives, getTotalDuration returns 0.
            totalDuration = duration;
            if (viewBuilder != null) {
                // The root's post queues the view changes on the UI thread.
                viewBuilder.getRoot().post(new Runnable() {
                    @Override
                    public void run() {
                        viewBuilder.getRoot().showContent();
                        viewBuilder.getControlView().showContent();
                    }
                });
            }
        }

        @Override
        public void onPosition(int position) {
            currentPosition = position;
            // Runs only on the first reported place, so the playing flag and the first-start
            // callback fire once for this kit.
            if (!started) {
                started = true;
                LVDataTransfer.getInstance().getDataBean().ifVodNormalPlaying = true;
                if (firstStart != null) {
                    firstStart.playerFirstStart();
                }
            }
        }

        @Override
        public void onError(int errorCode) {
            if (viewBuilder == null) {
                return;
            }
            viewBuilder.getRoot().post(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.showCenterMessage(LVDataTransfer.getInstance().getDataBean().isSkinStatus, "播放失败,请重新进入");
                    Context context = viewBuilder.getRoot().getContext();
                    // The page closes only when the root's context is an Activity; otherwise just
                    // the toast shows.
                    if (context instanceof Activity) {
                        ((Activity) context).finish();
                    }
                }
            });
        }
    };

    @Override
    public void init() {
        // Repeated init calls reuse the player until onDestroy nulls it.
        if (player == null) {
            player = new VODPlayer();
        }
    }

    @Override
    public void bind(RecordViewBuilder builder, RecordDataBuilder dataBuilder) {
        this.viewBuilder = builder;
        videoView = new GSVideoView(builder.getRoot().getContext());
        builder.getRecord_topContainl().setTag("TAG_VIDEO");
        builder.getRecord_topContainl().addView(videoView, new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The player must already exist, so init has to run before bind.
        player.setGSVideoView(videoView);
    }

    @Override
    public void process() {
    }

    @Override
    public void startPlay() {
        if (viewBuilder == null) {
            return;
        }
        viewBuilder.getControlView().showLoading();
        // With action 128 (cached), the cached file's path is played; otherwise the online
        // vodPlayUrl is played.
        String vod = LVDataTransfer.getInstance().getLvData().containAction(128)
                ? LVDataTransfer.getInstance().getLvData().filePath
                : LVDataTransfer.getInstance().getLvData().vodPlayUrl;
        // This listener receives onInit, onPosition and onError for this play.
        player.play(vod, playListener, "", false);
    }

    @Override
    public void setLivingPlayerFirstStartImpl(LivingPlayerFirstStartImpl livingPlayerFirstStart) {
        this.firstStart = livingPlayerFirstStart;
    }

    @Override
    public void onConfigurationChanged() {
    }

    @Override
    public void onResume() {
        if (player != null && started) {
            player.resume();
        }
    }

    @Override
    public void onPause() {
        if (player != null && started) {
            player.pause();
        }
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestroy() {
        if (player != null) {
            // The player is stopped before it is released; nulling it makes later onResume and
            // onPause do nothing.
            player.stop();
            player.release();
            player = null;
        }
        viewBuilder = null;
    }

    /** The player's place in the replay (ms). */
    public int getCurrentPosition() {
        return currentPosition;
    }

    /** The replay's length (ms). */
    public int getTotalDuration() {
        return totalDuration;
    }
}
