/*
 * Wraps a player view in a clipped, rounded frame for looping short clips, with a cover image, a
 * play/loading button, a progress bar and a full-screen button. The constructor reads styled
 * attributes, inflates the layout and registers a player callback. That callback swaps the button
 * image, hides the cover once frames render, feeds the progress bar in whole seconds and restarts
 * the clip when it ends. Callers set a source with setVideoId or setVideoUrl, then call
 * videoStart, which plays only on Wi-Fi or when the static ALLOW_234G_PLAY flag is set. Touches
 * are split into single and double taps; a double tap floats an animated heart at the touch point,
 * and taps, pauses, starts and refused network starts are reported through three listener
 * interfaces.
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
import unnamed.FrescoImageUtils;
import unnamed.ToastUtils;
import com.evdanix.video.ijk.DuiaIjkVideoView;
import com.evdanix.videotransfer.VideoTransferManager;
import com.evdanix.wulivideo.core.utils.AnimationHelper;
import com.evdanix.wulivideo.core.utils.VideoStatistics;
import com.facebook.drawee.view.SimpleDraweeView;

import duia.duiaapp.wulivideo.R;

import java.util.Random;

import com.evdanix.videotransfer.callback.IVideoViewCallBack;

/**
 * 背景看板短视频播放view
 */

public class MarkShortVideoView extends FrameLayout {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;
    /**
     * Static, so one setting covers every instance; checkNetwork reads it to allow playback on a
     * connection that is not Wi-Fi.
     */
    public static boolean ALLOW_234G_PLAY = false;//是否允许非wifi播放
    /**
     * Delay in ms before an unanswered first tap is reported as a single click.
     */
    private static final int MAX_INTERVAL_FOR_CLICK = 250; //最大的单击事件间隔
    /**
     * Pixel tolerance on each axis between the press point and later move or release points;
     * beyond it the pending tap is cancelled.
     */
    private static final int MAX_DISTANCE_FOR_CLICK = 100; //最大的单击移动间隔
    public FullScreenListener onFullScreenListener;
    public VideoPlayStateListener onVideoPlayStateChangeListener;
    public LinearLayout ll_btn;
    /**
     * Set together with orientation through setOrientation.
     */
    public float realWidth;
    public float realHeight;
    public String videoId; //视频ID
    /**
     * 双击的相关
     */
    boolean mIsWaitDoubleClick = false;//是否等待第二次点击
    private String LOG_TAG = "ShortVideoView";
    private SimpleDraweeView iv_first;
    private SimpleDraweeView iv_full_screen;
    private ShortVideoListener listener; // 用于和多视频封装的接口
    private SimpleDraweeView iv_video_loding;
    private ProgressBar progress;
    private int duiaVideoCorners = 0; //视频的圆角
    /**
     * Radius in dp used both for the player view's corners and for the clip applied in
     * dispatchDraw.
     */
    private int shortVideoViewCorners = 0;//泡泡的圆角
    private boolean fullscreenstate;//是否可以全屏显示;
    public int orientation;
    /**
     * Set when the user pauses with the play button; softVideoStart skips starting while it is
     * true, and only the play button and stop clear it.
     */
    private boolean isUserPause = false;//是不是用户主动的暂停
    /**
     * Loaded once in initView and shared by every heart that addHeartView adds.
     */
    private Drawable icon; // 动图显示的icon
    /**
     * 双击改变布局部分
     */
    //存储点击的时间的变量
    long[] mHints = new long[2];
    //按下时的x与y坐标
    int mDownX = 0;
    int mDownY = 0;
    //移动或抬起时的x与y坐标
    int mTempX = 0;
    int mTempY = 0;
    private String videoUrl;
    /**
     * 如果延时时间到，并且没有第二次点击、那么执行此Runnable，做单击
     */
    Runnable mTimerForSecondClick = new Runnable() {
        // Posted 250 ms after a qualifying release; if no second press cleared mIsWaitDoubleClick
        // in the meantime, it reports a single click and clears the flag so the click is reported
        // once.
        @Override
        public void run() {
            if (mIsWaitDoubleClick) {
                Log.e(LOG_TAG, "The mTimerForSecondClick has executed,so as a singleClick");
                if (listener != null) {
                    listener.onSingleClick();
                }
                mIsWaitDoubleClick = false;
            } else {
                Log.e(LOG_TAG, "The mTimerForSecondClick has executed, the doubleclick has executed ,so do thing");
            }
        }
    };
    /**
     * Player view taken from the inflated layout; all playback calls go to it, and its callback is
     * registered in initListener.
     */
    private DuiaIjkVideoView duiaVideo;

