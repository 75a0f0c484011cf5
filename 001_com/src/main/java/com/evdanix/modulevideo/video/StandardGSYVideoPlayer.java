/*
 * Gives the base player view its concrete look for each state. Each changeUiTo method sets the
 * visibility of the top and bottom bars, start button, loading spinner, thumbnail, thin bottom
 * progress bar and lock button, and most end by refreshing the start icon. setStateAndUi also
 * swaps the full-screen icon after the base class acts. A tap goes to onClickUiToggle, which picks
 * the show or clear variant of the current state from whether the bottom bar is visible. Gesture
 * dialogs are built lazily from layout ids given by overridable getters, updated on each move and
 * discarded on dismiss, and showWifiDialog puts startPlayLogic behind a question when not on
 * Wi-Fi.
 */
package com.evdanix.modulevideo.video;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evdanix.modulevideo.R;
import com.evdanix.modulevideo.utils.CommonUtil;
import com.evdanix.modulevideo.utils.GSYVideoType;
import com.evdanix.modulevideo.video.base.GSYVideoPlayer;

/**
 * The standard player: what the bars show in each state, the start button's picture, the
 * seek, volume and brightness dialogs (layouts named by the subclass) and the mobile-network
 * question before playing.
 */
public abstract class StandardGSYVideoPlayer extends GSYVideoPlayer {

    /**
     * Each dialog is null until its first show and is set back to null on dismiss, so the next
     * gesture builds a fresh one.
     */
    protected Dialog mProgressDialog;
    protected Dialog mVolumeDialog;
    protected Dialog mBrightnessDialog;
    /**
     * These are found inside the dialogs and stay null when a layout lacks the id, so every update
     * checks them first.
     */
    protected ProgressBar mDialogProgressBar;
    protected ProgressBar mDialogVolumeProgressBar;
    protected View mBrightnessDialogTv;
    protected TextView mDialogSeekTime;
    protected TextView mDialogTotalTime;
    protected ImageView mDialogIcon;
    /** The picture of the paused frame, where the layout has one. */
    protected ImageView mPauseImage;

    /** The show type in which a paused frame fills the view and is cropped. */
    public static final int CHANGE_SHOW_MH_TYPE = GSYVideoType.SCREEN_TYPE_FULL;

    public StandardGSYVideoPlayer(Context context) {
        super(context);
    }

    public StandardGSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init(Context context) {
        // The thumbnail check below reads fields only after super.init has run.
        super.init(context);
        // Null when the layout has no such id; resetPauseImageRatioWhenFull then returns early.
        mPauseImage = findViewById(R.id.player_pause_image);
        // Besides the normal and error states, a state of -1 also shows the thumbnail.
        if (mThumbImageViewLayout != null && (mCurrentState == -1 || mCurrentState == CURRENT_STATE_NORMAL
                || mCurrentState == CURRENT_STATE_ERROR)) {
            mThumbImageViewLayout.setVisibility(VISIBLE);
        }
    }

    /** Asks before playing on a mobile network. */
    @Override
    protected void showWifiDialog() {
        // On Wi-Fi playing starts at once with no dialog.
        if (CommonUtil.isWifiConnected(getContext())) {
            startPlayLogic();
            return;
        }
        // Only the positive button starts playing; the negative one just closes the dialog, so
        // nothing plays.
        new AlertDialog.Builder(getActivityContext())
                .setMessage(R.string.tips_not_wifi)
                .setPositiveButton(R.string.tips_not_wifi_confirm, (dialog, which) -> {
                    dialog.dismiss();
                    startPlayLogic();
                })
                .setNegativeButton(R.string.tips_not_wifi_cancel, (dialog, which) -> dialog.dismiss())
                .create()
                .show();
    }

