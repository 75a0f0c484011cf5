/*
 * Video player view built on VodVideoView that lays its own controls layout over the video and
 * turns player events, taps, scrolls and seek-bar drags into playback, volume, brightness and seek
 * changes. Touches on the inflated root layout go to onTouch, which passes them to a
 * GestureDetector. onScroll picks a gesture mode from the first movement, and onTouch applies any
 * pending seek when the finger lifts. Player callbacks update the seek bar, the loading and error
 * layouts, the quality list and the retry counters, and call back into the hosting
 * VideoPlayActivity, which the view's context must be. Lifecycle overrides hold back the base
 * player's start and resume behind a study screen, a mobile-data prompt and a timed share popup
 * whose timing comes from online configuration.
 */
package com.evdanix.video.videoplay;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.evdanix.onlineconfig.core.OnlineConfig;
import com.evdanix.video.VideoPlayActivity;
import com.evdanix.video.VideoResources.AnimRes;
import com.evdanix.video.VideoResources.DrawableRes2;
import com.evdanix.video.VideoResources.IdRes;
import com.evdanix.video.VideoResources.LayoutRes;
import com.evdanix.video.VideoResources.StringRes;
import com.evdanix.video.config.AppConfig;
import com.evdanix.video.utils.AppVersionUtils;
import com.evdanix.video.utils.DensityUtils;
import com.evdanix.video.utils.NetworkUtils2;
import com.evdanix.video.utils.PreferenceUtils;
import com.evdanix.video.view.BrightnessUtils;
import com.evdanix.video.view.DistinctPopup;
import com.lecloud.sdk.api.md.entity.vod.VideoHolder;
import com.lecloud.sdk.videoview.vod.VodVideoView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.tencent.mars.xlog.Log;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Implements the gesture, click, touch and seek-bar listener interfaces itself, so one instance
 * receives every control event and each callback branches on view id or gesture mode; fields such
 * as fullScreen, screenLocked, seekCount and loadRetryCount are read and changed from several of
 * these callbacks.
 */
