/*
 * Plays one lecture at a time through an IjkMediaPlayer that setDataSource builds anew, releasing
 * the previous one, and draws it on the SurfaceRenderView added beneath the inflated player
 * layout. Whichever comes second, the surface or the player, does the binding. A one-second tick
 * on the main looper samples position and duration and counts watched seconds while playing.
 * Player events become calls on the hosting VideoPlayActivity, so the view's Context must be that
 * activity, and onDestroy must be called to stop the tick.
 */
package com.evdanix.video.ijk;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evdanix.video.R;
import com.evdanix.video.VideoPlayActivity;
import com.evdanix.duiavideomiddle.bean.VideoUrlBean;
import com.evdanix.video.utils.SSXUtils;
import com.evdanix.video.utils.ShareUtil;

import java.util.Collections;
import java.util.List;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * The portrait player of the older course video page (VideoPlayActivity), on the ijk player and the player layout
 * the full-screen LandIjkVideoView uses. It picks the address of the current definition from the lecture's address
 * list, asks before playing over mobile data, starts from the last position, counts the seconds watched and the
 * position and length of the video, and hands the page its events: the next lecture at the end, a line switch on an
 * error or on repeated stalls, the position kept when the network goes.
 */
public class MyIjkVideoView extends FrameLayout implements IRenderView.IRenderCallback {

    public boolean isOpenPlaybg = false;
    /**
     * Milliseconds as the ijk player reports them, refreshed by the tick while playing and read by
     * the completion check and by the page.
     */
    public long totalDuration = 0, currentPosition;
    /**
     * Only cleared here, when a prepared source starts; nothing in this class sets it true.
     */
    public boolean hasChangeDf = false;
    public PopupWindow popChooseDialog;

    /**
     * Bound to the main looper, so the tick runs on the UI thread alongside the player and view
     * calls.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private IjkMediaPlayer mediaPlayer;
    private IRenderView.ISurfaceHolder surfaceHolder;
    private String playpath;
    /**
     * A millisecond offset used once by the next onPrepared, then zeroed; set by setLastPosition
     * or by the early-completion reload.
     */
    private int seekWhenPrepared;
    /**
     * When false, setDataSource skips the WiFi-only gate and onResume skips the offline page.
     */
    private boolean showDis = true;
    private int courseId;
    /**
     * Buffering stalls since the last resetReloadNum; from the fourth on, each stall asks the page
     * to switch line.
     */
    private int reloadNum;
    /**
     * Playing seconds counted by the tick for the current source only, since setDataSource zeroes
     * it; noNetShow uses it.
     */
    private int watchTime;
    /**
     * Starts at 0, so on WiFi the first list picks the second entry unless some entry has
     * definition 0.
     */
    private int definition;
    /**
     * Kept here so every new player built by setDataSource gets the chosen speed.
     */
    private float speed = 1f;
    private final TextView tvTitle, tvStudy, tvNonet, tvVideoDistinct;
    private final View connError, loading, studyPanel, controlbar, speedPanel;

