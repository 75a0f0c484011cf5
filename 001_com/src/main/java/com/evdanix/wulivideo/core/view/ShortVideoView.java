/*
 * Wraps a DuiaIjkVideoView in a FrameLayout that plays short clips in a loop, with a tap-to-toggle
 * play/pause icon, a loading spinner, a progress bar and a full-screen button. Before any start,
 * videoStart checks the network: it plays on Wi-Fi, or on another connection when the static
 * ALLOW_234G_PLAY allows it. Player callbacks registered through VideoTransferManager update the
 * icon, cover image and progress, then pass on to an optional VideoPlayStateListener. Touches are
 * sorted into single taps, sent after a 250 ms delay, and double taps, which float a heart image.
 * Children are drawn clipped to a rounded rectangle.
 */
package com.evdanix.wulivideo.core.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.evdanix.library.duia_utils.NetWorkUtils;
import com.evdanix.library.duia_utils.ScreenUtil;
import unnamed.AppContextHolder5;
import com.evdanix.tool_core.helper.EventBusHelper;
import unnamed.FrescoImageUtils;
import unnamed.ToastUtils;
import com.evdanix.video.ijk.DuiaIjkVideoView;
import com.evdanix.videotransfer.VideoTransferManager;
import com.evdanix.wulivideo.core.utils.AnimationHelper;
import com.evdanix.wulivideo.core.utils.VideoStatistics;
import com.facebook.drawee.view.SimpleDraweeView;

import duia.duiaapp.wulivideo.R;

import java.util.Random;

import unnamed.LoginStateEvent;
import com.evdanix.videotransfer.callback.IVideoViewCallBack;

/**
 * @描述 小视频的view
 */

public class ShortVideoView extends FrameLayout {
    private DuiaIjkVideoView duiaVideo;
    private SimpleDraweeView iv_video_loding, iv_first, iv_full_screen;
    public String videoId;
    public LinearLayout ll_btn;
    private Drawable icon;
    /**
     * Static, so every ShortVideoView shares it; checkNetwork returns it when connected but not on
     * Wi-Fi.
     */
    public static boolean ALLOW_234G_PLAY = false;
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;
    public int orientation;
    public float realWidth, realHeight;

    /**
     * Only stores the values; nothing in this class reads realWidth or realHeight.
     */
    public void setOrientation(int orientation, float width, float height) {
        this.orientation = orientation;
        this.realWidth = width;
        this.realHeight = height;
    }

    public int getOrientation() {
        return orientation;
    }

    public interface FullScreenListener {
        void onClick();
    }

    public interface VideoLookListener {
        void onVideoLookCallback();
    }

    /**
     * When the icon is tapped while paused and this listener is set, onClickStart is the only
     * action taken; the view calls start itself only when no listener is set.
     */
    public interface ShortVideoListener {
        void onClickStart();

        void onClickPause();

        void onVideoPlayEnd();

        void onDoubleClick();

        void onSingleClick();
    }

    /**
     * Most methods mirror player callbacks forwarded from initListener; onInvokeVideoStart and
     * onInvokePause fire from videoStart and pause.
     */
    public interface VideoPlayStateListener {
        void videoPlay();

        void videoRender();

        void videoPlayError();

        void videoPlayCompleted();

        void videoBufferStart();

        void videoBufferEnd();

        void onInvokeVideoStart();

        void onInvokePause();
    }

    /**
     * Called after every videoStart that passes the network check.
     */
    VideoLookListener mnVideoLookCallback;

    private ShortVideoListener listener;

    public void setMnVideoLookCallback(VideoLookListener mnVideoLookCallback) {
        this.mnVideoLookCallback = mnVideoLookCallback;
    }