@NBSInstrumented
public class VideoPlayView extends VodVideoView implements
        GestureDetector.OnGestureListener, View.OnClickListener, View.OnTouchListener,
        android.widget.SeekBar.OnSeekBarChangeListener {
    /**
     * 总长度默认0
     */
    public long duration = 0;
    /**
     * Counts backward seeks from both seek-bar drags and horizontal gestures; the consult dialog
     * is requested when it reaches exactly 3, and resetSeekCount sets it back to 0.
     */
    private int seekCount = 0;

    /**
     * 是否全屏
     */
    private Boolean fullScreen = false;

    /**
     * While true, taps and scrolls are ignored and the control bars stay hidden; it is cleared
     * only through the lock icon's click handler, which showConnError also triggers with
     * performClick.
     */
    Boolean screenLocked = false;// 如果屏幕已锁定

    // 顶部布局
    private LinearLayout topControlBar;
    private ImageView lockIcon;
    private RelativeLayout backLayout;
    private TextView titleText;
    // 底部布局
    private LinearLayout controlBar;
    TextView distinctText;
    private LinearLayout distinctLayout;
    ImageView distIcon;
    private ImageView nextIcon;
    /**
     * 播放按钮
     */
    ImageView playIcon;
    // 手势
    private RelativeLayout volumeGestureLayout;
    private RelativeLayout progressGestureLayout;
    /**
     * 手势操作
     */
    private ImageView gestureProgressIcon;
    /**
     * 手势进度文字
     */
    private TextView progressTimeText;
    private RelativeLayout lightGestureLayout;
    private ImageView volumeIcon;
    /**
     * 手势亮度百分比
     */
    private TextView lightPercentText;
    /**
     * 手势音量百分比
     */
    private TextView volumePercentText;
    /**
     * 进度条
     */
    SeekBar progressBar;
    private ImageView fullscreenIcon;
    /**
     * 当前时间
     */
    TextView currentTimeText;
    private TextView totalTimeText;
    // 定时隐藏控制器
    private Timer controlsTimer;
    private TimerTask controlsTask;

    // 音量
    private int maxVolume;
    private int currentVolume;
    private AudioManager audioManager;

    /**
     * Loaded once in loadAnimations and reused on every show and hide, so the same Animation
     * objects are restarted each time.
     */
    private Animation showBottomAnim, hideBottomAnim, showTopAnim,
            hideTopAnim, alphaShowAnim, pushRightInAnim,
            pushLeftOutAnim;

    /**
     * 加载界面
     */
    LinearLayout loadingLayout;
    /**
     * 加载失败界面
     */
    private RelativeLayout connErrorLayout;
    private ImageView connErrorIcon;

    private GestureDetector gestureDetector;
    private boolean touchStarted = false;

    private int gestureMode = 0; // 0 缺省 1 进度 2 音量 3亮度
    private RelativeLayout rootLayout;
    // 快进
    private int seekOffset = 0;

    /**
     * 清晰度选择
     */
    DistinctPopup distinctPopup;
    /**
     * Selected entry passed to DistinctPopup: for the server list it is computed in
     * onInterceptVodMediaDataSuccess against the reversed name list, and for the fixed two-item
     * list it is 0 for 高清 and 1 for 标清.
     */
    int rateIndex = 0;
    /**
     * Label of the active quality; the stall handler reloads through the activity only while it
     * equals 标清, and resetRate puts it back to 高清.
     */
    String currentRate = "高清";
    /**
     * Reset by setTitle; showConnError saves the position only once it exceeds 10, and
     * getWatchTime reports half of it.
     */
    int watchedSeconds = 0;

    /**
     * When false, the quality button does nothing, the arrow icon stays hidden, and losing the
     * network in onResume, during a stall or on the study button does not bring up the
     * connection-error layout.
     */
    private boolean showDistinct = true;
    /**
     * True when the study layout came from showStudyMode and false when it came from
     * showStudyPrompt; hideStudyLayout uses it to choose between a plain retry and the user-info
     * check.
     */
    private boolean studyMode = false;
    /**
     * Minimum milliseconds between share popups; a value of 0 makes showForceShare return at once.
     */
    private long forceShareInterval = 0;
    /**
     * Delay in milliseconds before startForceShare's task runs.
     */
    private long forceShareStartTime = 0;
    private boolean forceShare = false;
    /**
     * Set by onResume when the share popup is showing, in which case super.onResume is skipped;
     * resumePlayer then replays the current video through the activity instead of just starting
     * the player.
     */
    private boolean resumeFromPopup = false;

    RelativeLayout gestureLayout;

    Animation alphaHideAnim;

    /**
     * Copied into lastPosition on pause when nonzero and cleared by the error-layout click; a
     * seek-bar drag counts as backward when its target lies before this value.
     */
    public long playPosition = 0L;

    /**
     * Passed to seekToLastPostion when the player reports it is prepared; filled by onPause, by
     * the error-layout click or by setLastPosition.
     */
    long lastPosition;

    Handler handler = new VideoPlayHandler(this);

    /**
     * Counts completion events; every second one resets it to 0.
     */
    public int playCompletionCount = 0;

    /**
     * Used as the suffix of the "study" preference key, so whether the study screen has been
     * passed is remembered per course.
     */
    int courseId;


    /**
     * Builds the whole control overlay at once; the context is later cast to Activity and
     * VideoPlayActivity throughout, so it must be that activity.
     */
    public VideoPlayView(Context context, int course) {
        super(context);
        this.courseId = course;
        initViews(context);
    }

    /**
     * Inflates the controls layout, looks up its views, wires every listener to this instance, and
     * reads the three share settings from online configuration before loading the animations.
     */
    private void initViews(Context context) {
        audioManager = (AudioManager) getContext().getSystemService(
                Context.AUDIO_SERVICE);
        // The maximum music-stream volume is read only here; the volume gesture re-reads the
        // current level on each scroll but keeps this maximum for clamping and the percentage.
        maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        currentVolume = audioManager
                .getStreamVolume(AudioManager.STREAM_MUSIC);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        rootLayout = (RelativeLayout) LayoutInflater.from(getContext())
                .inflate(LayoutRes.layout_player, null);
        // The layout must be added as a child before the later findViewById calls on this view
        // itself, which search its children and would otherwise return null.
        this.addView(rootLayout, layoutParams);
        // Touches on the root layout reach onTouch, which hands every event to the gesture
        // detector created below.
        rootLayout.setOnTouchListener(this);

        controlBar = (LinearLayout) rootLayout
                .findViewById(IdRes.controlbar);
        connErrorIcon = (ImageView) rootLayout.findViewById(
                IdRes.conn_error_img);
        playIcon = (ImageView) rootLayout
                .findViewById(IdRes.iv_play);
        currentTimeText = (TextView) rootLayout
                .findViewById(IdRes.time_current);
        totalTimeText = (TextView) rootLayout
                .findViewById(IdRes.time_total);
        fullscreenIcon = (ImageView) rootLayout
                .findViewById(IdRes.iv_fullscreen);
        distinctText = (TextView) rootLayout
                .findViewById(IdRes.tv_videoDistinct);
        distinctLayout = (LinearLayout) rootLayout
                .findViewById(IdRes.ll_videoDistinct);

        lockIcon = (ImageView) rootLayout
                .findViewById(IdRes.iv_lock);
        topControlBar = (LinearLayout) rootLayout
                .findViewById(IdRes.controlbar_top);
        connErrorLayout = (RelativeLayout) rootLayout
                .findViewById(IdRes.rl_conn_error);
        // 手势
        volumeGestureLayout = (RelativeLayout) rootLayout
                .findViewById(IdRes.gesture_volume_layout);
        progressGestureLayout = (RelativeLayout) rootLayout
                .findViewById(IdRes.gesture_progress_layout);
        lightGestureLayout = (RelativeLayout) rootLayout
                .findViewById(IdRes.gesture_light_layout);

        gestureLayout = (RelativeLayout) findViewById(IdRes.rl_show_gesture);

        // 手势快进
        gestureProgressIcon = (ImageView) findViewById(IdRes.gesture_iv_progress);
        progressTimeText = (TextView) findViewById(IdRes.geture_tv_progress_time);
        // 手势亮度
        lightPercentText = (TextView) findViewById(IdRes.geture_tv_light_percentage);
        volumeIcon = (ImageView) findViewById(IdRes.gesture_iv_player_volume);
        // 手势音量
        volumePercentText = (TextView) findViewById(IdRes.geture_tv_volume_percentage);

        titleText = (TextView) findViewById(IdRes.tv_show_videotitle);
        studyLayout = (RelativeLayout) findViewById(IdRes.rl_study);
        studyButton = (Button) findViewById(IdRes.bt_study);

        progressBar = (SeekBar) rootLayout
                .findViewById(IdRes.sb);

        loadingLayout = (LinearLayout) rootLayout.findViewById(
                IdRes.loding);

        distIcon = (ImageView) rootLayout
                .findViewById(IdRes.iv_dist);
        nextIcon = (ImageView) rootLayout
                .findViewById(IdRes.iv_next);
        backLayout = (RelativeLayout) rootLayout.findViewById(IdRes.rl_back);
        studyCountText = (TextView) rootLayout
                .findViewById(IdRes.tv_study);
        errorBackLayout = (RelativeLayout) rootLayout.findViewById(IdRes.rl_errorback);
        errorBackLayout.setOnClickListener(this);
        backLayout.setOnClickListener(this);


        fullscreenIcon.setOnClickListener(this);

        nextIcon.setOnClickListener(this);
        lockIcon.setOnClickListener(this);
        progressBar.setOnSeekBarChangeListener(this);
        playIcon.setOnClickListener(this);
        connErrorLayout.setOnClickListener(this);
        distinctLayout.setOnClickListener(this);

        fullscreenIcon.setOnClickListener(this);

        studyButton.setOnClickListener(this);


        // The detector reports taps and scrolls to this view's OnGestureListener methods;
        // long-press reporting is enabled but onLongPress does nothing, and double taps go to a
        // separate DoubleTapListener that holds this view.
        gestureDetector = new GestureDetector(getContext(), this);
        gestureDetector.setIsLongpressEnabled(true);
        DoubleTapListener dbListener = new DoubleTapListener(this);
        gestureDetector.setOnDoubleTapListener(dbListener);

        // Share_Interval is taken as hours when AppConfig.timeUnit is 1 and as minutes otherwise,
        // so "2" gives 7,200,000 ms or 120,000 ms; a missing or empty value gives 0, and a
        // non-numeric one makes parseLong throw out of the constructor.
        String forceShareIntervalValue = OnlineConfig.getInstance(
                ).getConfigParams(context, "Share_Interval");
        if (forceShareIntervalValue != null
                && !"".equals(forceShareIntervalValue)) {
            if (AppConfig.timeUnit == 1) {
                forceShareInterval = Long
                        .parseLong(forceShareIntervalValue)
                        * 60
                        * 60
                        * 1000;
            } else {
                forceShareInterval = Long
                        .parseLong(forceShareIntervalValue)
                        * 60
                        * 1000;
            }
        } else {
            forceShareInterval = 0;
        }

        // Share_StartTime is always minutes: "3" gives 180,000 ms, and a missing or empty value
        // falls back to 2 minutes, 120,000 ms.
        String forceShareStartTimeValue = OnlineConfig.getInstance(
                ).getConfigParams(context, "Share_StartTime");
        if (forceShareStartTimeValue != null
                && !"".equals(forceShareStartTimeValue)) {
            forceShareStartTime = Long
                    .parseLong(forceShareStartTimeValue)
                    * 60
                    * 1000;
        } else {
            forceShareStartTime = 2 * 60 * 1000;
        }

        // Only the exact string "true" turns forced sharing on; null, empty or any other text
        // leaves it off.
        String forceShareValue = OnlineConfig.getInstance(
                ).getConfigParams(context, "ForceShare");
        if (TextUtils.isEmpty(forceShareValue)) {
            forceShare = false;
        } else {
            if (forceShareValue.equals("true")) {
                forceShare = true;
            } else {
                forceShare = false;
            }
        }

        loadAnimations();

    }

    private void loadAnimations() {
        // 加载动画
        hideBottomAnim = AnimationUtils.loadAnimation(getContext(),
                AnimRes.slide_bttom_out);
        showBottomAnim = AnimationUtils.loadAnimation(getContext(),
                AnimRes.slide_bottom_in);
        showTopAnim = AnimationUtils.loadAnimation(getContext(),
                AnimRes.slide_top_in);
        hideTopAnim = AnimationUtils.loadAnimation(getContext(),
                AnimRes.slide_top_out);
        alphaHideAnim = AnimationUtils.loadAnimation(getContext(),
                AnimRes.alpha_hide);
        alphaShowAnim = AnimationUtils.loadAnimation(getContext(),
                AnimRes.alpha_show);
        pushRightInAnim = AnimationUtils.loadAnimation(getContext(),
                AnimRes.push_right_in);
        pushLeftOutAnim = AnimationUtils.loadAnimation(getContext(),
                AnimRes.push_left_out);
    }

    /**
     * Left empty on purpose in effect: the seek happens only when the drag ends, in
     * onStopTrackingTouch.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress,
                                  boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // The countdown timer is stopped while the thumb is held; it is not restarted here when
        // the drag ends.
        cancelTimer();
    }

    // 拖动进度条之后重新开始播放的地方
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // The bar's percentage is turned into milliseconds as progress * duration / 100 in int
        // arithmetic, and nothing happens until a player exists and reports a positive duration.
        if (player != null) {
            int progress = seekBar.getProgress();
            int duration = (int) player.getDuration();
            if (duration > 0) {
                // A target before the last recorded position counts as a backward seek; any other
                // target lowers loadRetryCount by one, cancelling out one increment from the stall
                // handler.
                if (playPosition > (progress * duration / 100)) {
                    seekCount++;
                } else {
                    Log.e("videoload", "-1");
                    loadRetryCount--;
                }

                // 拖动位置不超过结尾前10
                int seekValue = (duration - 10) * 100 / duration;
                if (progress < seekValue) {
                    player.seekTo(progress * duration / 100);
                } else {
                    player.seekTo(duration - 10);
                    seekBar.setProgress(seekValue);
                }

                // A player in status 5 is resumed with retry; otherwise it is started only if it
                // is not already playing, and the pause icon is shown either way.
                if (isRetryState()) {

                    player.retry();

                } else {
                    if (!player.isPlaying()) {
                        player.start();
                    }
                }

                playIcon.setImageResource(DrawableRes2.video_player_pause);

                // Equality means the dialog is requested on the third backward seek and not again
                // until resetSeekCount runs, though showConsultDialog applies its own limits.
                if (seekCount == 3) {
                    showConsultDialog();
                }

            }
        }
    }

    /**
     * 通知播放器事件
     */
    @Override
    protected void notifyPlayerEvent(int what, Bundle bundle) {
        super.notifyPlayerEvent(what, bundle);
        switch (what) {

            case 201:// 缓冲进度
                if (progressBar != null) {
                    progressBar.setSecondaryProgress(bundle.getInt("bufferpercent"));
                }
                break;
            case 208:// 准备播放
            {
                // Sends an analytics event with the video id, sku and current data source, and
                // clears comfeedbacksucess so the feedback dialog can be offered again for this
                // playback.
                Map<String, String> map = new HashMap<>();
                map.put("videoId", ((VideoPlayActivity) context).video_Id);
                map.put("skuId", String.valueOf(((VideoPlayActivity) context).sku));
                map.put("res", ((VideoPlayActivity) context).getCurrentData());
                MobclickAgent.onEvent(context, "video_play_jiedian", map);
                PreferenceUtils.putBoolean(context, "comfeedbacksucess", false);
                Log.e("vidoplay", "PLAY_PREPARED" +" lastPosition:pre"+ lastPosition);
                // Restores the saved position before the total time and pause icon are shown.
                player.seekToLastPostion(lastPosition);

                if (player != null && totalTimeText != null) {
                    totalTimeText
                            .setText(PlayErrorRunnable.formatTime((long) player
                                    .getDuration()));
                }
                if (playIcon != null) {
                    playIcon.setImageResource(DrawableRes2.video_player_pause);
                }

                // Stores the start time as a millisecond string before tongji runs on the
                // activity.
                PreferenceUtils.putString(getContext(), "videostarttime", System.currentTimeMillis() + "");
                ((VideoPlayActivity) getContext()).tongji();
                // The loading layout shown here stays until a 500005 or 500006 info event hides
                // it; the gesture hint may appear and the 5000 ms control-hide task is scheduled.
                showLoading();
                showGestureHint();
                scheduleControlsHide();
            }
            break;
            case 209: {// 跳转完成
                Log.e("vidoplay", "PLAY_SEEK_COMPLETE");
            }
            break;

            case 202://播放完成
                Log.e("vidoplay", "PLAY_COMPLETION");
                // Every second completion also clears runoffgoon, so the mobile-data checks in
                // onStart and on the study button can prompt again.
                playCompletionCount++;
                if (playCompletionCount >= 2) {
                    playCompletionCount = 0;
                    PreferenceUtils.putBoolean(context, "runoffgoon", false);
                }
                // Marks the video as complete in preferences before asking the activity to play
                // the next one.
                PreferenceUtils.putBoolean(context, "videoisComple", true);
                ((VideoPlayActivity) getContext()).playNextVideo();//开始下一个视频
                break;
            case 205:// 播放出错
                // The network type name is used only in the log line and stays empty when there is
                // no active network.
                ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo info = cm.getActiveNetworkInfo();
                String inetString = "";
                if (info != null) {
                    inetString = info.getTypeName();
                }
                Log.e("vidoplay", " PLAY_ERROR"+bundle.getInt("status_code")+"code"+AppVersionUtils.getAppVersion()+"  "+ Build.VERSION.SDK+" "+ Build.MANUFACTURER+ Build.MODEL+"  "+inetString+"jiedian:"+((VideoPlayActivity) context).getCurrentData());
                Map<String, String> map = new HashMap<String, String>();
                map.put("videoId", ((VideoPlayActivity) context).video_Id);
                map.put("skuId", String.valueOf(((VideoPlayActivity) context).sku));
                map.put("res", ((VideoPlayActivity) context).getCurrentData());
                MobclickAgent.onEvent(context, "video_play_failure", map);

                // Shows the error handling and then hides any loading layout still on screen.
                showConnError();
                if(loadingLayout.getVisibility()!= View.GONE){
                    loadingLayout.setVisibility(GONE);
                }
                break;
            case 206: {// 播放信息
                Log.e("vidoplay", "PLAY_INFO");
                int error = bundle.getInt("status_code");
                Log.e("vidoplay", "PLAY_INFO:" + error);
                // A 500006 info event restarts the countdown timer before the inner switch handles
                // the same code.
                if (error == 500006) {
                    resetTimer();
                }
                switch (error) {
                    // 卡顿开始
                    case 500004: {
                        Log.e("videoload", "videoload");
                        // Each stall adds one, while forward seeks, resumes and retries subtract
                        // one; the count can go negative. On 标清, a count of 4 or more hands the
                        // reload to the activity instead of showing loading, for example the
                        // fourth stall with no seeks between; on 高清 the count only keeps rising.
                        loadRetryCount++;
                        // 标清下多次卡顿则重新加载
                        if (loadRetryCount >= 4 && currentRate.equals("标清")) {

                            ((VideoPlayActivity) getContext()).reloadChangeData();

                        } else {
                            // Without a network and with showDistinct set, the error layout
                            // replaces the spinner; otherwise the error is hidden and loading
                            // shown.
                            if (!NetworkUtils2.isConnected(getContext()) && showDistinct) {
                                showConnError();
                            } else {
                                hideConnError();
                                showLoading();
                            }
                        }
                    }
                    break;
                    // 卡顿结束
                    case 500005: {
                        hideConnError();

                        if (loadingLayout.getVisibility()
                                != GONE) {
                            loadingLayout.setVisibility(GONE);
                        }
                    }
                    break;
                    // 卡顿结束，视频开始有画面播放
                    case 500006:

                        hideConnError();
                        if (loadingLayout.getVisibility()
                                != GONE) {
                            loadingLayout.setVisibility(GONE);
                        }

                        // Runs only when frames appear, on 500006, not on the plain stall end
                        // 500005.
                        if (((VideoPlayActivity) getContext()).getHasReload()) {
                            ((VideoPlayActivity) getContext()).saveReload();
                        }

                        break;
                    default:
                        break;
                }
            }
            break;
            default:
                break;
        }
    }

    @Override
    protected void onInterceptMediaDataError(int what, Bundle bundle) {
        super.onInterceptMediaDataError(what, bundle);
        Log.e("onInterceptMediaDataError", "onInterceptMediaDataError");
        // Every path ends in showConnError except one: while connected, only status codes 600003,
        // 600004 and 600005 show it and other codes are only logged; without a network any code
        // shows it.
        if (NetworkUtils2.isConnected(getContext())) {
            int error = bundle.getInt("status_code");
            if (error == 600004) {
                showConnError();
            } else if (error == 600005) {
                showConnError();
            } else if (error == 600003) {
                showConnError();
            }
            Log.e("videoerror", "onInterceptMediaDataError: " + error);
        } else {
            showConnError();
        }

    }

    /**
     * Created lazily by getOrCreateTimer; onStartTrackingTouch and onPause cancel it, and a 500006
     * info event restarts it through resetTimer.
     */
    private CountdownTimer countdownTimer;// 倒计时类

    public void cancelTimer() {
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
    }

    /**
     * Cancels any running countdown, creates one with delay 500 only if none exists yet, and then
     * starts it.
     */
    private void resetTimer() {
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        if (countdownTimer == null) {
            getOrCreateTimer(500);
        }
        if (countdownTimer != null) {
            countdownTimer.start();
        }
    }

    /**
     * Returns the existing timer when there is one, so delayTime only takes effect on the first
     * call.
     */
    public CountdownTimer getOrCreateTimer(long delayTime) {
        if (countdownTimer == null) {
            countdownTimer = new CountdownTimer(new CountdownRunnable(
                    this), delayTime);

        }
        return countdownTimer;
    }

    @Override
    public void onClick(View v) {
        // The trace engine's enter call is paired with onClickEventExit on every return path,
        // including the early return for an offline error-layout click.
        NBSEventTraceEngine.onClickEventEnter(v,this);
        if (v.getId() == IdRes.iv_fullscreen) {
            ((VideoPlayActivity) getContext()).isClickFullScreen = true;
            // Leaving fullscreen requests sensor portrait and hides an unlocked lock icon;
            // entering requests sensor landscape. onConfigurationChanged then resizes the view and
            // bars, and the activity's orientation flags are kept in step with fullScreen.
            if (fullScreen) {
                Activity parent = (Activity) getContext();
                parent.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                if (lockIcon.getVisibility() == View.VISIBLE) {
                    if (!screenLocked) {
                        lockIcon.setVisibility(View.GONE);
                    }
                }
                ((VideoPlayActivity) getContext()).mClickPort = false;
                fullScreen = false;
                ((VideoPlayActivity) getContext()).is_fullScreen = false;
            } else {
                Activity parent = (Activity) getContext();
                parent.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                ((VideoPlayActivity) getContext()).mClickLand = false;
                fullScreen = true;
                ((VideoPlayActivity) getContext()).is_fullScreen = true;
            }

        } else if (v.getId() == IdRes.rl_back || v.getId() == IdRes.rl_errorback) {  //如果是点击的返回按钮
            //当前是横屏模式
            ((VideoPlayActivity) getContext()).isClickFullScreen = true;
            // In fullscreen the back button only returns to portrait, the same way the fullscreen
            // button does; in portrait it goes to the activity's back handling.
            if (fullScreen) {
                Activity parent = (Activity) getContext();
                parent.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                if (lockIcon.getVisibility() == View.VISIBLE) {
                    if (!screenLocked) {
                        lockIcon.setVisibility(View.GONE);
                    }
                }

                ((VideoPlayActivity) getContext()).mClickPort = false;
                fullScreen = false;
                ((VideoPlayActivity) getContext()).is_fullScreen = false;
            } else {
                //当前是竖屏屏模式
                ((VideoPlayActivity) getContext()).onBackPressed();
            }
        } else if (v.getId() == IdRes.iv_play) { //播放按钮
            if (player != null) {
                // Status 2 pauses and saves watch time, 3 starts and records a new start time, 5
                // replays the current video through the activity; any other status leaves the
                // click without effect.
                switch (player.getStatus()) {
                    case 2: // 播放中

                        playIcon.setImageResource(DrawableRes2.video_player_play);
                        player.pause();

                        ((VideoPlayActivity) getContext()).savePlayVideoTime();
                        break;

                    case 3: // 已暂停

                        playIcon.setImageResource(DrawableRes2.video_player_pause);
                        player.start();

                        //开始播放的计时
                        ((VideoPlayActivity) getContext()).playvideotimeBegin = System.currentTimeMillis();
                        break;

                    case 5: // 需重试

                        ((VideoPlayActivity) getContext()).playCurrentVideo();
                        break;
                }
            }
        } else if (v.getId() == IdRes.ll_videoDistinct) {  //清晰度切换按钮
            // Works only while the bottom bar is visible and quality switching is allowed; the
            // letv source lists the server qualities, and only when that list is non-empty, while
            // any other source gets a fixed 高清/标清 pair.
            if (showDistinct && controlBar.getVisibility() == View.VISIBLE) {

                if (((VideoPlayActivity) getContext()).getCurrentData().equals("letv")) {
                    if (videoTypeNames != null && videoTypeNames.size() > 0) {
                        distinctPopup = new DistinctPopup(getContext().getApplicationContext(), videoTypeNames, new DistinctSelectListener(this), rateIndex);

                        distinctPopup.setOnDismissListener(new DistinctDismissListener(this));

                        if (distinctPopup != null) {

                            // The popup is centred horizontally over the quality label and placed
                            // at screen height minus 45 dp per entry minus 50 dp, so three entries
                            // sit 185 dp above the screen bottom.
                            int[] location = new int[2];
                            distinctText.getLocationOnScreen(location);
                            distinctPopup
                                    .showAtLocation(
                                            distinctText,
                                            Gravity.NO_GRAVITY,
                                            location[0]
                                                    - (distinctPopup
                                                    .getWidth() - distinctText
                                                    .getWidth()) / 2,
                                            PlayErrorRunnable.getScreenHeight(getContext())
                                                    - DensityUtils.dpToPx(
                                                    getContext(), videoTypes.size() * 45)
                                                    - DensityUtils.dpToPx(getContext(), 50));


                            distIcon
                                    .setImageResource(DrawableRes2.disctdown);
                        }

                    }
                } else {

                    List<String> list = new ArrayList<String>();
                    list.add("高清");
                    list.add("标清");

                    // For the fixed list rateIndex is rebuilt from currentRate on every click: 1
                    // for 标清, 0 for anything else.
                    if (currentRate.equals("标清")) {
                        rateIndex = 1;
                    } else {
                        rateIndex = 0;
                    }

                    distinctPopup = new DistinctPopup(getContext().getApplicationContext(), list, new ServerHandler2(this, list), rateIndex);
                    distinctPopup.setOnDismissListener(new ShowShareTask(this));

                    if (distinctPopup != null) {

                        // Same placement rule with two entries: 2 × 45 + 50 = 140 dp above the
                        // screen bottom.
                        int[] location = new int[2];
                        distinctText.getLocationOnScreen(location);
                        distinctPopup
                                .showAtLocation(
                                        distinctText,
                                        Gravity.NO_GRAVITY,
                                        location[0]
                                                - (distinctPopup
                                                .getWidth() - distinctText
                                                .getWidth()) / 2,
                                        PlayErrorRunnable.getScreenHeight(getContext())
                                                - DensityUtils.dpToPx(
                                                getContext(), list.size() * 45)
                                                - DensityUtils.dpToPx(getContext(), 50));

                        distIcon
                                .setImageResource(DrawableRes2.disctdown);
                    }
                }

            }

        } else if (v.getId() == IdRes.rl_conn_error) {
            //保存当前播放信息
            if (player != null && playPosition != 0) {
                // The position is saved only if playback had recorded one; both counters are then
                // cleared so the replay can start from lastPosition.
                lastPosition = player.getCurrentPosition();
                Log.e("VideoPlayView", "lastPosition:" + lastPosition);
            }
            playPosition = 0L; //点击加载失败后，重新播放，将前面的播放时间去除
            duration = 0;
            // Offline, the click changes nothing beyond clearing the two counters.
            if (!NetworkUtils2.isConnected(context)) {
                NBSEventTraceEngine.onClickEventExit();
                return;
            } else {
                loadingLayout.setVisibility(View.VISIBLE);
                // Loading is shown first; errorType 1 restarts through netAndPlay, errorType 2
                // opens the feedback dialog unless comfeedbacksucess says feedback was already
                // sent, and errorType 0 leaves only the loading layout.
                if (errorType == 1) {
                    ((VideoPlayActivity) context).netAndPlay();
                } else if (errorType == 2) {
                    if (!PreferenceUtils.getBoolean(context, "comfeedbacksucess", false)) {
                        ((VideoPlayActivity) context).showErrorDialog();
                    } else {
                        Toast.makeText(context, "您已经提交过反馈了，先点击其他视频看看吧~", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        } else if (v.getId() == IdRes.iv_lock) {

            // Unlocking shows the bars again if they are hidden; locking pins the lock icon
            // visible, hides both bars with their animations and cancels the auto-hide timer.
            if (screenLocked) {
                screenLocked = false;
                ((VideoPlayActivity) getContext()).isLockScreen = false;//判断点击了锁屏
                lockIcon.setImageResource(DrawableRes2.video_player_landscape_screen_on_noraml);

                if (controlBar.getVisibility() == View.GONE) {
                    showControls();
                }

            } else {
                screenLocked = true;
                ((VideoPlayActivity) getContext()).isLockScreen = true;
                lockIcon.setVisibility(View.VISIBLE);
                lockIcon.setImageResource(DrawableRes2.video_player_landscape_screen_off_normal);

                if (controlBar.getVisibility() == View.VISIBLE) {
                    controlBar.setVisibility(View.GONE);
                    topControlBar.setVisibility(View.GONE);
                    controlBar.startAnimation(hideBottomAnim);
                    topControlBar.startAnimation(hideTopAnim);

                    cancelControlsHide();
                }
            }
        } else if (v.getId() == IdRes.bt_study) {
            // Setting study+courseId to false means showStudyMode will not show the study screen
            // again for this course and showStudyPrompt will label the button 继续学习.
            PreferenceUtils.putBoolean(getContext(), "study" + courseId, false);

            if (NetworkUtils2.isConnected(context)) {
                // On mobile data the runoff dialog is shown when the user has not chosen to
                // continue, wifisee is on and the video is not fully downloaded; in every other
                // connected case the study layout is dismissed, which starts playback.
                String complete = ((VideoPlayActivity) context).downLoadVideoDao.getDownloadComplete(Integer.valueOf(((VideoPlayActivity) context).int_id));
                if (!"WIFI".equals(NetworkUtils2.getNetworkType(context)) &&
                        !PreferenceUtils.getBoolean(context,
                                "runoffgoon", false) && PreferenceUtils.getBoolean(
                        context, "wifisee", true) && !complete.equals("true")) {
                    showRunoffDialog();
                } else {
                    hideStudyLayout();
                }
            } else {
                // Offline, the study layout is always dismissed, and the error layout follows only
                // when showDistinct is set.
                if (showDistinct) {
                    hideStudyLayout();
                    showConnError();
                } else {
                    hideStudyLayout();
                }
            }
        } else if (v.getId() == IdRes.iv_next) {
            ((VideoPlayActivity) getContext()).playNextVideo();//播放下一个视频
        }

        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Popups and both bars are closed first because their positions and sizes were computed
        // for the old orientation.
        if (distinctPopup != null && distinctPopup.isShowing()) {
            distinctPopup.dismiss();
        }
        ((VideoPlayActivity) getContext()).dissmissFunctionPop();

        if (controlBar.getVisibility() == View.VISIBLE) {
            controlBar.setVisibility(View.GONE);
            topControlBar.setVisibility(View.GONE);
            updateLockIcon(false);
            cancelControlsHide();
        }

        //----横竖屏切换时 修改控制条的高度-----------
        // 竖屏状态
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            // Portrait uses full width at 16:9, for example width 1080 gives 1080 * 9 / 16 = 607;
            // the next button, quality label and arrow are hidden, the top bar is 45 dp and the
            // bottom bar 40 dp.
            fullScreen = false;
            ((VideoPlayActivity) getContext()).is_fullScreen = false;
            ViewGroup.LayoutParams param = getLayoutParams();
            param.width = PlayErrorRunnable.getScreenWidth(getContext());
            param.height = PlayErrorRunnable.getScreenWidth(getContext()) * 9 / 16;
            setLayoutParams(param);

            nextIcon.setVisibility(View.GONE);
            fullscreenIcon
                    .setImageResource(DrawableRes2.video_fullscreen_normal);
            if (distinctText != null) {
                distinctText.setVisibility(View.GONE);
                distIcon.setVisibility(View.GONE);
            }

            RelativeLayout.LayoutParams topbarParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, NetworkUtils2.dpToPx(
                    getContext(), 45));
            topbarParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            topbarParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            topbarParams.addRule(RelativeLayout.ALIGN_PARENT_START);
            topControlBar.setLayoutParams(topbarParams);
            RelativeLayout.LayoutParams bottomParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, NetworkUtils2.dpToPx(
                    getContext(), 40));
            bottomParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            controlBar.setLayoutParams(bottomParams);

        }
        // 横屏状态
        else {
            // Landscape fills the screen, shows the next button and quality label, shows the arrow
            // only when switching is allowed, and makes both bars 50 dp.
            fullScreen = true;
            ((VideoPlayActivity) getContext()).is_fullScreen = true;
            ViewGroup.LayoutParams param = getLayoutParams();
            param.width = PlayErrorRunnable.getScreenWidth(getContext());
            param.height = PlayErrorRunnable
                    .getScreenHeight(getContext());
            setLayoutParams(param);

            nextIcon.setVisibility(View.VISIBLE);
            fullscreenIcon
                    .setImageResource(DrawableRes2.video_narrow_normal);
            if (distinctText != null) {
                distinctText.setVisibility(View.VISIBLE);
                if (showDistinct) {
                    distIcon.setVisibility(View.VISIBLE);
                } else {
                    distIcon.setVisibility(View.GONE);
                }

            }

            RelativeLayout.LayoutParams topbarParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, NetworkUtils2.dpToPx(
                    getContext(), 50));
            topbarParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            topbarParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            topbarParams.addRule(RelativeLayout.ALIGN_PARENT_START);
            topControlBar.setLayoutParams(topbarParams);
            RelativeLayout.LayoutParams bottomParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, NetworkUtils2.dpToPx(
                    getContext(), 50));
            bottomParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            controlBar.setLayoutParams(bottomParams);
        }
        // The base class is told about the change only after the new layout params are set.
        super.onConfigurationChanged(newConfig);
    }


    /**
     * Display names of the server qualities in reverse order of videoTypes, used as the letv
     * quality popup's list.
     */
    List<String> videoTypeNames;
    LinkedHashMap<String, String> videoTypes;      //清晰度的数据结构，选取是选定清晰度的key值，类似720P,标清，高清

    /**
     * 重写获取到MediaData的方法
     */
    @SuppressWarnings("unchecked")
    @Override
    protected void onInterceptVodMediaDataSuccess(int state, Bundle data) {
        // Reads the quality map from the VideoHolder, drops 720P and 原画 entries, rebuilds the
        // reversed name list and switches to 高清 through setRate; any exception inside is only
        // logged.
        try {
            super.onInterceptVodMediaDataSuccess(state, data);
            VideoHolder videoHolder = data.getParcelable("data");
            videoTypes = videoHolder.getVtypes();
            videoTypeNames = new ArrayList<>(videoHolder.getVtypes().values());
            // With five qualities only one of 720P and 原画 is removed: 原画 whenever it is present,
            // with or without 720P, otherwise 720P.
            if (videoTypes.size() == 5) {
                String cher = "";
                String cher2 = "";
                boolean is720 = false;
                boolean isOrigin = false;
                for (Map.Entry<String, String> entry : videoTypes.entrySet()) {
                    String cherType = entry.getKey();
                    String cherName = entry.getValue();


                    if (cherName.equals("720P")) {
                        cher = cherType;
                        is720 = true;
                    } else if (cherName.equals("原画")) {
                        cher2 = cherType;
                        isOrigin = true;
                    }

                }

                if (is720 == true && isOrigin == true) {
                    videoTypes.remove(cher2);
                } else if (is720 == true && isOrigin == false) {
                    videoTypes.remove(cher);
                } else if (is720 == false && isOrigin == true) {
                    videoTypes.remove(cher2);
                }

            } else if (videoTypes.size() == 6) {                        //移除720P和原画

                // With six qualities both 720P and 原画 are removed.
                String cher = "";
                String cher2 = "";
                for (Map.Entry<String, String> entry : videoTypes.entrySet()) {
                    String cherType = entry.getKey();
                    String cherName = entry.getValue();


                    if (cherName.equals("720P")) {
                        cher = cherType;
                    } else if (cherName.equals("原画")) {
                        cher2 = cherType;
                    }

                }
                videoTypes.remove(cher);
                videoTypes.remove(cher2);
            }

            // The name list is rebuilt from the trimmed map, last entry first: a map ordered 标清,
            // 高清, 超清 gives 超清, 高清, 标清.
            videoTypeNames.clear();
            List<String> mTss = new ArrayList<>(videoTypes.values());
            for (int i = 1; i <= mTss.size(); i++) {
                String cherName = mTss.get(mTss.size() - i);
                videoTypeNames.add(cherName);
            }

            // The loop leaves rateIndex at the 1-based position of 高清 in map order, and setRate
            // switches the player to that key.
            rateIndex = 0;
            for (Map.Entry<String, String> entry : videoTypes.entrySet()) {
                rateIndex++;
                if (entry.getValue().equals("高清")) {
                    String cherType = entry.getKey();
                    setRate(cherType);
                    currentRate = "高清";
                    distinctText.setText(currentRate);
                    break;
                }
            }

        } catch (Exception e) {
            Log.e("VideoPlayView", "onInterceptVodMediaDataSuccess: " + e.toString());

        }

        // Turns that position into an index in the reversed list: three entries with 高清 second
        // give 3 - 2 = 1, which is 高清 in 超清, 高清, 标清; when 高清 is absent rateIndex ends equal to the
        // size and the result is 0.
        rateIndex = videoTypes.size() - rateIndex;

    }

    /**
     * 安排隐藏控制面板
     */
    private void scheduleControlsHide() {
        // 停止在队列中的定时
        cancelControlsHide();

        // Replaces any pending task with a new one that java.util.Timer runs once, after 5000 ms,
        // on its own background thread.
        controlsTimer = new Timer();
        controlsTask = new ShowForceShareTask(this);
        controlsTimer.schedule(controlsTask, 5000);
    }

    /**
     * 停止隐藏控制面板
     */
    private void cancelControlsHide() {
        // Acts only when both references are set; a cancelled java.util.Timer cannot schedule
        // again, which is why scheduleControlsHide always creates a new one.
        if (controlsTimer != null && controlsTask != null) {
            controlsTimer.cancel();
            controlsTask.cancel();
            controlsTimer = null;
            controlsTask = null;
        }
    }

    /**
     * 隐藏控制面板
     */
    public void hideControls() {
        // Acts only when the top bar shows and the screen is unlocked; the bottom bar's hide
        // animation is skipped while the study layout is visible, since showControls keeps that
        // bar hidden then.
        if (topControlBar.getVisibility() == View.VISIBLE) {
            if (!screenLocked) {
                controlBar.setVisibility(View.GONE);
                topControlBar.setVisibility(View.GONE);

                topControlBar.startAnimation(hideTopAnim);
                if (studyLayout.getVisibility() != View.VISIBLE) {
                    controlBar.startAnimation(hideBottomAnim);
                }
                updateLockIcon(false);
                cancelControlsHide();
            }
        }
    }

    /**
     * 显示控制面板
     */
    private void showControls() {
        // Acts only when the bottom bar is gone and the screen unlocked; with the study layout
        // visible the bottom bar stays hidden and the lock icon is not shown, but the top bar
        // still appears and the hide timer still starts.
        if (controlBar.getVisibility() == View.GONE) {
            if (!screenLocked) {
                if (studyLayout != null && studyLayout.getVisibility() == View.VISIBLE) {
                    controlBar.setVisibility(View.GONE);
                } else {
                    controlBar.setVisibility(View.VISIBLE);
                    controlBar.startAnimation(showBottomAnim);
                }
                topControlBar.setVisibility(View.VISIBLE);
                topControlBar.startAnimation(showTopAnim);
                if (studyLayout.getVisibility() != View.VISIBLE) {
                    updateLockIcon(true);
                }
                // 打开隐藏控制面板的计时
                scheduleControlsHide();
            }
        }

    }

    ///////////////////////////////////////////////////////////////////////////
    // 手势及锁屏控制
    ///////////////////////////////////////////////////////////////////////////

    /**
     * 锁屏状态更新
     */
    public void updateLockIcon(boolean enabled) {
        // Changes the lock icon only in unlocked fullscreen, and does not hide it while the study
        // layout is visible.
        if (fullScreen && !screenLocked) {
            if (!enabled) {
                if (studyLayout.getVisibility() != View.VISIBLE) {
                    lockIcon.setVisibility(View.GONE);
                    lockIcon.startAnimation(pushLeftOutAnim);//隐藏动画
                }
            } else {
                lockIcon.setVisibility(View.VISIBLE);
                lockIcon.startAnimation(pushRightInAnim);//显示动画
            }
        }
    }

    // 手势控制的代码====================================================================================
    @Override
    public boolean onDown(MotionEvent e) {
        // Returning true claims the gesture so the later move and up events keep reaching the
        // detector; touchStarted lets onScroll choose a mode from the first scroll only.
        touchStarted = true;
        return true;
    }

    @Override
    public void onShowPress(MotionEvent e) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        // A single tap toggles the bars; double taps go to the separate listener set in initViews.
        toggleControls();
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                           float velocityY) {
        return false;
    }

    private void toggleControls() {
        if (!screenLocked) {
            // 隐藏所有的泡泡
            ((VideoPlayActivity) getContext()).dissmissList();
            if (controlBar.getVisibility() == View.VISIBLE) {
                hideControls();
            } else {
                showControls();
            }
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // On finger lift a horizontal gesture applies its whole offset in one seek, clamped at 0
        // from below: position 5000 with offset -12000 seeks to 0. All gesture overlays are then
        // hidden and the mode reset.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (gestureMode == 1) {
                // As on the seek bar, a backward offset counts toward the consult dialog, while
                // any other offset, including zero, lowers loadRetryCount by one.
                if (seekOffset < 0) {
                    seekCount++;
                } else {
                    loadRetryCount--;
                }
                if (seekOffset != 0) {
                    if (player.getCurrentPosition() + seekOffset < 0) {
                        player.seekTo(0);
                    } else {
                        player.seekTo(player
                                .getCurrentPosition() + seekOffset);
                    }

                }
                seekOffset = 0;

                if (seekCount == 3) {
                    showConsultDialog();
                }
            }


            gestureMode = 0;
            volumeGestureLayout.setVisibility(GONE);
            progressGestureLayout.setVisibility(GONE);
            lightGestureLayout.setVisibility(GONE);
        }
        // Every event, including the up event handled above, is still passed to the detector.
        return gestureDetector.onTouchEvent(event);
    }

    /**
     * Stall counter compared against 4 in the 500004 handler; resetLoadRetry clears it.
     */
    int loadRetryCount = 0;

    private int errorType = 0;  //错误类型，1是占位图显示网络错误，2显示点击反馈

    public void showConnError() {
        // The activity saves the position only once watchedSeconds exceeds 10.
        if (watchedSeconds > 10) {
            //保存当前播放时间
            ((VideoPlayActivity) context).savePosition();
        }
        // Offline shows the no-network placeholder and sets errorType 1 for the next click; online
        // hands the error to the activity's errorChangeData without showing the layout here.
        if (!NetworkUtils2.isConnected(getContext())) {//当网络未连接的时候
            connErrorLayout.setVisibility(VISIBLE);
            connErrorIcon
                    .setVisibility(VISIBLE);
            connErrorIcon
                    .setImageResource(DrawableRes2.video_ssxww2x);
            errorType = 1;
        } else {
            ((VideoPlayActivity) getContext()).errorChangeData();
        }

        hideControls();

        // A locked screen is unlocked through the lock icon's click handler, so the activity's
        // isLockScreen flag is cleared too and the bars come back.
        if (screenLocked) {
            lockIcon.performClick();
        }

    }

    public void hideConnError() {
        connErrorLayout.setVisibility(GONE);
        connErrorIcon.setVisibility(GONE);
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // Scrolling is ignored while locked, and the method always returns false.
        if (!screenLocked) {
            // The mode is chosen only on the first scroll after onDown; later scrolls keep it
            // until onTouch resets it on finger up.
            if (touchStarted) {
                // 如果首次移动手势距离X轴像素大于Y轴，则判定该次手势为水平移动
                if (Math.abs(distanceX) >= Math.abs(distanceY)) {

                    // The start point's vertical coordinate, held in currentX, must be more than
                    // 60 dp from both the top and the bottom of the layout, and the player must be
                    // playing, for seek mode to start.
                    int currentX = (int) e1.getY();
                    int correntY = rootLayout.getHeight();
                    if (currentX > DensityUtils.dpToPx(getContext(), 60)
                            && currentX < correntY - DensityUtils.dpToPx(getContext(), 60)) {
                        try {
                            if (player != null && player.isPlaying()) {
                                volumeGestureLayout.setVisibility(GONE);
                                lightGestureLayout.setVisibility(GONE);
                                progressGestureLayout.setVisibility(VISIBLE);
                                gestureMode = 1;
                            }
                        } catch (IllegalStateException e) {
                            e.printStackTrace();
                        }
                    }

                } else { // 否则判断为垂直移动

                    // Vertical scrolls starting on the right half of the screen change volume,
                    // mode 2, and on the left half brightness, mode 3.
                    int currentX = (int) e1.getX();
                    if (currentX > PlayErrorRunnable.getScreenWidth(getContext()) / 2) {
                        volumeGestureLayout.setVisibility(VISIBLE);
                        lightGestureLayout.setVisibility(GONE);
                        progressGestureLayout.setVisibility(GONE);
                        gestureMode = 2;
                    } else {
                        volumeGestureLayout.setVisibility(GONE);
                        lightGestureLayout.setVisibility(VISIBLE);
                        progressGestureLayout.setVisibility(GONE);
                        gestureMode = 3;
                    }

                }
            }

            if (gestureMode == 1) {
                try {
                    if (player != null) {
                        // Scroll distances are previous minus current position, so a leftward step
                        // of at least 2 dp moves the offset back 6000 ms while the target stays
                        // above 10, and a rightward step moves it forward while below duration -
                        // 10. The bar previews the target: position 30000, offset -6000, duration
                        // 120000 gives 24000 * 100 / 120000 = 20.
                        if (Math.abs(distanceX) > Math.abs(distanceY)) {
                            hideControls();
                            int currentPosition = (int) player.getCurrentPosition();
                            duration = player.getDuration();
                            if (duration > 0) {
                                if (distanceX >= DensityUtils.dpToPx(getContext(), 2)) {
                                    gestureProgressIcon.setImageResource(DrawableRes2.video_ssx_player_backward);
                                    if ((currentPosition + seekOffset) > 10) {
                                        seekOffset -= 6 * 1000;
                                        progressBar.setProgress((int) ((currentPosition + seekOffset) * 100 / duration));
                                    }
                                } else if (distanceX <= -DensityUtils.dpToPx(getContext(), 2)) {
                                    gestureProgressIcon.setImageResource(DrawableRes2.video_ssx_player_forward);
                                    if ((currentPosition + seekOffset) < (int) duration - 10) {
                                        seekOffset += 6 * 1000;
                                        progressBar.setProgress((int) ((currentPosition + seekOffset) * 100 / duration));
                                    }
                                }
                            }
                        }
                        // The label shows target time over total time; the real seek waits for
                        // finger up in onTouch.
                        progressTimeText.setText(PlayErrorRunnable.formatTime((long) player.getCurrentPosition() + seekOffset)
                                + "/"
                                + PlayErrorRunnable.formatTime((long) player.getDuration())
                        );
                    }
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }

            } else if (gestureMode == 2) {
                currentVolume = audioManager
                        .getStreamVolume(AudioManager.STREAM_MUSIC);
                // Moving up by at least 2 dp raises the volume one step up to the maximum, moving
                // down lowers it to 0 and shows the silent icon there. The percentage is integer,
                // so 7 of 15 gives 700 / 15 = 46%, and flag 0 shows no system volume panel.
                if (Math.abs(distanceY) > Math.abs(distanceX)) {
                    if (distanceY >= DensityUtils.dpToPx(getContext(), 2)) {
                        if (currentVolume < maxVolume) {
                            currentVolume++;
                        }
                        volumeIcon
                                .setImageResource(DrawableRes2.video_ssx_player_volume);
                    } else if (distanceY <= -DensityUtils.dpToPx(getContext(), 2)) {
                        if (currentVolume > 0) {
                            currentVolume--;
                            if (currentVolume == 0) {
                                volumeIcon
                                        .setImageResource(DrawableRes2.video_ssx_player_silence);
                            }
                        }
                    }

                    int percentage = (currentVolume * 100) / maxVolume;
                    volumePercentText.setText(percentage + "%");
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
                            currentVolume, 0);
                }
            } else if (gestureMode == 3) {
                currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                if (Math.abs(distanceY) > Math.abs(distanceX)) {
                    int mBrightness = BrightnessUtils.getBrightness((Activity) getContext());

                    // Brightness moves in steps of 10 within 0 to 255, clamping at the ends: 250
                    // going up becomes 255, 100 becomes 110, and a reading outside 0 to 255 is
                    // forced to the nearest end instead.
                    if (mBrightness >= 0 && mBrightness <= 255) {
                        if (distanceY >= DensityUtils.dpToPx(getContext(), 2)) {
                            if (mBrightness > 245) {
                                BrightnessUtils.setBrightness((Activity) getContext(), 255);
                            } else {
                                BrightnessUtils.setBrightness((Activity) getContext(), mBrightness + 10);
                            }
                        } else if (distanceY <= -DensityUtils.dpToPx(getContext(), 2)) {
                            if (mBrightness < 10) {
                                BrightnessUtils.setBrightness((Activity) getContext(), 0);
                            } else {
                                BrightnessUtils.setBrightness((Activity) getContext(), mBrightness - 10);
                            }
                        }
                    } else if (mBrightness < 0) {
                        BrightnessUtils.setBrightness((Activity) getContext(), 0);
                    } else {
                        BrightnessUtils.setBrightness((Activity) getContext(), 255);
                    }
                    // The label is read back after setting, so 110 gives 11000 / 255 = 43%.
                    int percentage = (BrightnessUtils.getBrightness((Activity) getContext()) * 100) / 255;
                    lightPercentText.setText(percentage + "%");
                }
            }
            // Cleared after the first scroll so the mode chosen above stays fixed for the rest of
            // the gesture.
            touchStarted = false;
        }
        return false;
    }


    /*
        手势引导对话框
     */
    private void showGestureHint() {
        // Shown only while IS_SHOW_GESTRUE is true, its default, and the study layout is gone; a
        // task posted on the hint view runs after 5000 ms and a click listener is set on it.
        if (PreferenceUtils.getBoolean(getContext(), "IS_SHOW_GESTRUE", true) && studyLayout.getVisibility() == GONE) {
            gestureLayout.setVisibility(VISIBLE);
            gestureLayout.startAnimation(alphaShowAnim);

            gestureLayout.postDelayed(new GestureHintTask(this), 5000);

            gestureLayout.setOnClickListener(new GestureHintClickListener(this));
        }
    }

    @Override
    public void onDestroy() {
        // Share timers are cancelled before the base class tears down, so pending share tasks are
        // discarded.
        cancelForceShare();
        super.onDestroy();
    }