    /**
     * Attributes must be read before initView, because initView uses fullscreenstate and
     * shortVideoViewCorners to configure the inflated children. The one- and two-argument
     * constructors lead here; with no attributes the defaults 0, 0 and false apply.
     */
    public MarkShortVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.shortvideoview);
        duiaVideoCorners = typedArray.getInt(R.styleable.shortvideoview_duiavideocorners, 0);
        shortVideoViewCorners = typedArray.getInt(R.styleable.shortvideoview_shortvideoviewcorners, 0);
        fullscreenstate = typedArray.getBoolean(R.styleable.shortvideoview_fullscreenstate, false);
        initView(context);
    }

    public void setOrientation(int orientation, float realWidth, float realHeight) {
        this.orientation = orientation;
        this.realWidth = realWidth;
        this.realHeight = realHeight;
    }

    public int getOrientation() {
        return orientation;
    }

    public MarkShortVideoView(Context context) {
        this(context, null);
    }

    public MarkShortVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    /**
     * Applies the same visibility rule as initView, so the full-screen button can be shown or
     * hidden after inflation.
     */
    public void setFullscreenstate(boolean fullscreenstate) {
        this.fullscreenstate = fullscreenstate;
        if (fullscreenstate) {
            iv_full_screen.setVisibility(VISIBLE);
        } else {
            iv_full_screen.setVisibility(GONE);
        }
    }

    /**
     * Updates the player's corners and the field read by dispatchDraw; invalidate makes the frame
     * redraw with the new clip radius.
     */
    public void setShortVideoViewCorners(int shortVideoViewCorners) {
        this.shortVideoViewCorners = shortVideoViewCorners;
        duiaVideo.setrCorners(shortVideoViewCorners);
        invalidate();
    }

    public void hidenBtnView() {
        ll_btn.setVisibility(GONE);
    }

    public void showBtnView() {
        ll_btn.setVisibility(VISIBLE);
    }

    /**
     * Inflates into this frame itself, so findViewById finds the inflated children; the other
     * methods dereference these views. The play button starts out showing the play image.
     */
    public void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.tp_mark_short_video_layout, this);
        iv_first = (SimpleDraweeView) findViewById(R.id.iv_first);
        iv_full_screen = (SimpleDraweeView) findViewById(R.id.iv_full_screen);
        if (fullscreenstate) {
            iv_full_screen.setVisibility(VISIBLE);
        } else {
            iv_full_screen.setVisibility(GONE);
        }
        duiaVideo = (DuiaIjkVideoView) findViewById(R.id.duiaVideo);
        duiaVideo.setrCorners(shortVideoViewCorners);
        duiaVideo.setFocusable(false);
        icon = getResources().getDrawable(R.drawable.tp_fx_zan3x);
        iv_video_loding = (SimpleDraweeView) findViewById(R.id.iv_video_loding);
        FrescoImageUtils.setImageUri(iv_video_loding, R.drawable.tp_mark_play);
        progress = (ProgressBar) findViewById(R.id.progress);
        ll_btn = (LinearLayout) findViewById(R.id.ll_btn);
        initListener();
    }

    /**
     * 初始化Listener (播放器回调时间处理)
     */
    private void initListener() {
        //================================播放器视频播放状态回调开始=========================================
        VideoTransferManager.getInstance().setiVideoViewCallBack(duiaVideo, new IVideoViewCallBack() {
            // Stops the spinner and makes the button transparent so the playing clip is not
            // covered.
            @Override
            public void videoPlay() {
                removeLodingAnimation();
                FrescoImageUtils.setImageUri(iv_video_loding, R.color.translate);
                Log.e(LOG_TAG, "视频播放ing");
                if (onVideoPlayStateChangeListener != null) {
                    onVideoPlayStateChangeListener.videoPlay();
                }
            }

            // First frame on screen: hides the cover and sets the progress maximum in whole
            // seconds, e.g. a duration of 12345 ms gives 12, the same unit videoPlayProgress feeds
            // in.
            @Override
            public void videoRender() {
                removeLodingAnimation();
                iv_first.setVisibility(GONE);
                FrescoImageUtils.setImageUri(iv_video_loding, R.color.translate);
                Log.e(LOG_TAG, "视频开始播放");
                progress.setMax(new Double(duiaVideo.getDuration() / 1000).intValue());
                if (onVideoPlayStateChangeListener != null) {
                    onVideoPlayStateChangeListener.videoRender();
                }
            }

            // Loops the clip: the listener hears the end, playback restarts from 0 and another
            // start statistic is recorded, so every loop counts as a start.
            @Override
            public void videoPlayCompleted() {
                Log.e(LOG_TAG, "视频播放完成");
                if (listener != null) {
                    listener.onVideoPlayEnd();
                }
                duiaVideo.seekTo(0);
                duiaVideo.start();
                VideoStatistics.onShotVideoStart(getContext());
            }

            @Override
            public void videoPlayError() {
                Log.e(LOG_TAG, "视频播放出错");
            }

            // Shows the rotating loading image until buffering ends or playback begins.
            @Override
            public void videoBufferStart() {
                showLodingView();
                Log.e(LOG_TAG, "视频缓冲开始");
                if (onVideoPlayStateChangeListener != null) {
                    onVideoPlayStateChangeListener.videoBufferStart();
                }
            }

            // After buffering, the button shows nothing while playing and the play image
            // otherwise, so a paused clip still offers a play button.
            @Override
            public void videoBufferEnd() {
                Log.e(LOG_TAG, "视频缓冲结束");
                if (onVideoPlayStateChangeListener != null) {
                    onVideoPlayStateChangeListener.videoBufferEnd();
                }
                removeLodingAnimation();
                if (duiaVideo.isPlaying()) {
                    FrescoImageUtils.setImageUri(iv_video_loding, R.color.translate);
                } else {
                    FrescoImageUtils.setImageUri(iv_video_loding, R.drawable.tp_mark_play);
                }
            }

            // Converts milliseconds to whole seconds, e.g. 65900 becomes 65, to match the maximum
            // set in videoRender.
            @Override
            public void videoPlayProgress(long position) {
                int curPosition = new Double(position / 1000).intValue();
                progress.setProgress(curPosition);
            }

            @Override
            public void videoPlayTimeStr(String timeStr) {
            }
        });
        //================================播放器视频播放状态回调结束=========================================
        //播放按钮的点击监听
        iv_video_loding.setOnClickListener(new OnClickListener() {
            // Toggles playback. Pausing sets isUserPause so softVideoStart will not resume.
            // Starting clears it; when a ShortVideoListener is set, starting is left to that
            // listener, otherwise the player is started here and the button is cleared.
            @Override
            public void onClick(View v) {
                if (duiaVideo.isPlaying()) {
                    duiaVideo.pause();
                    if (listener != null) {
                        listener.onClickPause();
                    }
                    isUserPause = true;
                    removeLodingAnimation();
                    FrescoImageUtils.setImageUri(iv_video_loding, R.drawable.tp_mark_play);
                } else {
                    isUserPause = false;
                    if (listener != null) {
                        listener.onClickStart();
                    } else {
                        duiaVideo.start();
                        removeLodingAnimation();
                        FrescoImageUtils.setImageUri(iv_video_loding, R.color.translate);
                    }
                }

            }
        });
        //全屏按钮的点击监听
        iv_full_screen.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onFullScreenListener != null) {
                    onFullScreenListener.onClick();
                }
            }
        });
    }

    /**
     * Swaps in the loading image and spins it; removeLodingAnimation only stops the spin and
     * leaves the image, so callers set the next image themselves.
     */
    private void showLodingView() {
        FrescoImageUtils.setImageUri(iv_video_loding, R.drawable.tp_mark_play_loading);
        Animation animation = AnimationHelper.getRotateAnimation(getContext());
        iv_video_loding.startAnimation(animation);
    }

    public void removeLodingAnimation() {
        iv_video_loding.clearAnimation();
    }

    public void setFullScreenImg(int imgId) {
        FrescoImageUtils.setImageUri(iv_full_screen, imgId);
    }

    /**
     * 用户界面点击
     *
     * @param event
     * @return
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // On each press the pair shifts left and the new uptime goes last, so mHints[0] is the
        // previous press. Presses at 1000 and 1400 ms differ by 400 <= 500, a double tap; a third
        // press at 1800 is compared with 1400 and is another double tap. The pending single click
        // is cancelled.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {//刚按下去的瞬间，判断是否第二次点击；
            mDownX = (int) event.getX();
            mDownY = (int) event.getY();
            System.arraycopy(mHints, 1, mHints, 0, mHints.length - 1);
            mHints[mHints.length - 1] = SystemClock.uptimeMillis();
            if (SystemClock.uptimeMillis() - mHints[0] <= 500) {//如果两次点击时间间隔不超过500毫秒 那么算双击
                mIsWaitDoubleClick = false;//告诉延时任务不再按单击处理
                removeCallbacks(mTimerForSecondClick);//双击时直接取消第一次点击的延时事件
                addHeartView(mDownX, mDownY);
                if (listener != null) {
                    listener.onDoubleClick();
                }
                // Returns without arming a single click for this press.
                return true;//单独写双击操作
            } else {//第一次按下
                // First press of a possible pair; the single click is only scheduled when the
                // finger is released.
                mIsWaitDoubleClick = true;
            }
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {//防止误判的，判断当前点击坐标和按下去的坐标如果相差过大，就取消第一次点击的延时事件
            mTempX = (int) event.getX();
            mTempY = (int) event.getY();
            if (Math.abs(mTempX - mDownX) > MAX_DISTANCE_FOR_CLICK || Math.abs(mTempY - mDownY) > MAX_DISTANCE_FOR_CLICK) {
                //如果移动距离大于了最大值
                mIsWaitDoubleClick = false;//取消本次点击
                removeCallbacks(mTimerForSecondClick);
                Log.e(LOG_TAG, "The move distance too far:cancel the click");
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP) {//如果移动距离不大就抬起，延时250毫秒执行单击事件，如果期间有第二次按下就会取消这次延时执行
            mTempX = (int) event.getX();
            mTempY = (int) event.getY();
            if (Math.abs(mTempX - mDownX) <= MAX_DISTANCE_FOR_CLICK && Math.abs(mTempY - mDownY) <= MAX_DISTANCE_FOR_CLICK) {
                //如果小于定义的最大距离 就延时
                if (mIsWaitDoubleClick) {
                    postDelayed(mTimerForSecondClick, MAX_INTERVAL_FOR_CLICK);//如果没有第二次点击会触发单击事件
                }
            } else {
                mIsWaitDoubleClick = false;//取消本次点击
                removeCallbacks(mTimerForSecondClick);
                Log.e(LOG_TAG, "The touch down and up distance too far:cancel the click");
            }
        }
        // Every event is consumed; a view that does not consume the press does not receive the
        // move and release events that follow.
        return true;
    }

    /**
     * @param x 点击位置的x坐标
     * @param y 点击位置的y坐标
     */
    public void addHeartView(float x, float y) {
        // Centres the heart horizontally on the tap with its bottom edge at the tap: a 90x90 icon
        // at (300, 400) gets margins 255 and 310.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
        layoutParams.leftMargin = Float.valueOf(x - (icon.getIntrinsicWidth() / 2)).intValue();
        layoutParams.topMargin = Float.valueOf(y - (icon.getIntrinsicHeight())).intValue();
        final ImageView heart = new ImageView(getContext());
        // An identity matrix with the MATRIX scale type draws the drawable unscaled from the
        // top-left corner.
        heart.setScaleType(ImageView.ScaleType.MATRIX);
        heart.setImageMatrix(new Matrix());
        heart.setImageDrawable(icon);
        heart.setLayoutParams(layoutParams);
        heart.setRotation(getRandomRotate());
        addView(heart);
        final AnimatorSet showAnimSet = getShowAnimSet(heart);
        final AnimatorSet hideAnimSet = getHideAnimSet(heart);
        showAnimSet.start();
        // The listener is attached just after start, but animator end callbacks arrive on later
        // frames, so it still fires. Show and hide take 600 ms in all before the heart is removed.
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
                removeView(heart);
            }
        });

    }

    public float getRandomRotate() {
        // nextInt(40) yields 0 to 39, so the tilt runs from -20 to 19 degrees.
        return Float.valueOf(new Random().nextInt(40) - 20);
    }

    /**
     * Pop-in: shrinks from 1.2 times to normal size in 100 ms.
     */
    public AnimatorSet getShowAnimSet(ImageView view) {
        ObjectAnimator animatorScaleX = ObjectAnimator.ofFloat(view, "scaleX", 1.2f, 1.0f);
        ObjectAnimator animatorScaleY = ObjectAnimator.ofFloat(view, "scaleY", 1.2f, 1.0f);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(animatorScaleX, animatorScaleY);
        set.setDuration(100);
        return set;
    }

    /**
     * Fade-out: over 500 ms the heart fades to 0.1 alpha, doubles in size and rises 150 px.
     */
    public AnimatorSet getHideAnimSet(ImageView view) {
        ObjectAnimator alpha = ObjectAnimator.ofFloat(view, "alpha", 1.0f, 0.1f);
        ObjectAnimator animatorScaleX = ObjectAnimator.ofFloat(view, "scaleX", 1.0f, 2.0f);
        ObjectAnimator animatorScaleY = ObjectAnimator.ofFloat(view, "scaleY", 1.0f, 2.0f);
        ObjectAnimator animatorTranslateY = ObjectAnimator.ofFloat(view, "translationY", 0, -150f);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(alpha, animatorScaleX, animatorScaleY, animatorTranslateY);
        set.setDuration(500);
        return set;
    }

    /**
     * Shows the cover again; it stays until videoRender hides it for the new source.
     */
    public void setVideoId(String videoId) {
        iv_first.setVisibility(VISIBLE);
        this.videoId = videoId;
        duiaVideo.setVideoId(videoId, true);
    }

    public void setFirstPicUrl(String firstPicUrl) {
        FrescoImageUtils.setImageUri(iv_first, firstPicUrl);
    }

    /**
     * Plays only when checkNetwork passes. A duration below 1 means the player has no length yet,
     * so the spinner shows and a start statistic is recorded; otherwise the button is just
     * cleared. On refusal, a mobile connection without permission goes to onChangeNet, and no
     * connection shows a toast.
     */
    public void videoStart() {
        if (checkNetwork()) {
            removeLodingAnimation();
            FrescoImageUtils.setImageUri(iv_video_loding, R.color.translate);
            Log.e(LOG_TAG, duiaVideo.getDuration() + "");
            if (duiaVideo.getDuration() < 1) {
                showLodingView();
                VideoStatistics.onShotVideoStart(getContext());
            } else {
                removeLodingAnimation();
                FrescoImageUtils.setImageUri(iv_video_loding, R.color.translate);
            }
            duiaVideo.start();
            if (onVideoPlayStateChangeListener != null) {
                onVideoPlayStateChangeListener.onInvokeVideoStart();
            }
        } else {
            // Reached only when checkNetwork failed, so a connected device here is on mobile data
            // with ALLOW_234G_PLAY false, provided the network did not change in between.
            if (NetWorkUtils.hasNetWorkConection(AppContextHolder5.context())) {
                if (!NetWorkUtils.hasWifiConnection(AppContextHolder5.context())) {
                    if (!ALLOW_234G_PLAY) {
                        showNetworkStateDialog();
                    }
                }
            } else {
                ToastUtils.showCenterMessage("请检查网络");
            }
        }
    }

    /**
     * Start for automatic resumes: it does nothing after the user paused with the play button.
     */
    public void softVideoStart() {
        if (!isUserPause) {
            videoStart();
        }
    }

    /**
     * Unlike the play button, this does not set isUserPause, so softVideoStart can still resume.
     */
    public void pause() {
        duiaVideo.pause();
        FrescoImageUtils.setImageUri(iv_video_loding, R.drawable.tp_mark_play);
        if (onVideoPlayStateChangeListener != null) {
            onVideoPlayStateChangeListener.onInvokePause();
        }
    }

    /**
     * Sets a direct URL source; like setVideoId, it shows the cover again until the first frame
     * renders.
     */
    public void setVideoUrl(String videoUrl) {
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

    /**
     * Clears isUserPause so the next softVideoStart may play, and resets the button to the play
     * image before stopping the player.
     */
    public void stop() {
        isUserPause = false;
        removeLodingAnimation();
        FrescoImageUtils.setImageUri(iv_video_loding, R.drawable.tp_mark_play);
        duiaVideo.stopPlayback();
    }

    /**
     * Pauses without changing the button image, isUserPause or any listener, then sets the
     * player's seek-to-zero flag.
     */
    public void reset() {
        duiaVideo.pause();
        duiaVideo.setSeektoZero(true);
    }

    public DuiaIjkVideoView getVideoView() {
        return duiaVideo;
    }

    /**
     * Clips all children, the player included, to a rounded rectangle of the measured size whose
     * radius is shortVideoViewCorners dp converted to px. From API 28, clip ops other than
     * intersect and difference are rejected for apps targeting it, so the Path-only overload is
     * used there.
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        float radius = ScreenUtil.dip2px(getContext(), shortVideoViewCorners);
        Path clipPath = new Path();
        RectF rect = new RectF(0, 0, this.getMeasuredWidth(), this.getMeasuredHeight());
        radius = ScreenUtil.dip2px(getContext(), shortVideoViewCorners);
        clipPath.addRoundRect(rect, radius, radius, Path.Direction.CW);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            canvas.clipPath(clipPath);
        } else {
            canvas.clipPath(clipPath, Region.Op.REPLACE);
        }
        super.dispatchDraw(canvas);
    }

    /**
     * True only when connected and either on Wi-Fi or with ALLOW_234G_PLAY set; no connection
     * always gives false.
     */
    private boolean checkNetwork() {
        if (NetWorkUtils.hasNetWorkConection(AppContextHolder5.context())) {
            if (NetWorkUtils.hasWifiConnection(AppContextHolder5.context())) {
                return true;
            } else if (ALLOW_234G_PLAY) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Only forwards to the ShortVideoListener; with no listener, a refused start on mobile data
     * shows nothing.
     */
    private void showNetworkStateDialog() {
        if (listener != null) {
            listener.onChangeNet();
        }
    }


    /**
     * Setting this also changes the play button: from then on, tapping play while stopped calls
     * onClickStart instead of starting the player.
     */
    public void setShortVideoListener(ShortVideoListener listener) {
        this.listener = listener;
    }

    public void setOnFullScreenListener(FullScreenListener onFullScreenListener) {
        this.onFullScreenListener = onFullScreenListener;
    }

    public void setOnVideoPlayStateChangeListener(VideoPlayStateListener onVideoPlayStateChangeListener) {
        this.onVideoPlayStateChangeListener = onVideoPlayStateChangeListener;
    }

    /**
     * 播放器状态监听
     */
    public interface VideoPlayStateListener {
        /**
         * 播放/暂停状态
         */
        void onInvokePause();

        /**
         * onInvokePause comes from pause(), and this one from videoStart after a start the network
         * check approved; the play button sends neither.
         */
        void onInvokeVideoStart();

        /**
         * 视频渲染
         */
        void videoRender();

        void videoPlay();

        void videoPlayCompleted();

        void videoPlayError();

        void videoBufferStart();

        void videoBufferEnd();
    }

    /**
     * Notified only by taps on the full-screen button, which is visible while fullscreenstate is
     * true.
     */
    public interface FullScreenListener {
        void onClick();
    }

    /**
     * 短视频点击与播放事件监听
     */
    public interface ShortVideoListener {

        /**
         * onDoubleClick fires on a press within 500 ms of the previous one, after the heart is
         * added; onSingleClick fires 250 ms after a release that no second press followed.
         */
        void onDoubleClick();

        void onSingleClick();

        /**
         * Sent when videoStart is refused on a connection that is not Wi-Fi.
         */
        void onChangeNet();

        /**
         * Sent before the clip restarts from 0 on completion.
         */
        void onVideoPlayEnd();

        void onClickPause();

        /**
         * Sent instead of starting the player when play is tapped while not playing; onClickPause
         * follows an actual pause.
         */
        void onClickStart();
    }
}