    /**
     * Reposts itself every second whether or not anything plays, from construction until onDestroy
     * removes it; only playing seconds increment watchTime.
     */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                currentPosition = mediaPlayer.getCurrentPosition();
                totalDuration = mediaPlayer.getDuration();
                watchTime++;
            }
            handler.postDelayed(this, 1000);
        }
    };

    public MyIjkVideoView(Context context) {
        this(context, null);
    }

    public MyIjkVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Added before the player layout, so the FrameLayout draws the overlays on top of the
        // video.
        SurfaceRenderView renderView = new SurfaceRenderView(context);
        addView(renderView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Registering here means onSurfaceCreated later hands over the surface holder that
        // setDataSource binds to.
        renderView.addRenderCallback(this);
        View player = LayoutInflater.from(context).inflate(R.layout.video_layout_player, this, false);
        addView(player);
        tvTitle = player.findViewById(R.id.tv_show_videotitle);
        tvStudy = player.findViewById(R.id.tv_study);
        tvNonet = player.findViewById(R.id.tv_nonet);
        tvVideoDistinct = player.findViewById(R.id.tv_videoDistinct);
        connError = player.findViewById(R.id.rl_conn_error);
        loading = player.findViewById(R.id.loding);
        studyPanel = player.findViewById(R.id.rl_study);
        controlbar = player.findViewById(R.id.controlbar);
        speedPanel = player.findViewById(R.id.rl_speed_pro);
        player.findViewById(R.id.bt_study).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                studyPanel.setVisibility(GONE);
                // WiFi or stored consent means the gate inside setDataSource, which needs neither,
                // cannot bring the panel back.
                if (isWifi() || ShareUtil.getBooleanData(getContext(), "runoffgoon", false)) {
                    setDataSource(playpath);
                } else {
                    showRunoffDialog();
                }
            }
        });
        player.findViewById(R.id.tv_refresh).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                connError.setVisibility(GONE);
                page().netAndPlay();
            }
        });
        // Overlays start hidden; the control bar keeps its layout visibility.
        for (View v : new View[]{connError, loading, studyPanel, speedPanel}) {
            v.setVisibility(GONE);
        }
        handler.post(tick);
    }

    /**
     * Every page event goes through this cast, so a view hosted by any other Context throws
     * ClassCastException on its first event.
     */
    private VideoPlayActivity page() {
        return (VideoPlayActivity) getContext();
    }

    private boolean isWifi() {
        return "WIFI".equals(SSXUtils.getNetworkName(getContext()));
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    /** The number of students of the course's lectures. */
    public void setNum(int num) {
        tvStudy.setText(num + "人学习");
    }

    public void setShowDis(boolean showDis) {
        this.showDis = showDis;
    }

    /**
     * Milliseconds; it takes effect on the next prepare, not on the player now running.
     */
    public void setLastPosition(int lastPosition) {
        seekWhenPrepared = lastPosition;
    }

    public void resetReloadNum() {
        reloadNum = 0;
    }

    public int getWatchTime() {
        return watchTime;
    }

    /**
     * Plays the address of the current definition: off WiFi the first (lowest) of the sorted list; on WiFi the one
     * of the definition playing, else the second, else the first.
     */
    public void setVideoUrlList(List<VideoUrlBean> videoUrlList) {
        // A new lecture starts its stall count afresh.
        resetReloadNum();
        // Sorts the caller's list in place using VideoUrlBean's own ordering; an empty list makes
        // the get(0) below throw.
        Collections.sort(videoUrlList);
        showProcess();
        VideoUrlBean chosen = videoUrlList.get(0);
        // Example with sorted definitions [1, 2, 3]: off WiFi 1 plays; on WiFi with definition 3
        // playing, 3 again; with definition 0, the second entry, 2.
        if (isWifi()) {
            chosen = videoUrlList.size() > 1 ? videoUrlList.get(1) : chosen;
            for (VideoUrlBean bean : videoUrlList) {
                if (bean.getVideoDefinition() == definition) {
                    chosen = bean;
                    break;
                }
            }
        }
        // Remembered so the next list on WiFi keeps the same definition.
        definition = chosen.getVideoDefinition();
        tvVideoDistinct.setText(definitionName(definition));
        setDataSource(chosen.getVideoUrl());
    }

    /**
     * Codes 1, 3 and 4 have their own names; any other code, 2 included, shows 高清.
     */
    private static String definitionName(int definition) {
        switch (definition) {
            case 1:
                return "标清";
            case 3:
                return "超清";
            case 4:
                return "原画";
            default:
                return "高清";
        }
    }

    /**
     * Opens the address (a downloaded file or a stream). Off WiFi, without the user's consent to mobile data and
     * with "WiFi only" on (the default), the continue-study panel comes up instead.
     */
    public void setDataSource(String path) {
        // Stored before the gate so the study panel or consent dialog can later open the same
        // address.
        playpath = path;
        // All four must hold: e.g. mobile data, no consent, "wifisee" at its default true and
        // showDis true show the panel and open nothing.
        if (!isWifi() && !ShareUtil.getBooleanData(getContext(), "runoffgoon", false)
                && ShareUtil.getBooleanData(getContext(), "wifisee", true) && showDis) {
            showContinueStudy();
            return;
        }
        // The old player is torn down first but playpath is kept, since false is passed.
        release(false);
        watchTime = 0;
        mediaPlayer = new IjkMediaPlayer();
        mediaPlayer.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(IMediaPlayer mp) {
                if (hasChangeDf) {
                    hasChangeDf = false;
                }
                totalDuration = mp.getDuration();
                // Seek before start, then zero it so a later prepare of another source does not
                // jump.
                if (seekWhenPrepared > 0) {
                    mp.seekTo(seekWhenPrepared);
                    seekWhenPrepared = 0;
                }
                dismissProcess();
                mp.start();
            }
        });
        mediaPlayer.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(IMediaPlayer mp) {
                // A completion with no position ever sampled is handled as a failure, not as the
                // end.
                if (currentPosition <= 0) {
                    noNetShow();
                    return;
                }
                // Example: length 600000 ms, last sample 300000 ms, network up: more than 10000 ms
                // remain, so the same address reopens at 300000. At 595000 only 5000 remain, so it
                // counts as finished.
                if (SSXUtils.hasNetWorkConection(getContext()) && totalDuration - currentPosition > 10 * 1000) {
                    seekWhenPrepared = (int) currentPosition;
                    setDataSource(playpath);
                    return;
                }
                // Flags the end for the page, then the page moves on to the next lecture.
                ShareUtil.saveBooleanData(getContext(), "videoisComple", true);
                page().playNextVideo();
            }
        });
        mediaPlayer.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(IMediaPlayer mp, int what, int extra) {
                // Every error goes the same way, to the offline page or a line switch.
                noNetShow();
                return true;
            }
        });
        mediaPlayer.setOnInfoListener(new IMediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(IMediaPlayer mp, int what, int extra) {
                if (what == IMediaPlayer.MEDIA_INFO_BUFFERING_START) {
                    showProcess();
                    // The pre-increment makes the fourth stall the first to ask; resetReloadNum is
                    // the only way back to zero.
                    if (++reloadNum >= 4) {
                        page().reloadChangeData();
                    }
                } else if (what == IMediaPlayer.MEDIA_INFO_BUFFERING_END || what == IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                    dismissProcess();
                    // The first frame or the end of buffering after a line switch lets the page
                    // record that reload.
                    if (page().getHasReload()) {
                        page().saveReload();
                    }
                }
                return true;
            }
        });
        // A bad address leaves the error page up and no prepare starts.
        try {
            mediaPlayer.setDataSource(path);
        } catch (Exception e) {
            noNetShowForNoUrl();
            return;
        }
        // Without a surface yet, onSurfaceCreated binds this player when one appears.
        if (surfaceHolder != null) {
            surfaceHolder.bindToMediaPlayer(mediaPlayer);
        }
        mediaPlayer.setSpeed(speed);
        connError.setVisibility(GONE);
        showProcess();
        // Asynchronous; onPrepared seeks and starts playback.
        mediaPlayer.prepareAsync();
    }

    /** The address {@link #setDataSource} last opened. */
    public String getDataSource() {
        return playpath;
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

    public boolean isPlaying() {
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    public void stopPlayback() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
        }
    }

    /**
     * Reset then release, and the field is nulled so start, pause and the rest become no-ops until
     * a new source; true also forgets the address, so getDataSource returns null.
     */
    public void release(boolean clearTarget) {
        if (mediaPlayer != null) {
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (clearTarget) {
            playpath = null;
        }
    }

    /** Consent to mobile data: continue plays on and keeps the consent, the other choice shows the study panel. */
    public void showRunoffDialog() {
        // A finishing activity gets no dialog.
        if (page().isFinishing()) {
            return;
        }
        // Any dialog still showing is closed so only the newest is on screen.
        if (popChooseDialog != null && popChooseDialog.isShowing()) {
            popChooseDialog.dismiss();
        }
        View view = LayoutInflater.from(getContext()).inflate(R.layout.video_dialog_choose_runoff, null);
        ((TextView) view.findViewById(R.id.runoff_title)).setText(R.string.video_runoff_play_title);
        ((TextView) view.findViewById(R.id.runoff_content)).setText(R.string.video_runoff_play_content);
        ((TextView) view.findViewById(R.id.tv_goon)).setText(R.string.video_runoff_play_goon);
        ((TextView) view.findViewById(R.id.tv_wifistate)).setText(R.string.video_runoff_play_state);
        // Full-size popup laid over this view at its top-left.
        popChooseDialog = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        view.findViewById(R.id.tv_goon).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareUtil.saveBooleanData(getContext(), "runoffgoon", true);
                popChooseDialog.dismiss();
                studyPanel.setVisibility(GONE);
                // If the current player already holds this address it only resumes; otherwise a
                // new player opens it, now past the gate because consent is stored.
                if (mediaPlayer != null && android.text.TextUtils.equals(playpath, mediaPlayer.getDataSource())) {
                    start();
                } else {
                    setDataSource(playpath);
                }
            }
        });
        view.findViewById(R.id.tv_wifistate).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the consent makes the next setDataSource off WiFi show the panel again.
                ShareUtil.saveBooleanData(getContext(), "runoffgoon", false);
                popChooseDialog.dismiss();
                showContinueStudy();
            }
        });
        popChooseDialog.showAtLocation(this, android.view.Gravity.NO_GRAVITY, 0, 0);
    }

    /** The continue-study panel in place of the loading and error views; playback pauses. */
    public void showContinueStudy() {
        // The spinner, error page and controls give way to the panel; the player, if any, pauses.
        dismissProcess();
        connError.setVisibility(GONE);
        controlbar.setVisibility(GONE);
        studyPanel.setVisibility(VISIBLE);
        pause();
    }

    /** The network went or playback failed: offline the refresh page, else the page switches line. */
    public void noNetShow() {
        // Only after more than ten counted seconds of this source does the page get to keep the
        // position.
        if (watchTime > 10) {
            page().savePosition();
        }
        // Offline shows the refresh page; online the page itself picks another line.
        if (!SSXUtils.hasNetWorkConection(getContext())) {
            tvNonet.setText(R.string.videononet);
            connError.setVisibility(VISIBLE);
        } else {
            page().errorChangeData();
        }
        dissmissController();
    }

    /** No address could be had: offline the refresh page, else the load failure. */
    public void noNetShowForNoUrl() {
        if (!SSXUtils.hasNetWorkConection(getContext())) {
            // Unlike noNetShow, the error page shows either way and the page is not asked to
            // switch line.
            tvNonet.setText(R.string.videononet);
        } else {
            tvNonet.setText("视频加载失败");
        }
        connError.setVisibility(VISIBLE);
        dissmissController();
        stopPlayback();
    }

    /** The complaint ("feedback") state after both lines failed. */
    public void showFankuai() {
        dismissProcess();
        tvNonet.setText("视频加载失败");
        connError.setVisibility(VISIBLE);
    }

    public void showProcess() {
        // The spinner never covers the study panel; setVideoUrlList calls this before the gate may
        // raise the panel.
        if (studyPanel.getVisibility() != VISIBLE) {
            loading.setVisibility(VISIBLE);
        }
    }

    private void dismissProcess() {
        loading.setVisibility(GONE);
    }

    public void dissmissController() {
        controlbar.setVisibility(GONE);
    }

    public void dismissSpeed() {
        speedPanel.setVisibility(GONE);
    }

    public void dismissSpeedRro() {
        speedPanel.setVisibility(GONE);
    }

    /** Back to normal speed. */
    public void resetSpeed() {
        // Applied now and, through the field, to each player built later.
        speed = 1f;
        if (mediaPlayer != null) {
            mediaPlayer.setSpeed(speed);
        }
    }

    /** Leaves full screen. */
    public void screentPortrait() {
        page().setRequestedOrientation(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    public void onBackPressed() {
        screentPortrait();
    }

    /** Resumes unless the study panel is up; offline with hints on, the refresh page. */
    public void onResume() {
        // With the study panel up, playback waits for the user's choice.
        if (studyPanel.getVisibility() == VISIBLE) {
            return;
        }
        if (!SSXUtils.hasNetWorkConection(getContext()) && showDis) {
            noNetShow();
        } else if (connError.getVisibility() != VISIBLE) {
            start();
        }
    }

    public void onDestroy() {
        // Removing the tick stops the self-reposting loop that began in the constructor.
        handler.removeCallbacks(tick);
        if (popChooseDialog != null && popChooseDialog.isShowing()) {
            popChooseDialog.dismiss();
        }
        popChooseDialog = null;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The speed panel does not survive a rotation.
        dismissSpeed();
    }

    @Override
    public void onSurfaceCreated(IRenderView.ISurfaceHolder holder, int width, int height) {
        // Kept so later players from setDataSource can bind to it.
        surfaceHolder = holder;
        if (mediaPlayer != null) {
            holder.bindToMediaPlayer(mediaPlayer);
        }
    }

    @Override
    public void onSurfaceChanged(IRenderView.ISurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void onSurfaceDestroyed(IRenderView.ISurfaceHolder holder) {
        // The player is detached from the dying surface; the next onSurfaceCreated binds it again.
        surfaceHolder = null;
        if (mediaPlayer != null) {
            mediaPlayer.setDisplay(null);
        }
    }
}