    private Dialog newDialog(int layoutId) {
        View view = LayoutInflater.from(getActivityContext()).inflate(layoutId, null);
        Dialog dialog = new Dialog(getActivityContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        if (window != null) {
            // Not focusable and not touch-modal, so touches outside the dialog still reach the
            // player beneath and a drag gesture can go on while the dialog shows.
            window.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // The dialog matches the player's width once the player is laid out, and wraps its
            // content before that.
            window.setLayout(getWidth() > 0 ? getWidth() : WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.CENTER);
        }
        return dialog;
    }

    /** The seek dialog: target time, total time and where it lies. */
    @Override
    protected void showProgressDialog(float deltaX, String seekTime, int seekTimePosition, String totalTime, int totalTimeDuration) {
        // Built and looked up once per dialog lifetime; later moves only update the texts and bar.
        if (mProgressDialog == null) {
            mProgressDialog = newDialog(getProgressDialogLayoutId());
            mDialogProgressBar = mProgressDialog.findViewById(getProgressDialogProgressId());
            mDialogSeekTime = mProgressDialog.findViewById(getProgressDialogCurrentDurationTextId());
            mDialogTotalTime = mProgressDialog.findViewById(getProgressDialogAllDurationTextId());
            mDialogIcon = mProgressDialog.findViewById(getProgressDialogImageId());
        }
        // Calling this on every move does not stack dialogs, since show runs only while the dialog
        // is hidden.
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
        if (mDialogSeekTime != null) {
            mDialogSeekTime.setText(seekTime);
        }
        if (mDialogTotalTime != null) {
            mDialogTotalTime.setText(" / " + totalTime);
        }
        // Example: seeking to 30000 of 120000 sets the bar to 30000*100/120000 = 25. A zero total
        // leaves the bar as it was instead of dividing by zero.
        if (totalTimeDuration > 0 && mDialogProgressBar != null) {
            mDialogProgressBar.setProgress(seekTimePosition * 100 / totalTimeDuration);
        }
        if (mDialogIcon != null) {
            // A positive deltaX shows the forward icon; zero or negative shows backward.
            mDialogIcon.setImageResource(deltaX > 0 ? R.drawable.video_forward_icon : R.drawable.video_backward_icon);
        }
    }

    @Override
    protected void dismissProgressDialog() {
        if (mProgressDialog != null) {
            // Nulling after dismiss makes the next showProgressDialog inflate the layout again.
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }

    @Override
    protected void showVolumeDialog(float deltaY, int volumePercent) {
        if (mVolumeDialog == null) {
            mVolumeDialog = newDialog(getVolumeLayoutId());
            mDialogVolumeProgressBar = mVolumeDialog.findViewById(getVolumeProgressId());
        }
        if (!mVolumeDialog.isShowing()) {
            mVolumeDialog.show();
        }
        if (mDialogVolumeProgressBar != null) {
            // Clamped to 0..100, so 130 shows 100 and -5 shows 0.
            mDialogVolumeProgressBar.setProgress(Math.max(0, Math.min(100, volumePercent)));
        }
    }

    @Override
    protected void dismissVolumeDialog() {
        if (mVolumeDialog != null) {
            mVolumeDialog.dismiss();
            mVolumeDialog = null;
        }
    }

    /** The brightness dialog; percent is the window brightness (0..1). */
    @Override
    protected void showBrightnessDialog(float percent) {
        if (mBrightnessDialog == null) {
            mBrightnessDialog = newDialog(getBrightnessLayoutId());
            mBrightnessDialogTv = mBrightnessDialog.findViewById(getBrightnessTextId());
        }
        if (!mBrightnessDialog.isShowing()) {
            mBrightnessDialog.show();
        }
        // Example: 0.45 becomes 45. A TextView target shows "45%", a ProgressBar target is set to
        // 45, and any other view type is left alone.
        int value = (int) (percent * 100);
        if (mBrightnessDialogTv instanceof TextView) {
            ((TextView) mBrightnessDialogTv).setText(value + "%");
        } else if (mBrightnessDialogTv instanceof ProgressBar) {
            ((ProgressBar) mBrightnessDialogTv).setProgress(value);
        }
    }

    @Override
    protected void dismissBrightnessDialog() {
        if (mBrightnessDialog != null) {
            mBrightnessDialog.dismiss();
            mBrightnessDialog = null;
        }
    }

    /** The full-screen button's picture while the view is small. */
    public int getEnlargeImageRes() {
        return R.drawable.video_enlarge;
    }

    /** The full-screen button's picture while the view is full screen. */
    public int getShrinkImageRes() {
        return R.drawable.video_shrink;
    }

    /**
     * These id getters are the override points for other dialog layouts. An id missing from its
     * layout leaves the matching field null, and that part of the update is skipped.
     */
    protected int getProgressDialogLayoutId() {
        return R.layout.duia_video_progress_dialog;
    }

    protected int getProgressDialogProgressId() {
        return R.id.duration_progressbar;
    }

    protected int getProgressDialogCurrentDurationTextId() {
        return R.id.tv_current;
    }

    protected int getProgressDialogAllDurationTextId() {
        return R.id.tv_duration;
    }

    protected int getProgressDialogImageId() {
        return R.id.duration_image_tip;
    }

    protected int getVolumeLayoutId() {
        return R.layout.layout_duia_player_volume;
    }

    protected int getVolumeProgressId() {
        return R.id.volume_progressbar;
    }

    protected int getBrightnessLayoutId() {
        return R.layout.layout_duia_player_brightness;
    }

    protected int getBrightnessTextId() {
        return R.id.app_video_brightness;
    }

    /** Shows the bars while playing is paused or shown, hides them otherwise. */
    @Override
    protected void onClickUiToggle() {
        // With the screen locked in full screen, a tap only reveals the lock button and the bars
        // stay as they are.
        if (mIfCurrentIsFullscreen && mLockCurScreen && mNeedLockFull) {
            setViewShowState(mLockScreen, VISIBLE);
            return;
        }
        // Visibility of the bottom bar decides show versus clear; a missing bottom bar counts as
        // hidden, so a tap shows.
        boolean shown = mBottomContainer != null && mBottomContainer.getVisibility() == VISIBLE;
        // Normal, error and any other states are not handled here, so a tap changes nothing in
        // them.
        if (mCurrentState == CURRENT_STATE_PREPAREING) {
            if (shown) {
                changeUiToPrepareingClear();
            } else {
                changeUiToPreparingShow();
            }
        } else if (mCurrentState == CURRENT_STATE_PLAYING) {
            if (shown) {
                changeUiToPlayingClear();
            } else {
                changeUiToPlayingShow();
            }
        } else if (mCurrentState == CURRENT_STATE_PAUSE) {
            if (shown) {
                changeUiToPauseClear();
            } else {
                changeUiToPauseShow();
            }
        } else if (mCurrentState == CURRENT_STATE_AUTO_COMPLETE) {
            if (shown) {
                changeUiToCompleteClear();
            } else {
                changeUiToCompleteShow();
            }
        } else if (mCurrentState == CURRENT_STATE_PLAYING_BUFFERING_START) {
            if (shown) {
                changeUiToPlayingBufferingClear();
            } else {
                changeUiToPlayingBufferingShow();
            }
        }
    }

    /** Shows the bars and the start button. */
    protected void showAllWidget() {
        setViewShowState(mTopContainer, VISIBLE);
        setViewShowState(mBottomContainer, VISIBLE);
        setViewShowState(mStartButton, VISIBLE);
        // The thin bottom progress bar is hidden whenever the full bars show, and shown by
        // hideAllWidget when they hide.
        setViewShowState(mBottomProgressBar, INVISIBLE);
    }

    /** In full screen the paused frame fills the view, shown whole. */
    protected void resetPauseImageRatioWhenFull() {
        if (mPauseImage == null) {
            return;
        }
        // Layout params are changed only when the image already has them; the scale type is set
        // either way.
        ViewGroup.LayoutParams params = mPauseImage.getLayoutParams();
        if (params != null) {
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            mPauseImage.setLayoutParams(params);
        }
        mPauseImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
    }

    @Override
    public void hideAllWidget() {
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mTopContainer, INVISIBLE);
        // With the bars hidden, the thin bottom progress bar keeps progress visible.
        setViewShowState(mBottomProgressBar, VISIBLE);
        setViewShowState(mStartButton, INVISIBLE);
    }

    @Override
    protected void changeUiToNormal() {
        setViewShowState(mTopContainer, VISIBLE);
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mStartButton, VISIBLE);
        setViewShowState(mLoadingProgressBar, INVISIBLE);
        setViewShowState(mThumbImageViewLayout, VISIBLE);
        setViewShowState(mBottomProgressBar, INVISIBLE);
        // The lock button is visible only in full screen with locking wanted; otherwise it is GONE
        // and takes no space.
        setViewShowState(mLockScreen, (mIfCurrentIsFullscreen && mNeedLockFull) ? VISIBLE : GONE);
        updateStartImage();
    }