    //播放
    public void videoStart() {
        // checkNetwork is false in two cases: connected but not on Wi-Fi with mobile play not
        // allowed, which posts the dialog event, or no connection, which shows a toast. In both
        // cases playback does not start.
        if (!checkNetwork()) {
            if(NetWorkUtils.hasNetWorkConection(AppContextHolder5.context())){
                if(!NetWorkUtils.hasWifiConnection(AppContextHolder5.context())){
                    if(!ALLOW_234G_PLAY){
                        showNetworkStateDialog();
                    }
                }
            }else {  //无网络的情况
                ToastUtils.showCenterMessage("请检查网络");
            }
            return;
        }
        removeLodingAnimation();
        FrescoImageUtils.setImageUri(iv_video_loding, R.drawable.tp_fx_zt3x);
        Log.e(LOG_TAG, duiaVideo.getDuration() + "");
        // A duration below 1 means the clip has not loaded yet, so the spinner shows and a start
        // is counted; e.g. duration 0 shows the spinner, duration 15000 just shows the pause icon.
        if (duiaVideo.getDuration() < 1) {
            showLodingView();
            VideoStatistics.onShotVideoStart(getContext());
        } else {
            removeLodingAnimation();
            FrescoImageUtils.setImageUri(iv_video_loding, R.drawable.tp_fx_zt3x);
        }
        duiaVideo.start();

        if (onVideoPlayStateChangeListener != null) {
            onVideoPlayStateChangeListener.onInvokeVideoStart();
        }

        //播放回调
        if(null != mnVideoLookCallback){
            mnVideoLookCallback.onVideoLookCallback();
            // Logs the line number read from the current thread's stack trace.
            com.tencent.mars.xlog.Log.e("videoPlayProgress>>[i]>>", "", false,
                    "小视频统计" + "ShortVideoView"
                    + ">>行数:" + Thread.currentThread().getStackTrace()[2].getLineNumber());
        }
    }



    //用户未主动暂停时才播放
    public void softVideoStart() {
        // isUserPause is set only when the icon pauses playback and is cleared by an icon start or
        // by stop, so an automatic resume never overrides a pause the user chose.
        if (!isUserPause)
            videoStart();
    }

    /**
     * Leaves isUserPause unchanged, so a later softVideoStart will resume after this pause.
     */
    public void pause() {
        duiaVideo.pause();
        FrescoImageUtils.setImageUri(iv_video_loding, R.drawable.tp_fx_bf3x);

        if (onVideoPlayStateChangeListener != null) {
            onVideoPlayStateChangeListener.onInvokePause();
        }
    }

    public void setVideoUrl(String videoUrl) {
        // The cover image shows until the player's videoRender callback hides it.
        iv_first.setVisibility(VISIBLE);
        this.videoUrl = videoUrl;
        duiaVideo.setDataSource(videoUrl);
    }

    public boolean videoPlayState() {
        return duiaVideo.isPlaying();
    }


    public void setSeekTo(int time) {
        duiaVideo.seekTo(time);
    }

    public void stop() {
        // Clears any user pause, shows the play icon and rewinds to 0 without releasing the
        // source.
        isUserPause = false;
        removeLodingAnimation();
        FrescoImageUtils.setImageUri(iv_video_loding, R.drawable.tp_fx_bf3x);
        duiaVideo.pause();
        duiaVideo.seekTo(0);
    }

    public void reset() {
        duiaVideo.pause();
        // Asks the player to start from zero through its own flag instead of seeking now, and
        // clears tonji.
        duiaVideo.setSeektoZero(true);
        tonji = false;
    }

    public void setFirstPicUrl(String url) {
        FrescoImageUtils.setImageUri(iv_first, url);
    }

    Runnable mTimerForSecondClick = new Runnable() {
        // Posted 250 ms after an up that ended a first tap; if no second down has cleared
        // mIsWaitDoubleClick by then, the tap counts as a single click.
        public void run() {
            if (mIsWaitDoubleClick) {
                Log.e(LOG_TAG, "The mTimerForSecondClick has executed,so as a singleClick");
                // Timer has finished,should call onClick
                if (listener != null) {
                    listener.onSingleClick();
                }
                mIsWaitDoubleClick = false;
            } else {
                // double click executed
                Log.e(LOG_TAG, "The mTimerForSecondClick has executed, the doubleclick has executed ,so do thing");
            }
        }
    };

