/*
 * Plays a downloaded CC replay from local files, using an IjkMediaPlayer that renders into a
 * TextureView and a DocView that shows the slides. Both views are inflated here and handed to the
 * owning player, which places them. The constructor builds the views and the player.
 * initLocalReplay then gives the player, the DocView and the unzip directory to the
 * DWLiveLocalReplay singleton, and playback starts once the TextureView's surface becomes
 * available. While the video plays, a one-second Timer posts progress events over EventBus, and
 * prepare and completion are posted the same way; destroy cancels the timer and releases the
 * player.
 */
package com.evdanix.living_sdk.living.ui.record.ccrecord.ccofflineplayer;

import android.app.Activity;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.TextureView;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.bokecc.sdk.mobile.live.replay.DWLiveLocalReplay;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayPageInfo;
import com.bokecc.sdk.mobile.live.widget.DocView;
import com.evdanix.living_sdk.R;
import com.evdanix.living_sdk.living.ui.living.duiaplayer.ccliving.CCUtils;
import com.evdanix.living_sdk.living.ui.living.duiaplayer.inter.DuiaPlayerInterface;
import com.evdanix.living_sdk.living.ui.record.EventBusMsg.EventCCOfflineMsg;
import com.evdanix.living_sdk.living.ui.record.EventBusMsg.EventCCRecordDGMsg;
import com.evdanix.living_sdk.living.ui.record.EventBusMsg.EventCCRecordFinishMsg;
import com.evdanix.living_sdk.living.ui.record.ccrecord.CCRePlayListener;
import com.evdanix.living_sdk.living.ui.record.ccrecord.DownloadUtil;
import com.evdanix.living_sdk.living.util.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class CCOfflineControl implements TextureView.SurfaceTextureListener,
        IMediaPlayer.OnCompletionListener, IMediaPlayer.OnInfoListener, IMediaPlayer.OnPreparedListener, IMediaPlayer.OnVideoSizeChangedListener {
    /**
     * Obtained in initPlayer; it drives the player and the DocView only after both setReplayParams
     * and start have been called.
     */
    private DWLiveLocalReplay dwLiveLocalReplay;
    private WindowManager wm;
    private TextureView mPlayerContainer;
    private IjkMediaPlayer player;
    private DocView cc_docView;
    private Context context;
    /**
     * Wraps the TextureView's SurfaceTexture; it is set when the texture becomes available and
     * cleared when the texture is destroyed.
     */
    Surface surface;
    /**
     * While false, onSurfaceTextureAvailable either re-attaches the surface or starts the replay;
     * while true it does neither.
     */
    boolean isOnResumeStart = false;
    private boolean isPlaying = true;
    private Boolean isEnd = false;
    /**
     * Owner that receives the zmgx swap request from the replay callbacks.
     */
    DuiaPlayerInterface.IPlayerComponentInterface plyerNative;

    /**
     * Message 1 pauses the player only when isPlaying is false.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    if (!isPlaying) {
                        pause();
                    }
                    break;
            }
        }
    };

    /**
     * initView must run before initPlayer, because initPlayer registers this object as the
     * listener on the TextureView that initView creates.
     */
    public CCOfflineControl(Context ctx, DuiaPlayerInterface.IPlayerComponentInterface control) {
        plyerNative = control;
        context = ctx;
        initView();
        initPlayer();
    }

    public Context getContext() {
        return context;
    }

    public TextureView getPlayerContainer() {
        return mPlayerContainer;
    }

    public DocView getdocView() {
        return cc_docView;
    }

    /**
     * 初始化播放器视图
     */
    private void initView() {
        LayoutInflater inflater = LayoutInflater.from(context);
        // The layouts are inflated with no parent so that their inner views can be detached and
        // moved into the caller's containers.
        LinearLayout player = (LinearLayout) inflater.inflate(R.layout.duia_living_layout_ccoffline, null);
        mPlayerContainer = (TextureView) player.findViewById(R.id.pc_live_play);
        LinearLayout doc = (LinearLayout) inflater.inflate(R.layout.duia_living_layout_ccppt, null);
        cc_docView = (DocView) doc.findViewById(R.id.cc_docView);
        if (cc_docView.getImageView() != null) {
            cc_docView.getImageView().setScaleType(ImageView.ScaleType.FIT_XY);
        }
        wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Detaches the TextureView and the DocView from their inflated parents; a view that still
        // has a parent makes addView throw when CCOfflinePlayer adds it elsewhere.
        player.removeAllViews();
        doc.removeAllViews();
    }

    public IjkMediaPlayer getPlayer() {
        return player;
    }

    private void initPlayer() {
        mPlayerContainer.setSurfaceTextureListener(this);
        player = new IjkMediaPlayer();
        player.setOnPreparedListener(this);
        player.setOnCompletionListener(this);
        player.setOnInfoListener(this);
        player.setOnVideoSizeChangedListener(this);
        // Every player listener points back to this object, so prepare, completion, info and
        // size-change events are handled by the methods below.
        dwLiveLocalReplay = DWLiveLocalReplay.getInstance();
    }


    public TextureView getmPlayerContainer() {
        return mPlayerContainer;
    }

    /**
     * A null path finishes the hosting Activity, so the context must be an Activity. Otherwise any
     * running playback is stopped and the SDK is configured with the callbacks, the player, the
     * DocView and the unzip directory derived from the path. Playback itself begins later, in
     * onSurfaceTextureAvailable.
     */
    public void initLocalReplay(String downListPath) {
        if (downListPath == null) {
            ((Activity) context).finish();
            return;
        }

        File downFile = new File(downListPath);
        if (player != null && player.isPlaying()) {
            player.stop();
        }
        dwLiveLocalReplay.setReplayParams(new CCRePlayListener().getDWLiveLocalReplayListener(
                new CCRePlayListener.CCStartPlayCallBack() {
                    @Override
                    public void onInitFinished() {

                        // startTimerTask cancels any earlier task first, so this call and the one
                        // in onPrepared never leave two progress tasks running.
                        startTimerTask();
                    }

                    @Override
                    public void onPageInfoList(ArrayList<ReplayPageInfo> pageInfos) {
                        // Event type 7 carries the slide page list to subscribers.
                        EventBus.getDefault().post(new EventCCRecordDGMsg(7, pageInfos));
                    }

                    @Override
                    public void playFaile() {
                        // The SDK may call back off the main thread; zmgx below hops over too.
                        ((Activity) context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(context, "直播转码中", Toast.LENGTH_SHORT).show();
                                if ((Activity)context != null) {
                                    ((Activity) context).finish();
                                }
                            }
                        });
                    }

                    @Override
                    public void zmgx() {
                        // The swap request is forwarded only when template info exists and its
                        // pdfView value, made null-safe by subStrNull, is not "1".
                        if (dwLiveLocalReplay != null && dwLiveLocalReplay.getTemplateInfo() != null
                                && !(StringUtils.subStrNull(dwLiveLocalReplay.getTemplateInfo().getPdfView())).equals("1")) {
                            ((Activity) context).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    plyerNative.zmgx(true);
                                }
                            });
                        }
                    }
                }
        ), player, cc_docView, DownloadUtil.getUnzipDir(downFile));
    }

    /**
     * Seeks only when the player reports itself playable, then always calls start, so seeking a
     * paused video also resumes it.
     */
    public void seekto(int s) {
        if (player != null && player.isPlayable()) {
            player.seekTo(s);
            player.start();
        }
    }

    public void pause() {
        if (player != null && player.isPlaying()) {
            player.pause();
        }
    }

    /**
     * Calls stop on the player whether or not it is playing.
     */
    public void stop() {
        if (player != null) {
            player.stop();
        }
    }

    private void stopTimerTask() {
        if (timerTask != null) {
            timerTask.cancel();
        }
    }

    /**
     * The timer is cancelled first so that no progress task touches the player after release. The
     * player is then paused, stopped and released, pending handler messages are dropped, and the
     * replay SDK is destroyed; the player cannot be reused afterwards.
     */
    protected void destroy() {
        if (timerTask != null) {
            timerTask.cancel();
        }

        if (player != null) {
            player.pause();
            player.stop();
            player.release();
        }

        mHandler.removeCallbacksAndMessages(null);
        dwLiveLocalReplay.onDestroy();

        EventBus.getDefault().unregister(this);
    }

    /**
     * Seeks to the current position, so through seekto playback restarts where it stopped. The
     * long position becomes an int through the string round-trip, for example 125000 ms stays
     * 125000.
     */
    public void resume() {
        seekto(Integer.parseInt(player.getCurrentPosition() + ""));
    }

    /**
     * If the player is already playing, only the new surface is attached; otherwise the replay SDK
     * is started on that surface.
     */
    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        this.surface = new Surface(surface);

        if (!isOnResumeStart) {
            if (player.isPlaying()) {
                player.setSurface(this.surface);
            } else {
                // 取到surface后开始播放回放
                dwLiveLocalReplay.start(CCOfflineControl.this.surface);
            }
        }


    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

    }

    /**
     * Returning false tells the TextureView not to release the SurfaceTexture itself.
     */
    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        this.surface = null;
        return false;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }

    /**
     * Event type 2 hands the prepared player to subscribers, and then progress reporting starts.
     */
    @Override
    public void onPrepared(IMediaPlayer iMediaPlayer) {
        Log.e("CCOfflineControl", "CCOfflineControl:onPrepared:");
        EventBus.getDefault().post(new EventCCOfflineMsg(2, player));

        startTimerTask();
    }

    /**
     * Posts a type 3 progress event every 1000 ms, starting at once, but only while the player is
     * playing. It runs on the Timer's thread, not the main thread.
     */
    private void startTimerTask() {
        stopTimerTask();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                if (player != null && player.isPlaying()) {
                    EventBus.getDefault().post(new EventCCOfflineMsg(3, player));
                }
            }
        };
        timer.schedule(timerTask, 0, 1000);

    }

    @Override
    public boolean onInfo(IMediaPlayer iMediaPlayer, int i, int i1) {

        return false;
    }

    @Override
    public void onVideoSizeChanged(IMediaPlayer iMediaPlayer, int width, int height, int i2, int i3) {

        // A zero width or height is ignored, so the layout is never sized from an unknown video
        // size.
        if (width == 0 || height == 0) return;

        mPlayerContainer.setLayoutParams(new CCUtils(context).getVideoSizeParams(wm, player));
    }

    /**
     * Completion is reported with -1 as the second argument of EventCCRecordFinishMsg.
     */
    @Override
    public void onCompletion(IMediaPlayer iMediaPlayer) {
        Log.e("CCOfflineControl", "CCOfflineControl:onCompletion:" + iMediaPlayer.getVideoSarNum());
        EventBus.getDefault().post(new EventCCRecordFinishMsg(iMediaPlayer, -1));
    }

    /**
     * Field initialisers run before the constructor body wherever they are placed, so timer exists
     * before any startTimerTask call; every task is scheduled on this one Timer thread.
     */
    Timer timer = new Timer();
    TimerTask timerTask;
}