    @Override
    protected void changeUiToPreparingShow() {
        setViewShowState(mTopContainer, VISIBLE);
        setViewShowState(mBottomContainer, VISIBLE);
        setViewShowState(mStartButton, INVISIBLE);
        setViewShowState(mLoadingProgressBar, VISIBLE);
        // While preparing, the thumbnail and start button give way to the spinner, and the lock
        // button is always GONE.
        setViewShowState(mThumbImageViewLayout, INVISIBLE);
        setViewShowState(mBottomProgressBar, INVISIBLE);
        setViewShowState(mLockScreen, GONE);
    }

    /**
     * The spinner is not touched here, so it keeps the visibility the preparing-show state gave
     * it.
     */
    protected void changeUiToPrepareingClear() {
        setViewShowState(mTopContainer, INVISIBLE);
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mStartButton, INVISIBLE);
        setViewShowState(mThumbImageViewLayout, INVISIBLE);
        setViewShowState(mBottomProgressBar, INVISIBLE);
        setViewShowState(mLockScreen, GONE);
    }

    @Override
    protected void changeUiToPlayingShow() {
        setViewShowState(mTopContainer, VISIBLE);
        setViewShowState(mBottomContainer, VISIBLE);
        setViewShowState(mStartButton, VISIBLE);
        setViewShowState(mLoadingProgressBar, INVISIBLE);
        setViewShowState(mThumbImageViewLayout, INVISIBLE);
        setViewShowState(mBottomProgressBar, INVISIBLE);
        setViewShowState(mLockScreen, (mIfCurrentIsFullscreen && mNeedLockFull) ? VISIBLE : GONE);
        updateStartImage();
    }

    public void changeUiToPlayingClear() {
        // Everything is cleared first, then only the thin progress bar is brought back.
        changeUiToClear();
        setViewShowState(mBottomProgressBar, VISIBLE);
    }

    @Override
    protected void changeUiToPauseShow() {
        setViewShowState(mTopContainer, VISIBLE);
        setViewShowState(mBottomContainer, VISIBLE);
        setViewShowState(mStartButton, VISIBLE);
        setViewShowState(mLoadingProgressBar, INVISIBLE);
        setViewShowState(mThumbImageViewLayout, INVISIBLE);
        setViewShowState(mBottomProgressBar, INVISIBLE);
        setViewShowState(mLockScreen, (mIfCurrentIsFullscreen && mNeedLockFull) ? VISIBLE : GONE);
        updateStartImage();
        // Both pause variants call updatePauseCover, each after setting the bars.
        updatePauseCover();
    }

    protected void changeUiToPauseClear() {
        changeUiToClear();
        setViewShowState(mBottomProgressBar, VISIBLE);
        updatePauseCover();
    }

    @Override
    protected void changeUiToPlayingBufferingShow() {
        setViewShowState(mTopContainer, VISIBLE);
        setViewShowState(mBottomContainer, VISIBLE);
        setViewShowState(mStartButton, INVISIBLE);
        setViewShowState(mLoadingProgressBar, VISIBLE);
        setViewShowState(mThumbImageViewLayout, INVISIBLE);
        setViewShowState(mBottomProgressBar, INVISIBLE);
        setViewShowState(mLockScreen, GONE);
    }

    protected void changeUiToPlayingBufferingClear() {
        setViewShowState(mTopContainer, INVISIBLE);
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mStartButton, INVISIBLE);
        // Unlike the other clear variants, the spinner stays visible so buffering is still
        // signalled with the bars hidden.
        setViewShowState(mLoadingProgressBar, VISIBLE);
        setViewShowState(mThumbImageViewLayout, INVISIBLE);
        setViewShowState(mBottomProgressBar, VISIBLE);
        setViewShowState(mLockScreen, GONE);
        updateStartImage();
    }

    protected void changeUiToClear() {
        setViewShowState(mTopContainer, INVISIBLE);
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mStartButton, INVISIBLE);
        setViewShowState(mLoadingProgressBar, INVISIBLE);
        setViewShowState(mThumbImageViewLayout, INVISIBLE);
        setViewShowState(mBottomProgressBar, INVISIBLE);
        setViewShowState(mLockScreen, GONE);
    }

    @Override
    protected void changeUiToCompleteShow() {
        setViewShowState(mTopContainer, VISIBLE);
        setViewShowState(mBottomContainer, VISIBLE);
        setViewShowState(mStartButton, VISIBLE);
        setViewShowState(mLoadingProgressBar, INVISIBLE);
        // On completion the thumbnail comes back over the last frame.
        setViewShowState(mThumbImageViewLayout, VISIBLE);
        setViewShowState(mBottomProgressBar, INVISIBLE);
        setViewShowState(mLockScreen, (mIfCurrentIsFullscreen && mNeedLockFull) ? VISIBLE : GONE);
        updateStartImage();
    }

    protected void changeUiToCompleteClear() {
        setViewShowState(mTopContainer, INVISIBLE);
        setViewShowState(mBottomContainer, INVISIBLE);
        // Even with the bars cleared, the start button and thumbnail stay visible after
        // completion.
        setViewShowState(mStartButton, VISIBLE);
        setViewShowState(mLoadingProgressBar, INVISIBLE);
        setViewShowState(mThumbImageViewLayout, VISIBLE);
        setViewShowState(mBottomProgressBar, VISIBLE);
        setViewShowState(mLockScreen, (mIfCurrentIsFullscreen && mNeedLockFull) ? VISIBLE : GONE);
        updateStartImage();
    }

    @Override
    protected void changeUiToError() {
        // On error the bars and thumbnail are hidden and only the start button remains.
        setViewShowState(mTopContainer, INVISIBLE);
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mStartButton, VISIBLE);
        setViewShowState(mLoadingProgressBar, INVISIBLE);
        setViewShowState(mThumbImageViewLayout, INVISIBLE);
        setViewShowState(mBottomProgressBar, INVISIBLE);
        setViewShowState(mLockScreen, (mIfCurrentIsFullscreen && mNeedLockFull) ? VISIBLE : GONE);
        updateStartImage();
    }

    @Override
    protected void setStateAndUi(int state) {
        // The base class acts first; then the full-screen icon is refreshed on every state change
        // so it matches mIfCurrentIsFullscreen.
        super.setStateAndUi(state);
        if (mFullscreenButton != null) {
            mFullscreenButton.setImageResource(mIfCurrentIsFullscreen ? getShrinkImageRes() : getEnlargeImageRes());
        }
    }

    /** The start button shows pause while playing, play otherwise. */
    @Override
    protected void updateStartImage() {
        // Only an ImageView start button gets a picture; any other view type is left unchanged.
        if (mStartButton instanceof ImageView) {
            ((ImageView) mStartButton).setImageResource(mCurrentState == CURRENT_STATE_PLAYING
                    ? R.drawable.video_click_pause_selector : R.drawable.video_click_play_selector);
        }
    }
}