    /**
     * True from a first down until the single-click timer runs, a second quick down arrives, or
     * the finger moves beyond MAX_DISTANCE_FOR_CLICK.
     */
    boolean mIsWaitDoubleClick = false;
    private static final int MAX_INTERVAL_FOR_CLICK = 250;
    private static final int MAX_DISTANCE_FOR_CLICK = 100;
    /**
     * Uptime stamps of the two latest downs, oldest first; each down shifts the older one out and
     * appends the new one.
     */
    long[] mHints = new long[2];
    int mDownX = 0;
    int mDownY = 0;
    int mTempX = 0;
    int mTempY = 0;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            mDownX = (int) event.getX();
            mDownY = (int) event.getY();
            // Drops the oldest stamp and records this down, e.g. downs at 1000 and 1300 leave
            // [1000, 1300].
            System.arraycopy(mHints, 1, mHints, 0, mHints.length - 1);
            mHints[mHints.length - 1] = SystemClock.uptimeMillis();
            // Compares now with the previous down: 1300 - 1000 = 300 ≤ 500, a double tap. On the
            // first down mHints[0] is 0, so the difference is the whole uptime and the tap waits
            // as a single. Repeated fast tapping gives a double tap on every down after the first.
            if (SystemClock.uptimeMillis() - mHints[0] <= 500) {
                mIsWaitDoubleClick = false;// 不触发单击事件
                removeCallbacks(mTimerForSecondClick);
                addHeartView(mDownX, mDownY);
                if (listener != null) {
                    listener.onDoubleClick();
                }
                // Returning here leaves mIsWaitDoubleClick false, so the matching up posts no
                // single-click timer.
                return true;
            } else {
                mIsWaitDoubleClick = true;
            }
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            mTempX = (int) event.getX();
            mTempY = (int) event.getY();
            // Moving more than 100 px on either axis turns the gesture into a non-click and
            // cancels any pending single click.
            if (Math.abs(mTempX - mDownX) > MAX_DISTANCE_FOR_CLICK || Math.abs(mTempY - mDownY) > MAX_DISTANCE_FOR_CLICK) {
                mIsWaitDoubleClick = false;// 不触发单击事件
                removeCallbacks(mTimerForSecondClick);
                Log.e(LOG_TAG, "The move distance too far:cancel the click");
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            mTempX = (int) event.getX();
            mTempY = (int) event.getY();
            if (Math.abs(mTempX - mDownX) > MAX_DISTANCE_FOR_CLICK || Math.abs(mTempY - mDownY) > MAX_DISTANCE_FOR_CLICK) {
                mIsWaitDoubleClick = false;// 不触发事件
                removeCallbacks(mTimerForSecondClick);
                Log.e(LOG_TAG, "The touch down and up distance too far:cancel the click");
            } else {
                // The timer is posted on up, not down, so the 250 ms wait starts when the finger
                // lifts.
                if (mIsWaitDoubleClick) {
                    postDelayed(mTimerForSecondClick, MAX_INTERVAL_FOR_CLICK);
                }
            }

        }
        // Consuming every event keeps this view receiving the rest of the gesture.
        return true;
    }

    /**
     * Places the icon so its bottom centre sits at the touch point, then plays the show set, the
     * hide set, and removes the image. Example: a 100x80 icon tapped at (300, 400) gets leftMargin
     * 250 and topMargin 320.
     */
    public void addHeartView(float x, float y) {
        LayoutParams layoutparams = new LayoutParams(icon.getIntrinsicWidth(),
                icon.getIntrinsicHeight());
        layoutparams.leftMargin = (Float.valueOf(x - icon.getIntrinsicWidth() / 2)).intValue();
        layoutparams.topMargin = (Float.valueOf(y - icon.getIntrinsicHeight())).intValue();
        ImageView image = new ImageView(getContext());
        image.setScaleType(ImageView.ScaleType.MATRIX);
        image.setImageMatrix(new Matrix());
        image.setImageDrawable(icon);
        image.setLayoutParams(layoutparams);
        image.setRotation(getRandomRotate());
        addView(image);
        final AnimatorSet showAnimSet = getShowAnimSet(image);
        final AnimatorSet hideAnimSet = getHideAnimSet(image);
        showAnimSet.start();
        // The listeners are added after start, but the animation can only end on a later frame, so
        // both still fire.
        showAnimSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                hideAnimSet.start();
            }
        });
        hideAnimSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                removeView(image);
            }
        });
    }

    public float getRandomRotate() {
        // nextInt(40) gives 0 to 39, so the tilt ranges from -20 to 19 degrees.
        return Float.valueOf(new Random().nextInt(40) - 20);
    }

    public AnimatorSet getShowAnimSet(ImageView view) {
        // Over 100 ms the image shrinks from 1.2x to its natural size.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", 1.2f, 1.0f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", 1.2f, 1.0f);

        AnimatorSet set = new AnimatorSet();
        set.playTogether(scaleX, scaleY);
        set.setDuration(100);

        return set;
    }

    public AnimatorSet getHideAnimSet(ImageView view) {
        // Over 500 ms the image fades to 0.1 alpha, doubles in size and rises 150 px together.
        ObjectAnimator alpha = ObjectAnimator.ofFloat(view, "alpha", 1.0f, 0.1f);
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", 1.0f, 2.0f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", 1.0f, 2.0f);
        ObjectAnimator translationY = ObjectAnimator.ofFloat(view, "translationY", 0.0f, -150.0f);

        AnimatorSet set = new AnimatorSet();
        set.playTogether(alpha, scaleX, scaleY, translationY);
        set.setDuration(500);

        return set;
    }


    private String LOG_TAG = "ShortVideoView";

    private ProgressBar progress;

    public ShortVideoView(Context context) {
        this(context, null);
    }

    public ShortVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Field initializers run before this body, so the attribute values read here are not reset by
     * the = 0 defaults below. They must be read before initView, which uses shortVideoViewCorners
     * and fullscreenstate.
     */
    public ShortVideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.shortvideoview);
        duiaVideoCorners = ta.getInt(R.styleable.shortvideoview_duiavideocorners, 0);
        shortVideoViewCorners = ta.getInt(R.styleable.shortvideoview_shortvideoviewcorners, 0);
        fullscreenstate = ta.getBoolean(R.styleable.shortvideoview_fullscreenstate, false);
        initView(context);
    }

    private int duiaVideoCorners = 0;

    private int shortVideoViewCorners = 0;

    private boolean isUserPause = false;

    /**
     * One radius serves both the player's own corners and this view's clip in dispatchDraw;
     * invalidate redraws with the new clip.
     */
    public void setShortVideoViewCorners(int corners) {
        shortVideoViewCorners = corners;
        duiaVideo.setrCorners(corners);
        invalidate();
    }

    public void hidenBtnView() {
        ll_btn.setVisibility(View.GONE);
    }

    public void showBtnView() {
        ll_btn.setVisibility(View.VISIBLE);
    }

    //初始化view
    public void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.tp_short_video_layout, this);
        iv_first = findViewById(R.id.iv_first);
        iv_full_screen = findViewById(R.id.iv_full_screen);
        iv_full_screen.setVisibility(fullscreenstate ? View.VISIBLE : View.GONE);
        //圆角
        duiaVideo = findViewById(R.id.duiaVideo);
        duiaVideo.setrCorners(shortVideoViewCorners);
        duiaVideo.setFocusable(false);
        icon = getResources().getDrawable(R.drawable.tp_fx_zan3x);

        iv_video_loding = findViewById(R.id.iv_video_loding);
        FrescoImageUtils.setImageUri(iv_video_loding, R.drawable.tp_fx_bf3x);

        progress = findViewById(R.id.progress);
        ll_btn = findViewById(R.id.ll_btn);
        initListener();
    }

    private void initListener() {
        // Registers the callbacks with VideoTransferManager for this player instance.
        VideoTransferManager.getInstance().setiVideoViewCallBack(duiaVideo, new IVideoViewCallBack() {

            @Override
            public void videoPlay() {
                removeLodingAnimation();
                FrescoImageUtils.setImageUri(iv_video_loding, R.drawable.tp_fx_zt3x);
                Log.e(LOG_TAG, "视频播放ing");
                if (onVideoPlayStateChangeListener != null) {
                    onVideoPlayStateChangeListener.videoPlay();
                }
            }

            @Override
            public void videoRender() {
                removeLodingAnimation();
                // The first rendered frame hides the cover image shown by setVideoUrl or
                // setVideoId.
                iv_first.setVisibility(View.GONE);
                FrescoImageUtils.setImageUri(iv_video_loding, R.drawable.tp_fx_zt3x);
                Log.e(LOG_TAG, "视频开始播放");
                // The progress bar counts whole seconds, matching videoPlayProgress; e.g. 15300 ms
                // gives a max of 15.
                progress.setMax(new Double(duiaVideo.getDuration() / 1000).intValue());
                if (onVideoPlayStateChangeListener != null) {
                    onVideoPlayStateChangeListener.videoRender();
                }
            }

            @Override
            public void videoPlayCompleted() {
                Log.e(LOG_TAG, "视频播放完成");
                if (listener != null) {
                    listener.onVideoPlayEnd();
                }
                duiaVideo.seekTo(0);
                duiaVideo.start();

                //视频播放统计
                VideoStatistics.onShotVideoStart(getContext());
            }

            @Override
            public void videoPlayError() {
                Log.e(LOG_TAG, "视频播放出错");
            }

            @Override
            public void videoBufferStart() {
                // Buffering replaces the icon with the spinning loading image until
                // videoBufferEnd.
                showLodingView();
                Log.e(LOG_TAG, "视频缓冲开始");
                if (onVideoPlayStateChangeListener != null) {
                    onVideoPlayStateChangeListener.videoBufferStart();
                }
            }

            @Override
            public void videoBufferEnd() {
                Log.e(LOG_TAG, "视频缓冲结束");
                if (onVideoPlayStateChangeListener != null) {
                    onVideoPlayStateChangeListener.videoBufferEnd();
                }
                // After buffering the icon follows the player's real state, not the state before
                // buffering.
                removeLodingAnimation();
                if (duiaVideo.isPlaying()) {
                    FrescoImageUtils.setImageUri(iv_video_loding, R.drawable.tp_fx_zt3x);
                } else {
                    FrescoImageUtils.setImageUri(iv_video_loding, R.drawable.tp_fx_bf3x);
                }
            }

            @Override
            public void videoPlayProgress(long time) {
                // Milliseconds are cut to whole seconds, e.g. 4700 becomes 4.
                int i = new Double(time / 1000).intValue();
                progress.setProgress(i);
            }

            @Override
            public void videoPlayTimeStr(String s) {
            }
        });

        // Tapping the icon toggles playback, and the toggle decides isUserPause, which
        // softVideoStart checks. This path skips the network check in videoStart.
        iv_video_loding.setOnClickListener(view -> {
            if (duiaVideo.isPlaying()) {
                duiaVideo.pause();
                if (listener != null) {
                    listener.onClickPause();
                }
                isUserPause = true;
                removeLodingAnimation();
                FrescoImageUtils.setImageUri(iv_video_loding, R.drawable.tp_fx_bf3x);
            } else {
                isUserPause = false;
                if (listener != null) {
                    listener.onClickStart();
                } else {
                    duiaVideo.start();
                    removeLodingAnimation();
                    FrescoImageUtils.setImageUri(iv_video_loding, R.drawable.tp_fx_zt3x);
                }

            }
        });

        // Only forwards the tap; the view does not change its own layout for full screen.
        iv_full_screen.setOnClickListener(view -> {
            if (onFullScreenListener != null) {
                onFullScreenListener.onClick();
            }
        });
    }

    public ShortVideoView.FullScreenListener onFullScreenListener;

    private boolean fullscreenstate;

    /**
     * Sets the field and the button's visibility together so they stay in step after construction.
     */
    public void setFullscreenstate(boolean fullscreenstate) {
        this.fullscreenstate = fullscreenstate;
        if (fullscreenstate) {
            iv_full_screen.setVisibility(View.VISIBLE);
        } else {
            iv_full_screen.setVisibility(View.GONE);
        }

    }

    /**
     * Swaps the icon for the loading image and spins it. removeLodingAnimation only stops the
     * spin, so callers must set the play or pause image afterwards.
     */
    private void showLodingView() {
        FrescoImageUtils.setImageUri(iv_video_loding, R.drawable.tp_loading_103x);
        Animation animation = AnimationHelper.getRotateAnimation(getContext());
        iv_video_loding.startAnimation(animation);
    }

    public void removeLodingAnimation() {
        iv_video_loding.clearAnimation();
    }

    public void setFullScreenImg(int resId) {
        FrescoImageUtils.setImageUri(iv_full_screen, resId);
    }

    //视频 ID
    public void setVideoId(String videoId) {
        // Shows the cover again and passes the id to the player with its flag set to true.
        iv_first.setVisibility(VISIBLE);
        this.videoId = videoId;
        duiaVideo.setVideoId(videoId, true);
    }

    public String getVideoId() {
        return this.videoId;
    }

    boolean tonji = false;

    public ShortVideoView.VideoPlayStateListener onVideoPlayStateChangeListener;

    private String videoUrl;

    public void setShortVideoListener(ShortVideoView.ShortVideoListener listener) {
        this.listener = listener;
    }

    public void setOnFullScreenListener(ShortVideoView.FullScreenListener onFullScreenListener) {
        this.onFullScreenListener = onFullScreenListener;
    }

    public void setOnVideoPlayStateChangeListener(ShortVideoView.VideoPlayStateListener onVideoPlayStateChangeListener) {
        this.onVideoPlayStateChangeListener = onVideoPlayStateChangeListener;
    }


    public DuiaIjkVideoView getVideoView() {
        return duiaVideo;
    }

    /**
     * 按圆角裁剪子view的绘制区域
     *
     * @param canvas canvas
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        Path path = new Path();
        RectF rectF = new RectF(0, 0, this.getMeasuredWidth(), this.getMeasuredHeight());
        path.addRoundRect(rectF, ScreenUtil.dip2px(getContext(), shortVideoViewCorners), ScreenUtil.dip2px(getContext(), shortVideoViewCorners), Path.Direction.CW);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            canvas.clipPath(path);
        } else {
            canvas.clipPath(path, Region.Op.REPLACE);
        }
        super.dispatchDraw(canvas);
    }

    /**
     * Returns true on Wi-Fi, ALLOW_234G_PLAY on any other connection, and false with no
     * connection.
     */
    private boolean checkNetwork() {
        boolean netWorkCCperation = false;
        if (NetWorkUtils.hasNetWorkConection(AppContextHolder5.context())) {
            if (NetWorkUtils.hasWifiConnection(AppContextHolder5.context())) {
                netWorkCCperation = true;
            } else {
                netWorkCCperation = ALLOW_234G_PLAY;
            }
        }
        return netWorkCCperation;
    }

    /**
     * Posts a LoginStateEvent with NETWORK_STATE_DIALOG on the event bus; this view does not show
     * a dialog itself, it relies on a subscriber to do so.
     */
    private void showNetworkStateDialog() {
        LoginStateEvent event = new LoginStateEvent();
        event.state = LoginStateEvent.NETWORK_STATE_DIALOG;
        EventBusHelper.post(event);
    }


}