///////////////////////////////////////////////////////////////////////////
// 学习提示框
///////////////////////////////////////////////////////////////////////////

    RelativeLayout studyLayout;
    private Button studyButton;
    private TextView studyCountText;
    private RelativeLayout errorBackLayout;

    @Override
    public void onStart() {
        // On mobile data, with no earlier choice to continue, wifisee on and an empty path on the
        // activity, the study prompt and the mobile-data dialog are shown and the base player is
        // not started. Otherwise a first visit to the course shows the study screen instead; only
        // when that is skipped does forced sharing get scheduled and super.onStart run.
        if (NetworkUtils2.isConnected(context) && !"WIFI".equals(NetworkUtils2.getNetworkType(context)) &&
                !PreferenceUtils.getBoolean(context,
                        "runoffgoon", false) && PreferenceUtils.getBoolean(
                context, "wifisee", true) && TextUtils.isEmpty(((VideoPlayActivity) context).path)) {
            showStudyPrompt();
            showWifiDialog();
        } else {
            if (!showStudyMode()) {
                if (forceShare) {
                    startForceShare();
                }

                super.onStart();
            }

        }
    }

    public void hideStudyLayout() {
        // Dismissing the study layout starts playback: a direct retry in study mode; otherwise,
        // when user info exists, a VIP user with playVipVideoPop set gets playVipVideo after the
        // flag is cleared, and anyone else a retry. Without user info nothing plays, and each
        // retry first lowers loadRetryCount.
        if (studyLayout.getVisibility() == VISIBLE) {
            studyLayout.setVisibility(GONE);

            showGestureHint();
            hideControls();
            if (studyMode) {
                if (player != null) {
                    loadRetryCount--;
                    player.retry();
                }

            } else {
                if (((VideoPlayActivity) context).userVideoInfo != null) {
                    if (((VideoPlayActivity) context).userVideoInfo.isVipUser()
                            && PreferenceUtils.getBoolean(context, "playVipVideoPop", false)) {
                        PreferenceUtils.putBoolean(context, "playVipVideoPop", false);
                        ((VideoPlayActivity) context).playVipVideo();
                    } else {
                        if (player != null) {
                            loadRetryCount--;
                            player.retry();
                        }
                    }
                }
            }

        }
    }

    public void showLoading() {
        Log.e("videoplay", "showProcess");
        // The loading layout is never shown over the study layout.
        if (loadingLayout.getVisibility()
                != VISIBLE && studyLayout.getVisibility() != View.VISIBLE) {
            loadingLayout.setVisibility(VISIBLE);
        }
    }

    /**
     * One popup window shared by showRunoffDialog and showWifiDialog; each call dismisses it if
     * showing and installs a freshly inflated view.
     */
    public PopupWindow runoffPopup = null;

    /**
     * Uses the same layout and texts as showWifiDialog; the two differ only in their click
     * listeners, Runoff* here and RunoffPlay* there.
     */
    public void showRunoffDialog() {

        if (runoffPopup != null && runoffPopup.isShowing()) {
            runoffPopup.dismiss();
        }

        View runofView = LayoutInflater.from(context)
                .inflate(
                        LayoutRes.dialog_choose_runoff,
                        null
                );

        TextView title = (TextView) runofView
                .findViewById(IdRes.runoff_title);
        TextView content = (TextView) runofView.findViewById(IdRes.runoff_content);
        TextView goon = (TextView) runofView.findViewById(IdRes.tv_goon);
        TextView wifi = (TextView) runofView.findViewById(IdRes.tv_wifistate);
        title.setText(context.getResources().getString(StringRes.video_runoff_play_title));
        content.setText(context.getResources().getString(StringRes.video_runoff_play_content));
        goon.setText(context.getResources().getString(StringRes.video_runoff_play_goon));
        wifi.setText(context.getResources().getString(StringRes.video_runoff_play_state));
        if (runoffPopup == null) {
            runoffPopup = new PopupWindow(
                    runofView,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);

        }
        // The window is created only on the first call, so later calls must install the new view
        // before showing it.
        runoffPopup.setContentView(runofView);
        runoffPopup.showAtLocation(rootLayout, Gravity.NO_GRAVITY, 0, 0);

        goon.setOnClickListener(new RunoffGoonListener(this));

        wifi.setOnClickListener(new RunoffWifiListener(this));
    }


    /**
     * Called from onStart while the base player has not been started, so its RunoffPlay* listeners
     * decide how playback continues.
     */
    public void showWifiDialog() {

        if (runoffPopup != null && runoffPopup.isShowing()) {
            runoffPopup.dismiss();
        }

        View runofView = LayoutInflater.from(context)
                .inflate(
                        LayoutRes.dialog_choose_runoff,
                        null
                );

        TextView title = (TextView) runofView
                .findViewById(IdRes.runoff_title);
        TextView content = (TextView) runofView.findViewById(IdRes.runoff_content);
        TextView goon = (TextView) runofView.findViewById(IdRes.tv_goon);
        TextView wifi = (TextView) runofView.findViewById(IdRes.tv_wifistate);
        title.setText(context.getResources().getString(StringRes.video_runoff_play_title));
        content.setText(context.getResources().getString(StringRes.video_runoff_play_content));
        goon.setText(context.getResources().getString(StringRes.video_runoff_play_goon));
        wifi.setText(context.getResources().getString(StringRes.video_runoff_play_state));
        if (runoffPopup == null) {
            runoffPopup = new PopupWindow(
                    runofView,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);

        }
        runoffPopup.setContentView(runofView);
        runoffPopup.showAtLocation(rootLayout, Gravity.NO_GRAVITY, 0, 0);

        goon.setOnClickListener(new RunoffPlayGoonListener(this));

        wifi.setOnClickListener(new RunoffPlayWifiListener(this));
    }

    /**
     * Goes through the fullscreen icon's click handler so the same orientation and flag updates
     * apply.
     */
    public void toggleFullscreen() {
        if (fullscreenIcon != null) {
            fullscreenIcon.performClick();
        }
    }

    /**
     * 重置当前视频播放信息
     */
    public void setTitle(String title) {
        titleText.setText(title);
        // Clearing watchedSeconds and errorType means a new video starts below the position-saving
        // threshold, and an error-layout click only shows loading until a new error type is set.
        watchedSeconds = 0;
        errorType = 0;
    }

    public void setLastPosition(int position) {
        lastPosition = position;
    }

    public void showPaused() {
        playIcon.setImageResource(DrawableRes2.video_player_play);
        currentTimeText.setText(totalTimeText.getText().toString());
    }

    @Override
    public void onResume() {
        boolean studyVisible = false;
        // The base resume is never called while the study layout is visible, so playback does not
        // start under it.
        if (studyLayout != null && studyLayout.getVisibility() == VISIBLE) {
            studyVisible = true;
        }
        if (forceSharePopup != null && forceSharePopup.isShowing()) { //如果强制分享对话框显示的，不再走播放器的方法
            resumeFromPopup = true;

        } else {
            resumeFromPopup = false;
            if (!NetworkUtils2.isConnected(context)) {   //如果无网络
                if (showDistinct) {
                    showConnError();
                } else if (!studyVisible) {
                    super.onResume();
                }

            } else {
                if (!studyVisible) {

                    Log.e("videoload", "onreusme");
                    loadRetryCount--;
                    super.onResume();

                }
            }
        }

    }

    @Override
    public void onPause() {
        Log.e("VideoPlayView", " currentPosition:" + playPosition + " lastPosition:" + lastPosition);

        // A zero playPosition leaves the previous lastPosition in place, for example after the
        // error-layout click has just cleared it.
        if (playPosition != 0) {
            lastPosition = playPosition;
        }
        cancelTimer();
        super.onPause();
    }

    public void setNum(int num) {
        // A count of 0 shows a fixed slogan instead of a viewer count.
        if (num == 0) {
            studyCountText.setText("学习，永远不晚");
        } else {
            studyCountText.setText(num + "人观看此视频");
        }

    }

    public int getWatchTime() {
        // Integer halving, so 25 gives 12.
        return watchedSeconds / 2;
    }

    public void setShowDis(boolean showDis) {
        showDistinct = showDis;

        // The arrow shows only in fullscreen with switching allowed, and its image follows whether
        // the quality popup is open.
        if (showDistinct && fullScreen) {
            distIcon.setVisibility(VISIBLE);

            if (distinctPopup != null && distinctPopup.isShowing()) {
                distIcon.setImageResource(DrawableRes2.disctdown);
            } else {
                distIcon.setImageResource(DrawableRes2.disct);
            }
        } else {
            distIcon.setVisibility(GONE);
        }
    }

    public void setDefaultDistinct() {
        distinctText.setText("高清");
    }

    public void showConsultDialog() {
        // Skipped after 4 recorded consults, without user info, or for a VIP user.
        int times = PreferenceUtils.getInt(context, context.getString(StringRes.consulttimes), 0);
        if (times >= 4 || ((VideoPlayActivity) context).userVideoInfo == null
                || ((VideoPlayActivity) context).userVideoInfo.isVipUser()) {
            return;
        }

        long currentTime = System.currentTimeMillis();
        long lastTime = PreferenceUtils.getLong(context, context.getString(StringRes.lastconsulttime), 0L);

        // At most once per 24 hours: the time is stored before showing, so a call 23 hours after
        // the last one returns without a dialog.
        if (currentTime - lastTime > 24 * 60 * 60 * 1000) {
            PreferenceUtils.putLong(context, context.getString(StringRes.lastconsulttime), currentTime);
        } else {
            return;
        }

        if (consultPopup != null && consultPopup.isShowing()) {
            consultPopup.dismiss();
        }

        View consultView = LayoutInflater.from(context)
                .inflate(
                        LayoutRes.dialog_choose_runoff,
                        null
                );

        TextView title = (TextView) consultView
                .findViewById(IdRes.runoff_title);
        TextView content = (TextView) consultView.findViewById(IdRes.runoff_content);
        TextView goon = (TextView) consultView.findViewById(IdRes.tv_goon);
        TextView wifi = (TextView) consultView.findViewById(IdRes.tv_wifistate);
        title.setText(context.getResources().getString(StringRes.video_consult_title));
        content.setText(context.getResources().getString(StringRes.video_consult_content));
        goon.setText(context.getResources().getString(StringRes.video_consult_consult));
        wifi.setText(context.getResources().getString(StringRes.video_consult_cancel));
        // The window is created only on the first call and reused afterwards.
        if (consultPopup == null) {
            consultPopup = new PopupWindow(
                    consultView,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);

        }
        consultPopup.showAtLocation(rootLayout, Gravity.NO_GRAVITY, 0, 0);

        goon.setOnClickListener(new ConsultGoonListener(this));

        wifi.setOnClickListener(new ConsultCancelListener(this));
    }

    PopupWindow consultPopup;

    public void resetSeekCount() {
        seekCount = 0;
    }

    /**
     * Whether it exists and is showing decides if onResume skips the base resume.
     */
    PopupWindow forceSharePopup;

    public void showForceShare() {
        Log.e("forceshare", "forceshare");
        // A stored -1 always returns, 0 means never shown, and any other value must be at least
        // forceShareInterval old: with 120,000 ms, a popup 100,000 ms ago means no popup now.
        long lastShow = PreferenceUtils.getLong(context, "lastShow", 0L);
        if (forceShareInterval == 0 || !NetworkUtils2.isConnected(context)) {
            return;
        }

        if (lastShow != -1) {
            if (System.currentTimeMillis() - lastShow >= forceShareInterval ||
                    lastShow == 0) {  //第一次或最小间隔时间已过


            } else {
                return;
            }
        } else {
            return;
        }

        // Force_Close equal to "true" hides the close area, leaving only the share area clickable.
        boolean forceClose = false;
        String forceCloseStr = OnlineConfig.getInstance().getConfigParams(context, "Force_Close");

        if (!TextUtils.isEmpty(forceCloseStr) && forceCloseStr.equals("true")) {

            forceClose = true;
        }


        // A popup already showing is left alone; otherwise playback pauses before the popup
        // appears.
        if (forceSharePopup == null || !forceSharePopup.isShowing()) {
            pausePlayer();
            View shareView = LayoutInflater.from(context)
                    .inflate(
                            LayoutRes.pop_forceshare,
                            null
                    );
            RelativeLayout closeLayout = (RelativeLayout) shareView.findViewById(IdRes.rl_close);
            LinearLayout shareLayout = (LinearLayout) shareView.findViewById(IdRes.ll_share);

            if (forceClose) {
                closeLayout.setVisibility(GONE);
            }

            // The window and its dismiss listener are created on the first call only, and
            // resumeFromPopup is reset only then.
            if (forceSharePopup == null) {
                forceSharePopup = new PopupWindow(
                        shareView,
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                resumeFromPopup = false;
                forceSharePopup.setOnDismissListener(new ForceShareDismissListener(this));
            }
            forceSharePopup.showAtLocation(rootLayout, Gravity.NO_GRAVITY, 0, 0);

            closeLayout.setOnClickListener(new ForceShareCloseListener(this));

            shareLayout.setOnClickListener(new ForceShareClickListener(this));

        }
    }

    private Timer forceShareTimer;

    private TimerTask forceShareTask;

    private void startForceShare() {
        // An earlier schedule is cancelled first, so calling onStart again restarts the delay from
        // zero.
        if (forceShareTimer != null && forceShareTask != null) {
            forceShareTimer.cancel();
            forceShareTask.cancel();
            forceShareTimer = null;
            forceShareTask = null;
        }
        forceShareTimer = new Timer();
        forceShareTask = new StartShareTask(this);
        Log.e("forceshare", "Share_StartTime:" + forceShareStartTime);
        // Runs once after forceShareStartTime, 120,000 ms by default.
        forceShareTimer.schedule(forceShareTask, forceShareStartTime);
    }

    private void cancelForceShare() {
        // Each reference is cancelled and cleared on its own, so either one being null is
        // tolerated.
        if (forceShareTimer != null) {
            forceShareTimer.cancel();
            forceShareTimer = null;
        }
        if (forceShareTask != null) {
            forceShareTask.cancel();
            forceShareTask = null;
        }
    }

    public boolean showStudyMode() {  //判断是否已经学习过，如果没有学习，显示学习界面
        //获取之前是否显示过
        boolean shown = PreferenceUtils.getBoolean(getContext(), "study" + courseId, true);
        if (shown) { //之前没有显示
            //显示学习
            if (controlBar != null && controlBar.getVisibility() == VISIBLE) {
                controlBar.setVisibility(GONE);
            }

            // Shows the study screen with 开始学习, hides the loading and error layouts and sets
            // studyMode; returning true tells onStart not to start playback.
            studyLayout.setVisibility(VISIBLE);
            studyButton.setText("开始学习");
            if (loadingLayout.getVisibility()
                    != GONE) {
                loadingLayout.setVisibility(GONE);
            }
            studyMode = true;
            if (connErrorLayout.getVisibility() == VISIBLE) {
                hideConnError();
            }
            return true;
        } else { //之前显示过的话，不再显示
            return false;

        }

    }

    public void showStudyPrompt() {  //显示学习提示
        // Clearing studyMode sends hideStudyLayout down the user-info path; the button reads 开始学习
        // until the study button has been pressed once for this course and 继续学习 after.
        studyMode = false;
        studyLayout.setVisibility(VISIBLE);
        if (PreferenceUtils.getBoolean(getContext(), "study" + courseId, true)) {
            studyButton.setText("开始学习");
        } else {
            studyButton.setText("继续学习");
        }

        if (controlBar != null && controlBar.getVisibility() == VISIBLE) {
            controlBar.setVisibility(GONE);
        }
        if (lockIcon != null) {
            lockIcon.setVisibility(GONE);
        }

        // Playback is paused under the prompt.
        if (player != null) {
            player.pause();
        }
    }

    public void pausePlayer() {
        if (player != null) {
            player.pause();
        }
    }

    public void resumePlayer() {
        // After the share popup kept onResume from resuming, the video is replayed through the
        // activity; otherwise the player starts unless the study layout covers it.
        if (!resumeFromPopup) {
            if (player != null && studyLayout.getVisibility() != VISIBLE) {
                player.start();
            }
        } else {
            ((VideoPlayActivity) getContext()).playCurrentVideo();
        }
    }

    public void exitFullscreen() {
        // Same exit path as the fullscreen button, without setting isClickFullScreen and without
        // touching fullScreen when already in portrait.
        if (fullScreen) {
            Activity parent = (Activity) getContext();
            parent.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
            if (lockIcon.getVisibility() == View.VISIBLE) {
                if (!screenLocked) {
                    lockIcon.setVisibility(View.GONE);
                }
            }

            ((VideoPlayActivity) getContext()).mClickPort = false;
            fullScreen = false;
            ((VideoPlayActivity) getContext()).is_fullScreen = false;
        }
    }

    public boolean isRetryState() {
        // Status 5 is the value the play button and the seek-bar drag treat as needing a replay
        // rather than a start.
        return (player != null && player.getStatus() == 5);
    }

    public void resetLoadRetry() {
        loadRetryCount = 0;
    }

    public void resetRate() {
        // Only the label and currentRate change; setRate is not called here.
        currentRate = "高清";
        distinctText.setText(currentRate);
    }

    public void showFeedbackError() {
        // errorType 2 makes the next error-layout click open the feedback dialog.
        connErrorLayout.setVisibility(VISIBLE);
        connErrorIcon
                .setVisibility(VISIBLE);
        connErrorIcon
                .setImageResource(DrawableRes2.dianjifankui);
        errorType = 2;
    }
}
