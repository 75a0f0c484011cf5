/*
 * Runs the controls of a video view and the swap between it and a full-screen copy. Touches on the
 * surface container go through onTouch: a down records the start point, moves past mThreshold pick
 * one mode (seek, volume or brightness) that lasts until the finger lifts, and the lift applies a
 * seek and resets the modes. setStateAndUi is the one place that moves the UI between player
 * states and starts or stops two main-thread timers: a repeating 300 ms progress refresh and a
 * one-shot hide of the controls. Entering full screen builds a new player by reflection, copies
 * shared fields with cloneParams and makes it the shared manager's listener; backFromFull copies
 * them back and makes this view the listener again.
 */
package com.evdanix.modulevideo.video.base;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.evdanix.modulevideo.R;
import com.evdanix.modulevideo.utils.CommonUtil;
import com.evdanix.modulevideo.utils.OrientationUtils;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import java.lang.reflect.Constructor;

/**
 * The controls of a video view (start button, progress bar and times, top and bottom bars, lock,
 * touch gestures for seeking, volume and brightness, the auto-hide timer) and its full-screen
 * copy: {@link #startWindowFullscreen} puts a new player of the same class over the activity's
 * content and hands it the shared player; {@link #backFromFull} takes it back.
 */
public abstract class GSYBaseVideoPlayer extends GSYVideoView implements View.OnClickListener, View.OnTouchListener,
        SeekBar.OnSeekBarChangeListener {

    /**
     * View id given to the full-screen copy so getCurrentPlayer and backFromFull can find it in
     * the activity's content view.
     */
    protected static final int FULLSCREEN_ID = R.id.full_id;
    protected static final int SMALL_ID = R.id.small_id;

    protected View mStartButton;
    protected View mThumbImageView;
    protected ViewGroup mThumbImageViewLayout;
    protected View mLoadingProgressBar;
    protected SeekBar mProgressBar;
    protected ImageView mFullscreenButton;
    protected ImageView mBackButton;
    protected ImageView mLockScreen;
    protected TextView mCurrentTimeTextView;
    protected TextView mTotalTimeTextView;
    protected TextView mTitleTextView;
    protected ViewGroup mTopContainer;
    protected ViewGroup mBottomContainer;
    protected ProgressBar mBottomProgressBar;

    /**
     * Milliseconds the controls stay visible before dismissControlTask hides them.
     */
    protected int mDismissControlTime = 2500;
    /**
     * Pixels a finger must travel from the down point before a seek, volume or brightness gesture
     * starts; brightness steps also need this much vertical travel.
     */
    protected int mThreshold = 80;
    /**
     * Target position in ms built up during a seek gesture and applied in touchSurfaceUp.
     */
    protected int mSeekTimePosition;
    /**
     * Stream volume read when a volume gesture starts; each move adds to this base, not to the
     * last value set.
     */
    protected int mGestureDownVolume;
    protected float mDownX;
    protected float mDownY;
    /**
     * Divisor on the seek distance per pixel; 2 makes a swipe seek half as far. setSeekRatio keeps
     * it above zero.
     */
    protected float mSeekRatio = 1;
    /**
     * Last brightness set by a slide, or -1 until onBrightnessSlide first reads the window's
     * value.
     */
    protected float mBrightnessData = -1;
    /**
     * True from touch down to lift; while set, a progress refresh does not move the seek bar
     * unless forced.
     */
    protected boolean mTouchingProgressBar;
    /**
     * At most one of these three mode flags is set per gesture; touchSurfaceDown and
     * touchSurfaceUp clear all of them.
     */
    protected boolean mChangePosition;
    protected boolean mChangeVolume;
    protected boolean mBrightness;
    protected boolean mFirstTouch;
    /**
     * Whether touch gestures are allowed in the normal view and, on the next line, in the
     * full-screen copy.
     */
    protected boolean mIsTouchWiget = true;
    protected boolean mIsTouchWigetFull = true;
    /**
     * With mLockCurScreen, a locked full-screen copy turns every click and touch into a controls
     * toggle.
     */
    protected boolean mNeedLockFull;
    protected boolean mLockCurScreen;
    protected boolean mShowFullAnimation = true;
    protected boolean mRotateWithSystem = true;
    protected boolean mLockLand;
    protected boolean mFullAnimEnd = true;
    /**
     * True while progressTask should post itself again; cleared by cancelProgressTimer.
     */
    protected boolean mPostProgress;
    /**
     * True while dismissControlTask is pending.
     */
    protected boolean mPostDismiss;
    protected boolean isShowDragProgressTextOnSeekBar;
    /** Set while a mark's detail on the progress bar is shown ({@link #onMarkShow}). */
    protected boolean isMarkDetailShow;
    /** Set when the start button restarts a finished video. */
    protected boolean touchReplay;
    /** When the full-screen copy was last left (ms). */
    protected long mExitFullTime;
    /** Turns the screen for the full-screen button; made on first use. */
    protected OrientationUtils mOrientationUtils;
    /** Set while a touch began outside {@link #getGestureBounds()}: it seeks and slides nothing. */
    private boolean mTouchOutOfBounds;

    /** Made in {@link #init}, which the constructors of the base view run before this class's fields are set. */
    protected Handler mHandler;
    protected GestureDetector gestureDetector;

    /**
     * Refreshes the bar and times every 300 ms for as long as mPostProgress stays set, and only in
     * the playing or paused state.
     */
    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            if (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PAUSE) {
                setTextAndProgress(getGSYVideoManager().getBufferedPercentage(), false);
            }
            if (mPostProgress) {
                // Reposts itself; cancelProgressTimer both clears the flag and removes a pending
                // post, so the loop stops either way.
                mHandler.postDelayed(this, 300);
            }
        }
    };

    /**
     * One-shot hide of the controls; in the normal, error and complete states it hides nothing but
     * still clears mPostDismiss.
     */
    private final Runnable dismissControlTask = new Runnable() {
        @Override
        public void run() {
            if (mCurrentState != CURRENT_STATE_NORMAL && mCurrentState != CURRENT_STATE_ERROR
                    && mCurrentState != CURRENT_STATE_AUTO_COMPLETE) {
                hideAllWidget();
                startDimiss();
            }
            mPostDismiss = false;
        }
    };

    public GSYBaseVideoPlayer(Context context) {
        super(context);
    }

    public GSYBaseVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public GSYBaseVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init(Context context) {
        // Built before super.init so any timer started during the base setup already has a handler
        // on the main looper.
        mHandler = new Handler(Looper.getMainLooper());
        super.init(context);
        // Every lookup may return null when a subclass layout lacks the id, so each listener and
        // later use is null-checked.
        mStartButton = findViewById(R.id.start);
        mTitleTextView = findViewById(R.id.title);
        mBackButton = findViewById(R.id.back);
        mFullscreenButton = findViewById(R.id.fullscreen);
        mProgressBar = findViewById(R.id.progress);
        mCurrentTimeTextView = findViewById(R.id.current);
        mTotalTimeTextView = findViewById(R.id.total);
        mBottomContainer = findViewById(R.id.layout_bottom);
        mTopContainer = findViewById(R.id.layout_top);
        mBottomProgressBar = findViewById(R.id.bottom_progressbar);
        mThumbImageViewLayout = findViewById(R.id.thumb);
        mLockScreen = findViewById(R.id.lock_screen);
        mLoadingProgressBar = findViewById(R.id.loading);
        mTextureViewContainer = findViewById(R.id.surface_container);
        if (mStartButton != null) {
            mStartButton.setOnClickListener(this);
        }
        if (mFullscreenButton != null) {
            mFullscreenButton.setOnClickListener(this);
        }
        if (mProgressBar != null) {
            mProgressBar.setOnSeekBarChangeListener(this);
        }
        if (mBottomContainer != null) {
            mBottomContainer.setOnClickListener(this);
        }
        // The surface container gets both a click and a touch listener; onTouch returns false so
        // the click still reaches onClick.
        if (mTextureViewContainer != null) {
            mTextureViewContainer.setOnClickListener(this);
            mTextureViewContainer.setOnTouchListener(this);
        }
        if (mLockScreen != null) {
            mLockScreen.setVisibility(GONE);
            // The lock toggle does nothing once playback has completed or failed.
            mLockScreen.setOnClickListener(v -> {
                if (mCurrentState == CURRENT_STATE_AUTO_COMPLETE || mCurrentState == CURRENT_STATE_ERROR) {
                    return;
                }
                lockTouchLogic();
            });
        }
        // Fed every surface event at the end of onTouch; double tap acts like the start button,
        // single tap toggles the controls, long press goes to touchLongPress.
        gestureDetector = new GestureDetector(getContext().getApplicationContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                touchDoubleUp(e);
                return super.onDoubleTap(e);
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // A confirmed single tap toggles the controls only when no seek, volume or
                // brightness mode is active.
                if (!mChangePosition && !mChangeVolume && !mBrightness) {
                    onClickUiToggle();
                }
                return super.onSingleTapConfirmed(e);
            }

            @Override
            public void onLongPress(MotionEvent e) {
                super.onLongPress(e);
                touchLongPress(e);
            }
        });
    }

    public abstract void hideAllWidget();

    protected abstract void changeUiToNormal();

    protected abstract void changeUiToPreparingShow();

    protected abstract void changeUiToPlayingShow();

    protected abstract void changeUiToPauseShow();

    protected abstract void changeUiToError();

    protected abstract void changeUiToCompleteShow();

    protected abstract void changeUiToPlayingBufferingShow();

    protected abstract void updateStartImage();

    protected abstract void showWifiDialog();

    protected abstract void showProgressDialog(float deltaX, String seekTime, int seekTimePosition, String totalTime, int totalTimeDuration);

    protected abstract void dismissProgressDialog();

    protected abstract void showVolumeDialog(float deltaY, int volumePercent);

    protected abstract void dismissVolumeDialog();

    protected abstract void showBrightnessDialog(float percent);

    protected abstract void dismissBrightnessDialog();

    protected abstract void onClickUiToggle();

    /** Moves the controls to the state and starts or stops the progress and hide timers. */
    @Override
    protected void setStateAndUi(int state) {
        mCurrentState = state;
        // Each branch pairs the UI change with the timer it needs: playing runs the progress
        // timer, pause keeps the controls up by cancelling the hide timer, complete and normal
        // stop both.
        switch (mCurrentState) {
            case CURRENT_STATE_NORMAL:
                // The shared player is released only when isCurrentMediaListener() holds, so a
                // view that is not the manager's listener does not stop another view's playback.
                if (isCurrentMediaListener()) {
                    cancelProgressTimer();
                    getGSYVideoManager().releaseMediaPlayer();
                    mBuffterPoint = 0;
                    mSaveChangeViewTIme = 0;
                }
                if (mAudioManager != null) {
                    mAudioManager.abandonAudioFocus(onAudioFocusChangeListener);
                }
                cancelProgressTimer();
                changeUiToNormal();
                cancelDismissControlViewTimer();
                break;
            case CURRENT_STATE_PREPAREING:
                resetProgressAndTime();
                changeUiToPreparingShow();
                // Starts the hide countdown as soon as preparing begins.
                startDismissControlViewTimer();
                break;
            case CURRENT_STATE_PLAYING:
                if (isCurrentMediaListener()) {
                    startProgressTimer();
                }
                changeUiToPlayingShow();
                break;
            case CURRENT_STATE_PAUSE:
                startProgressTimer();
                changeUiToPauseShow();
                cancelDismissControlViewTimer();
                break;
            case CURRENT_STATE_ERROR:
                if (isCurrentMediaListener()) {
                    getGSYVideoManager().releaseMediaPlayer();
                }
                changeUiToError();
                break;
            case CURRENT_STATE_AUTO_COMPLETE:
                cancelProgressTimer();
                // On completion both bars are pinned to 100 and the current time copies the total
                // time text, so a last refresh that lagged behind does not show the end short.
                if (mProgressBar != null) {
                    mProgressBar.setProgress(100);
                }
                if (mCurrentTimeTextView != null && mTotalTimeTextView != null) {
                    mCurrentTimeTextView.setText(mTotalTimeTextView.getText());
                }
                if (mBottomProgressBar != null) {
                    mBottomProgressBar.setProgress(100);
                }
                changeUiToCompleteShow();
                cancelDismissControlViewTimer();
                break;
            case CURRENT_STATE_PLAYING_BUFFERING_START:
                changeUiToPlayingBufferingShow();
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        // Locked full screen: any click only toggles the controls and restarts the hide timer.
        if (mIfCurrentIsFullscreen && mLockCurScreen && mNeedLockFull) {
            onClickUiToggle();
            startDismissControlViewTimer();
            return;
        }
        if (i == R.id.start) {
            clickStartIcon();
        } else if (i == R.id.surface_container && mCurrentState == CURRENT_STATE_ERROR) {
            startPrepare();
        } else if (i == R.id.surface_container) {
            startDismissControlViewTimer();
        }
    }

    /** What the controls show once the hide timer ran out (the bars are already hidden). */
    protected void startDimiss() {
        setViewShowState(mLockScreen, GONE);
    }

    /** Whether playing may start without asking first (false on a mobile network). */
    protected boolean startCheckWifiPass() {
        return !isShowNetConfirm();
    }

    /** The area of this view in which touches seek and change volume or brightness. */
    protected Rect getGestureBounds() {
        return new Rect(0, 0, getWidth(), getHeight());
    }

    /** A mark's detail on the progress bar opened (true) or closed. */
    protected void onMarkShow(boolean isShow) {
        isMarkDetailShow = isShow;
    }

    /** Sets the controls up for the given state. */
    protected void setControlView(boolean isOnlyOne, int currentState) {
        setStateAndUi(currentState);
    }

    /** Fills the constraint set that lays out the player's controls (from its layout's root). */
    protected void af(ConstraintSet set) {
        View root = getChildAt(0);
        if (root instanceof ConstraintLayout) {
            set.clone((ConstraintLayout) root);
        }
    }

    /** Whether the activity's window hides the status bar. */
    protected boolean isWindowFullscreen() {
        Activity activity = getActivity();
        return activity != null
                && (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0;
    }

    /** Starts, pauses or resumes, by the state. */
    protected void clickStartIcon() {
        // A null or empty url makes the button do nothing.
        if (mUrl == null || mUrl.isEmpty()) {
            return;
        }
        // From normal or error, a mobile network without wifi shows the confirm dialog instead of
        // starting; see isShowNetConfirm.
        if (mCurrentState == CURRENT_STATE_NORMAL || mCurrentState == CURRENT_STATE_ERROR) {
            if (!startCheckWifiPass()) {
                showWifiDialog();
                return;
            }
            startButtonLogic();
        } else if (mCurrentState == CURRENT_STATE_PLAYING) {
            try {
                // A failure in pausing is printed and the UI still moves to the paused state.
                onVideoPause();
            } catch (Exception e) {
                e.printStackTrace();
            }
            setStateAndUi(CURRENT_STATE_PAUSE);
            if (mVideoAllCallBack != null && isCurrentMediaListener()) {
                if (mIfCurrentIsFullscreen) {
                    mVideoAllCallBack.onClickStopFullscreen(mOriginUrl, mTitle, this);
                } else {
                    mVideoAllCallBack.onClickStop(mOriginUrl, mTitle, this);
                }
            }
        } else if (mCurrentState == CURRENT_STATE_PAUSE) {
            if (mVideoAllCallBack != null && isCurrentMediaListener()) {
                if (mIfCurrentIsFullscreen) {
                    mVideoAllCallBack.onClickResumeFullscreen(mOriginUrl, mTitle, this);
                } else {
                    mVideoAllCallBack.onClickResume(mOriginUrl, mTitle, this);
                }
            }
            try {
                getGSYVideoManager().start();
            } catch (Exception e) {
                e.printStackTrace();
            }
            setStateAndUi(CURRENT_STATE_PLAYING);
        } else if (mCurrentState == CURRENT_STATE_AUTO_COMPLETE) {
            // A finished video restarts from the start button; touchReplay records that this start
            // is a replay.
            touchReplay = true;
            startButtonLogic();
        }
    }

    protected void startButtonLogic() {
        // The start callback fires only from the normal state; error and complete states report
        // onClickStartError, and all paths then call startPrepare.
        if (mVideoAllCallBack != null && mCurrentState == CURRENT_STATE_NORMAL) {
            mVideoAllCallBack.onClickStartIcon(mOriginUrl, mTitle, this);
        } else if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onClickStartError(mOriginUrl, mTitle, this);
        }
        startPrepare();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (mIfCurrentIsFullscreen && mLockCurScreen && mNeedLockFull) {
            onClickUiToggle();
            startDismissControlViewTimer();
            return true;
        }
        // Coordinates are relative to the touched view, which is why getGestureBounds is in view
        // coordinates.
        float x = event.getX();
        float y = event.getY();
        if (v.getId() == R.id.surface_container) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    Rect bounds = getGestureBounds();
                    // A null bounds rect counts as inside, so gestures stay allowed.
                    mTouchOutOfBounds = bounds != null && !bounds.contains((int) x, (int) y);
                    touchSurfaceDown(x, y);
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Deltas are measured from the down point, or from the last brightness step,
                    // which resets mDownY.
                    float deltaX = x - mDownX;
                    float deltaY = y - mDownY;
                    float absDeltaX = Math.abs(deltaX);
                    float absDeltaY = Math.abs(deltaY);
                    if (mTouchOutOfBounds) {
                        break;
                    }
                    // A mode is chosen only if gestures are enabled for the current screen mode
                    // and no mode was chosen yet in this touch; once chosen it holds until the
                    // finger lifts.
                    if ((mIfCurrentIsFullscreen && mIsTouchWigetFull) || (mIsTouchWiget && !mIfCurrentIsFullscreen)) {
                        if (!mChangePosition && !mChangeVolume && !mBrightness) {
                            touchSurfaceMoveFullLogic(absDeltaX, absDeltaY);
                        }
                    }
                    // Called on every move; with no mode set it changes nothing.
                    touchSurfaceMove(deltaX, deltaY, y);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // On lift or cancel the hide timer restarts, the gesture is applied, and the
                    // progress timer, cancelled when the gesture began, restarts.
                    startDismissControlViewTimer();
                    touchSurfaceUp();
                    startProgressTimer();
                    break;
                default:
                    break;
            }
            gestureDetector.onTouchEvent(event);
        }
        return false;
    }

    protected void touchSurfaceDown(float x, float y) {
        mTouchingProgressBar = true;
        mDownX = x;
        mDownY = y;
        mChangeVolume = false;
        mChangePosition = false;
        mBrightness = false;
        mFirstTouch = true;
    }

    /**
     * With mThreshold 80, a move of dx 90, dy 30 starts a seek; dx 30, dy 100 starts volume or
     * brightness. Horizontal wins when both exceed it.
     */
    protected void touchSurfaceMoveFullLogic(float absDeltaX, float absDeltaY) {
        if (absDeltaX > mThreshold || absDeltaY > mThreshold) {
            // Stops refreshing so the timer does not overwrite the bar while the finger drags.
            cancelProgressTimer();
            if (absDeltaX >= mThreshold) {
                mChangePosition = true;
                mSeekTimePosition = (int) getCurrentPositionWhenPlaying();
            } else {
                // Down point in the left half of mScreenWidth controls brightness, the right half
                // volume.
                boolean left = mDownX < mScreenWidth * 0.5f;
                mChangeVolume = !left;
                mBrightness = left;
                if (mAudioManager != null) {
                    mGestureDownVolume = mAudioManager.getStreamVolume(android.media.AudioManager.STREAM_MUSIC);
                }
            }
        }
    }

    protected void touchSurfaceMove(float deltaX, float deltaY, float y) {
        // The full-screen copy is taken as landscape, so its width is the longer side: on
        // 1080x1920 it is 1920 wide and 1080 high, the normal view 1080 wide and 1920 high.
        int curWidth = mIfCurrentIsFullscreen ? Math.max(mScreenWidth, mScreenHeight) : Math.min(mScreenWidth, mScreenHeight);
        int curHeight = mIfCurrentIsFullscreen ? Math.min(mScreenWidth, mScreenHeight) : Math.max(mScreenWidth, mScreenHeight);
        if (mChangePosition) {
            int totalTimeDuration = (int) getDuration();
            // Position plus the drag's share of the duration: 10 min (600000 ms) over width 1920
            // with deltaX 192 and ratio 1 adds 60000 ms, then clamped to 0..duration.
            mSeekTimePosition = (int) (getCurrentPositionWhenPlaying() + (deltaX * totalTimeDuration / curWidth) / mSeekRatio);
            if (mSeekTimePosition < 0) {
                mSeekTimePosition = 0;
            }
            if (mSeekTimePosition > totalTimeDuration) {
                mSeekTimePosition = totalTimeDuration;
            }
            showProgressDialog(deltaX, CommonUtil.stringForTime(mSeekTimePosition), mSeekTimePosition,
                    CommonUtil.stringForTime(totalTimeDuration), totalTimeDuration);
        } else if (mChangeVolume && mAudioManager != null) {
            // Screen y grows downward, so the sign is flipped to make an upward drag raise the
            // volume.
            deltaY = -deltaY;
            int max = mAudioManager.getStreamMaxVolume(android.media.AudioManager.STREAM_MUSIC);
            // Three screen heights' worth of... a drag of a third of the height spans the whole
            // range: max 15, height 1920, upward 320 px gives 15*320*3/1920 = 7.5, cut to 7 steps
            // above the start volume.
            int deltaV = (int) (max * deltaY * 3 / curHeight);
            // Flag 0 sets the volume without the system volume UI; the view's own dialog shows it
            // instead.
            mAudioManager.setStreamVolume(android.media.AudioManager.STREAM_MUSIC, mGestureDownVolume + deltaV, 0);
            // Percent shown from the same drag: start volume 5 of 15 gives 33, plus 320*300/1920 =
            // 50, so 83; not clamped here.
            int volumePercent = max == 0 ? 0 : (int) (mGestureDownVolume * 100 / max + deltaY * 3 * 100 / curHeight);
            showVolumeDialog(-deltaY, volumePercent);
        } else if (mBrightness && Math.abs(deltaY) > mThreshold) {
            // Upward drag of 192 px on height 1920 gives +0.1 brightness.
            float percent = (-deltaY / curHeight);
            onBrightnessSlide(percent);
            mDownY = y;
        }
    }

    protected void onBrightnessSlide(float percent) {
        // Brightness is a window attribute, so a context that is not an Activity leaves it
        // unchanged.
        Context context = getActivityContext();
        if (!(context instanceof Activity)) {
            return;
        }
        Window window = ((Activity) context).getWindow();
        android.view.WindowManager.LayoutParams lpa = window.getAttributes();
        if (mBrightnessData < 0) {
            // A negative window value means it follows the system setting; the slide then starts
            // from 0.5.
            mBrightnessData = lpa.screenBrightness < 0 ? 0.5f : lpa.screenBrightness;
        }
        // Clamped to 0.01..1, e.g. 0.95 + 0.1 becomes 1.
        float brightness = Math.max(0.01f, Math.min(1f, mBrightnessData + percent));
        mBrightnessData = brightness;
        lpa.screenBrightness = brightness;
        window.setAttributes(lpa);
        showBrightnessDialog(brightness);
    }

    /** Ends a gesture: a seek gesture seeks the player. */
    protected void touchSurfaceUp() {
        // The bottom bar shows the seek target even when the state below does not allow the seek.
        if (mChangePosition) {
            long duration = getDuration();
            // Percent of the target: 150000 of 600000 ms gives 25; zero duration gives 0 rather
            // than a division by zero.
            int progress = duration == 0 ? 0 : (int) (mSeekTimePosition * 100L / duration);
            if (mBottomProgressBar != null) {
                mBottomProgressBar.setProgress(progress);
            }
        }
        mTouchingProgressBar = false;
        dismissProgressDialog();
        dismissVolumeDialog();
        dismissBrightnessDialog();
        // The seek is applied only while playing or paused; each mode reports its own callback,
        // only when isCurrentMediaListener() holds.
        if (mChangePosition && getGSYVideoManager() != null && (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PAUSE)) {
            getGSYVideoManager().seekTo(mSeekTimePosition);
            long duration = getDuration();
            int progress = duration == 0 ? 0 : (int) (mSeekTimePosition * 100L / duration);
            if (mProgressBar != null) {
                mProgressBar.setProgress(progress);
            }
            if (mVideoAllCallBack != null && isCurrentMediaListener()) {
                mVideoAllCallBack.onTouchScreenSeekPosition(mOriginUrl, mTitle, this);
            }
        } else if (mBrightness) {
            if (mVideoAllCallBack != null && isCurrentMediaListener()) {
                mVideoAllCallBack.onTouchScreenSeekLight(mOriginUrl, mTitle, this);
            }
        } else if (mChangeVolume) {
            if (mVideoAllCallBack != null && isCurrentMediaListener()) {
                mVideoAllCallBack.onTouchScreenSeekVolume(mOriginUrl, mTitle, this);
            }
        }
        // Clearing the modes last lets the branches above see which gesture just ended.
        mChangePosition = false;
        mChangeVolume = false;
        mBrightness = false;
    }

    protected void touchDoubleUp(MotionEvent e) {
        // Double tap has no effect before the video has played once.
        if (!mHadPlay) {
            return;
        }
        clickStartIcon();
    }

    protected void touchLongPress(MotionEvent e) {
    }

    protected void lockTouchLogic() {
        // Locking hides all controls; unlocking toggles them back into view.
        mLockCurScreen = !mLockCurScreen;
        if (mLockCurScreen) {
            hideAllWidget();
        } else {
            onClickUiToggle();
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Shows the time under the finger while dragging the bar: 40 percent of 600000 ms is
        // 240000 ms.
        if (isShowDragProgressTextOnSeekBar && fromUser && mCurrentTimeTextView != null) {
            long duration = getDuration();
            mCurrentTimeTextView.setText(CommonUtil.stringForTime((int) (progress * duration / 100)));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // While set, setProgressAndTime leaves the bar and times alone so the drag is not
        // overwritten.
        mHadSeekTouch = true;
    }

    protected boolean mHadSeekTouch;

    /** Seeks to the bar's position when the user lets go of it. */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // The callback depends on whether this is the full-screen copy.
        if (mVideoAllCallBack != null && isCurrentMediaListener()) {
            if (mIfCurrentIsFullscreen) {
                mVideoAllCallBack.onClickSeekbarFullscreen(mOriginUrl, mTitle, this);
            } else {
                mVideoAllCallBack.onClickSeekbar(mOriginUrl, mTitle, this);
            }
        }
        if (getGSYVideoManager() != null && mHadPlay) {
            // Progress is a percent: 40 with duration 600000 ms seeks to 240000 ms. Before the
            // first play nothing is sought.
            long time = seekBar.getProgress() * getDuration() / 100;
            getGSYVideoManager().seekTo(time);
        }
        mHadSeekTouch = false;
    }

    protected void startProgressTimer() {
        // Cancelling first keeps at most one pending progressTask, so repeated starts do not stack
        // refresh loops.
        cancelProgressTimer();
        mPostProgress = true;
        mHandler.postDelayed(progressTask, 300);
    }

    protected void cancelProgressTimer() {
        mPostProgress = false;
        mHandler.removeCallbacks(progressTask);
    }

    protected void startDismissControlViewTimer() {
        // Same for the hide timer: each call restarts the full countdown.
        cancelDismissControlViewTimer();
        mPostDismiss = true;
        mHandler.postDelayed(dismissControlTask, mDismissControlTime);
    }

    protected void cancelDismissControlViewTimer() {
        mPostDismiss = false;
        mHandler.removeCallbacks(dismissControlTask);
    }

    protected void setTextAndProgress(int secProgress, boolean forceChange) {
        long position = getCurrentPositionWhenPlaying();
        long duration = getDuration();
        // Position as a percent of duration: 30000 of 120000 ms gives 25; zero duration gives 0.
        int progress = (int) (duration == 0 ? 0 : position * 100 / duration);
        setProgressAndTime(progress, secProgress, (int) position, (int) duration, forceChange);
    }

    /** Shows progress (percent), buffered percent and the times. */
    protected void setProgressAndTime(float progress, int secProgress, int currentTime, int totalTime, boolean forceChange) {
        if (mProgressBar == null || mTotalTimeTextView == null || mCurrentTimeTextView == null) {
            return;
        }
        if (mHadSeekTouch) {
            return;
        }
        // While the finger is on the surface the bar is not moved unless forced, and a zero
        // reading leaves the bar where it is unless forced.
        if (!mTouchingProgressBar || forceChange) {
            if (progress != 0 || forceChange) {
                mProgressBar.setProgress((int) progress);
            }
        }
        // The manager's buffered percent, when above zero, overrides the value passed in.
        if (getGSYVideoManager().getBufferedPercentage() > 0) {
            secProgress = getGSYVideoManager().getBufferedPercentage();
        }
        // Anything above 94 counts as fully buffered: 95 shows as 100.
        if (secProgress > 94) {
            secProgress = 100;
        }
        mProgressBar.setSecondaryProgress(secProgress);
        mTotalTimeTextView.setText(CommonUtil.stringForTime(totalTime));
        // A zero position leaves the current-time text unchanged.
        if (currentTime > 0) {
            mCurrentTimeTextView.setText(CommonUtil.stringForTime(currentTime));
        }
        if (mBottomProgressBar != null) {
            if (progress != 0 || forceChange) {
                mBottomProgressBar.setProgress((int) progress);
            }
            mBottomProgressBar.setSecondaryProgress(secProgress);
        }
    }

    protected void resetProgressAndTime() {
        if (mProgressBar == null || mTotalTimeTextView == null || mCurrentTimeTextView == null) {
            return;
        }
        mProgressBar.setProgress(0);
        mProgressBar.setSecondaryProgress(0);
        mCurrentTimeTextView.setText(CommonUtil.stringForTime(0));
        mTotalTimeTextView.setText(CommonUtil.stringForTime(0));
        if (mBottomProgressBar != null) {
            mBottomProgressBar.setProgress(0);
            mBottomProgressBar.setSecondaryProgress(0);
        }
    }

    protected void setViewShowState(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    /** Whether starting on a mobile network should be confirmed first. */
    protected boolean isShowNetConfirm() {
        // Local sources (urls starting with file or android.resource) never ask; others ask when
        // wifi is not connected.
        return !mOriginUrl.startsWith("file") && !mOriginUrl.startsWith("android.resource")
                && !CommonUtil.isWifiConnected(getContext());
    }

    public int getFullId() {
        return FULLSCREEN_ID;
    }

    public int getSmallId() {
        return SMALL_ID;
    }

    protected ViewGroup getViewGroup() {
        // The activity's content frame, where the full-screen copy is added.
        return (ViewGroup) CommonUtil.scanForActivity(getContext()).findViewById(Window.ID_ANDROID_CONTENT);
    }

    /** The full-screen copy while one is shown, else this view. */
    public GSYVideoPlayer getCurrentPlayer() {
        Activity activity = CommonUtil.scanForActivity(getContext());
        if (activity != null) {
            View full = activity.findViewById(getFullId());
            if (full instanceof GSYVideoPlayer) {
                return (GSYVideoPlayer) full;
            }
        }
        return (GSYVideoPlayer) this;
    }

    /** Copies what the full-screen copy and the normal view share. */
    protected void cloneParams(GSYBaseVideoPlayer from, GSYBaseVideoPlayer to) {
        // Plain field assignment, so objects such as the header map, callback and pause bitmap are
        // shared between the two views.
        to.mHadPlay = from.mHadPlay;
        to.mHadPrepared = from.mHadPrepared;
        to.mPlayTag = from.mPlayTag;
        to.mPlayPosition = from.mPlayPosition;
        to.mFullPauseBitmap = from.mFullPauseBitmap;
        to.mNeedLockFull = from.mNeedLockFull;
        to.mSpeed = from.mSpeed;
        to.mLooping = from.mLooping;
        to.mUrl = from.mUrl;
        to.mOriginUrl = from.mOriginUrl;
        to.mTitle = from.mTitle;
        to.mCache = from.mCache;
        to.mCachePath = from.mCachePath;
        to.mMapHeadData = from.mMapHeadData;
        to.mVideoAllCallBack = from.mVideoAllCallBack;
        to.mSeekRatio = from.mSeekRatio;
        to.mDismissControlTime = from.mDismissControlTime;
        to.mRotateWithSystem = from.mRotateWithSystem;
        to.mShowFullAnimation = from.mShowFullAnimation;
        to.mStartAfterPrepared = from.mStartAfterPrepared;
        to.mSeekOnStart = from.mSeekOnStart;
        to.isShowDragProgressTextOnSeekBar = from.isShowDragProgressTextOnSeekBar;
        // The state is copied too, so setStateAndUi on the target shows the same state.
        to.mCurrentState = from.mCurrentState;
        if (to.mTitleTextView != null && from.mTitle != null) {
            to.mTitleTextView.setText(from.mTitle);
        }
    }

    /**
     * Puts a new player of this class over the activity's content (full-screen flag set) and
     * hands it the shared player; this view becomes the manager's last listener.
     */
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        ViewGroup vp = getViewGroup();
        // Any earlier full-screen copy is removed so only one exists under the full-screen id.
        View old = vp.findViewById(getFullId());
        if (old != null) {
            vp.removeView(old);
        }
        // Emptying this view's surface container before the copy calls addTextureView, so the
        // render view is shown by only one player.
        if (mTextureViewContainer != null && mTextureViewContainer.getChildCount() > 0) {
            mTextureViewContainer.removeAllViews();
        }
        try {
            // Any failure here, including a missing constructor, is printed and the method returns
            // null.
            GSYBaseVideoPlayer player = newFullPlayer(getActivityContext());
            player.setId(getFullId());
            player.setIfCurrentIsFullscreen(true);
            cloneParams(this, player);
            vp.addView(player, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            player.addTextureView();
            // This view is kept as last listener before the copy becomes the active listener;
            // resolveNormalVideoShow reverses both.
            getGSYVideoManager().setLastListener(this);
            getGSYVideoManager().setListener(player);
            // Moves the copy's UI, and its timers, to the current state.
            player.setStateAndUi(mCurrentState);
            if (mVideoAllCallBack != null) {
                mVideoAllCallBack.onEnterFullscreen(mOriginUrl, mTitle, player);
            }
            return player;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private GSYBaseVideoPlayer newFullPlayer(Context context) throws Exception {
        Constructor<? extends GSYBaseVideoPlayer> constructor;
        try {
            // Tries a constructor taking a primitive boolean, then one taking Boolean; newInstance
            // autoboxes true for either, and if neither exists the exception propagates.
            constructor = getClass().getConstructor(Context.class, boolean.class);
        } catch (NoSuchMethodException e) {
            constructor = getClass().getConstructor(Context.class, Boolean.class);
        }
        return constructor.newInstance(context, true);
    }

    /** Takes the shared player back from the full-screen copy; false when none was shown. */
    public boolean backFromFull(Context context) {
        // Searches the content frame of the given context's activity, not necessarily this view's.
        ViewGroup vp = (ViewGroup) CommonUtil.scanForActivity(context).findViewById(Window.ID_ANDROID_CONTENT);
        View oldF = vp.findViewById(getFullId());
        if (oldF == null) {
            return false;
        }
        // A view with the full-screen id that is not a player is still removed but nothing is
        // copied back.
        GSYVideoPlayer fullPlayer = oldF instanceof GSYVideoPlayer ? (GSYVideoPlayer) oldF : null;
        resolveNormalVideoShow(oldF, vp, fullPlayer);
        return true;
    }

    /** Removes the full-screen copy and makes this view the shared player's listener again. */
    protected void resolveNormalVideoShow(View oldF, ViewGroup vp, GSYVideoPlayer gsyVideoPlayer) {
        // Removed only if it still sits directly in the content frame.
        if (oldF != null && oldF.getParent() == vp) {
            vp.removeView(oldF);
        }
        if (gsyVideoPlayer != null) {
            // Playback fields such as state and position come back from the copy, and its timers
            // are stopped so its handler posts end.
            cloneParams(gsyVideoPlayer, this);
            gsyVideoPlayer.cancelProgressTimer();
            gsyVideoPlayer.cancelDismissControlViewTimer();
        }
        // This view becomes the listener again and the last-listener slot is cleared.
        getGSYVideoManager().setListener(this);
        getGSYVideoManager().setLastListener(null);
        mExitFullTime = System.currentTimeMillis();
        // Reapplies the state copied back from the copy, restarting the matching timers here,
        // before the render view is re-added.
        setStateAndUi(mCurrentState);
        addTextureView();
        mSaveChangeViewTIme = System.currentTimeMillis();
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onQuitFullscreen(mOriginUrl, mTitle, this);
        }
        // The flag is cleared last, after the quit callback has run.
        mIfCurrentIsFullscreen = false;
    }

    public boolean isIfCurrentIsFullscreen() {
        return mIfCurrentIsFullscreen;
    }

    public void setIfCurrentIsFullscreen(boolean ifCurrentIsFullscreen) {
        mIfCurrentIsFullscreen = ifCurrentIsFullscreen;
    }

    public boolean isShowDragProgressTextOnSeekBar() {
        return isShowDragProgressTextOnSeekBar;
    }

    public void setShowDragProgressTextOnSeekBar(boolean showDragProgressTextOnSeekBar) {
        isShowDragProgressTextOnSeekBar = showDragProgressTextOnSeekBar;
    }

    public void setDismissControlTime(int dismissControlTime) {
        mDismissControlTime = dismissControlTime;
    }

    public void setSeekRatio(float seekRatio) {
        // Zero or negative ratios fall back to 1, since the ratio divides the seek distance.
        mSeekRatio = seekRatio <= 0 ? 1 : seekRatio;
    }

    public void setNeedLockFull(boolean needLockFull) {
        mNeedLockFull = needLockFull;
    }

    public void setShowFullAnimation(boolean showFullAnimation) {
        mShowFullAnimation = showFullAnimation;
    }

    public void setRotateWithSystem(boolean rotateWithSystem) {
        mRotateWithSystem = rotateWithSystem;
    }

    public void setLockLand(boolean lockLand) {
        mLockLand = lockLand;
    }

    /** Shows the given view as the cover while nothing plays. */
    public void setThumbImageView(View view) {
        if (mThumbImageViewLayout != null && view != null) {
            mThumbImageView = view;
            // A view can have only one parent, so it is detached from its old one before being
            // added here.
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            // Replaces any earlier cover; a null view or missing cover layout leaves everything
            // unchanged.
            mThumbImageViewLayout.removeAllViews();
            mThumbImageViewLayout.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public void clearThumbImageView() {
        if (mThumbImageViewLayout != null) {
            mThumbImageViewLayout.removeAllViews();
        }
    }

    public ImageView getFullscreenButton() {
        return mFullscreenButton;
    }

    public ImageView getBackButton() {
        return mBackButton;
    }

    public TextView getTitleTextView() {
        return mTitleTextView;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops both timers so no posted task runs after the view leaves the window.
        cancelProgressTimer();
        cancelDismissControlViewTimer();
    }
}
